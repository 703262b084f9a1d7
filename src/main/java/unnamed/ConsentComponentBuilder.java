/*
 * Builder that collects a zzbs instance through zza, which returns the builder for chaining. zzb
 * then passes that instance to zztj.zzb and builds a BaseIntConfig from it and the parent
 * dependency, so zza must be called before zzb.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zztj;

public final class ConsentComponentBuilder implements zzay {
    public final ConsentParentComponent dependency;
    public zzbs instance;

    public ConsentComponentBuilder(ConsentParentComponent dependency) {
        this.dependency = dependency;
    }

    @Override
    public final zzay zza(zzbs instance) {
        this.instance = instance;
        return this;
    }

    @Override
    public final zzaz zzb() {
        zztj.zzb(this.instance, zzbs.class);
        return new BaseIntConfig(this.dependency, this.instance);
    }
}
