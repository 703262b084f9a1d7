/*
 * Wraps the fragment_cotizacion_list layout in an object whose fields point straight at its views,
 * so callers do not have to look them up again. Both inflate overloads create the view tree and
 * pass its root to bind. bind looks up gridCompras and then indicadorLoad, and it builds the
 * object only when both are found. If one is missing, it throws a NullPointerException naming the
 * first id it could not find. The constructor is private, so bind is the only way in, and the
 * final fields never change after that.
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

public final class FragmentCotizacionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridCompras;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentCotizacionListBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridCompras, @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.gridCompras = gridCompras;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCotizacionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCotizacionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root rather than the
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_cotizacion_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCotizacionListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id first, so a break reports that exact id. For example, a
      // missing indicadorLoad leaves id equal to R.id.indicadorLoad.
      id = R.id.gridCompras;
      GridView gridCompras = ViewBindings.findChildViewById(rootView, id);
      if (gridCompras == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragmentCotizacionListBinding((RelativeLayout) rootView, gridCompras,
          indicadorLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
