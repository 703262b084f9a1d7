/*
 * Binds the view_catalogo_bottom_sheet layout to typed fields, so callers reach its widgets
 * without their own id lookups. A caller either uses an inflate method, which inflates the layout
 * and passes its root to bind, or calls bind directly on a root it already has. bind looks up each
 * required child id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. If all are present, it builds an instance holding every
 * found view. The instance keeps no other state: every field is final and set once by the private
 * constructor.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances come only from bind, because the constructor is private, so every field marked NonNull
 * has already been checked to exist.
 */
public final class ViewCatalogoBottomSheetBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. bind casts it to CoordinatorLayout, so a root
   * of any other class fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final ImageView btnControl;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ImageView btnHeight;

  @NonNull
  public final ImageButton btnNotImage;

  @NonNull
  public final ImageView btnScanner;

  @NonNull
  public final CheckBox checkGroup;

  @NonNull
  public final ChipGroup chipGroupProto;

  @NonNull
  public final Chip chipManufactura;

  @NonNull
  public final Chip chipMateriaPrima;

  @NonNull
  public final Chip chipProducto;

  @NonNull
  public final Chip chipServicio;

  @NonNull
  public final HorizontalScrollView contentChips;

  @NonNull
  public final LinearLayout contentHint;

  @NonNull
  public final RelativeLayout contentInventario;

  @NonNull
  public final GridView gridItems;

  @NonNull
  public final LinearLayout headerControl;

  @NonNull
  public final TextView labAdd;

  @NonNull
  public final TextView labHintItemAdd;

  @NonNull
  public final RecyclerView listCategoria;

  @NonNull
  public final RecyclerView listCategory;

  @NonNull
  public final EditText txtSearchCatalogo;

  @NonNull
  public final View viewFocus;

  /**
   * The only field that may be null: bind looks it up without a presence check, so code that uses
   * it must test for null first.
   */
  @Nullable
  public final View viewRefWidth;

  /**
   * Only stores views that bind has already checked; it does no lookups itself. bind passes the
   * views by position, so swapping two parameters of the same type, such as the ImageView buttons
   * or the two RecyclerViews, would still compile but bind the wrong widgets.
   */
  private ViewCatalogoBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull ImageView btnClearText,
      @NonNull ImageView btnControl, @NonNull ImageButton btnGrid, @NonNull ImageView btnHeight,
      @NonNull ImageButton btnNotImage, @NonNull ImageView btnScanner, @NonNull CheckBox checkGroup,
      @NonNull ChipGroup chipGroupProto, @NonNull Chip chipManufactura,
      @NonNull Chip chipMateriaPrima, @NonNull Chip chipProducto, @NonNull Chip chipServicio,
      @NonNull HorizontalScrollView contentChips, @NonNull LinearLayout contentHint,
      @NonNull RelativeLayout contentInventario, @NonNull GridView gridItems,
      @NonNull LinearLayout headerControl, @NonNull TextView labAdd,
      @NonNull TextView labHintItemAdd, @NonNull RecyclerView listCategoria,
      @NonNull RecyclerView listCategory, @NonNull EditText txtSearchCatalogo,
      @NonNull View viewFocus, @Nullable View viewRefWidth) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnClearText = btnClearText;
    this.btnControl = btnControl;
    this.btnGrid = btnGrid;
    this.btnHeight = btnHeight;
    this.btnNotImage = btnNotImage;
    this.btnScanner = btnScanner;
    this.checkGroup = checkGroup;
    this.chipGroupProto = chipGroupProto;
    this.chipManufactura = chipManufactura;
    this.chipMateriaPrima = chipMateriaPrima;
    this.chipProducto = chipProducto;
    this.chipServicio = chipServicio;
    this.contentChips = contentChips;
    this.contentHint = contentHint;
    this.contentInventario = contentInventario;
    this.gridItems = gridItems;
    this.headerControl = headerControl;
    this.labAdd = labAdd;
    this.labHintItemAdd = labHintItemAdd;
    this.listCategoria = listCategoria;
    this.listCategory = listCategory;
    this.txtSearchCatalogo = txtSearchCatalogo;
    this.viewFocus = viewFocus;
    this.viewRefWidth = viewRefWidth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The view the caller must add to a window or container when it inflated without attaching.
    return rootView;
  }

  @NonNull
  public static ViewCatalogoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCatalogoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is this layout's own root rather
    // than parent, which is what bind needs to cast. A non-null parent still supplies layout
    // params. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_catalogo_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewCatalogoBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break missingId jumps past the return to the throw below, leaving in id the last id tried.
    // Example: if btnClearText and gridItems are both absent, the btnClearText check breaks first,
    // so the message names btnClearText and gridItems is never looked up.
    missingId: {
      // The lookups run in this order, and reordering them changes which id is reported when
      // several views are missing.
      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.btnClearText;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.btnControl;
      ImageView btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnHeight;
      ImageView btnHeight = ViewBindings.findChildViewById(rootView, id);
      if (btnHeight == null) {
        break missingId;
      }

      id = R.id.btnNotImage;
      ImageButton btnNotImage = ViewBindings.findChildViewById(rootView, id);
      if (btnNotImage == null) {
        break missingId;
      }

      id = R.id.btnScanner;
      ImageView btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.checkGroup;
      CheckBox checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.chipGroupProto;
      ChipGroup chipGroupProto = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupProto == null) {
        break missingId;
      }

      id = R.id.chipManufactura;
      Chip chipManufactura = ViewBindings.findChildViewById(rootView, id);
      if (chipManufactura == null) {
        break missingId;
      }

      id = R.id.chipMateriaPrima;
      Chip chipMateriaPrima = ViewBindings.findChildViewById(rootView, id);
      if (chipMateriaPrima == null) {
        break missingId;
      }

      id = R.id.chipProducto;
      Chip chipProducto = ViewBindings.findChildViewById(rootView, id);
      if (chipProducto == null) {
        break missingId;
      }

      id = R.id.chipServicio;
      Chip chipServicio = ViewBindings.findChildViewById(rootView, id);
      if (chipServicio == null) {
        break missingId;
      }

      id = R.id.contentChips;
      HorizontalScrollView contentChips = ViewBindings.findChildViewById(rootView, id);
      if (contentChips == null) {
        break missingId;
      }

      id = R.id.contentHint;
      LinearLayout contentHint = ViewBindings.findChildViewById(rootView, id);
      if (contentHint == null) {
        break missingId;
      }

      id = R.id.contentInventario;
      RelativeLayout contentInventario = ViewBindings.findChildViewById(rootView, id);
      if (contentInventario == null) {
        break missingId;
      }

      id = R.id.gridItems;
      GridView gridItems = ViewBindings.findChildViewById(rootView, id);
      if (gridItems == null) {
        break missingId;
      }

      id = R.id.headerControl;
      LinearLayout headerControl = ViewBindings.findChildViewById(rootView, id);
      if (headerControl == null) {
        break missingId;
      }

      id = R.id.labAdd;
      TextView labAdd = ViewBindings.findChildViewById(rootView, id);
      if (labAdd == null) {
        break missingId;
      }

      id = R.id.labHintItemAdd;
      TextView labHintItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (labHintItemAdd == null) {
        break missingId;
      }

      id = R.id.listCategoria;
      RecyclerView listCategoria = ViewBindings.findChildViewById(rootView, id);
      if (listCategoria == null) {
        break missingId;
      }

      id = R.id.listCategory;
      RecyclerView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.txtSearchCatalogo;
      EditText txtSearchCatalogo = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchCatalogo == null) {
        break missingId;
      }

      id = R.id.viewFocus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      View viewRefWidth = ViewBindings.findChildViewById(rootView, R.id.viewRefWidth);

      // Reached only when every required view was found. The cast runs after all lookups, so a
      // root of the wrong type whose ids are all present fails with ClassCastException rather than
      // the NullPointerException below.
      return new ViewCatalogoBottomSheetBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          btnClearText, btnControl, btnGrid, btnHeight, btnNotImage, btnScanner, checkGroup,
          chipGroupProto, chipManufactura, chipMateriaPrima, chipProducto, chipServicio,
          contentChips, contentHint, contentInventario, gridItems, headerControl, labAdd,
          labHintItemAdd, listCategoria, listCategory, txtSearchCatalogo, viewFocus, viewRefWidth);
    }
    // id still holds the id that failed, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
