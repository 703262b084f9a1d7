/*
 * Binds the supplier-detail layout, whose root is a NestedScrollView, to six TextEditView fields.
 * inflate creates the tree from R.layout.fragment_proveedor_detail and hands the root to bind.
 * bind finds each view by id in a fixed order, then either builds the object or throws, naming the
 * first view it could not find.
 */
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

public final class FragmentProveedorDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextEditView labCorreo;

  @NonNull
  public final TextEditView labDireccion;

  @NonNull
  public final TextEditView labEmpresa;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextEditView labTelefono;

  /**
   * Reachable only through bind, so every field holds a view that was actually found.
   */
  private FragmentProveedorDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextEditView labCorreo, @NonNull TextEditView labDireccion,
      @NonNull TextEditView labEmpresa, @NonNull TextEditView labInfo,
      @NonNull TextEditView labNombre, @NonNull TextEditView labTelefono) {
    this.rootView = rootView;
    this.labCorreo = labCorreo;
    this.labDireccion = labDireccion;
    this.labEmpresa = labEmpresa;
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
  public static FragmentProveedorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProveedorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters are used, but the inflater never attaches. The
    // addView below does that, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_proveedor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProveedorDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run from labCorreo through labTelefono, and the first null exits the block with id
    // still holding that view's id. For example, a layout missing only labInfo ends here with id
    // equal to R.id.labInfo, even though labNombre and labTelefono exist.
    missingId: {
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

      id = R.id.labEmpresa;
      TextEditView labEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (labEmpresa == null) {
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

      return new FragmentProveedorDetailBinding((NestedScrollView) rootView, labCorreo, labDireccion,
          labEmpresa, labInfo, labNombre, labTelefono);
    }
    // The exception carries the resolved resource name, such as an entry ending in labInfo, rather
    // than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
