/*
 * Wraps the fragment_empleado_list layout in typed references to three views: a
 * FloatingActionButton btnAdd, a GridView gridClientes and the app's IndicadorLoadView. The
 * inflate overloads produce the root view and pass it to bind. bind checks btnAdd, then
 * gridClientes, then indicadorLoad, and builds the object only if all three exist. Otherwise it
 * throws a NullPointerException naming the first id it did not find. Because the constructor is
 * private and the fields are final, a bound instance cannot hold a null view.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEmpleadoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final GridView gridClientes;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentEmpleadoListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull GridView gridClientes,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.gridClientes = gridClientes;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpleadoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmpleadoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root. A non-null parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_empleado_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmpleadoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnAdd is checked first, so a layout missing every view reports only btnAdd's id.
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.gridClientes;
      GridView gridClientes = ViewBindings.findChildViewById(rootView, id);
      if (gridClientes == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentEmpleadoListBinding((RelativeLayout) rootView, btnAdd, gridClientes,
          indicadorLoad);
    }
    // The numeric id still held in id after the break is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
