/*
 * Static pass-through helpers over android.hardware.biometrics.BiometricPrompt. A caller builds a
 * prompt with createBuilder, setTitle, setNegativeButton and build, then starts it with
 * authenticate or authenticateWithCrypto. No state is kept; each helper forwards its arguments
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public abstract class BiometricCompat {

   public static BiometricPrompt build(BiometricPrompt.Builder builder) {
       return builder.build();
   }

   public static BiometricPrompt.Builder createBuilder(Context context) {
       return new BiometricPrompt.Builder(context);
   }

   /**
    * Variant that binds the authentication to the given CryptoObject; the callback runs on the
    * supplied executor.
    */
   public static void authenticateWithCrypto(BiometricPrompt prompt,
                                                     BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                                     BiometricPrompt.AuthenticationCallback callback) {
       prompt.authenticate(crypto, cancel, executor, callback);
   }

   /**
    * Variant without a crypto object; the cancel signal can abort the prompt.
    */
   public static void authenticate(BiometricPrompt prompt, CancellationSignal cancel,
                                           Executor executor, BiometricPrompt.AuthenticationCallback callback) {
       prompt.authenticate(cancel, executor, callback);
   }

   public static void setTitle(BiometricPrompt.Builder builder, CharSequence title) {
       builder.setTitle(title);
   }


   /**
    * The listener runs on the given executor when the negative button is pressed.
    */
   public static void setNegativeButton(BiometricPrompt.Builder builder, CharSequence text, Executor executor, DialogInterface.OnClickListener listener) {
       builder.setNegativeButton(text, executor, listener);
   }

}
