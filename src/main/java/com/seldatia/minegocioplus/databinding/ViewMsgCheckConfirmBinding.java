/*
 * Inflates or wraps the view_msg_check_confirm layout, whose root is a NestedScrollView, and binds
 * two required children: a CheckBox and a TextView. Both inflate overloads end in bind, which
 * returns the holder only when both views are present.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Auto Generated ViewBinding for ViewMsgCheckConfirmBinding
 *
 * @see ViewMsgCheckConfirmBinding#inflate(LayoutInflater,ViewGroup,boolean)
 */
public final class ViewMsgCheckConfirmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView msg;

  private ViewMsgCheckConfirmBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox check,
      @NonNull TextView msg) {
    this.rootView = rootView;
    this.check = check;
    this.msg = msg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgCheckConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgCheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so that parent contributes only layout params; attachment
    // happens below on request.
    View root = inflater.inflate(R.layout.view_msg_check_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgCheckConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The check lookup runs first, so if both views are missing, the reported id is check.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ViewMsgCheckConfirmBinding((NestedScrollView) rootView, check, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
