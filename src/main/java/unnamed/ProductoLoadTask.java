/*
 * Loads the products of a ProductoList fragment in the background and shows them. onPreExecute
 * shows the loading state and hides the button. doInBackground filters Producto.listFiltered by
 * prototipo and status, and shrinks oversized JPG images while the check_size_images preference is
 * still set. onPostExecute fills the adapter and restores the button. When checkCosts is set, it
 * also warns about products whose costs exceed their price.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.List;

public final class ProductoLoadTask extends AsyncTask {
   /**
    * True only through the one-argument constructor, which also fixes status at 1.
    */
   public final boolean checkCosts;
   public final ProductoList list;
   public final int status;

   public ProductoLoadTask(ProductoList list) {
      this.list = list;
      this.status = 1;
      this.checkCosts = true;
   }

   public ProductoLoadTask(ProductoList list, int status) {
      this.list = list;
      this.status = status;
      this.checkCosts = false;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      ContentValues values = new ContentValues();
      values.put("prototipo", Integer.valueOf(ItemRecord.PRODUCTO_PROTOTIPO));
      values.put("status", Integer.valueOf(this.status));
      ProductoList fragment = this.list;
      List productos = Producto.listFiltered(fragment.getActivity(), values);
      // The image pass needs a non-null list and the flag still set; the flag defaults to true.
      if (productos != null && fragment.activity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("check_size_images", true)) {
         // The flag is cleared before the loop, so a failure partway still leaves it false and the
         // remaining images are not retried.
         fragment.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("check_size_images", false).apply();
         Log.d("traza", "Uno");

         try {
            for (Producto producto : (List<Producto>) productos) {
               File file = ImageFileUtils.findImageFile(fragment.activity, ImageTools.JPG_FORMAT, producto.getImgKey());
               // Integer division by 1020: a 612,000-byte file gives 600 and is kept, while a
               // 613,020-byte file gives 601 and is shrunk.
               if (file != null && file.exists() && file.isFile() && file.length() / 1020L > 600L) {
                  Log.d("traza", "minimizar imagen");
                  Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(fragment.activity, Uri.fromFile(file), 500);
                  if (bitmap != null) {
                     Activity activity = fragment.activity;
                     // Written with the product's same image key and JPG format into the directory
                     // named by getImageDirName.
                     ImageFileUtils.saveBitmap(activity, bitmap, ImageFileUtils.getImageDirName(activity), producto.getImgKey(), ImageTools.JPG_FORMAT);
                  }
               }
            }

            Log.d("traza", "Dos");
            return productos;
         } catch (Exception e) {
            e.printStackTrace();
            return productos;
         }
      }

      return productos;
   }

   @Override
   public final void onPostExecute(Object result) {
      List productos = (List)result;
      ProductoList fragment = this.list;
      fragment.loadIndicator.hideProgress();
      // Status 2 only replaces the adapter's items and leaves fragment.productos unchanged; every
      // other status also stores the list in the fragment.
      if (this.status == 2) {
         fragment.loadIndicator.setText(fragment.getString(R.string.sin_elementos_filtro));
         ItemAdapter adapter = fragment.adapter;
         adapter.setItems(productos);
      } else {
         fragment.productos = productos;
         ItemAdapter adapter = fragment.adapter;
         adapter.setItems(productos);
         fragment.loadIndicator.setText(fragment.getString(R.string.press_add));
      }

      fragment.loadIndicator.setButtonVisibility(View.VISIBLE);
      // One product may add two lines: with precio 10, costo 12 and costoPromedio 11, both checks
      // append a warning.
      if (this.checkCosts && productos != null && productos.size() >= 1) {
         StringBuilder builder = new StringBuilder();
         for (Producto producto : (List<Producto>) productos) {
            if (producto.getCosto() > producto.getPrecio()) {
               PriceCalculator.appendAll("\n", producto.getNombre(), ": ", fragment.getString(R.string.costo_mayor_precio), builder);
            }

            if (producto.getCostoPromedio() > producto.getPrecio()) {
               PriceCalculator.appendAll("\n", producto.getNombre(), ": ", fragment.getString(R.string.costo_promedio_mayor_precio), builder);
            }
         }

         // The alert shows only if at least one warning line was appended.
         if (!StringUtils.isEmpty(builder.toString())) {
            Mensaje.alert(fragment.activity, fragment.getString(R.string.verificar_costos) + "\n\n" + builder, null);
         }
      }
   }

   @Override
   public final void onPreExecute() {
      ProductoList fragment = this.list;
      fragment.loadIndicator.showLoading();
      fragment.loadIndicator.setButtonVisibility(View.INVISIBLE);
   }
}
