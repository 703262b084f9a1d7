/*
 * Binds the views of the fragment_venta_add layout to typed public fields so callers do not look
 * them up by id. Each inflate overload inflates the layout and hands the root to bind, which can
 * also be called on a view tree that already exists. bind looks up nineteen child ids in a fixed
 * order. It either builds the object from every view it found or throws, naming the first id it
 * could not find. An instance holds only these final references and keeps no other state.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each instance comes from bind, so every public field refers to a view that was present under the
 * root when bind ran.
 */
public final class FragmentVentaAddBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to RelativeLayout, so getRoot can return that subtype.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddInventario;

  @NonNull
  public final FloatingActionButton btnScanner;

  /**
   * This and lectorBottomSheetView are typed as the app's own view classes, so the layout must
   * declare those classes at these ids or the lookup's cast fails.
   */
  @NonNull
  public final CatalogoBottomSheetView catalogoBottomSheetView;

  @NonNull
  public final CardView contentControl;

  @NonNull
  public final RelativeLayout contentHint;

  @NonNull
  public final RadioGroup contentRadInterfaz;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final TextView labManufactura;

  @NonNull
  public final TextView labPlantillaCliente;

  @NonNull
  public final TextView labPlantillaVenta;

  @NonNull
  public final TextView labProducto;

  @NonNull
  public final TextView labScanner;

  @NonNull
  public final TextView labServicios;

  @NonNull
  public final TextView labText;

  @NonNull
  public final LectorBottomSheetView lectorBottomSheetView;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final RadioButton radInterfaz1;

  @NonNull
  public final RadioButton radInterfaz2;

  @NonNull
  public final AutoCompleteTextView txtSearch;

  /**
   * Private, so bind is the only way in. It stores the references as given with no null checks,
   * relying on bind having rejected every missing view first.
   */
  private FragmentVentaAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddInventario, @NonNull FloatingActionButton btnScanner,
      @NonNull CatalogoBottomSheetView catalogoBottomSheetView, @NonNull CardView contentControl,
      @NonNull RelativeLayout contentHint, @NonNull RadioGroup contentRadInterfaz,
      @NonNull RelativeLayout contentSearch, @NonNull TextView labManufactura,
      @NonNull TextView labPlantillaCliente, @NonNull TextView labPlantillaVenta,
      @NonNull TextView labProducto, @NonNull TextView labScanner, @NonNull TextView labServicios,
      @NonNull TextView labText, @NonNull LectorBottomSheetView lectorBottomSheetView,
      @NonNull RecyclerView listItems, @NonNull RadioButton radInterfaz1,
      @NonNull RadioButton radInterfaz2, @NonNull AutoCompleteTextView txtSearch) {
    this.rootView = rootView;
    this.btnAddInventario = btnAddInventario;
    this.btnScanner = btnScanner;
    this.catalogoBottomSheetView = catalogoBottomSheetView;
    this.contentControl = contentControl;
    this.contentHint = contentHint;
    this.contentRadInterfaz = contentRadInterfaz;
    this.contentSearch = contentSearch;
    this.labManufactura = labManufactura;
    this.labPlantillaCliente = labPlantillaCliente;
    this.labPlantillaVenta = labPlantillaVenta;
    this.labProducto = labProducto;
    this.labScanner = labScanner;
    this.labServicios = labServicios;
    this.labText = labText;
    this.lectorBottomSheetView = lectorBottomSheetView;
    this.listItems = listItems;
    this.radInterfaz1 = radInterfaz1;
    this.radInterfaz2 = radInterfaz2;
    this.txtSearch = txtSearch;
  }

  /**
   * Returns the narrowed RelativeLayout, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout params from a
   * container, and whichever container adds it later supplies them.
   */
  @NonNull
  public static FragmentVentaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentVentaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the layout's own root rather than parent. The root is then attached by hand below.
    View root = inflater.inflate(R.layout.fragment_venta_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout that lacks any required id fails
    // here, not later when a field is used.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, for example a view that was inflated
   * elsewhere.
   */
  @NonNull
  public static FragmentVentaAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next one, and the return at the end leaves the
    // method. A break is the only way to reach the throw below, and at that point id still holds
    // the id that failed.
    missingId: {
      // The order of these checks decides which id the error names when several are missing. If
      // both btnScanner and txtSearch are absent, btnScanner is checked first, so it is the one
      // reported.
      id = R.id.btnAddInventario;
      ImageButton btnAddInventario = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInventario == null) {
        break missingId;
      }

      id = R.id.btnScanner;
      FloatingActionButton btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.catalogoBottomSheetView;
      CatalogoBottomSheetView catalogoBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (catalogoBottomSheetView == null) {
        break missingId;
      }

      id = R.id.contentControl;
      CardView contentControl = ViewBindings.findChildViewById(rootView, id);
      if (contentControl == null) {
        break missingId;
      }

      id = R.id.contentHint;
      RelativeLayout contentHint = ViewBindings.findChildViewById(rootView, id);
      if (contentHint == null) {
        break missingId;
      }

      id = R.id.contentRadInterfaz;
      RadioGroup contentRadInterfaz = ViewBindings.findChildViewById(rootView, id);
      if (contentRadInterfaz == null) {
        break missingId;
      }

      id = R.id.contentSearch;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.labManufactura;
      TextView labManufactura = ViewBindings.findChildViewById(rootView, id);
      if (labManufactura == null) {
        break missingId;
      }

      id = R.id.labPlantillaCliente;
      TextView labPlantillaCliente = ViewBindings.findChildViewById(rootView, id);
      if (labPlantillaCliente == null) {
        break missingId;
      }

      id = R.id.labPlantillaVenta;
      TextView labPlantillaVenta = ViewBindings.findChildViewById(rootView, id);
      if (labPlantillaVenta == null) {
        break missingId;
      }

      id = R.id.labProducto;
      TextView labProducto = ViewBindings.findChildViewById(rootView, id);
      if (labProducto == null) {
        break missingId;
      }

      id = R.id.labScanner;
      TextView labScanner = ViewBindings.findChildViewById(rootView, id);
      if (labScanner == null) {
        break missingId;
      }

      id = R.id.labServicios;
      TextView labServicios = ViewBindings.findChildViewById(rootView, id);
      if (labServicios == null) {
        break missingId;
      }

      id = R.id.labText;
      TextView labText = ViewBindings.findChildViewById(rootView, id);
      if (labText == null) {
        break missingId;
      }

      id = R.id.lectorBottomSheetView;
      LectorBottomSheetView lectorBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (lectorBottomSheetView == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.radInterfaz1;
      RadioButton radInterfaz1 = ViewBindings.findChildViewById(rootView, id);
      if (radInterfaz1 == null) {
        break missingId;
      }

      id = R.id.radInterfaz2;
      RadioButton radInterfaz2 = ViewBindings.findChildViewById(rootView, id);
      if (radInterfaz2 == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      AutoCompleteTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout. Any other root type throws
      // ClassCastException even when all nineteen children are found.
      return new FragmentVentaAddBinding((RelativeLayout) rootView, btnAddInventario, btnScanner,
          catalogoBottomSheetView, contentControl, contentHint, contentRadInterfaz, contentSearch,
          labManufactura, labPlantillaCliente, labPlantillaVenta, labProducto, labScanner,
          labServicios, labText, lectorBottomSheetView, listItems, radInterfaz1, radInterfaz2,
          txtSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // btnScanner is reported by a name ending in id/btnScanner rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled only by this NullPointerException. bind never returns null or a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
