/*
 * Gives typed access to the child views of the item_compra_producto layout, so callers don't need
 * their own findViewById calls. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each of the 15 required children by ID and hands them all to
 * the private constructor, which is the only way an instance is made. The fields are set once and
 * never change, and none can be null, because bind throws rather than return a partly filled
 * object.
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

@SuppressWarnings({ "ConstantConditions", "RedundantSuppression", "FieldCanBeLocal" })
public final class ItemCompraProductoBinding implements ViewBinding {
  // This field is private and is read only through getRoot. bind fills it by casting the view it
  // was given to RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCaducidad;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final ImageView btnRemove;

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
  public final TextView labNombre;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  @NonNull
  public final ImageView viewRefFocus;

  // Only bind calls this, and only after every lookup has returned a view. So each argument is
  // non-null and comes from the same tree as rootView.
  private ItemCompraProductoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCaducidad,
      @NonNull ImageView btnInfo, @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos,
      @NonNull ImageView btnRemove, @NonNull LinearLayout contentSubTotal,
      @NonNull LinearLayout contentTags, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labNombre,
      @NonNull TextView labSubtotal, @NonNull TextView labUnidad, @NonNull ImageView viewRefFocus) {
    this.rootView = rootView;
    this.btnCaducidad = btnCaducidad;
    this.btnInfo = btnInfo;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.btnRemove = btnRemove;
    this.contentSubTotal = contentSubTotal;
    this.contentTags = contentTags;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labSubtotal = labSubtotal;
    this.labUnidad = labUnidad;
    this.viewRefFocus = viewRefFocus;
  }

  // Returns the narrowed RelativeLayout type rather than View, so callers can use layout-specific
  // methods without a cast. It is the same object that was passed to bind.
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompraProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout_ attributes.
    // The result is also not attached anywhere, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompraProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout's own root and
    // never the parent, which is what bind needs. parent only supplies layout params here, and
    // attaching happens below through addView.
    View root = inflater.inflate(R.layout.item_compra_producto, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompraProductoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup now being tried, so after a break it still names the view that
    // was missing.
    int id;
    // A null lookup breaks out past the return to the error code below. Lookups run in field order
    // and stop at the first miss. For example, if btnInfo and img are both absent, only btnInfo is
    // reported and img is never searched.
    missingId: {
      id = R.id.btnCaducidad;
      ImageView btnCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (btnCaducidad == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout. That
      // happens, for example, when bind gets the root of another layout that has all these IDs
      // under a different root type.
      return new ItemCompraProductoBinding((RelativeLayout) rootView, btnCaducidad, btnInfo,
          btnMas, btnMenos, btnRemove, contentSubTotal, contentTags, img, labCantidad, labClave,
          labCosto, labNombre, labSubtotal, labUnidad, viewRefFocus);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message says which view is missing rather than printing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
