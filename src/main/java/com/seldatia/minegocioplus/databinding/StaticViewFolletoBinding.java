/*
 * Binds the static_view_folleto layout: a LinearLayout root with two required ImageViews, image
 * and logo, and four required TextViews. inflate creates the hierarchy and passes it to bind,
 * while bind alone can wrap a hierarchy inflated by other means. In both cases all six children
 * must be found before the private constructor runs, so no field is ever null.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewFolletoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labNegocio;

  @NonNull
  public final TextView labPie;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final ImageView logo;

  private StaticViewFolletoBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView labInfo, @NonNull TextView labNegocio, @NonNull TextView labPie,
      @NonNull TextView labTitulo, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.image = image;
    this.labInfo = labInfo;
    this.labNegocio = labNegocio;
    this.labPie = labPie;
    this.labTitulo = labTitulo;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewFolletoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so the caller has to add the returned root to a
    // container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewFolletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.static_view_folleto, parent, false);
    if (attachToParent) {
      // The manual addView replaces the inflater's own attaching, which would make inflate return
      // parent instead of the layout root that bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewFolletoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNegocio;
      TextView labNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labNegocio == null) {
        break missingId;
      }

      id = R.id.labPie;
      TextView labPie = ViewBindings.findChildViewById(rootView, id);
      if (labPie == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. image and logo are both
      // ImageViews, so swapping them would still compile.
      return new StaticViewFolletoBinding((LinearLayout) rootView, image, labInfo, labNegocio,
          labPie, labTitulo, logo);
    }
    // Reached only through a break, so id names the lookup that failed. getResourceName turns that
    // integer into a readable package:id/name string, such as one ending in id/labPie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
