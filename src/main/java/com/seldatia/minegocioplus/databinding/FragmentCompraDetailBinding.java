/*
 * Binds the fragment_compra_detail layout, a FrameLayout root holding a loading indicator and a
 * ListView, to two typed fields. The inflate methods inflate the layout and pass it to bind. bind
 * looks up both children by id and throws a NullPointerException naming the first one it cannot
 * find, so a constructed binding always has both views.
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

public final class FragmentCompraDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final ListView listView;

  /**
   * Private; only bind calls it, after both lookups have returned non-null views.
   */
  private FragmentCompraDetailBinding(@NonNull FrameLayout rootView,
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
  public static FragmentCompraDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompraDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself; attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_compra_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompraDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its id kept in "id" for the error message.
    int id;
    missingId: {
      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // Checked second, so when both ids are absent the message names indicadorLoad.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException when bind is given a tree with a
      // different root type.
      return new FragmentCompraDetailBinding((FrameLayout) rootView, indicadorLoad, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
