/*
 * Gives typed access to the views of the item_venta_info layout: a CardView root, one LinearLayout
 * and ten TextViews. Both inflate overloads create the view tree and hand it to bind, and bind can
 * also be called on a view inflated elsewhere. bind finds each child by ID in a fixed order and
 * builds the object only when every child is present. The first absent ID stops it with a
 * NullPointerException naming that ID. All references are final, so one instance always describes
 * one view tree.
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

public final class ItemVentaInfoBinding implements ViewBinding {
  /**
   * Set only by bind, after it casts the root to CardView, and exposed through getRoot.
   */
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

  @NonNull
  public final TextView labIdentificador;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTotal;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ItemVentaInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull TextView labDeuda, @NonNull TextView labEtiqueta, @NonNull TextView labFecha,
      @NonNull TextView labFolio, @NonNull TextView labFormaPago,
      @NonNull TextView labIdentificador, @NonNull TextView labInfo, @NonNull TextView labPagos,
      @NonNull TextView labStatus, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.content = content;
    this.labDeuda = labDeuda;
    this.labEtiqueta = labEtiqueta;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labFormaPago = labFormaPago;
    this.labIdentificador = labIdentificador;
    this.labInfo = labInfo;
    this.labPagos = labPagos;
    this.labStatus = labStatus;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVentaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated view itself rather than the
    // parent. The parent, when given, still supplies the layout params, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.item_venta_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so breaking out of this block leaves it holding the ID
    // that was not found and skips the rest. For example, with content found and labDeuda absent,
    // id equals R.id.labDeuda below.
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

      id = R.id.labIdentificador;
      TextView labIdentificador = ViewBindings.findChildViewById(rootView, id);
      if (labIdentificador == null) {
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

      // Reached only when all eleven lookups succeed; the cast requires the root to be a CardView.
      return new ItemVentaInfoBinding((CardView) rootView, content, labDeuda, labEtiqueta, labFecha,
          labFolio, labFormaPago, labIdentificador, labInfo, labPagos, labStatus, labTotal);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
