/*
 * A cancellation callback that picks its action from a kind code fixed at construction and casts
 * the stored target to the type that kind expects.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DisposableHandle;

// kind 0 cancels a scheduled future, 1 invokes a user handler, anything else disposes a handle
public final class CancellationHandler implements CancelHandler {
   public final int kind;
   public final Object target;

   public CancellationHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void invoke(Throwable cause) {
      int kind = this.kind;
      Object target = this.target;
      // A target whose type does not match its kind fails here with a ClassCastException, not when
      // the handler is built.
      switch (kind) {
         // cancel(false) stops the future only if it has not started yet, and a task already
         // running is not interrupted.
         case 0: {
            ((ScheduledFuture) target).cancel(false);
            return;
         }
         // Only the user-supplied handler receives the cancellation cause; the other two kinds
         // ignore it.
         case 1: {
            ((Function1) target).invoke(cause);
            return;
         }
         default:
            ((DisposableHandle) target).dispose();
            return;
      }
   }

   @Override
   public final String toString() {
      int kind = this.kind;
      Object target = this.target;
      // Mirrors the kinds in invoke; a user handler is labelled by its class's simple name and
      // this handler's hex address instead of the target's own toString.
      switch (kind) {
         case 0:
            return "CancelFutureOnCancel[" + (ScheduledFuture) target + "]";
         case 1:
            return "CancelHandler.UserSupplied[" + ((Function1) target).getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this)
                  + "]";
         default:
            return "DisposeOnCancel[" + (DisposableHandle) target + "]";
      }
   }
}
