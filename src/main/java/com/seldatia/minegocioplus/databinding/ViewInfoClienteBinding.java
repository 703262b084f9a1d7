/*
 * Gives typed access to the views of the view_info_cliente layout: a NestedScrollView root and
 * eight children. Both inflate methods end in bind. bind looks each child up once by id and passes
 * them all to the private constructor. Callers then read final fields instead of searching ids
 * again, and a layout lacking any of the eight ids fails at bind time.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewInfoClienteBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, exposed through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCorreo;

  @NonNull
  public final ImageButton btnTelefono;

  /**
   * Typed ImageView, unlike the two ImageButtons; bind assigns the lookup to this type, so a view
   * of an unrelated class under this id fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnWhats;

  @NonNull
  public final ImageView btnWhatsBu;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labDireccion;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labNombre;

  private ViewInfoClienteBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton btnCorreo,
      @NonNull ImageButton btnTelefono, @NonNull ImageView btnWhats, @NonNull ImageView btnWhatsBu,
      @NonNull TextView labAlias, @NonNull TextView labDireccion, @NonNull TextView labInfo,
      @NonNull TextView labNombre) {
    this.rootView = rootView;
    this.btnCorreo = btnCorreo;
    this.btnTelefono = btnTelefono;
    this.btnWhats = btnWhats;
    this.btnWhatsBu = btnWhatsBu;
    this.labAlias = labAlias;
    this.labDireccion = labDireccion;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root, which
    // bind needs; parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.view_info_cliente, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoClienteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnCorreo;
      ImageButton btnCorreo = ViewBindings.findChildViewById(rootView, id);
      if (btnCorreo == null) {
        break missingId;
      }

      id = R.id.btnTelefono;
      ImageButton btnTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnTelefono == null) {
        break missingId;
      }

      id = R.id.btnWhats;
      ImageView btnWhats = ViewBindings.findChildViewById(rootView, id);
      if (btnWhats == null) {
        break missingId;
      }

      id = R.id.btnWhatsBu;
      ImageView btnWhatsBu = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsBu == null) {
        break missingId;
      }

      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labDireccion;
      TextView labDireccion = ViewBindings.findChildViewById(rootView, id);
      if (labDireccion == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // NestedScrollView.
      return new ViewInfoClienteBinding((NestedScrollView) rootView, btnCorreo, btnTelefono,
          btnWhats, btnWhatsBu, labAlias, labDireccion, labInfo, labNombre);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view,
    // for example labNombre, instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
