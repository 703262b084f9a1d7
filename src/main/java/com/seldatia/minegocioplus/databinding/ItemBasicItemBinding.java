/*
 * Wraps the item_basic_item layout. inflate builds the view tree and passes it to bind, which
 * finds an image and three text views by id. bind keeps them, with the RelativeLayout root, in one
 * immutable holder. Callers fill the public fields and host getRoot. A missing view makes bind
 * throw, naming the first absent id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemBasicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  private ItemBasicItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView labClave, @NonNull TextView labNombre, @NonNull TextView labPrecio) {
    this.rootView = rootView;
    this.img = img;
    this.labClave = labClave;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent still supplies layout
    // params but the item root, not the parent, is returned. Attaching is done separately below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_basic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a failed lookup breaks out with id naming that view.
    // For example, img found but labClave absent leaves id = R.id.labClave, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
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

      // The cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ItemBasicItemBinding((RelativeLayout) rootView, img, labClave, labNombre,
          labPrecio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
