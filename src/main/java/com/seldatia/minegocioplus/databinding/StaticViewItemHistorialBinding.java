/*
 * Wraps the root LinearLayout of the static_view_item_historial layout and holds direct references
 * to its four TextView children, so callers read and write them without repeated lookups. Both
 * inflate overloads build the view tree and hand it to bind, which resolves each child by id and
 * is the only path that calls the private constructor. bind can also be called alone on a view
 * inflated elsewhere. Any instance therefore has every field set; otherwise no instance is
 * created.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewItemHistorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTotal;

  private StaticViewItemHistorialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labGanancia, @NonNull TextView labNombre,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labGanancia = labGanancia;
    this.labNombre = labNombre;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemHistorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemHistorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.static_view_item_historial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemHistorialBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and is reported by its id.
    int id;
    // Children are looked up in declaration order and id keeps the last one tried, so after a
    // break it names the missing one; for example, if labCantidad is found but labGanancia is
    // absent, the error names labGanancia.
    missingId: {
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

      return new StaticViewItemHistorialBinding((LinearLayout) rootView, labCantidad, labGanancia,
          labNombre, labTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
