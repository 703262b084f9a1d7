/*
 * Binds the item_pago_programado_simple layout: a FrameLayout root, the ImageButton
 * btnRecordatorio, the LinearLayout content, and the TextViews labFecha, labInfo and labPago.
 * inflate creates the tree, optionally attaches it to a parent, then calls bind. bind resolves the
 * five children one after another and stores them in final fields through the private constructor.
 * If any lookup fails, construction is abandoned and a NullPointerException names the missing ID,
 * so callers either get every view or none.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

// ════════════════════════════════════════════════════════════════
//  ItemPagoProgramadoSimpleBinding  →  root: FrameLayout
// ════════════════════════════════════════════════════════════════
public final class ItemPagoProgramadoSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRecordatorio;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPago;

  /**
   * Reached only after bind has found all five children, so no field is ever null.
   */
  private ItemPagoProgramadoSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnRecordatorio, @NonNull LinearLayout content,
      @NonNull TextView labFecha, @NonNull TextView labInfo, @NonNull TextView labPago) {
    this.rootView = rootView;
    this.btnRecordatorio = btnRecordatorio;
    this.content = content;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labPago = labPago;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagoProgramadoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoProgramadoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the parent, if present, only shapes the root's
    // layout parameters, and attaching is done once by addView below.
    View root = inflater.inflate(R.layout.item_pago_programado_simple, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoProgramadoSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // IDs are tried in the order btnRecordatorio, content, labFecha, labInfo, labPago. If
    // btnRecordatorio and content exist but labFecha does not, two lookups succeed, the third
    // breaks out, and id is R.id.labFecha.
    missingId: {
      id = R.id.btnRecordatorio;
      ImageButton btnRecordatorio = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordatorio == null) {
        break missingId;
      }

      id = R.id.content;
      // content is typed as LinearLayout, so the view with this ID is expected to be one for the
      // assignment to hold.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPagoProgramadoSimpleBinding((FrameLayout) rootView, btnRecordatorio, content,
          labFecha, labInfo, labPago);
    }
    // Turns the failing ID into its resource name so the exception points at the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
