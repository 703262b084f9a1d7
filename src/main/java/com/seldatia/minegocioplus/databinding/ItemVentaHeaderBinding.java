/*
 * Holds typed references to the views of the item_venta_header layout, so callers reach them as
 * fields instead of repeated id lookups. Data moves one way. inflate builds the tree from
 * R.layout.item_venta_header, optionally adds it to a parent, and hands the root to bind. bind
 * resolves each id beneath that root and passes every result to the private constructor. An
 * instance exists only when all lookups succeed, so every field is final and non-null. A missing
 * id aborts binding with a NullPointerException naming the resource, and the root must be a
 * LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances hold references and nothing else. The constructor is private, so bind is the only path
 * to an instance. While a binding is kept, every view it references stays reachable.
 */
public final class ItemVentaHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied root to LinearLayout
   * before it is stored here, so the concrete type is known.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to the view object found in the tree, so setting text, visibility or
   * listeners through it changes what is on screen. The declared class must match the element the
   * layout uses for that id, because bind assigns the looked-up view to a variable of this type.
   */
  @NonNull
  public final ImageButton btnAddEmpleado;

  @NonNull
  public final ImageButton btnAddEtiqueta;

  @NonNull
  public final ImageButton btnAddFormaPago;

  @NonNull
  public final FloatingActionButton btnAddItem;

  /**
   * Typed as Chip, so Chip methods are reachable without a cast. btnProgramarPagos and
   * labConfirmarPago follow the same rule: the layout must declare a Chip under those ids.
   */
  @NonNull
  public final Chip btnAddPago;

  @NonNull
  public final ImageButton btnEditCliente;

  @NonNull
  public final ImageButton btnEtiquetaHelp;

  @NonNull
  public final ImageButton btnFormaPagoDelete;

  @NonNull
  public final ImageButton btnInfoCliente;

  @NonNull
  public final Chip btnProgramarPagos;

  @NonNull
  public final Chip chipDescuento;

  /**
   * Only the ChipGroup containers are bound. Chips added to them at runtime are not fields here
   * and must be reached through the group itself.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupFormaPago;

  @NonNull
  public final Chip chipImpuesto;

  @NonNull
  public final Chip chipPago;

  @NonNull
  public final RelativeLayout contentCambio;

  @NonNull
  public final RelativeLayout contentCredito;

  @NonNull
  public final RelativeLayout contentDescuento;

  @NonNull
  public final RelativeLayout contentImpuesto;

  @NonNull
  public final CardView contentIrReportes;

  @NonNull
  public final LinearLayout contentLine;

  @NonNull
  public final CardView contentPagos;

  @NonNull
  public final CardView contentProgramarPagos;

  @NonNull
  public final LinearLayout contentSubtotal;

  @NonNull
  public final LinearLayout contentTotal;

  @NonNull
  public final CardView contentVendedorVinculado;

  @NonNull
  public final TextView labCambio;

  @NonNull
  public final TextView labCliente;

  @NonNull
  public final Chip labConfirmarPago;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labDesvincular;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labHintEtiqueta;

  @NonNull
  public final TextView labHintFormaPago;

  @NonNull
  public final TextView labHintPago;

  @NonNull
  public final TextView labHintProPago;

  @NonNull
  public final TextView labImpuesto;

  /**
   * The lookup for this id succeeds only if the layout declares the app's TextEditView class, or a
   * subclass of it, under labInfo.
   */
  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labIrReportes;

  @NonNull
  public final TextView labPago;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagCambio;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagEtiquetas;

  @NonNull
  public final TextView labTagFormaPago;

  @NonNull
  public final TextView labTagPagos;

  @NonNull
  public final TextView labTagSubtotal;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTituloPagos;

  @NonNull
  public final TextView labTotal;

  /**
   * No adapter is set on these lists here. Any adapter must be attached by the code that holds the
   * binding.
   */
  @NonNull
  public final RecyclerView listPagos;

  @NonNull
  public final RecyclerView listProPagos;

  /**
   * Bound only by id with the base View type, so any element class in the layout satisfies these
   * lookups, and callers get only the View API.
   */
  @NonNull
  public final View viewDes;

  @NonNull
  public final View viewImp;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCambio;

  @NonNull
  public final View viewRef;

  @NonNull
  public final View viewRefCambio;

  private ItemVentaHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAddEmpleado,
      @NonNull ImageButton btnAddEtiqueta, @NonNull ImageButton btnAddFormaPago,
      @NonNull FloatingActionButton btnAddItem, @NonNull Chip btnAddPago,
      @NonNull ImageButton btnEditCliente, @NonNull ImageButton btnEtiquetaHelp,
      @NonNull ImageButton btnFormaPagoDelete, @NonNull ImageButton btnInfoCliente,
      @NonNull Chip btnProgramarPagos, @NonNull Chip chipDescuento, @NonNull ChipGroup chipGroup,
      @NonNull ChipGroup chipGroupFormaPago, @NonNull Chip chipImpuesto, @NonNull Chip chipPago,
      @NonNull RelativeLayout contentCambio, @NonNull RelativeLayout contentCredito,
      @NonNull RelativeLayout contentDescuento, @NonNull RelativeLayout contentImpuesto,
      @NonNull CardView contentIrReportes, @NonNull LinearLayout contentLine,
      @NonNull CardView contentPagos, @NonNull CardView contentProgramarPagos,
      @NonNull LinearLayout contentSubtotal, @NonNull LinearLayout contentTotal,
      @NonNull CardView contentVendedorVinculado, @NonNull TextView labCambio,
      @NonNull TextView labCliente, @NonNull Chip labConfirmarPago, @NonNull TextView labDescuento,
      @NonNull TextView labDesvincular, @NonNull TextView labDeuda, @NonNull TextView labFecha,
      @NonNull TextView labFolio, @NonNull TextView labHintEtiqueta,
      @NonNull TextView labHintFormaPago, @NonNull TextView labHintPago,
      @NonNull TextView labHintProPago, @NonNull TextView labImpuesto,
      @NonNull TextEditView labInfo, @NonNull TextView labIrReportes, @NonNull TextView labPago,
      @NonNull TextView labPagos, @NonNull TextView labStatus, @NonNull TextView labSubtotal,
      @NonNull TextView labTagCambio, @NonNull TextView labTagDeuda,
      @NonNull TextView labTagEtiquetas, @NonNull TextView labTagFormaPago,
      @NonNull TextView labTagPagos, @NonNull TextView labTagSubtotal,
      @NonNull TextView labTagTotal, @NonNull TextView labTituloPagos, @NonNull TextView labTotal,
      @NonNull RecyclerView listPagos, @NonNull RecyclerView listProPagos, @NonNull View viewDes,
      @NonNull View viewImp, @NonNull View viewLine, @NonNull View viewLineCambio,
      @NonNull View viewRef, @NonNull View viewRefCambio) {
    // Plain one-to-one assignments. No view is modified, so building the binding has no visible
    // effect on the UI.
    this.rootView = rootView;
    this.btnAddEmpleado = btnAddEmpleado;
    this.btnAddEtiqueta = btnAddEtiqueta;
    this.btnAddFormaPago = btnAddFormaPago;
    this.btnAddItem = btnAddItem;
    this.btnAddPago = btnAddPago;
    this.btnEditCliente = btnEditCliente;
    this.btnEtiquetaHelp = btnEtiquetaHelp;
    this.btnFormaPagoDelete = btnFormaPagoDelete;
    this.btnInfoCliente = btnInfoCliente;
    this.btnProgramarPagos = btnProgramarPagos;
    this.chipDescuento = chipDescuento;
    this.chipGroup = chipGroup;
    this.chipGroupFormaPago = chipGroupFormaPago;
    this.chipImpuesto = chipImpuesto;
    this.chipPago = chipPago;
    this.contentCambio = contentCambio;
    this.contentCredito = contentCredito;
    this.contentDescuento = contentDescuento;
    this.contentImpuesto = contentImpuesto;
    this.contentIrReportes = contentIrReportes;
    this.contentLine = contentLine;
    this.contentPagos = contentPagos;
    this.contentProgramarPagos = contentProgramarPagos;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.contentVendedorVinculado = contentVendedorVinculado;
    this.labCambio = labCambio;
    this.labCliente = labCliente;
    this.labConfirmarPago = labConfirmarPago;
    this.labDescuento = labDescuento;
    this.labDesvincular = labDesvincular;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labHintEtiqueta = labHintEtiqueta;
    this.labHintFormaPago = labHintFormaPago;
    this.labHintPago = labHintPago;
    this.labHintProPago = labHintProPago;
    this.labImpuesto = labImpuesto;
    this.labInfo = labInfo;
    this.labIrReportes = labIrReportes;
    this.labPago = labPago;
    this.labPagos = labPagos;
    this.labStatus = labStatus;
    this.labSubtotal = labSubtotal;
    this.labTagCambio = labTagCambio;
    this.labTagDeuda = labTagDeuda;
    this.labTagEtiquetas = labTagEtiquetas;
    this.labTagFormaPago = labTagFormaPago;
    this.labTagPagos = labTagPagos;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTituloPagos = labTituloPagos;
    this.labTotal = labTotal;
    this.listPagos = listPagos;
    this.listProPagos = listProPagos;
    this.viewDes = viewDes;
    this.viewImp = viewImp;
    this.viewLine = viewLine;
    this.viewLineCambio = viewLineCambio;
    this.viewRef = viewRef;
    this.viewRefCambio = viewRefCambio;
  }

  /**
   * Returns the LinearLayout itself, narrowing ViewBinding's View return type so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form for a detached root. With a null parent, the inflater has no parent from which
   * to build LayoutParams, so the root's layout_ attributes are not applied until the root is
   * placed in a container.
   */
  @NonNull
  public static ItemVentaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the method then calls
   * parent.addView, and that call throws NullPointerException when parent is null.
   */
  @NonNull
  public static ItemVentaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root and not the
    // parent. A non-null parent still supplies the root's LayoutParams. Because attaching happens
    // separately afterwards, the root itself is what reaches bind.
    View root = inflater.inflate(R.layout.item_venta_header, parent, false);
    // When attachToParent is false, adding the root is the caller's job. For example, a
    // RecyclerView item must not be added here, because the RecyclerView adds its item views
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as bind's NullPointerException. By then the view has already been
    // inflated and, if requested, added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one built by inflate, provided rootView is a LinearLayout
   * that contains every id looked up below. The tree does not need to be attached to a window.
   */
  @NonNull
  public static ItemVentaHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a null result breaks out, id still names the
    // view that failed. Lookups run in the order written, so only one id is reported even when
    // several are absent.
    missingId: {
      // Example: if btnAddEmpleado exists but btnAddEtiqueta does not, id equals
      // R.id.btnAddEtiqueta when the break runs, and none of the later lookups are attempted.
      id = R.id.btnAddEmpleado;
      // The result is assigned to an ImageButton variable. If the layout has a different view
      // class under this id, the assignment throws ClassCastException rather than yielding null,
      // so the missing-id path does not report type mismatches.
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

      id = R.id.btnAddItem;
      FloatingActionButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnAddPago;
      Chip btnAddPago = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPago == null) {
        break missingId;
      }

      id = R.id.btnEditCliente;
      ImageButton btnEditCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCliente == null) {
        break missingId;
      }

      id = R.id.btnEtiquetaHelp;
      ImageButton btnEtiquetaHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnEtiquetaHelp == null) {
        break missingId;
      }

      id = R.id.btnFormaPagoDelete;
      ImageButton btnFormaPagoDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnFormaPagoDelete == null) {
        break missingId;
      }

      id = R.id.btnInfoCliente;
      ImageButton btnInfoCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoCliente == null) {
        break missingId;
      }

      id = R.id.btnProgramarPagos;
      Chip btnProgramarPagos = ViewBindings.findChildViewById(rootView, id);
      if (btnProgramarPagos == null) {
        break missingId;
      }

      id = R.id.chipDescuento;
      Chip chipDescuento = ViewBindings.findChildViewById(rootView, id);
      if (chipDescuento == null) {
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

      id = R.id.chipPago;
      Chip chipPago = ViewBindings.findChildViewById(rootView, id);
      if (chipPago == null) {
        break missingId;
      }

      id = R.id.contentCambio;
      RelativeLayout contentCambio = ViewBindings.findChildViewById(rootView, id);
      if (contentCambio == null) {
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

      id = R.id.contentIrReportes;
      CardView contentIrReportes = ViewBindings.findChildViewById(rootView, id);
      if (contentIrReportes == null) {
        break missingId;
      }

      id = R.id.contentLine;
      LinearLayout contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.contentPagos;
      CardView contentPagos = ViewBindings.findChildViewById(rootView, id);
      if (contentPagos == null) {
        break missingId;
      }

      id = R.id.contentProgramarPagos;
      CardView contentProgramarPagos = ViewBindings.findChildViewById(rootView, id);
      if (contentProgramarPagos == null) {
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

      id = R.id.contentVendedorVinculado;
      CardView contentVendedorVinculado = ViewBindings.findChildViewById(rootView, id);
      if (contentVendedorVinculado == null) {
        break missingId;
      }

      id = R.id.labCambio;
      TextView labCambio = ViewBindings.findChildViewById(rootView, id);
      if (labCambio == null) {
        break missingId;
      }

      id = R.id.labCliente;
      TextView labCliente = ViewBindings.findChildViewById(rootView, id);
      if (labCliente == null) {
        break missingId;
      }

      // Unlike its TextView neighbours, this lookup expects a Chip. A plain TextView under this id
      // would fail the assignment with ClassCastException.
      id = R.id.labConfirmarPago;
      Chip labConfirmarPago = ViewBindings.findChildViewById(rootView, id);
      if (labConfirmarPago == null) {
        break missingId;
      }

      id = R.id.labDescuento;
      TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labDescuento == null) {
        break missingId;
      }

      id = R.id.labDesvincular;
      TextView labDesvincular = ViewBindings.findChildViewById(rootView, id);
      if (labDesvincular == null) {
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

      id = R.id.labFolio;
      TextView labFolio = ViewBindings.findChildViewById(rootView, id);
      if (labFolio == null) {
        break missingId;
      }

      id = R.id.labHintEtiqueta;
      TextView labHintEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (labHintEtiqueta == null) {
        break missingId;
      }

      id = R.id.labHintFormaPago;
      TextView labHintFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labHintFormaPago == null) {
        break missingId;
      }

      id = R.id.labHintPago;
      TextView labHintPago = ViewBindings.findChildViewById(rootView, id);
      if (labHintPago == null) {
        break missingId;
      }

      id = R.id.labHintProPago;
      TextView labHintProPago = ViewBindings.findChildViewById(rootView, id);
      if (labHintProPago == null) {
        break missingId;
      }

      id = R.id.labImpuesto;
      TextView labImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (labImpuesto == null) {
        break missingId;
      }

      // The only lookup typed to TextEditView. Changing that element's class in the layout
      // requires changing this variable, the field and the constructor parameter together.
      id = R.id.labInfo;
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labIrReportes;
      TextView labIrReportes = ViewBindings.findChildViewById(rootView, id);
      if (labIrReportes == null) {
        break missingId;
      }

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagCambio;
      TextView labTagCambio = ViewBindings.findChildViewById(rootView, id);
      if (labTagCambio == null) {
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

      id = R.id.labTagPagos;
      TextView labTagPagos = ViewBindings.findChildViewById(rootView, id);
      if (labTagPagos == null) {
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

      id = R.id.labTituloPagos;
      TextView labTituloPagos = ViewBindings.findChildViewById(rootView, id);
      if (labTituloPagos == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Both lists are looked up like any other view. Nothing here checks their contents or
      // configuration.
      id = R.id.listPagos;
      RecyclerView listPagos = ViewBindings.findChildViewById(rootView, id);
      if (listPagos == null) {
        break missingId;
      }

      id = R.id.listProPagos;
      RecyclerView listProPagos = ViewBindings.findChildViewById(rootView, id);
      if (listProPagos == null) {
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineCambio;
      View viewLineCambio = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCambio == null) {
        break missingId;
      }

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // This is the last lookup. Passing this check means every id above resolved, so the return
      // below is the only successful exit from bind.
      id = R.id.viewRefCambio;
      View viewRefCambio = ViewBindings.findChildViewById(rootView, id);
      if (viewRefCambio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // all lookups succeed, so a tree that is both missing a view and wrongly rooted reports the
      // missing view first.
      return new ItemVentaHeaderBinding((LinearLayout) rootView, btnAddEmpleado, btnAddEtiqueta,
          btnAddFormaPago, btnAddItem, btnAddPago, btnEditCliente, btnEtiquetaHelp,
          btnFormaPagoDelete, btnInfoCliente, btnProgramarPagos, chipDescuento, chipGroup,
          chipGroupFormaPago, chipImpuesto, chipPago, contentCambio, contentCredito,
          contentDescuento, contentImpuesto, contentIrReportes, contentLine, contentPagos,
          contentProgramarPagos, contentSubtotal, contentTotal, contentVendedorVinculado, labCambio,
          labCliente, labConfirmarPago, labDescuento, labDesvincular, labDeuda, labFecha, labFolio,
          labHintEtiqueta, labHintFormaPago, labHintPago, labHintProPago, labImpuesto, labInfo,
          labIrReportes, labPago, labPagos, labStatus, labSubtotal, labTagCambio, labTagDeuda,
          labTagEtiquetas, labTagFormaPago, labTagPagos, labTagSubtotal, labTagTotal,
          labTituloPagos, labTotal, listPagos, listProPagos, viewDes, viewImp, viewLine,
          viewLineCambio, viewRef, viewRefCambio);
    }
    // Reached only through a break, so id holds the failing identifier. getResourceName turns it
    // into the full package:type/entry name for the message, using the resources of rootView's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. Binding is all or nothing, and no
    // partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
