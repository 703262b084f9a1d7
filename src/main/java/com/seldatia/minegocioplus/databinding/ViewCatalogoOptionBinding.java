/*
 * Binds the view_catalogo_option layout to typed final fields: one FloatingActionButton and nine
 * CheckBoxes under a LinearLayout root. The inflate methods inflate the layout without attaching
 * it, optionally add it to a parent, and hand the root to bind. bind checks all ten ids in order
 * and either builds an instance or throws a NullPointerException naming the first id it could not
 * find. No view here is optional, so every field of a returned instance is non-null.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Created only through bind, since the constructor is private; the fields are set once and never
 * reassigned.
 */
public final class ViewCatalogoOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final CheckBox checkClave;

  @NonNull
  public final CheckBox checkExistencia;

  @NonNull
  public final CheckBox checkImagen;

  @NonNull
  public final CheckBox checkInfo;

  @NonNull
  public final CheckBox checkNombre;

  @NonNull
  public final CheckBox checkPrecio;

  @NonNull
  public final CheckBox checkPrecioImpuesto;

  @NonNull
  public final CheckBox checkPrecioMayoreo;

  @NonNull
  public final CheckBox checkUnidad;

  /**
   * Arguments are positional, and nine parameters share the CheckBox type, so swapping two of them
   * compiles but wires the wrong boxes.
   */
  private ViewCatalogoOptionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull CheckBox checkClave,
      @NonNull CheckBox checkExistencia, @NonNull CheckBox checkImagen,
      @NonNull CheckBox checkInfo, @NonNull CheckBox checkNombre, @NonNull CheckBox checkPrecio,
      @NonNull CheckBox checkPrecioImpuesto, @NonNull CheckBox checkPrecioMayoreo,
      @NonNull CheckBox checkUnidad) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkClave = checkClave;
    this.checkExistencia = checkExistencia;
    this.checkImagen = checkImagen;
    this.checkInfo = checkInfo;
    this.checkNombre = checkNombre;
    this.checkPrecio = checkPrecio;
    this.checkPrecioImpuesto = checkPrecioImpuesto;
    this.checkPrecioMayoreo = checkPrecioMayoreo;
    this.checkUnidad = checkUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatalogoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCatalogoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is this layout's LinearLayout root and not
    // parent; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.view_catalogo_option, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCatalogoOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first absent view breaks out with its id left in id. For example, if only checkPrecio is
    // missing, the six lookups before it succeed, the three after it never run, and the message
    // names checkPrecio.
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

      id = R.id.checkExistencia;
      CheckBox checkExistencia = ViewBindings.findChildViewById(rootView, id);
      if (checkExistencia == null) {
        break missingId;
      }

      id = R.id.checkImagen;
      CheckBox checkImagen = ViewBindings.findChildViewById(rootView, id);
      if (checkImagen == null) {
        break missingId;
      } 

      id = R.id.checkInfo;
      CheckBox checkInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkInfo == null) {
        break missingId;
      }

      id = R.id.checkNombre;
      CheckBox checkNombre = ViewBindings.findChildViewById(rootView, id);
      if (checkNombre == null) {
        break missingId;
      }

      id = R.id.checkPrecio;
      CheckBox checkPrecio = ViewBindings.findChildViewById(rootView, id);
      if (checkPrecio == null) {
        break missingId;
      }

      id = R.id.checkPrecioImpuesto;
      CheckBox checkPrecioImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (checkPrecioImpuesto == null) {
        break missingId;
      }

      id = R.id.checkPrecioMayoreo;
      CheckBox checkPrecioMayoreo = ViewBindings.findChildViewById(rootView, id);
      if (checkPrecioMayoreo == null) {
        break missingId;
      }

      id = R.id.checkUnidad;
      CheckBox checkUnidad = ViewBindings.findChildViewById(rootView, id);
      if (checkUnidad == null) {
        break missingId;
      }

      // Reached only when all ten views exist; the cast then fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ViewCatalogoOptionBinding((LinearLayout) rootView, btnDone, checkClave,
          checkExistencia, checkImagen, checkInfo, checkNombre, checkPrecio, checkPrecioImpuesto,
          checkPrecioMayoreo, checkUnidad);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
