/*
 * Wraps the view_ad_simple_medium layout in one immutable object that exposes the title label,
 * summary label and Volley NetworkImageView thumbnail. inflate builds the tree and passes it to
 * bind, which checks each child in turn and throws on the first absent one; unlike the simple
 * variant, the root is exposed only through getRoot.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.seldatia.minegocioplus.R;

public final class ViewAdSimpleMediumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labResumen;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final NetworkImageView thumb;

  private ViewAdSimpleMediumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labResumen, @NonNull TextView labTitulo, @NonNull NetworkImageView thumb) {
    this.rootView = rootView;
    this.labResumen = labResumen;
    this.labTitulo = labTitulo;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdSimpleMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdSimpleMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; the view is added by hand below, which fails
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_ad_simple_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdSimpleMediumBinding bind(@NonNull View rootView) {
    // Checks go labResumen, labTitulo, thumb; the first null stops bind, so later views are never
    // looked up.
    TextView labResumen = ViewBindings.findChildViewById(rootView, R.id.labResumen);
    if (labResumen == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.labResumen)));
    }
    TextView labTitulo = ViewBindings.findChildViewById(rootView, R.id.labTitulo);
    if (labTitulo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.labTitulo)));
    }
    NetworkImageView thumb = ViewBindings.findChildViewById(rootView, R.id.thumb);
    if (thumb == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.thumb)));
    }

    // The RelativeLayout cast happens only after all three children are found, so a wrong root
    // type still passes the lookups and then throws ClassCastException.
    return new ViewAdSimpleMediumBinding((RelativeLayout) rootView, labResumen, labTitulo, thumb);
  }
}
