/*
 * Binds the item_grupo_atributo_2 layout: it inflates a FrameLayout root, or accepts one, and
 * resolves five TextViews inside it by ID. The inflate overloads delegate to bind, the only place
 * a binding is constructed. If a child is absent, bind fails with a NullPointerException naming
 * the first one missing instead of returning a partly filled object.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemGrupoAtributo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTotal;

  /**
   * Argument order must match the call in bind, since all five child parameters share the TextView
   * type and a swap would still compile.
   */
  private ItemGrupoAtributo2Binding(@NonNull FrameLayout rootView, @NonNull TextView labAlias,
      @NonNull TextView labCantidad, @NonNull TextView labGanancia, @NonNull TextView labNombre,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labAlias = labAlias;
    this.labCantidad = labCantidad;
    this.labGanancia = labGanancia;
    this.labNombre = labNombre;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ItemGrupoAtributo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrupoAtributo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned view is always the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_grupo_atributo_2, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrupoAtributo2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in field order, starting with labAlias; if both labAlias and labTotal are
    // absent, only labAlias is reported.
    missingId: {
      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ItemGrupoAtributo2Binding((FrameLayout) rootView, labAlias, labCantidad,
          labGanancia, labNombre, labTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
