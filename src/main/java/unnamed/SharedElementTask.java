/*
 * Runnable with two unrelated jobs, chosen by the constructor. The first constructor sets mode 0
 * and assigns transition names to two lists of views. The second sets mode 1 and forwards an event
 * to a listener. The four Object fields hold different types in each mode and are cast back in run
 * by mode, so they must match the constructor that set it.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.google.android.gms.internal.ads.zznq;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class SharedElementTask implements Runnable {
    public final int mode;
    public final int count;
    public final Object sourceList;
    public final Object nameList;
    public final Object targetList;
    public final Object targetNameList;

    public SharedElementTask(int count, ArrayList sourceViews, ArrayList sourceNames, ArrayList targetViews, ArrayList targetNames) {
        this.mode = 0;
        this.count = count;
        this.sourceList = sourceViews;
        this.nameList = sourceNames;
        this.targetList = targetViews;
        this.targetNameList = targetNames;
    }

    public SharedElementTask(EventForwarder eventForwarder, Pair pair, zzxf eventInfo, zzxk eventData, int value) {
        this.mode = 1;
        this.sourceList = eventForwarder;
        this.nameList = pair;
        this.targetList = eventInfo;
        this.targetNameList = eventData;
        this.count = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Index i reads all four lists, so each must hold at least count elements; e.g.
                // count 2 names source and target views 0 and 1.
                for (int i = 0; i < this.count; i++) {
                    View view = (View) ((ArrayList) this.sourceList).get(i);
                    String name = (String) ((ArrayList) this.nameList).get(i);
                    WeakHashMap weakHashMap = ViewCompatHelper2.viewMap;
                    // Each source view and the target view at the same index get their names in
                    // the same iteration.
                    view.setTransitionName(name);
                    ((View) ((ArrayList) this.targetList).get(i)).setTransitionName((String) ((ArrayList) this.targetNameList).get(i));
                }
                return;
            default:
                // In this mode count holds the int value. pair.first must be an Integer and
                // pair.second a zzxo; they are passed with both event objects to the zznq listener
                // reached through the forwarder's owner.
                Pair pair = (Pair) this.nameList;
                int intValue = ((Integer) pair.first).intValue();
                ((zznq) ((EventForwarder) this.sourceList).owner.eventListener).zzai(intValue, (zzxo) pair.second, (zzxf) this.targetList, (zzxk) this.targetNameList, this.count);
                return;
        }
    }
}
