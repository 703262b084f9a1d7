/*
 * Immutable key pairing a component with an eager flag. Both equals and hashCode use both fields,
 * so it works as a hash-map key.
 */
package unnamed;

public final class ComponentKey
{
    public final com.google.firebase.components.b component;
    public final boolean eager;
    
    public ComponentKey(final com.google.firebase.components.b component, final boolean eager) {
        this.component = component;
        this.eager = eager;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        // A null argument fails instanceof, so it gives false.
        if (obj instanceof ComponentKey) {
            final ComponentKey componentKey = (ComponentKey)obj;
            if (componentKey.component.equals(this.component) && componentKey.eager == this.eager) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // The eager flag adds Boolean's hash, 1231 for true or 1237 for false, so keys that differ
        // only in eager hash differently.
        return (this.component.hashCode() ^ 0xF4243) * 1000003 ^ Boolean.valueOf(this.eager).hashCode();
    }
}
