/*
 * Binds the views of the item_servicio layout, a CardView holding one ImageView and four
 * TextViews, to typed fields. inflate creates the tree and passes it to bind; bind finds each
 * child by id in declaration order, builds the instance only when all are present, and otherwise
 * throws naming the first missing id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemServicioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgServicio;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  /**
   * Only bind calls this. The four TextView parameters have the same type, so a reordered argument
   * list in bind would still compile and could bind labCosto and labPrecio, say, to each other's
   * views.
   */
  private ItemServicioBinding(@NonNull CardView rootView, @NonNull ImageView imgServicio,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labNombre,
      @NonNull TextView labPrecio) {
    this.rootView = rootView;
    this.imgServicio = imgServicio;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only for layout params; attachment is done
    // separately so bind receives the inflated CardView, not the parent.
    View root = inflater.inflate(R.layout.item_servicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicioBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      // imgServicio is checked first; if it is absent no other lookup runs and the error names
      // imgServicio.
      id = R.id.imgServicio;
      ImageView imgServicio = ViewBindings.findChildViewById(rootView, id);
      if (imgServicio == null) {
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

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      // All five children exist at this point; the root must also be a CardView or this cast
      // throws.
      return new ItemServicioBinding((CardView) rootView, imgServicio, labClave, labCosto, labNombre,
          labPrecio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
