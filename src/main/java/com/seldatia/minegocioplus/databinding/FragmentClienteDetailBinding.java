package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;

public final class FragmentClienteDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextEditView labAlias;

  @NonNull
  public final TextEditView labCorreo;

  @NonNull
  public final TextEditView labDireccion;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextEditView labTelefono;

  /**
   * All six view parameters share one type, so bind() must pass them in this exact order; a swap
   * compiles but wires a field to the wrong view.
   */
  private FragmentClienteDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextEditView labAlias, @NonNull TextEditView labCorreo,
      @NonNull TextEditView labDireccion, @NonNull TextEditView labInfo,
      @NonNull TextEditView labNombre, @NonNull TextEditView labTelefono) {
    this.rootView = rootView;
    this.labAlias = labAlias;
    this.labCorreo = labCorreo;
    this.labDireccion = labDireccion;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labTelefono = labTelefono;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClienteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClienteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the NestedScrollView itself, which bind() casts. addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cliente_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClienteDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is labAlias, labCorreo, labDireccion, labInfo, labNombre, labTelefono; e.g. with
    // labInfo and labTelefono both missing, the break happens at labInfo and that is the name
    // reported.
    missingId: {
      id = R.id.labAlias;
      TextEditView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labCorreo;
      TextEditView labCorreo = ViewBindings.findChildViewById(rootView, id);
      if (labCorreo == null) {
        break missingId;
      }

      id = R.id.labDireccion;
      TextEditView labDireccion = ViewBindings.findChildViewById(rootView, id);
      if (labDireccion == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextEditView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labTelefono;
      TextEditView labTelefono = ViewBindings.findChildViewById(rootView, id);
      if (labTelefono == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView.
      return new FragmentClienteDetailBinding((NestedScrollView) rootView, labAlias, labCorreo,
          labDireccion, labInfo, labNombre, labTelefono);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
