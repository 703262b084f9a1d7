/*
 * Binds the supplier-list layout: a RelativeLayout root holding a FloatingActionButton, a GridView
 * and an IndicadorLoadView. inflate creates the tree, and bind looks up the three views by id,
 * returning a complete binding or throwing if any view is absent.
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

public final class FragmentProveedorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  /**
   * Private; bind is its only caller and passes only views it has already checked.
   */
  private FragmentProveedorListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull GridView gridView,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.gridView = gridView;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProveedorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProveedorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root itself only when asked; in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_proveedor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProveedorListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Checks btnAdd, then gridView, then indicadorLoad. If btnAdd is present but gridView is not,
    // the break leaves id as R.id.gridView, and indicadorLoad is never searched.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // Only reached after all three views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentProveedorListBinding((RelativeLayout) rootView, btnAdd, gridView,
          indicadorLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
