/*
 * Drawable constant state that adds a RectF to ShapeState; newDrawable builds a ShapeDrawable
 * bound to this state and invalidates it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeState extends ShapeState {
    public final RectF bounds;

    public RectShapeState(RectShapeState rectShapeState) {
        super(rectShapeState);
        // The copy shares the same RectF object, so a change to it shows in both states.
        this.bounds = rectShapeState.bounds;
    }

    public RectShapeState(ShapeModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.bounds = rectF;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        shapeDrawable.state = this;
        shapeDrawable.invalidateSelf();
        return shapeDrawable;
    }
}
