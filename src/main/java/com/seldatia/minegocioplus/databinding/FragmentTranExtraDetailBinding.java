/*
 * Holds final, typed references to a FrameLayout root and twenty-four views beneath it, among them
 * two FloatingActionButtons, a RecyclerView, a CardView, an IndicadorLoadView, two TextEditView
 * fields and two plain View fields. Creation always goes through bind, reached directly or from
 * either inflate overload, which looks up every id in declaration order and throws a
 * NullPointerException naming the first one it cannot find. Only a tree that contains all
 * twenty-four ids and has a FrameLayout root yields an instance, and the fields never change
 * afterwards.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentTranExtraDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast to FrameLayout in bind happens after all lookups, so a wrong
   * root type surfaces as a ClassCastException only when every id was found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddPago;

  @NonNull
  public final FloatingActionButton btnProgramarPagos;

  @NonNull
  public final RelativeLayout contentCredito;

  @NonNull
  public final CardView contentIrReportes;

  @NonNull
  public final RelativeLayout contentPagos;

  @NonNull
  public final LinearLayout contentTotal;

  /**
   * Declared with the IndicadorLoadView type; bind's assignment casts the lookup result to it, so
   * a differently typed view under this id throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labCategoria;

  @NonNull
  public final TextView labConfirmarPago;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  /**
   * Unlike the neighbouring labels this one is a TextEditView, and the same cast-on-assignment
   * applies to it and to labInfo.
   */
  @NonNull
  public final TextEditView labFormaPago;

  @NonNull
  public final TextView labHintPago;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labIrReportes;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagPagos;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  /**
   * Held only as a reference; no adapter or layout manager is set anywhere in this class, so the
   * caller configures it.
   */
  @NonNull
  public final RecyclerView listPagos;

  /**
   * viewLine and viewRef are typed as plain View, so any view class carrying these ids passes the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewRef;

  /**
   * Private, so every instance comes from bind with all twenty-four arguments already checked for
   * null.
   */
  private FragmentTranExtraDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAddPago, @NonNull FloatingActionButton btnProgramarPagos,
      @NonNull RelativeLayout contentCredito, @NonNull CardView contentIrReportes,
      @NonNull RelativeLayout contentPagos, @NonNull LinearLayout contentTotal,
      @NonNull IndicadorLoadView indicadorLoad, @NonNull TextView labCategoria,
      @NonNull TextView labConfirmarPago, @NonNull TextView labDeuda, @NonNull TextView labFecha,
      @NonNull TextEditView labFormaPago, @NonNull TextView labHintPago,
      @NonNull TextEditView labInfo, @NonNull TextView labIrReportes, @NonNull TextView labPagos,
      @NonNull TextView labStatus, @NonNull TextView labTagDeuda, @NonNull TextView labTagPagos,
      @NonNull TextView labTagTotal, @NonNull TextView labTotal, @NonNull RecyclerView listPagos,
      @NonNull View viewLine, @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnAddPago = btnAddPago;
    this.btnProgramarPagos = btnProgramarPagos;
    this.contentCredito = contentCredito;
    this.contentIrReportes = contentIrReportes;
    this.contentPagos = contentPagos;
    this.contentTotal = contentTotal;
    this.indicadorLoad = indicadorLoad;
    this.labCategoria = labCategoria;
    this.labConfirmarPago = labConfirmarPago;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labHintPago = labHintPago;
    this.labInfo = labInfo;
    this.labIrReportes = labIrReportes;
    this.labPagos = labPagos;
    this.labStatus = labStatus;
    this.labTagDeuda = labTagDeuda;
    this.labTagPagos = labTagPagos;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.listPagos = listPagos;
    this.viewLine = viewLine;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranExtraDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranExtraDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the root's layout params here,
    // and attaching, if asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tran_extra_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the inflated root goes through the same checks as a
    // caller-supplied view.
    return bind(root);
  }

  @NonNull
  public static FragmentTranExtraDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks out of this block, skipping the remaining lookups and the return,
    // with id still set to the failing id. Example: if the first six views exist but indicadorLoad
    // does not, six lookups succeed, the seventh breaks, and the message names indicadorLoad.
    missingId: {
      id = R.id.btnAddPago;
      FloatingActionButton btnAddPago = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPago == null) {
        break missingId;
      }

      id = R.id.btnProgramarPagos;
      FloatingActionButton btnProgramarPagos = ViewBindings.findChildViewById(rootView, id);
      if (btnProgramarPagos == null) {
        break missingId;
      }

      id = R.id.contentCredito;
      RelativeLayout contentCredito = ViewBindings.findChildViewById(rootView, id);
      if (contentCredito == null) {
        break missingId;
      }

      id = R.id.contentIrReportes;
      CardView contentIrReportes = ViewBindings.findChildViewById(rootView, id);
      if (contentIrReportes == null) {
        break missingId;
      }

      id = R.id.contentPagos;
      RelativeLayout contentPagos = ViewBindings.findChildViewById(rootView, id);
      if (contentPagos == null) {
        break missingId;
      }

      id = R.id.contentTotal;
      LinearLayout contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      TextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labConfirmarPago;
      TextView labConfirmarPago = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.labFormaPago;
      TextEditView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
        break missingId;
      }

      id = R.id.labHintPago;
      TextView labHintPago = ViewBindings.findChildViewById(rootView, id);
      if (labHintPago == null) {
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

      id = R.id.labTagDeuda;
      TextView labTagDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labTagDeuda == null) {
        break missingId;
      }

      id = R.id.labTagPagos;
      TextView labTagPagos = ViewBindings.findChildViewById(rootView, id);
      if (labTagPagos == null) {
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

      id = R.id.listPagos;
      RecyclerView listPagos = ViewBindings.findChildViewById(rootView, id);
      if (listPagos == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Final check; because checks run in this fixed order, when several ids are absent only the
      // earliest is reported and the rest go unmentioned until it is resolved.
      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeeded; the root cast is the one remaining
      // way this return can fail.
      return new FragmentTranExtraDetailBinding((FrameLayout) rootView, btnAddPago,
          btnProgramarPagos, contentCredito, contentIrReportes, contentPagos, contentTotal,
          indicadorLoad, labCategoria, labConfirmarPago, labDeuda, labFecha, labFormaPago,
          labHintPago, labInfo, labIrReportes, labPagos, labStatus, labTagDeuda, labTagPagos,
          labTagTotal, labTotal, listPagos, viewLine, viewRef);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
