/*
 * Binds the four text views of the static_view_item_transaccion_resumen_3 layout, plus its
 * LinearLayout root, to final fields. The inflate overloads create the view tree and forward it to
 * bind. bind looks up the labels in order and builds the binding through the private constructor
 * only when all four exist. Otherwise it throws, naming the first missing id.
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

public final class StaticViewItemTransaccionResumen3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labIngresos;

  @NonNull
  public final TextView labTagInEG;

  @NonNull
  public final TextView labTitle;

  private StaticViewItemTransaccionResumen3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labIngresos, @NonNull TextView labTagInEG,
      @NonNull TextView labTitle) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labIngresos = labIngresos;
    this.labTagInEG = labTagInEG;
    this.labTitle = labTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemTransaccionResumen3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back. Attaching is done separately through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.static_view_item_transaccion_resumen_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen3Binding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order: labCantidad, labIngresos, labTagInEG, labTitle. If labIngresos and
    // labTitle are both absent, id is R.id.labIngresos at the break, so only that label is
    // reported.
    missingId: {
      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labIngresos;
      TextView labIngresos = ViewBindings.findChildViewById(rootView, id);
      if (labIngresos == null) {
        break missingId;
      }

      id = R.id.labTagInEG;
      TextView labTagInEG = ViewBindings.findChildViewById(rootView, id);
      if (labTagInEG == null) {
        break missingId;
      }

      id = R.id.labTitle;
      TextView labTitle = ViewBindings.findChildViewById(rootView, id);
      if (labTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, otherwise ClassCastException is thrown
      // after every label was found.
      return new StaticViewItemTransaccionResumen3Binding((LinearLayout) rootView, labCantidad,
          labIngresos, labTagInEG, labTitle);
    }
    // Converts the failing id into its resource name for a readable message before the unchecked
    // throw ends bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
