/*
 * Holds final, typed references to a NestedScrollView root and eighteen views under it, one field
 * per id, mixing a CheckBox, layouts, plain TextViews, two SelectTextView fields and a plain View.
 * Either inflate overload inflates the layout without letting the inflater attach it and hands the
 * root to bind. bind looks up each id in a fixed order, stops at the first one not found and
 * reports its resource name in a NullPointerException. Only when all eighteen resolve does it
 * build the instance through the private constructor, and no field changes after construction.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.SelectTextView;

public final class FragmentTranExtraAddBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to NestedScrollView only after all
   * lookups succeed, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkCredito;

  @NonNull
  public final RelativeLayout contentCredito;

  @NonNull
  public final LinearLayout contentTotal;

  /**
   * Typed as SelectTextView; the lookup result is cast to this type on assignment in bind, so a
   * view of another class under this id throws ClassCastException there rather than being reported
   * as missing.
   */
  @NonNull
  public final SelectTextView labCategoria;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final SelectTextView labFormaPago;

  @NonNull
  public final TextView labGasto;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labIngreso;

  @NonNull
  public final TextView labPago;

  @NonNull
  public final TextView labProgramarPagos;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagPago;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; only its
   * absence makes bind throw.
   */
  @NonNull
  public final View ref;

  /**
   * Private so that instances come only from bind, which passes each argument only after checking
   * it is non-null.
   */
  private FragmentTranExtraAddBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox checkCredito, @NonNull RelativeLayout contentCredito,
      @NonNull LinearLayout contentTotal, @NonNull SelectTextView labCategoria,
      @NonNull TextView labDeuda, @NonNull TextView labFecha,
      @NonNull SelectTextView labFormaPago, @NonNull TextView labGasto, @NonNull TextView labHora,
      @NonNull TextView labInfo, @NonNull TextView labIngreso, @NonNull TextView labPago,
      @NonNull TextView labProgramarPagos, @NonNull TextView labTagDeuda,
      @NonNull TextView labTagPago, @NonNull TextView labTagTotal, @NonNull TextView labTotal,
      @NonNull View ref) {
    this.rootView = rootView;
    this.checkCredito = checkCredito;
    this.contentCredito = contentCredito;
    this.contentTotal = contentTotal;
    this.labCategoria = labCategoria;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labGasto = labGasto;
    this.labHora = labHora;
    this.labInfo = labInfo;
    this.labIngreso = labIngreso;
    this.labPago = labPago;
    this.labProgramarPagos = labProgramarPagos;
    this.labTagDeuda = labTagDeuda;
    this.labTagPago = labTagPago;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.ref = ref;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranExtraAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied, and the root stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranExtraAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, while parent, when given, still
    // supplies the layout params for the root; a null parent with attachToParent true makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tran_extra_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranExtraAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the remaining ones and the return; after the
    // break, id is exactly the id of the view that failed. Example: if checkCredito through
    // labCategoria are found but labDeuda is not, lookups stop at the fifth id and the thrown
    // message names labDeuda.
    missingId: {
      id = R.id.checkCredito;
      CheckBox checkCredito = ViewBindings.findChildViewById(rootView, id);
      if (checkCredito == null) {
        break missingId;
      }

      id = R.id.contentCredito;
      RelativeLayout contentCredito = ViewBindings.findChildViewById(rootView, id);
      if (contentCredito == null) {
        break missingId;
      }

      id = R.id.contentTotal;
      LinearLayout contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      SelectTextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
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
      SelectTextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
        break missingId;
      }

      id = R.id.labGasto;
      TextView labGasto = ViewBindings.findChildViewById(rootView, id);
      if (labGasto == null) {
        break missingId;
      }

      id = R.id.labHora;
      TextView labHora = ViewBindings.findChildViewById(rootView, id);
      if (labHora == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labIngreso;
      TextView labIngreso = ViewBindings.findChildViewById(rootView, id);
      if (labIngreso == null) {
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

      id = R.id.labTagDeuda;
      TextView labTagDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labTagDeuda == null) {
        break missingId;
      }

      id = R.id.labTagPago;
      TextView labTagPago = ViewBindings.findChildViewById(rootView, id);
      if (labTagPago == null) {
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

      // Last of eighteen checks; the order matters only for which id is named when several are
      // missing at once.
      id = R.id.ref;
      View ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views, so every final field of the new
      // instance is non-null.
      return new FragmentTranExtraAddBinding((NestedScrollView) rootView, checkCredito,
          contentCredito, contentTotal, labCategoria, labDeuda, labFecha, labFormaPago, labGasto,
          labHora, labInfo, labIngreso, labPago, labProgramarPagos, labTagDeuda, labTagPago,
          labTagTotal, labTotal, ref);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
