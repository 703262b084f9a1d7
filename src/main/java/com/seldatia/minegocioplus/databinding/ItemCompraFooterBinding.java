/*
 * Gives typed access to the 38 child views of the item_compra_footer layout, whose root is a
 * LinearLayout, so callers can fill in and wire the footer's totals, tax, credit, payment-method
 * and tag controls without their own findViewById calls. The two inflate methods build the view
 * tree from the layout, optionally add it to a parent, then pass the root to bind. bind is the
 * only way to get an instance. It looks up every child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding never holds a
 * null field.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Implements ViewBinding so code that works with any binding can call getRoot on this one.
 */
public final class ItemCompraFooterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayout so callers get
   * the concrete type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAddEmpleado;

  @NonNull
  public final ImageButton btnAddEtiqueta;

  @NonNull
  public final ImageButton btnAddFormaPago;

  @NonNull
  public final ImageButton btnEtiquetaHelp;

  @NonNull
  public final ImageButton btnFormaPagoHelp;

  /**
   * Declared as ImageView rather than ImageButton, matching how bind looks it up. The layout entry
   * must be an ImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnHelpPlantilla;

  @NonNull
  public final ImageButton btnRemoveProveedor;

  @NonNull
  public final CheckBox checkCompraPlantilla;

  @NonNull
  public final CheckBox checkCredito;

  @NonNull
  public final CheckBox checkImpuesto;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupFormaPago;

  @NonNull
  public final Chip chipImpuesto;

  /**
   * contentCredito and contentImpuesto are RelativeLayouts, while the other content containers are
   * LinearLayouts. bind casts each to its declared type, so changing a container class in the
   * layout means changing the field type too.
   */
  @NonNull
  public final RelativeLayout contentCredito;

  @NonNull
  public final LinearLayout contentFormaPago;

  @NonNull
  public final RelativeLayout contentImpuesto;

  @NonNull
  public final LinearLayout contentSubtotal;

  @NonNull
  public final LinearLayout contentTotal;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labHintFormaPago;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labImpuesto;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPago;

  @NonNull
  public final TextView labProgramarPagos;

  @NonNull
  public final TextView labProveedor;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagEtiquetas;

  @NonNull
  public final TextView labTagFormaPago;

  @NonNull
  public final TextView labTagPago;

  @NonNull
  public final TextView labTagSubtotal;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  /**
   * This and the next two fields are typed as plain View, so bind accepts any widget class under
   * these IDs. Callers that need more than View methods must cast themselves.
   */
  @NonNull
  public final View viewImp;

  @NonNull
  public final View viewRef;

  @NonNull
  public final View viewSpaceExtraBottom;

  /**
   * Private so that only bind can build an instance, after every lookup has succeeded. The
   * argument order must match the long new call at the end of bind: many parameters share a type,
   * so a swap would still compile.
   */
  private ItemCompraFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAddEmpleado, @NonNull ImageButton btnAddEtiqueta,
      @NonNull ImageButton btnAddFormaPago, @NonNull ImageButton btnEtiquetaHelp,
      @NonNull ImageButton btnFormaPagoHelp, @NonNull ImageView btnHelpPlantilla,
      @NonNull ImageButton btnRemoveProveedor, @NonNull CheckBox checkCompraPlantilla,
      @NonNull CheckBox checkCredito, @NonNull CheckBox checkImpuesto,
      @NonNull ChipGroup chipGroup, @NonNull ChipGroup chipGroupFormaPago,
      @NonNull Chip chipImpuesto, @NonNull RelativeLayout contentCredito,
      @NonNull LinearLayout contentFormaPago, @NonNull RelativeLayout contentImpuesto,
      @NonNull LinearLayout contentSubtotal, @NonNull LinearLayout contentTotal,
      @NonNull TextView labDeuda, @NonNull TextView labFecha, @NonNull TextView labHintFormaPago,
      @NonNull TextView labHora, @NonNull TextView labImpuesto, @NonNull TextView labInfo,
      @NonNull TextView labPago, @NonNull TextView labProgramarPagos,
      @NonNull TextView labProveedor, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDeuda, @NonNull TextView labTagEtiquetas,
      @NonNull TextView labTagFormaPago, @NonNull TextView labTagPago,
      @NonNull TextView labTagSubtotal, @NonNull TextView labTagTotal,
      @NonNull TextView labTotal, @NonNull View viewImp, @NonNull View viewRef,
      @NonNull View viewSpaceExtraBottom) {
    this.rootView = rootView;
    this.btnAddEmpleado = btnAddEmpleado;
    this.btnAddEtiqueta = btnAddEtiqueta;
    this.btnAddFormaPago = btnAddFormaPago;
    this.btnEtiquetaHelp = btnEtiquetaHelp;
    this.btnFormaPagoHelp = btnFormaPagoHelp;
    this.btnHelpPlantilla = btnHelpPlantilla;
    this.btnRemoveProveedor = btnRemoveProveedor;
    this.checkCompraPlantilla = checkCompraPlantilla;
    this.checkCredito = checkCredito;
    this.checkImpuesto = checkImpuesto;
    this.chipGroup = chipGroup;
    this.chipGroupFormaPago = chipGroupFormaPago;
    this.chipImpuesto = chipImpuesto;
    this.contentCredito = contentCredito;
    this.contentFormaPago = contentFormaPago;
    this.contentImpuesto = contentImpuesto;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labHintFormaPago = labHintFormaPago;
    this.labHora = labHora;
    this.labImpuesto = labImpuesto;
    this.labInfo = labInfo;
    this.labPago = labPago;
    this.labProgramarPagos = labProgramarPagos;
    this.labProveedor = labProveedor;
    this.labSubtotal = labSubtotal;
    this.labTagDeuda = labTagDeuda;
    this.labTagEtiquetas = labTagEtiquetas;
    this.labTagFormaPago = labTagFormaPago;
    this.labTagPago = labTagPago;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.viewImp = viewImp;
    this.viewRef = viewRef;
    this.viewSpaceExtraBottom = viewSpaceExtraBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompraFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent type to turn into LayoutParams,
    // so they are left out. Inside a RecyclerView or another container, use the three-argument
    // form with the real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompraFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because inflating with true would return the parent instead
    // of the new root, and bind needs the root. Passing parent still lets its LayoutParams be
    // built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_compra_footer, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate call, so a layout missing any required ID fails at inflation time
    // rather than when the field is first used.
    return bind(root);
  }

  @NonNull
  public static ItemCompraFooterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, for the message below.
    int id;
    // Each lookup that returns null breaks out of this block and skips the constructor call; a
    // binding is returned only when all 38 succeed. Lookups run in field order and stop at the
    // first miss. With labHora and labTotal both absent, the 21 lookups before labHora succeed,
    // the 22nd fails, and only labHora is reported; labTotal shows up once labHora is restored.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared local type, so a view of the wrong class fails with
      // ClassCastException rather than the missing-ID error.
      id = R.id.btnAddEmpleado;
      ImageButton btnAddEmpleado = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmpleado == null) {
        break missingId;
      }

      id = R.id.btnAddEtiqueta;
      ImageButton btnAddEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEtiqueta == null) {
        break missingId;
      }

      id = R.id.btnAddFormaPago;
      ImageButton btnAddFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFormaPago == null) {
        break missingId;
      }

      id = R.id.btnEtiquetaHelp;
      ImageButton btnEtiquetaHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnEtiquetaHelp == null) {
        break missingId;
      }

      id = R.id.btnFormaPagoHelp;
      ImageButton btnFormaPagoHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnFormaPagoHelp == null) {
        break missingId;
      }

      id = R.id.btnHelpPlantilla;
      ImageView btnHelpPlantilla = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpPlantilla == null) {
        break missingId;
      }

      id = R.id.btnRemoveProveedor;
      ImageButton btnRemoveProveedor = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveProveedor == null) {
        break missingId;
      }

      id = R.id.checkCompraPlantilla;
      CheckBox checkCompraPlantilla = ViewBindings.findChildViewById(rootView, id);
      if (checkCompraPlantilla == null) {
        break missingId;
      }

      id = R.id.checkCredito;
      CheckBox checkCredito = ViewBindings.findChildViewById(rootView, id);
      if (checkCredito == null) {
        break missingId;
      }

      id = R.id.checkImpuesto;
      CheckBox checkImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (checkImpuesto == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipGroupFormaPago;
      ChipGroup chipGroupFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFormaPago == null) {
        break missingId;
      }

      id = R.id.chipImpuesto;
      Chip chipImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (chipImpuesto == null) {
        break missingId;
      }

      id = R.id.contentCredito;
      RelativeLayout contentCredito = ViewBindings.findChildViewById(rootView, id);
      if (contentCredito == null) {
        break missingId;
      }

      id = R.id.contentFormaPago;
      LinearLayout contentFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (contentFormaPago == null) {
        break missingId;
      }

      id = R.id.contentImpuesto;
      RelativeLayout contentImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (contentImpuesto == null) {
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

      id = R.id.labDeuda;
      TextView labDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labDeuda == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labHintFormaPago;
      TextView labHintFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labHintFormaPago == null) {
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

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      id = R.id.labProgramarPagos;
      TextView labProgramarPagos = ViewBindings.findChildViewById(rootView, id);
      if (labProgramarPagos == null) {
        break missingId;
      }

      id = R.id.labProveedor;
      TextView labProveedor = ViewBindings.findChildViewById(rootView, id);
      if (labProveedor == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagDeuda;
      TextView labTagDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labTagDeuda == null) {
        break missingId;
      }

      id = R.id.labTagEtiquetas;
      TextView labTagEtiquetas = ViewBindings.findChildViewById(rootView, id);
      if (labTagEtiquetas == null) {
        break missingId;
      }

      id = R.id.labTagFormaPago;
      TextView labTagFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labTagFormaPago == null) {
        break missingId;
      }

      id = R.id.labTagPago;
      TextView labTagPago = ViewBindings.findChildViewById(rootView, id);
      if (labTagPago == null) {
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

      // viewImp, viewRef and viewSpaceExtraBottom are still required, even though they are plain
      // Views. A missing one ends binding like any other.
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

      // The cast assumes the layout root is a LinearLayout. Binding a view whose root is another
      // class throws ClassCastException here, even when every child was found.
      return new ItemCompraFooterBinding((LinearLayout) rootView, btnAddEmpleado, btnAddEtiqueta,
          btnAddFormaPago, btnEtiquetaHelp, btnFormaPagoHelp, btnHelpPlantilla, btnRemoveProveedor,
          checkCompraPlantilla, checkCredito, checkImpuesto, chipGroup, chipGroupFormaPago,
          chipImpuesto, contentCredito, contentFormaPago, contentImpuesto, contentSubtotal,
          contentTotal, labDeuda, labFecha, labHintFormaPago, labHora, labImpuesto, labInfo, labPago,
          labProgramarPagos, labProveedor, labSubtotal, labTagDeuda, labTagEtiquetas, labTagFormaPago,
          labTagPago, labTagSubtotal, labTagTotal, labTotal, viewImp, viewRef, viewSpaceExtraBottom);
    }
    // id still holds the ID whose lookup failed. getResourceName gives the package:id/name form,
    // for example "com.seldatia.minegocioplus:id/labTotal", so the message points straight at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
