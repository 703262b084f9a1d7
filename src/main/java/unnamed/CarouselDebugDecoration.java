/*
 * Draws one straight line per carousel keyline over a RecyclerView as a debugging overlay. Each
 * line is coloured by blending two fixed colours by the keyline's mask, and it sits at the
 * keyline's offset between bounds read from the layout manager's y. keylines starts empty, so
 * nothing is drawn until it is replaced.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerDecoration {
   public final Paint linePaint = new Paint();
   public List keylines = Collections.unmodifiableList(new ArrayList());

   public CarouselDebugDecoration() {
      this.linePaint.setStrokeWidth(5.0F);
      this.linePaint.setColor(-65281);
   }

   @Override
   public final void onDraw(Canvas canvas, RecyclerView parent) {
      // The stroke width is reread from the dimension resource on every draw, so the 5.0 set in
      // the constructor is replaced at the first onDraw.
      float keylineWidth = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
      Paint paint = this.linePaint;
      paint.setStrokeWidth(keylineWidth);
      Iterator iterator = this.keylines.iterator();

      while(iterator.hasNext()) {
         CarouselKeyline keyline = (CarouselKeyline)iterator.next();
         paint.setColor(ColorBlender.blendArgb(keyline.mask, -65281, -16776961));
         // The layout manager must be a CarouselLayoutManager or the cast throws; when horizontal
         // the line is vertical at x = offset, otherwise horizontal at y = offset.
         if (((CarouselLayoutManager)parent.getLayoutManager()).isHorizontal()) {
            float startX = keyline.offset;
            float startY = ((CarouselLayoutManager)parent.getLayoutManager()).y.e();
            float endX = keyline.offset;
            float endY = ((CarouselLayoutManager)parent.getLayoutManager()).y.a();
            canvas.drawLine(startX, startY, endX, endY, paint);
         } else {
            canvas.drawLine(((CarouselLayoutManager)parent.getLayoutManager()).y.b(), keyline.offset, ((CarouselLayoutManager)parent.getLayoutManager()).y.c(), keyline.offset, paint);
         }
      }

   }
}
