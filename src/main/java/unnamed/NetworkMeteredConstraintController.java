/*
 * Picks work items whose pk2.j.a is 5 and judges a gc1 state differently below API 26 and from API
 * 26 on.
 */
package unnamed;

import android.os.Build;

public final class NetworkMeteredConstraintController extends wv {
    public static final String TAG = v01.e("NetworkMeteredCtrlr");

    public NetworkMeteredConstraintController(nw nwVar) {
        super(nwVar);
    }

    @Override
    public final boolean a(pk2 pk2Var) {
        return pk2Var.j.a == 5;
    }

    @Override
    public final boolean b(Object obj) {
        gc1 gc1Var = (gc1) obj;
        // Below API 26, gc1.c is ignored and a warning is logged on every call. From API 26, the
        // result is false only when both gc1.a and gc1.c are true.
        if (Build.VERSION.SDK_INT < 26) {
            v01.c().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !gc1Var.a;
        }
        return !gc1Var.a || !gc1Var.c;
    }
}
