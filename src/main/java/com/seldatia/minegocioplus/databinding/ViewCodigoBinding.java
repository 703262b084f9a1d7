/*
 * Binds the view_codigo layout, whose LinearLayout root holds an ImageButton, an ImageView and a
 * TextView. inflate creates the tree and passes its root to bind, which looks the three children
 * up by id in that order. bind either returns a binding holding all of them or throws a
 * NullPointerException naming the first id not found.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewCodigoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labClave;

  private ViewCodigoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnShare,
      @NonNull ImageView img, @NonNull TextView labClave) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.img = img;
    this.labClave = labClave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCodigoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_codigo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodigoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup leaves the missing view's id in place when a break leaves
      // the block; a tree without img reports img and never looks up labClave.
      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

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

      return new ViewCodigoBinding((LinearLayout) rootView, btnShare, img, labClave);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
