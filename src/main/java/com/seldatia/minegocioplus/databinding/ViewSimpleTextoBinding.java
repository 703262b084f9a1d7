/*
 * Binds the view_simple_texto layout: a LinearLayout root with two FloatingActionButtons, a
 * TextView and an EditText. inflate builds the tree and passes its root to bind, which resolves
 * all four children once. bind returns a binding with every field set, or throws
 * NullPointerException naming the first absent child. A caller inflates or binds once, then reads
 * and writes the views through the returned instance.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewSimpleTextoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnOk;

  @NonNull
  public final FloatingActionButton btnRemove;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final EditText txt;

  private ViewSimpleTextoBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnOk, @NonNull FloatingActionButton btnRemove,
      @NonNull TextView labTitulo, @NonNull EditText txt) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnRemove = btnRemove;
    this.labTitulo = labTitulo;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleTextoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes yield no LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleTextoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the return value is the layout root; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_simple_texto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleTextoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its identifier in id, so a null result breaks out with id naming
    // that child. Example: if btnRemove is missing, btnOk resolves, id equals R.id.btnRemove, and
    // the message names btnRemove.
    missingId: {
      id = R.id.btnOk;
      FloatingActionButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      FloatingActionButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txt;
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout or this cast throws ClassCastException.
      return new ViewSimpleTextoBinding((LinearLayout) rootView, btnOk, btnRemove, labTitulo, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
