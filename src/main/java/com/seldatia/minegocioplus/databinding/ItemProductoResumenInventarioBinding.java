/*
 * Binds item_producto_resumen_inventario, a CardView root holding a LinearLayout, an ImageView,
 * eleven TextViews and viewRef, into fifteen final fields counting the root. inflate creates the
 * tree and passes it to bind, which resolves the fourteen children by ID in the order they are
 * declared and returns a binding only when all fourteen are present. Any absent child stops the
 * search and raises a NullPointerException naming that ID, so a binding that exists has every
 * field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * View binding for the layout/item_producto_resumen_inventario.xml layout resource.
 */
public final class ItemProductoResumenInventarioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labInversion;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTagCantidad;

  @NonNull
  public final TextView labTagGanancia;

  @NonNull
  public final TextView labTagInversion;

  @NonNull
  public final TextView labTagVentas;

  @NonNull
  public final TextView labUnidad;

  @NonNull
  public final TextView labVenta;

  /**
   * Typed as plain View, so its lookup succeeds for any view class carrying this ID.
   */
  @NonNull
  public final View viewRef;

  /**
   * Private, so the fifteen references can only come from bind after every child lookup has
   * returned non-null.
   */
  private ItemProductoResumenInventarioBinding(@NonNull CardView rootView,
      @NonNull LinearLayout content, @NonNull ImageView imgProducto, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labGanancia, @NonNull TextView labInversion,
      @NonNull TextView labNombre, @NonNull TextView labTagCantidad,
      @NonNull TextView labTagGanancia, @NonNull TextView labTagInversion,
      @NonNull TextView labTagVentas, @NonNull TextView labUnidad, @NonNull TextView labVenta,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.content = content;
    this.imgProducto = imgProducto;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labGanancia = labGanancia;
    this.labInversion = labInversion;
    this.labNombre = labNombre;
    this.labTagCantidad = labTagCantidad;
    this.labTagGanancia = labTagGanancia;
    this.labTagInversion = labTagInversion;
    this.labTagVentas = labTagVentas;
    this.labUnidad = labUnidad;
    this.labVenta = labVenta;
    this.viewRef = viewRef;
  }

  /**
   * Narrows ViewBinding.getRoot from View to CardView; the value is the view passed to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductoResumenInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductoResumenInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the card root itself rather than the parent, which
    // bind relies on for its cast.
    View root = inflater.inflate(R.layout.item_producto_resumen_inventario, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductoResumenInventarioBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.content;
      // The LinearLayout variable type adds a cast, so an ID match of a different class throws
      // ClassCastException instead of breaking to the missing-ID path.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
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

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labInversion;
      TextView labInversion = ViewBindings.findChildViewById(rootView, id);
      if (labInversion == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      // The labTag lookups follow the same pattern; their position in the sequence only decides
      // which ID is reported when several are missing.
      id = R.id.labTagCantidad;
      TextView labTagCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidad == null) {
        break missingId;
      }

      id = R.id.labTagGanancia;
      TextView labTagGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labTagGanancia == null) {
        break missingId;
      }

      id = R.id.labTagInversion;
      TextView labTagInversion = ViewBindings.findChildViewById(rootView, id);
      if (labTagInversion == null) {
        break missingId;
      }

      id = R.id.labTagVentas;
      TextView labTagVentas = ViewBindings.findChildViewById(rootView, id);
      if (labTagVentas == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.labVenta;
      TextView labVenta = ViewBindings.findChildViewById(rootView, id);
      if (labVenta == null) {
        break missingId;
      }

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // All fourteen children are confirmed here; the cast still requires rootView itself to be a
      // CardView.
      return new ItemProductoResumenInventarioBinding((CardView) rootView, content, imgProducto,
          labCantidad, labClave, labGanancia, labInversion, labNombre, labTagCantidad,
          labTagGanancia, labTagInversion, labTagVentas, labUnidad, labVenta, viewRef);
    }
    // Reached only by a break, with id holding the first failed lookup; if both labGanancia and
    // labVenta were absent, labGanancia is tried earlier, so the message names it and labVenta is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
