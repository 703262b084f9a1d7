/*
 * Binds the view_video_ads layout, a LinearLayout root with a Button, three TextViews and a
 * WebView, to final public fields. inflate builds the tree and hands its root to bind. bind
 * searches for the five children in a fixed order and throws an exception naming the first missing
 * id; otherwise the private constructor stores them. Each instance wraps one tree, and its
 * references never change.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewVideoAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labResumen;

  @NonNull
  public final TextView labTitulo;

  /**
   * The binding keeps a strong reference to this WebView for as long as the binding itself stays
   * referenced.
   */
  @NonNull
  public final WebView webView;

  private ViewVideoAdsBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull TextView labInfo, @NonNull TextView labResumen, @NonNull TextView labTitulo,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btn = btn;
    this.labInfo = labInfo;
    this.labResumen = labResumen;
    this.labTitulo = labTitulo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout that bind casts, while parent,
    // when given, supplies its layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search order is btn, labInfo, labResumen, labTitulo, webView. If labResumen and
      // webView are both missing, id holds R.id.labResumen at the break, and only labResumen is
      // reported.
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labResumen;
      TextView labResumen = ViewBindings.findChildViewById(rootView, id);
      if (labResumen == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so a root of another class throws
      // ClassCastException here, after all five children were found.
      return new ViewVideoAdsBinding((LinearLayout) rootView, btn, labInfo, labResumen, labTitulo,
          webView);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
