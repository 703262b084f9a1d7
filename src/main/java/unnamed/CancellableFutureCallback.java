/*
 * Completion handler that carries on a job's walk over its child jobs after one child finishes. It
 * holds the job, its finishing state, the child just finished and the pending update, and
 * finalizes the job once no child is left to wait for.
 */
package unnamed;

public final class CancellableFutureCallback extends JobHandleNode
{
    public final DisposableJob owner;
    public final FinishingJobState node;
    public final ChildJobNode future;
    public final Object value;

    public CancellableFutureCallback(DisposableJob owner, FinishingJobState node, ChildJobNode future, Object value)
    {
        this.owner = owner;
        this.node = node;
        this.future = future;
        this.value = value;
    }

    @Override
    public final boolean isOnCancelling()
    {
        return false;
    }

    // Waits for the next child; when none is left, closes the list and finalizes the state.
    @Override
    public final void invoke(Throwable cause)
    {
        ChildJobNode child = this.future;
        ChildJobNode nextChild = DisposableJob.nextChild(child);
        DisposableJob job = this.owner;
        FinishingJobState state = this.node;
        Object update = this.value;
        if (nextChild == null || !job.tryWaitForChild(state, nextChild, update))
        {
            state.nodeList.addLast(new ClosedListMarker(2), 2);
            // The scan is repeated after the list is closed because a child may have been added
            // between the first scan and the close.
            ChildJobNode retryChild = DisposableJob.nextChild(child);
            if (retryChild == null || !job.tryWaitForChild(state, retryChild, update))
            {
                // Reached only when neither scan found a child that tryWaitForChild accepted. A
                // false return from tryWaitForChild counts the same as having no child.
                job.afterCompletion(job.finalizeFinishingState(state, update));
            }
        }
    }
}
