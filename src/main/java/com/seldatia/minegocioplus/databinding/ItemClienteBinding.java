/*
 * Binds item_cliente, a CardView holding four icons and two text views. inflate creates the tree
 * from the layout and bind finds the six children by id in a fixed order. It keeps them with the
 * card root in an immutable holder; the caller fills the public fields and hosts getRoot. Binding
 * stops at the first missing id with a NullPointerException naming it.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemClienteBinding implements ViewBinding {
  /**
   * Returned by getRoot with its precise CardView type, so callers can use card-specific methods
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconCorreo;

  @NonNull
  public final ImageView iconDireccion;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView iconTelefono;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labNombre;

  private ItemClienteBinding(@NonNull CardView rootView, @NonNull ImageView iconCorreo,
      @NonNull ImageView iconDireccion, @NonNull ImageView iconInfo,
      @NonNull ImageView iconTelefono, @NonNull TextView labAlias, @NonNull TextView labNombre) {
    this.rootView = rootView;
    this.iconCorreo = iconCorreo;
    this.iconDireccion = iconDireccion;
    this.iconInfo = iconInfo;
    this.iconTelefono = iconTelefono;
    this.labAlias = labAlias;
    this.labNombre = labNombre;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the conditional addView below does. The card root is returned
    // either way, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClienteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icons are looked up first, then labAlias and labNombre, and whichever fails first leaves
    // its id in id. For example, a missing iconInfo is reported and the three later lookups are
    // skipped.
    missingId: {
      id = R.id.iconCorreo;
      ImageView iconCorreo = ViewBindings.findChildViewById(rootView, id);
      if (iconCorreo == null) {
        break missingId;
      }

      id = R.id.iconDireccion;
      ImageView iconDireccion = ViewBindings.findChildViewById(rootView, id);
      if (iconDireccion == null) {
        break missingId;
      }

      id = R.id.iconInfo;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.iconTelefono;
      ImageView iconTelefono = ViewBindings.findChildViewById(rootView, id);
      if (iconTelefono == null) {
        break missingId;
      }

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

      return new ItemClienteBinding((CardView) rootView, iconCorreo, iconDireccion, iconInfo,
          iconTelefono, labAlias, labNombre);
    }
    // Only reached through a break, so id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
