/*
 * Gives typed access to the item_nomina layout: a FrameLayout root plus the TextViews labFecha,
 * labFormaPago, labInfo and labPago. The one-argument inflate passes no parent to the
 * three-argument inflate, which inflates the layout and hands the root to bind. bind can also be
 * called on a view that is already inflated. It fills all four final fields once, so a returned
 * binding never holds a null child.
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

public final class ItemNominaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPago;

  /**
   * Private, so bind is the only way in and every argument has already been checked for null.
   */
  private ItemNominaBinding(@NonNull FrameLayout rootView, @NonNull TextView labFecha,
      @NonNull TextView labFormaPago, @NonNull TextView labInfo, @NonNull TextView labPago) {
    this.rootView = rootView;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labInfo = labInfo;
    this.labPago = labPago;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNominaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNominaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call; the optional addView below attaches the root, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nomina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNominaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // The IDs are checked in a fixed order: labFecha, labFormaPago, labInfo, labPago. If only
    // labPago is absent, three lookups succeed and id is R.id.labPago when the block is left.
    missingId: {
      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFormaPago;
      TextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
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

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ItemNominaBinding((FrameLayout) rootView, labFecha, labFormaPago, labInfo, labPago
      );
    }
    // The numeric ID is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
