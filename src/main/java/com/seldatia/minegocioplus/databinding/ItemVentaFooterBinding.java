/*
 * Binds a view tree inflated from R.layout.item_venta_footer to public fields, one per required
 * child view: buttons, checkboxes, chips and chip groups, container layouts, text labels, a
 * horizontal scroll view and four plain views. The inflate overloads create the tree and pass it
 * to bind, which can also take a root inflated elsewhere. bind looks up every id in a fixed order
 * and builds the binding only after all lookups succeed, so no partly bound instance can exist.
 * The first id that is not found ends the search and is named in a NullPointerException.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ItemVentaFooterBinding implements ViewBinding {
    /**
     * This is the layout's root. bind casts whatever root it receives to LinearLayout, so the
     * layout's top element must be a LinearLayout or binding fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageButton btnAddEmpleado;

    public final ImageButton btnAddEtiqueta;

    public final ImageButton btnAddFormaPago;

    public final ImageButton btnEtiquetaHelp;

    public final ImageButton btnFormaPagoHelp;

    /**
     * Declared as ImageView, unlike the ImageButton fields around it. The view under this id may
     * be any ImageView subclass, while the ImageButton fields need an ImageButton or a subclass.
     */
    public final ImageView btnHelpPlantilla;

    public final ImageButton btnInfoCliente;

    /**
     * Its field type is TextView, so a view of another class under this id fails with
     * ClassCastException at the assignment in bind.
     */
    public final TextView btnPrecioAdicional;

    public final ImageButton btnRemoveCliente;

    /**
     * The four CheckBox fields are bound by id only. Nothing in this class reads or sets their
     * checked state, so they start as the layout inflated them.
     */
    public final CheckBox checkCredito;

    public final CheckBox checkDescuento;

    public final CheckBox checkImpuesto;

    public final CheckBox checkVentaGuardar;

    /**
     * Chip and ChipGroup come from the Material Components library, so the layout must use those
     * classes, or subclasses of them, for these ids.
     */
    public final Chip chipDescuento;

    public final ChipGroup chipGroup;

    public final ChipGroup chipGroupFormaPago;

    public final Chip chipImpuesto;

    /**
     * The content fields mix RelativeLayout and LinearLayout. Each declared type must match the
     * class used for that id in the layout, because bind assigns the lookup result straight to a
     * local of that type.
     */
    public final RelativeLayout contentCredito;

    public final RelativeLayout contentDescuento;

    public final LinearLayout contentFormaPago;

    public final RelativeLayout contentImpuesto;

    public final LinearLayout contentLine;

    public final LinearLayout contentSubtotal;

    public final LinearLayout contentTotal;

    /**
     * Each TextView field accepts any TextView subclass for its id. The binding only holds these
     * references and sets no text on them.
     */
    public final TextView labCanjearCupon;

    public final TextView labCliente;

    public final TextView labDescuento;

    public final TextView labDeuda;

    public final TextView labFecha;

    public final TextView labHintEtiquetas;

    public final TextView labHintFormaPago;

    public final TextView labHora;

    public final TextView labImpuesto;

    public final TextView labInfo;

    public final TextView labPago;

    public final TextView labProgramarPagos;

    public final TextView labSubtotal;

    public final TextView labTagDeuda;

    public final TextView labTagEtiquetas;

    public final TextView labTagFormaPago;

    public final TextView labTagPago;

    public final TextView labTagSubtotal;

    public final TextView labTagTotal;

    public final TextView labTotal;

    /**
     * Only the scroll container is bound. Views inside it that have no id, or an id not listed
     * here, cannot be reached through this binding and need their own lookup.
     */
    public final HorizontalScrollView scrollPorcentajes;

    /**
     * The last four fields are typed as plain View, so their ids accept any view class and no type
     * check can fail for them.
     */
    public final View viewDes;

    public final View viewImp;

    public final View viewRef;

    public final View viewSpaceExtraBottom;

    /**
     * Private and reached only from bind, which passes the root first and then the children in
     * field order. Every argument has been checked for null by then, so no public field of a built
     * binding is null.
     */
    private ItemVentaFooterBinding(LinearLayout rootView, ImageButton btnAddEmpleado,
            ImageButton btnAddEtiqueta, ImageButton btnAddFormaPago, ImageButton btnEtiquetaHelp,
            ImageButton btnFormaPagoHelp, ImageView btnHelpPlantilla, ImageButton btnInfoCliente,
            TextView btnPrecioAdicional, ImageButton btnRemoveCliente, CheckBox checkCredito,
            CheckBox checkDescuento, CheckBox checkImpuesto, CheckBox checkVentaGuardar,
            Chip chipDescuento, ChipGroup chipGroup, ChipGroup chipGroupFormaPago, Chip chipImpuesto,
            RelativeLayout contentCredito, RelativeLayout contentDescuento,
            LinearLayout contentFormaPago, RelativeLayout contentImpuesto, LinearLayout contentLine,
            LinearLayout contentSubtotal, LinearLayout contentTotal, TextView labCanjearCupon,
            TextView labCliente, TextView labDescuento, TextView labDeuda, TextView labFecha,
            TextView labHintEtiquetas, TextView labHintFormaPago, TextView labHora,
            TextView labImpuesto, TextView labInfo, TextView labPago, TextView labProgramarPagos,
            TextView labSubtotal, TextView labTagDeuda, TextView labTagEtiquetas,
            TextView labTagFormaPago, TextView labTagPago, TextView labTagSubtotal,
            TextView labTagTotal, TextView labTotal, HorizontalScrollView scrollPorcentajes,
            View viewDes, View viewImp, View viewRef, View viewSpaceExtraBottom) {
        // Only assignments happen here; no view is configured, so listeners, text and visibility
        // are left to the caller.
        this.rootView = rootView;
        this.btnAddEmpleado = btnAddEmpleado;
        this.btnAddEtiqueta = btnAddEtiqueta;
        this.btnAddFormaPago = btnAddFormaPago;
        this.btnEtiquetaHelp = btnEtiquetaHelp;
        this.btnFormaPagoHelp = btnFormaPagoHelp;
        this.btnHelpPlantilla = btnHelpPlantilla;
        this.btnInfoCliente = btnInfoCliente;
        this.btnPrecioAdicional = btnPrecioAdicional;
        this.btnRemoveCliente = btnRemoveCliente;
        this.checkCredito = checkCredito;
        this.checkDescuento = checkDescuento;
        this.checkImpuesto = checkImpuesto;
        this.checkVentaGuardar = checkVentaGuardar;
        this.chipDescuento = chipDescuento;
        this.chipGroup = chipGroup;
        this.chipGroupFormaPago = chipGroupFormaPago;
        this.chipImpuesto = chipImpuesto;
        this.contentCredito = contentCredito;
        this.contentDescuento = contentDescuento;
        this.contentFormaPago = contentFormaPago;
        this.contentImpuesto = contentImpuesto;
        this.contentLine = contentLine;
        this.contentSubtotal = contentSubtotal;
        this.contentTotal = contentTotal;
        this.labCanjearCupon = labCanjearCupon;
        this.labCliente = labCliente;
        this.labDescuento = labDescuento;
        this.labDeuda = labDeuda;
        this.labFecha = labFecha;
        this.labHintEtiquetas = labHintEtiquetas;
        this.labHintFormaPago = labHintFormaPago;
        this.labHora = labHora;
        this.labImpuesto = labImpuesto;
        this.labInfo = labInfo;
        this.labPago = labPago;
        this.labProgramarPagos = labProgramarPagos;
        this.labSubtotal = labSubtotal;
        this.labTagDeuda = labTagDeuda;
        this.labTagEtiquetas = labTagEtiquetas;
        this.labTagFormaPago = labTagFormaPago;
        this.labTagPago = labTagPago;
        this.labTagSubtotal = labTagSubtotal;
        this.labTagTotal = labTagTotal;
        this.labTotal = labTotal;
        this.scrollPorcentajes = scrollPorcentajes;
        this.viewDes = viewDes;
        this.viewImp = viewImp;
        this.viewRef = viewRef;
        this.viewSpaceExtraBottom = viewSpaceExtraBottom;
    }

    /**
     * Returned as LinearLayout rather than View, so callers can use LinearLayout methods without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout root's layout_ attributes are not turned into LayoutParams, so
     * the caller must supply them when adding the view to a container.
     */
    public static ItemVentaFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVentaFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent reaches the inflater only so it can build matching LayoutParams. Attach stays
        // false here, and attaching is done with addView below when requested.
        View root = inflater.inflate(R.layout.item_venta_footer, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException, so
        // callers that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a root that lacks a required view is already inside
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Each id is searched for beneath rootView through ViewBindings.findChildViewById, which
     * returns null instead of throwing when the id is absent. If the tree holds two views with the
     * same id, the first match found is the one bound.
     */
    public static ItemVentaFooterBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        // The labelled block lets any failed lookup leave with a single break and fall to the
        // shared error path after it, while the success return stays inside the block.
        missingId: {
            // Lookups run in field order, so when several ids are missing only the first is named;
            // the others show up on later calls once it is present.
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

            // A view of another class under this id fails here with ClassCastException when the
            // result is assigned to ImageView, before the null check runs.
            id = R.id.btnHelpPlantilla;
            ImageView btnHelpPlantilla = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpPlantilla == null) {
                break missingId;
            }

            id = R.id.btnInfoCliente;
            ImageButton btnInfoCliente = ViewBindings.findChildViewById(rootView, id);
            if (btnInfoCliente == null) {
                break missingId;
            }

            id = R.id.btnPrecioAdicional;
            TextView btnPrecioAdicional = ViewBindings.findChildViewById(rootView, id);
            if (btnPrecioAdicional == null) {
                break missingId;
            }

            id = R.id.btnRemoveCliente;
            ImageButton btnRemoveCliente = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveCliente == null) {
                break missingId;
            }

            id = R.id.checkCredito;
            CheckBox checkCredito = ViewBindings.findChildViewById(rootView, id);
            if (checkCredito == null) {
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

            id = R.id.checkVentaGuardar;
            CheckBox checkVentaGuardar = ViewBindings.findChildViewById(rootView, id);
            if (checkVentaGuardar == null) {
                break missingId;
            }

            // The result is assigned to Chip, so the view under this id must be a Chip or a
            // subclass of it.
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

            id = R.id.labCanjearCupon;
            TextView labCanjearCupon = ViewBindings.findChildViewById(rootView, id);
            if (labCanjearCupon == null) {
                break missingId;
            }

            // labCliente, labDeuda, labFecha, labInfo and labTotal use the same R.id constants as
            // ItemVentaBinding, but the search covers only this rootView, so same-id views in
            // another tree never bind here.
            id = R.id.labCliente;
            TextView labCliente = ViewBindings.findChildViewById(rootView, id);
            if (labCliente == null) {
                break missingId;
            }

            id = R.id.labDescuento;
            TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
            if (labDescuento == null) {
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

            id = R.id.labHintEtiquetas;
            TextView labHintEtiquetas = ViewBindings.findChildViewById(rootView, id);
            if (labHintEtiquetas == null) {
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

            // Worked case: if scrollPorcentajes is absent and all earlier views exist, id holds
            // R.id.scrollPorcentajes at the break, the four View lookups after it never run, and
            // the message names that id.
            id = R.id.scrollPorcentajes;
            HorizontalScrollView scrollPorcentajes = ViewBindings.findChildViewById(rootView, id);
            if (scrollPorcentajes == null) {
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

            id = R.id.viewRef;
            View viewRef = ViewBindings.findChildViewById(rootView, id);
            if (viewRef == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every required view was found, and that
            // is the only path that produces a binding.
            id = R.id.viewSpaceExtraBottom;
            View viewSpaceExtraBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewSpaceExtraBottom == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of the
            // wrong class that also lacks one of the ids reports the missing id rather than the
            // cast failure.
            return new ItemVentaFooterBinding((LinearLayout) rootView, btnAddEmpleado, btnAddEtiqueta, btnAddFormaPago, btnEtiquetaHelp, btnFormaPagoHelp, btnHelpPlantilla, btnInfoCliente, btnPrecioAdicional, btnRemoveCliente, checkCredito, checkDescuento, checkImpuesto, checkVentaGuardar, chipDescuento, chipGroup, chipGroupFormaPago, chipImpuesto, contentCredito, contentDescuento, contentFormaPago, contentImpuesto, contentLine, contentSubtotal, contentTotal, labCanjearCupon, labCliente, labDescuento, labDeuda, labFecha, labHintEtiquetas, labHintFormaPago, labHora, labImpuesto, labInfo, labPago, labProgramarPagos, labSubtotal, labTagDeuda, labTagEtiquetas, labTagFormaPago, labTagPago, labTagSubtotal, labTagTotal, labTotal, scrollPorcentajes, viewDes, viewImp, viewRef, viewSpaceExtraBottom);
        }
        // id still holds the value set just before the failed lookup, so getResourceName resolves
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message carries the full resource name, e.g. "Missing required view with
        // ID: com.seldatia.minegocioplus:id/labHora".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
