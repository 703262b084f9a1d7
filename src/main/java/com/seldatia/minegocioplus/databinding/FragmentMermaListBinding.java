/*
 * Binds the fragment_merma_list layout to three typed fields under a RelativeLayout root. inflate
 * builds the tree and delegates to bind. bind finds btnAdd, gridMerma and indicadorLoad in that
 * order and throws an exception naming the first one it cannot find. getRoot hands the root back
 * for the caller to install.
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

public final class FragmentMermaListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final GridView gridMerma;

  /**
   * indicadorLoad is the custom IndicadorLoadView type, so the layout entry with this ID must use
   * that class.
   */
  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentMermaListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull GridView gridMerma,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.gridMerma = gridMerma;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMermaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMermaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the RelativeLayout itself, which bind
    // casts. Attachment happens only through the explicit addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_merma_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMermaListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each search, so a break leaves it naming the first missing child. If
    // both gridMerma and indicadorLoad are missing, only gridMerma is reported.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.gridMerma;
      GridView gridMerma = ViewBindings.findChildViewById(rootView, id);
      if (gridMerma == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup but fails here with
      // ClassCastException.
      return new FragmentMermaListBinding((RelativeLayout) rootView, btnAdd, gridMerma,
          indicadorLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
