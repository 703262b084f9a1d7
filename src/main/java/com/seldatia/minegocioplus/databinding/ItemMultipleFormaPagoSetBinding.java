/*
 * Gives typed access to the item_multiple_forma_pago_set layout, a LinearLayout root containing a
 * TextView lab and an EditText txt. Both inflate methods end in bind, which requires both ids to
 * be present before creating the binding.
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

public final class ItemMultipleFormaPagoSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lab;

  /**
   * Typed as EditText, so bind throws ClassCastException if the view with id txt is of another
   * type.
   */
  @NonNull
  public final EditText txt;

  private ItemMultipleFormaPagoSetBinding(@NonNull LinearLayout rootView, @NonNull TextView lab,
      @NonNull EditText txt) {
    this.rootView = rootView;
    this.lab = lab;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleFormaPagoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleFormaPagoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; attaching happens just
    // below.
    View root = inflater.inflate(R.layout.item_multiple_forma_pago_set, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleFormaPagoSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lab;
      TextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      id = R.id.txt;
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new ItemMultipleFormaPagoSetBinding((LinearLayout) rootView, lab, txt);
    }
    // If lab exists but txt does not, id is R.id.txt here and its resource name is reported. If
    // lab is missing, txt is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
