/*
 * Wraps the item_pago_evento layout, whose root is a LinearLayout, and exposes labFecha, labInfo
 * and labPago as non-null TextView fields. Both inflate overloads funnel into bind, which checks
 * the three IDs in order and throws on the first one it cannot find. A binding object is therefore
 * only ever returned with all three views resolved.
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

// ════════════════════════════════════════════════════════════════
//  ItemPagoEventoBinding  →  root: LinearLayout
// ════════════════════════════════════════════════════════════════
public final class ItemPagoEventoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPago;

  /**
   * Private; bind supplies the arguments only after each lookup has returned non-null.
   */
  private ItemPagoEventoBinding(@NonNull LinearLayout rootView, @NonNull TextView labFecha,
      @NonNull TextView labInfo, @NonNull TextView labPago) {
    this.rootView = rootView;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labPago = labPago;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagoEventoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: nothing is attached, and the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout parameters here; adding it to the
    // parent happens below, and only if attachToParent is true, which also requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_pago_evento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoEventoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // Lookup order is labFecha, labInfo, labPago; e.g. if labInfo is missing, labPago is never
    // searched, and id stays R.id.labInfo for the message.
    missingId: {
      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemPagoEventoBinding((LinearLayout) rootView, labFecha, labInfo, labPago);
    }
    // getResourceName converts the integer ID to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
