/*
 * Provides typed access to the five views of the fragment_empleados_reporte layout: a CheckBox, a
 * CardView header, a GridView, an IndicadorLoadView and a date TextView. Inflating always ends in
 * bind. bind looks up the five ids in a fixed order and leaves the labeled block at the first
 * absent one. If all five are present, it returns an object holding them in final fields beside
 * the RelativeLayout root. If any is absent, it throws a NullPointerException instead, so callers
 * never receive a partly bound instance.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class FragmentEmpleadosReporteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkCredito;

  @NonNull
  public final CardView contentHeader;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labFecha;

  /**
   * The arguments are stored in the same order the call in bind passes them. Every field must be
   * non-null because bind only reaches this constructor after every lookup succeeded.
   */
  private FragmentEmpleadosReporteBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkCredito, @NonNull CardView contentHeader,
      @NonNull GridView gridView, @NonNull IndicadorLoadView indicadorLoad,
      @NonNull TextView labFecha) {
    this.rootView = rootView;
    this.checkCredito = checkCredito;
    this.contentHeader = contentHeader;
    this.gridView = gridView;
    this.indicadorLoad = indicadorLoad;
    this.labFecha = labFecha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpleadosReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmpleadosReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root itself. The parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_empleados_reporte, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmpleadosReporteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if checkCredito exists but contentHeader does not, the break after the second
      // lookup leaves id as R.id.contentHeader. The later three ids are never searched.
      id = R.id.checkCredito;
      CheckBox checkCredito = ViewBindings.findChildViewById(rootView, id);
      if (checkCredito == null) {
        break missingId;
      }

      id = R.id.contentHeader;
      CardView contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root element has
      // another type.
      return new FragmentEmpleadosReporteBinding((RelativeLayout) rootView, checkCredito,
          contentHeader, gridView, indicadorLoad, labFecha);
    }
    // Yields a package:type/entry string, for example "com.seldatia.minegocioplus:id/labFecha".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message names the missing view. This lets
    // callers tell which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
