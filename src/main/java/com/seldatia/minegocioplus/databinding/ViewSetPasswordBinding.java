/*
 * Binds the view_set_password layout: a RelativeLayout root with one FloatingActionButton and two
 * EditText fields. inflate builds the tree and passes its root to bind, which finds the three
 * children once. bind either returns a binding with all references filled or throws
 * NullPointerException naming the first child it could not find. Callers then read both text
 * fields and the button from the returned instance.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewSetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPasswordConfirm;

  private ViewSetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull EditText txtPassword,
      @NonNull EditText txtPasswordConfirm) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.txtPassword = txtPassword;
    this.txtPasswordConfirm = txtPasswordConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this returns the layout root; if attachToParent is true,
    // parent must not be null when addView runs.
    View root = inflater.inflate(R.layout.view_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks btnDone, then txtPassword, then txtPasswordConfirm, leaving the block at the first
    // null with id still set to that child. Example: with txtPasswordConfirm missing, the first
    // two succeed and the message names txtPasswordConfirm.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPasswordConfirm;
      EditText txtPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordConfirm == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ViewSetPasswordBinding((RelativeLayout) rootView, btnDone, txtPassword,
          txtPasswordConfirm);
    }
    // id always holds the failing child's identifier here, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
