/*
 * Wraps a zzr delegate and a zzclm. Four of the eleven callbacks are forwarded to the delegate
 * when it is non-null, and the rest do nothing. Two of the forwarded ones, zzdW and zzh, also call
 * into the zzclm afterwards, even when there is no delegate.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzclm;

public final class ForwardingOverlayListener implements zzr {
    /**
     * May be null; every forwarding method checks before calling.
     */
    public final zzr delegate;
    public final zzclm webView;

    public ForwardingOverlayListener(zzclm zzclmVar, zzr zzrVar) {
        this.webView = zzclmVar;
        this.delegate = zzrVar;
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdV() {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzdV();
        }
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdW(int i) {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzdW(i);
        }
        // Runs after the delegate, whether or not one is set, so the zzclm is told on every zzdW.
        this.webView.zzG();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdo() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdp() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdq() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdv() {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzdv();
        }
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdw() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdx() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdy() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdz() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzh() {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzh();
        }
        // Same order as in zzdW: delegate first, then zzI on the zzclm.
        this.webView.zzI();
    }
}
