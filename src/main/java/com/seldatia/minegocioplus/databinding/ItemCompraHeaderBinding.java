/*
 * Binds the views of the item_compra_header layout into one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Callers either inflate the layout
 * through one of the inflate methods or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every required child by id and only then calls the private constructor. A
 * missing child stops construction with a NullPointerException naming its id, so a binding that
 * exists has every field set. The root must be a LinearLayout, since bind casts it and getRoot
 * returns it with that type.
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
 * Instances only hold references: every field is final and assigned once in the constructor, and
 * each one points at a view inside the bound hierarchy, so changes made through a field act on
 * that live view.
 */
public final class ItemCompraHeaderBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAddEmpleado;

  @NonNull
  public final ImageButton btnAddEtiqueta;

  @NonNull
  public final ImageButton btnAddFormaPago;

  /**
   * The only FloatingActionButton here; the other add buttons are ImageButtons or Chips, and the
   * declared type decides which API callers can use without a cast.
   */
  @NonNull
  public final FloatingActionButton btnAddItem;

  @NonNull
  public final Chip btnAddPago;

  @NonNull
  public final ImageButton btnEtiquetaHelp;

  @NonNull
  public final ImageButton btnFormaPagoDelete;

  @NonNull
  public final ImageButton btnInfoCliente;

  @NonNull
  public final Chip btnProgramarPagos;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupFormaPago;

  @NonNull
  public final RelativeLayout contentCredito;

  @NonNull
  public final RelativeLayout contentImpuesto;

  @NonNull
  public final CardView contentIrReportes;

  @NonNull
  public final CardView contentPagos;

  @NonNull
  public final CardView contentProgramarPagos;

  @NonNull
  public final LinearLayout contentSubtotal;

  @NonNull
  public final LinearLayout contentTotal;

  /**
   * Despite the lab prefix it shares with the text labels, this field is typed as a Chip, so
   * callers get the Chip API and not only TextView's.
   */
  @NonNull
  public final Chip labConfirmarPago;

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
   * Typed as the app's TextEditView rather than TextView; bind requires the view under this id to
   * be of that class.
   */
  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labIrReportes;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labProveedor;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagEtiquetas;

  @NonNull
  public final TextView labTagFormaPago;

  @NonNull
  public final TextView labTagImpuesto;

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
   * The header holds two RecyclerViews, this one and listProPagos. Bind only stores the
   * references, so the caller must give each list its own adapter and layout manager before it can
   * show rows.
   */
  @NonNull
  public final RecyclerView listPagos;

  @NonNull
  public final RecyclerView listProPagos;

  /**
   * viewImp, viewLine and viewRef are typed as plain View, so only the base View API, such as
   * visibility or background, is available without a cast.
   */
  @NonNull
  public final View viewImp;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewRef;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null view for each
   * parameter in this exact order. Adding a view means changing the field list, this signature,
   * the assignments and the lookups in bind together.
   */
  private ItemCompraHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAddEmpleado,
      @NonNull ImageButton btnAddEtiqueta, @NonNull ImageButton btnAddFormaPago,
      @NonNull FloatingActionButton btnAddItem, @NonNull Chip btnAddPago,
      @NonNull ImageButton btnEtiquetaHelp, @NonNull ImageButton btnFormaPagoDelete,
      @NonNull ImageButton btnInfoCliente, @NonNull Chip btnProgramarPagos,
      @NonNull ChipGroup chipGroup, @NonNull ChipGroup chipGroupFormaPago,
      @NonNull RelativeLayout contentCredito, @NonNull RelativeLayout contentImpuesto,
      @NonNull CardView contentIrReportes, @NonNull CardView contentPagos,
      @NonNull CardView contentProgramarPagos, @NonNull LinearLayout contentSubtotal,
      @NonNull LinearLayout contentTotal, @NonNull Chip labConfirmarPago, @NonNull TextView labDeuda,
      @NonNull TextView labFecha, @NonNull TextView labFolio, @NonNull TextView labHintEtiqueta,
      @NonNull TextView labHintFormaPago, @NonNull TextView labHintPago,
      @NonNull TextView labHintProPago, @NonNull TextView labImpuesto,
      @NonNull TextEditView labInfo, @NonNull TextView labIrReportes, @NonNull TextView labPagos,
      @NonNull TextView labProveedor, @NonNull TextView labStatus, @NonNull TextView labSubtotal,
      @NonNull TextView labTagDeuda, @NonNull TextView labTagEtiquetas,
      @NonNull TextView labTagFormaPago, @NonNull TextView labTagImpuesto,
      @NonNull TextView labTagPagos, @NonNull TextView labTagSubtotal,
      @NonNull TextView labTagTotal, @NonNull TextView labTituloPagos, @NonNull TextView labTotal,
      @NonNull RecyclerView listPagos, @NonNull RecyclerView listProPagos, @NonNull View viewImp,
      @NonNull View viewLine, @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnAddEmpleado = btnAddEmpleado;
    this.btnAddEtiqueta = btnAddEtiqueta;
    this.btnAddFormaPago = btnAddFormaPago;
    this.btnAddItem = btnAddItem;
    this.btnAddPago = btnAddPago;
    this.btnEtiquetaHelp = btnEtiquetaHelp;
    this.btnFormaPagoDelete = btnFormaPagoDelete;
    this.btnInfoCliente = btnInfoCliente;
    this.btnProgramarPagos = btnProgramarPagos;
    this.chipGroup = chipGroup;
    this.chipGroupFormaPago = chipGroupFormaPago;
    this.contentCredito = contentCredito;
    this.contentImpuesto = contentImpuesto;
    this.contentIrReportes = contentIrReportes;
    this.contentPagos = contentPagos;
    this.contentProgramarPagos = contentProgramarPagos;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.labConfirmarPago = labConfirmarPago;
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
    this.labPagos = labPagos;
    this.labProveedor = labProveedor;
    this.labStatus = labStatus;
    this.labSubtotal = labSubtotal;
    this.labTagDeuda = labTagDeuda;
    this.labTagEtiquetas = labTagEtiquetas;
    this.labTagFormaPago = labTagFormaPago;
    this.labTagImpuesto = labTagImpuesto;
    this.labTagPagos = labTagPagos;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTituloPagos = labTituloPagos;
    this.labTotal = labTotal;
    this.listPagos = listPagos;
    this.listProPagos = listProPagos;
    this.viewImp = viewImp;
    this.viewLine = viewLine;
    this.viewRef = viewRef;
  }

  /**
   * Returns the same LinearLayout that bind received or that inflate created, so attaching or
   * detaching it acts on the bound hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout_*
   * attributes on the layout's root are dropped. Use the three-argument form when the target
   * parent is known.
   */
  @NonNull
  public static ItemCompraHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, because LayoutInflater
   * would otherwise return the parent instead of the layout root, and bind needs the root itself
   * to cast and search. Passing parent still lets the root's layout_* attributes become matching
   * LayoutParams.
   */
  @NonNull
  public static ItemCompraHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_compra_header, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the same root that was just added to parent, if it was added.
    return bind(root);
  }

  /**
   * Works on any already inflated instance of this layout, for example a recycled list item view.
   * Each required id is searched among the descendants of rootView, and the first one not found
   * ends the method with an exception instead of a partial binding.
   */
  @NonNull
  public static ItemCompraHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor call and
    // lands on the error path below, with id still holding the id of the failing lookup.
    missingId: {
      // id is set before each lookup, not after, so a failure reports the right view. For example,
      // if btnAddEtiqueta is absent, id still equals R.id.btnAddEtiqueta when control reaches the
      // throw.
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

      id = R.id.btnAddItem;
      // findChildViewById is generic and takes its target type from the assignment. A view under
      // this id with a different, incompatible class therefore fails with ClassCastException here,
      // not with the missing-id message.
      FloatingActionButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnAddPago;
      Chip btnAddPago = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPago == null) {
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

      id = R.id.contentCredito;
      RelativeLayout contentCredito = ViewBindings.findChildViewById(rootView, id);
      if (contentCredito == null) {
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

      id = R.id.labConfirmarPago;
      Chip labConfirmarPago = ViewBindings.findChildViewById(rootView, id);
      if (labConfirmarPago == null) {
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

      id = R.id.labInfo;
      // The ClassCastException case above applies here too: the view found under labInfo must be a
      // TextEditView or a subclass.
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labIrReportes;
      TextView labIrReportes = ViewBindings.findChildViewById(rootView, id);
      if (labIrReportes == null) {
        break missingId;
      }

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labProveedor;
      TextView labProveedor = ViewBindings.findChildViewById(rootView, id);
      if (labProveedor == null) {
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

      id = R.id.labTagImpuesto;
      TextView labTagImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (labTagImpuesto == null) {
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

      // This is the last required view; reaching the return below means every lookup above found
      // its view.
      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeeded, so a root of another type passes every
      // check and then fails here with ClassCastException.
      return new ItemCompraHeaderBinding((LinearLayout) rootView, btnAddEmpleado, btnAddEtiqueta,
          btnAddFormaPago, btnAddItem, btnAddPago, btnEtiquetaHelp, btnFormaPagoDelete,
          btnInfoCliente, btnProgramarPagos, chipGroup, chipGroupFormaPago, contentCredito,
          contentImpuesto, contentIrReportes, contentPagos, contentProgramarPagos, contentSubtotal,
          contentTotal, labConfirmarPago, labDeuda, labFecha, labFolio, labHintEtiqueta,
          labHintFormaPago, labHintPago, labHintProPago, labImpuesto, labInfo, labIrReportes,
          labPagos, labProveedor, labStatus, labSubtotal, labTagDeuda, labTagEtiquetas,
          labTagFormaPago, labTagImpuesto, labTagPagos, labTagSubtotal, labTagTotal,
          labTituloPagos, labTotal, listPagos, listProPagos, viewImp, viewLine, viewRef);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. An id unknown to these Resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, when the layout does not match this binding's fields, rather than later
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
