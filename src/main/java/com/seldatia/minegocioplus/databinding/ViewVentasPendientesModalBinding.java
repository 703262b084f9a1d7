/*
 * Binds the view_ventas_pendientes_modal layout, a RelativeLayout root holding a Material
 * FloatingActionButton and a ListView, to final fields. inflate builds the tree and passes the
 * root to bind. bind finds btnAdd and then listView, throws an exception naming the first one that
 * is missing, and otherwise builds the instance.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewVentasPendientesModalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Material components FloatingActionButton, so the view at this id must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final ListView listView;

  private ViewVentasPendientesModalBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVentasPendientesModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVentasPendientesModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params, and attachToRoot is false so the RelativeLayout
    // itself is returned for bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_ventas_pendientes_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVentasPendientesModalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked, so a root of another class throws
      // ClassCastException here, after both children were found.
      return new ViewVentasPendientesModalBinding((RelativeLayout) rootView, btnAdd, listView);
    }
    // Reached only after a break, with id holding R.id.btnAdd or R.id.listView, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
