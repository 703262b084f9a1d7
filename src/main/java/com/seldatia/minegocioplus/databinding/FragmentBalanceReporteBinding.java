package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.HeaderGridView;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class FragmentBalanceReporteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderGridView gridView;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentBalanceReporteBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderGridView gridView, @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the FrameLayout root, not parent, comes back for bind(). Parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_balance_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceReporteBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // gridView is checked before indicadorLoad, so if both are missing the message names gridView.
    missingId: {
      id = R.id.gridView;
      HeaderGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      // Assigning to IndicadorLoadView throws ClassCastException if the view under this id is of
      // another class.
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new FragmentBalanceReporteBinding((FrameLayout) rootView, gridView, indicadorLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
