/*
 * Wraps the view_ad_simple layout in one immutable object whose fields point at its title label,
 * summary label and Volley NetworkImageView thumbnail. Both inflate overloads build the tree and
 * pass it to bind, which looks up each child, fails on the first one absent and returns the
 * binding.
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

public final class ViewAdSimpleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores this same object in the public
   * content field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView labResumen;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final NetworkImageView thumb;

  private ViewAdSimpleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView labResumen, @NonNull TextView labTitulo, @NonNull NetworkImageView thumb) {
    this.rootView = rootView;
    this.content = content;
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
  public static ViewAdSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size layout parameters for that container
    // without adding the view, so attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.view_ad_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdSimpleBinding bind(@NonNull View rootView) {
    // The root itself is cast, so content and getRoot() name the same RelativeLayout, and a root
    // of any other type throws ClassCastException before any lookup.
    RelativeLayout content = (RelativeLayout) rootView;

    // Lookups run in field order and the first missing id throws, so if labResumen is absent the
    // message names only labResumen even when thumb is missing too.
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

    return new ViewAdSimpleBinding((RelativeLayout) rootView, content, labResumen, labTitulo,
        thumb);
  }
}
