/*
 * Binds the children of the item_renta_header layout to typed, final fields so callers reach each
 * view without their own lookups. Both inflate overloads end in the three-argument form, which
 * inflates the layout, optionally attaches it, and passes the root to bind. bind can also be
 * called directly on a view inflated elsewhere. bind resolves all thirty-seven child ids in a
 * fixed order and builds a holder only when every one is found; otherwise it throws, naming the
 * first id it could not find.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances are immutable holders of view references, and the private constructor means bind is
 * the only way to get one.
 */
public final class ItemRentaHeaderBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts whatever root it receives to LinearLayout, so
   * binding a view of another class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a lookup that bind has
   * already checked for null, so readers need no null checks of their own.
   */
  @NonNull
  public final FloatingActionButton btnAddItem;

  @NonNull
  public final Chip btnAddPago;

  @NonNull
  public final ImageButton btnEditCliente;

  @NonNull
  public final ImageView btnEditDescuento;

  @NonNull
  public final ImageView btnEditImpuesto;

  @NonNull
  public final ImageButton btnInfoCliente;

  @NonNull
  public final Chip btnProgramarPagos;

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
  public final TextView labCliente;

  @NonNull
  public final Chip labConfirmarPago;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labHintPago;

  @NonNull
  public final TextView labHintProPago;

  @NonNull
  public final TextView labImpuesto;

  /**
   * Typed as the project's TextEditView; the generic lookup in bind assigns to this type, so a
   * view of another class under this id throws ClassCastException there rather than later.
   */
  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labIrReportes;

  @NonNull
  public final TextView labStatus;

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
  public final TextView labTituloPagos;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final RecyclerView listPagos;

  @NonNull
  public final RecyclerView listProPagos;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewDes;

  @NonNull
  public final View viewImp;

  /**
   * Only stores references and does no checks of its own, relying on bind having rejected every
   * missing view first.
   */
  private ItemRentaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAddItem, @NonNull Chip btnAddPago,
      @NonNull ImageButton btnEditCliente, @NonNull ImageView btnEditDescuento,
      @NonNull ImageView btnEditImpuesto, @NonNull ImageButton btnInfoCliente,
      @NonNull Chip btnProgramarPagos, @NonNull RelativeLayout contentDescuento,
      @NonNull RelativeLayout contentImpuesto, @NonNull CardView contentIrReportes,
      @NonNull LinearLayout contentLine, @NonNull CardView contentPagos,
      @NonNull CardView contentProgramarPagos, @NonNull LinearLayout contentSubtotal,
      @NonNull LinearLayout contentTotal, @NonNull TextView labCliente,
      @NonNull Chip labConfirmarPago, @NonNull TextView labDescuento, @NonNull TextView labFecha,
      @NonNull TextView labFolio, @NonNull TextView labHintPago, @NonNull TextView labHintProPago,
      @NonNull TextView labImpuesto, @NonNull TextEditView labInfo, @NonNull TextView labIrReportes,
      @NonNull TextView labStatus, @NonNull TextView labSubtotal, @NonNull TextView labTagDescuento,
      @NonNull TextView labTagImpuesto, @NonNull TextView labTagSubtotal,
      @NonNull TextView labTagTotal, @NonNull TextView labTituloPagos, @NonNull TextView labTotal,
      @NonNull RecyclerView listPagos, @NonNull RecyclerView listProPagos, @NonNull View viewDes,
      @NonNull View viewImp) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnAddPago = btnAddPago;
    this.btnEditCliente = btnEditCliente;
    this.btnEditDescuento = btnEditDescuento;
    this.btnEditImpuesto = btnEditImpuesto;
    this.btnInfoCliente = btnInfoCliente;
    this.btnProgramarPagos = btnProgramarPagos;
    this.contentDescuento = contentDescuento;
    this.contentImpuesto = contentImpuesto;
    this.contentIrReportes = contentIrReportes;
    this.contentLine = contentLine;
    this.contentPagos = contentPagos;
    this.contentProgramarPagos = contentProgramarPagos;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.labCliente = labCliente;
    this.labConfirmarPago = labConfirmarPago;
    this.labDescuento = labDescuento;
    this.labFecha = labFecha;
    this.labFolio = labFolio;
    this.labHintPago = labHintPago;
    this.labHintProPago = labHintProPago;
    this.labImpuesto = labImpuesto;
    this.labInfo = labInfo;
    this.labIrReportes = labIrReportes;
    this.labStatus = labStatus;
    this.labSubtotal = labSubtotal;
    this.labTagDescuento = labTagDescuento;
    this.labTagImpuesto = labTagImpuesto;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTituloPagos = labTituloPagos;
    this.labTotal = labTotal;
    this.listPagos = listPagos;
    this.listProPagos = listProPagos;
    this.viewDes = viewDes;
    this.viewImp = viewImp;
  }

  /**
   * Returns the same object bind received, so attaching or showing this view shows the whole
   * header layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's own layout attributes are not resolved
   * against any parent and the caller must attach the view itself.
   */
  @NonNull
  public static ItemRentaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.item_renta_header, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView fails with
    // NullPointerException; the view is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, for example one inflated by a
   * RecyclerView adapter. Each lookup's result is assigned to the declared field type, so a wrong
   * view class under a correct id throws ClassCastException rather than NullPointerException.
   */
  @NonNull
  public static ItemRentaHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup, so after any break it still holds the id of the view
    // that was not found.
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only one failure is
      // reported per call; if both labFecha and labTotal were absent, the message would name
      // labFecha, because it is checked first.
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

      id = R.id.btnEditDescuento;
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

      id = R.id.btnProgramarPagos;
      Chip btnProgramarPagos = ViewBindings.findChildViewById(rootView, id);
      if (btnProgramarPagos == null) {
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

      id = R.id.labCliente;
      TextView labCliente = ViewBindings.findChildViewById(rootView, id);
      if (labCliente == null) {
        break missingId;
      }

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
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labIrReportes;
      TextView labIrReportes = ViewBindings.findChildViewById(rootView, id);
      if (labIrReportes == null) {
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

      // Reached only when all thirty-seven lookups returned non-null views, so the holder is never
      // built from a partial result.
      return new ItemRentaHeaderBinding((LinearLayout) rootView, btnAddItem, btnAddPago,
          btnEditCliente, btnEditDescuento, btnEditImpuesto, btnInfoCliente, btnProgramarPagos,
          contentDescuento, contentImpuesto, contentIrReportes, contentLine, contentPagos,
          contentProgramarPagos, contentSubtotal, contentTotal, labCliente, labConfirmarPago,
          labDescuento, labFecha, labFolio, labHintPago, labHintProPago, labImpuesto, labInfo,
          labIrReportes, labStatus, labSubtotal, labTagDescuento, labTagImpuesto, labTagSubtotal,
          labTagTotal, labTituloPagos, labTotal, listPagos, listProPagos, viewDes, viewImp);
    }
    // Reached only through a break; getResourceName converts the numeric id still held in id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers either get a fully bound header or an exception
    // naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
