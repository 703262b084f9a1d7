/*
 * Binds the item_categoria_group layout, a LinearLayout root holding one text view. inflate
 * produces the tree and bind looks up the text view by id, throwing with its resource name if it
 * is absent.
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

public final class ItemCategoriaGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lab;

  private ItemCategoriaGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView lab) {
    this.rootView = rootView;
    this.lab = lab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is returned whether or not it is attached; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_categoria_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaGroupBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is needed: the id is checked directly, and a miss is
    // reported as a NullPointerException naming R.id.lab.
    TextView lab = ViewBindings.findChildViewById(rootView, R.id.lab);
    if (lab == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lab);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's top element is not a LinearLayout.
    return new ItemCategoriaGroupBinding((LinearLayout) rootView, lab);
  }
}
