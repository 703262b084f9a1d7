/*
 * Constant curve: position queries return values, or its first element in the single-value form,
 * whatever the time; slopes are zero, and the only time point is value.
 */
package unnamed;

public final class ValueArrayFunction extends BitFlags {
    public double value;
    public double[] values;

    @Override
    public final double[] getTimePoints() {
        return new double[]{this.value};
    }

    @Override
    public final double getPosition(double d) {
        return this.values[0];
    }

    /**
     * dArr must be at least as long as values or arraycopy throws; only the first values.length
     * slots are written.
     */
    @Override
    public final void getPosition(double d, double[] dArr) {
        double[] dArr2 = this.values;
        System.arraycopy(dArr2, 0, dArr, 0, dArr2.length);
    }

    @Override
    public final void getPosition(double d, float[] fArr) {
        int i = 0;
        while (true) {
            double[] dArr = this.values;
            if (i >= dArr.length) {
                return;
            }
            fArr[i] = (float) dArr[i];
            i++;
        }
    }

    @Override
    public final double getSlope(double d) {
        return 0.0d;
    }

    /**
     * Zeros as many slots as values has and leaves the rest of dArr untouched.
     */
    @Override
    public final void getSlope(double d, double[] dArr) {
        for (int i = 0; i < this.values.length; i++) {
            dArr[i] = 0.0d;
        }
    }
}
