/*
 * Gives typed access to the views of the view_info_item layout: a NestedScrollView root and
 * seventeen children (four CardViews, an ImageView, five TextEditViews, six TextViews and one
 * plain View). inflate inflates the layout and hands its root to bind. bind resolves every child
 * by id in a fixed order and passes them all to the private constructor, whose final fields
 * callers then read directly. A layout missing any of the seventeen ids, or whose root is not a
 * NestedScrollView, fails inside bind.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;

public final class ViewInfoItemBinding implements ViewBinding {
  /**
   * Same view object that bind received; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView contentImg;

  @NonNull
  public final CardView contentInfo;

  @NonNull
  public final CardView contentItems;

  @NonNull
  public final CardView contentValues;

  @NonNull
  public final ImageView img;

  /**
   * TextEditView comes from the project's view package; bind assigns the lookup under labCantidad
   * to this type, so the layout must place a TextEditView or subclass there, as it must for
   * labCompra, labCompraPromedio, labReserva and labVenta.
   */
  @NonNull
  public final TextEditView labCantidad;

  @NonNull
  public final TextView labCategoria;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextEditView labCompra;

  @NonNull
  public final TextEditView labCompraPromedio;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labItems;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextEditView labReserva;

  @NonNull
  public final TextView labUnidad;

  @NonNull
  public final TextEditView labVenta;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewRef;

  /**
   * Private and called only from bind, after all seventeen lookups have returned non-null views.
   */
  private ViewInfoItemBinding(@NonNull NestedScrollView rootView, @NonNull CardView contentImg,
      @NonNull CardView contentInfo, @NonNull CardView contentItems, @NonNull CardView contentValues,
      @NonNull ImageView img, @NonNull TextEditView labCantidad, @NonNull TextView labCategoria,
      @NonNull TextView labClave, @NonNull TextEditView labCompra,
      @NonNull TextEditView labCompraPromedio, @NonNull TextView labInfo,
      @NonNull TextView labItems, @NonNull TextView labNombre, @NonNull TextEditView labReserva,
      @NonNull TextView labUnidad, @NonNull TextEditView labVenta, @NonNull View viewRef) {
    this.rootView = rootView;
    this.contentImg = contentImg;
    this.contentInfo = contentInfo;
    this.contentItems = contentItems;
    this.contentValues = contentValues;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labCategoria = labCategoria;
    this.labClave = labClave;
    this.labCompra = labCompra;
    this.labCompraPromedio = labCompraPromedio;
    this.labInfo = labInfo;
    this.labItems = labItems;
    this.labNombre = labNombre;
    this.labReserva = labReserva;
    this.labUnidad = labUnidad;
    this.labVenta = labVenta;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // expects; with true, inflate would return parent instead. parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_info_item, parent, false);
    if (attachToParent) {
      // Attaching is manual here, and the flag being true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both contentImg and labVenta
      // were absent, id would still hold contentImg's id when the block is left, and only that
      // name reaches the message.
      id = R.id.contentImg;
      CardView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.contentInfo;
      CardView contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }

      id = R.id.contentItems;
      CardView contentItems = ViewBindings.findChildViewById(rootView, id);
      if (contentItems == null) {
        break missingId;
      }

      id = R.id.contentValues;
      CardView contentValues = ViewBindings.findChildViewById(rootView, id);
      if (contentValues == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextEditView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      TextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labCompra;
      TextEditView labCompra = ViewBindings.findChildViewById(rootView, id);
      if (labCompra == null) {
        break missingId;
      }

      id = R.id.labCompraPromedio;
      TextEditView labCompraPromedio = ViewBindings.findChildViewById(rootView, id);
      if (labCompraPromedio == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labItems;
      TextView labItems = ViewBindings.findChildViewById(rootView, id);
      if (labItems == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labReserva;
      TextEditView labReserva = ViewBindings.findChildViewById(rootView, id);
      if (labReserva == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.labVenta;
      TextEditView labVenta = ViewBindings.findChildViewById(rootView, id);
      if (labVenta == null) {
        break missingId;
      }

      id = R.id.viewRef;
      // Last lookup; it has no type constraint beyond View, so it fails only when no view carries
      // this id.
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // The cast is the last check: a root of another class throws ClassCastException even though
      // every child was found.
      return new ViewInfoItemBinding((NestedScrollView) rootView, contentImg, contentInfo,
          contentItems, contentValues, img, labCantidad, labCategoria, labClave, labCompra,
          labCompraPromedio, labInfo, labItems, labNombre, labReserva, labUnidad, labVenta,
          viewRef);
    }
    // Converts id into its resource name so the exception identifies the missing view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
