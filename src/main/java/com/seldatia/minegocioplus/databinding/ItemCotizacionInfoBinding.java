/*
 * Binds the item_cotizacion_info layout, whose CardView root holds five TextViews, to typed final
 * fields. The inflate overloads create the tree and delegate to bind, which either finds all five
 * views or throws NullPointerException naming the first missing ID.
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

public final class ItemCotizacionInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFechaCaducidad;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPersona;

  @NonNull
  public final TextView labTotal;

  /**
   * Only bind calls this, after confirming each view exists. Argument order must track the fields,
   * since all five share the type TextView.
   */
  private ItemCotizacionInfoBinding(@NonNull CardView rootView, @NonNull TextView labFecha,
      @NonNull TextView labFechaCaducidad, @NonNull TextView labInfo, @NonNull TextView labPersona,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labFecha = labFecha;
    this.labFechaCaducidad = labFechaCaducidad;
    this.labInfo = labInfo;
    this.labPersona = labPersona;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCotizacionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCotizacionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the CardView root, with LayoutParams
    // taken from parent when one is given. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_cotizacion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCotizacionInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookups run in field order, so when several views are missing, the reported ID is the
    // earliest; for example, labFecha is reported before labTotal.
    missingId: {
      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFechaCaducidad;
      TextView labFechaCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (labFechaCaducidad == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPersona;
      TextView labPersona = ViewBindings.findChildViewById(rootView, id);
      if (labPersona == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemCotizacionInfoBinding((CardView) rootView, labFecha, labFechaCaducidad,
          labInfo, labPersona, labTotal);
    }
    // id still holds the value set just before the failing lookup, which is why it lives outside
    // the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
