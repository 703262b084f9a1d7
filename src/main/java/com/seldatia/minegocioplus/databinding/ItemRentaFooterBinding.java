/*
 * Gives typed access to the views of the item_renta_footer layout, so callers reach each widget
 * through a field instead of looking it up by id. inflate builds the view tree from
 * R.layout.item_renta_footer, attaches it to a parent if asked, and passes the root to bind. bind
 * finds every required child by id and hands them all to the private constructor, so a finished
 * instance holds a reference for each one. getRoot returns the LinearLayout at the top of the
 * tree. If any required id is absent, bind throws instead of returning a partly filled binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Each field is final and set once by the private constructor, so inflate and bind are the only
 * ways to get an instance and its references never change afterwards.
 */
public final class ItemRentaFooterBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to LinearLayout, so binding a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEditDescuento;

  @NonNull
  public final ImageView btnEditImpuesto;

  @NonNull
  public final ImageButton btnInfoCliente;

  /**
   * Declared as TextView whatever its prefix suggests, so the view with this id must be a TextView
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnPrecioAdicional;

  @NonNull
  public final ImageButton btnRemoveCliente;

  @NonNull
  public final CheckBox checkDescuento;

  @NonNull
  public final CheckBox checkImpuesto;

  @NonNull
  public final CheckBox checkPago;

  @NonNull
  public final RelativeLayout contentCredito;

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
  public final TextView labCliente;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labImpuesto;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labProgramarPagos;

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

  /**
   * Typed as HorizontalScrollView, so the view with this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView scrollPorcentajes;

  /**
   * This and the next three fields are typed as plain View, so any widget with the matching id
   * satisfies them and bind checks only that they exist.
   */
  @NonNull
  public final View viewDes;

  @NonNull
  public final View viewImp;

  @NonNull
  public final View viewRef;

  @NonNull
  public final View viewSpaceExtraBottom;

  /**
   * Performs no null checks of its own; it relies on bind having confirmed every argument before
   * calling it.
   */
  private ItemRentaFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEditDescuento, @NonNull ImageView btnEditImpuesto,
      @NonNull ImageButton btnInfoCliente, @NonNull TextView btnPrecioAdicional,
      @NonNull ImageButton btnRemoveCliente, @NonNull CheckBox checkDescuento,
      @NonNull CheckBox checkImpuesto, @NonNull CheckBox checkPago,
      @NonNull RelativeLayout contentCredito, @NonNull RelativeLayout contentDescuento,
      @NonNull RelativeLayout contentImpuesto, @NonNull LinearLayout contentLine,
      @NonNull LinearLayout contentSubtotal, @NonNull LinearLayout contentTotal,
      @NonNull TextView labCliente, @NonNull TextView labDescuento, @NonNull TextView labFecha,
      @NonNull TextView labHora, @NonNull TextView labImpuesto, @NonNull TextView labInfo,
      @NonNull TextView labProgramarPagos, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDescuento, @NonNull TextView labTagImpuesto,
      @NonNull TextView labTagSubtotal, @NonNull TextView labTagTotal, @NonNull TextView labTotal,
      @NonNull HorizontalScrollView scrollPorcentajes, @NonNull View viewDes, @NonNull View viewImp,
      @NonNull View viewRef, @NonNull View viewSpaceExtraBottom) {
    this.rootView = rootView;
    this.btnEditDescuento = btnEditDescuento;
    this.btnEditImpuesto = btnEditImpuesto;
    this.btnInfoCliente = btnInfoCliente;
    this.btnPrecioAdicional = btnPrecioAdicional;
    this.btnRemoveCliente = btnRemoveCliente;
    this.checkDescuento = checkDescuento;
    this.checkImpuesto = checkImpuesto;
    this.checkPago = checkPago;
    this.contentCredito = contentCredito;
    this.contentDescuento = contentDescuento;
    this.contentImpuesto = contentImpuesto;
    this.contentLine = contentLine;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.labCliente = labCliente;
    this.labDescuento = labDescuento;
    this.labFecha = labFecha;
    this.labHora = labHora;
    this.labImpuesto = labImpuesto;
    this.labInfo = labInfo;
    this.labProgramarPagos = labProgramarPagos;
    this.labSubtotal = labSubtotal;
    this.labTagDescuento = labTagDescuento;
    this.labTagImpuesto = labTagImpuesto;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.scrollPorcentajes = scrollPorcentajes;
    this.viewDes = viewDes;
    this.viewImp = viewImp;
    this.viewRef = viewRef;
    this.viewSpaceExtraBottom = viewSpaceExtraBottom;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; LayoutInflater then has no parent to resolve the
   * root's layout parameters against, so the caller supplies them when adding the view.
   */
  @NonNull
  public static ItemRentaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching is wanted: LayoutInflater would otherwise
    // return the parent instead of the inflated root, and bind needs the root itself. Passing
    // parent still lets the root's layout parameters be built for that parent type.
    View root = inflater.inflate(R.layout.item_renta_footer, parent, false);
    // Attaching happens only after inflation succeeded; a true flag with a null parent ends in
    // NullPointerException, so callers must give a parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attaching, so a layout missing a required view has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, including one built elsewhere. Each lookup
   * is assigned straight to a typed local, so a view found with the wrong type fails with
   * ClassCastException rather than landing in the missing-id path.
   */
  @NonNull
  public static ItemRentaFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check either continues to the next id or breaks out with id still holding the id just
    // looked up; only when all checks pass does the return inside the block run, so falling out of
    // the block always means a view was missing.
    missingId: {
      // The lookup order fixes which id is reported. If both labFecha and labTotal were absent,
      // the break at labFecha comes first, so the message names labFecha and labTotal is never
      // checked.
      id = R.id.btnEditDescuento;
      // ViewBindings.findChildViewById searches beneath rootView and returns null instead of
      // throwing when nothing has the id, which is what the null checks depend on.
      ImageView btnEditDescuento = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDescuento == null) {
        break missingId;
      }

      id = R.id.btnEditImpuesto;
      ImageView btnEditImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (btnEditImpuesto == null) {
        break missingId;
      }

      id = R.id.btnInfoCliente;
      ImageButton btnInfoCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoCliente == null) {
        break missingId;
      }

      id = R.id.btnPrecioAdicional;
      TextView btnPrecioAdicional = ViewBindings.findChildViewById(rootView, id);
      if (btnPrecioAdicional == null) {
        break missingId;
      }

      id = R.id.btnRemoveCliente;
      ImageButton btnRemoveCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCliente == null) {
        break missingId;
      }

      id = R.id.checkDescuento;
      CheckBox checkDescuento = ViewBindings.findChildViewById(rootView, id);
      if (checkDescuento == null) {
        break missingId;
      }

      id = R.id.checkImpuesto;
      CheckBox checkImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (checkImpuesto == null) {
        break missingId;
      }

      id = R.id.checkPago;
      CheckBox checkPago = ViewBindings.findChildViewById(rootView, id);
      if (checkPago == null) {
        break missingId;
      }

      id = R.id.contentCredito;
      RelativeLayout contentCredito = ViewBindings.findChildViewById(rootView, id);
      if (contentCredito == null) {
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

      id = R.id.labCliente;
      TextView labCliente = ViewBindings.findChildViewById(rootView, id);
      if (labCliente == null) {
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

      id = R.id.labHora;
      TextView labHora = ViewBindings.findChildViewById(rootView, id);
      if (labHora == null) {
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

      id = R.id.labProgramarPagos;
      TextView labProgramarPagos = ViewBindings.findChildViewById(rootView, id);
      if (labProgramarPagos == null) {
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

      // The last lookups use the same pattern; a layout that drops any one of them still fails
      // binding even if every earlier view is present.
      id = R.id.scrollPorcentajes;
      HorizontalScrollView scrollPorcentajes = ViewBindings.findChildViewById(rootView, id);
      if (scrollPorcentajes == null) {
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

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      id = R.id.viewSpaceExtraBottom;
      View viewSpaceExtraBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceExtraBottom == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so each argument matches a @NonNull
      // parameter; the LinearLayout cast is the one type check on the root.
      return new ItemRentaFooterBinding((LinearLayout) rootView, btnEditDescuento, btnEditImpuesto,
          btnInfoCliente, btnPrecioAdicional, btnRemoveCliente, checkDescuento, checkImpuesto,
          checkPago, contentCredito, contentDescuento, contentImpuesto, contentLine, contentSubtotal,
          contentTotal, labCliente, labDescuento, labFecha, labHora, labImpuesto, labInfo,
          labProgramarPagos, labSubtotal, labTagDescuento, labTagImpuesto, labTagSubtotal,
          labTagTotal, labTotal, scrollPorcentajes, viewDes, viewImp, viewRef, viewSpaceExtraBottom);
    }
    // The id always comes from R, so getResourceName can resolve it. The message reads like
    // "Missing required view with ID: com.seldatia.minegocioplus:id/labTotal".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than a more specific exception, so callers that catch it
    // cannot tell a missing view from other null errors by type alone; the message text carries
    // the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
