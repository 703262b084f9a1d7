/*
 * Tracks which SessionState ids the subclass's matches() accepts and reports them to an
 * OnConstraintUpdatedCallback. updateConstraints rebuilds that id list and registers or removes
 * this tracker as a StateTracker listener. onConstraintChanged, the listener entry point, caches
 * each new value. Both paths end in notifyCallback.
 */
package unnamed;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.ConstraintController$OnConstraintUpdatedCallback;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ConstraintTracker implements ConstraintListener {
   public ConstraintController$OnConstraintUpdatedCallback callback;
   public Object value;
   public final ArrayList matched = new ArrayList();
   public final StateTracker controller;

   public ConstraintTracker(StateTracker controller) {
      this.controller = controller;
   }

   public abstract boolean isMet(Object value);

   @Override
   public final void onConstraintChanged(Object value) {
      this.value = value;
      this.notifyCallback(this.callback, value);
   }

   public abstract boolean matches(SessionState state);

   /**
    * Silent when no ids matched or callback is null; a non-null value that isMet rejects gives
    * onConstraintMet, and a null or accepted value gives onConstraintNotMet.
    */
   public final void notifyCallback(ConstraintController$OnConstraintUpdatedCallback callback, Object value) {
      if(!this.matched.isEmpty() && callback != null) {
         if(value != null && !this.isMet(value)) {
            callback.onConstraintMet(this.matched);
         } else {
            callback.onConstraintNotMet(this.matched);
         }
      }

   }

   public final void updateConstraints(Iterable states) {
      this.matched.clear();
      Iterator iterator = states.iterator();

      while(iterator.hasNext()) {
         SessionState state = (SessionState)iterator.next();
         if(this.matches(state)) {
            this.matched.add(state.id);
         }
      }

      if(this.matched.isEmpty()) {
         this.controller.removeListener(this);
      } else {
         StateTracker tracker = this.controller;
         // The listener set is changed under tracker.lock; only a newly added listener is fed the
         // current state, since add returns false for one already registered.
         synchronized(tracker.lock) {
            if(tracker.listeners.add(this)) {
               // the first listener reads the initial state and starts tracking
               if(tracker.listeners.size() == 1) {
                  tracker.currentState = tracker.readInitialState();
                  LogcatLogger logger = LogcatLogger.getInstance();
                  String tag = StateTracker.TAG;
                  String trackerName = tracker.getClass().getSimpleName();
                  String message = String.format("%s: initial state = %s", new Object[]{trackerName, tracker.currentState});
                  logger.verbose(tag, message);
                  tracker.startTracking();
               }

               this.onConstraintChanged(tracker.currentState);
            }
         }
      }

      // Runs after removal too, but matched is then empty, so the callback hears nothing.
      this.notifyCallback(this.callback, this.value);
   }
}
