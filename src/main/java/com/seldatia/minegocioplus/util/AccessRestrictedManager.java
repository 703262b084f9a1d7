/*
 * Decides whether an action needs identity verification, and runs the system biometric prompt.
 * Protection exists when an access password is stored, or when biometric access is both enabled in
 * app settings and usable on the device. requestSolictudPassword turns that decision into a
 * verification fragment or null, and requestPassword turns it into a boolean. Success of the
 * prompt is reported through SuccesAccessBiometric.
 */
package com.seldatia.minegocioplus.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.SolicitudPassword;

public class AccessRestrictedManager {

    /**
     * Returns null when the caller does not ask for protection or when none is configured. When
     * both a password and biometric access exist, the biometric mode 200 takes priority.
     */
    public static SolicitudPassword requestSolictudPassword(Context context, boolean requerirPassword, int tipoSolicitud){
        if (!requerirPassword ) //Check si se requiere proteccion de acceso
            return null;    //Salir sin requerimiento de password
        else {
            boolean accesoBiometrico = checkAccessBiometric(context);
            boolean tienePassword = !ValidarInput.isEmpty( AppConfig.getPasswordAcceso( context ) );
            if( !tienePassword && !accesoBiometrico )  //Verificar proteccion de authentication
                return null;    //Salir sin requerimiento de password
            return SolicitudPassword.getInstance( tipoSolicitud, (accesoBiometrico ? 200 : 100) ); //Mostrar Fragment de Valdiacion de password - 200:Biometrico; 100:Normal
        }
    }

    /**
     * Returns true only when requerirPassword is true and at least one protection is configured;
     * both settings are read even when the flag is false.
     */
    public static boolean requestPassword(Context context, boolean requerirPassword){
        boolean accesoBiometrico = checkAccessBiometric(context);
        boolean tienePassword = !ValidarInput.isEmpty( AppConfig.getPasswordAcceso( context ) );
        if( !tienePassword && !accesoBiometrico )   //Determinar si se requiere proteccion en general
            return false;   //No se requerira password pasar de largo
        else if( requerirPassword ){
            return true;    //Se requiere password
        }
        return false;
    }

    public static boolean checkAccessBiometric(Context context){
        // The check short-circuits, so the device is queried only when biometric access is enabled
        // in settings.
        return AppConfig.getAccesoBiometric(context) && isSupportedAccessBiometric(context);
    }

    public interface SuccesAccessBiometric { void succesAccesBiometricListener(); }

    public static boolean isSupportedAccessBiometric(Context context){
        // A device PIN, pattern or password also counts. Any status other than BIOMETRIC_SUCCESS,
        // such as no hardware or nothing enrolled, means unsupported.
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        return status == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static void launchRequestBiometric(FragmentActivity activity, Context context, SuccesAccessBiometric listener) {

        // No negative button is set, which the library requires when DEVICE_CREDENTIAL is an
        // allowed authenticator.
        BiometricPrompt.PromptInfo dialog = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.confirmar_identidad))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        // The main executor runs these callbacks, so the listener and the alert run on the UI
        // thread.
        BiometricPrompt bPrompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(context),
            new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    // Errors with an empty message and user cancellations are ignored; other
                    // errors are shown with their message and numeric code.
                    if( !ValidarInput.isEmpty(errString.toString()) ){
                        if( errorCode != BiometricPrompt.ERROR_USER_CANCELED )
                            Mensaje.alert(context, String.format("%s: %s(%s)", context.getString(R.string.error_accion), errString, errorCode), null);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    listener.succesAccesBiometricListener();
                }

                // A rejected attempt is not reported here; only onAuthenticationSucceeded calls
                // the listener.
                @Override
                public void onAuthenticationFailed() {
                }
            });

        bPrompt.authenticate(dialog);
    }
}
