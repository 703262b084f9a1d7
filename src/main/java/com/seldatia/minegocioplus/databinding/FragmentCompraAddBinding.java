/*
 * Binds the fragment_compra_add layout to typed fields, so calling code can reach its search box,
 * item list, scanner button, two bottom sheets, radio buttons and labels without doing its own
 * lookups. Callers either use one of the two inflate methods, which both end in bind, or pass a
 * tree inflated elsewhere straight to bind. bind looks up every required child by id and builds
 * the object only once all of them are found. As a result, every public field is non-null after
 * construction, and a single missing id stops the whole bind with a NullPointerException naming
 * that id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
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
 * Instances are immutable holders: every field is final and set once, and the only way to get one
 * is through bind, either directly or via inflate.
 */
public final class FragmentCompraAddBinding implements ViewBinding {
  /**
   * Top-level view of the tree, returned by getRoot; bind fills it by casting the view it was
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the view found under the root by the R.id of the same name, and
   * bind guarantees it is non-null.
   */
  @NonNull
  public final ImageButton btnAddInventario;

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
  public final TextView labMateriaPrima;

  @NonNull
  public final TextView labPlantillaProveedor;

  @NonNull
  public final TextView labPlantillaVenta;

  @NonNull
  public final TextView labProducto;

  @NonNull
  public final TextView labScanner;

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

  private FragmentCompraAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddInventario, @NonNull FloatingActionButton btnScanner,
      @NonNull CatalogoBottomSheetView catalogoBottomSheetView, @NonNull CardView contentControl,
      @NonNull RelativeLayout contentHint, @NonNull LinearLayout contentMenu,
      @NonNull RadioGroup contentRadInterfaz, @NonNull RelativeLayout contentSearch,
      @NonNull TextView labMateriaPrima, @NonNull TextView labPlantillaProveedor,
      @NonNull TextView labPlantillaVenta, @NonNull TextView labProducto,
      @NonNull TextView labScanner, @NonNull TextView labText,
      @NonNull LectorBottomSheetView lectorBottomSheetView, @NonNull RecyclerView listItems,
      @NonNull RadioButton radInterfaz1, @NonNull RadioButton radInterfaz2,
      @NonNull AutoCompleteTextView txtSearch) {
    this.rootView = rootView;
    this.btnAddInventario = btnAddInventario;
    this.btnScanner = btnScanner;
    this.catalogoBottomSheetView = catalogoBottomSheetView;
    this.contentControl = contentControl;
    this.contentHint = contentHint;
    this.contentMenu = contentMenu;
    this.contentRadInterfaz = contentRadInterfaz;
    this.contentSearch = contentSearch;
    this.labMateriaPrima = labMateriaPrima;
    this.labPlantillaProveedor = labPlantillaProveedor;
    this.labPlantillaVenta = labPlantillaVenta;
    this.labProducto = labProducto;
    this.labScanner = labScanner;
    this.labText = labText;
    this.lectorBottomSheetView = lectorBottomSheetView;
    this.listItems = listItems;
    this.radInterfaz1 = radInterfaz1;
    this.radInterfaz2 = radInterfaz2;
    this.txtSearch = txtSearch;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are ignored
   * and the caller must add the view to a container itself.
   */
  @NonNull
  public static FragmentCompraAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentCompraAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes inflate return the layout's own root rather
    // than parent, which is what bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_compra_add, parent, false);
    // Adding happens before bind, so if bind throws, the view is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and whose children carry all the listed ids;
   * it either returns a complete binding or throws.
   */
  @NonNull
  public static FragmentCompraAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its id kept in "id" for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both btnAddInventario and
      // txtSearch are absent, the break happens at btnAddInventario and the message names that
      // one.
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

      id = R.id.labMateriaPrima;
      TextView labMateriaPrima = ViewBindings.findChildViewById(rootView, id);
      if (labMateriaPrima == null) {
        break missingId;
      }

      id = R.id.labPlantillaProveedor;
      TextView labPlantillaProveedor = ViewBindings.findChildViewById(rootView, id);
      if (labPlantillaProveedor == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout, so a layout with another root type fails here rather
      // than at a null check.
      return new FragmentCompraAddBinding((RelativeLayout) rootView, btnAddInventario, btnScanner,
          catalogoBottomSheetView, contentControl, contentHint, contentMenu, contentRadInterfaz,
          contentSearch, labMateriaPrima, labPlantillaProveedor, labPlantillaVenta, labProducto,
          labScanner, labText, lectorBottomSheetView, listItems, radInterfaz1, radInterfaz2,
          txtSearch);
    }
    // getResourceName turns the failed id into a qualified package:type/entry name, for example
    // one ending in id/txtSearch when the search box is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever sees a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
