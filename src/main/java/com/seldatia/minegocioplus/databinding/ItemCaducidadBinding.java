/*
 * Holds the views of the item_caducidad layout: a FrameLayout root wrapping a LinearLayout named
 * content and two text views. Both inflate overloads end in bind. bind resolves the three children
 * by id in a fixed order and builds the holder, or throws naming the first id that is absent.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCaducidadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  private ItemCaducidadBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView labFecha, @NonNull TextView labInfo) {
    this.rootView = rootView;
    this.content = content;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaducidadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: the inflated root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaducidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually below keeps the return value the item root in both
    // cases. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_caducidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaducidadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break jumps past the constructor to the error path, with id still
    // holding the absent view's id. Views after it are not searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      return new ItemCaducidadBinding((FrameLayout) rootView, content, labFecha, labInfo);
    }
    // Resolves the number to its "package:id/entry" resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
