/*
 * Holds typed references to the views of the item_renta_producto layout, so callers can reach its
 * buttons, containers and labels without repeated ID lookups. Callers get an instance from either
 * inflate overload, which builds the view tree and hands it to bind, or by calling bind on a tree
 * they already have. bind resolves every child by ID and constructs the object only once all
 * nineteen are found, so each public field is non-null afterwards. The root is kept private and is
 * reached through getRoot.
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

@SuppressWarnings("ALL")
public final class ItemRentaProductoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private, so outside code reaches it only through getRoot,
   * which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final ImageView btnRemove;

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
  public final TextView labTagStatus;

  @NonNull
  public final TextView labUnidad;

  @NonNull
  public final ImageView viewRefFocus;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor itself stores them without checking.
   */
  private ItemRentaProductoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnInfo,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos, @NonNull ImageView btnRemove,
      @NonNull LinearLayout contentCosto, @NonNull LinearLayout contentSubTotal,
      @NonNull LinearLayout contentTags, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labCostoInit,
      @NonNull TextView labDescuento, @NonNull TextView labNombre, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDescuento, @NonNull TextView labTagStatus, @NonNull TextView labUnidad,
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
    this.labTagStatus = labTagStatus;
    this.labUnidad = labUnidad;
    this.viewRefFocus = viewRefFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no container layout params for the root. Use
   * the three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ItemRentaProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentaProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params for that parent from
    // the XML attributes without attaching. The call then returns the layout root rather than
    // parent, and attachment, if wanted, happens just below.
    View root = inflater.inflate(R.layout.item_renta_producto, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by ID in field order and stops at the first one that is absent.
   * The labelled block sends every failed lookup to one shared error path, with id still holding
   * the ID that was not found. When all lookups succeed, the method returns from inside the block
   * and the error path is never reached.
   */
  @NonNull
  public static ItemRentaProductoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so that on a break it names the view that was missing rather
      // than the last one found.
      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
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
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.labTagStatus;
      TextView labTagStatus = ViewBindings.findChildViewById(rootView, id);
      if (labTagStatus == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.viewRefFocus;
      ImageView viewRefFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewRefFocus == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException, even when all children are present.
      return new ItemRentaProductoBinding((RelativeLayout) rootView, btnInfo, btnMas, btnMenos,
          btnRemove, contentCosto, contentSubTotal, contentTags, img, labCantidad, labClave, labCosto,
          labCostoInit, labDescuento, labNombre, labSubtotal, labTagDescuento, labTagStatus, labUnidad,
          viewRefFocus);
    }
    // Turns the numeric ID into its resource name, in the form package:type/entry. A missing
    // btnMas, for instance, yields a message ending in id/btnMas instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
