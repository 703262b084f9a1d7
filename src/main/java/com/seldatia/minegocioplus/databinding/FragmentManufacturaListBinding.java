/*
 * Holds typed references to the views of the fragment_manufactura_list layout, so callers reach
 * them as fields rather than through id lookups. Both inflate overloads build the tree from that
 * layout and pass its root to bind, which searches for each of the eight required children by id
 * in a fixed order. The first child not found ends the search with a NullPointerException naming
 * its id. Otherwise the root and all children go to the private constructor, so an instance exists
 * only when every child was found.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.android.material.chip.Chip;

public final class FragmentManufacturaListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. Bind casts the view it receives to RelativeLayout,
   * so binding a tree whose root has another class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip chipEliminacion;

  @NonNull
  public final Chip chipExportQR;

  @NonNull
  public final Chip chipExportar;

  @NonNull
  public final Chip chipMateriaPrima;

  @NonNull
  public final Chip chipScanner;

  @NonNull
  public final HorizontalScrollView contentChip;

  @NonNull
  public final GridView gridManufactura;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentManufacturaListBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip chipEliminacion, @NonNull Chip chipExportQR, @NonNull Chip chipExportar,
      @NonNull Chip chipMateriaPrima, @NonNull Chip chipScanner,
      @NonNull HorizontalScrollView contentChip, @NonNull GridView gridManufactura,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.chipEliminacion = chipEliminacion;
    this.chipExportQR = chipExportQR;
    this.chipExportar = chipExportar;
    this.chipMateriaPrima = chipMateriaPrima;
    this.chipScanner = chipScanner;
    this.contentChip = contentChip;
    this.gridManufactura = gridManufactura;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManufacturaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and has no parent to build its layout params
    // from; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManufacturaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent, which bind needs for its cast. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_manufactura_list, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManufacturaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first child that
    // was missing and skips every lookup after it.
    missingId: {
      id = R.id.chipEliminacion;
      Chip chipEliminacion = ViewBindings.findChildViewById(rootView, id);
      if (chipEliminacion == null) {
        break missingId;
      }

      id = R.id.chipExportQR;
      Chip chipExportQR = ViewBindings.findChildViewById(rootView, id);
      if (chipExportQR == null) {
        break missingId;
      }

      id = R.id.chipExportar;
      Chip chipExportar = ViewBindings.findChildViewById(rootView, id);
      if (chipExportar == null) {
        break missingId;
      }

      id = R.id.chipMateriaPrima;
      Chip chipMateriaPrima = ViewBindings.findChildViewById(rootView, id);
      if (chipMateriaPrima == null) {
        break missingId;
      }

      id = R.id.chipScanner;
      Chip chipScanner = ViewBindings.findChildViewById(rootView, id);
      if (chipScanner == null) {
        break missingId;
      }

      id = R.id.contentChip;
      HorizontalScrollView contentChip = ViewBindings.findChildViewById(rootView, id);
      if (contentChip == null) {
        break missingId;
      }

      id = R.id.gridManufactura;
      GridView gridManufactura = ViewBindings.findChildViewById(rootView, id);
      if (gridManufactura == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast comes last, so a missing child
      // is reported before a root of the wrong class.
      return new FragmentManufacturaListBinding((RelativeLayout) rootView, chipEliminacion,
          chipExportQR, chipExportar, chipMateriaPrima, chipScanner, contentChip, gridManufactura,
          indicadorLoad);
    }
    // Turns the failing id into its full resource name, for example package:id/chipExportQR when
    // that chip is absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
