/*
 * Fills an inflated ad card from an AdLocal with a network thumbnail, a title, a summary and the
 * ad's link. A tap passes the link stored by the most recent bind to IntentComun.intentWeb. Before
 * any bind, that stored link is still null.
 */
package com.seldatia.minegocioplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.IntentComun;

import com.seldatia.minegocioplus.modelo.AdLocal;
import unnamed.PriceCalculator;
import unnamed.RequestQueueHolder;

public class AdSimpleMediumView extends LinearLayout implements View.OnClickListener {
    public final TextView titleView;
    public final TextView summaryView;
    public final NetworkImageView thumb;
    /**
     * Written only by bind and read by onClick, so it always holds the link of the ad bound last.
     */
    public String selectedUrl;

    public AdSimpleMediumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ad_simple_medium, this, true);

        thumb = findViewById(R.id.thumb);
        titleView = findViewById(R.id.labTitulo);
        summaryView = findViewById(R.id.labResumen);
        getRootView().setOnClickListener(this);
    }

    public final void bind(AdLocal adData){
        // The same drawable is used as placeholder and as error image, so a thumbnail that is
        // loading looks the same as one that failed.
        thumb.setDefaultImageResId(R.drawable.baseline_image_white_96);
        thumb.setErrorImageResId(R.drawable.baseline_image_white_96);
        // The URL comes from PriceCalculator.concatPair with a fixed base and the ad's thumb
        // value, and it loads through the image loader shared via RequestQueueHolder.
        thumb.setImageUrl(PriceCalculator.concatPair("https://ads.vendor.example/image/", adData.getThumb()), RequestQueueHolder.getInstance(getContext()).imageLoader);
        titleView.setText(adData.getTitulo());
        summaryView.setText(adData.getResumen());
        // Replaces any earlier link, so a reused view opens the ad it now shows.
        selectedUrl = adData.getLink();
    }

    @Override
    public final void onClick(View v) {
        IntentComun.intentWeb(getContext(), selectedUrl);
    }

}
