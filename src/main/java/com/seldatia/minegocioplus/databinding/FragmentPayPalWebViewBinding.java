/*
 * Binds the fragment_pay_pal_web_view layout: a RelativeLayout root with the children lab,
 * progress and webview exposed as typed final fields. Both inflate forms route through bind. bind
 * requires all three children and throws an exception naming the first missing one. getRoot
 * returns the RelativeLayout for the caller to display.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class FragmentPayPalWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lab;

  @NonNull
  public final ProgressBar progress;

  /**
   * webview is held as a WebView, so callers can configure and load content on it directly without
   * a cast.
   */
  @NonNull
  public final WebView webview;

  private FragmentPayPalWebViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView lab,
      @NonNull ProgressBar progress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.lab = lab;
    this.progress = progress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayPalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayPalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root, which bind casts to
    // RelativeLayout. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_pal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayPalWebViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order lab, progress, webview. The id set just before each one survives
    // the break, so the exception names the first child not found.
    missingId: {
      id = R.id.lab;
      TextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This line is reached only when all three children exist. It fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentPayPalWebViewBinding((RelativeLayout) rootView, lab, progress, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
