/*
 * Animates eight-float arrays by combining each of the first eight slots of start and end through
 * MathUtil.lerp at fraction f, returning a new array; shorter arrays throw.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        float[] fArr = (float[]) obj;
        float[] fArr2 = (float[]) obj2;
        return new float[]{MathUtil.lerp(fArr[0], fArr2[0], f), MathUtil.lerp(fArr[1], fArr2[1], f), MathUtil.lerp(fArr[2], fArr2[2], f), MathUtil.lerp(fArr[3], fArr2[3], f), MathUtil.lerp(fArr[4], fArr2[4], f), MathUtil.lerp(fArr[5], fArr2[5], f), MathUtil.lerp(fArr[6], fArr2[6], f), MathUtil.lerp(fArr[7], fArr2[7], f)};
    }
}
