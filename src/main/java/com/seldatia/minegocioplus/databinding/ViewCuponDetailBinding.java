/*
 * Wraps the view_cupon_detail layout in one object holding its LinearLayout root and nine
 * children: two FloatingActionButtons, a CheckBox and six TextViews. The inflate methods inflate
 * the layout and pass the result to bind, and bind also accepts a root that is already inflated.
 * bind searches for each child id in the order the fields are declared and builds the binding only
 * if every search succeeds, so no public field is ever null. When a child is not found, the search
 * stops there and a NullPointerException carrying that child's resource name is thrown.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewCuponDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final FloatingActionButton btnView;

  @NonNull
  public final CheckBox checkAsignar;

  @NonNull
  public final TextView labCupon;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labReferencia;

  @NonNull
  public final TextView labStatus;

  /**
   * Only bind calls this, after confirming each view exists, so the constructor just stores the
   * references.
   */
  private ViewCuponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull FloatingActionButton btnView,
      @NonNull CheckBox checkAsignar, @NonNull TextView labCupon, @NonNull TextView labDescuento,
      @NonNull TextView labFecha, @NonNull TextView labInfo, @NonNull TextView labReferencia,
      @NonNull TextView labStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnView = btnView;
    this.checkAsignar = checkAsignar;
    this.labCupon = labCupon;
    this.labDescuento = labDescuento;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labReferencia = labReferencia;
    this.labStatus = labStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCuponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCuponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that bind receives the layout root; attaching, when
    // requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.view_cupon_detail, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this line needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCuponDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnDelete;
      // Each step stores the id before looking it up. A break then leaves the id of the first view
      // that is absent, in the order btnDelete, btnView, checkAsignar and then the labels.
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnView;
      FloatingActionButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.checkAsignar;
      // The found view is used as a CheckBox, so this id must belong to a CheckBox in the layout.
      CheckBox checkAsignar = ViewBindings.findChildViewById(rootView, id);
      if (checkAsignar == null) {
        break missingId;
      }

      id = R.id.labCupon;
      TextView labCupon = ViewBindings.findChildViewById(rootView, id);
      if (labCupon == null) {
        break missingId;
      }

      id = R.id.labDescuento;
      TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labDescuento == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labReferencia;
      TextView labReferencia = ViewBindings.findChildViewById(rootView, id);
      if (labReferencia == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ViewCuponDetailBinding((LinearLayout) rootView, btnDelete, btnView, checkAsignar,
          labCupon, labDescuento, labFecha, labInfo, labReferencia, labStatus);
    }
    // The name is in "package:type/entry" form. A missing labStatus gives "Missing required view
    // with ID: com.seldatia.minegocioplus:id/labStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
