/*
 * Binds the view_programar_pagos_add layout: a LinearLayout root with a done button, two labels
 * and two EditTexts. The one-argument inflate delegates to the three-argument form, which
 * inflates, optionally attaches, and calls bind. bind looks up five children in a fixed order and
 * throws on the first missing one, so a returned binding always has all five references set.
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

/**
 * Every field is final and set only through bind, so each instance matches one inflated root.
 */
public final class ViewProgramarPagosAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labTagSimbolo;

  @NonNull
  public final EditText txtInfo;

  @NonNull
  public final EditText txtPago;

  private ViewProgramarPagosAddBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull TextView labFecha,
      @NonNull TextView labTagSimbolo, @NonNull EditText txtInfo, @NonNull EditText txtPago) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.labFecha = labFecha;
    this.labTagSimbolo = labTagSimbolo;
    this.txtInfo = txtInfo;
    this.txtPago = txtPago;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramarPagosAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramarPagosAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflated root is returned; the parent only supplies layout
    // params. The addView below needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_programar_pagos_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramarPagosAddBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block exits early on the first null lookup. id then holds the missing ID; for
    // example, if labFecha is absent, the lookups for labTagSimbolo and the two EditTexts are
    // never run.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labTagSimbolo;
      TextView labTagSimbolo = ViewBindings.findChildViewById(rootView, id);
      if (labTagSimbolo == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      EditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtPago;
      EditText txtPago = ViewBindings.findChildViewById(rootView, id);
      if (txtPago == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here even when
      // every child was found.
      return new ViewProgramarPagosAddBinding((LinearLayout) rootView, btnDone, labFecha,
          labTagSimbolo, txtInfo, txtPago);
    }
    // The resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
