/*
 * Holds typed references to the views of the fragment_cupon_list layout. Inflating goes through
 * bind, which looks up gridCupon and then indicadorLoad under the root and stops at the first one
 * that is absent. If both are present, it wraps them in an immutable object whose root is cast to
 * RelativeLayout. If one is absent, it throws a NullPointerException naming that view's resource
 * id.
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

public final class FragmentCuponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridCupon;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentCuponListBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridCupon,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.gridCupon = gridCupon;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. Adding it to the parent is left
    // to the next step.
    View root = inflater.inflate(R.layout.fragment_cupon_list, parent, false);
    if (attachToParent) {
      // A true attachToParent combined with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuponListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in a fixed order, so when both views are missing only gridCupon is
      // reported.
      id = R.id.gridCupon;
      GridView gridCupon = ViewBindings.findChildViewById(rootView, id);
      if (gridCupon == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is some other type.
      return new FragmentCuponListBinding((RelativeLayout) rootView, gridCupon, indicadorLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
