/*
 * Binds the fragment_cotizacion_add layout to typed fields for its search box, item list, scanner
 * button, two bottom sheets, radio buttons and labels, so calling code needs no lookups of its
 * own. Both inflate methods inflate the layout and end in bind, which can also be called directly
 * on a tree inflated elsewhere. bind checks eighteen ids one after another and builds the object
 * only when every one is found. The first missing id stops it with a NullPointerException naming
 * that id, and the resulting object holds only final references to those views.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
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
 * Immutable: each field is final and assigned once in the private constructor, which is reached
 * only through bind.
 */
public final class FragmentCotizacionAddBinding implements ViewBinding {
  /**
   * Root of the tree; bind fills it by casting the view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is the view found under the root by the R.id with the same name, and bind
   * guarantees it is non-null.
   */
  @NonNull
  public final FloatingActionButton btnScanner;

  @NonNull
  public final CatalogoBottomSheetView catalogoBottomSheetView;

  @NonNull
  public final CardView contentControl;

  @NonNull
  public final RelativeLayout contentHint;

  @NonNull
  public final LinearLayout contentMenu;

  @NonNull
  public final RadioGroup contentRadInterfaz;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final TextView labManufactura;

  @NonNull
  public final TextView labMateriaPrima;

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
   * Arguments must follow this parameter order exactly: several parameters share a type, such as
   * the six TextViews, so a swap would compile silently and wire the wrong view.
   */
  private FragmentCotizacionAddBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnScanner,
      @NonNull CatalogoBottomSheetView catalogoBottomSheetView, @NonNull CardView contentControl,
      @NonNull RelativeLayout contentHint, @NonNull LinearLayout contentMenu,
      @NonNull RadioGroup contentRadInterfaz, @NonNull RelativeLayout contentSearch,
      @NonNull TextView labManufactura, @NonNull TextView labMateriaPrima,
      @NonNull TextView labProducto, @NonNull TextView labScanner, @NonNull TextView labServicios,
      @NonNull TextView labText, @NonNull LectorBottomSheetView lectorBottomSheetView,
      @NonNull RecyclerView listItems, @NonNull RadioButton radInterfaz1,
      @NonNull RadioButton radInterfaz2, @NonNull AutoCompleteTextView txtSearch) {
    this.rootView = rootView;
    this.btnScanner = btnScanner;
    this.catalogoBottomSheetView = catalogoBottomSheetView;
    this.contentControl = contentControl;
    this.contentHint = contentHint;
    this.contentMenu = contentMenu;
    this.contentRadInterfaz = contentRadInterfaz;
    this.contentSearch = contentSearch;
    this.labManufactura = labManufactura;
    this.labMateriaPrima = labMateriaPrima;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root's layout_ attributes are ignored and the view is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentCotizacionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentCotizacionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root rather than
    // parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_cotizacion_add, parent, false);
    // Attaching happens before bind, so if bind throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and which has all eighteen ids below the root;
   * it either returns a full binding or throws.
   */
  @NonNull
  public static FragmentCotizacionAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its id kept in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, which sets which id the error reports: with both
      // labServicios and txtSearch missing, the break happens at labServicios.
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

      id = R.id.contentMenu;
      LinearLayout contentMenu = ViewBindings.findChildViewById(rootView, id);
      if (contentMenu == null) {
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

      id = R.id.labMateriaPrima;
      TextView labMateriaPrima = ViewBindings.findChildViewById(rootView, id);
      if (labMateriaPrima == null) {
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

      // Reached only after all eighteen checks pass; a root that is not a RelativeLayout makes the
      // cast throw ClassCastException instead.
      return new FragmentCotizacionAddBinding((RelativeLayout) rootView, btnScanner,
          catalogoBottomSheetView, contentControl, contentHint, contentMenu, contentRadInterfaz,
          contentSearch, labManufactura, labMateriaPrima, labProducto, labScanner, labServicios,
          labText, lectorBottomSheetView, listItems, radInterfaz1, radInterfaz2, txtSearch);
    }
    // id still holds the lookup that broke out of the block, and it is resolved to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
