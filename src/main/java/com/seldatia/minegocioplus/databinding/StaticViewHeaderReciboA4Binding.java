/*
 * Binds the static_view_header_recibo_a4 layout: a LinearLayout root with one required ImageView,
 * imgLogo, and four required TextViews. inflate produces the hierarchy and bind wraps it. Every
 * route to an instance passes bind's five checks, so callers can use the public fields directly
 * without null tests.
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

public final class StaticViewHeaderReciboA4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView labContacto;

  @NonNull
  public final TextView labCorreo;

  @NonNull
  public final TextView labNegocio;

  @NonNull
  public final TextView labTelefono;

  /**
   * Only bind calls this, passing the cast root and the five found children in declaration order.
   */
  private StaticViewHeaderReciboA4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLogo, @NonNull TextView labContacto, @NonNull TextView labCorreo,
      @NonNull TextView labNegocio, @NonNull TextView labTelefono) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.labContacto = labContacto;
    this.labCorreo = labCorreo;
    this.labNegocio = labNegocio;
    this.labTelefono = labTelefono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewHeaderReciboA4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewHeaderReciboA4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout's own LinearLayout root;
    // parent, if non-null, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.static_view_header_recibo_a4, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewHeaderReciboA4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.imgLogo;
      // As the first lookup, this also covers a root that is not a ViewGroup: findChildViewById
      // then returns null and imgLogo is reported missing.
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.labContacto;
      TextView labContacto = ViewBindings.findChildViewById(rootView, id);
      if (labContacto == null) {
        break missingId;
      }

      id = R.id.labCorreo;
      TextView labCorreo = ViewBindings.findChildViewById(rootView, id);
      if (labCorreo == null) {
        break missingId;
      }

      id = R.id.labNegocio;
      TextView labNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labNegocio == null) {
        break missingId;
      }

      id = R.id.labTelefono;
      TextView labTelefono = ViewBindings.findChildViewById(rootView, id);
      if (labTelefono == null) {
        break missingId;
      }

      return new StaticViewHeaderReciboA4Binding((LinearLayout) rootView, imgLogo, labContacto,
          labCorreo, labNegocio, labTelefono);
    }
    // If labCorreo alone is absent, imgLogo and labContacto pass, id stays at R.id.labCorreo, and
    // the exception text carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
