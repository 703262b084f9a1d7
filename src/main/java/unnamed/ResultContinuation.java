/*
 * Suspend-function continuation for ResultLoader.load: the saved fields keep locals across
 * suspension, and resuming stores the result, sets the sign bit of label and calls load again with
 * this continuation so it resumes at the recorded step.
 */
package unnamed;

import java.io.Serializable;

public final class ResultContinuation extends ContinuationBase {
    public boolean savedFlag;
    public int savedIndex;
    public Object result;
    public int label;
    public Object savedFirst;
    public Object savedSecond;
    public Serializable savedSerializable;
    public ValueHolder savedValue;
    public final ResultLoader owner;

    public ResultContinuation(ResultLoader owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.load(false, this);
    }
}
