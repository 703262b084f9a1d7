/*
 * Binds the item_widget layout: an ImageView and two TextViews found by ID, plus the
 * RelativeLayout root, which serves both as the root and as the itemWidget field. inflate
 * delegates to bind, and bind throws a NullPointerException naming the first child ID it cannot
 * find.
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

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout itemWidget;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labMsg;

  private ItemWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout itemWidget, @NonNull TextView labFecha, @NonNull TextView labMsg) {
    this.rootView = rootView;
    this.img = img;
    this.itemWidget = itemWidget;
    this.labFecha = labFecha;
    this.labMsg = labMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the child that was absent.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root is cast directly. This step
      // cannot trigger the missing-view error, and id keeps R.id.img until labFecha is searched.
      RelativeLayout itemWidget = (RelativeLayout) rootView;

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labMsg;
      TextView labMsg = ViewBindings.findChildViewById(rootView, id);
      if (labMsg == null) {
        break missingId;
      }

      return new ItemWidgetBinding((RelativeLayout) rootView, img, itemWidget, labFecha, labMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
