/*
 * Presents a MonotoneCubicSpline as a DoubleFunction, forwarding values and slopes to it; spline
 * must be assigned before either call.
 */
package unnamed;

public final class FunctionAdapter extends DoubleFunction {
    public MonotoneCubicSpline spline;

    @Override
    public final double apply(double x) {
        return spline.value(x);
    }

    @Override
    public final double derivative(double x) {
        return spline.slope(x);
    }
}
