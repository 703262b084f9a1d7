/*
 * Binds the view_export_web_option layout, rooted at a NestedScrollView, to thirteen typed views:
 * a done button, nine check boxes, a TextInputLayout, a TextInputEditText and a RecyclerView.
 * inflate builds the layout and hands its root to bind. bind resolves every id in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first missing id. The
 * binding only holds references; configuring the views, including the list, is left to its users.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewExportWebOptionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final CheckBox checkClave;

  @NonNull
  public final CheckBox checkCotizacion;

  @NonNull
  public final CheckBox checkExistencia;

  @NonNull
  public final CheckBox checkImagen;

  @NonNull
  public final CheckBox checkNombre;

  @NonNull
  public final CheckBox checkPrecio;

  @NonNull
  public final CheckBox checkRecibo;

  @NonNull
  public final CheckBox checkUnidad;

  @NonNull
  public final CheckBox checkWhatsapp;

  @NonNull
  public final TextInputLayout inputTelefono;

  /**
   * bind finds this RecyclerView but sets no adapter on it; the caller has to attach one before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView listColor;

  @NonNull
  public final TextInputEditText txtTelefono;

  /**
   * Private; only bind calls it, with references it has already found.
   */
  private ViewExportWebOptionBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnDone, @NonNull CheckBox checkClave,
      @NonNull CheckBox checkCotizacion, @NonNull CheckBox checkExistencia,
      @NonNull CheckBox checkImagen, @NonNull CheckBox checkNombre, @NonNull CheckBox checkPrecio,
      @NonNull CheckBox checkRecibo, @NonNull CheckBox checkUnidad, @NonNull CheckBox checkWhatsapp,
      @NonNull TextInputLayout inputTelefono, @NonNull RecyclerView listColor,
      @NonNull TextInputEditText txtTelefono) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkClave = checkClave;
    this.checkCotizacion = checkCotizacion;
    this.checkExistencia = checkExistencia;
    this.checkImagen = checkImagen;
    this.checkNombre = checkNombre;
    this.checkPrecio = checkPrecio;
    this.checkRecibo = checkRecibo;
    this.checkUnidad = checkUnidad;
    this.checkWhatsapp = checkWhatsapp;
    this.inputTelefono = inputTelefono;
    this.listColor = listColor;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent: the view is left unattached, and the root's layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static ViewExportWebOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ViewExportWebOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_export_web_option, parent, false);
    // Adding the view here keeps root as the inflated view passed to bind; inflate with
    // attachToRoot true would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportWebOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Only the first missing id is reported. Example: if checkWhatsapp and listColor are both
    // absent, the break happens at checkWhatsapp with id holding that id, and listColor is never
    // looked up.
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

      id = R.id.checkCotizacion;
      CheckBox checkCotizacion = ViewBindings.findChildViewById(rootView, id);
      if (checkCotizacion == null) {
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

      id = R.id.checkWhatsapp;
      CheckBox checkWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (checkWhatsapp == null) {
        break missingId;
      }

      id = R.id.inputTelefono;
      TextInputLayout inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
        break missingId;
      }

      id = R.id.listColor;
      RecyclerView listColor = ViewBindings.findChildViewById(rootView, id);
      if (listColor == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      TextInputEditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root other than a NestedScrollView
      // throws ClassCastException here.
      return new ViewExportWebOptionBinding((NestedScrollView) rootView, btnDone, checkClave,
          checkCotizacion, checkExistencia, checkImagen, checkNombre, checkPrecio, checkRecibo,
          checkUnidad, checkWhatsapp, inputTelefono, listColor, txtTelefono);
    }
    // getResourceName yields a name such as "com.seldatia.minegocioplus:id/listColor" for the
    // message. An id the resources cannot resolve throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a layout that lacks one of these ids must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
