/*
 * Exposes the item_cupon layout's CardView root and five TextViews as final typed fields. inflate
 * builds the tree and defers to bind. bind checks the five IDs in order and throws
 * NullPointerException naming the first absent one, so it never returns a partial holder.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCuponBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labCupon;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labReferencia;

  @NonNull
  public final TextView labStatus;

  /**
   * Private, so bind is the sole caller and every argument is already non-null. All five views are
   * TextViews, so only argument order ties each to its field.
   */
  private ItemCuponBinding(@NonNull CardView rootView, @NonNull TextView labCupon,
      @NonNull TextView labDescuento, @NonNull TextView labFecha, @NonNull TextView labReferencia,
      @NonNull TextView labStatus) {
    this.rootView = rootView;
    this.labCupon = labCupon;
    this.labDescuento = labDescuento;
    this.labFecha = labFecha;
    this.labReferencia = labReferencia;
    this.labStatus = labStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView root itself, which bind needs.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_cupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuponBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id lives outside the labeled block so that a break keeps the failing ID. If labCupon and
    // labStatus were both missing, labCupon would be named since it is checked first.
    missingId: {
      id = R.id.labCupon;
      TextView labCupon = ViewBindings.findChildViewById(rootView, id);
      if (labCupon == null) {
        break missingId;
      }

      id = R.id.labDescuento;
      TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labDescuento == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labReferencia;
      TextView labReferencia = ViewBindings.findChildViewById(rootView, id);
      if (labReferencia == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException when rootView has another type.
      return new ItemCuponBinding((CardView) rootView, labCupon, labDescuento, labFecha,
          labReferencia, labStatus);
    }
    // The resource name in package:type/entry form makes the message readable. An ID unknown to
    // these resources throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
