/*
 * Gives typed access to the item_masiva_result_producto layout, a LinearLayout root holding three
 * TextViews. Inflating and binding directly both go through bind. bind finds labCosto, labNombre
 * and labPrecio by id, in that order, and constructs the binding only when all three are present.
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

public final class ItemMasivaResultProductoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  /**
   * Private so that instances come only from bind, which guarantees each argument is non-null.
   */
  private ItemMasivaResultProductoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labCosto, @NonNull TextView labNombre, @NonNull TextView labPrecio) {
    this.rootView = rootView;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasivaResultProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasivaResultProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated item root rather than parent because attachToRoot is false; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_masiva_result_producto, parent, false);
    // Attaching is done by hand after inflating, so parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasivaResultProductoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemMasivaResultProductoBinding((LinearLayout) rootView, labCosto, labNombre,
          labPrecio);
    }
    // If labCosto and labNombre are present but labPrecio is missing, id is R.id.labPrecio when
    // control reaches here, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
