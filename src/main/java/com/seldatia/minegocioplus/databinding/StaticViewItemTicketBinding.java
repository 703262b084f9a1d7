/*
 * Wraps the root LinearLayout of the static_view_item_ticket layout with references to eleven
 * children: two LinearLayouts, eight TextViews and one plain View. inflate builds the tree and
 * passes it to bind. bind resolves each id in field order and throws NullPointerException naming
 * the first absent one; otherwise it calls the private constructor. Because only bind constructs
 * instances, every final field holds a non-null view from the same tree as rootView.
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

public final class StaticViewItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so its absence is reported before any other.
   */
  @NonNull
  public final LinearLayout contentDescuento;

  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labPrecioInicial;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  /**
   * Typed as View, so the child with this id may be any view class without failing bind.
   */
  @NonNull
  public final View view;

  private StaticViewItemTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentDescuento, @NonNull LinearLayout contentItem,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labDescuento,
      @NonNull TextView labNombre, @NonNull TextView labPrecio, @NonNull TextView labPrecioInicial,
      @NonNull TextView labSubtotal, @NonNull TextView labUnidad, @NonNull View view) {
    this.rootView = rootView;
    this.contentDescuento = contentDescuento;
    this.contentItem = contentItem;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labDescuento = labDescuento;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labPrecioInicial = labPrecioInicial;
    this.labSubtotal = labSubtotal;
    this.labUnidad = labUnidad;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment; the root is built without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the return value stays this layout's LinearLayout;
    // attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.static_view_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTicketBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and is reported by its id.
    int id;
    // Eleven lookups each store their id before searching; if contentDescuento and contentItem are
    // found but labCantidad is not, id equals R.id.labCantidad at the break and the remaining
    // eight are skipped.
    missingId: {
      id = R.id.contentDescuento;
      LinearLayout contentDescuento = ViewBindings.findChildViewById(rootView, id);
      if (contentDescuento == null) {
        break missingId;
      }

      id = R.id.contentItem;
      LinearLayout contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labDescuento;
      TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labDescuento == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      id = R.id.labPrecioInicial;
      TextView labPrecioInicial = ViewBindings.findChildViewById(rootView, id);
      if (labPrecioInicial == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // The last check before construction; whatever class the child found here has, it passes.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven children are present; the cast needs a LinearLayout root,
      // else it throws ClassCastException.
      return new StaticViewItemTicketBinding((LinearLayout) rootView, contentDescuento, contentItem,
          labCantidad, labClave, labDescuento, labNombre, labPrecio, labPrecioInicial, labSubtotal,
          labUnidad, view);
    }
    // The name comes from the root's resources, so it reads like package:id/view when only the
    // last child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
