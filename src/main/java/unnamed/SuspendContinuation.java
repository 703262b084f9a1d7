/*
 * Continuation for AlertDialogBuilder.execute: on resumption it stores the result, sets the sign
 * bit of stateFlags and calls execute again with null and this object, so execute receives its own
 * continuation back.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SuspendContinuation extends ContinuationImpl {
   public AlertDialogBuilder target;
   public Object resultValue;
   public int stateFlags;
   public LinkedHashMap attributes;

   public String tag;

   public ContinuationState owner;

   public final AlertDialogBuilder function;

   public SuspendContinuation(AlertDialogBuilder function, CompletionContinuation completion) {
      super(completion);
      this.function = function;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.function.execute(null, this);
   }
}
