/*
 * Binds header_grupo_multiple_atributo to typed fields. The layout is a CardView containing a
 * PieChart, a Spinner with its FrameLayout container, and four text views. inflate always inflates
 * detached and optionally adds the root to parent, then bind resolves seven child ids in order.
 * contentHeader and the private root refer to the same card. The first id that is not found is
 * turned into its resource name inside a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.github.mikephil.charting.charts.PieChart;

public final class HeaderGrupoMultipleAtributoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PieChart chart;

  /**
   * Not a separate child: bind stores the cast root here as well as in rootView.
   */
  @NonNull
  public final CardView contentHeader;

  @NonNull
  public final FrameLayout contentSpinner;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final Spinner spinner;

  private HeaderGrupoMultipleAtributoBinding(@NonNull CardView rootView, @NonNull PieChart chart,
      @NonNull CardView contentHeader, @NonNull FrameLayout contentSpinner,
      @NonNull TextView labCantidad, @NonNull TextView labFecha, @NonNull TextView labGanancia,
      @NonNull TextView labTotal, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.chart = chart;
    this.contentHeader = contentHeader;
    this.contentSpinner = contentSpinner;
    this.labCantidad = labCantidad;
    this.labFecha = labFecha;
    this.labGanancia = labGanancia;
    this.labTotal = labTotal;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGrupoMultipleAtributoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. This form never touches a parent, and the root gets
    // no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGrupoMultipleAtributoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so the returned view is the card root for bind.
    // Attachment, when requested, happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.header_grupo_multiple_atributo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGrupoMultipleAtributoBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out here with id set to the id just tried. Because checks follow
    // field order, the reported id is the earliest absent one.
    missingId: {
      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The root card is taken directly with no lookup, so id is not updated here. A root of
      // another class throws ClassCastException instead of the missing-id error.
      CardView contentHeader = (CardView) rootView;

      id = R.id.contentSpinner;
      FrameLayout contentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentSpinner == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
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

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Checked last, so the spinner is only reported as absent when the chart, contentSpinner and
      // all four text views were found.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new HeaderGrupoMultipleAtributoBinding((CardView) rootView, chart, contentHeader,
          contentSpinner, labCantidad, labFecha, labGanancia, labTotal, spinner);
    }
    // getResourceName maps the failing numeric id to its name, so the message identifies which of
    // the seven children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
