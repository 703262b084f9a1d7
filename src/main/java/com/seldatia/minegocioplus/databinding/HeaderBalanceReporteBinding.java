/*
 * Holds typed references to the views of the header_balance_reporte layout: a LineChart, a Spinner
 * with its FrameLayout container, a HorizontalScrollView with an ImageButton, and a set of paired
 * labTag and lab text views. The one-argument inflate delegates to the three-argument form with no
 * parent. That form always inflates detached and adds the root to parent itself only when asked.
 * bind then resolves eighteen child ids in field order and casts the root to FrameLayout, so the
 * layout's root must be of that class.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.github.mikephil.charting.charts.LineChart;

public final class HeaderBalanceReporteBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class before constructing the
   * binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnScrollResumen;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final FrameLayout contentSpinner;

  @NonNull
  public final TextView labBalance;

  @NonNull
  public final TextView labBalanceTotal;

  @NonNull
  public final TextView labEgresosTotal;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labIngresosTotal;

  @NonNull
  public final TextView labSaldoAnterior;

  @NonNull
  public final TextView labSaldoPosterior;

  @NonNull
  public final TextView labTagBalance;

  @NonNull
  public final TextView labTagBalanceTotal;

  @NonNull
  public final TextView labTagEgresos;

  @NonNull
  public final TextView labTagIngreso;

  @NonNull
  public final TextView labTagSaldoAnterior;

  @NonNull
  public final TextView labTagSaldoPosterior;

  @NonNull
  public final HorizontalScrollView scrollResumen;

  @NonNull
  public final Spinner spinner;

  private HeaderBalanceReporteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnScrollResumen, @NonNull LineChart chart,
      @NonNull FrameLayout contentSpinner, @NonNull TextView labBalance,
      @NonNull TextView labBalanceTotal, @NonNull TextView labEgresosTotal,
      @NonNull TextView labFecha, @NonNull TextView labIngresosTotal,
      @NonNull TextView labSaldoAnterior, @NonNull TextView labSaldoPosterior,
      @NonNull TextView labTagBalance, @NonNull TextView labTagBalanceTotal,
      @NonNull TextView labTagEgresos, @NonNull TextView labTagIngreso,
      @NonNull TextView labTagSaldoAnterior, @NonNull TextView labTagSaldoPosterior,
      @NonNull HorizontalScrollView scrollResumen, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnScrollResumen = btnScrollResumen;
    this.chart = chart;
    this.contentSpinner = contentSpinner;
    this.labBalance = labBalance;
    this.labBalanceTotal = labBalanceTotal;
    this.labEgresosTotal = labEgresosTotal;
    this.labFecha = labFecha;
    this.labIngresosTotal = labIngresosTotal;
    this.labSaldoAnterior = labSaldoAnterior;
    this.labSaldoPosterior = labSaldoPosterior;
    this.labTagBalance = labTagBalance;
    this.labTagBalanceTotal = labTagBalanceTotal;
    this.labTagEgresos = labTagEgresos;
    this.labTagIngreso = labTagIngreso;
    this.labTagSaldoAnterior = labTagSaldoAnterior;
    this.labTagSaldoPosterior = labTagSaldoPosterior;
    this.scrollResumen = scrollResumen;
    this.spinner = spinner;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use frame-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBalanceReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from a container. Passing false
    // keeps the three-argument form from calling addView on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBalanceReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the attach flag makes the inflater return the layout's own root rather than
    // parent. When parent is present, it still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.header_balance_reporte, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so adding root to parent first does not change which views it
    // finds.
    return bind(root);
  }

  @NonNull
  public static HeaderBalanceReporteBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and each failure breaks out of this block. If several views are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.btnScrollResumen;
      ImageButton btnScrollResumen = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollResumen == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but of another class throws ClassCastException here instead of taking the null path.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.contentSpinner;
      FrameLayout contentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentSpinner == null) {
        break missingId;
      }

      id = R.id.labBalance;
      TextView labBalance = ViewBindings.findChildViewById(rootView, id);
      if (labBalance == null) {
        break missingId;
      }

      id = R.id.labBalanceTotal;
      TextView labBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (labBalanceTotal == null) {
        break missingId;
      }

      id = R.id.labEgresosTotal;
      TextView labEgresosTotal = ViewBindings.findChildViewById(rootView, id);
      if (labEgresosTotal == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labIngresosTotal;
      TextView labIngresosTotal = ViewBindings.findChildViewById(rootView, id);
      if (labIngresosTotal == null) {
        break missingId;
      }

      id = R.id.labSaldoAnterior;
      TextView labSaldoAnterior = ViewBindings.findChildViewById(rootView, id);
      if (labSaldoAnterior == null) {
        break missingId;
      }

      id = R.id.labSaldoPosterior;
      TextView labSaldoPosterior = ViewBindings.findChildViewById(rootView, id);
      if (labSaldoPosterior == null) {
        break missingId;
      }

      id = R.id.labTagBalance;
      TextView labTagBalance = ViewBindings.findChildViewById(rootView, id);
      if (labTagBalance == null) {
        break missingId;
      }

      id = R.id.labTagBalanceTotal;
      TextView labTagBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagBalanceTotal == null) {
        break missingId;
      }

      id = R.id.labTagEgresos;
      TextView labTagEgresos = ViewBindings.findChildViewById(rootView, id);
      if (labTagEgresos == null) {
        break missingId;
      }

      id = R.id.labTagIngreso;
      TextView labTagIngreso = ViewBindings.findChildViewById(rootView, id);
      if (labTagIngreso == null) {
        break missingId;
      }

      id = R.id.labTagSaldoAnterior;
      TextView labTagSaldoAnterior = ViewBindings.findChildViewById(rootView, id);
      if (labTagSaldoAnterior == null) {
        break missingId;
      }

      id = R.id.labTagSaldoPosterior;
      TextView labTagSaldoPosterior = ViewBindings.findChildViewById(rootView, id);
      if (labTagSaldoPosterior == null) {
        break missingId;
      }

      id = R.id.scrollResumen;
      HorizontalScrollView scrollResumen = ViewBindings.findChildViewById(rootView, id);
      if (scrollResumen == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root itself is never looked up. A root that is not a FrameLayout passes all eighteen
      // lookups and then throws ClassCastException at this cast.
      return new HeaderBalanceReporteBinding((FrameLayout) rootView, btnScrollResumen, chart,
          contentSpinner, labBalance, labBalanceTotal, labEgresosTotal, labFecha, labIngresosTotal,
          labSaldoAnterior, labSaldoPosterior, labTagBalance, labTagBalanceTotal, labTagEgresos,
          labTagIngreso, labTagSaldoAnterior, labTagSaldoPosterior, scrollResumen, spinner);
    }
    // id still holds the value from the lookup that broke out of the block. getResourceName turns
    // it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
