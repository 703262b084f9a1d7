/*
 * Binds the fragment_venta_detail layout's two views, indicadorLoad and listView, to fields under
 * a FrameLayout root. The inflate overloads inflate the layout and delegate to bind. bind throws,
 * naming the first missing id, rather than returning a partial binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

/**
 * Instances come only from bind, so both fields are guaranteed non-null views.
 */
public final class FragmentVentaDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final ListView listView;

  private FragmentVentaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull IndicadorLoadView indicadorLoad, @NonNull ListView listView) {
    this.rootView = rootView;
    this.indicadorLoad = indicadorLoad;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVentaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is passed to the inflater with false
   * only to obtain layout params.
   */
  @NonNull
  public static FragmentVentaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_venta_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVentaDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // indicadorLoad is checked before listView, so if both are missing the error names
    // indicadorLoad.
    missingId: {
      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after both
      // views were found.
      return new FragmentVentaDetailBinding((FrameLayout) rootView, indicadorLoad, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
