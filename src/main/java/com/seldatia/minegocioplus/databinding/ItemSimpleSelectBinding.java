/*
 * Binds the item_simple_select layout, whose root is a LinearLayout, to typed fields for one
 * ImageView, one CheckBox and one TextView. Both inflate methods end in bind, which looks the
 * three children up by id and throws naming the first that is absent.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemSimpleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Must be a CheckBox, or a subclass of it, under R.id.checkDefault; a view of another class with
   * that id fails with a cast error in bind rather than with the missing-view message.
   */
  @NonNull
  public final CheckBox checkDefault;

  @NonNull
  public final TextView label;

  private ItemSimpleSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMenu,
      @NonNull CheckBox checkDefault, @NonNull TextView label) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.checkDefault = checkDefault;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the LinearLayout itself;
    // attaching, when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_simple_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.checkDefault;
      CheckBox checkDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkDefault == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Unlike the card layouts, the root is cast to LinearLayout; any other root class throws
      // here after the children were found.
      return new ItemSimpleSelectBinding((LinearLayout) rootView, btnMenu, checkDefault, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
