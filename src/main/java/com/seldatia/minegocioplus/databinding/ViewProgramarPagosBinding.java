/*
 * Binds the view_programar_pagos layout: a LinearLayout root with four ImageButtons, a Material
 * Chip, a CardView header, a GridView, three labels and two EditTexts. Both inflate overloads lead
 * to bind. bind is the only caller of the private constructor and looks up twelve child IDs in a
 * fixed order. It throws on the first ID not found under the root, so no instance has a null child
 * reference.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.chip.Chip;

/**
 * All thirteen references are final and fixed once bind builds the instance.
 */
public final class ViewProgramarPagosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAddPago;

  @NonNull
  public final ImageButton btnAgendarAutomatico;

  @NonNull
  public final ImageButton btnBack;

  /**
   * This btnDone is an ImageButton, unlike the FloatingActionButton used under the same ID name by
   * the other bindings. Code that shares handling across these bindings has to treat the two types
   * separately.
   */
  @NonNull
  public final ImageButton btnDone;

  /**
   * Chip comes from the Material Components library and CardView from androidx.cardview, so both
   * libraries must be on the classpath for this binding to load.
   */
  @NonNull
  public final Chip chipClean;

  @NonNull
  public final CardView contentHeaderPagos;

  @NonNull
  public final GridView gridPagos;

  @NonNull
  public final TextView labAdeudo;

  @NonNull
  public final TextView labPagosActivos;

  @NonNull
  public final TextView labPagosPasados;

  @NonNull
  public final EditText txtNumDias;

  @NonNull
  public final EditText txtNumPagos;

  private ViewProgramarPagosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAddPago, @NonNull ImageButton btnAgendarAutomatico,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnDone, @NonNull Chip chipClean,
      @NonNull CardView contentHeaderPagos, @NonNull GridView gridPagos,
      @NonNull TextView labAdeudo, @NonNull TextView labPagosActivos,
      @NonNull TextView labPagosPasados, @NonNull EditText txtNumDias,
      @NonNull EditText txtNumPagos) {
    this.rootView = rootView;
    this.btnAddPago = btnAddPago;
    this.btnAgendarAutomatico = btnAgendarAutomatico;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.chipClean = chipClean;
    this.contentHeaderPagos = contentHeaderPagos;
    this.gridPagos = gridPagos;
    this.labAdeudo = labAdeudo;
    this.labPagosActivos = labPagosActivos;
    this.labPagosPasados = labPagosPasados;
    this.txtNumDias = txtNumDias;
    this.txtNumPagos = txtNumPagos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramarPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root carries no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramarPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields parent-derived layout params while the
    // root itself is returned. addView then attaches it, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_programar_pagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramarPagosBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A missing child breaks out with id holding its ID. Lookups run alphabetically by field, so
    // if both gridPagos and txtNumDias are absent, gridPagos is reported.
    missingId: {
      id = R.id.btnAddPago;
      ImageButton btnAddPago = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPago == null) {
        break missingId;
      }

      id = R.id.btnAgendarAutomatico;
      ImageButton btnAgendarAutomatico = ViewBindings.findChildViewById(rootView, id);
      if (btnAgendarAutomatico == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.chipClean;
      Chip chipClean = ViewBindings.findChildViewById(rootView, id);
      if (chipClean == null) {
        break missingId;
      }

      id = R.id.contentHeaderPagos;
      // The CardView is a required child. A layout where contentHeaderPagos is missing, or is
      // another view type, fails to bind.
      CardView contentHeaderPagos = ViewBindings.findChildViewById(rootView, id);
      if (contentHeaderPagos == null) {
        break missingId;
      }

      id = R.id.gridPagos;
      GridView gridPagos = ViewBindings.findChildViewById(rootView, id);
      if (gridPagos == null) {
        break missingId;
      }

      id = R.id.labAdeudo;
      TextView labAdeudo = ViewBindings.findChildViewById(rootView, id);
      if (labAdeudo == null) {
        break missingId;
      }

      id = R.id.labPagosActivos;
      TextView labPagosActivos = ViewBindings.findChildViewById(rootView, id);
      if (labPagosActivos == null) {
        break missingId;
      }

      id = R.id.labPagosPasados;
      TextView labPagosPasados = ViewBindings.findChildViewById(rootView, id);
      if (labPagosPasados == null) {
        break missingId;
      }

      id = R.id.txtNumDias;
      EditText txtNumDias = ViewBindings.findChildViewById(rootView, id);
      if (txtNumDias == null) {
        break missingId;
      }

      id = R.id.txtNumPagos;
      EditText txtNumPagos = ViewBindings.findChildViewById(rootView, id);
      if (txtNumPagos == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all twelve children are found.
      return new ViewProgramarPagosBinding((LinearLayout) rootView, btnAddPago,
          btnAgendarAutomatico, btnBack, btnDone, chipClean, contentHeaderPagos, gridPagos,
          labAdeudo, labPagosActivos, labPagosPasados, txtNumDias, txtNumPagos);
    }
    // Builds the message from the resource name of the first missing ID, so the failing layout
    // entry shows up by name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
