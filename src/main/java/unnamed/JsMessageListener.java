/*
 * Handles two kinds of JavaScript messages, chosen by the kind passed at construction, with target
 * cast to match that kind. Kind 0 reads a "height" entry and resizes a t0 target. Any other kind
 * forwards the whole map through the target zzdsm.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzdsm;

import java.util.Map;

public final class JsMessageListener implements zzbqh {
    public final int kind;
    public final Object target;

    public JsMessageListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void zza(Object obj, Map map) {
        switch (this.kind) {
            case 0:
                // A null map, or a missing or empty height, leaves the view unchanged.
                if (map != null) {
                    String str = (String) map.get("height");
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // A non-numeric height throws NumberFormatException, which the broad
                            // catch below logs instead of propagating.
                            int height = Integer.parseInt(str);
                            com.google.android.gms.internal.ads.t0 webView = (com.google.android.gms.internal.ads.t0) this.target;
                            // The comparison and write of d0 happen under the target's lock, and
                            // requestLayout runs only when the value really changes. For example,
                            // "250" twice causes one layout.
                            synchronized (webView) {
                                if (webView.d0 != height) {
                                    webView.d0 = height;
                                    webView.requestLayout();
                                }
                            }
                        } catch (Exception e) {
                            zzo.zzj("Exception occurred while getting webview content height", e);
                        }
                    }
                }
                return;
            default:
                ((zzdsm) this.target).b.zzf("sendMessageToNativeJs", map);
                return;
        }
    }
}
