/*
 * Holds typed references to the FrameLayout root of R.layout.fragment_prestamo_detail and to 27
 * views inside it, so callers need no findViewById calls. Both inflate overloads build the view
 * tree and pass it to bind. A caller can also pass an already inflated tree straight to bind. bind
 * looks each view up by ID in a fixed order. It then either builds the binding or throws an
 * exception naming the first ID it could not find.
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

/**
 * Every field is final and is set once by the private constructor, so an instance can only come
 * from bind and its references never change afterward; they point into the one tree that was
 * bound.
 */
public final class FragmentPrestamoDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the layout's top view to that class, so getRoot can
   * return the narrower type without another cast.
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

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labConfirmarPago;

  @NonNull
  public final TextView labContacto;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  /**
   * These three fields use the app's TextEditView rather than TextView, so the matching layout
   * elements must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextEditView labFormaPago;

  @NonNull
  public final TextEditView labFormaPagoRef;

  @NonNull
  public final TextView labHintPago;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labInteres;

  @NonNull
  public final TextView labIrReportes;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagInteres;

  @NonNull
  public final TextView labTagPagos;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final RecyclerView listPagos;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewRef;

  /**
   * Private so that the only way in is bind, which has already checked every argument for null;
   * the constructor only stores references and performs no lookups.
   */
  private FragmentPrestamoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAddPago, @NonNull FloatingActionButton btnProgramarPagos,
      @NonNull RelativeLayout contentCredito, @NonNull CardView contentIrReportes,
      @NonNull RelativeLayout contentPagos, @NonNull LinearLayout contentTotal,
      @NonNull IndicadorLoadView indicadorLoad, @NonNull TextView labConfirmarPago,
      @NonNull TextView labContacto, @NonNull TextView labDeuda, @NonNull TextView labFecha,
      @NonNull TextEditView labFormaPago, @NonNull TextEditView labFormaPagoRef,
      @NonNull TextView labHintPago, @NonNull TextEditView labInfo, @NonNull TextView labInteres,
      @NonNull TextView labIrReportes, @NonNull TextView labPagos, @NonNull TextView labStatus,
      @NonNull TextView labTagDeuda, @NonNull TextView labTagInteres, @NonNull TextView labTagPagos,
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
    this.labConfirmarPago = labConfirmarPago;
    this.labContacto = labContacto;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labFormaPagoRef = labFormaPagoRef;
    this.labHintPago = labHintPago;
    this.labInfo = labInfo;
    this.labInteres = labInteres;
    this.labIrReportes = labIrReportes;
    this.labPagos = labPagos;
    this.labStatus = labStatus;
    this.labTagDeuda = labTagDeuda;
    this.labTagInteres = labTagInteres;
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
    // This is the view to return from a fragment's onCreateView or add to a container; every
    // public field lies inside its tree.
    return rootView;
  }

  @NonNull
  public static FragmentPrestamoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and is not attached anywhere,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrestamoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater create LayoutParams
    // suited to parent while still returning the layout's own root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_prestamo_detail, parent, false);
    // This branch dereferences parent, so a null parent only works with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, not only one from inflate. Every ID must be
   * present below rootView, and the top view must be a FrameLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentPrestamoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after any break it still holds the ID that failed. For
    // example, if labFecha is absent, id equals R.id.labFecha and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.btnAddPago;
      // findChildViewById searches the views below rootView and returns null when nothing has the
      // ID. Its generic result is cast at this assignment, so a wrong element class fails here
      // rather than at first use.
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

      id = R.id.labConfirmarPago;
      TextView labConfirmarPago = ViewBindings.findChildViewById(rootView, id);
      if (labConfirmarPago == null) {
        break missingId;
      }

      id = R.id.labContacto;
      TextView labContacto = ViewBindings.findChildViewById(rootView, id);
      if (labContacto == null) {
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

      id = R.id.labFormaPagoRef;
      TextEditView labFormaPagoRef = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPagoRef == null) {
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

      id = R.id.labInteres;
      TextView labInteres = ViewBindings.findChildViewById(rootView, id);
      if (labInteres == null) {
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

      id = R.id.labTagInteres;
      TextView labTagInteres = ViewBindings.findChildViewById(rootView, id);
      if (labTagInteres == null) {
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

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null, which is what makes the @NonNull
      // annotations on the fields hold.
      return new FragmentPrestamoDetailBinding((FrameLayout) rootView, btnAddPago,
          btnProgramarPagos, contentCredito, contentIrReportes, contentPagos, contentTotal,
          indicadorLoad, labConfirmarPago, labContacto, labDeuda, labFecha, labFormaPago,
          labFormaPagoRef, labHintPago, labInfo, labInteres, labIrReportes, labPagos, labStatus,
          labTagDeuda, labTagInteres, labTagPagos, labTagTotal, labTotal, listPagos, viewLine,
          viewRef);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; if several are missing, each is found
    // on a later run after the previous one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
