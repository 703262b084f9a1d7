/*
 * End-icon delegate for a password field in a Material text input. It supplies the eye icon, its
 * content description and one shared click handler, and it tracks the attached EditText to report
 * and apply masking. l stores the field and then calls p, and b calls p as well.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.seldatia.minegocioplus.R;

public final class PasswordToggleDelegate
extends EndIconDelegate {
    public EditText editText;
    /**
     * Default icon; the constructor replaces it only when a nonzero resource id is passed.
     */
    public int iconRes = R.drawable.design_password_eye;
    /**
     * Created once per delegate and returned by f, so every call gets the same listener.
     */
    public final CatalogClickHandler clickListener = new CatalogClickHandler(12, this);

    public PasswordToggleDelegate(com.google.android.material.textfield.b b2, int n2) {
        super(b2);
        if (n2 != 0) {
            this.iconRes = n2;
        }
    }

    @Override
    public final void b() {
        this.p();
    }

    @Override
    public final int c() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int d() {
        return this.iconRes;
    }

    @Override
    public final View.OnClickListener f() {
        return this.clickListener;
    }

    @Override
    public final boolean j() {
        return true;
    }

    @Override
    public final boolean k() {
        EditText editText = this.editText;
        // True when no EditText is attached or its text is visible; false only when a
        // PasswordTransformationMethod masks it.
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void l(EditText editText) {
        this.editText = editText;
        this.p();
    }

    @Override
    public final void q() {
        EditText editText = this.editText;
        // Masks only when the whole input type equals one of four exact values; a type that adds
        // other flags to one of them does not match.
        if (editText != null && (editText.getInputType() == 16 || this.editText.getInputType() == 128 || this.editText.getInputType() == 144 || this.editText.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void r() {
        EditText editText = this.editText;
        if (editText != null) {
            // Unlike q, masks whatever the input type is, as long as a field is attached.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
