/*
 * Runs one action on a zzclm, chosen by the mode given at construction. Modes 0, 1, 4 and 6 call
 * destroy, 2 calls onPause and 3 calls onResume. Mode 5 calls zze with "onSdkImpression" and an
 * ImpressionArgs(0), and any other value calls zzav.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclm;

public final class WebViewRunnable implements Runnable {
    public final int mode;
    public final zzclm target;

    public WebViewRunnable(zzclm webView, int i) {
        this.mode = i;
        this.target = webView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        zzclm webView = this.target;
        switch (mode) {
            case 0:
                webView.destroy();
                return;
            case 1:
                webView.destroy();
                return;
            case 2:
                webView.onPause();
                return;
            case 3:
                webView.onResume();
                return;
            case 4:
                webView.destroy();
                return;
            case 5:
                webView.zze("onSdkImpression", new ImpressionArgs(0));
                return;
            case 6:
                webView.destroy();
                return;
            default:
                webView.zzav();
                return;
        }
    }
}
