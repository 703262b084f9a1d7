/*
 * Provides typed, final references into the item_pago_reporte_1 layout: a FrameLayout root with
 * the TextViews labFecha, labFolio, labFormaPago and labPago. inflate produces the root view,
 * optionally attaches it to a parent, and delegates to bind. bind looks up the four children in
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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

// ════════════════════════════════════════════════════════════════
//  ItemPagoReporte1Binding  →  root: FrameLayout
// ════════════════════════════════════════════════════════════════
public final class ItemPagoReporte1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labPago;

  /**
   * Private; bind is the single path to an instance and passes only non-null views.
   */
  private ItemPagoReporte1Binding(@NonNull FrameLayout rootView, @NonNull TextView labFecha,
      @NonNull TextView labFolio, @NonNull TextView labFormaPago, @NonNull TextView labPago) {
    this.rootView = rootView;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labFormaPago = labFormaPago;
    this.labPago = labPago;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagoReporte1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoReporte1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below, so the inflater is never asked to attach
    // and the root is added at most once.
    View root = inflater.inflate(R.layout.item_pago_reporte_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoReporte1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // Checks run as labFecha, labFolio, labFormaPago, labPago. If labFolio is absent, only
    // labFecha has been found, and id is left at R.id.labFolio when control jumps past the block.
    missingId: {
      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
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

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      // A root element that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemPagoReporte1Binding((FrameLayout) rootView, labFecha, labFolio, labFormaPago,
          labPago);
    }
    // The resource name of the failing ID, rather than its integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
