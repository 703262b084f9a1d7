/*
 * Holds typed references to the item_grid_item_transaccion_1a layout, rooted at a FrameLayout and
 * containing a LinearLayout, a RelativeLayout, an ImageView and six TextViews. inflate builds the
 * layout and passes the root to bind, and bind can also wrap a root inflated elsewhere. bind finds
 * the nine children once, in field order, so a returned instance has every field set. A missing
 * child ends in an exception that names it.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemGridItemTransaccion1aBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labUnidad;

  /**
   * Reached only from bind, after all nine lookups have succeeded.
   */
  private ItemGridItemTransaccion1aBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull RelativeLayout contentMain, @NonNull ImageView img,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labHint,
      @NonNull TextView labNombre, @NonNull TextView labPrecio, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
    this.contentMain = contentMain;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labHint = labHint;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridItemTransaccion1aBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment; the root's layout_
    // attributes are then not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridItemTransaccion1aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate so that attaching happens through addView. With attachToParent
    // true, a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_grid_item_transaccion_1a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridItemTransaccion1aBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still
    // holding the id it was searching for.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentMain;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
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

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, the root of this layout; otherwise the cast throws
      // ClassCastException.
      return new ItemGridItemTransaccion1aBinding((FrameLayout) rootView, content, contentMain, img,
          labCantidad, labClave, labHint, labNombre, labPrecio, labUnidad);
    }
    // Example: when content, contentMain and img are present but labCantidad is absent, id is
    // R.id.labCantidad, and its full resource name follows the fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
