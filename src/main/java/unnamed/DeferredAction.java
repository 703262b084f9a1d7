/*
 * Runs one of five actions, picked by kind, on the object given at construction. Kinds 0 and 1
 * release something and return KotlinUnit.INSTANCE, while the others compute and return a result.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import java.io.File;
import java.math.BigInteger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.DisposableHandle;

public final class DeferredAction extends LambdaBase implements Function0 {
    public final int kind;
    public final Object arg;

    public DeferredAction(int i, Object target) {
        super(0);
        this.kind = i;
        this.arg = target;
    }

    @Override
    public final Object invoke() {
        Object e;
        switch (this.kind) {
            case 0:
                // The lock keeps this removal from interleaving with other code that synchronizes
                // on activeFilesLock.
                synchronized (PreferencesRegistry.activeFilesLock) {
                    PreferencesRegistry.activeFiles.remove(((File) this.arg).getAbsolutePath());
                }
                return KotlinUnit.INSTANCE;
            case 1:
                ((DisposableHandle) this.arg).dispose();
                return KotlinUnit.INSTANCE;
            case 2:
                File file = (File) ((FileProducer) this.arg).invoke();
                String name = file.getName();
                String extension = "";
                // Takes the text after the last dot, so "a.b.preferences_pb" yields
                // "preferences_pb". A name without a dot yields an empty extension, which fails
                // the check below with IllegalStateException.
                int lastDot = name.lastIndexOf('.', name.length() - 1);
                if (lastDot != -1) {
                    extension = name.substring(lastDot + 1, name.length());
                }
                if (!extension.equals("preferences_pb")) {
                    throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString());
                }
                File absoluteFile = file.getAbsoluteFile();
                return absoluteFile;
            case 3:
                e = AtomicHelper.fromOwner((ViewModelStoreOwner) this.arg);
                return e;
            default:
                ProfilingData d = (ProfilingData) this.arg;
                // Packs three parts into one number, with high shifted left 64 bits, middle 32 and
                // low unshifted; high 1, middle 0 and low 2 give 2^64 + 2.
                e = BigInteger.valueOf(d.high).shiftLeft(32).or(BigInteger.valueOf(d.middle)).shiftLeft(32).or(BigInteger.valueOf(d.low));
                return e;
        }
    }
}
