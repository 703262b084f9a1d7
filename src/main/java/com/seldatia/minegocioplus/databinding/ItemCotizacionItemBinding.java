/*
 * Gives typed access to the nineteen child views of the item_cotizacion_item layout under a
 * RelativeLayout root: four ImageButtons, three LinearLayout containers, two ImageViews and ten
 * TextViews. Callers either inflate, which creates the tree and hands it to bind, or call bind
 * directly on a tree they inflated themselves. bind resolves IDs one at a time in declaration
 * order and builds the immutable holder only after every lookup succeeds. Otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCotizacionItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, as the ViewBinding interface requires; it is the exact
   * view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and non-null for any instance, since bind throws before
   * construction when a lookup fails.
   */
  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final LinearLayout contentCosto;

  @NonNull
  public final LinearLayout contentSubTotal;

  @NonNull
  public final LinearLayout contentTags;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labCostoInit;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagDescuento;

  @NonNull
  public final TextView labTagPrecio;

  @NonNull
  public final TextView labUnidad;

  @NonNull
  public final ImageView viewRefFocus;

  /**
   * Private, so instances only come from bind. The nineteen view arguments follow field order, and
   * swapping two of the same type, such as btnMas and btnMenos, would still compile.
   */
  private ItemCotizacionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnInfo,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos, @NonNull ImageButton btnRemove,
      @NonNull LinearLayout contentCosto, @NonNull LinearLayout contentSubTotal,
      @NonNull LinearLayout contentTags, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labCostoInit,
      @NonNull TextView labDescuento, @NonNull TextView labNombre, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDescuento, @NonNull TextView labTagPrecio, @NonNull TextView labUnidad,
      @NonNull ImageView viewRefFocus) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.btnRemove = btnRemove;
    this.contentCosto = contentCosto;
    this.contentSubTotal = contentSubTotal;
    this.contentTags = contentTags;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labCostoInit = labCostoInit;
    this.labDescuento = labDescuento;
    this.labNombre = labNombre;
    this.labSubtotal = labSubtotal;
    this.labTagDescuento = labTagDescuento;
    this.labTagPrecio = labTagPrecio;
    this.labUnidad = labUnidad;
    this.viewRefFocus = viewRefFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container LayoutParams and stays detached.
   */
  @NonNull
  public static ItemCotizacionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCotizacionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent yet still
    // returns the RelativeLayout itself rather than parent, which bind relies on.
    View root = inflater.inflate(R.layout.item_cotizacion_item, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The root must be a RelativeLayout, and
   * all nineteen IDs must appear among its descendants.
   */
  @NonNull
  public static ItemCotizacionItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Because id sits outside the labeled block, a break leaves it set to the failing ID. If
    // btnInfo and viewRefFocus were both absent, btnInfo is checked first and is the one named.
    missingId: {
      id = R.id.btnInfo;
      // The generic result is cast on assignment, so a view with this ID but another class throws
      // ClassCastException here instead of reaching the missing-view message.
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnMas;
      ImageButton btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageButton btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.contentCosto;
      LinearLayout contentCosto = ViewBindings.findChildViewById(rootView, id);
      if (contentCosto == null) {
        break missingId;
      }

      id = R.id.contentSubTotal;
      LinearLayout contentSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentSubTotal == null) {
        break missingId;
      }

      id = R.id.contentTags;
      LinearLayout contentTags = ViewBindings.findChildViewById(rootView, id);
      if (contentTags == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labCostoInit;
      TextView labCostoInit = ViewBindings.findChildViewById(rootView, id);
      if (labCostoInit == null) {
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

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagDescuento;
      TextView labTagDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labTagDescuento == null) {
        break missingId;
      }

      id = R.id.labTagPrecio;
      TextView labTagPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labTagPrecio == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.viewRefFocus;
      // Typed ImageView like img, so the view under this ID must be an ImageView or a subclass.
      ImageView viewRefFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewRefFocus == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The RelativeLayout cast throws ClassCastException if
      // rootView is some other layout root.
      return new ItemCotizacionItemBinding((RelativeLayout) rootView, btnInfo, btnMas, btnMenos,
          btnRemove, contentCosto, contentSubTotal, contentTags, img, labCantidad, labClave,
          labCosto, labCostoInit, labDescuento, labNombre, labSubtotal, labTagDescuento,
          labTagPrecio, labUnidad, viewRefFocus);
    }
    // Only reachable via break. getResourceName converts the ID to package:type/entry text, and
    // throws Resources.NotFoundException itself for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
