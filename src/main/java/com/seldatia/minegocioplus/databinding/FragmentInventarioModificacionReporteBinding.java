/*
 * Binds the fragment_inventario_modificacion_reporte layout, a FrameLayout root with one GridView
 * under the id list. inflate builds the view and delegates to bind, which returns a binding when
 * the GridView is found and otherwise throws a NullPointerException naming the id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class FragmentInventarioModificacionReporteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GridView list;

    private FragmentInventarioModificacionReporteBinding(@NonNull FrameLayout rootView,
        @NonNull GridView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInventarioModificacionReporteBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInventarioModificacionReporteBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies LayoutParams only; attaching is done by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_inventario_modificacion_reporte, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInventarioModificacionReporteBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The only required child; a view with id list whose class is not GridView makes this
            // assignment throw ClassCastException instead of the missing-view error.
            id = R.id.list;
            GridView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new FragmentInventarioModificacionReporteBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
