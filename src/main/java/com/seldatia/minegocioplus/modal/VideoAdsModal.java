/*
 * Plays a looping, muted YouTube video inside a WebView hosted by a dialog. show() builds an HTML
 * page that loads the YouTube IFrame Player API, fills in the player's size, loads the page into
 * the WebView and then displays the dialog. A native button in the layout calls player.unMute() in
 * the page through evaluateJavascript, which only works once the page script has created the
 * player.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class VideoAdsModal extends AlertDialog {

    private WebView webView;

    public VideoAdsModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_ads,null,false);
        webView = view.findViewById(R.id.webView);
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("traza","event js");
                // Runs asynchronously in the page; the callback only logs once a value comes back.
                webView.evaluateJavascript("player.unMute();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d("traza","result");
                    }
                });
            }
        });

        // JavaScript must be enabled for both the page script and evaluateJavascript. The wide
        // viewport together with overview mode fits the page to the view's width, and zoom is
        // turned off.
        WebSettings opts = webView.getSettings();
        opts.setLoadWithOverviewMode(true);
        opts.setUseWideViewPort(true);
        opts.setBuiltInZoomControls(false);
        opts.setSupportZoom(false);
        opts.setJavaScriptEnabled(true);
        setView(view);
    }

    @Override
    public void show() {
        // Logs 200 dp converted to pixels, e.g. 400 on a display with density 2.0.
        Log.d("traza",(int)(getContext().getResources().getDisplayMetrics().density*200)+"");

        // String.format fills the %s placeholders in order: the player height, its width and the
        // upward offset of the second video-class div. Inside the page, onPlayerReady cues the
        // playlist, each state change mutes, plays and sets looping, and sonido() toggles mute
        // from the in-page button.
        String ifrm ="<!DOCTYPE html>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <style>\n" +
                "        .video{\n" +
                "          height: %spx;\n" +
                "          width: %s;\n" +
                "        }\n" +
                "    </style>\n" +
                "  </head>\n" +
                "  <body>\n" +
                "    <!-- 1. The <iframe> (and video player) will replace this <div> tag. -->\n" +
                "    <div id=\"player\" class=\"video\"></div><div class='video' style='position:relative;top:-%spx;display:inline;'></div>\n" +
                "       <button onclick=\"sonido()\">Click me</button>\n" +
                "\n" +
                "    <script>\n" +
                "      // 2. This code loads the IFrame Player API code asynchronously.\n" +
                "      var tag = document.createElement('script');\n" +
                "\n" +
                "      tag.src = \"https://www.youtube.com/iframe_api\";\n" +
                "      var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                "\n" +
                "      // 3. This function creates an <iframe> (and YouTube player)\n" +
                "      //    after the API code downloads.\n" +
                "      var player;\n" +
                "      function onYouTubeIframeAPIReady() {\n" +
                "        player = new YT.Player('player', {\n" +
                "          playerVars: {  'loop':1 },\n" +
                "\n" +
                "          events: {\n" +
                "            'onReady': onPlayerReady,\n" +
                "            'onStateChange': onPlayerStateChange\n" +
                "          }\n" +
                "        });\n" +
                "      }\n" +
                "\n" +
                "      function onPlayerReady(event) {\n" +
                "        player.cuePlaylist('M7lc1UVf-VE');\n" +
                "      }\n" +
                "\n" +
                "      function onPlayerStateChange(event) {\n" +
                "        player.mute();\n" +
                "        player.playVideo();\n" +
                "        player.setLoop(true);\n" +
                "      }\n" +
                "      function sonido() {\n" +
                "        if(player.isMuted())\n" +
                "          player.unMute();\n" +
                "        else\n" +
                "          player.mute();\n" +
                "      }\n" +
                "    </script>\n" +
                "  </body>\n" +
                "</html>";
        // Filled with a height of 700px, a width of 100% and an offset of 704px. The page is
        // loaded into the WebView before the dialog is shown.
        webView.loadData(String.format(ifrm, "700","100%","704"),"text/html; charset=utf-8", "UTF-8");
        super.show();
    }
}
