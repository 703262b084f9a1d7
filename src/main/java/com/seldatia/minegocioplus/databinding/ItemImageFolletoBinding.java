/*
 * Binds the item_image_folleto layout, whose root is itself an ImageView with no named children,
 * so bind needs no ID lookups and only checks and casts the root.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatia.minegocioplus.R;

public final class ItemImageFolletoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemImageFolletoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFolletoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFolletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ImageView itself; parent only shapes its layout params,
    // and attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_image_folleto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFolletoBinding bind(@NonNull View rootView) {
    // There is no child to find here, so the only failure checked is a null argument, reported
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView makes this cast throw ClassCastException.
    return new ItemImageFolletoBinding((ImageView) rootView);
  }
}
