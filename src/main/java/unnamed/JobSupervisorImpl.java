/*
 * A completable job whose hasNoChildren flag, fixed in the constructor, records whether any job up
 * its parent chain handles exceptions; handlesException returns that flag. complete and
 * completeExceptionally both go through makeCompleting, the first with KotlinUnit.INSTANCE and the
 * second with the cause wrapped in CompletionFailure.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableJob;

import sun.misc.Unsafe;

public class JobSupervisorImpl extends DisposableJob implements CompletableJob {
   public final boolean hasNoChildren;

   @Override
   public final boolean complete() {
      return this.makeCompleting(KotlinUnit.INSTANCE);
   }

   @Override
   public final boolean completeExceptionally(Throwable cause) {
      return this.makeCompleting(new CompletionFailure(cause, false));
   }

   @Override
   public final boolean onCancelComplete() {
      return true;
   }

   @Override
   public final boolean handlesException() {
      return this.hasNoChildren;
   }

   public JobSupervisorImpl() {
      super(true);
      this.initParentJob(null);
      // The parent handle is read with a volatile Unsafe load at parentHandleOffset; a handle that
      // is not a ParentHandleNode ends the search with false.
      ChildHandle parentHandle = (ChildHandle)UnsafeAccess.UNSAFE.getObjectVolatile(this, DisposableJob.parentHandleOffset);
      ParentHandleNode node = parentHandle instanceof ParentHandleNode?(ParentHandleNode)parentHandle:(ParentHandleNode)null;
      boolean handles;
      if(node != null) {
         DisposableJob job = node.getJob();

         ChildHandle nextHandle;
         // walk up the parent chain until a job that handles exceptions is found
         while(true) {
            if(!job.handlesException()) {
               Unsafe unsafe = UnsafeAccess.UNSAFE;
               long offset = DisposableJob.parentHandleOffset;
               nextHandle = (ChildHandle)unsafe.getObjectVolatile(job, offset);
               node = nextHandle instanceof ParentHandleNode?(ParentHandleNode)nextHandle:(ParentHandleNode)null;
               if(node != null) {
                  job = node.getJob();
                  continue;
               }
               break;
            }

            // The first ancestor whose handlesException is true sets the flag to true and returns.
            handles = true;
            this.hasNoChildren = handles;
            return;
         }
      }

      handles = false;
      this.hasNoChildren = handles;
   }
}
