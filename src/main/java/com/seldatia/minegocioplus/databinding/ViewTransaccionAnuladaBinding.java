/*
 * Binds the view_transaccion_anulada layout, a NestedScrollView holding one ImageView and eight
 * TextViews, to final public fields. inflate creates the tree and passes its root to bind. bind
 * searches for the nine children in a fixed order, stops at the first one that is absent and
 * throws an exception naming its resource id; otherwise it builds the instance through the private
 * constructor. Fields are set once, so each inflated tree needs its own binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewTransaccionAnuladaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only child that is not a TextView. Because bind's cast is inferred from this type, the
   * view at this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnPdf;

  @NonNull
  public final TextView labEntidad;

  @NonNull
  public final TextView labEtiqueta;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTotal;

  private ViewTransaccionAnuladaBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnPdf, @NonNull TextView labEntidad, @NonNull TextView labEtiqueta,
      @NonNull TextView labFecha, @NonNull TextView labFolio, @NonNull TextView labFormaPago,
      @NonNull TextView labInfo, @NonNull TextView labStatus, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.btnPdf = btnPdf;
    this.labEntidad = labEntidad;
    this.labEtiqueta = labEtiqueta;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labFormaPago = labFormaPago;
    this.labInfo = labInfo;
    this.labStatus = labStatus;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransaccionAnuladaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransaccionAnuladaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params from parent while
    // still returning the NestedScrollView that bind casts.
    View root = inflater.inflate(R.layout.view_transaccion_anulada, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransaccionAnuladaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides what is reported. If labFecha and labTotal are both absent, btnPdf,
      // labEntidad and labEtiqueta are found, the labFecha lookup returns null, id still holds
      // R.id.labFecha, and the message names labFecha; labTotal is never searched.
      id = R.id.btnPdf;
      ImageView btnPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      id = R.id.labEntidad;
      TextView labEntidad = ViewBindings.findChildViewById(rootView, id);
      if (labEntidad == null) {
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

      // The cast to NestedScrollView is unchecked, so a root of another class fails here with
      // ClassCastException even after all nine children were found.
      return new ViewTransaccionAnuladaBinding((NestedScrollView) rootView, btnPdf, labEntidad,
          labEtiqueta, labFecha, labFolio, labFormaPago, labInfo, labStatus, labTotal);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped the search,
    // and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
