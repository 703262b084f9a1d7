/*
 * Runnable that makes a deferred call on a zzftp owner, and the constructor used fixes mode and so
 * the calls made. The (owner, item, index) form only calls j(item, index). The (owner, index,
 * item) form may call j and then calls g(0L).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftp;
import com.google.android.gms.internal.ads.zzfvd;

public final class DeferredRunnable2 implements Runnable {
    public final int mode;
    public final zzftp owner;
    public final int index;
    public final zzfvd item;

    public DeferredRunnable2(zzftp owner, int index, zzfvd item) {
        this.mode=1;
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    public final void run() {
        int mode=this.mode;
        zzfvd item=this.item;
        int index=this.index;
        zzftp owner=this.owner;

        switch(mode){
            case 0:
                owner.j(item,index);
                break;
            default:
                // When index is 0 or below, j is skipped but g(0L) still runs.
                if (index > 0) {
                    owner.j(item, index);
                }
                owner.g(0L);
        }
    }

    public DeferredRunnable2(zzftp owner, zzfvd item, int index) {
        this.mode=0;
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

}
