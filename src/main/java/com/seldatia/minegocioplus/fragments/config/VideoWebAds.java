/*
 * Full-screen fragment that plays a video described by a VideoRewadLocalAds parcelable from its
 * arguments, inside a WebView with JavaScript turned on. Platform 300 loads a TikTok embed iframe
 * as inline HTML and hides the control and final panels; every other platform loads a YouTube
 * embed URL. The back key, received through PressBackAdminListener, and the close button both go
 * through confirmExit, which asks for confirmation while countdown is positive and otherwise stops
 * the timer and finishes the host activity.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackAdminListener;
import com.seldatia.minegocioplus.modelo.VideoRewadLocalAds;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import unnamed.CountdownTask;
import unnamed.DbResultAdapter;
import unnamed.MultiClickListener;
import unnamed.MultiWebViewClient;
import unnamed.SharedUtils;
import androidx.appcompat.app.ActionBar;

public class VideoWebAds extends Fragment implements View.OnClickListener, PressBackAdminListener {

    /**
     * Set in onAttach and cleared in onDetach, so confirmExit and onViewCreated need the fragment
     * to be attached.
     */
    public Activity activity;
    public ViewGroup finalContent, controlContent;
    public ProgressBar progressBar;
    /**
     * Set to 30 in both onCreateView and onViewCreated. Any positive value makes confirmExit ask
     * before leaving.
     */
    public int countdown;
    public CountdownTask countdownTimer;
    public ExtendedFloatingActionButton closeButton;
    public VideoRewadLocalAds rewardAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must be an Activity.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    // Método llamado cuando se presiona back
    @Override
    public void onBackAdminPressed() {
        confirmExit();
    }

    public void confirmExit() {
        // While the count is above zero, leaving needs confirmation, which is handled through a
        // MultiClickListener that wraps this fragment.
        if (this.countdown > 0)
            Mensaje.confirm(activity, null,
                    getString(R.string.salir_recompensa), new MultiClickListener(25, this), null);
        else {
            // The timer is cancelled and cleared before the activity finishes.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose)
            confirmExit();
        else if (v.getId() == R.id.btnInfo) {
            if (this.rewardAd.getPlataforma() == 300)
                IntentComun.intentWeb(activity, this.rewardAd.getInfo());
            else
                IntentComun.intentWeb(activity, this.rewardAd.getInfo());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_web_ads, container, false);
        this.countdown = 30;
        // The host must be a DetailActivity, otherwise this cast throws. The action bar is hidden
        // for a full-screen player.
        ActionBar supportActionBar = ((DetailActivity) activity).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.finalContent = view.findViewById(R.id.contentFinal);
        this.controlContent = view.findViewById(R.id.contentControl);
        this.progressBar = view.findViewById(R.id.progress);
        TextView labTitulo = view.findViewById(R.id.labTitulo);

        view.findViewById(R.id.btnInfo).setOnClickListener(this);

        // Inicializar los componentes
        WebView webView = view.findViewById(R.id.webView);
        webView.setWebViewClient(new MultiWebViewClient(1, this));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // The embedded players are script-driven pages, so JavaScript and DOM storage are switched
        // on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        this.closeButton = view.findViewById(R.id.btnClose);
        this.countdown = 30;
        // The close button shows loading text until other code changes it; clicks already go to
        // confirmExit.
        this.closeButton.setText(getString(R.string.cargando) + " ...");
        this.closeButton.setOnClickListener(this);

        // Without arguments or an ad there is nothing to play, so the activity finishes. The views
        // are bound already, which keeps the click handlers valid.
        if (getArguments() == null) {
            this.activity.finish();
            return;
        }
        // The parcelable is stored under this class's fully qualified name.
        this.rewardAd = getArguments().getParcelable(VideoWebAds.class.getName());
        if (this.rewardAd == null) {
            this.activity.finish();
            return;
        }
        labTitulo.setText(rewardAd.getTitulo());

        if (this.rewardAd.getPlataforma() == 300) {
            String html = SharedUtils.concat3Strings(
                    "<html><body><iframe src=\"https://www.tiktok.com/embed/", rewardAd.getVideoId(),
                    "\" width=\"100%\" height=\"100%\" frameborder=\"0\" autoplay=\"1\"  " +
                            "></iframe></body></html>");
            // Loads the inline HTML with no base URL, so the iframe source is the only address
            // that gets loaded.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            this.controlContent.setVisibility(View.GONE);
            this.finalContent.setVisibility(View.GONE);
        } else {
            // Autoplay goes with mute=1 because browsers generally allow autoplay only for muted
            // video.
            String url = "https://www.youtube.com/embed/" +
                    this.rewardAd.getVideoId() + "?autoplay=1&mute=1&controls=1";
            webView.loadUrl(url);
        }
    }
}
