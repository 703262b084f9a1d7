/*
 * Holds the two TextViews of the item_horizontal_simple layout, labHeader and labValue, together
 * with its LinearLayout root. Creation always ends in bind, which looks both up by ID and throws a
 * NullPointerException naming the first one absent. A constructed binding therefore never has a
 * null field.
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

public final class ItemHorizontalSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labHeader;

  @NonNull
  public final TextView labValue;

  private ItemHorizontalSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labHeader, @NonNull TextView labValue) {
    this.rootView = rootView;
    this.labHeader = labHeader;
    this.labValue = labValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root, so nothing is added to any container.
   */
  @NonNull
  public static ItemHorizontalSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; false keeps inflate returning the new root instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_horizontal_simple, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSimpleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // labHeader is checked before labValue, so when both are missing the message names labHeader.
    missingId: {
      id = R.id.labHeader;
      TextView labHeader = ViewBindings.findChildViewById(rootView, id);
      if (labHeader == null) {
        break missingId;
      }

      id = R.id.labValue;
      TextView labValue = ViewBindings.findChildViewById(rootView, id);
      if (labValue == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException.
      return new ItemHorizontalSimpleBinding((LinearLayout) rootView, labHeader, labValue);
    }
    // Reached only through a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
