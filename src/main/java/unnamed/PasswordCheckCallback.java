/*
 * Handles the text entered in a SimpleTextoModal by comparing it with the expected password. On a
 * match it opens either the access settings or the delete-password dialog of the Configuracion
 * fragment, depending on mode; otherwise it shows the password_incorrecto alert.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.Mensaje;

public final class PasswordCheckCallback implements SimpleTextoModal.OnTextDone {
   public final int mode;
   public final Configuracion configuracion;
   public final String expectedPassword;

   public PasswordCheckCallback(Configuracion configuracion, String expectedPassword, int mode) {
      this.mode = mode;
      this.configuracion = configuracion;
      this.expectedPassword = expectedPassword;
   }

   @Override
   public final void setOnTextDone(String text) {
      int mode = this.mode;
      String expectedPassword = this.expectedPassword;
      Configuracion configuracion = this.configuracion;
      // mode 0 opens the access settings and every other value leads to the delete-password
      // dialog; text for which StringUtils.isEmpty is true is rejected before any comparison.
      switch(mode) {
      case 0:
         if(!StringUtils.isEmpty(text) && text.equals(expectedPassword)) {
            configuracion.openAccessSettings();
         } else {
            Mensaje.alert(configuracion.activity, R.string.password_incorrecto, null);
         }
         break;
      default:
         if(!StringUtils.isEmpty(text) && text.equals(expectedPassword)) {
            configuracion.showDeletePasswordDialog();
         } else {
            Mensaje.alert(configuracion.activity, R.string.password_incorrecto, null);
         }
      }

   }
}
