/*
 * Listens for touch exploration being switched on and then calls a hide-on-scroll behavior's
 * method with its view. Kind 0 expects a HideBottomViewOnScrollBehavior and calls s. Any other
 * kind expects a HideViewOnScrollBehavior and calls t. Both act only while the behavior's C field
 * equals 1.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationHideListener implements AccessibilityManager.TouchExplorationStateChangeListener {

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
       int kind = this.kind;

       switch (kind) {
           case 0:
               // behavior is stored as LayoutBehavior, so a kind that does not match its real
               // class throws ClassCastException here.
               HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) this.behavior;
               // Switching touch exploration off never triggers anything.
               if (enabled && ((HideBottomViewOnScrollBehavior)behavior).C == 1) {
                   ((HideBottomViewOnScrollBehavior)behavior).s(this.view);
               }
               break;

           default:
               HideViewOnScrollBehavior behavior2 = (HideViewOnScrollBehavior) this.behavior;
               if (enabled && ((HideViewOnScrollBehavior)behavior2).C == 1) {
                   ((HideViewOnScrollBehavior)behavior2).t(this.view);
               }
       }
   }

   public final int kind;

   public final View view;
   public final LayoutBehavior behavior;

   public TouchExplorationHideListener(LayoutBehavior behavior, View view, int kind) {
       this.kind = kind;
       this.behavior = behavior;
       this.view = view;
   }
}
