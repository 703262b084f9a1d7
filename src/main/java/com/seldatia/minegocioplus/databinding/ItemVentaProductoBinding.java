/*
 * Binds the item_venta_producto layout, whose RelativeLayout root contains nineteen looked-up
 * children: four ImageViews, two ImageButtons, three LinearLayouts and ten TextViews. inflate
 * creates the tree without attaching it, optionally adds it to a parent, then delegates to bind.
 * bind resolves each child by ID in declaration order, stops at the first one not found and throws
 * a NullPointerException carrying that ID's resource name. Only a fully resolved tree yields an
 * instance, and the constructor stores the references unchanged in final fields.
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

public final class ItemVentaProductoBinding implements ViewBinding {
  /**
   * The root is not searched for by ID; bind casts the view it receives to RelativeLayout and
   * stores it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the layout element may be an ImageView or any subclass such as
   * ImageButton. A view of an unrelated class under this ID fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final ImageView btnInfo;

  /**
   * btnMas and btnMenos are the two children typed as ImageButton, so the layout must use
   * ImageButton or a subclass for both.
   */
  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final ImageView btnRemove;

  /**
   * contentCosto, contentSubTotal and contentTags are the three LinearLayout children. They are
   * looked up right after the four button views, so a missing one is reported before any TextView.
   */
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

  /**
   * Last child in lookup order, so it is reported missing only when every other child was found.
   */
  @NonNull
  public final ImageView viewRefFocus;

  /**
   * Takes the twenty views in the same order bind finds them. Adding a child means updating the
   * field list, this signature, the lookup sequence and the constructor call together.
   */
  private ItemVentaProductoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnInfo,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos, @NonNull ImageView btnRemove,
      @NonNull LinearLayout contentCosto, @NonNull LinearLayout contentSubTotal,
      @NonNull LinearLayout contentTags, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labCostoInit,
      @NonNull TextView labDescuento, @NonNull TextView labNombre, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDescuento, @NonNull TextView labTagStatus,
      @NonNull TextView labUnidad, @NonNull ImageView viewRefFocus) {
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

  @NonNull
  public static ItemVentaProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached here, so the return value is the layout's own root. When
    // parent is non-null it only provides layout params.
    View root = inflater.inflate(R.layout.item_venta_producto, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaProductoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each child's ID is stored in id before its lookup. A null result breaks to the error path
    // with id still naming that child, and no later lookups run. For example, if btnInfo through
    // contentTags are found but img is not, the exception names R.id.img.
    missingId: {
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

      // Reached only after all nineteen lookups returned views. The RelativeLayout cast is the
      // last check and applies to the root given to bind.
      return new ItemVentaProductoBinding((RelativeLayout) rootView, btnInfo, btnMas, btnMenos,
          btnRemove, contentCosto, contentSubTotal, contentTags, img, labCantidad, labClave,
          labCosto, labCostoInit, labDescuento, labNombre, labSubtotal, labTagDescuento,
          labTagStatus, labUnidad, viewRefFocus);
    }
    // getResourceName converts the integer ID into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
