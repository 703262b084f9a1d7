/*
 * Binds the fragment_servicio_list layout, whose root is a RelativeLayout holding six Chip views,
 * a HorizontalScrollView, a GridView and an IndicadorLoadView. inflate creates the tree and calls
 * bind, which finds each of the nine children by id. bind then passes them to the private
 * constructor, so the fields are fixed for the binding's lifetime. A layout missing any of them
 * makes bind throw with that id's resource name.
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
 * Only bind can create an instance, which guarantees every public field refers to a view found
 * under the same root.
 */
public final class FragmentServicioListBinding implements ViewBinding {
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
  public final Chip chipPrecios;

  @NonNull
  public final Chip chipScanner;

  @NonNull
  public final HorizontalScrollView contentChip;

  @NonNull
  public final GridView gridServicios;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  /**
   * Assigns fields directly without checks; correctness depends on bind having rejected any
   * missing view first.
   */
  private FragmentServicioListBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip chipEliminacion, @NonNull Chip chipExportQR, @NonNull Chip chipExportar,
      @NonNull Chip chipImportar, @NonNull Chip chipPrecios, @NonNull Chip chipScanner,
      @NonNull HorizontalScrollView contentChip, @NonNull GridView gridServicios,
      @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.chipEliminacion = chipEliminacion;
    this.chipExportQR = chipExportQR;
    this.chipExportar = chipExportar;
    this.chipImportar = chipImportar;
    this.chipPrecios = chipPrecios;
    this.chipScanner = chipScanner;
    this.contentChip = contentChip;
    this.gridServicios = gridServicios;
    this.indicadorLoad = indicadorLoad;
  }

  /**
   * Narrowed to RelativeLayout so the fragment can use the root as that type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent or attachment.
   */
  @NonNull
  public static FragmentServicioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is added to it solely by the addView call
    // that follows.
    View root = inflater.inflate(R.layout.fragment_servicio_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout at the end requires rootView to be this layout's root; another type
   * throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentServicioListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Because id is assigned before each lookup, it identifies the absent view after a break. For
    // example, if the six chips are found but contentChip is missing, the block exits at the
    // seventh step with id equal to R.id.contentChip.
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

      id = R.id.chipPrecios;
      Chip chipPrecios = ViewBindings.findChildViewById(rootView, id);
      if (chipPrecios == null) {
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

      id = R.id.gridServicios;
      GridView gridServicios = ViewBindings.findChildViewById(rootView, id);
      if (gridServicios == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      // Cast to IndicadorLoadView, so a view of another class with this id throws
      // ClassCastException rather than being reported as missing.
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentServicioListBinding((RelativeLayout) rootView, chipEliminacion,
          chipExportQR, chipExportar, chipImportar, chipPrecios, chipScanner, contentChip,
          gridServicios, indicadorLoad);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
