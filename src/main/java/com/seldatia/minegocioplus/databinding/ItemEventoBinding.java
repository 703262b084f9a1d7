/*
 * Wraps the item_evento layout: a CardView root containing a LinearLayout, a RelativeLayout, an
 * ImageView and four TextViews, each exposed as a public final field. inflate builds the tree and
 * forwards its root to bind. bind resolves the seven children once and returns the instance, or
 * throws naming the first child it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemEventoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPago;

  @NonNull
  public final TextView labTipo;

  /**
   * Fields are assigned once here and never change, so a binding stays tied to the view tree it
   * was built from.
   */
  private ItemEventoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull RelativeLayout contentMain, @NonNull ImageView img, @NonNull TextView labFecha,
      @NonNull TextView labInfo, @NonNull TextView labPago, @NonNull TextView labTipo) {
    this.rootView = rootView;
    this.content = content;
    this.contentMain = contentMain;
    this.img = img;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labPago = labPago;
    this.labTipo = labTipo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams for the root, while the false flag
    // keeps the root detached. parent must be non-null if attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_evento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so the error path below can report which view was absent; the
    // search stops at the first null.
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

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      id = R.id.labTipo;
      TextView labTipo = ViewBindings.findChildViewById(rootView, id);
      if (labTipo == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView, as the root of item_evento is; any other type
      // throws ClassCastException.
      return new ItemEventoBinding((CardView) rootView, content, contentMain, img, labFecha,
          labInfo, labPago, labTipo);
    }
    // Example: if content and contentMain exist but img does not, id equals R.id.img, and
    // getResourceName turns it into the full name shown after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
