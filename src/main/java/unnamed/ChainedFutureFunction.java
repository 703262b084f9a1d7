/*
 * Async step in a future chain. Whatever input arrives, it asks the pipeline's futureProvider for
 * a new future for the stored request, passes that future to the pipeline's tracker with code
 * 15303, and returns it as the next stage.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ChainedFutureFunction implements zzhcg
{
    public final int type;
    public final AdRequestPipeline pipeline;
    public final zzggt request;

    public ChainedFutureFunction(AdRequestPipeline pipeline, zzggt request, int type)
    {
        this.type = type;
        this.pipeline = pipeline;
        this.request = request;
    }

    @Override
    public final ListenableFuture zza(Object input)
    {
        switch(this.type)
        {
            // Type 0 expects a Void input from the previous stage. The cast only checks the type,
            // and the value is never used.
            case 0:
            {
                Void ignored = (Void) input;
                AdRequestPipeline source = this.pipeline;
                zzggt adRequest = this.request;
                ListenableFuture future = source.futureProvider.zzc(adRequest);
                source.tracker.zze(15303, future);
                return future;
            }
            // Any other type expects a List input. As with type 0, the input only passes a cast,
            // so both branches build the same future.
            default:
            {
                List ignored = (List) input;
                AdRequestPipeline source = this.pipeline;
                zzggt adRequest = this.request;
                ListenableFuture future = source.futureProvider.zzc(adRequest);
                source.tracker.zze(15303, future);
                return future;
            }
        }
    }
}
