/*
 * Coroutine continuation for ConfigRepository.updateConfigs: resuming stores the result, sets the
 * sign bit of label, and calls updateConfigs again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class UpdateConfigsContinuation extends ResumableContinuation {

    public Object result;
    public int label;
    public final ConfigRepository owner;

    public UpdateConfigsContinuation(ConfigRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object continueWith(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateConfigs(null, this);
    }
}
