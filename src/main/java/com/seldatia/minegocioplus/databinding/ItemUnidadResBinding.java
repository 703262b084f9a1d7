/*
 * Binds the item_unidad_res layout, whose root is a FrameLayout, to three TextViews and one plain
 * View. Both inflate methods route into bind, which finds each child by id in order and builds the
 * instance only if none is missing, otherwise throwing with the first missing id.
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

public final class ItemUnidadResBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labTag;

  @NonNull
  public final TextView labTotal;

  /**
   * Typed as plain View, so the lookup for this id accepts any view class; only its absence can
   * make bind fail here.
   */
  @NonNull
  public final View view;

  private ItemUnidadResBinding(@NonNull FrameLayout rootView, @NonNull TextView labCantidad,
      @NonNull TextView labTag, @NonNull TextView labTotal, @NonNull View view) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labTag = labTag;
    this.labTotal = labTotal;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnidadResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnidadResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the FrameLayout rather than the parent; an
    // attachment request is honoured next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_unidad_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnidadResBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labTag;
      TextView labTag = ViewBindings.findChildViewById(rootView, id);
      if (labTag == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Last lookup: passing this check means all four children exist.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root class throws ClassCastException even
      // after every child was found.
      return new ItemUnidadResBinding((FrameLayout) rootView, labCantidad, labTag, labTotal, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
