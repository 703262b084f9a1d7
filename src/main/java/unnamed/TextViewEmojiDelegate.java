/*
 * Delegates a TextView's input filtering, enabled state and all-caps setting to the impl of a
 * ComponentWrapper built around the same view, casting it to AbstractCollection2 on each call.
 * loadFromAttributes reads the enabled flag from the view's styled attributes and then applies it.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewEmojiDelegate {
    public final ComponentWrapper helper;
    public final TextView view;

    public TextViewEmojiDelegate(TextView textView) {
        this.view = textView;
        this.helper = new ComponentWrapper(textView);
    }

    public final InputFilter[] filterInputs(InputFilter[] result) {
        return ((AbstractCollection2) helper.impl).getFilters(result);
    }

    public final boolean isEnabled() {
        return ((AbstractCollection2) helper.impl).isEnabled();
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean value = true;
        TypedArray attr = this.view.getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrsGroup10, defStyleAttr, 0);
        try {
            // Only index 14 of attrsGroup10 is read; when that attribute is absent the state
            // defaults to true.
            if (attr.hasValue(14)) {
                value = attr.getBoolean(14, true);
            }
        } finally {
            // recycle runs in finally, so the TypedArray is released even if reading throws, and
            // before setEnabledState is called.
            attr.recycle();
        }
        setEnabledState(value);
    }

    public final void setEnabledState(boolean isEnabled) {
        ((AbstractCollection2) helper.impl).setEnabled(isEnabled);
    }

    public final void setAllCapsState(boolean isCapsDisabled) {
        ((AbstractCollection2) helper.impl).setAllCaps(isCapsDisabled);
    }
}
