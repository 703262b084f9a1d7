/*
 * Immutable value describing one exception: its type, an optional reason, its frames, an optional
 * nested cause and an overflow count. Equality, hashing and the text form cover all five fields. A
 * null reason or cause is treated as equal only to another null.
 */
package unnamed;

import java.util.List;

public final class ExceptionInfo extends ExecutionThreads {
    public final String type;
    public final String reason;
    public final List frames;
    public final ExecutionThreads causedBy;
    public final int overflowCount;

    public ExceptionInfo(String type, String reason, List frames, ExecutionThreads causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object obj) {
        String ownReason;
        ExecutionThreads ownCause;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExecutionThreads) {
            ExecutionThreads base = (ExecutionThreads)obj;
            ExceptionInfo other = (ExceptionInfo)base;
            // type and frames are compared with equals directly, so they must be non-null; reason
            // and causedBy use null-aware checks, and a nested cause compares recursively through
            // its own equals.
            if (this.type.equals(other.type) && ((ownReason = this.reason) != null ? ownReason.equals(other.reason) : other.reason == null) && this.frames.equals(other.frames) && ((ownCause = this.causedBy) != null ? ownCause.equals(other.causedBy) : other.causedBy == null) && this.overflowCount == other.overflowCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order by XOR and then multiplied by 1000003, with a
        // null reason or cause contributing 0. overflowCount enters last by XOR alone, so counts 0
        // and 1 give hashes that differ only in the lowest bit.
        int typeHash = (this.type.hashCode() ^ 1000003) * 1000003;
        String ownReason = this.reason;
        int partialHash = (((typeHash ^ (ownReason == null ? 0 : ownReason.hashCode())) * 1000003) ^ this.frames.hashCode()) * 1000003;
        ExecutionThreads ownCause = this.causedBy;
        return ((partialHash ^ (ownCause != null ? ownCause.hashCode() : 0)) * 1000003) ^ this.overflowCount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Exception{type=").append(this.type).append(", reason=").append(this.reason)
                .append(", frames=").append(this.frames).append(", causedBy=").append(this.causedBy).append(", overflowCount=");
        return BuilderUtils.finishWithInt(this.overflowCount, "}", builder);
    }
}
