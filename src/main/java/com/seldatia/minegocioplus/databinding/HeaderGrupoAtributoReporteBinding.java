/*
 * Binds the header_grupo_atributo_reporte layout, a CardView holding a BarChart and three text
 * views, to typed fields. inflate always inflates detached and adds the root to parent only when
 * attachToParent is true. bind checks four child ids in order, reuses the root card as
 * contentHeader, and throws with the resource name of the first id it cannot find.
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
import com.github.mikephil.charting.charts.BarChart;

public final class HeaderGrupoAtributoReporteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BarChart chart;

  /**
   * Same object as rootView, because bind assigns the cast root card to both fields. It is the
   * card itself, not a child of it.
   */
  @NonNull
  public final CardView contentHeader;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labTotal;

  private HeaderGrupoAtributoReporteBinding(@NonNull CardView rootView, @NonNull BarChart chart,
      @NonNull CardView contentHeader, @NonNull TextView labCantidad, @NonNull TextView labGanancia,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.chart = chart;
    this.contentHeader = contentHeader;
    this.labCantidad = labCantidad;
    this.labGanancia = labGanancia;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGrupoAtributoReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters. The false flag means parent.addView is never
    // reached with null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGrupoAtributoReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root card, which bind needs. Attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.header_grupo_atributo_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGrupoAtributoReporteBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // No lookup happens here; the root is used directly. If the root is not a CardView this
      // throws ClassCastException, and the missing-id report is never reached, even though id
      // still holds the chart's id.
      CardView contentHeader = (CardView) rootView;

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. Both casts yield the same card that
      // contentHeader already refers to.
      return new HeaderGrupoAtributoReporteBinding((CardView) rootView, chart, contentHeader,
          labCantidad, labGanancia, labTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
