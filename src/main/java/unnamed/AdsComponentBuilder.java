/*
 * Collects a Context, an ad unit string and a zzr ad configuration through two parallel families
 * of chained setters, then builds either an AdRequestComponent or an ExportWorker from them. The
 * _3 setters (zzfhs) and the plain setters (zzfji) write the same three fields, so a value set
 * through one family is seen by both build methods. Both build methods read all three fields, so
 * each must be set first; the ServiceComponent given to the constructor is passed to every
 * product.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzeub;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzfhr;
import com.google.android.gms.internal.ads.zzfhs;
import com.google.android.gms.internal.ads.zzfht;
import com.google.android.gms.internal.ads.zzfji;
import com.google.android.gms.internal.ads.zzfjj;
import com.google.android.gms.internal.ads.zzfly;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinw;
import com.google.android.gms.internal.ads.zzinx;
import com.google.android.gms.internal.ads.zzioe;
import com.google.android.gms.internal.ads.zziof;

public final class AdsComponentBuilder implements zzfhs, zzfji {
    public Context context;
    public String adUnitId;
    public zzr adConfig;
    public final ServiceComponent parentComponent;

    public AdsComponentBuilder(ServiceComponent serviceComponent) {
        this.parentComponent = serviceComponent;
    }

    @Override
    public final zzfht zza_3() {
        // Each required field is handed to zzioe.zzc with its expected class before it is read.
        // zza opens with the same three calls, so both products need context, ad unit id and ad
        // config set beforehand.
        zzioe.zzc(this.context, Context.class);
        zzioe.zzc(this.adUnitId, String.class);
        zzioe.zzc(this.adConfig, zzr.class);
        Context context = this.context;
        String str = this.adUnitId;
        zzr adConfig = this.adConfig;
        AdRequestComponent component = new AdRequestComponent();
        component.parent = this.parentComponent;
        component.context = context;
        component.adConfig = adConfig;
        component.adUnitId = str;
        // Context and config are wrapped once by zzinx.zza, and the same wrapped objects go both
        // into the component's fields and into the combined provider built last.
        zzinw contextFactory = zzinx.zza(context);
        component.contextFactory = contextFactory;
        zzinw adConfigFactory = zzinx.zza(adConfig);
        component.adConfigFactory = adConfigFactory;
        zziof parentBackedProvider = zzinv.zza(zzeub.zza(this.parentComponent.appProvider));
        component.parentBackedProvider = parentBackedProvider;
        zziof defaultProvider = zzinv.zza(zzeug.zza());
        component.defaultProvider = defaultProvider;
        zziof auxiliaryProvider = zzinv.zza(zzdix.zza());
        component.auxiliaryProvider = auxiliaryProvider;
        // The combined provider is given the two wrapped values, the parent's background and sdk
        // providers, and the three providers stored just above. Reusing those stored instances
        // makes the component and this provider share the same objects.
        component.componentProvider = zzinv.zza(zzfhr.zza(contextFactory, this.parentComponent.backgroundProvider, adConfigFactory, this.parentComponent.sdkProvider, parentBackedProvider, defaultProvider, zzfly.zza(), auxiliaryProvider));
        return component;
    }

    @Override
    public final zzfhs zzb_3(zzr adConfig) {
        // Calling getClass makes a null argument fail at once with NullPointerException rather
        // than at build time. Every setter in this class does the same.
        adConfig.getClass();
        this.adConfig = adConfig;
        return this;
    }

    @Override
    public final zzfhs zzc_3(String str) {
        str.getClass();
        this.adUnitId = str;
        return this;
    }

    @Override
    public final zzfhs zzd_3(Context context) {
        context.getClass();
        this.context = context;
        return this;
    }

    @Override
    public final zzfji zzb(zzr adConfig) {
        adConfig.getClass();
        this.adConfig = adConfig;
        return this;
    }

    @Override
    public final zzfji zzc(String str) {
        str.getClass();
        this.adUnitId = str;
        return this;
    }

    @Override
    public final zzfji zzd(Context context) {
        context.getClass();
        this.context = context;
        return this;
    }

    @Override
    public final zzfjj zza() {
        zzioe.zzc(this.context, Context.class);
        zzioe.zzc(this.adUnitId, String.class);
        zzioe.zzc(this.adConfig, zzr.class);
        return new ExportWorker(this.parentComponent, this.context, this.adUnitId, this.adConfig);
    }
}
