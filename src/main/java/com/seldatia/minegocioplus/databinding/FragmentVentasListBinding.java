/*
 * Binds the fragment_ventas_list layout's chip, grid and load indicator to typed fields under a
 * RelativeLayout root. Both inflate overloads end in bind, which can also wrap an existing view
 * tree. bind checks three ids in a fixed order and throws, naming the first missing one, so a
 * returned binding always has every field set.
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
import com.google.android.material.chip.Chip;

/**
 * Holds only the root and three final view references, each set once by bind.
 */
public final class FragmentVentasListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip chipAddElements;

  @NonNull
  public final GridView gridVentas;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentVentasListBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip chipAddElements, @NonNull GridView gridVentas,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.chipAddElements = chipAddElements;
    this.gridVentas = gridVentas;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVentasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView. Otherwise parent only
   * supplies layout params for the root.
   */
  @NonNull
  public static FragmentVentasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ventas_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVentasListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run chipAddElements, then gridVentas, then indicadorLoad. With gridVentas and
    // indicadorLoad both missing, gridVentas is the id reported.
    missingId: {
      id = R.id.chipAddElements;
      Chip chipAddElements = ViewBindings.findChildViewById(rootView, id);
      if (chipAddElements == null) {
        break missingId;
      }

      id = R.id.gridVentas;
      GridView gridVentas = ViewBindings.findChildViewById(rootView, id);
      if (gridVentas == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentVentasListBinding((RelativeLayout) rootView, chipAddElements, gridVentas,
          indicadorLoad);
    }
    // getResourceName converts the failed numeric id into its package:id/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
