/*
 * Wraps a list of display features as a value. equals and hashCode defer to the list, so the list
 * must not be null. toString joins the elements with ", " inside a "WindowLayoutInfo{
 * DisplayFeatures[" ... "] }" frame.
 */
package unnamed;

import java.util.List;

public final class DisplayFeaturesHolder {
    public final List displayFeatures;

    public DisplayFeaturesHolder(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !DisplayFeaturesHolder.class.equals(o.getClass())) {
            return false;
        }
        return displayFeatures.equals(((DisplayFeaturesHolder) o).displayFeatures);
    }

    @Override
    public final int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        return ListUtils.joinToString(displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56);
    }
}
