/*
 * Gives typed access to the child views of the item_cotizacion_footer layout, whose root is a
 * LinearLayout. The layout holds check boxes, chips, text labels and plain views. Both inflate
 * overloads build the tree from that layout and pass the root to bind. bind then looks up 24
 * children by ID in the order the fields are declared and gives them to the private constructor,
 * which is the only way an instance is created. Every field is final and non-null. If any lookup
 * fails, bind throws a NullPointerException naming the first missing ID, and no partly filled
 * binding is ever returned.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.chip.Chip;

@SuppressWarnings({ "ConstantConditions", "RedundantSuppression", "FieldCanBeLocal" })
public final class ItemCotizacionFooterBinding implements ViewBinding {
  // Only getRoot reads this field. bind fills it through a cast, so the layout's root must be a
  // LinearLayout.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnHelpVencimiento;

  // Typed as a TextView, and bind requires it to be one. Any click handling for this view is set
  // on a TextView, not a button class.
  @NonNull
  public final TextView btnPrecioAdicional;

  @NonNull
  public final ImageButton btnRemovePersona;

  @NonNull
  public final CheckBox checkDescuento;

  @NonNull
  public final CheckBox checkImpuesto;

  // Chip comes from the Material Components library, so this layout needs that library on the
  // classpath at run time.
  @NonNull
  public final Chip chipDescuento;

  @NonNull
  public final Chip chipImpuesto;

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
  public final TextView labDescuento;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labImpuesto;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPersona;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagSubtotal;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  // This view and the two below are typed only as View. bind therefore accepts any kind of view
  // under these IDs and never fails a cast for them.
  @NonNull
  public final View viewDes;

  @NonNull
  public final View viewImp;

  @NonNull
  public final View viewSpaceExtraBottom;

  // Only bind calls this, once all 24 lookups have succeeded. It stores each argument as given and
  // does no other work.
  private ItemCotizacionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnHelpVencimiento, @NonNull TextView btnPrecioAdicional,
      @NonNull ImageButton btnRemovePersona, @NonNull CheckBox checkDescuento,
      @NonNull CheckBox checkImpuesto, @NonNull Chip chipDescuento, @NonNull Chip chipImpuesto,
      @NonNull RelativeLayout contentDescuento, @NonNull RelativeLayout contentImpuesto,
      @NonNull LinearLayout contentLine, @NonNull LinearLayout contentSubtotal,
      @NonNull LinearLayout contentTotal, @NonNull TextView labDescuento,
      @NonNull TextView labFecha, @NonNull TextView labImpuesto, @NonNull TextView labInfo,
      @NonNull TextView labPersona, @NonNull TextView labSubtotal, @NonNull TextView labTagSubtotal,
      @NonNull TextView labTagTotal, @NonNull TextView labTotal, @NonNull View viewDes,
      @NonNull View viewImp, @NonNull View viewSpaceExtraBottom) {
    this.rootView = rootView;
    this.btnHelpVencimiento = btnHelpVencimiento;
    this.btnPrecioAdicional = btnPrecioAdicional;
    this.btnRemovePersona = btnRemovePersona;
    this.checkDescuento = checkDescuento;
    this.checkImpuesto = checkImpuesto;
    this.chipDescuento = chipDescuento;
    this.chipImpuesto = chipImpuesto;
    this.contentDescuento = contentDescuento;
    this.contentImpuesto = contentImpuesto;
    this.contentLine = contentLine;
    this.contentSubtotal = contentSubtotal;
    this.contentTotal = contentTotal;
    this.labDescuento = labDescuento;
    this.labFecha = labFecha;
    this.labImpuesto = labImpuesto;
    this.labInfo = labInfo;
    this.labPersona = labPersona;
    this.labSubtotal = labSubtotal;
    this.labTagSubtotal = labTagSubtotal;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.viewDes = viewDes;
    this.viewImp = viewImp;
    this.viewSpaceExtraBottom = viewSpaceExtraBottom;
  }

  // Returns the LinearLayout that bind received, typed narrowly so callers avoid a cast.
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCotizacionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root then has no layout params taken from a container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCotizacionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so the view handed to bind is the
    // layout root and not parent. parent still decides which layout params the root gets.
    View root = inflater.inflate(R.layout.item_cotizacion_footer, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException,
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCotizacionFooterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it holds the ID that could not
    // be found.
    int id;
    // Any null lookup jumps straight to the error code after the block. Because lookups stop at
    // the first miss, a layout missing both checkImpuesto and labTotal reports only checkImpuesto.
    missingId: {
      id = R.id.btnHelpVencimiento;
      ImageButton btnHelpVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpVencimiento == null) {
        break missingId;
      }

      id = R.id.btnPrecioAdicional;
      TextView btnPrecioAdicional = ViewBindings.findChildViewById(rootView, id);
      if (btnPrecioAdicional == null) {
        break missingId;
      }

      id = R.id.btnRemovePersona;
      ImageButton btnRemovePersona = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePersona == null) {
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

      id = R.id.chipDescuento;
      // If a view exists under this ID but is not a Chip, the generic lookup's result fails the
      // implicit cast on this assignment. That throws ClassCastException rather than the
      // missing-view error below, and the same holds for every typed lookup here.
      Chip chipDescuento = ViewBindings.findChildViewById(rootView, id);
      if (chipDescuento == null) {
        break missingId;
      }

      id = R.id.chipImpuesto;
      Chip chipImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (chipImpuesto == null) {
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

      id = R.id.labPersona;
      TextView labPersona = ViewBindings.findChildViewById(rootView, id);
      if (labPersona == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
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

      // viewDes, viewImp and viewSpaceExtraBottom only have to exist, since any View type is
      // accepted.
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

      id = R.id.viewSpaceExtraBottom;
      View viewSpaceExtraBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceExtraBottom == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type, even when all 24 children were found.
      return new ItemCotizacionFooterBinding((LinearLayout) rootView, btnHelpVencimiento,
          btnPrecioAdicional, btnRemovePersona, checkDescuento, checkImpuesto, chipDescuento,
          chipImpuesto, contentDescuento, contentImpuesto, contentLine, contentSubtotal,
          contentTotal, labDescuento, labFecha, labImpuesto, labInfo, labPersona, labSubtotal,
          labTagSubtotal, labTagTotal, labTotal, viewDes, viewImp, viewSpaceExtraBottom);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
