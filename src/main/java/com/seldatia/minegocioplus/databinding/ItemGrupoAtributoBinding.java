/*
 * Gives typed access to the item_grupo_atributo layout, whose root is a CardView holding seven
 * TextViews. Creation runs inflate, then bind, then the private constructor. bind checks all seven
 * children before constructing, so every public field is non-null once a binding exists. getRoot
 * returns the root typed as CardView, so callers can use card methods on it without a cast.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Implements ViewBinding, so code written against that interface can obtain the root through
 * getRoot.
 */
public final class ItemGrupoAtributoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labGananciaPorcentaje;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final TextView labTotalPorcentaje;

  /**
   * Parameter order must match the argument list in bind, because all seven child parameters are
   * TextViews and a swap would bind the wrong views silently.
   */
  private ItemGrupoAtributoBinding(@NonNull CardView rootView, @NonNull TextView labAlias,
      @NonNull TextView labCantidad, @NonNull TextView labGanancia,
      @NonNull TextView labGananciaPorcentaje, @NonNull TextView labNombre,
      @NonNull TextView labTotal, @NonNull TextView labTotalPorcentaje) {
    this.rootView = rootView;
    this.labAlias = labAlias;
    this.labCantidad = labCantidad;
    this.labGanancia = labGanancia;
    this.labGananciaPorcentaje = labGananciaPorcentaje;
    this.labNombre = labNombre;
    this.labTotal = labTotal;
    this.labTotalPorcentaje = labTotalPorcentaje;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Yields a detached CardView, and the caller must add getRoot to a container.
   */
  @NonNull
  public static ItemGrupoAtributoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrupoAtributoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params; false keeps the result the inflated CardView.
    View root = inflater.inflate(R.layout.item_grupo_atributo, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its tree has every required ID.
   */
  @NonNull
  public static ItemGrupoAtributoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Seven lookups in a row, and each failure jumps past the return with id set to that view's
    // ID; for example, a missing labGananciaPorcentaje is reported even though labAlias,
    // labCantidad and labGanancia were found.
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

      id = R.id.labGananciaPorcentaje;
      TextView labGananciaPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (labGananciaPorcentaje == null) {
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

      id = R.id.labTotalPorcentaje;
      TextView labTotalPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (labTotalPorcentaje == null) {
        break missingId;
      }

      // rootView must actually be a CardView, or this cast throws ClassCastException.
      return new ItemGrupoAtributoBinding((CardView) rootView, labAlias, labCantidad, labGanancia,
          labGananciaPorcentaje, labNombre, labTotal, labTotalPorcentaje);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception with the full resource name, such as
    // "com.seldatia.minegocioplus:id/labTotal", rather than a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
