/*
 * Single-line text modal set up for password entry, with its hint and maximum length taken from
 * resources. It also decides how a protected section is opened.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;

import androidx.fragment.app.FragmentActivity;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal.AccessSection;

public final class PasswordDialog extends SimpleTextoModal {
    public PasswordDialog(Context context) {
        super(context);
        setHint(context.getString(R.string.password));
        setLines(1);
        setTextLenght(context.getResources().getInteger(R.integer.normalLength));
        setTextMax();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    public final void verifyAccess(final FragmentActivity activity, boolean activated, final AccessSection extraAccess) {
        final String accessPass = SettingsStore.getAccessPassword(getContext());
        final boolean biometric = AppUtils.isBiometricEnabled(getContext());

        // Checks apply only when activated is true and a password or biometrics is configured;
        // otherwise the section's listener runs at once.
        if ((!StringUtils.isEmpty(accessPass) || biometric) && activated) {
            // Biometrics take precedence, so no stored password is asked for while they are
            // enabled. Without them the dialog shows with a handler given the dialog, the password
            // and the section.
            if (biometric) {
                AppUtils.authenticateBiometric(activity, getContext(), new DelegatingListener(3, extraAccess));
            } else {
                show(null, new PersistenceAction2(7, this, accessPass, extraAccess));
            }
        } else {
            extraAccess.accessSectionLstener();
        }
    }
}
