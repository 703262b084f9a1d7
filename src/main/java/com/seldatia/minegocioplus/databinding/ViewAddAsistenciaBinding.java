/*
 * Wraps the view_add_asistencia layout, a LinearLayout holding two floating action buttons, five
 * labels and one text field, in one immutable object. inflate builds the tree and hands it to
 * bind, which looks up the eight children in field order inside a labeled block. The first missing
 * child records its id and breaks out to a single throw, so the success path is the return inside
 * the block.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewAddAsistenciaBinding implements ViewBinding {
  /**
   * LinearLayout root that getRoot hands back; bind casts the given view to this type once every
   * child is found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextView labAsistencia;

  @NonNull
  public final TextView labFalta;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labOtro;

  @NonNull
  public final TextView labRetardo;

  @NonNull
  public final EditText txtInfo;

  private ViewAddAsistenciaBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull FloatingActionButton btnDone,
      @NonNull TextView labAsistencia, @NonNull TextView labFalta, @NonNull TextView labFecha,
      @NonNull TextView labOtro, @NonNull TextView labRetardo, @NonNull EditText txtInfo) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.labAsistencia = labAsistencia;
    this.labFalta = labFalta;
    this.labFecha = labFecha;
    this.labOtro = labOtro;
    this.labRetardo = labRetardo;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddAsistenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameter type to the new root, while adding the view happens
    // only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_asistencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddAsistenciaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the code after this block; for example, with
    // btnDelete, btnDone and labAsistencia found but labFalta missing, id becomes R.id.labFalta
    // and labFecha through txtInfo are never searched.
    missingId: {
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, R.id.btnDelete);
      if (btnDelete == null) {
        id = R.id.btnDelete;
        break missingId;
      }

      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, R.id.btnDone);
      if (btnDone == null) {
        id = R.id.btnDone;
        break missingId;
      }

      TextView labAsistencia = ViewBindings.findChildViewById(rootView, R.id.labAsistencia);
      if (labAsistencia == null) {
        id = R.id.labAsistencia;
        break missingId;
      }

      TextView labFalta = ViewBindings.findChildViewById(rootView, R.id.labFalta);
      if (labFalta == null) {
        id = R.id.labFalta;
        break missingId;
      }

      TextView labFecha = ViewBindings.findChildViewById(rootView, R.id.labFecha);
      if (labFecha == null) {
        id = R.id.labFecha;
        break missingId;
      }

      TextView labOtro = ViewBindings.findChildViewById(rootView, R.id.labOtro);
      if (labOtro == null) {
        id = R.id.labOtro;
        break missingId;
      }

      TextView labRetardo = ViewBindings.findChildViewById(rootView, R.id.labRetardo);
      if (labRetardo == null) {
        id = R.id.labRetardo;
        break missingId;
      }

      EditText txtInfo = ViewBindings.findChildViewById(rootView, R.id.txtInfo);
      if (txtInfo == null) {
        id = R.id.txtInfo;
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewAddAsistenciaBinding((LinearLayout) rootView, btnDelete, btnDone,
          labAsistencia, labFalta, labFecha, labOtro, labRetardo, txtInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // as the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
