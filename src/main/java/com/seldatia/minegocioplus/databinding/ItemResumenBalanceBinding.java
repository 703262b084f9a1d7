/*
 * Gives typed, non-null access to the views of the item_resumen_balance layout, whose root is a
 * CardView. Callers either inflate the layout, which builds the view tree and hands it straight to
 * bind, or call bind on a tree they already hold. bind looks up each required child by id in a
 * fixed order and, only when every lookup succeeds, passes them all to the private constructor,
 * which stores them in public final fields. A missing child stops the lookups there and raises an
 * exception naming its resource, so no instance ever holds a null view.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Every field is final and the only constructor is private, so each instance is one whose views
 * all passed the lookups in bind.
 */
public final class ItemResumenBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only by getRoot; typed CardView because bind casts the given root to
   * that class before building the instance.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Checked first in bind, so when it is missing the exception names it even if later views are
   * missing as well.
   */
  @NonNull
  public final ImageButton btnScrollCedito;

  @NonNull
  public final ImageButton btnScrollPagado;

  @NonNull
  public final HorizontalScrollView contentCredito;

  @NonNull
  public final HorizontalScrollView contentPagado;

  @NonNull
  public final HorizontalScrollView contentTotalVenta;

  @NonNull
  public final TextView labCantidadTC;

  @NonNull
  public final TextView labCantidadTP;

  @NonNull
  public final TextView labExtra2TC;

  @NonNull
  public final TextView labExtra3TC;

  @NonNull
  public final TextView labExtraTC;

  @NonNull
  public final TextView labExtraTP;

  @NonNull
  public final TextView labGananciasTotal;

  @NonNull
  public final TextView labImpuestoTP;

  @NonNull
  public final TextView labImpuestoTotal;

  @NonNull
  public final TextView labTagCantidadTC;

  @NonNull
  public final TextView labTagCantidadTP;

  @NonNull
  public final TextView labTagExtra2TC;

  @NonNull
  public final TextView labTagExtra3TC;

  @NonNull
  public final TextView labTagGanaciasTotal;

  @NonNull
  public final TextView labTagGanancia;

  @NonNull
  public final TextView labTagImpuestoTP;

  @NonNull
  public final TextView labTagTipo1;

  @NonNull
  public final TextView labTagTipo2;

  @NonNull
  public final TextView labTagTotalVenta;

  @NonNull
  public final TextView labTotalTC;

  @NonNull
  public final TextView labTotalTP;

  @NonNull
  public final TextView labVentasTotal;

  /**
   * Declared as plain View, so bind accepts any view class under this id, unlike the TextView
   * fields, whose lookups fail with a cast error if the class differs.
   */
  @NonNull
  public final View separaterTotal;

  @NonNull
  public final TextView titulo1;

  @NonNull
  public final TextView titulo2;

  /**
   * Called only from bind. Most parameters share the type TextView, so the compiler cannot catch
   * two of them passed in swapped order; the argument list in bind must follow this parameter
   * order exactly or the fields will point at the wrong views.
   */
  private ItemResumenBalanceBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnScrollCedito, @NonNull ImageButton btnScrollPagado,
      @NonNull HorizontalScrollView contentCredito, @NonNull HorizontalScrollView contentPagado,
      @NonNull HorizontalScrollView contentTotalVenta, @NonNull TextView labCantidadTC,
      @NonNull TextView labCantidadTP, @NonNull TextView labExtra2TC, @NonNull TextView labExtra3TC,
      @NonNull TextView labExtraTC, @NonNull TextView labExtraTP,
      @NonNull TextView labGananciasTotal, @NonNull TextView labImpuestoTP,
      @NonNull TextView labImpuestoTotal, @NonNull TextView labTagCantidadTC,
      @NonNull TextView labTagCantidadTP, @NonNull TextView labTagExtra2TC,
      @NonNull TextView labTagExtra3TC, @NonNull TextView labTagGanaciasTotal,
      @NonNull TextView labTagGanancia, @NonNull TextView labTagImpuestoTP,
      @NonNull TextView labTagTipo1, @NonNull TextView labTagTipo2,
      @NonNull TextView labTagTotalVenta, @NonNull TextView labTotalTC, @NonNull TextView labTotalTP,
      @NonNull TextView labVentasTotal, @NonNull View separaterTotal, @NonNull TextView titulo1,
      @NonNull TextView titulo2) {
    this.rootView = rootView;
    this.btnScrollCedito = btnScrollCedito;
    this.btnScrollPagado = btnScrollPagado;
    this.contentCredito = contentCredito;
    this.contentPagado = contentPagado;
    this.contentTotalVenta = contentTotalVenta;
    this.labCantidadTC = labCantidadTC;
    this.labCantidadTP = labCantidadTP;
    this.labExtra2TC = labExtra2TC;
    this.labExtra3TC = labExtra3TC;
    this.labExtraTC = labExtraTC;
    this.labExtraTP = labExtraTP;
    this.labGananciasTotal = labGananciasTotal;
    this.labImpuestoTP = labImpuestoTP;
    this.labImpuestoTotal = labImpuestoTotal;
    this.labTagCantidadTC = labTagCantidadTC;
    this.labTagCantidadTP = labTagCantidadTP;
    this.labTagExtra2TC = labTagExtra2TC;
    this.labTagExtra3TC = labTagExtra3TC;
    this.labTagGanaciasTotal = labTagGanaciasTotal;
    this.labTagGanancia = labTagGanancia;
    this.labTagImpuestoTP = labTagImpuestoTP;
    this.labTagTipo1 = labTagTipo1;
    this.labTagTipo2 = labTagTipo2;
    this.labTagTotalVenta = labTagTotalVenta;
    this.labTotalTC = labTotalTC;
    this.labTotalTP = labTotalTP;
    this.labVentasTotal = labVentasTotal;
    this.separaterTotal = separaterTotal;
    this.titulo1 = titulo1;
    this.titulo2 = titulo2;
  }

  /**
   * Returns the same CardView on every call; the return type is narrowed from View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; with no parent the inflater has no container to
   * build layout params from, so the layout_ attributes on the layout's root are ignored. Use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static ItemResumenBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumenBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment: with true the inflater would return the parent instead
    // of the new view, and bind needs the new view. Passing the parent still lets the inflater
    // build layout params that fit it.
    View root = inflater.inflate(R.layout.item_resumen_balance, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since it is used
    // directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree, for example one inflated elsewhere or a recycled
   * item view. Each required view is searched for under rootView by id, one at a time, in the
   * order the fields are declared; the first one not found ends the search.
   */
  @NonNull
  public static ItemResumenBalanceBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // id is reassigned just before every lookup, so at any break it holds exactly the id that
    // failed. Example: if labExtraTC and titulo1 are both absent, the search stops at labExtraTC,
    // which is checked earlier, and titulo1 is never looked for.
    missingId: {
      id = R.id.btnScrollCedito;
      // findChildViewById is generic and takes its result type from this local, so a view with the
      // right id but a different class fails with a ClassCastException at this assignment rather
      // than with the missing-view message.
      ImageButton btnScrollCedito = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollCedito == null) {
        break missingId;
      }

      id = R.id.btnScrollPagado;
      ImageButton btnScrollPagado = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollPagado == null) {
        break missingId;
      }

      id = R.id.contentCredito;
      HorizontalScrollView contentCredito = ViewBindings.findChildViewById(rootView, id);
      if (contentCredito == null) {
        break missingId;
      }

      id = R.id.contentPagado;
      HorizontalScrollView contentPagado = ViewBindings.findChildViewById(rootView, id);
      if (contentPagado == null) {
        break missingId;
      }

      id = R.id.contentTotalVenta;
      HorizontalScrollView contentTotalVenta = ViewBindings.findChildViewById(rootView, id);
      if (contentTotalVenta == null) {
        break missingId;
      }

      id = R.id.labCantidadTC;
      TextView labCantidadTC = ViewBindings.findChildViewById(rootView, id);
      if (labCantidadTC == null) {
        break missingId;
      }

      id = R.id.labCantidadTP;
      TextView labCantidadTP = ViewBindings.findChildViewById(rootView, id);
      if (labCantidadTP == null) {
        break missingId;
      }

      id = R.id.labExtra2TC;
      TextView labExtra2TC = ViewBindings.findChildViewById(rootView, id);
      if (labExtra2TC == null) {
        break missingId;
      }

      id = R.id.labExtra3TC;
      TextView labExtra3TC = ViewBindings.findChildViewById(rootView, id);
      if (labExtra3TC == null) {
        break missingId;
      }

      id = R.id.labExtraTC;
      TextView labExtraTC = ViewBindings.findChildViewById(rootView, id);
      if (labExtraTC == null) {
        break missingId;
      }

      id = R.id.labExtraTP;
      TextView labExtraTP = ViewBindings.findChildViewById(rootView, id);
      if (labExtraTP == null) {
        break missingId;
      }

      id = R.id.labGananciasTotal;
      TextView labGananciasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labGananciasTotal == null) {
        break missingId;
      }

      id = R.id.labImpuestoTP;
      TextView labImpuestoTP = ViewBindings.findChildViewById(rootView, id);
      if (labImpuestoTP == null) {
        break missingId;
      }

      id = R.id.labImpuestoTotal;
      TextView labImpuestoTotal = ViewBindings.findChildViewById(rootView, id);
      if (labImpuestoTotal == null) {
        break missingId;
      }

      id = R.id.labTagCantidadTC;
      TextView labTagCantidadTC = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidadTC == null) {
        break missingId;
      }

      id = R.id.labTagCantidadTP;
      TextView labTagCantidadTP = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidadTP == null) {
        break missingId;
      }

      id = R.id.labTagExtra2TC;
      TextView labTagExtra2TC = ViewBindings.findChildViewById(rootView, id);
      if (labTagExtra2TC == null) {
        break missingId;
      }

      id = R.id.labTagExtra3TC;
      TextView labTagExtra3TC = ViewBindings.findChildViewById(rootView, id);
      if (labTagExtra3TC == null) {
        break missingId;
      }

      id = R.id.labTagGanaciasTotal;
      TextView labTagGanaciasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagGanaciasTotal == null) {
        break missingId;
      }

      id = R.id.labTagGanancia;
      TextView labTagGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labTagGanancia == null) {
        break missingId;
      }

      id = R.id.labTagImpuestoTP;
      TextView labTagImpuestoTP = ViewBindings.findChildViewById(rootView, id);
      if (labTagImpuestoTP == null) {
        break missingId;
      }

      id = R.id.labTagTipo1;
      TextView labTagTipo1 = ViewBindings.findChildViewById(rootView, id);
      if (labTagTipo1 == null) {
        break missingId;
      }

      id = R.id.labTagTipo2;
      TextView labTagTipo2 = ViewBindings.findChildViewById(rootView, id);
      if (labTagTipo2 == null) {
        break missingId;
      }

      id = R.id.labTagTotalVenta;
      TextView labTagTotalVenta = ViewBindings.findChildViewById(rootView, id);
      if (labTagTotalVenta == null) {
        break missingId;
      }

      id = R.id.labTotalTC;
      TextView labTotalTC = ViewBindings.findChildViewById(rootView, id);
      if (labTotalTC == null) {
        break missingId;
      }

      id = R.id.labTotalTP;
      TextView labTotalTP = ViewBindings.findChildViewById(rootView, id);
      if (labTotalTP == null) {
        break missingId;
      }

      id = R.id.labVentasTotal;
      TextView labVentasTotal = ViewBindings.findChildViewById(rootView, id);
      if (labVentasTotal == null) {
        break missingId;
      }

      id = R.id.separaterTotal;
      View separaterTotal = ViewBindings.findChildViewById(rootView, id);
      if (separaterTotal == null) {
        break missingId;
      }

      id = R.id.titulo1;
      TextView titulo1 = ViewBindings.findChildViewById(rootView, id);
      if (titulo1 == null) {
        break missingId;
      }

      id = R.id.titulo2;
      TextView titulo2 = ViewBindings.findChildViewById(rootView, id);
      if (titulo2 == null) {
        break missingId;
      }

      // The root itself is not searched, only cast; a root that is not a CardView throws
      // ClassCastException here even though every child was found.
      return new ItemResumenBalanceBinding((CardView) rootView, btnScrollCedito, btnScrollPagado,
          contentCredito, contentPagado, contentTotalVenta, labCantidadTC, labCantidadTP,
          labExtra2TC, labExtra3TC, labExtraTC, labExtraTP, labGananciasTotal, labImpuestoTP,
          labImpuestoTotal, labTagCantidadTC, labTagCantidadTP, labTagExtra2TC, labTagExtra3TC,
          labTagGanaciasTotal, labTagGanancia, labTagImpuestoTP, labTagTipo1, labTagTipo2,
          labTagTotalVenta, labTotalTC, labTotalTP, labVentasTotal, separaterTotal, titulo1,
          titulo2);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example ending in id/labTotalTP when that view was the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate are not
    // forced to handle it; it carries only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
