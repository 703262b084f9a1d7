/*
 * Wraps an inflated layout whose root is a NestedScrollView in a typed object exposing its
 * required children: a RelativeLayout, a LinearLayout, two views of the app's SelectTextView
 * class, twelve text views and one plain view. The inflate methods create the hierarchy and hand
 * it to bind. bind looks up each child by ID, throws on the first one absent, and only then passes
 * the full set to the private constructor.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPrestamoAddBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout contentCredito;

  @NonNull
  public final LinearLayout contentTotal;

  /**
   * Declared as SelectTextView rather than TextView, so bind requires the view with this ID to be
   * of that class.
   */
  @NonNull
  public final SelectTextView labContacto;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final SelectTextView labFormaPago;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labInteres;

  @NonNull
  public final TextView labMePrestan;

  @NonNull
  public final TextView labPresto;

  @NonNull
  public final TextView labProgramarPagos;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagInteres;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final View ref;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentPrestamoAddBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout contentCredito, @NonNull LinearLayout contentTotal,
      @NonNull SelectTextView labContacto, @NonNull TextView labDeuda, @NonNull TextView labFecha,
      @NonNull SelectTextView labFormaPago, @NonNull TextView labHora, @NonNull TextView labInfo,
      @NonNull TextView labInteres, @NonNull TextView labMePrestan, @NonNull TextView labPresto,
      @NonNull TextView labProgramarPagos, @NonNull TextView labTagDeuda,
      @NonNull TextView labTagInteres, @NonNull TextView labTagTotal, @NonNull TextView labTotal,
      @NonNull View ref) {
    this.rootView = rootView;
    this.contentCredito = contentCredito;
    this.contentTotal = contentTotal;
    this.labContacto = labContacto;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labHora = labHora;
    this.labInfo = labInfo;
    this.labInteres = labInteres;
    this.labMePrestan = labMePrestan;
    this.labPresto = labPresto;
    this.labProgramarPagos = labProgramarPagos;
    this.labTagDeuda = labTagDeuda;
    this.labTagInteres = labTagInteres;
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
  public static FragmentPrestamoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrestamoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but with false it is not attached. The
    // call returns the inflated root, which bind needs rather than the parent.
    View root = inflater.inflate(R.layout.fragment_prestamo_add, parent, false);
    // A non-null parent is required whenever attachToParent is true. The view is attached before
    // bind runs, so a missing child throws after the attachment has happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrestamoAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this label to the throw below, with id still set to the ID
    // that failed.
    missingId: {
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

      id = R.id.labContacto;
      // The generic result is cast at assignment, so a view with this ID that is not a
      // SelectTextView throws ClassCastException instead of reaching the null check.
      SelectTextView labContacto = ViewBindings.findChildViewById(rootView, id);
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
      SelectTextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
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

      id = R.id.labInteres;
      TextView labInteres = ViewBindings.findChildViewById(rootView, id);
      if (labInteres == null) {
        break missingId;
      }

      id = R.id.labMePrestan;
      TextView labMePrestan = ViewBindings.findChildViewById(rootView, id);
      if (labMePrestan == null) {
        break missingId;
      }

      id = R.id.labPresto;
      TextView labPresto = ViewBindings.findChildViewById(rootView, id);
      if (labPresto == null) {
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

      id = R.id.labTagInteres;
      TextView labTagInteres = ViewBindings.findChildViewById(rootView, id);
      if (labTagInteres == null) {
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

      id = R.id.ref;
      // Typed as View, this lookup can fail only when the ID is absent.
      View ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root. Arguments must match the constructor order,
      // since swapping two TextViews would compile and mis-bind fields.
      return new FragmentPrestamoAddBinding((NestedScrollView) rootView, contentCredito,
          contentTotal, labContacto, labDeuda, labFecha, labFormaPago, labHora, labInfo,
          labInteres, labMePrestan, labPresto, labProgramarPagos, labTagDeuda, labTagInteres,
          labTagTotal, labTotal, ref);
    }
    // For example, the message reads "Missing required view with ID:
    // com.seldatia.minegocioplus:id/contentCredito" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order appears in the message, so further missing views
    // surface one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
