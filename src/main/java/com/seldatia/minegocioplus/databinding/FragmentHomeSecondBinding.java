/*
 * Holds typed references to the views of the fragment_home_second layout, whose root is a
 * NestedScrollView, so callers can reach each child without repeated lookups. Either inflate the
 * layout through one of the inflate methods, which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child by its R.id in a fixed order and hands them
 * all to the private constructor, so an instance exists only when every field is non-null. If any
 * id is not found under the root, no binding is made and a NullPointerException carries the
 * resource name of the first missing id. Instances hold no other state, and every field is final.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout; the view
 * fields are public and final and are read directly rather than through getters.
 */
public final class FragmentHomeSecondBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed NestedScrollView because bind
     * casts the root it receives to that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The five content containers must be declared in the layout as RelativeLayout or a subclass,
     * because each lookup result is cast to the local's type and a mismatch throws
     * ClassCastException inside bind.
     */
    @NonNull
    public final RelativeLayout contentCompras;

    @NonNull
    public final RelativeLayout contentIngGas;

    @NonNull
    public final RelativeLayout contentInventario;

    @NonNull
    public final RelativeLayout contentServicios;

    @NonNull
    public final RelativeLayout contentVentas;

    /**
     * imgLogo and the five imgTag fields below are plain ImageView references; nothing in this
     * class sets their content or visibility.
     */
    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgTagCompras;

    @NonNull
    public final ImageView imgTagIngGas;

    @NonNull
    public final ImageView imgTagInventario;

    @NonNull
    public final ImageView imgTagServicios;

    @NonNull
    public final ImageView imgTagVentas;

    /**
     * lab1 through lab5 and the named lab fields after them are TextView references, so any
     * TextView subclass declared under these ids also passes the cast in bind.
     */
    @NonNull
    public final TextView lab1;

    @NonNull
    public final TextView lab2;

    @NonNull
    public final TextView lab3;

    @NonNull
    public final TextView lab4;

    @NonNull
    public final TextView lab5;

    @NonNull
    public final TextView labAcerca;

    @NonNull
    public final TextView labBackup;

    @NonNull
    public final TextView labBalance;

    @NonNull
    public final TextView labClientes;

    @NonNull
    public final TextView labCompras;

    @NonNull
    public final TextView labConfig;

    @NonNull
    public final TextView labCuentas;

    @NonNull
    public final TextView labEgresos;

    @NonNull
    public final TextView labEmpleados;

    @NonNull
    public final TextView labIngGas;

    @NonNull
    public final TextView labIngresos;

    @NonNull
    public final TextView labInventario;

    @NonNull
    public final TextView labNegocio;

    @NonNull
    public final TextView labNotificacion;

    @NonNull
    public final TextView labProveedor;

    @NonNull
    public final TextView labRol;

    @NonNull
    public final TextView labServer;

    @NonNull
    public final TextView labServicios;

    @NonNull
    public final TextView labTagBalance;

    @NonNull
    public final TextView labTagEgresos;

    @NonNull
    public final TextView labTagFecha;

    @NonNull
    public final TextView labTagIngresos;

    @NonNull
    public final TextView labTerminosCondiciones;

    @NonNull
    public final TextView labVentas;

    @NonNull
    public final TextView labVerMas;

    /**
     * Typed as plain View, so whatever view class the layout uses for viewRef is accepted without
     * a cast failure.
     */
    @NonNull
    public final View viewRef;

    private FragmentHomeSecondBinding(@NonNull NestedScrollView rootView,
        @NonNull RelativeLayout contentCompras, @NonNull RelativeLayout contentIngGas,
        @NonNull RelativeLayout contentInventario, @NonNull RelativeLayout contentServicios,
        @NonNull RelativeLayout contentVentas, @NonNull ImageView imgLogo,
        @NonNull ImageView imgTagCompras, @NonNull ImageView imgTagIngGas,
        @NonNull ImageView imgTagInventario, @NonNull ImageView imgTagServicios,
        @NonNull ImageView imgTagVentas, @NonNull TextView lab1, @NonNull TextView lab2,
        @NonNull TextView lab3, @NonNull TextView lab4, @NonNull TextView lab5,
        @NonNull TextView labAcerca, @NonNull TextView labBackup, @NonNull TextView labBalance,
        @NonNull TextView labClientes, @NonNull TextView labCompras, @NonNull TextView labConfig,
        @NonNull TextView labCuentas, @NonNull TextView labEgresos, @NonNull TextView labEmpleados,
        @NonNull TextView labIngGas, @NonNull TextView labIngresos,
        @NonNull TextView labInventario, @NonNull TextView labNegocio,
        @NonNull TextView labNotificacion, @NonNull TextView labProveedor,
        @NonNull TextView labRol, @NonNull TextView labServer, @NonNull TextView labServicios,
        @NonNull TextView labTagBalance, @NonNull TextView labTagEgresos,
        @NonNull TextView labTagFecha, @NonNull TextView labTagIngresos,
        @NonNull TextView labTerminosCondiciones, @NonNull TextView labVentas,
        @NonNull TextView labVerMas, @NonNull View viewRef) {
        // Stores the same view objects that bind found, so anything set through a field acts
        // directly on the inflated hierarchy.
        this.rootView = rootView;
        this.contentCompras = contentCompras;
        this.contentIngGas = contentIngGas;
        this.contentInventario = contentInventario;
        this.contentServicios = contentServicios;
        this.contentVentas = contentVentas;
        this.imgLogo = imgLogo;
        this.imgTagCompras = imgTagCompras;
        this.imgTagIngGas = imgTagIngGas;
        this.imgTagInventario = imgTagInventario;
        this.imgTagServicios = imgTagServicios;
        this.imgTagVentas = imgTagVentas;
        this.lab1 = lab1;
        this.lab2 = lab2;
        this.lab3 = lab3;
        this.lab4 = lab4;
        this.lab5 = lab5;
        this.labAcerca = labAcerca;
        this.labBackup = labBackup;
        this.labBalance = labBalance;
        this.labClientes = labClientes;
        this.labCompras = labCompras;
        this.labConfig = labConfig;
        this.labCuentas = labCuentas;
        this.labEgresos = labEgresos;
        this.labEmpleados = labEmpleados;
        this.labIngGas = labIngGas;
        this.labIngresos = labIngresos;
        this.labInventario = labInventario;
        this.labNegocio = labNegocio;
        this.labNotificacion = labNotificacion;
        this.labProveedor = labProveedor;
        this.labRol = labRol;
        this.labServer = labServer;
        this.labServicios = labServicios;
        this.labTagBalance = labTagBalance;
        this.labTagEgresos = labTagEgresos;
        this.labTagFecha = labTagFecha;
        this.labTagIngresos = labTagIngresos;
        this.labTerminosCondiciones = labTerminosCondiciones;
        this.labVentas = labVentas;
        this.labVerMas = labVerMas;
        this.viewRef = viewRef;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the root given to bind, narrowed to NestedScrollView by the covariant return
        // type so callers can use scroll methods without casting.
        return rootView;
    }

    @NonNull
    public static FragmentHomeSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
        // container and the result stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; a non-null parent still supplies LayoutParams for
     * the root. When attachToParent is true the root is added with addView afterwards, so parent
     * must be non-null in that case.
     */
    @NonNull
    public static FragmentHomeSecondBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false lets the inflater build LayoutParams from it without
        // adding the view, leaving the single attach to the step below.
        View root = inflater.inflate(R.layout.fragment_home_second, parent, false);
        // Attaching happens before bind, so if a required view is missing the root is already
        // inside parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the NestedScrollView root of this layout; a different root class makes the
     * final cast throw ClassCastException. Lookups run in declaration order and stop at the first
     * null, so later ids are never checked.
     */
    @NonNull
    public static FragmentHomeSecondBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        // Control leaves this labelled block only through a break, because full success returns
        // from inside it; the code after the block therefore always deals with a missing view.
        missingId: {
            // Example: if contentCompras and contentIngGas are found but contentInventario is not,
            // id still holds R.id.contentInventario when the break runs, the message names that
            // id, and the ids after it are never searched.
            id = R.id.contentCompras;
            RelativeLayout contentCompras = ViewBindings.findChildViewById(rootView, id);
            if (contentCompras == null) {
                break missingId;
            }

            id = R.id.contentIngGas;
            RelativeLayout contentIngGas = ViewBindings.findChildViewById(rootView, id);
            if (contentIngGas == null) {
                break missingId;
            }

            id = R.id.contentInventario;
            RelativeLayout contentInventario = ViewBindings.findChildViewById(rootView, id);
            if (contentInventario == null) {
                break missingId;
            }

            id = R.id.contentServicios;
            RelativeLayout contentServicios = ViewBindings.findChildViewById(rootView, id);
            if (contentServicios == null) {
                break missingId;
            }

            id = R.id.contentVentas;
            RelativeLayout contentVentas = ViewBindings.findChildViewById(rootView, id);
            if (contentVentas == null) {
                break missingId;
            }

            // The ImageView lookups follow the same pattern; each result is cast to its declared
            // local type as it is assigned.
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgTagCompras;
            ImageView imgTagCompras = ViewBindings.findChildViewById(rootView, id);
            if (imgTagCompras == null) {
                break missingId;
            }

            id = R.id.imgTagIngGas;
            ImageView imgTagIngGas = ViewBindings.findChildViewById(rootView, id);
            if (imgTagIngGas == null) {
                break missingId;
            }

            id = R.id.imgTagInventario;
            ImageView imgTagInventario = ViewBindings.findChildViewById(rootView, id);
            if (imgTagInventario == null) {
                break missingId;
            }

            id = R.id.imgTagServicios;
            ImageView imgTagServicios = ViewBindings.findChildViewById(rootView, id);
            if (imgTagServicios == null) {
                break missingId;
            }

            id = R.id.imgTagVentas;
            ImageView imgTagVentas = ViewBindings.findChildViewById(rootView, id);
            if (imgTagVentas == null) {
                break missingId;
            }

            // The text labels are checked from here on, so a missing lab1 is reported before any
            // named label, since order follows the field order and not where the views sit in the
            // layout.
            id = R.id.lab1;
            TextView lab1 = ViewBindings.findChildViewById(rootView, id);
            if (lab1 == null) {
                break missingId;
            }

            id = R.id.lab2;
            TextView lab2 = ViewBindings.findChildViewById(rootView, id);
            if (lab2 == null) {
                break missingId;
            }

            id = R.id.lab3;
            TextView lab3 = ViewBindings.findChildViewById(rootView, id);
            if (lab3 == null) {
                break missingId;
            }

            id = R.id.lab4;
            TextView lab4 = ViewBindings.findChildViewById(rootView, id);
            if (lab4 == null) {
                break missingId;
            }

            id = R.id.lab5;
            TextView lab5 = ViewBindings.findChildViewById(rootView, id);
            if (lab5 == null) {
                break missingId;
            }

            id = R.id.labAcerca;
            TextView labAcerca = ViewBindings.findChildViewById(rootView, id);
            if (labAcerca == null) {
                break missingId;
            }

            id = R.id.labBackup;
            TextView labBackup = ViewBindings.findChildViewById(rootView, id);
            if (labBackup == null) {
                break missingId;
            }

            id = R.id.labBalance;
            TextView labBalance = ViewBindings.findChildViewById(rootView, id);
            if (labBalance == null) {
                break missingId;
            }

            id = R.id.labClientes;
            TextView labClientes = ViewBindings.findChildViewById(rootView, id);
            if (labClientes == null) {
                break missingId;
            }

            id = R.id.labCompras;
            TextView labCompras = ViewBindings.findChildViewById(rootView, id);
            if (labCompras == null) {
                break missingId;
            }

            id = R.id.labConfig;
            TextView labConfig = ViewBindings.findChildViewById(rootView, id);
            if (labConfig == null) {
                break missingId;
            }

            id = R.id.labCuentas;
            TextView labCuentas = ViewBindings.findChildViewById(rootView, id);
            if (labCuentas == null) {
                break missingId;
            }

            id = R.id.labEgresos;
            TextView labEgresos = ViewBindings.findChildViewById(rootView, id);
            if (labEgresos == null) {
                break missingId;
            }

            id = R.id.labEmpleados;
            TextView labEmpleados = ViewBindings.findChildViewById(rootView, id);
            if (labEmpleados == null) {
                break missingId;
            }

            id = R.id.labIngGas;
            TextView labIngGas = ViewBindings.findChildViewById(rootView, id);
            if (labIngGas == null) {
                break missingId;
            }

            id = R.id.labIngresos;
            TextView labIngresos = ViewBindings.findChildViewById(rootView, id);
            if (labIngresos == null) {
                break missingId;
            }

            id = R.id.labInventario;
            TextView labInventario = ViewBindings.findChildViewById(rootView, id);
            if (labInventario == null) {
                break missingId;
            }

            id = R.id.labNegocio;
            TextView labNegocio = ViewBindings.findChildViewById(rootView, id);
            if (labNegocio == null) {
                break missingId;
            }

            id = R.id.labNotificacion;
            TextView labNotificacion = ViewBindings.findChildViewById(rootView, id);
            if (labNotificacion == null) {
                break missingId;
            }

            id = R.id.labProveedor;
            TextView labProveedor = ViewBindings.findChildViewById(rootView, id);
            if (labProveedor == null) {
                break missingId;
            }

            id = R.id.labRol;
            TextView labRol = ViewBindings.findChildViewById(rootView, id);
            if (labRol == null) {
                break missingId;
            }

            id = R.id.labServer;
            TextView labServer = ViewBindings.findChildViewById(rootView, id);
            if (labServer == null) {
                break missingId;
            }

            id = R.id.labServicios;
            TextView labServicios = ViewBindings.findChildViewById(rootView, id);
            if (labServicios == null) {
                break missingId;
            }

            id = R.id.labTagBalance;
            TextView labTagBalance = ViewBindings.findChildViewById(rootView, id);
            if (labTagBalance == null) {
                break missingId;
            }

            id = R.id.labTagEgresos;
            TextView labTagEgresos = ViewBindings.findChildViewById(rootView, id);
            if (labTagEgresos == null) {
                break missingId;
            }

            id = R.id.labTagFecha;
            TextView labTagFecha = ViewBindings.findChildViewById(rootView, id);
            if (labTagFecha == null) {
                break missingId;
            }

            id = R.id.labTagIngresos;
            TextView labTagIngresos = ViewBindings.findChildViewById(rootView, id);
            if (labTagIngresos == null) {
                break missingId;
            }

            id = R.id.labTerminosCondiciones;
            TextView labTerminosCondiciones = ViewBindings.findChildViewById(rootView, id);
            if (labTerminosCondiciones == null) {
                break missingId;
            }

            id = R.id.labVentas;
            TextView labVentas = ViewBindings.findChildViewById(rootView, id);
            if (labVentas == null) {
                break missingId;
            }

            id = R.id.labVerMas;
            TextView labVerMas = ViewBindings.findChildViewById(rootView, id);
            if (labVerMas == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every earlier check passed.
            id = R.id.viewRef;
            View viewRef = ViewBindings.findChildViewById(rootView, id);
            if (viewRef == null) {
                break missingId;
            }

            // The root cast runs only after all children were found, so a layout missing a child
            // reports NullPointerException even if its root class is also wrong.
            return new FragmentHomeSecondBinding((NestedScrollView) rootView, contentCompras,
                contentIngGas, contentInventario, contentServicios, contentVentas, imgLogo,
                imgTagCompras, imgTagIngGas, imgTagInventario, imgTagServicios, imgTagVentas, lab1,
                lab2, lab3, lab4, lab5, labAcerca, labBackup, labBalance, labClientes, labCompras,
                labConfig, labCuentas, labEgresos, labEmpleados, labIngGas, labIngresos,
                labInventario, labNegocio, labNotificacion, labProveedor, labRol, labServer,
                labServicios, labTagBalance, labTagEgresos, labTagFecha, labTagIngresos,
                labTerminosCondiciones, labVentas, labVerMas, viewRef);
        }
        // Reached only through a break, with id set to the lookup that failed; getResourceName
        // turns it into the full package:type/entry name and throws Resources.NotFoundException if
        // rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing labVerMas yields this fixed prefix followed by the full resource
        // name of R.id.labVerMas.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
