/*
 * Gives typed access to the item_modificado layout: a CardView root with a LinearLayout, an
 * ImageView named img and four TextViews. bind is reached from both inflate methods or called
 * directly. It resolves all six ids in order and builds the binding only when each one was found.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemModificadoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labNombre;

  /**
   * Private: only bind calls it, after confirming every argument is non-null.
   */
  private ItemModificadoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull ImageView img, @NonNull TextView labClave, @NonNull TextView labFecha,
      @NonNull TextView labInfo, @NonNull TextView labNombre) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.labClave = labClave;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModificadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModificadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.item_modificado, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModificadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // img is an ImageView field. A view of an incompatible type with this id throws
      // ClassCastException at assignment rather than breaking out.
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

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView.
      return new ItemModificadoBinding((CardView) rootView, content, img, labClave, labFecha,
          labInfo, labNombre);
    }
    // Example: if content, img and labClave are found but labFecha is not, id equals R.id.labFecha
    // here, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
