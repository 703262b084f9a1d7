/*
 * Collects the parts of an ExecutionState and builds it only once the required values are present.
 */
package unnamed;

import java.util.List;

public final class ExecutionStateBuilder {
    public Boolean background;
    public List binaries;
    public ExecutionInfo execution;
    public List extras;
    /**
     * Bit 1 of initBits records that uiOrientation has been set; build needs it to equal exactly
     * 1.
     */
    public byte initBits;
    public ProcessInfo processes;
    public int uiOrientation;
    public List threads;

    public final ExecutionState build() {
        if (this.initBits == 1) {
            ExecutionInfo executionInfo = this.execution;
            if (executionInfo != null) {
                return new ExecutionState(executionInfo, this.binaries, this.threads, this.background, this.processes, this.extras, this.uiOrientation);
            }
        }
        // When something is missing, each missing name is appended with a leading space. For
        // example, initBits 0 and a null execution give " execution uiOrientation", which is
        // passed to DbResultAdapter.fail.
        StringBuilder sb = new StringBuilder();
        if (this.execution == null) {
            sb.append(" execution");
        }
        if ((1 & this.initBits) == 0) {
            sb.append(" uiOrientation");
        }
        DbResultAdapter.fail(CommonUtils.prependTo("Missing required properties:", sb));
        return null;
    }
}
