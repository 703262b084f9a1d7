/*
 * Holds typed references to the views of the fragment_materia_prima_list layout: an add button,
 * eight chips, a HorizontalScrollView, a GridView and an IndicadorLoadView. The inflate overloads
 * build the tree from that layout and pass its root to bind, which looks up the twelve required
 * children by id in field order. A child not found stops binding with a NullPointerException
 * naming it. Otherwise everything goes to the private constructor, so each field of an instance
 * refers to a view bind found.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMateriaPrimaListBinding implements ViewBinding {
  /**
   * Top view of the layout. Bind casts to RelativeLayout, so a tree rooted in another class fails
   * with ClassCastException once the lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final Chip chipEliminacion;

  @NonNull
  public final Chip chipExportQR;

  @NonNull
  public final Chip chipExportar;

  @NonNull
  public final Chip chipImportar;

  @NonNull
  public final Chip chipMerma;

  @NonNull
  public final Chip chipPrecios;

  @NonNull
  public final Chip chipReserva;

  @NonNull
  public final Chip chipScanner;

  /**
   * Bound by id like the chips. Bind only requires each chip and this scroller to exist below the
   * root and does not check how they are nested.
   */
  @NonNull
  public final HorizontalScrollView contentChip;

  @NonNull
  public final GridView gridProductos;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentMateriaPrimaListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull Chip chipEliminacion,
      @NonNull Chip chipExportQR, @NonNull Chip chipExportar, @NonNull Chip chipImportar,
      @NonNull Chip chipMerma, @NonNull Chip chipPrecios, @NonNull Chip chipReserva,
      @NonNull Chip chipScanner, @NonNull HorizontalScrollView contentChip,
      @NonNull GridView gridProductos, @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.chipEliminacion = chipEliminacion;
    this.chipExportQR = chipExportQR;
    this.chipExportar = chipExportar;
    this.chipImportar = chipImportar;
    this.chipMerma = chipMerma;
    this.chipPrecios = chipPrecios;
    this.chipReserva = chipReserva;
    this.chipScanner = chipScanner;
    this.contentChip = contentChip;
    this.gridProductos = gridProductos;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMateriaPrimaListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMateriaPrimaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which bind requires. Any
    // parent given still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_materia_prima_list, parent, false);
    // parent must not be null when this is true, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMateriaPrimaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing child. With btnAdd
    // absent, the remaining eleven lookups never run.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.chipImportar;
      Chip chipImportar = ViewBindings.findChildViewById(rootView, id);
      if (chipImportar == null) {
        break missingId;
      }

      id = R.id.chipMerma;
      Chip chipMerma = ViewBindings.findChildViewById(rootView, id);
      if (chipMerma == null) {
        break missingId;
      }

      id = R.id.chipPrecios;
      Chip chipPrecios = ViewBindings.findChildViewById(rootView, id);
      if (chipPrecios == null) {
        break missingId;
      }

      id = R.id.chipReserva;
      Chip chipReserva = ViewBindings.findChildViewById(rootView, id);
      if (chipReserva == null) {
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

      id = R.id.gridProductos;
      GridView gridProductos = ViewBindings.findChildViewById(rootView, id);
      if (gridProductos == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found views. The cast of rootView follows them, so
      // missing children are reported before a wrong root class.
      return new FragmentMateriaPrimaListBinding((RelativeLayout) rootView, btnAdd, chipEliminacion,
          chipExportQR, chipExportar, chipImportar, chipMerma, chipPrecios, chipReserva,
          chipScanner, contentChip, gridProductos, indicadorLoad);
    }
    // Converts the failing id to a name like package:id/gridProductos, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
