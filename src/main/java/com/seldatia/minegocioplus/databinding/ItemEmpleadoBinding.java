/*
 * Keeps ready references to the children of the item_empleado layout: a CardView root holding four
 * ImageViews and two TextViews. Callers get an instance from inflate, which builds the layout and
 * hands the root to bind, or from bind on a root they already have. All lookups happen once, in
 * bind, so the public fields are plain reads afterwards. A missing child stops construction with
 * an exception naming it.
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

public final class ItemEmpleadoBinding implements ViewBinding {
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
  public final TextView labNombre;

  @NonNull
  public final TextView labPuesto;

  private ItemEmpleadoBinding(@NonNull CardView rootView, @NonNull ImageView iconCorreo,
      @NonNull ImageView iconDireccion, @NonNull ImageView iconInfo,
      @NonNull ImageView iconTelefono, @NonNull TextView labNombre, @NonNull TextView labPuesto) {
    this.rootView = rootView;
    this.iconCorreo = iconCorreo;
    this.iconDireccion = iconDireccion;
    this.iconInfo = iconInfo;
    this.iconTelefono = iconTelefono;
    this.labNombre = labNombre;
    this.labPuesto = labPuesto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmpleadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmpleadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting LayoutParams. Attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empleado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmpleadoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so after a break id names the first view, in field
    // order, that was not found.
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

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPuesto;
      TextView labPuesto = ViewBindings.findChildViewById(rootView, id);
      if (labPuesto == null) {
        break missingId;
      }

      // The cast requires rootView to be the CardView root of item_empleado; otherwise it throws
      // ClassCastException.
      return new ItemEmpleadoBinding((CardView) rootView, iconCorreo, iconDireccion, iconInfo,
          iconTelefono, labNombre, labPuesto);
    }
    // Example: with iconCorreo and iconDireccion present but iconInfo absent, id still holds
    // R.id.iconInfo, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
