/*
 * Continuation that records the resumed result and flags label before calling back into its
 * owner's execute with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public final CoroutineHost owner;
    public int label;
    public Object result;
    public SavedState state;

    public SuspendingContinuation(CoroutineHost owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of label, so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, false, this);
    }
}
