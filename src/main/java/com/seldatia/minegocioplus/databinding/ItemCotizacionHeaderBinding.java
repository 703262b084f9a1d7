/*
 * Holds typed references to the twenty child views of the item_cotizacion_header layout so callers
 * skip repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind searches for each required ID in a fixed order and constructs the holder only when all are
 * found; otherwise it throws a NullPointerException naming the first absent ID. All fields are
 * final, so one instance stays tied to one inflated tree, whose LinearLayout root getRoot returns.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCotizacionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is assigned once by the constructor with a view that bind has already
   * checked, so callers need no null checks.
   */
  @NonNull
  public final ImageButton btnInfoCliente;

  @NonNull
  public final RelativeLayout contentDescuento;

  @NonNull
  public final RelativeLayout contentImpuesto;

  @NonNull
  public final LinearLayout contentLine;

  @NonNull
  public final LinearLayout contentSubtotal;

  @NonNull
  public final LinearLayout contentTotal;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFechaVencimiento;

  @NonNull
  public final TextView labImpuesto;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPersona;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagDescuento;

  @NonNull
  public final TextView labTagImpuesto;

  @NonNull
  public final TextView labTagSubtotal;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final View viewDes;

  @NonNull
  public final View viewImp;

  /**
   * Private, so bind is the only way to build an instance. Arguments must match the field order
   * exactly, because many share the type TextView and a swap would compile yet wire the wrong
   * view.
   */
  private ItemCotizacionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnInfoCliente, @NonNull RelativeLayout contentDescuento,
      @NonNull RelativeLayout contentImpuesto, @NonNull LinearLayout contentLine,
      @NonNull LinearLayout contentSubtotal, @NonNull LinearLayout contentTotal,
      @NonNull TextView labDescuento, @NonNull TextView labFecha,
      @NonNull TextView labFechaVencimiento, @NonNull TextView labImpuesto,
      @NonNull TextView labInfo, @NonNull TextView labPersona, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDescuento, @NonNull TextView labTagImpuesto,
      @NonNull TextView labTagSubtotal, @NonNull TextView labTagTotal, @NonNull TextView labTotal,
      @NonNull View viewDes, @NonNull View viewImp) {
    this.rootView = rootView;
    this.btnInfoCliente = btnInfoCliente;
    this.contentDescuento = contentDescuento;
    this.contentImpuesto = contentImpuesto;
    this.contentLine = contentLine;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.labDescuento = labDescuento;
    this.labFecha = labFecha;
    this.labFechaVencimiento = labFechaVencimiento;
    this.labImpuesto = labImpuesto;
    this.labInfo = labInfo;
    this.labPersona = labPersona;
    this.labSubtotal = labSubtotal;
    this.labTagDescuento = labTagDescuento;
    this.labTagImpuesto = labTagImpuesto;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.viewDes = viewDes;
    this.viewImp = viewImp;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is never attached.
   */
  @NonNull
  public static ItemCotizacionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCotizacionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets LayoutInflater build LayoutParams
    // from it while still returning the layout root itself, which is what bind needs; passing true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_cotizacion_header, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception escapes.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a LinearLayout with every required ID among its
   * descendants, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ItemCotizacionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // failed. If both labFecha and labTotal were absent, labFecha is checked first and is the one
    // reported.
    missingId: {
      id = R.id.btnInfoCliente;
      // findChildViewById is generic, so this assignment casts to ImageButton: a view with this ID
      // but another class throws ClassCastException rather than the missing-view error.
      ImageButton btnInfoCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoCliente == null) {
        break missingId;
      }

      id = R.id.contentDescuento;
      RelativeLayout contentDescuento = ViewBindings.findChildViewById(rootView, id);
      if (contentDescuento == null) {
        break missingId;
      }

      id = R.id.contentImpuesto;
      RelativeLayout contentImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (contentImpuesto == null) {
        break missingId;
      }

      id = R.id.contentLine;
      LinearLayout contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.contentSubtotal;
      LinearLayout contentSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (contentSubtotal == null) {
        break missingId;
      }

      id = R.id.contentTotal;
      LinearLayout contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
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

      id = R.id.labFechaVencimiento;
      TextView labFechaVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (labFechaVencimiento == null) {
        break missingId;
      }

      id = R.id.labImpuesto;
      TextView labImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (labImpuesto == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPersona;
      TextView labPersona = ViewBindings.findChildViewById(rootView, id);
      if (labPersona == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagDescuento;
      TextView labTagDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labTagDescuento == null) {
        break missingId;
      }

      id = R.id.labTagImpuesto;
      TextView labTagImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (labTagImpuesto == null) {
        break missingId;
      }

      id = R.id.labTagSubtotal;
      TextView labTagSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagTotal;
      TextView labTagTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagTotal == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.viewDes;
      View viewDes = ViewBindings.findChildViewById(rootView, id);
      if (viewDes == null) {
        break missingId;
      }

      id = R.id.viewImp;
      View viewImp = ViewBindings.findChildViewById(rootView, id);
      if (viewImp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every constructor argument is non-null.
      return new ItemCotizacionHeaderBinding((LinearLayout) rootView, btnInfoCliente,
          contentDescuento, contentImpuesto, contentLine, contentSubtotal, contentTotal,
          labDescuento, labFecha, labFechaVencimiento, labImpuesto, labInfo, labPersona,
          labSubtotal, labTagDescuento, labTagImpuesto, labTagSubtotal, labTagTotal, labTotal,
          viewDes, viewImp);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form for the message, and throws Resources.NotFoundException itself if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return contract; a null is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
