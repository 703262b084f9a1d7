package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.RemoteException
import android.view.MenuItem
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.appcompat.view.menu.MenuBuilder.Callback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat.OnActionExpandListener
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.slidingpanelayout.widget.FoldingFeatureObserver.OnFoldingFeatureChangeListener
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.webkit.internal.WebViewProviderFactory
import androidx.window.layout.FoldingFeature

import com.seldatia.minegocioplus.R
import com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem
import com.seldatia.minegocioplus.modal.EmpleadoAddModal.AddEmpleadoResult
import com.seldatia.minegocioplus.modal.PagoModal.SetOnPago
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal.OnItemListener
import com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
import com.seldatia.minegocioplus.modelo.Empleado
import com.seldatia.minegocioplus.modelo.TransaccionPago
import com.seldatia.minegocioplus.modelo.gsn.FormaPago
import com.seldatia.minegocioplus.modelo.gsn.Venta
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zaaz
import com.google.android.gms.common.api.internal.zabt
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.util.Predicate
import com.google.android.gms.internal.ads.zzaaq
import com.google.android.gms.internal.ads.zzaat
import com.google.android.gms.internal.ads.zzabc
import com.google.android.gms.internal.ads.zzafu
import com.google.android.gms.internal.ads.zzark
import com.google.android.gms.internal.ads.zzbg
import com.google.android.gms.internal.ads.zzbix
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzbqh
import com.google.android.gms.internal.ads.zzbug
import com.google.android.gms.internal.ads.zzbwa
import com.google.android.gms.internal.ads.zzcdr
import com.google.android.gms.internal.ads.zzcgn
import com.google.android.gms.internal.ads.zzcgo
import com.google.android.gms.internal.ads.zzcgq
import com.google.android.gms.internal.ads.zzcgv
import com.google.android.gms.internal.ads.zzcje
import com.google.android.gms.internal.ads.zzclm
import com.google.android.gms.internal.ads.zzcni
import com.google.android.gms.internal.ads.zzczp
import com.google.android.gms.internal.ads.zzeqf
import com.google.android.gms.internal.ads.zzeu
import com.google.android.gms.internal.ads.zzfyd
import com.google.android.gms.internal.ads.zzfzy
import com.google.android.gms.internal.ads.zzgxj
import com.google.android.gms.internal.ads.zzgxm
import com.google.android.gms.internal.ads.zzhb
import com.google.android.gms.internal.ads.zzhcv
import com.google.android.gms.internal.consent_sdk.zztk

import java.io.File
import java.security.GeneralSecurityException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.OnCancellationConstructor
import kotlinx.coroutines.selects.ProcessResultFunction
import kotlinx.coroutines.selects.RegistrationFunction
import kotlinx.coroutines.selects.SelectClause0

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * One adapter object serves many callback interfaces. Each method picks its behaviour from kind
 * and from the type it casts target to, so target must match the interface in use, or the cast
 * throws.
 */
@OptIn(InternalCoroutinesApi::class)
class CallbackAdapter2   : Flow<Any?>,CancellableFlow<Any?>,
    SelectClause0, OnActionExpandListener, AddEmpleadoResult, OnFoldingFeatureChangeListener,
    Callback,  SetOnPago, OnItemListener, RequestPersistencia, OnTextDone,
    WebViewProviderFactory, zat, zabt, zzaat, zztk, zzhb, zzfzy<Any?>,
    Predicate<Any>, zzcgq,MediationBannerAdCallback,MediationInterstitialAdCallback,MediationRewardedAdCallback,MediationNativeAdCallback,MediationAppOpenAdCallback,zzhcv<Any?>,zzcni {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Kind 1 wraps a DisposableJob, which clauseObject later hands back as the select clause
     * object.
     */
    constructor(target: DisposableJob) {
        kind = 1
        RegFunctions.DEFAULT
        this.target = target
    }

    constructor(kind: Int,target: Any?){
        this.target = target
        this.kind = kind
    }

    /**
     * The callback argument is not stored; only pre becomes the target.
     */
    constructor(kind: Int,callback: Any?,pre: Any?) {
        target = pre
        this.kind = kind
    }

    private fun handleError(e: Throwable) {
    }

    private fun handleItem(it: SimpleSelectItem) {
    }

    /**
     * Kind 5 with a null target; any method here that casts target to a non-null type throws for
     * this instance.
     */
    constructor() : this(
        5,
        null
    )

    override fun OnPago(pago: TransaccionPago?) {
        val detail = target as TranExtraDetail
        // Refresh and the confirmation message happen only when the payment was saved; a false
        // result leaves the screen unchanged.
        if (detail.controller.savePayment(detail.context, pago)) {
            detail.refresh()
            BoundaryInterfaceReflection.showMessage(detail.context, R.string.deuda_confirmada, null)
        }
    }

    override fun OnPagoRemove(pago: TransaccionPago?) {

    }

    override fun addEmpleadoResult(empleado: Empleado?) {
        (target as EmpleadoFragmentHost).selector.selectItem(empleado)
    }

    /**
     * True only for a DelegateWrapper whose delegate equals target; a null item is never a
     * DelegateWrapper, so it gives false.
     */
    override fun apply(it: Any?): Boolean {
        val item = it as zzbqh?
        if (item is DelegateWrapper) {
            val expected = target as zzbqh?
            if (item.delegate.equals(expected)) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val contextCollector = ContextCollector(collector, coroutineContext)
        // release runs in finally, so it also happens when the block throws or the coroutine is
        // cancelled.
        try {
            (target as suspend (ContextCollector) -> Unit).invoke(contextCollector)
        } finally {
            contextCollector.release()
        }
    }

    override fun createWebView(a: WebView?): WebViewProviderBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(a)
        ) as WebViewProviderBoundaryInterface?
    }

    /**
     * Kind 10 edits a Venta, kind 8 ignores the edit, every other kind edits a DocumentoPago.
     * Pagos are matched by FormaPago id and only the first match counts. For example, pagos with
     * ids [3, 7] and an item with id 7 and a null valor give i = 1 and leave [3].
     */
    override fun editItem(item: SimpleSelectItem) {
        when (kind) {
            10 -> {
                val form = target as VentaPagoForm
                val formaPago = item as FormaPago
                var i = -1
                for (index in 0 until (form.venta as Venta).getPagos().size) {
                    val pago = (form.venta as Venta).getPagos()[index] as TransaccionPago
                    if (pago.getFormaPago() != null && pago.getFormaPago()!!.getId() == formaPago.getId()) {
                        if (formaPago.getValor() != null) {
                            pago.setFormaPago(formaPago)
                        } else {
                            // The index is only recorded here and removed after the loop, so the
                            // list is not changed while it is being walked.
                            i = index
                        }
                        break
                    }
                }
                // a found entry whose forma de pago has no value is removed
                if (i > -1) {
                    (form.venta as Venta).getPagos().removeAt(i)
                }
                // The form is refreshed even when no pago matched.
                PagoFormUtils.refreshVentaForm(form.venta as Venta, form)
            }

            8 -> {
            }
            else -> {
                val form = target as DocumentoPagoForm
                val formaPago = item as FormaPago
                var i = -1
                for (index in 0 until form.documento.getPagos().size) {
                    val pago = form.documento.getPagos()[index] as TransaccionPago
                    if (pago.getFormaPago() != null && pago.getFormaPago()!!.getId() == formaPago.getId()) {
                        if (formaPago.getValor() != null) {
                            pago.setFormaPago(formaPago)
                        } else {
                            i = index
                        }
                        break
                    }
                }
                // a found entry whose forma de pago has no value is removed
                if (i > -1) {
                    form.documento.getPagos().removeAt(i)
                }
                PagoFormUtils.refreshDocumentoForm(form.documento,form)
            }
        }
    }

    override val clauseObject: Any
        get() = (target as DisposableJob)

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        ) as DropDataContentProviderBoundaryInterface?
    }

    /**
     * No cancellation handler is registered for this clause.
     */
    override val onCancellationConstructor: OnCancellationConstructor?
        get() = null

    @Suppress("UNCHECKED_CAST")
    override val processResFunc: ProcessResultFunction
        get() = ProcessResFunctions.DEFAULT as ProcessResultFunction

    override fun getProfileStore(): ProfileStoreBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface?
    }

    override fun getProxyController(): ProxyControllerBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            ProxyControllerBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).proxyController
        ) as ProxyControllerBoundaryInterface?
    }

    @Suppress("UNCHECKED_CAST")
    override val regFunc: RegistrationFunction
        get() = RegFunctions.DEFAULT as RegistrationFunction

    override fun getServiceWorkerController(): ServiceWorkerControllerBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            ServiceWorkerControllerBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).serviceWorkerController
        ) as ServiceWorkerControllerBoundaryInterface?
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface?
    }

    override fun getTracingController(): TracingControllerBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            TracingControllerBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).tracingController
        ) as TracingControllerBoundaryInterface?
    }

    /**
     * Feature names are returned as given, with no boundary cast.
     */
    override fun getWebViewFeatures(): Array<String>? {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        return BoundaryInterfaceReflection.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface?
    }

    override fun importarEmpleado() {
        val fragment: Fragment? = (target as EmpleadoFragmentHost).fragment
        // Nothing is requested while the host has no fragment.
        if (fragment != null) {
            BoundaryInterfaceReflection.requestImport(fragment, 221)
        }
    }

    override fun isConnected(): Boolean {
        return (target as zaaz).isConnected
    }

    /**
     * Each ad event below is forwarded to the remote object. A RemoteException is dropped so the
     * mediation callback still returns normally; other exceptions are not caught.
     */
    override fun onAdClosed() {
        try {
            (target as zzbwa).zzf()
        } catch (e: RemoteException) {
        }
    }

    override fun onAdFailedToShow(error: AdError) {
        try {
            val code = error.code
            val message = error.message
            val domain = error.domain
            // The error is logged before it is forwarded, so it is recorded even if forwarding
            // fails.
            zzo.zzi("Mediated ad failed to show: Error Code = $code. Error Message = $message Error Domain = $domain")
            (target as zzbwa).zzy(error.zza())
        } catch (e: RemoteException) {
        }
    }

    override fun onAdLeftApplication() {
        try {
            (target as zzbwa).zzh()
        } catch (e: RemoteException) {
        }
    }

    override fun onAdOpened() {
        try {
            (target as zzbwa).zzi()
        } catch (e: RemoteException) {
        }
    }

    override fun onFoldingFeatureChange(foldingFeature: FoldingFeature) {
        (target as SlidingPaneLayout).run {
            // The new folding feature is stored before requestLayout, so the next layout uses it.
            this.O = foldingFeature
            val transition: androidx.transition.d = androidx.transition.a()
            // The transition lasts 300 ms with a (0.2, 0, 0, 1) curve and is started before
            // requestLayout, so the layout change comes after it.
            transition.v = 300L
            transition.w = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
            TransitionRunner.begin(this, transition)
            requestLayout()
        }
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        (target as ServicioList).run {
            // onMenuItemActionExpand sets the tag, so a non-null tag means the search was
            // expanded.
            val hasContent = searchView.tag != null
            if (hasContent) {
                val inputMethodManager =
                    requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                inputMethodManager.hideSoftInputFromWindow(
                    searchView.windowToken,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
                )
                // A MultiRunnable of kind 10 runs 400 ms later, after the keyboard has been asked
                // to hide.
                searchView.postDelayed(MultiRunnable(10, this@CallbackAdapter2), 400L)
            }
            // Collapse is allowed when the search was never expanded or has lost focus. If it is
            // expanded and focused, false blocks the collapse.
            return !hasContent || !searchView.hasFocus()
        }
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        (target as ServicioList).searchView.tag = true
        return true
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // With no callback set, the item is reported as not handled.
        val callback = (target as Toolbar).k0
        return callback != null && callback.onMenuItemSelected(menu, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMenuModeChange(menu: MenuModel) {
        (target as Toolbar).run {
            // Providers prepare the menu only when there is no presenter or when c() is false. The
            // callback below is notified in both cases.
            val presenter: androidx.appcompat.widget.c? = t.M
            if (presenter == null || !presenter.c()
            ) {
                // Iterating a CopyOnWriteArrayList uses a snapshot, so providers added or removed
                // meanwhile do not break the loop.
                for (provider in c0.b as CopyOnWriteArrayList<MenuProvider>) {
                    provider.onPrepareMenu(menu)
                }
            }
            k0?.onMenuModeChange(menu)
        }
    }

    override fun onPersistencia(db: SQLiteDatabase) {
        // Exactly one template row must be deleted; 0 or several rows lead to
        // ExceptionManager.challenge().
        if (1 != db.delete(
                "transaccion_plantilla",
                StringConcat.prefixed((target as VentaTemplate).id, "id="),
                null
            )
        ) {
            ExceptionManager.challenge()
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        // The reward is wrapped in zzcdr before it is forwarded.
        try {
            (target as zzbwa).zzr(zzcdr(item))
        } catch (e: RemoteException) {
        }
    }

    override fun onUserEarnedReward() {
        try {
            (target as zzbwa).zzz()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoComplete() {
        try {
            (target as zzbwa).zzn()
        } catch (e: RemoteException) {
        }
    }

    /**
     * Mute and unmute are not forwarded.
     */
    override fun onVideoMute() {
        //skip
    }

    override fun onVideoPause() {
        try {
            (target as zzbwa).zzq()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoPlay() {
        try {
            (target as zzbwa).zzu()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoStart() {
        try {
            (target as zzbwa).zzo()
        } catch (e: RemoteException) {
        }
    }

    override fun onVideoUnmute() {
        //skip
    }

    override fun reportAdClicked() {
        try {
            (target as zzbwa).zze()
        } catch (e: RemoteException) {
        }
    }

    override fun reportAdImpression() {
        try {
            (target as zzbwa).zzk()
        } catch (e: RemoteException) {
        }
    }

    /**
     * Kinds 10 and the default add a FormaPago only once: if a pago already has the same id, it
     * returns without adding or refreshing. A new pago starts with id -1 and amount 0.0. Kind 8
     * hands the choice to the report instead.
     */
    override fun selectItem(item: SimpleSelectItem) {
        when (kind) {
            10 -> {
                val form = target as VentaPagoForm
                for (paga in (form.venta as Venta).getPagos()) {
                    if ((paga as TransaccionPago).getFormaPago() != null && paga.getFormaPago()!!
                            .getId() == (item as FormaPago).getId()
                    ) {
                        return
                    }
                }
                (form.venta as Venta).getPagos().add(
                    TransaccionPago(
                        -1,
                        null,
                        item as FormaPago,
                        0.0
                    )
                )
                PagoFormUtils.refreshVentaForm(form.venta as Venta, form)
            }
            8 -> {
                (target as CreditoPagoRequest).run {
                    (this.parent.owner as TransaccionCreditoReporte).loadPayments(item as FormaPago,transaccion)
                    return
                }
            }
            else -> {
                val form = target as DocumentoPagoForm
                for (paga in form.documento.getPagos()) {
                    if ((paga as TransaccionPago).getFormaPago() != null && paga.getFormaPago()!!
                            .getId() == (item as FormaPago).getId()
                    ) {
                        return
                    }
                }
                form.documento.getPagos().add(
                    TransaccionPago(
                        -1,
                        null,
                        item as FormaPago,
                        0.0
                    )
                )
                PagoFormUtils.refreshDocumentoForm(form.documento,form)
            }
        }
    }

    override fun setOnTextDone(x: String?) {
        when (kind) {
            // Kind 11 stores the text in texto, every other kind in nota; a null string is stored
            // as is.
            11 -> (target as TextoRequest).item.texto = x
            else -> (target as NotaRequest).item.nota = x
        }
    }

    /**
     * Every change to the client state happens while holding lock F, including the d() call.
     */
    override fun zaa(bundle: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.f
        val mLock: Lock = client.F
        mLock.lock()
        try {
            val current = client.B
            // The first bundle is kept as given; later ones are merged into it, and a null bundle
            // leaves the current one unchanged.
            if (current == null) {
                client.B = bundle
            } else if (bundle != null) {
                current.putAll(bundle)
            }
            client.C = ConnectionResult.RESULT_SUCCESS
            client.d()
        } finally {
            mLock.unlock()
        }
    }

    override fun zab(connectionResult: ConnectionResult?) {
        val client = target as com.google.android.gms.common.api.internal.f
        val mLock: Lock = client.F
        mLock.lock()
        try {
            // The result is stored as given, null included, before d() runs.
            client.C = connectionResult
            client.d()
        } finally {
            mLock.unlock()
        }
    }

    override fun zac(cause: Int, b: Boolean) {
        val client = target as com.google.android.gms.common.api.internal.f
        val mLock: Lock = client.F
        mLock.lock()
        try {
            // The first suspension after a successful D sets E and only notifies x. Any other case
            // clears E, forwards to u and drops both D and C. With D successful and E false, a
            // first call takes the first branch and a second call takes the else branch.
            if (!client.E && client.D != null
                && client.D!!.isSuccess
            ) {
                client.E = true
                client.x.onConnectionSuspended(cause)
            } else {
                client.E = false
                client.u.zac(cause, b)
                client.D = null
                client.C = null
            }
        } finally {
            mLock.unlock()
        }
    }

    override fun zza(z: Boolean, i: Int, message: String?, result: String?) {
        (target as zzcgn).zzb()
    }

    override fun zza(file: File): Boolean {
        // A GeneralSecurityException gives false; other exceptions propagate.
        return try {
            (target as zzfyd).zza(file)
        } catch (exception: GeneralSecurityException) {
            false
        }
    }

    override fun zza(j: Long, data: zzeu) {
        zzafu.zza(j, data, (target as zzark).b)
    }

    override fun zza(
        index: Int, group: zzbg, iArr: IntArray?
    ): List<*>? {
        zzabc.j
        zzgxm.u
        val results = zzgxj<TrackOption>()
        // One option is built per index from 0 until group.zza. iArr must be non-null and hold at
        // least that many entries, or this throws.
        for (i in 0 until group.zza) {
            val option =
                TrackOption(
                    index,
                    group,
                    i,
                    target as zzaaq,
                    iArr!![i]
                )
            results.zzf(option)
        }
        return results.zzi()
    }

    override fun zza() {
        zze.zza("Rejecting reference for JS Engine.")
        val setting: zzbix = zzbjg.zziL
        // When this setting is true, the engine receives the failure and zzg() is not called.
        val booleanValue = zzba.zzc().zzd(setting) as Boolean
        val engine: zzcgv = target as zzbug
        if (booleanValue) {
            engine.zzh(
                IllegalStateException("Unable to create JS engine reference."),
                "SdkJavascriptFactory.createNewReference.FailureCallback"
            )
            return
        }
        engine.zzg()
    }

    @Suppress("UNCHECKED_CAST")
    override fun zzb(arg: Any?) {
        when (kind) {
            // Kind 25 sets b to 1 here; a failure in zza sets it to -1.
            25 -> (target as zzcgv).b.set(1)
            27 -> {
                arg as Void?
                (target as zzczp).f.zzn(true)
            }
            28 -> {
                val video = target as zzcgo
                // With no view, the failure is reported with code 1 and nothing else runs.
                val view: zzclm = arg as zzclm? ?: run {
                    video.zzd(
                        zzeqf(
                            1,
                            "Missing webview from video view future."
                        )
                    )
                    return
                }
                // The "/video" handler is registered before zzI() is called.
                view.zzab("/video", zzcje(MultiCallback(23, video)))
                view.zzI()
            }
            else -> {
                (arg as zzclm).zze("sendMessageToNativeJs", target as Map<String, *>)
            }
        }
    }

    override fun zzb(): Any? {
        // Each call wraps the current module in a new ModuleProvider.
        return ModuleProvider((target as ModuleHolder).module)
    }

    override fun zza(e: Throwable) {
        // Failures for kinds other than 25, 27 and 28 are ignored.
        when (kind) {
            25 -> (target as zzcgv).b.set(-1)
            27 -> (target as zzczp).f.zzn(false)
            28 -> {
                zze.zza
                zzo.zzf("Failed to load media data due to video view load failure.")
                (target as zzcgo).zzd(e)
            }
        }
    }
}
