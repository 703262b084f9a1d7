package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldatia.minegocioplus.fragments.config.PayPalWebView;
import com.seldatia.minegocioplus.fragments.config.VideoWebAds;

import java.util.Timer;

/**
 * Page client of the app's web views. Kind 0: the PayPal page (PayPalWebView), whose progress bar
 * shows while a page loads. Kind 1: the house reward video (VideoWebAds): once the player page has
 * loaded, the 30-second countdown starts.
 */
public final class MultiWebViewClient extends WebViewClient {
    public final int kind;
    public final Object fragment;

    public MultiWebViewClient(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 0)
            ((PayPalWebView) fragment).progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 0:
                ((PayPalWebView) fragment).progressBar.setVisibility(View.GONE);
                break;
            default:
                VideoWebAds videoWebAds = (VideoWebAds) fragment;
                videoWebAds.progressBar.setVisibility(View.GONE);
                // A page that finishes again (redirects) does not restart the countdown.
                if (videoWebAds.countdownTimer == null && videoWebAds.countdown > 0) {
                    videoWebAds.countdownTimer = new CountdownTask(videoWebAds);
                    new Timer(true).schedule(videoWebAds.countdownTimer, 1000L, 1000L);
                }
        }
    }
}
