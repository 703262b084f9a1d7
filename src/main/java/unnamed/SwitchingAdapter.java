/*
 * One class implementing several single-method interfaces, where the role set at construction
 * affects only zza(Object). get logs this process's importance from ActivityManager and returns
 * the result of a threshold test as a Boolean. zzb and the two-argument zza both react to whether
 * the request's zzt is set. zza_3 produces a random URL-safe Base64 token.
 */
package unnamed;

import android.app.ActivityManager;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zznt;
import com.google.android.gms.internal.ads.zzpy;
import com.google.android.gms.internal.ads.zzqx;
import com.google.android.gms.internal.ads.zzuk;
import com.google.android.gms.internal.ads.zzul;
import com.google.android.gms.internal.ads.zzun;
import com.google.android.gms.internal.ads.zzus;
import com.google.android.gms.internal.ads.zzut;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.ads.zzvk;
import com.google.android.gms.internal.measurement.zzbt;
import com.google.android.gms.internal.measurement.zzmt;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.common.base.Supplier;

public final class SwitchingAdapter implements zzmt, zzeb, zzbt, zzqj, zzgvc, Supplier, zzus, zzvk {
    /**
     * Only zza(Object) reads role; the shared instances with roles 0, 14, 15, 18 and 20 all take
     * its default branch.
     */
    public final int role;

    public static final SwitchingAdapter ROLE_0 = new SwitchingAdapter(0);
    public static final SwitchingAdapter ROLE_14 = new SwitchingAdapter(14);
    public static final SwitchingAdapter ROLE_15 = new SwitchingAdapter(15);
    public static final SwitchingAdapter ROLE_18 = new SwitchingAdapter(18);
    public static final SwitchingAdapter ROLE_20 = new SwitchingAdapter(20);

    public SwitchingAdapter(int role) {
        this.role = role;
    }

    // True when the process importance is 400 or higher; false if the memory state can't be read.
    @Override
    public final Object get() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        boolean result = false;
        try {
            ActivityManager.getMyMemoryState(processInfo);
        } catch (RuntimeException e) {
            Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
            return new Boolean(false);
        }
        // The importance is logged on every successful read, whatever the test's outcome.
        int importance = processInfo.importance;
        StringBuilder sb = new StringBuilder(String.valueOf(importance).length() + 17);
        sb.append("Memory state is: ");
        sb.append(importance);
        Log.i("PhenotypeProcessReaper", sb.toString());
        if (processInfo.importance >= 400) {
            result = true;
        }
        return new Boolean(result);
    }

    /**
     * Roles 1 to 3, 5 to 8 and 10 to 13 only cast the listener to zznt, so a wrong type throws
     * ClassCastException and nothing else happens. Every other role, including 4 and 9, casts to
     * zzqx and calls its zzb.
     */
    @Override
    public final void zza(Object listener) {
        switch (this.role) {
            case 1: {
                zznt zzntVar = (zznt) listener;
                return;
            }
            case 2: {
                zznt zzntVar2 = (zznt) listener;
                return;
            }
            case 3: {
                zznt zzntVar3 = (zznt) listener;
                return;
            }
            case 5: {
                zznt zzntVar5 = (zznt) listener;
                return;
            }
            case 6: {
                zznt zzntVar6 = (zznt) listener;
                return;
            }
            case 7: {
                zznt zzntVar7 = (zznt) listener;
                return;
            }
            case 8: {
                zznt zzntVar8 = (zznt) listener;
                return;
            }
            case 10: {
                zznt zzntVar10 = (zznt) listener;
                return;
            }
            case 11: {
                zznt zzntVar11 = (zznt) listener;
                return;
            }
            case 12: {
                zznt zzntVar12 = (zznt) listener;
                return;
            }
            case 13: {
                zznt zzntVar13 = (zznt) listener;
                return;
            }
            default: {
                zzqx zzqxVar = (zzqx) listener;
                zzqxVar.zzb();
                return;
            }
        }
    }

    /**
     * Returns 1 exactly when zzt is set on the request, the same case in which the two-argument
     * zza returns non-null; otherwise it returns 0.
     */
    @Override
    public final int zzb(zzv request) {
        if (request.zzt != null) {
            return 1;
        }
        return 0;
    }

    /**
     * With zzt set, builds a zzut around a zzuk of zzuu(1) and 6001. Without it, returns null, so
     * callers must handle null.
     */
    @Override
    public final zzul zza(zzun listener, zzv request) {
        if (request.zzt != null) {
            return new zzut(new zzuk(new zzuu(1), 6001));
        }
        return null;
    }

    /**
     * Fills 12 bytes from zzpy.h and encodes them with flags 10, which is URL_SAFE plus NO_WRAP.
     * Twelve bytes give exactly 16 Base64 characters, with no padding and no line break.
     */
    @Override
    public final Object zza_3() {
        byte[] bytes = new byte[12];
        zzpy.h.nextBytes(bytes);
        return Base64.encodeToString(bytes, 10);
    }
}
