/*
 * Binds the view_export_vendedor_option layout, rooted at a NestedScrollView, to a done button and
 * thirteen CheckBox fields. Callers either inflate the layout or bind a root they already have.
 * bind resolves the fourteen ids in a fixed order and returns a binding holding all of them, or
 * throws a NullPointerException naming the first id it could not find. The check boxes are handed
 * out as they are, so reading and setting their checked state is left to the caller.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewExportVendedorOptionBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind, so getRoot can return it without callers
   * casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and filled from a lookup that bind has already checked, so none is
   * null once the binding exists.
   */
  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final CheckBox checkClave;

  @NonNull
  public final CheckBox checkEtiquetas;

  @NonNull
  public final CheckBox checkFormaPago;

  @NonNull
  public final CheckBox checkImages;

  @NonNull
  public final CheckBox checkImpuesto;

  @NonNull
  public final CheckBox checkInfo;

  @NonNull
  public final CheckBox checkModificarPrecios;

  @NonNull
  public final CheckBox checkNombre;

  @NonNull
  public final CheckBox checkPermitirDescuentos;

  @NonNull
  public final CheckBox checkPrecio;

  @NonNull
  public final CheckBox checkPrecioAdicional;

  @NonNull
  public final CheckBox checkRecibo;

  @NonNull
  public final CheckBox checkUnidad;

  /**
   * Private; bind is the only caller and passes references it has already found.
   */
  private ViewExportVendedorOptionBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnDone, @NonNull CheckBox checkClave,
      @NonNull CheckBox checkEtiquetas, @NonNull CheckBox checkFormaPago,
      @NonNull CheckBox checkImages, @NonNull CheckBox checkImpuesto, @NonNull CheckBox checkInfo,
      @NonNull CheckBox checkModificarPrecios, @NonNull CheckBox checkNombre,
      @NonNull CheckBox checkPermitirDescuentos, @NonNull CheckBox checkPrecio,
      @NonNull CheckBox checkPrecioAdicional, @NonNull CheckBox checkRecibo,
      @NonNull CheckBox checkUnidad) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkClave = checkClave;
    this.checkEtiquetas = checkEtiquetas;
    this.checkFormaPago = checkFormaPago;
    this.checkImages = checkImages;
    this.checkImpuesto = checkImpuesto;
    this.checkInfo = checkInfo;
    this.checkModificarPrecios = checkModificarPrecios;
    this.checkNombre = checkNombre;
    this.checkPermitirDescuentos = checkPermitirDescuentos;
    this.checkPrecio = checkPrecio;
    this.checkPrecioAdicional = checkPrecioAdicional;
    this.checkRecibo = checkRecibo;
    this.checkUnidad = checkUnidad;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the view unattached and, since there is no parent, without layout params built from the
   * root's layout_ attributes; callers add it themselves.
   */
  @NonNull
  public static ViewExportVendedorOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ViewExportVendedorOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_export_vendedor_option, parent, false);
    // Attaching separately keeps root as the inflated view; inflate with attachToRoot true would
    // return parent instead, and bind would then search from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportVendedorOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Checking stops at the first null. Example: if checkImages and checkRecibo are both missing,
    // id holds the checkImages id when the block breaks, the later lookups never run, and only
    // checkImages is reported.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkClave;
      CheckBox checkClave = ViewBindings.findChildViewById(rootView, id);
      if (checkClave == null) {
        break missingId;
      }

      id = R.id.checkEtiquetas;
      CheckBox checkEtiquetas = ViewBindings.findChildViewById(rootView, id);
      if (checkEtiquetas == null) {
        break missingId;
      }

      id = R.id.checkFormaPago;
      CheckBox checkFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (checkFormaPago == null) {
        break missingId;
      }

      id = R.id.checkImages;
      CheckBox checkImages = ViewBindings.findChildViewById(rootView, id);
      if (checkImages == null) {
        break missingId;
      }

      id = R.id.checkImpuesto;
      CheckBox checkImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (checkImpuesto == null) {
        break missingId;
      }

      id = R.id.checkInfo;
      CheckBox checkInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkInfo == null) {
        break missingId;
      }

      id = R.id.checkModificarPrecios;
      CheckBox checkModificarPrecios = ViewBindings.findChildViewById(rootView, id);
      if (checkModificarPrecios == null) {
        break missingId;
      }

      id = R.id.checkNombre;
      CheckBox checkNombre = ViewBindings.findChildViewById(rootView, id);
      if (checkNombre == null) {
        break missingId;
      }

      id = R.id.checkPermitirDescuentos;
      CheckBox checkPermitirDescuentos = ViewBindings.findChildViewById(rootView, id);
      if (checkPermitirDescuentos == null) {
        break missingId;
      }

      id = R.id.checkPrecio;
      CheckBox checkPrecio = ViewBindings.findChildViewById(rootView, id);
      if (checkPrecio == null) {
        break missingId;
      }

      id = R.id.checkPrecioAdicional;
      CheckBox checkPrecioAdicional = ViewBindings.findChildViewById(rootView, id);
      if (checkPrecioAdicional == null) {
        break missingId;
      }

      id = R.id.checkRecibo;
      CheckBox checkRecibo = ViewBindings.findChildViewById(rootView, id);
      if (checkRecibo == null) {
        break missingId;
      }

      id = R.id.checkUnidad;
      CheckBox checkUnidad = ViewBindings.findChildViewById(rootView, id);
      if (checkUnidad == null) {
        break missingId;
      }

      // The cast is reached only after all fourteen lookups succeed; a root that is not a
      // NestedScrollView fails with ClassCastException instead of the missing-view message.
      return new ViewExportVendedorOptionBinding((NestedScrollView) rootView, btnDone, checkClave,
          checkEtiquetas, checkFormaPago, checkImages, checkImpuesto, checkInfo,
          checkModificarPrecios, checkNombre, checkPermitirDescuentos, checkPrecio,
          checkPrecioAdicional, checkRecibo, checkUnidad);
    }
    // The message carries the resource name, such as "com.seldatia.minegocioplus:id/checkRecibo",
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a layout that lacks one of these ids have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
