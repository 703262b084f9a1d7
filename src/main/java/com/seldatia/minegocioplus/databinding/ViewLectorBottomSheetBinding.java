/*
 * Inflates or wraps the view_lector_bottom_sheet layout, whose root is a CoordinatorLayout, and
 * binds six required children: a DecoratedBarcodeView, a nested RelativeLayout, three Material
 * Chip views and a TextView. inflate creates the view detached, attaches it only on request, then
 * calls bind. bind returns a holder only when every id resolves beneath the root; otherwise it
 * throws, naming the first missing id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.chip.Chip;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Auto Generated ViewBinding for ViewLectorBottomSheetBinding
 *
 * @see ViewLectorBottomSheetBinding#inflate(LayoutInflater,ViewGroup,boolean)
 */
public final class ViewLectorBottomSheetBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, which is the type getRoot exposes and the type bind casts to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final Chip btnAyuda;

  @NonNull
  public final Chip btnClose;

  @NonNull
  public final Chip btnFlash;

  @NonNull
  public final TextView lab;

  private ViewLectorBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull RelativeLayout bottomSheetLayout,
      @NonNull Chip btnAyuda, @NonNull Chip btnClose, @NonNull Chip btnFlash, @NonNull TextView lab) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnAyuda = btnAyuda;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.lab = lab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the parent's layout params while deferring attachment
    // to the addView step. That step throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_lector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLectorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // The nested RelativeLayout is looked up by bottom_sheet_layout and must exist like any
      // other child; if it is absent, bind stops here and reports that id.
      id = R.id.bottom_sheet_layout;
      RelativeLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.btnAyuda;
      Chip btnAyuda = ViewBindings.findChildViewById(rootView, id);
      if (btnAyuda == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Chip btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      Chip btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.lab;
      TextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ViewLectorBottomSheetBinding((CoordinatorLayout) rootView, barcodeScanner,
          bottomSheetLayout, btnAyuda, btnClose, btnFlash, lab);
    }
    // Reached only through a break, with id holding the first lookup that returned null. That id
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
