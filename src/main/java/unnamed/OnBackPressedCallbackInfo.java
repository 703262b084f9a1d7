/*
 * Pairs a ToggleGroup callback with an optional LifecycleOwner as a value type, so two instances
 * with equal fields compare and hash alike.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedCallbackInfo {
    public final ToggleGroup callback;
    public final LifecycleOwner owner;

    public OnBackPressedCallbackInfo(ToggleGroup callback, LifecycleOwner owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OnBackPressedCallbackInfo)) return false;

        OnBackPressedCallbackInfo other = (OnBackPressedCallbackInfo) object;

        if (!NullSafety.areEqual(this.callback, other.callback)) return false;
        if (!NullSafety.areEqual(this.owner, other.owner)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // callback must be non-null here, while a null owner hashes as 0; example: callback hash 7
        // and owner hash 2 give 7*31+2 = 219.
        int result = this.callback.hashCode();

        int ownerHash;
        if (this.owner == null) {
            ownerHash = 0;
        } else {
            ownerHash = this.owner.hashCode();
        }

        return result * 31 + ownerHash;
    }

    @Override
    public String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
