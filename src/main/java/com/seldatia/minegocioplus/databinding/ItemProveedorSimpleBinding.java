/*
 * Binds item_proveedor_simple, whose RelativeLayout root holds imgCorreo, imgTelefono, labEmpresa
 * and labNombre, into final non-null fields. inflate hands the new tree to bind, which looks the
 * four children up in that order and throws for the first one missing, so a partly filled binding
 * is never built.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * View binding for the layout/item_proveedor_simple.xml layout resource.
 */
public final class ItemProveedorSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCorreo;

  @NonNull
  public final ImageView imgTelefono;

  @NonNull
  public final TextView labEmpresa;

  @NonNull
  public final TextView labNombre;

  /**
   * Reachable only from bind, after all four child lookups have succeeded.
   */
  private ItemProveedorSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCorreo, @NonNull ImageView imgTelefono, @NonNull TextView labEmpresa,
      @NonNull TextView labNombre) {
    this.rootView = rootView;
    this.imgCorreo = imgCorreo;
    this.imgTelefono = imgTelefono;
    this.labEmpresa = labEmpresa;
    this.labNombre = labNombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProveedorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProveedorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root because attachToRoot is false; attaching, when asked for, is
    // done separately below.
    View root = inflater.inflate(R.layout.item_proveedor_simple, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProveedorSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.imgCorreo;
      ImageView imgCorreo = ViewBindings.findChildViewById(rootView, id);
      if (imgCorreo == null) {
        break missingId;
      }

      id = R.id.imgTelefono;
      ImageView imgTelefono = ViewBindings.findChildViewById(rootView, id);
      if (imgTelefono == null) {
        break missingId;
      }

      id = R.id.labEmpresa;
      TextView labEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (labEmpresa == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even when every child
      // was found.
      return new ItemProveedorSimpleBinding((RelativeLayout) rootView, imgCorreo, imgTelefono,
          labEmpresa, labNombre);
    }
    // If imgTelefono is missing, id was last set to R.id.imgTelefono before the break, so that
    // name is reported and labEmpresa and labNombre are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
