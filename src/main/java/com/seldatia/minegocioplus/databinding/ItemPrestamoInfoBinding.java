/*
 * Binds the item_prestamo_info layout, whose root is an androidx CardView, to eight TextView
 * fields: labDeuda, labFecha, labInfo, labPagos, labPersona, labStatus, labTipo and labTotal.
 * inflate creates the view tree, attaches it to a parent only on request, and passes the root to
 * bind. bind checks the eight IDs in alphabetical order, stopping at the first absent one, and
 * stores the views in final fields through the private constructor. A binding is therefore either
 * fully populated or never created, and callers read the fields directly rather than searching the
 * tree again.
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

// ════════════════════════════════════════════════════════════════
//  ItemPrestamoInfoBinding  →  root: CardView
// ════════════════════════════════════════════════════════════════
public final class ItemPrestamoInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labPersona;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTipo;

  @NonNull
  public final TextView labTotal;

  /**
   * Private, so the only path to an instance is bind, which passes eight views it has already
   * confirmed are non-null.
   */
  private ItemPrestamoInfoBinding(@NonNull CardView rootView, @NonNull TextView labDeuda,
      @NonNull TextView labFecha, @NonNull TextView labInfo, @NonNull TextView labPagos,
      @NonNull TextView labPersona, @NonNull TextView labStatus, @NonNull TextView labTipo,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labPagos = labPagos;
    this.labPersona = labPersona;
    this.labStatus = labStatus;
    this.labTipo = labTipo;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestamoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView root gets no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestamoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; when attachToParent is true, the addView below
    // does it once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_prestamo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestamoInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // The eight lookups run in the order the fields are declared. For example, if labStatus is
    // missing, labDeuda through labPersona (five views) are found, the sixth lookup breaks out
    // with id equal to R.id.labStatus, and labTipo and labTotal are never searched.
    missingId: {
      id = R.id.labDeuda;
      TextView labDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labDeuda == null) {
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

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labPersona;
      TextView labPersona = ViewBindings.findChildViewById(rootView, id);
      if (labPersona == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.labTipo;
      TextView labTipo = ViewBindings.findChildViewById(rootView, id);
      if (labTipo == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Requires the layout's root to be a CardView; any other type throws ClassCastException at
      // this cast.
      return new ItemPrestamoInfoBinding((CardView) rootView, labDeuda, labFecha, labInfo, labPagos,
          labPersona, labStatus, labTipo, labTotal);
    }
    // getResourceName turns the failing integer ID into its name, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
