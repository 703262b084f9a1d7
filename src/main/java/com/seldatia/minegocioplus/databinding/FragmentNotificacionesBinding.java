/*
 * Binds the fragment_notificaciones layout, a RelativeLayout root holding btnAdd, gridEevntos and
 * indicadorLoad, to typed final fields. inflate creates the tree and passes it to bind. bind
 * resolves each child in turn and either builds the binding or throws an exception naming the
 * first absent ID. The fields are set once by the private constructor, and getRoot returns the
 * root view.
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

public final class FragmentNotificacionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  /**
   * Field and ID names are used exactly as they appear in the layout. bind looks this view up
   * through R.id.gridEevntos.
   */
  @NonNull
  public final GridView gridEevntos;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentNotificacionesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull GridView gridEevntos,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.gridEevntos = gridEevntos;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is this layout's root, not parent.
    // It is then added manually when requested, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notificaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificacionesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id is assigned before each lookup, leaving this block early keeps the exact ID that
    // failed. The order btnAdd, gridEevntos, indicadorLoad decides which child is reported when
    // several are missing.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.gridEevntos;
      GridView gridEevntos = ViewBindings.findChildViewById(rootView, id);
      if (gridEevntos == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      return new FragmentNotificacionesBinding((RelativeLayout) rootView, btnAdd, gridEevntos,
          indicadorLoad);
    }
    // The int ID becomes its full resource name for the exception text, so the message identifies
    // the view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
