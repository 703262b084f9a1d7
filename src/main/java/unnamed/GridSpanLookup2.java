/*
 * Abstract base with two untyped fields whose contents depend on the constructor used. The no-arg
 * constructor puts a SparseIntArray in both, the CompatDelegate constructor puts the delegate in
 * host, and the int constructor fills host with an ArrayList of Slots. Each method casts the
 * fields to the type it expects, so call only the methods that match how the object was built. Its
 * concrete methods compute grid span positions and row counts from getSpanInternal and register or
 * remove a broadcast receiver.
 */
package unnamed;

import android.content.IntentFilter;
import android.util.SparseIntArray;

import java.util.ArrayList;

public abstract class GridSpanLookup2 {
    public Object receiver;
    public Object host;

    public GridSpanLookup2(CompatDelegate pa) {
        host = pa;
    }

    public GridSpanLookup2() {
        receiver = new SparseIntArray();
        host = new SparseIntArray();
    }

    /**
     * Creates boardCount new Slot objects in order; a count of zero or less leaves the list empty.
     */
    public GridSpanLookup2(int boardCount) {
        host = new ArrayList();
        for (int i = 0; i < boardCount; i++) {
            ((ArrayList) host).add(new Slot());
        }
    }

    public GridSpanLookup2(int first, int second) {
    }

    /**
     * For example, a start of 150 against a reference starting at 100 with length 200 gives (150 -
     * 100) / 200 = 0.25, which MotionUtils.clamp then bounds with 0 and 1.
     */
    public static float clampedFraction(int aStart, int referenceStart, int referenceLength) {
        return MotionUtils.clamp((float) (aStart - referenceStart) / (float) referenceLength, 0, 1);
    }

    public abstract String getTag();

    public abstract void onDestroy();

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onAttach(HostContext context);

    public abstract IntentFilter createIntentFilter();

    public abstract void applyConfig(ConfigOptions Config);

    public abstract int getCount();

    public void clearCache() {
        ((SparseIntArray) receiver).clear();
    }

    public abstract int getSpanInternal(int pos);

    public int getSpanIndexInternal(int adapterPosition, int spanCount) {
        // An item that spans the full row always starts at column 0, so the scan over earlier
        // items is skipped.
        int span = getSpanInternal(adapterPosition);
        if (span == spanCount) {
            return 0;
        }
        int spanIndex = 0;
        // Replays the layout of earlier items: a row that fills exactly resets to 0, and an item
        // that overflows starts a new row at its own span. For example, with spanCount 3 and spans
        // 2, 2, 1, position 2 gets index 2, then 4 wraps to 2, and 1 + 2 fits, so it returns 2.
        for (int i = 0; i < adapterPosition; i++) {
            int s = getSpanInternal(i);
            spanIndex += s;
            if (spanIndex == spanCount) {
                spanIndex = 0;
            } else if (spanIndex > spanCount) {
                spanIndex = s;
            }
        }
        if (span + spanIndex <= spanCount) {
            return spanIndex;
        } else {
            return 0;
        }
    }

    // Number of full rows laid out before the given position, counting its own row if it wraps.
    public int getRowCountForElements(int elemCount, int spanCount) {
        // This is the span of the item at elemCount itself, used only in the final test of whether
        // that item still fits in the partly filled row.
        int totalSpan = getSpanInternal(elemCount);
        int curSize = 0;
        int rows = 0;
        for (int i = 0; i < elemCount; i++) {
            int spanSize = getSpanInternal(i);
            curSize += spanSize;
            if (curSize == spanCount) {
                rows++;
                curSize = 0;
            } else if (curSize > spanCount) {
                rows++;
                curSize = spanSize;
            }
        }
        // For example, with spanCount 3, all spans 2 and elemCount 2, the loop wraps once (rows 1,
        // curSize 2), then 2 + 2 > 3 adds a row, so it returns 2.
        if (curSize + totalSpan > spanCount) {
            rows++;
        }
        return rows;
    }

    public void registerReceiver() {
        // Unregistering first means a repeated call never leaves the same receiver registered
        // twice; an empty filter leaves the object unregistered.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }
        ChangeReceiver receiver = (ChangeReceiver) this.receiver;
        // The receiver is created lazily and kept, so later registrations reuse it until
        // unregisterReceiver clears the field.
        if (receiver == null) {
            receiver = new ChangeReceiver(0, this);
            this.receiver = receiver;
        }
        ((CompatDelegate) host).context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        ChangeReceiver receiver = (ChangeReceiver) this.receiver;
        if (receiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, and that case is ignored here.
            try {
                ((CompatDelegate) host).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            // Clearing the field makes the next registerReceiver build a new ChangeReceiver.
            this.receiver = null;
        }
    }
}
