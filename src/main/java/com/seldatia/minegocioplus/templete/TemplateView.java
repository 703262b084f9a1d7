package com.seldatia.minegocioplus.templete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.seldatia.minegocioplus.databinding.GntSmallTemplateViewBinding;

/**
 * Native ad template: inflates gnt_small_template_view into itself and shows there the headline,
 * body and call to action of the ad it is given.
 */
public class TemplateView extends FrameLayout {
    private final GntSmallTemplateViewBinding binding;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = GntSmallTemplateViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // The default style, the only one the app builds, keeps the layout's own look.
    }

    public void setNativeAd(NativeAd nativeAd) {
        binding.primary.setText(nativeAd.getHeadline());
        binding.secondary.setText(nativeAd.getBody());
        binding.cta.setText(nativeAd.getCallToAction());
    }
}
