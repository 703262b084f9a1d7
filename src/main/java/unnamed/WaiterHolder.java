/*
 * Wraps a coroutine Waiter; toString prints it as WaiterEB(...).
 */
package unnamed;

import kotlinx.coroutines.Waiter;

public final class WaiterHolder {
    public final Waiter waiter;
    public WaiterHolder(Waiter waiter) {
        this.waiter = waiter;
    }

    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
