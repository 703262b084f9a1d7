/*
 * Ties the static_view_header_transaccion_resumen layout to five TextViews held under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and delegates to
 * bind. bind looks up the five IDs in order and constructs the binding only when all are present;
 * otherwise it throws, naming the first absent ID.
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

public final class StaticViewHeaderTransaccionResumenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labBalance;

  @NonNull
  public final TextView labEgresos;

  @NonNull
  public final TextView labIngresos;

  @NonNull
  public final TextView labSaldoAnterior;

  @NonNull
  public final TextView labSaldoPosterior;

  private StaticViewHeaderTransaccionResumenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labBalance, @NonNull TextView labEgresos, @NonNull TextView labIngresos,
      @NonNull TextView labSaldoAnterior, @NonNull TextView labSaldoPosterior) {
    this.rootView = rootView;
    this.labBalance = labBalance;
    this.labEgresos = labEgresos;
    this.labIngresos = labIngresos;
    this.labSaldoAnterior = labSaldoAnterior;
    this.labSaldoPosterior = labSaldoPosterior;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewHeaderTransaccionResumenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is detached, and its root has no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewHeaderTransaccionResumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_ attributes be applied while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.static_view_header_transaccion_resumen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewHeaderTransaccionResumenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, every lookup returns null, so this first ID is the one
      // reported.
      id = R.id.labBalance;
      TextView labBalance = ViewBindings.findChildViewById(rootView, id);
      if (labBalance == null) {
        break missingId;
      }

      id = R.id.labEgresos;
      TextView labEgresos = ViewBindings.findChildViewById(rootView, id);
      if (labEgresos == null) {
        break missingId;
      }

      id = R.id.labIngresos;
      TextView labIngresos = ViewBindings.findChildViewById(rootView, id);
      if (labIngresos == null) {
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

      // rootView doubles as the binding's root and must be a LinearLayout for this cast to
      // succeed.
      return new StaticViewHeaderTransaccionResumenBinding((LinearLayout) rootView, labBalance,
          labEgresos, labIngresos, labSaldoAnterior, labSaldoPosterior);
    }
    // For a tree missing only labSaldoPosterior, the first four lookups succeed and id stays at
    // R.id.labSaldoPosterior, which getResourceName renders for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
