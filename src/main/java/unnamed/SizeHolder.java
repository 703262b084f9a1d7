/*
 * Stores the last raw x and y and maps them to firstValue and secondValue, switching them when
 * swapped is set. Integer.MIN_VALUE means leave that value as it is. With swapped, update(5,
 * MIN_VALUE) sets secondValue to 5 and keeps firstValue.
 */
package unnamed;

public final class SizeHolder {
    public int firstValue;
    public int lastX;
    public int lastY;
    public int secondValue;
    public boolean swapped;
    public boolean updated;
    public int startValue;
    public int endValue;

    public final void update(int x, int y) {
        this.lastX = x;
        this.lastY = y;
        // updated is set on every call, even when both values are MIN_VALUE.
        this.updated = true;

        if (this.swapped) {

            if (y != Integer.MIN_VALUE) {
                this.firstValue = y;
            }

            if (x != Integer.MIN_VALUE) {
                this.secondValue = x;
            }

        } else {

            if (x != Integer.MIN_VALUE) {
                this.firstValue = x;
            }

            if (y != Integer.MIN_VALUE) {
                this.secondValue = y;
            }

        }

    }

}
