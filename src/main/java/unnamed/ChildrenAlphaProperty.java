/*
 * Animatable property that fades all direct children of a ViewGroup together. A set stores the
 * value in a view tag and copies it onto each child's alpha, and a get reads it back from that
 * tag.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.seldatia.minegocioplus.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty childrenAlpha;

    @Override
    public final Object get(final Object object) {
        final ViewGroup group = (ViewGroup) object;
        final Float groupTag = (Float) group.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (groupTag != null) {
            return groupTag;
        }
        // A group never set through this property reports full opacity, 1.0.
        return 1.0f;
    }

    @Override
    public final void set(final Object view, final Object value) {
        final ViewGroup group = (ViewGroup) view;
        final float floatValue = (Float) value;
        group.setTag(R.id.mtrl_internal_children_alpha_tag, floatValue);
        // Only the direct children present now are updated; children added later keep their own
        // alpha until the next set.
        for (int i = 0; i < group.getChildCount(); ++i) {
            group.getChildAt(i).setAlpha(floatValue);
        }
    }

    public ChildrenAlphaProperty(Class floatClass, String name) {
        super(floatClass, name);
    }

    static{
        childrenAlpha = new ChildrenAlphaProperty(Float.class, "childrenAlpha");
    }
}
