/*
 * Wraps the view tree of the layout fragment_item_historial_reporte, whose root must be a
 * FrameLayout, and holds typed references to 25 of its descendants, among them two BarChart views,
 * two RecyclerViews and an IndicadorLoadView. Construction runs inflate, then bind, then the
 * private constructor: inflate builds the tree, bind finds every id in a fixed order, and the
 * object is made only when none is missing. The first absent id stops the lookup and ends in a
 * NullPointerException carrying that id's resource name, so no caller sees a binding with a null
 * field. The class keeps no state beyond these final references.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentItemHistorialReporteBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; bind casts the view it is given to FrameLayout before storing it
   * here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored exactly as found; the binding sets no data, axes or styling on either chart.
   */
  @NonNull
  public final BarChart chartCompras;

  @NonNull
  public final BarChart chartVentas;

  @NonNull
  public final CardView contentCompras;

  @NonNull
  public final CardView contentMerma;

  @NonNull
  public final LinearLayout contentTextCompras;

  @NonNull
  public final LinearLayout contentTextMerma;

  @NonNull
  public final LinearLayout contentTextVentas;

  @NonNull
  public final ImageView img;

  /**
   * Treated by bind like any other required child: looked up by id, checked for null, and stored
   * with no setup.
   */
  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labCantidad;

  /**
   * labCantidad, labCantidad2 and labCantidad3 are separate ids, each looked up and checked on its
   * own, so all three must exist in the layout.
   */
  @NonNull
  public final TextView labCantidad2;

  @NonNull
  public final TextView labCantidad3;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTagTitulo1;

  @NonNull
  public final TextView labTagTitulo2;

  @NonNull
  public final TextView labTagTitulo3;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final TextView labTotal2;

  @NonNull
  public final TextView labTotal3;

  @NonNull
  public final TextView labUnidad;

  /**
   * Both lists are stored as found; the binding sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView listClientes;

  @NonNull
  public final RecyclerView listProveedor;

  /**
   * Private, so bind is the only way to build one, and it passes all 25 views only after each null
   * check has passed.
   */
  private FragmentItemHistorialReporteBinding(@NonNull FrameLayout rootView,
      @NonNull BarChart chartCompras, @NonNull BarChart chartVentas,
      @NonNull CardView contentCompras, @NonNull CardView contentMerma,
      @NonNull LinearLayout contentTextCompras, @NonNull LinearLayout contentTextMerma,
      @NonNull LinearLayout contentTextVentas, @NonNull ImageView img,
      @NonNull IndicadorLoadView indicadorLoad, @NonNull TextView labCantidad,
      @NonNull TextView labCantidad2, @NonNull TextView labCantidad3, @NonNull TextView labClave,
      @NonNull TextView labFecha, @NonNull TextView labGanancia, @NonNull TextView labNombre,
      @NonNull TextView labTagTitulo1, @NonNull TextView labTagTitulo2,
      @NonNull TextView labTagTitulo3, @NonNull TextView labTotal, @NonNull TextView labTotal2,
      @NonNull TextView labTotal3, @NonNull TextView labUnidad,
      @NonNull RecyclerView listClientes, @NonNull RecyclerView listProveedor) {
    this.rootView = rootView;
    this.chartCompras = chartCompras;
    this.chartVentas = chartVentas;
    this.contentCompras = contentCompras;
    this.contentMerma = contentMerma;
    this.contentTextCompras = contentTextCompras;
    this.contentTextMerma = contentTextMerma;
    this.contentTextVentas = contentTextVentas;
    this.img = img;
    this.indicadorLoad = indicadorLoad;
    this.labCantidad = labCantidad;
    this.labCantidad2 = labCantidad2;
    this.labCantidad3 = labCantidad3;
    this.labClave = labClave;
    this.labFecha = labFecha;
    this.labGanancia = labGanancia;
    this.labNombre = labNombre;
    this.labTagTitulo1 = labTagTitulo1;
    this.labTagTitulo2 = labTagTitulo2;
    this.labTagTitulo3 = labTagTitulo3;
    this.labTotal = labTotal;
    this.labTotal2 = labTotal2;
    this.labTotal3 = labTotal3;
    this.labUnidad = labUnidad;
    this.listClientes = listClientes;
    this.listProveedor = listProveedor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemHistorialReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no layout params are built for the root and nothing is
    // attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemHistorialReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only lends layout params to the root, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_item_historial_reporte, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pass true only
    // together with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemHistorialReporteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order listed and stop at the first null. If labFecha and listProveedor
    // were both missing, the scan would stop at labFecha, the fourteenth lookup, and listProveedor
    // would never be checked or reported.
    missingId: {
      id = R.id.chartCompras;
      // findChildViewById returns whatever view has this id, cast to the expected type; if the
      // layout held a view of another type under this id, the assignment would fail with
      // ClassCastException rather than reach the missing-view error.
      BarChart chartCompras = ViewBindings.findChildViewById(rootView, id);
      if (chartCompras == null) {
        break missingId;
      }

      id = R.id.chartVentas;
      BarChart chartVentas = ViewBindings.findChildViewById(rootView, id);
      if (chartVentas == null) {
        break missingId;
      }

      id = R.id.contentCompras;
      CardView contentCompras = ViewBindings.findChildViewById(rootView, id);
      if (contentCompras == null) {
        break missingId;
      }

      id = R.id.contentMerma;
      CardView contentMerma = ViewBindings.findChildViewById(rootView, id);
      if (contentMerma == null) {
        break missingId;
      }

      id = R.id.contentTextCompras;
      LinearLayout contentTextCompras = ViewBindings.findChildViewById(rootView, id);
      if (contentTextCompras == null) {
        break missingId;
      }

      id = R.id.contentTextMerma;
      LinearLayout contentTextMerma = ViewBindings.findChildViewById(rootView, id);
      if (contentTextMerma == null) {
        break missingId;
      }

      id = R.id.contentTextVentas;
      LinearLayout contentTextVentas = ViewBindings.findChildViewById(rootView, id);
      if (contentTextVentas == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // IndicadorLoadView is an app class and gets the same required-view check as the platform
      // widgets around it.
      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labCantidad2;
      TextView labCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad2 == null) {
        break missingId;
      }

      id = R.id.labCantidad3;
      TextView labCantidad3 = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad3 == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labTagTitulo1;
      TextView labTagTitulo1 = ViewBindings.findChildViewById(rootView, id);
      if (labTagTitulo1 == null) {
        break missingId;
      }

      id = R.id.labTagTitulo2;
      TextView labTagTitulo2 = ViewBindings.findChildViewById(rootView, id);
      if (labTagTitulo2 == null) {
        break missingId;
      }

      id = R.id.labTagTitulo3;
      TextView labTagTitulo3 = ViewBindings.findChildViewById(rootView, id);
      if (labTagTitulo3 == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.labTotal2;
      TextView labTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (labTotal2 == null) {
        break missingId;
      }

      id = R.id.labTotal3;
      TextView labTotal3 = ViewBindings.findChildViewById(rootView, id);
      if (labTotal3 == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.listClientes;
      RecyclerView listClientes = ViewBindings.findChildViewById(rootView, id);
      if (listClientes == null) {
        break missingId;
      }

      id = R.id.listProveedor;
      RecyclerView listProveedor = ViewBindings.findChildViewById(rootView, id);
      if (listProveedor == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view. The cast needs the inflated root to be a
      // FrameLayout; a different root type throws ClassCastException here.
      return new FragmentItemHistorialReporteBinding((FrameLayout) rootView, chartCompras,
          chartVentas, contentCompras, contentMerma, contentTextCompras, contentTextMerma,
          contentTextVentas, img, indicadorLoad, labCantidad, labCantidad2, labCantidad3, labClave,
          labFecha, labGanancia, labNombre, labTagTitulo1, labTagTitulo2, labTagTitulo3, labTotal,
          labTotal2, labTotal3, labUnidad, listClientes, listProveedor);
    }
    // getResourceName yields package:type/entry, e.g. "com.seldatia.minegocioplus:id/labFecha", so
    // the exception names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning null, keeps the non-null promise of every public field, since
    // an instance is built only on the success path above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
