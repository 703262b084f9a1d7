/*
 * On each insets application, compares every type's insets with lastInsets. When some types only
 * grew or only shrank, it builds an InsetsTransition and dispatches prepare. A ValueAnimator then
 * drives the transition through InsetsTransitionUpdater and AnimatorEndListener, and the start is
 * scheduled on the view. lastInsets is seeded from the root insets in the constructor. It is
 * replaced on every path except when the callback already holds the new insets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Animates the change between the previously applied and the newly applied window insets.
 */
public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    /**
     * Null until root or applied insets are known.
     */
    public InsetsWrapper lastInsets;
    public final InsetsCallback callback;

    public InsetsAnimationListener(View view, InsetsCallback callback) {
        this.callback = callback;
        WeakHashMap views = ViewRegistry.views;
        InsetsWrapper rootInsets = RootInsetsReader.read(view);
        InsetsWrapper initialInsets;
        if (rootInsets != null) {
            // Below API 29 the InsetsBuilderBase path is taken.
            int sdk = Build.VERSION.SDK_INT;
            // Copy the root insets with the builder for the running platform version.
            initialInsets = (sdk >= 36 ? new InsetsBuilderApi36(rootInsets)
                    : sdk >= 35 ? new InsetsBuilderApi35(rootInsets)
                    : sdk >= 34 ? new InsetsBuilderApi34(rootInsets)
                    : sdk >= 31 ? new InsetsBuilderApi31(rootInsets)
                    : sdk >= 30 ? new InsetsBuilderApi30(rootInsets)
                    : sdk >= 29 ? new InsetsBuilderApi29(rootInsets)
                    : new InsetsBuilderBase(rootInsets)).build();
        } else {
            initialInsets = null;
        }
        lastInsets = initialInsets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout, only remember the insets.
        if (!view.isLaidOut()) {
            // A view not yet laid out only has its insets recorded, with no animation.
            lastInsets = InsetsWrapper.from(view, windowInsets);
            return InsetsTransitionDispatcher.dispatchInsets(view, windowInsets);
        }
        InsetsWrapper compat = InsetsWrapper.from(view, windowInsets);
        InsetsImpl impl = compat.impl;
        InsetsWrapper localLast = lastInsets;
        // Retries the root insets when the constructor found none.
        if (localLast == null) {
            WeakHashMap views = ViewRegistry.views;
            localLast = RootInsetsReader.read(view);
            lastInsets = localLast;
        }
        // First call, so just dispatch the applied insets.
        if (localLast == null) {
            lastInsets = compat;
            return InsetsTransitionDispatcher.dispatchInsets(view, windowInsets);
        }
        // The callback already holds these insets, so there is nothing to animate.
        InsetsCallback callback = InsetsTransitionDispatcher.getCallback(view);
        if (callback != null && Objects.equals(callback.insets, compat)) {
            return InsetsTransitionDispatcher.dispatchInsets(view, windowInsets);
        }
        // Collect the types whose insets grew (shown) or shrank (hidden).
        int showTypes[] = {0};
        int hideTypes[] = {0};
        // Shadows the field; it reads the value settled just above, after the root-insets retry.
        InsetsWrapper lastInsets = this.lastInsets;
        // Walks the ten type bits 1, 2, 4 up to 512. If a type's bottom goes from 0 to 48, only
        // grows is true and the bit lands in showTypes. A type whose left grows while its top
        // shrinks has grows equal to shrinks and is skipped.
        for (int typeBit = 1; typeBit <= 512; typeBit <<= 1) {
            Insets2 newInset = impl.getInsets(typeBit);
            Insets2 lastInset = lastInsets.impl.getInsets(typeBit);
            boolean grows =
                    newInset.left > lastInset.left
                            || newInset.top > lastInset.top
                            || newInset.right > lastInset.right
                            || newInset.bottom > lastInset.bottom;
            boolean shrinks = newInset.left < lastInset.left
                    || newInset.top < lastInset.top
                    || newInset.right < lastInset.right
                    || newInset.bottom < lastInset.bottom;
            if (grows != shrinks) {
                if (grows) {
                    showTypes[0] |= typeBit;
                } else {
                    hideTypes[0] |= typeBit;
                }
            }
        }
        int show = showTypes[0];
        int hide = hideTypes[0];
        int animatingTypes = show | hide;
        // No type changed in a single direction, so the new insets are recorded and dispatched
        // with nothing to animate.
        if (animatingTypes == 0) {
            this.lastInsets = compat;
            return InsetsTransitionDispatcher.dispatchInsets(view, windowInsets);
        }

        InsetsWrapper newWrapper = lastInsets;
        // Type bit 8 takes priority, then mask 0x207, which covers bits 1, 2, 4 and 512; show is
        // checked before hide. For show=0 and hide=2 the result is hideBarsInterpolator; no match
        // gives null.
        Interpolator interpolator =
                (show & 8) != 0 ? InsetsTransitionDispatcher.showImeInterpolator
                        : (hide & 8) != 0 ? InsetsTransitionDispatcher.hideImeInterpolator
                        : (show & 0x207) != 0 ? InsetsTransitionDispatcher.showBarsInterpolator
                        : (hide & 0x207) != 0 ? InsetsTransitionDispatcher.hideBarsInterpolator
                        : null;
        // 160 ms whenever bit 8 is among the animating types, otherwise 250 ms; for example,
        // hide=2 gives 250.
        long duration =
                (animatingTypes & 8) != 0
                        ? 160
                        : 250;
        InsetsTransition animation = new InsetsTransition(animatingTypes, interpolator, duration);
        // The animator's length is read back from the transition so the two agree.
        animation.impl.setFraction(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animation.impl.getDurationMillis());

        Insets2 newInset = impl.getInsets(animatingTypes);
        Insets2 lastInset = newWrapper.impl.getInsets(animatingTypes);
        // Per-edge lower and upper bounds across the old and new insets of all animating types; a
        // bottom going from 0 to 48 gives 0 and 48.
        Insets2 bounds1 = Insets2.of(
                Math.min(newInset.left, lastInset.left),
                Math.min(newInset.top, lastInset.top),
                Math.min(newInset.right, lastInset.right),
                Math.min(newInset.bottom, lastInset.bottom));
        Insets2 bounds2 = Insets2.of(
                Math.max(newInset.left, lastInset.left),
                Math.max(newInset.top, lastInset.top),
                Math.max(newInset.right, lastInset.right),
                Math.max(newInset.bottom, lastInset.bottom));

        PlayerHolder boundsCompat =
                new PlayerHolder(14, bounds1, bounds2);

        // Prepare is dispatched before the animator gets its listeners and is handed to the
        // scheduled DeferredTask.
        InsetsTransitionDispatcher.dispatchPrepare(view, animation, compat, false);

        animator.addUpdateListener(
                new InsetsTransitionUpdater(animation, compat, newWrapper, animatingTypes, view));

        animator.addListener(new AnimatorEndListener(6, animation, view));

        ViewTasks.schedule(view, new DeferredTask(2, view, animation, boundsCompat, animator, false));

        // Always update lastInsets.
        this.lastInsets = compat;

        return InsetsTransitionDispatcher.dispatchInsets(view, windowInsets);
    }
}
