/*
 * Binds the ten views of the fragment_venta_credito_reporte layout to typed public fields. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each id in a fixed
 * order and either constructs the binding with every view present or throws, naming the first
 * missing id. Instances hold only final view references.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

/**
 * Instances exist only through bind, so every field is a view that bind actually found.
 */
public final class FragmentVentaCreditoReporteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contentHeader;

  @NonNull
  public final LinearLayout contentPagos;

  @NonNull
  public final GridView gridVentas;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labAddPago;

  @NonNull
  public final TextView labConfirmarPago;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labEtiqueta;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labTotal;

  /**
   * Private and free of checks: it trusts bind to pass non-null views in the same order as the
   * parameters.
   */
  private FragmentVentaCreditoReporteBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView contentHeader, @NonNull LinearLayout contentPagos,
      @NonNull GridView gridVentas, @NonNull IndicadorLoadView indicadorLoad,
      @NonNull TextView labAddPago, @NonNull TextView labConfirmarPago, @NonNull TextView labDeuda,
      @NonNull TextView labEtiqueta, @NonNull TextView labPagos, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.contentPagos = contentPagos;
    this.gridVentas = gridVentas;
    this.indicadorLoad = indicadorLoad;
    this.labAddPago = labAddPago;
    this.labConfirmarPago = labConfirmarPago;
    this.labDeuda = labDeuda;
    this.labEtiqueta = labEtiqueta;
    this.labPagos = labPagos;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. The root gets no layout params until some container
   * adds it.
   */
  @NonNull
  public static FragmentVentaCreditoReporteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentVentaCreditoReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to create layout params and returns the layout's
    // root itself. The manual addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_venta_credito_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated by other means, as long as its descendants carry these
   * ids.
   */
  @NonNull
  public static FragmentVentaCreditoReporteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run from contentHeader to labTotal. If both gridVentas and labTotal are missing,
      // the error names gridVentas because it is checked earlier.
      id = R.id.contentHeader;
      CardView contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.contentPagos;
      LinearLayout contentPagos = ViewBindings.findChildViewById(rootView, id);
      if (contentPagos == null) {
        break missingId;
      }

      id = R.id.gridVentas;
      GridView gridVentas = ViewBindings.findChildViewById(rootView, id);
      if (gridVentas == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labAddPago;
      TextView labAddPago = ViewBindings.findChildViewById(rootView, id);
      if (labAddPago == null) {
        break missingId;
      }

      id = R.id.labConfirmarPago;
      TextView labConfirmarPago = ViewBindings.findChildViewById(rootView, id);
      if (labConfirmarPago == null) {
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

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentVentaCreditoReporteBinding((RelativeLayout) rootView, contentHeader,
          contentPagos, gridVentas, indicadorLoad, labAddPago, labConfirmarPago, labDeuda,
          labEtiqueta, labPagos, labTotal);
    }
    // id still holds the value that failed, and getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
