/*
 * Gate that runs a callback only after access is granted, reusing the single-line text dialog as a
 * masked password field.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.InputType;

import androidx.fragment.app.FragmentActivity;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;

public class PasswordAccessModal extends SimpleTextoModal {
    public PasswordAccessModal(Context context) {
        super(context);
        setHint(context.getString(R.string.password));
        setLines(1);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTextLenght(context.getResources().getInteger(R.integer.normalLength));
        setTextMax();
    }
   public void show(FragmentActivity activity, boolean rutinaAcceso, AccessSection accessSection){
       String password= AppConfig.getPasswordAcceso(getContext());
       boolean biometrica= AccessRestrictedManager.checkAccessBiometric(getContext());

       // Access is granted at once when no check is requested, or when neither a stored password
       // nor biometric access is set.
       if(!rutinaAcceso || (ValidarInput.isEmpty(password) && !biometrica)){
           accessSection.accessSectionLstener();
           return;
       }
       // Biometric access takes priority over the password; the callback runs only through the
       // success action passed to the biometric request.
       if(biometrica){
           AccessRestrictedManager.launchRequestBiometric(activity, getContext(), () -> accessSection.accessSectionLstener());

           return;
       }
       super.show(null, new OnTextDone() {
           @Override
           public void setOnTextDone(String texto) {
               // The typed text must equal the stored password exactly; a blank or different entry
               // shows an alert and grants nothing.
               if(ValidarInput.isEmpty(texto) || !texto.equals(password)){
                   Mensaje.alert(getContext(),R.string.password_incorrecto,null);
                  return;
               }
               accessSection.accessSectionLstener();
           }
       });
    }
    public interface AccessSection{
        void accessSectionLstener();
    }
}
