/*
 * Packs several unrelated future-chaining steps into one AsyncFunction, picking the step by kind
 * and treating payload as the object that step works on. apply casts payload and input to the
 * types its kind expects, so a mismatched pair fails with ClassCastException. Any throwable from a
 * branch goes through rethrow unchanged, so checked exceptions leave apply without being declared
 * or wrapped.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.measurement.zzmk;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzqt;
import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzth;
import com.google.android.gms.internal.measurement.zztj;
import com.google.android.gms.internal.measurement.zztp;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object payload;

    public ChainedAsyncFunction(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final ListenableFuture apply(final Object input) {
        try {
            final int kind = this.kind;
            final Object payload = this.payload;

            switch (kind) {
                case 0: {
                    final zzpg target = (zzpg) payload;
                    final int code = ((zzmk) input).zza();

                    // Only for these nine codes, and only while target.g.b() returns false, is
                    // target.b() called; every kind-0 call returns ReadyFuture.EMPTY either way.
                    if ((code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544) && !target.g.b()) {
                        target.b();
                    }
                    return ReadyFuture.EMPTY;
                }

                case 1:
                    return ((zzqt) payload).zzc((zzqv) input);

                case 2: {
                    final zzrf trigger = (zzrf) payload;
                    // A cast to Void succeeds only for null, so this branch expects a null input.
                    final Void ignored = (Void) input;
                    return FutureUtils.wrap((ListenableFuture) trigger.e.get());
                }

                case 3: {
                    final zzafc ignored = (zzafc) input;
                    return ((zztj) payload).zzc();
                }

                case 4: {
                    final Function function = (Function) payload;
                    // The function runs synchronously on the calling thread before its result is
                    // wrapped.
                    return FutureUtils.immediate(function.apply(input));
                }

                case 5: {
                    final zztp manager = (zztp) payload;
                    final zzth ignored = (zzth) input;
                    return manager.e.zza();
                }

                default: {
                    final IOException suppressor = (IOException) payload;
                    final IOException ignored = (IOException) input;
                    // If input is the same object as payload, addSuppressed throws
                    // IllegalArgumentException instead, and that exception is rethrown.
                    suppressor.addSuppressed(ignored);
                    throw suppressor;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the throwable leaves as is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
