package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScannerContinuoussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Barcode view from the journeyapps scanner library, found under R.id.barcode_scanner.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView lab;

  private ActivityScannerContinuoussBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull FrameLayout content,
      @NonNull TextView lab) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.content = content;
    this.lab = lab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerContinuoussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerContinuoussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own RelativeLayout. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanner_continuouss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerContinuoussBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is barcode_scanner, content, lab, and the first null result breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lab;
      TextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      return new ActivityScannerContinuoussBinding((RelativeLayout) rootView, barcodeScanner,
          content, lab);
    }
    // getResourceName turns the int id into its full resource name for the message, e.g. the one
    // for R.id.lab when only lab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
