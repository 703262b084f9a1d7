/*
 * Wraps the item_precio_adicional layout, a FrameLayout root with the TextViews labCosto and
 * labTag, in an object with typed final fields. Both inflate overloads lead to bind, which
 * resolves the two children in order. bind either returns a complete binding or throws a
 * NullPointerException naming the first ID not found.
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
//  ItemPrecioAdicionalBinding  →  root: FrameLayout
// ════════════════════════════════════════════════════════════════
public final class ItemPrecioAdicionalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labTag;

  /**
   * Private; only bind constructs instances, and only after both lookups succeed.
   */
  private ItemPrecioAdicionalBinding(@NonNull FrameLayout rootView, @NonNull TextView labCosto,
      @NonNull TextView labTag) {
    this.rootView = rootView;
    this.labCosto = labCosto;
    this.labTag = labTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecioAdicionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecioAdicionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters for the root; the addView below
    // attaches it, and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_precio_adicional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecioAdicionalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // labCosto is checked before labTag. If labCosto exists but labTag does not, id is R.id.labTag
    // at the break, and that name appears in the exception.
    missingId: {
      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labTag;
      TextView labTag = ViewBindings.findChildViewById(rootView, id);
      if (labTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ItemPrecioAdicionalBinding((FrameLayout) rootView, labCosto, labTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
