/*
 * Wires a graph of providers for an ads component from the providers and factories held by a g1
 * object, and exposes one final product through zza. The constructor builds each provider by
 * passing graph fields and providers built earlier to a zz factory, then wraps the result with
 * zzinv.zza. Three parallel chains start from graph.E: data into cache, fetch into sync, and media
 * into view. Each chain is joined with graph.F and graph.r, and the three ends merge into the
 * repository, which feeds the loader, the presenter and the controller. zza reads only the
 * controller provider, which takes all twelve other fields as inputs, either directly or through
 * other providers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggu;
import com.google.android.gms.internal.ads.zzgkt;
import com.google.android.gms.internal.ads.zzglb;
import com.google.android.gms.internal.ads.zzglc;
import com.google.android.gms.internal.ads.zzgnf;
import com.google.android.gms.internal.ads.zzgnh;
import com.google.android.gms.internal.ads.zzgnv;
import com.google.android.gms.internal.ads.zzgny;
import com.google.android.gms.internal.ads.zzgpn;
import com.google.android.gms.internal.ads.zzgpr;
import com.google.android.gms.internal.ads.zzgps;
import com.google.android.gms.internal.ads.zzgpt;
import com.google.android.gms.internal.ads.zzgpu;
import com.google.android.gms.internal.ads.zzgpv;
import com.google.android.gms.internal.ads.zzgpw;
import com.google.android.gms.internal.ads.zzgqb;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinw;
import com.google.android.gms.internal.ads.zziof;

public final class AdsServiceComponent implements zzgkt {
    /**
     * Each field holds what zzinv.zza returned for one factory, and all of them are set once in
     * the constructor.
     */
    public final zziof dataProvider;
    public final zziof cacheProvider;
    public final zziof syncProvider;
    public final zziof storageProvider;
    public final zziof configProvider;
    public final zziof loaderProvider;
    public final zziof presenterProvider;
    public final zziof controllerProvider;
    public final zziof sourceProvider;
    public final zziof fetchProvider;
    public final zziof mediaProvider;
    public final zziof viewProvider;
    public final zziof repositoryProvider;

    /**
     * The assignments are ordered so that every provider exists before it is passed to a later
     * factory. Config comes before storage; data, fetch and media come before cache, sync and
     * view; those three come before the repository; and loader and presenter come before the
     * controller. graph.r and graph.k are read once into locals and passed to several factories.
     */
    public AdsServiceComponent(com.google.android.gms.internal.ads.g1 graph) {
        zziof initialProvider = graph.c;
        zziof sharedProvider = graph.r;
        zzinw sharedFactory = graph.k;
        this.sourceProvider = zzinv.zza(zzgqb.zza(initialProvider, sharedProvider, sharedFactory));
        this.configProvider = zzinv.zza(zzgny.zza());
        zzinw storageFactory = graph.b;
        zzinw dependencyFactory = graph.d;
        this.storageProvider = zzinv.zza(zzgnv.zza(storageFactory, dependencyFactory, sharedFactory, graph.m, sharedProvider, this.configProvider));
        zziof adsProvider = graph.E;
        this.dataProvider = zzinv.zza(zzgps.zza(adsProvider));
        zziof settingsProvider = graph.F;
        this.cacheProvider = zzinv.zza(zzgpr.zza(this.dataProvider, settingsProvider, sharedProvider));
        this.fetchProvider = zzinv.zza(zzgpt.zza(adsProvider));
        this.syncProvider = zzinv.zza(zzgpu.zza(this.fetchProvider, settingsProvider, sharedProvider));
        this.mediaProvider = zzinv.zza(zzgpv.zza(adsProvider));
        this.viewProvider = zzinv.zza(zzgpw.zza(this.mediaProvider, settingsProvider, sharedProvider));
        this.repositoryProvider = zzinv.zza(zzgpn.zza(this.cacheProvider, this.syncProvider, this.viewProvider, dependencyFactory, sharedProvider));
        zziof loaderInput = graph.l;
        zziof repository = this.repositoryProvider;
        zziof source = this.sourceProvider;
        zziof storage = this.storageProvider;
        this.loaderProvider = zzinv.zza(zzglc.zza(source, storage, repository, sharedProvider, loaderInput, sharedFactory));
        // zzgnh.zza() is created inline and given only to the presenter factory, so no field keeps
        // it.
        this.presenterProvider = zzinv.zza(zzgnf.zza(graph.n, zzgnh.zza(), source, repository, graph.A, sharedProvider, sharedFactory, dependencyFactory));
        this.controllerProvider = zzinv.zza(zzglb.zza(this.loaderProvider, this.presenterProvider, repository, sharedFactory));
    }

    @Override
    public final zzggu zza() {
        // Asks the controller provider for its value through zzb and casts it to zzggu, so a value
        // of another type raises ClassCastException.
        return (zzggu)this.controllerProvider.zzb();
    }
}
