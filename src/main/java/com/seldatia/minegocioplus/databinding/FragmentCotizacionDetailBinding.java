/*
 * Binds the fragment_cotizacion_detail layout, a FrameLayout root with a loading indicator and a
 * ListView, to two typed fields. The inflate methods inflate the layout and hand it to bind, which
 * finds indicadorLoad and then listView below the root. The first one missing ends bind with a
 * NullPointerException naming its id, so a binding is only ever built with both views present.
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

public final class FragmentCotizacionDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final ListView listView;

  private FragmentCotizacionDetailBinding(@NonNull FrameLayout rootView,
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
  public static FragmentCotizacionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a container, and the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCotizacionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the FrameLayout root itself; attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cotizacion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCotizacionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its id kept in "id" for the error message.
    int id;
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

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new FragmentCotizacionDetailBinding((FrameLayout) rootView, indicadorLoad, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
