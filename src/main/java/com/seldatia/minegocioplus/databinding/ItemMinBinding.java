/*
 * Gives typed access to the item_min layout: a RelativeLayout root with two LinearLayouts, an
 * ImageView named img and five TextViews. The inflate overloads build the tree and then call bind,
 * which can also be used on its own with a tree inflated elsewhere. bind finds all eight children
 * by id in a fixed sequence and constructs the binding only after every lookup succeeds, so no
 * public field is ever null.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemMinBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentNumber;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labUnidad;

  private ItemMinBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout contentNumber, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labNombre,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
    this.contentNumber = contentNumber;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the return value as the inflated item root, which bind casts,
    // rather than parent.
    View root = inflater.inflate(R.layout.item_min, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // content and contentNumber have separate ids, so missing contentNumber alone ends the block
      // here with id set to it.
      id = R.id.contentNumber;
      LinearLayout contentNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentNumber == null) {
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

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for a root of any other type.
      return new ItemMinBinding((RelativeLayout) rootView, content, contentNumber, img, labCantidad,
          labClave, labCosto, labNombre, labUnidad);
    }
    // For example, a tree lacking both img and labCosto leaves at img, because img is looked up
    // third and labCosto sixth. Only img's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
