/*
 * Layout params that extend ConstraintParams with per-view transform fields: alpha, elevation,
 * rotations, scales, pivot, translations and a pivot flag. The no-argument constructor passes -2
 * for both sizes and sets identity values. The attribute constructor leaves every field at Java's
 * zero default, so alpha and both scales start at 0 there.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class TransformLayoutParams extends ConstraintParams {
    public float scaleY;
    public float rotationX;
    public float rotationY;
    public float translationX;
    public float translationY;
    public float translationZ;
    public float rotation;
    public float scaleX;
    public float pivotX;
    public float pivotY;
    public float alpha;
    public boolean isPivotEnabled;
    public float elevation;

    public TransformLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TransformLayoutParams() {
        // The defaults form an identity transform: fully opaque, scale 1, no rotation, translation
        // or elevation, and pivot use off.
        super(-2, -2);
        alpha = 1.0f;
        isPivotEnabled = false;
        elevation = 0.0f;
        rotation = 0.0f;
        rotationX = 0.0f;
        rotationY = 0.0f;
        scaleX = 1.0f;
        scaleY = 1.0f;
        pivotX = 0.0f;
        pivotY = 0.0f;
        translationX = 0.0f;
        translationY = 0.0f;
        translationZ = 0.0f;
    }
}
