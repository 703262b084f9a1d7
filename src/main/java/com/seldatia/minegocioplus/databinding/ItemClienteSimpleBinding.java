/*
 * Binds item_cliente_simple, a RelativeLayout root with two text views. inflate builds the tree
 * and bind resolves labAlias, then labNombre, by id. It returns a holder with final public fields,
 * or throws a NullPointerException that names the missing id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemClienteSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labNombre;

  private ItemClienteSimpleBinding(@NonNull RelativeLayout rootView, @NonNull TextView labAlias,
      @NonNull TextView labNombre) {
    this.rootView = rootView;
    this.labAlias = labAlias;
    this.labNombre = labNombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClienteSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClienteSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root, not the parent. If attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cliente_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClienteSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When labAlias is absent the break happens before labNombre is searched, so only labAlias is
    // reported.
    missingId: {
      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ItemClienteSimpleBinding((RelativeLayout) rootView, labAlias, labNombre);
    }
    // Converts the numeric id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
