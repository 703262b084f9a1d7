/*
 * Binds a view tree inflated from R.layout.item_venta to typed references for its nine required
 * TextViews. Both inflate overloads end in bind, and bind can also take a root that was inflated
 * elsewhere. bind resolves every id before it builds the instance, so a binding exists only when
 * all nine views were found. The first absent id stops the search and is reported by resource name
 * in a NullPointerException.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemVentaBinding implements ViewBinding {
    /**
     * bind casts the root it is given to LinearLayout, so a root of any other class fails with
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final TextView labCliente;

    public final TextView labCuenta;

    public final TextView labDeuda;

    public final TextView labFecha;

    public final TextView labFormaPago;

    public final TextView labInfo;

    public final TextView labPagos;

    public final TextView labStatus;

    public final TextView labTotal;

    /**
     * Private, so bind is the only caller, and bind has already checked every argument for null;
     * no public field of a built binding is null.
     */
    private ItemVentaBinding(LinearLayout rootView, TextView labCliente, TextView labCuenta,
            TextView labDeuda, TextView labFecha, TextView labFormaPago, TextView labInfo,
            TextView labPagos, TextView labStatus, TextView labTotal) {
        this.rootView = rootView;
        this.labCliente = labCliente;
        this.labCuenta = labCuenta;
        this.labDeuda = labDeuda;
        this.labFecha = labFecha;
        this.labFormaPago = labFormaPago;
        this.labInfo = labInfo;
        this.labPagos = labPagos;
        this.labStatus = labStatus;
        this.labTotal = labTotal;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout root's layout_ attributes are not turned into LayoutParams, so
     * the caller has to supply them when adding the view to a container.
     */
    public static ItemVentaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVentaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so the inflater can still build LayoutParams from parent;
        // attaching, when requested, is done by hand below. If attachToParent is true, parent must
        // not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_venta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVentaBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        // Worked case: if labDeuda is absent, labCliente and labCuenta are found, id holds
        // R.id.labDeuda when the break runs, and the last six lookups never happen.
        missingId: {
            id = R.id.labCliente;
            TextView labCliente = ViewBindings.findChildViewById(rootView, id);
            if (labCliente == null) {
                break missingId;
            }

            id = R.id.labCuenta;
            TextView labCuenta = ViewBindings.findChildViewById(rootView, id);
            if (labCuenta == null) {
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
            TextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
            if (labFormaPago == null) {
                break missingId;
            }

            id = R.id.labInfo;
            TextView labInfo = ViewBindings.findChildViewById(rootView, id);
            if (labInfo == null) {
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

            id = R.id.labTotal;
            TextView labTotal = ViewBindings.findChildViewById(rootView, id);
            if (labTotal == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups, so a root of the wrong class that also
            // lacks a view reports the missing id. Child types are checked when each result is
            // assigned to its typed local.
            return new ItemVentaBinding((LinearLayout) rootView, labCliente, labCuenta, labDeuda,
                    labFecha, labFormaPago, labInfo, labPagos, labStatus, labTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails with a NullPointerException that names the resource, e.g. "Missing
        // required view with ID: com.seldatia.minegocioplus:id/labTotal".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
