/*
 * Wraps the view tree of the layout fragment_inventario_resumen_reporte, whose root must be a
 * LinearLayout, and holds typed references to 15 of its child views. Callers get an instance only
 * through inflate or bind: both inflate overloads build the tree and pass it to bind, which looks
 * up each child id in a fixed order and calls the private constructor only once all 15 are found.
 * A missing id ends in a NullPointerException naming that id, so every public field is non-null in
 * any instance that exists. getRoot returns the same root view that was passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class FragmentInventarioResumenReporteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one method the ViewBinding interface
   * requires; its type matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentHeader;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView labGanaciasTotal;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final TextView labInvTotal;

  @NonNull
  public final TextView labNumReserva;

  @NonNull
  public final TextView labNumTotal;

  @NonNull
  public final TextView labTagGanaciasTotal;

  @NonNull
  public final TextView labTagInvTotal;

  @NonNull
  public final TextView labTagNumReserva;

  @NonNull
  public final TextView labTagNumTotal;

  @NonNull
  public final TextView labTagVentasTotal;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labVentasTotal;

  @NonNull
  public final RecyclerView listUnidad;

  /**
   * Private, so bind is the only caller, and it calls this only after checking each view for null;
   * the constructor itself stores the references with no further checks.
   */
  private FragmentInventarioResumenReporteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentHeader, @NonNull GridView gridView,
      @NonNull TextView labGanaciasTotal, @NonNull TextView labHint, @NonNull TextView labInvTotal,
      @NonNull TextView labNumReserva, @NonNull TextView labNumTotal,
      @NonNull TextView labTagGanaciasTotal, @NonNull TextView labTagInvTotal,
      @NonNull TextView labTagNumReserva, @NonNull TextView labTagNumTotal,
      @NonNull TextView labTagVentasTotal, @NonNull TextView labTitulo,
      @NonNull TextView labVentasTotal, @NonNull RecyclerView listUnidad) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.gridView = gridView;
    this.labGanaciasTotal = labGanaciasTotal;
    this.labHint = labHint;
    this.labInvTotal = labInvTotal;
    this.labNumReserva = labNumReserva;
    this.labNumTotal = labNumTotal;
    this.labTagGanaciasTotal = labTagGanaciasTotal;
    this.labTagInvTotal = labTagInvTotal;
    this.labTagNumReserva = labTagNumReserva;
    this.labTagNumTotal = labTagNumTotal;
    this.labTagVentasTotal = labTagVentasTotal;
    this.labTitulo = labTitulo;
    this.labVentasTotal = labVentasTotal;
    this.listUnidad = listUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventarioResumenReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from for the root, and the
    // root is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventarioResumenReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; a parent, if given, only supplies layout params
    // for the root, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_inventario_resumen_reporte, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventarioResumenReporteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The checks run in a fixed order and stop at the first null, so if both labHint and labTitulo
    // were absent, id would hold R.id.labHint and only that view would be reported.
    missingId: {
      id = R.id.contentHeader;
      RelativeLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.labGanaciasTotal;
      TextView labGanaciasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labGanaciasTotal == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.labInvTotal;
      TextView labInvTotal = ViewBindings.findChildViewById(rootView, id);
      if (labInvTotal == null) {
        break missingId;
      }

      id = R.id.labNumReserva;
      TextView labNumReserva = ViewBindings.findChildViewById(rootView, id);
      if (labNumReserva == null) {
        break missingId;
      }

      id = R.id.labNumTotal;
      TextView labNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (labNumTotal == null) {
        break missingId;
      }

      id = R.id.labTagGanaciasTotal;
      TextView labTagGanaciasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagGanaciasTotal == null) {
        break missingId;
      }

      id = R.id.labTagInvTotal;
      TextView labTagInvTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagInvTotal == null) {
        break missingId;
      }

      id = R.id.labTagNumReserva;
      TextView labTagNumReserva = ViewBindings.findChildViewById(rootView, id);
      if (labTagNumReserva == null) {
        break missingId;
      }

      id = R.id.labTagNumTotal;
      TextView labTagNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagNumTotal == null) {
        break missingId;
      }

      id = R.id.labTagVentasTotal;
      TextView labTagVentasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagVentasTotal == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.labVentasTotal;
      TextView labVentasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labVentasTotal == null) {
        break missingId;
      }

      id = R.id.listUnidad;
      RecyclerView listUnidad = ViewBindings.findChildViewById(rootView, id);
      if (listUnidad == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded. The cast needs the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentInventarioResumenReporteBinding((LinearLayout) rootView, contentHeader,
          gridView, labGanaciasTotal, labHint, labInvTotal, labNumReserva, labNumTotal,
          labTagGanaciasTotal, labTagInvTotal, labTagNumReserva, labTagNumTotal, labTagVentasTotal,
          labTitulo, labVentasTotal, listUnidad);
    }
    // getResourceName gives package:type/entry, e.g. "com.seldatia.minegocioplus:id/labHint", so
    // the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
