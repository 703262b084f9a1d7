/*
 * Wraps the view_cupon_reportes_ilimitados layout in one object exposing its LinearLayout root and
 * two Buttons. inflate builds the view tree and hands it to bind, which finds both buttons by id
 * and constructs the binding only when both exist. If a button is missing, bind throws a
 * NullPointerException naming its id, so a returned binding never has null fields.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewCuponReportesIlimitadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCanjearCupon;

  @NonNull
  public final Button btnComprarCupon;

  private ViewCuponReportesIlimitadosBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCanjearCupon, @NonNull Button btnComprarCupon) {
    this.rootView = rootView;
    this.btnCanjearCupon = btnCanjearCupon;
    this.btnComprarCupon = btnComprarCupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCuponReportesIlimitadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCuponReportesIlimitadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_cupon_reportes_ilimitados, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCuponReportesIlimitadosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // btnCanjearCupon is checked before btnComprarCupon, so if both are missing only the first
      // is reported.
      id = R.id.btnCanjearCupon;
      Button btnCanjearCupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCanjearCupon == null) {
        break missingId;
      }

      id = R.id.btnComprarCupon;
      Button btnComprarCupon = ViewBindings.findChildViewById(rootView, id);
      if (btnComprarCupon == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout for the cast.
      return new ViewCuponReportesIlimitadosBinding((LinearLayout) rootView, btnCanjearCupon,
          btnComprarCupon);
    }
    // A missing btnComprarCupon gives a message ending in id/btnComprarCupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
