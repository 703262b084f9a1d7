/*
 * Binds the item_reporte_dia_info_2 layout, a FrameLayout root with seven required TextViews, and
 * exposes them as public final fields. Instances come from either inflate overload, which inflates
 * the layout and delegates to bind, or from bind applied to an existing tree. bind looks up each
 * label by ID in declaration order and constructs the binding only when all seven are present.
 * Otherwise it throws NullPointerException with the resource name of the first missing ID. The
 * fields and lookup sequence match ItemReporteDiaInfoBinding; the two differ only in the layout
 * resource they inflate.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

@SuppressWarnings("ALL")
public final class ItemReporteDiaInfo2Binding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labEntidad;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTotal;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ItemReporteDiaInfo2Binding(@NonNull FrameLayout rootView, @NonNull TextView labEntidad,
      @NonNull TextView labFolio, @NonNull TextView labFormaPago, @NonNull TextView labGanancia,
      @NonNull TextView labHora, @NonNull TextView labStatus, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labEntidad = labEntidad;
    this.labFolio = labFolio;
    this.labFormaPago = labFormaPago;
    this.labGanancia = labGanancia;
    this.labHora = labHora;
    this.labStatus = labStatus;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReporteDiaInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReporteDiaInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is never attached to here. The attach decision is made
    // below and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_reporte_dia_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives all seven lookups one shared failure path. Breaking out leaves id at
   * the ID that failed, which the code after the block reports.
   */
  @NonNull
  public static ItemReporteDiaInfo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.labEntidad;
      TextView labEntidad = ViewBindings.findChildViewById(rootView, id);
      if (labEntidad == null) {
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

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labHora;
      TextView labHora = ViewBindings.findChildViewById(rootView, id);
      if (labHora == null) {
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

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemReporteDiaInfo2Binding((FrameLayout) rootView, labEntidad, labFolio,
          labFormaPago, labGanancia, labHora, labStatus, labTotal);
    }
    // getResourceName converts the ID to package:type/entry form, so a missing labHora produces a
    // message ending in id/labHora.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
