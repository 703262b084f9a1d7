/*
 * Binds the seven views of the fragment_video_web_ads layout to typed public fields under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each id in a fixed order and either constructs the binding with every view present or
 * throws a NullPointerException naming the first id it did not find. Instances hold nothing but
 * these final references.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Reachable only through bind, so a caller holding an instance can use every field without null
 * checks.
 */
public final class FragmentVideoWebAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnClose is an ExtendedFloatingActionButton and btnInfo a Chip. The layout must declare views
   * of these types at these ids, or the typed lookup fails with a cast error.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnClose;

  @NonNull
  public final Chip btnInfo;

  @NonNull
  public final RelativeLayout contentControl;

  @NonNull
  public final LinearLayout contentFinal;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  /**
   * Stores the references without checks, relying on bind to have rejected every missing view.
   */
  private FragmentVideoWebAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton btnClose, @NonNull Chip btnInfo,
      @NonNull RelativeLayout contentControl, @NonNull LinearLayout contentFinal,
      @NonNull TextView labTitulo, @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInfo = btnInfo;
    this.contentControl = contentControl;
    this.contentFinal = contentFinal;
    this.labTitulo = labTitulo;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root is returned detached and without layout params from a
   * container.
   */
  @NonNull
  public static FragmentVideoWebAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called
   * directly.
   */
  @NonNull
  public static FragmentVideoWebAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's own root. parent only
    // shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_video_web_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these seven ids, not only one from inflate.
   */
  @NonNull
  public static FragmentVideoWebAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order runs btnClose, btnInfo, contentControl, contentFinal, labTitulo, progress,
      // webView. If progress and webView are both missing, progress is named in the error.
      id = R.id.btnClose;
      ExtendedFloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      Chip btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.contentControl;
      RelativeLayout contentControl = ViewBindings.findChildViewById(rootView, id);
      if (contentControl == null) {
        break missingId;
      }

      id = R.id.contentFinal;
      LinearLayout contentFinal = ViewBindings.findChildViewById(rootView, id);
      if (contentFinal == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentVideoWebAdsBinding((RelativeLayout) rootView, btnClose, btnInfo,
          contentControl, contentFinal, labTitulo, progress, webView);
    }
    // id still holds the failed id, which getResourceName renders as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
