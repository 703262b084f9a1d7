/*
 * Inflates or wraps the view_lector layout and exposes its four required child views, including a
 * DecoratedBarcodeView from the journeyapps barcode scanner library. The inflate overloads create
 * the view and hand it to bind. bind checks each id in order, then builds the holder, or throws
 * naming the first missing id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Auto Generated ViewBinding for ViewLectorBinding
 *
 * @see ViewLectorBinding#inflate(LayoutInflater,ViewGroup,boolean)
 */
public final class ViewLectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final TextView lab;

  private ViewLectorBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull ImageView btnBack,
      @NonNull ImageView btnFlash, @NonNull TextView lab) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.btnBack = btnBack;
    this.btnFlash = btnFlash;
    this.lab = lab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. Attaching happens below,
    // and only when requested.
    View root = inflater.inflate(R.layout.view_lector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scanner is found through its underscore-style id, barcode_scanner, while the field
      // name is barcodeScanner.
      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.lab;
      TextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      // Runs only after all four views were found. The cast fails if the root is not a
      // RelativeLayout.
      return new ViewLectorBinding((RelativeLayout) rootView, barcodeScanner, btnBack, btnFlash,
          lab);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
