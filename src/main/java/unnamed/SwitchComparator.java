/*
 * One comparator class whose behaviour is picked by an int at construction. Modes 0 and 1 order
 * price adjustments by the price each gives when applied to the target adapter's price. Any other
 * mode orders buttons inside a button group.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

public final class SwitchComparator implements Comparator {

    /**
     * 0 and 1 behave identically; every other value selects the button ordering.
     */
    public final int switch_field;
    public final Object target;

    public SwitchComparator(int i, Object obj) {
        this.switch_field = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.switch_field) {
            case 0:
                // Example: price 100 with adjustments giving 90 and 110 puts the 90 one first.
                return Double.compare(((PriceAdjustment) obj).applyTo(((PriceListAdapter) this.target).price), ((PriceAdjustment) obj2).applyTo(((PriceListAdapter) this.target).price));
            case 1:
                return Double.compare(((PriceAdjustment) obj).applyTo(((PriceListAdapter) this.target).price), ((PriceAdjustment) obj2).applyTo(((PriceListAdapter) this.target).price));
            default:
                // In this mode the target must be a MaterialButtonGroup and both items
                // MaterialButtons, or the casts throw.
                ViewGroup group = (MaterialButtonGroup) this.target;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                Object ignored = MaterialButtonGroup.M;
                // Boolean ordering puts false before true, so buttons with O false come first.
                // Ties go to buttons not pressed, and then to the lower child index in the group.
                int compareTo = Boolean.valueOf(materialButton.O).compareTo(Boolean.valueOf(materialButton2.O));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        compareTo = Integer.compare(group.indexOfChild(materialButton), group.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
        }
    }
}
