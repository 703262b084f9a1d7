/*
 * Binds the children of the item_renta_info layout, whose root is a CardView, to typed, final
 * fields. Both inflate overloads go through the three-argument form and then bind. bind looks up
 * eight child ids in order and builds the holder only when all are found; otherwise it throws,
 * naming the first missing id.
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

public final class ItemRentaInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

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
  public final TextView labStatus;

  @NonNull
  public final TextView labTotal;

  private ItemRentaInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull TextView labFecha, @NonNull TextView labFolio, @NonNull TextView labFormaPago,
      @NonNull TextView labIdentificador, @NonNull TextView labInfo, @NonNull TextView labStatus,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.content = content;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labFormaPago = labFormaPago;
    this.labIdentificador = labIdentificador;
    this.labInfo = labInfo;
    this.labStatus = labStatus;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_renta_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentaInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so a break leaves it naming the missing view; the checks run in
    // field order, so with content and labTotal both absent the message names content.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // Only reached when all eight lookups succeeded.
      return new ItemRentaInfoBinding((CardView) rootView, content, labFecha, labFolio,
          labFormaPago, labIdentificador, labInfo, labStatus, labTotal);
    }
    // Turns the remaining id into its resource name for the exception, so no partially bound card
    // is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
