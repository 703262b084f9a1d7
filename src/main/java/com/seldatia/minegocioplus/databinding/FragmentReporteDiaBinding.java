/*
 * Binds the fragment_reporte_dia layout and exposes each of its views as a final field. The views
 * are a BarChart, a Spinner inside a FrameLayout, an IndicadorLoadView, thirteen TextViews, eight
 * RecyclerViews and one plain View. Inflation goes through inflate, which hands the new root to
 * bind. bind can also be called on a view inflated elsewhere. bind searches for every view by ID
 * in a fixed order and builds the object only when all are found. Callers can therefore read any
 * field without null checks, and nothing here changes after construction.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentReporteDiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart chart;

  /**
   * Held as a FrameLayout, so the view with this ID must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout contentSpinner;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labBalance;

  @NonNull
  public final TextView labEgreso;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labHintCompras;

  @NonNull
  public final TextView labHintExtra;

  @NonNull
  public final TextView labHintPagos;

  @NonNull
  public final TextView labHintPrestamo;

  @NonNull
  public final TextView labHintRentas;

  @NonNull
  public final TextView labHintVentas;

  @NonNull
  public final TextView labIngreso;

  @NonNull
  public final TextView labTagBalance;

  @NonNull
  public final TextView labTagEgreso;

  @NonNull
  public final TextView labTagIngreso;

  @NonNull
  public final RecyclerView listCompra;

  @NonNull
  public final RecyclerView listEgreso;

  @NonNull
  public final RecyclerView listExtra;

  @NonNull
  public final RecyclerView listIngreso;

  @NonNull
  public final RecyclerView listPagos;

  @NonNull
  public final RecyclerView listPrestamo;

  @NonNull
  public final RecyclerView listRentas;

  @NonNull
  public final RecyclerView listVenta;

  @NonNull
  public final Spinner spinner;

  /**
   * Typed as a plain View, so this ID matches any widget type, and only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View viewRef;

  /**
   * The parameter order must match the argument order in bind. Many parameters share a type
   * (thirteen TextViews, eight RecyclerViews), so swapping two of them still compiles but silently
   * binds the wrong views.
   */
  private FragmentReporteDiaBinding(@NonNull FrameLayout rootView, @NonNull BarChart chart,
      @NonNull FrameLayout contentSpinner, @NonNull IndicadorLoadView indicadorLoad,
      @NonNull TextView labBalance, @NonNull TextView labEgreso, @NonNull TextView labFecha,
      @NonNull TextView labHintCompras, @NonNull TextView labHintExtra,
      @NonNull TextView labHintPagos, @NonNull TextView labHintPrestamo,
      @NonNull TextView labHintRentas, @NonNull TextView labHintVentas,
      @NonNull TextView labIngreso, @NonNull TextView labTagBalance,
      @NonNull TextView labTagEgreso, @NonNull TextView labTagIngreso,
      @NonNull RecyclerView listCompra, @NonNull RecyclerView listEgreso,
      @NonNull RecyclerView listExtra, @NonNull RecyclerView listIngreso,
      @NonNull RecyclerView listPagos, @NonNull RecyclerView listPrestamo,
      @NonNull RecyclerView listRentas, @NonNull RecyclerView listVenta, @NonNull Spinner spinner,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.chart = chart;
    this.contentSpinner = contentSpinner;
    this.indicadorLoad = indicadorLoad;
    this.labBalance = labBalance;
    this.labEgreso = labEgreso;
    this.labFecha = labFecha;
    this.labHintCompras = labHintCompras;
    this.labHintExtra = labHintExtra;
    this.labHintPagos = labHintPagos;
    this.labHintPrestamo = labHintPrestamo;
    this.labHintRentas = labHintRentas;
    this.labHintVentas = labHintVentas;
    this.labIngreso = labIngreso;
    this.labTagBalance = labTagBalance;
    this.labTagEgreso = labTagEgreso;
    this.labTagIngreso = labTagIngreso;
    this.listCompra = listCompra;
    this.listEgreso = listEgreso;
    this.listExtra = listExtra;
    this.listIngreso = listIngreso;
    this.listPagos = listPagos;
    this.listPrestamo = listPrestamo;
    this.listRentas = listRentas;
    this.listVenta = listVenta;
    this.spinner = spinner;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReporteDiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout params to be set when the caller
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReporteDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new layout itself; with true it would return
    // parent, and bind would then search from the wrong root. parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_reporte_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReporteDiaBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Each step writes the next ID into id before searching, and a null result breaks to the code
    // after this block. For example, if labFecha is absent, the chart, contentSpinner,
    // indicadorLoad, labBalance and labEgreso lookups succeed, the sixth step sets id to
    // R.id.labFecha and breaks, and the exception names labFecha. Any views after it are never
    // searched.
    missingId: {
      id = R.id.chart;
      // The declared local type fixes the type the found view is treated as. A view with this ID
      // of another class fails with ClassCastException rather than returning null.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.contentSpinner;
      FrameLayout contentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentSpinner == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labBalance;
      TextView labBalance = ViewBindings.findChildViewById(rootView, id);
      if (labBalance == null) {
        break missingId;
      }

      id = R.id.labEgreso;
      TextView labEgreso = ViewBindings.findChildViewById(rootView, id);
      if (labEgreso == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labHintCompras;
      TextView labHintCompras = ViewBindings.findChildViewById(rootView, id);
      if (labHintCompras == null) {
        break missingId;
      }

      id = R.id.labHintExtra;
      TextView labHintExtra = ViewBindings.findChildViewById(rootView, id);
      if (labHintExtra == null) {
        break missingId;
      }

      id = R.id.labHintPagos;
      TextView labHintPagos = ViewBindings.findChildViewById(rootView, id);
      if (labHintPagos == null) {
        break missingId;
      }

      id = R.id.labHintPrestamo;
      TextView labHintPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labHintPrestamo == null) {
        break missingId;
      }

      id = R.id.labHintRentas;
      TextView labHintRentas = ViewBindings.findChildViewById(rootView, id);
      if (labHintRentas == null) {
        break missingId;
      }

      id = R.id.labHintVentas;
      TextView labHintVentas = ViewBindings.findChildViewById(rootView, id);
      if (labHintVentas == null) {
        break missingId;
      }

      id = R.id.labIngreso;
      TextView labIngreso = ViewBindings.findChildViewById(rootView, id);
      if (labIngreso == null) {
        break missingId;
      }

      id = R.id.labTagBalance;
      TextView labTagBalance = ViewBindings.findChildViewById(rootView, id);
      if (labTagBalance == null) {
        break missingId;
      }

      id = R.id.labTagEgreso;
      TextView labTagEgreso = ViewBindings.findChildViewById(rootView, id);
      if (labTagEgreso == null) {
        break missingId;
      }

      id = R.id.labTagIngreso;
      TextView labTagIngreso = ViewBindings.findChildViewById(rootView, id);
      if (labTagIngreso == null) {
        break missingId;
      }

      id = R.id.listCompra;
      // The eight RecyclerViews are only located here; adapters and layout managers are not set
      // anywhere in this class.
      RecyclerView listCompra = ViewBindings.findChildViewById(rootView, id);
      if (listCompra == null) {
        break missingId;
      }

      id = R.id.listEgreso;
      RecyclerView listEgreso = ViewBindings.findChildViewById(rootView, id);
      if (listEgreso == null) {
        break missingId;
      }

      id = R.id.listExtra;
      RecyclerView listExtra = ViewBindings.findChildViewById(rootView, id);
      if (listExtra == null) {
        break missingId;
      }

      id = R.id.listIngreso;
      RecyclerView listIngreso = ViewBindings.findChildViewById(rootView, id);
      if (listIngreso == null) {
        break missingId;
      }

      id = R.id.listPagos;
      RecyclerView listPagos = ViewBindings.findChildViewById(rootView, id);
      if (listPagos == null) {
        break missingId;
      }

      id = R.id.listPrestamo;
      RecyclerView listPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (listPrestamo == null) {
        break missingId;
      }

      id = R.id.listRentas;
      RecyclerView listRentas = ViewBindings.findChildViewById(rootView, id);
      if (listRentas == null) {
        break missingId;
      }

      id = R.id.listVenta;
      RecyclerView listVenta = ViewBindings.findChildViewById(rootView, id);
      if (listVenta == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Only the Spinner itself is bound here. Its entries and selection listener are not set in
      // this class.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.viewRef;
      // Last of the twenty-five lookups; reaching the return below means every one of them found a
      // view.
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise a ClassCastException is
      // thrown even though every child was found.
      return new FragmentReporteDiaBinding((FrameLayout) rootView, chart, contentSpinner,
          indicadorLoad, labBalance, labEgreso, labFecha, labHintCompras, labHintExtra, labHintPagos,
          labHintPrestamo, labHintRentas, labHintVentas, labIngreso, labTagBalance, labTagEgreso,
          labTagIngreso, listCompra, listEgreso, listExtra, listIngreso, listPagos, listPrestamo,
          listRentas, listVenta, spinner, viewRef);
    }
    // Turns the numeric ID left in id into its full resource name, so the message identifies the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
