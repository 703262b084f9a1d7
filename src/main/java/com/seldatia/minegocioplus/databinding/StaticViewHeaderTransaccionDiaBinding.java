/*
 * Binds the static_view_header_transaccion_dia layout, whose root LinearLayout carries fifteen
 * TextViews that become public final fields. inflate creates the tree and, if asked, adds it to a
 * parent, then hands it to bind; bind can also be called directly on a tree inflated elsewhere.
 * bind searches the tree once per ID, in the same order as the fields are declared. It builds the
 * binding only after all fifteen lookups succeed, so a caller never receives a partly filled
 * object. A failed lookup ends the search at once and raises an exception naming that ID.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewHeaderTransaccionDiaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labBalance;

  @NonNull
  public final TextView labCompraPagado;

  @NonNull
  public final TextView labCompraPagos;

  @NonNull
  public final TextView labEgresos;

  @NonNull
  public final TextView labGastoPagado;

  @NonNull
  public final TextView labGastoPagos;

  @NonNull
  public final TextView labGastoPrestamo;

  @NonNull
  public final TextView labIngresoPagado;

  @NonNull
  public final TextView labIngresoPagos;

  @NonNull
  public final TextView labIngresoPrestamo;

  @NonNull
  public final TextView labIngresos;

  @NonNull
  public final TextView labIngresosRentas;

  @NonNull
  public final TextView labSalario;

  @NonNull
  public final TextView labVentasPagado;

  @NonNull
  public final TextView labVentasPagos;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked that
   * none of the fifteen view arguments is null.
   */
  private StaticViewHeaderTransaccionDiaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labBalance, @NonNull TextView labCompraPagado,
      @NonNull TextView labCompraPagos, @NonNull TextView labEgresos,
      @NonNull TextView labGastoPagado, @NonNull TextView labGastoPagos,
      @NonNull TextView labGastoPrestamo, @NonNull TextView labIngresoPagado,
      @NonNull TextView labIngresoPagos, @NonNull TextView labIngresoPrestamo,
      @NonNull TextView labIngresos, @NonNull TextView labIngresosRentas,
      @NonNull TextView labSalario, @NonNull TextView labVentasPagado,
      @NonNull TextView labVentasPagos) {
    this.rootView = rootView;
    this.labBalance = labBalance;
    this.labCompraPagado = labCompraPagado;
    this.labCompraPagos = labCompraPagos;
    this.labEgresos = labEgresos;
    this.labGastoPagado = labGastoPagado;
    this.labGastoPagos = labGastoPagos;
    this.labGastoPrestamo = labGastoPrestamo;
    this.labIngresoPagado = labIngresoPagado;
    this.labIngresoPagos = labIngresoPagos;
    this.labIngresoPrestamo = labIngresoPrestamo;
    this.labIngresos = labIngresos;
    this.labIngresosRentas = labIngresosRentas;
    this.labSalario = labSalario;
    this.labVentasPagado = labVentasPagado;
    this.labVentasPagos = labVentasPagos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewHeaderTransaccionDiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container. A caller that adds it to a ViewGroup later gets whatever default LayoutParams
    // that group generates.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewHeaderTransaccionDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach: with true it would return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.static_view_header_transaccion_dia, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewHeaderTransaccionDiaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // Lookup searches rootView's children, so an ID on rootView itself is not matched. If
      // rootView is not a ViewGroup, every lookup returns null and labBalance is the ID reported.
      id = R.id.labBalance;
      TextView labBalance = ViewBindings.findChildViewById(rootView, id);
      if (labBalance == null) {
        break missingId;
      }

      id = R.id.labCompraPagado;
      TextView labCompraPagado = ViewBindings.findChildViewById(rootView, id);
      if (labCompraPagado == null) {
        break missingId;
      }

      id = R.id.labCompraPagos;
      TextView labCompraPagos = ViewBindings.findChildViewById(rootView, id);
      if (labCompraPagos == null) {
        break missingId;
      }

      id = R.id.labEgresos;
      TextView labEgresos = ViewBindings.findChildViewById(rootView, id);
      if (labEgresos == null) {
        break missingId;
      }

      id = R.id.labGastoPagado;
      TextView labGastoPagado = ViewBindings.findChildViewById(rootView, id);
      if (labGastoPagado == null) {
        break missingId;
      }

      id = R.id.labGastoPagos;
      TextView labGastoPagos = ViewBindings.findChildViewById(rootView, id);
      if (labGastoPagos == null) {
        break missingId;
      }

      id = R.id.labGastoPrestamo;
      TextView labGastoPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labGastoPrestamo == null) {
        break missingId;
      }

      id = R.id.labIngresoPagado;
      TextView labIngresoPagado = ViewBindings.findChildViewById(rootView, id);
      if (labIngresoPagado == null) {
        break missingId;
      }

      id = R.id.labIngresoPagos;
      TextView labIngresoPagos = ViewBindings.findChildViewById(rootView, id);
      if (labIngresoPagos == null) {
        break missingId;
      }

      id = R.id.labIngresoPrestamo;
      TextView labIngresoPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labIngresoPrestamo == null) {
        break missingId;
      }

      id = R.id.labIngresos;
      TextView labIngresos = ViewBindings.findChildViewById(rootView, id);
      if (labIngresos == null) {
        break missingId;
      }

      id = R.id.labIngresosRentas;
      TextView labIngresosRentas = ViewBindings.findChildViewById(rootView, id);
      if (labIngresosRentas == null) {
        break missingId;
      }

      id = R.id.labSalario;
      TextView labSalario = ViewBindings.findChildViewById(rootView, id);
      if (labSalario == null) {
        break missingId;
      }

      id = R.id.labVentasPagado;
      TextView labVentasPagado = ViewBindings.findChildViewById(rootView, id);
      if (labVentasPagado == null) {
        break missingId;
      }

      id = R.id.labVentasPagos;
      TextView labVentasPagos = ViewBindings.findChildViewById(rootView, id);
      if (labVentasPagos == null) {
        break missingId;
      }

      // Every local here has passed its null check; the cast still needs rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new StaticViewHeaderTransaccionDiaBinding((LinearLayout) rootView, labBalance,
          labCompraPagado, labCompraPagos, labEgresos, labGastoPagado, labGastoPagos,
          labGastoPrestamo, labIngresoPagado, labIngresoPagos, labIngresoPrestamo, labIngresos,
          labIngresosRentas, labSalario, labVentasPagado, labVentasPagos);
    }
    // id still holds the ID whose lookup failed. For example, if the tree lacks labSalario but has
    // the twelve views checked before it, the message names id/labSalario and the two labVentas
    // lookups are skipped. getResourceName turns the number into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
