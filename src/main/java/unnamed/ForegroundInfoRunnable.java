/*
 * Handles two steps of running a worker in the foreground, picked by mode. Mode 0 fills future
 * with the worker's getForegroundInfoAsync result. Any other mode reads a ForegroundInfo from
 * future and rejects null with an IllegalStateException naming the workSpec id. It then marks the
 * worker to run in the foreground and completes holder.resultFuture with the foregroundUpdater's
 * setForegroundAsync result.
 */
package unnamed;

import androidx.work.ListenableWorker;

public final class ForegroundInfoRunnable implements Runnable {
   public final int mode;
   public final ResultFuture future;
   public final WorkerHolder workerWrapper;

   public ForegroundInfoRunnable(WorkerHolder workerWrapper, ResultFuture future, int mode) {
      this.mode = mode;
      this.workerWrapper = workerWrapper;
      this.future = future;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ResultFuture future = this.future;
      WorkerHolder holder = this.workerWrapper;
      switch(mode) {
      case 0:
         future.set(holder.worker.getForegroundInfoAsync());
         return;
      default:
         ResultFuture resultFuture = holder.resultFuture;
         ListenableWorker worker = holder.worker;
         SessionState workSpec = holder.workSpec;

         try {
            ForegroundInfo info = (ForegroundInfo)future.get();
            if (info == null) {
               StringBuilder message = new StringBuilder("Worker was marked important (");
               message.append(workSpec.id);
               message.append(") but did not provide ForegroundInfo");
               throw new IllegalStateException(message.toString());
            }

            LogcatLogger.getInstance().verbose(WorkerHolder.TAG, "Updating notification for " + workSpec.id);
            worker.setRunInForeground(true);
            resultFuture.set(holder.foregroundUpdater.setForegroundAsync(holder.workId, worker.getId(), info));
         } catch (Throwable e) {
            resultFuture.setException(e);
         }
      }
   }
}
