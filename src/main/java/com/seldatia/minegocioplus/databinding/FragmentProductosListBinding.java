/*
 * Binds the product-list layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_productos_list and passes its root to bind. bind looks up eight Chip views, a
 * HorizontalScrollView, a GridView and an IndicadorLoadView by id and stores them in final fields.
 * It either returns an object with every field set or throws, so callers never see a null field.
 * The root must be a RelativeLayout, because bind casts it to one.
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

/**
 * Holds direct references into one inflated layout instance; a layout inflated again needs a new
 * binding.
 */
public final class FragmentProductosListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final HorizontalScrollView contentChip;

  @NonNull
  public final GridView gridProductos;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentProductosListBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip chipEliminacion, @NonNull Chip chipExportQR, @NonNull Chip chipExportar,
      @NonNull Chip chipImportar, @NonNull Chip chipMerma, @NonNull Chip chipPrecios,
      @NonNull Chip chipReserva, @NonNull Chip chipScanner,
      @NonNull HorizontalScrollView contentChip, @NonNull GridView gridProductos,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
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
  public static FragmentProductosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout parameters apply, but always with attach false; attaching
    // happens in the explicit addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_productos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductosListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching and leaves this block on the first null. For example,
    // if chipEliminacion and chipExportQR are found but chipExportar is not, control exits with id
    // equal to R.id.chipExportar, and the later lookups never run.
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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentProductosListBinding((RelativeLayout) rootView, chipEliminacion,
          chipExportQR, chipExportar, chipImportar, chipMerma, chipPrecios, chipReserva,
          chipScanner, contentChip, gridProductos, indicadorLoad);
    }
    // Resolves the numeric id to its full resource name, so the exception names the missing view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
