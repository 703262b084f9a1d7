/*
 * Binds the item_compra_info layout, whose root is a CardView, into one object with eleven typed
 * references: a LinearLayout named content and ten TextViews. Both inflate methods end in bind,
 * which looks up each child by id. If any child is missing, bind throws a NullPointerException
 * naming the first missing id, so every field of a built binding is set.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCompraInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labEtiqueta;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labFormaPago;

  /**
   * In this layout labInfo is bound as a plain TextView, while the header binding binds the same
   * id as TextEditView. Each binding casts against its own layout.
   */
  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labProveedor;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTotal;

  private ItemCompraInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull TextView labDeuda, @NonNull TextView labEtiqueta, @NonNull TextView labFecha,
      @NonNull TextView labFolio, @NonNull TextView labFormaPago, @NonNull TextView labInfo,
      @NonNull TextView labPagos, @NonNull TextView labProveedor, @NonNull TextView labStatus,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.content = content;
    this.labDeuda = labDeuda;
    this.labEtiqueta = labEtiqueta;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labFormaPago = labFormaPago;
    this.labInfo = labInfo;
    this.labPagos = labPagos;
    this.labProveedor = labProveedor;
    this.labStatus = labStatus;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CardView root for bind. Attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_compra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompraInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Same labeled-block pattern: id holds the id of the lookup in progress, so a break leaves it
    // naming the missing view for the message below.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.labDeuda;
      TextView labDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labDeuda == null) {
        break missingId;
      }

      id = R.id.labEtiqueta;
      TextView labEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (labEtiqueta == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFolio;
      TextView labFolio = ViewBindings.findChildViewById(rootView, id);
      if (labFolio == null) {
        break missingId;
      }

      id = R.id.labFormaPago;
      TextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labProveedor;
      TextView labProveedor = ViewBindings.findChildViewById(rootView, id);
      if (labProveedor == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the passed root to be a
      // CardView and throws ClassCastException otherwise.
      return new ItemCompraInfoBinding((CardView) rootView, content, labDeuda, labEtiqueta,
          labFecha, labFolio, labFormaPago, labInfo, labPagos, labProveedor, labStatus, labTotal);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
