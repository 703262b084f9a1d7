/*
 * Value holder for one profiling trigger; equality, hashing and text form all derive from that
 * trigger alone.
 */
package unnamed;

public final class ProfilingManagerInfo extends ProfilingInfo {

    public final ProfilingTrigger profilingTrigger;

    public ProfilingManagerInfo(ProfilingTrigger profilingTrigger) {
        this.profilingTrigger = profilingTrigger;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfilingInfo)) {
            return false;
        }
        return this.profilingTrigger.equals(((ProfilingManagerInfo) obj).profilingTrigger);
    }

    @Override
    public int hashCode() {
        // XORs the trigger's hash with 1000003, so equal triggers give equal hashes, matching
        // equals.
        return this.profilingTrigger.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "ProfilingManagerInfo{profilingTrigger=" + this.profilingTrigger + "}";
    }
}
