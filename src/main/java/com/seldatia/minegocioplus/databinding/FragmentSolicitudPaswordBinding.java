/*
 * Holds final, typed references to a LinearLayout root and six views found beneath it by id, so
 * callers reach them without their own lookups. Both inflate overloads end in bind, which resolves
 * every id in a fixed order and calls the private constructor only when all six exist; otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSolicitudPaswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to LinearLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccess;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final LinearLayout contentPass;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputEditText txtPassword;

  private FragmentSolicitudPaswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAccess, @NonNull FloatingActionButton btnDone,
      @NonNull LinearLayout contentPass, @NonNull ImageView img,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputEditText txtPassword) {
    this.rootView = rootView;
    this.btnAccess = btnAccess;
    this.btnDone = btnDone;
    this.contentPass = contentPass;
    this.img = img;
    this.inputPassword = inputPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolicitudPaswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolicitudPaswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true; giving it parent
    // still lets the root's layout params come from that parent, and addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_solicitud_pasword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolicitudPaswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each successful check falls through to the next, and the return is reached only when all six
    // are found. Example: with btnAccess present but btnDone absent, id holds R.id.btnDone at the
    // break and the message names it.
    missingId: {
      id = R.id.btnAccess;
      TextView btnAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnAccess == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentPass;
      LinearLayout contentPass = ViewBindings.findChildViewById(rootView, id);
      if (contentPass == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      return new FragmentSolicitudPaswordBinding((LinearLayout) rootView, btnAccess, btnDone,
          contentPass, img, inputPassword, txtPassword);
    }
    // The numeric id is turned into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
