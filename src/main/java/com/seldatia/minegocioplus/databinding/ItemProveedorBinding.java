/*
 * Gathers the item_proveedor views into one object: a CardView root, four ImageViews (iconCorreo,
 * iconDireccion, iconInfo, iconTelefono) and the TextViews labEmpresa and labNombre. The inflate
 * overloads build the tree and call bind, which fetches the six children in that order,
 * constructing the binding only when all are found and otherwise throwing for the first one that
 * is not.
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

/**
 * View binding for the layout/item_proveedor.xml layout resource.
 */
public final class ItemProveedorBinding implements ViewBinding {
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
  public final TextView labEmpresa;

  @NonNull
  public final TextView labNombre;

  /**
   * Private constructor; bind supplies it with views it has already checked for null.
   */
  private ItemProveedorBinding(@NonNull CardView rootView, @NonNull ImageView iconCorreo,
      @NonNull ImageView iconDireccion, @NonNull ImageView iconInfo,
      @NonNull ImageView iconTelefono, @NonNull TextView labEmpresa, @NonNull TextView labNombre) {
    this.rootView = rootView;
    this.iconCorreo = iconCorreo;
    this.iconDireccion = iconDireccion;
    this.iconInfo = iconInfo;
    this.iconTelefono = iconTelefono;
    this.labEmpresa = labEmpresa;
    this.labNombre = labNombre;
  }

  /**
   * The override narrows the return type to CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProveedorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProveedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is deferred to addView so that
    // inflate returns the item root, not the parent.
    View root = inflater.inflate(R.layout.item_proveedor, parent, false);
    // Callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProveedorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.iconCorreo;
      // Checked cast to ImageView: a view with this ID of another class throws ClassCastException,
      // not the missing-ID error.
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

      id = R.id.labEmpresa;
      TextView labEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (labEmpresa == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; bind verifies only the children.
      return new ItemProveedorBinding((CardView) rootView, iconCorreo, iconDireccion, iconInfo,
          iconTelefono, labEmpresa, labNombre);
    }
    // id is the first ID whose lookup returned null; with iconInfo absent, the message names
    // iconInfo and the last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
