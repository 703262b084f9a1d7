/*
 * Gives typed access to the item_list_item_categoria layout: a RelativeLayout root, a TextView
 * labText and a plain View viewBottom. inflate delegates to bind, which finds labText and then
 * viewBottom by ID. If either is absent, bind throws a NullPointerException naming the first one
 * missing.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemListItemCategoriaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labText;

  /**
   * Typed only as View, so any kind of view with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBottom;

  private ItemListItemCategoriaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labText, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.labText = labText;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListItemCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_list_item_categoria, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListItemCategoriaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.labText;
      // If the view with this ID is not a TextView, this assignment throws ClassCastException
      // instead of reaching the missing-ID path.
      TextView labText = ViewBindings.findChildViewById(rootView, id);
      if (labText == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemListItemCategoriaBinding((RelativeLayout) rootView, labText, viewBottom);
    }
    // Reached only via a break, with id then naming labText or viewBottom, whichever was checked
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
