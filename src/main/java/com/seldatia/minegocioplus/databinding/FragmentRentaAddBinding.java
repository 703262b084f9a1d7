/*
 * Binds the rental-entry layout: a RelativeLayout root holding two custom bottom-sheet views, a
 * CardView, a nested RelativeLayout, four TextViews and a RecyclerView. inflate creates the tree
 * from R.layout.fragment_renta_add and hands the root to bind. bind looks up these nine views by
 * id in a fixed order. It returns a binding only when all are found; otherwise it throws with the
 * name of the first one missing.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentRentaAddBinding implements ViewBinding {
  /**
   * Outer RelativeLayout returned by getRoot; it is separate from contentHint, which is a
   * RelativeLayout that bind finds below it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CatalogoBottomSheetView catalogoBottomSheetView;

  @NonNull
  public final CardView contentControl;

  @NonNull
  public final RelativeLayout contentHint;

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

  /**
   * Private constructor; bind supplies views it has already found, so the public fields are never
   * null.
   */
  private FragmentRentaAddBinding(@NonNull RelativeLayout rootView,
      @NonNull CatalogoBottomSheetView catalogoBottomSheetView,
      @NonNull CardView contentControl, @NonNull RelativeLayout contentHint,
      @NonNull TextView labProducto, @NonNull TextView labScanner, @NonNull TextView labServicios,
      @NonNull TextView labText, @NonNull LectorBottomSheetView lectorBottomSheetView,
      @NonNull RecyclerView listItems) {
    this.rootView = rootView;
    this.catalogoBottomSheetView = catalogoBottomSheetView;
    this.contentControl = contentControl;
    this.contentHint = contentHint;
    this.labProducto = labProducto;
    this.labScanner = labScanner;
    this.labServicios = labServicios;
    this.labText = labText;
    this.lectorBottomSheetView = lectorBottomSheetView;
    this.listItems = listItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentaAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_renta_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentaAddBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step assigns id before searching and breaks on null. If catalogoBottomSheetView is
    // found but contentControl is not, id stays R.id.contentControl, and the seven later lookups
    // are skipped.
    missingId: {
      id = R.id.catalogoBottomSheetView;
      // The lookup casts its result to the variable's type, so a view with this id but of a
      // different class throws ClassCastException instead of returning null.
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

      // Runs only after all nine views were found; casting rootView to RelativeLayout throws if
      // the root is of another type.
      return new FragmentRentaAddBinding((RelativeLayout) rootView, catalogoBottomSheetView,
          contentControl, contentHint, labProducto, labScanner, labServicios, labText,
          lectorBottomSheetView, listItems);
    }
    // Builds the message from the resource name of the id that failed, so the error points at the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
