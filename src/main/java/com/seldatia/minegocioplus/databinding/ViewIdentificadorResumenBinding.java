/*
 * Holds typed references to the views of the view_identificador_resumen layout: a LinearLayout
 * root with two ImageButtons, a ListView and an EditText. inflate builds the hierarchy and hands
 * it to bind, and bind can also be called on a hierarchy obtained elsewhere. bind checks the four
 * IDs in order. It either constructs the binding with all of them or throws naming the first one
 * that is absent.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewIdentificadorResumenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBackspace;

    @NonNull
    public final ImageButton btnPdf;

    @NonNull
    public final ListView listView;

    @NonNull
    public final EditText txtSearch;

    /**
     * Private, so only bind creates instances, and it does so only after all four lookups have
     * returned non-null views.
     */
    private ViewIdentificadorResumenBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBackspace, @NonNull ImageButton btnPdf,
            @NonNull ListView listView, @NonNull EditText txtSearch) {
        this.rootView = rootView;
        this.btnBackspace = btnBackspace;
        this.btnPdf = btnPdf;
        this.listView = listView;
        this.txtSearch = txtSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIdentificadorResumenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIdentificadorResumenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams for the root without attaching it, so bind always gets
        // the LinearLayout root itself. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_identificador_resumen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIdentificadorResumenBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // With only txtSearch absent, the first three lookups succeed, id ends as R.id.txtSearch,
        // and the exception names txtSearch.
        missingId: {
            id = R.id.btnBackspace;
            ImageButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
            if (btnBackspace == null) {
                break missingId;
            }

            id = R.id.btnPdf;
            ImageButton btnPdf = ViewBindings.findChildViewById(rootView, id);
            if (btnPdf == null) {
                break missingId;
            }

            id = R.id.listView;
            // Bound as it is found: nothing here sets an adapter on the list or a listener on
            // txtSearch.
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.txtSearch;
            EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type passes the lookups and then fails
            // this cast with ClassCastException.
            return new ViewIdentificadorResumenBinding((LinearLayout) rootView, btnBackspace,
                    btnPdf, listView, txtSearch);
        }
        // Converts the saved numeric ID into its package:id/entry name for the message, for
        // example one ending in id/btnPdf when that button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
