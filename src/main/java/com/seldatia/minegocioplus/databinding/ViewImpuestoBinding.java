/*
 * Holds typed references to the views of the view_impuesto layout: a RelativeLayout root with a
 * FloatingActionButton, two TextInputLayouts, their TextInputEditTexts, a TextView and a plain
 * View. inflate builds the layout and passes it to bind. bind looks up the seven IDs in order and
 * constructs the binding only when all are present; otherwise it throws with the name of the first
 * missing ID. The Material input wrappers and their edit texts are separate fields. Hint or error
 * text therefore goes through inputNombre or inputValor, while the typed text is read from
 * txtNombre or txtValor.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewImpuestoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton btnDone;

    /**
     * bind finds inputNombre and txtNombre independently and does not check that the edit text
     * sits inside this layout; the same holds for inputValor and txtValor.
     */
    @NonNull
    public final TextInputLayout inputNombre;

    @NonNull
    public final TextInputLayout inputValor;

    @NonNull
    public final TextView labTag;

    @NonNull
    public final TextInputEditText txtNombre;

    @NonNull
    public final TextInputEditText txtValor;

    /**
     * Typed plain View, so any view under viewRef satisfies the lookup. view_indicador_load uses
     * the same ID name without conflict, because each lookup is confined to its own root.
     */
    @NonNull
    public final View viewRef;

    /**
     * Private, so every instance comes from bind with all seven fields non-null.
     */
    private ViewImpuestoBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton btnDone, @NonNull TextInputLayout inputNombre,
            @NonNull TextInputLayout inputValor, @NonNull TextView labTag,
            @NonNull TextInputEditText txtNombre, @NonNull TextInputEditText txtValor,
            @NonNull View viewRef) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.inputNombre = inputNombre;
        this.inputValor = inputValor;
        this.labTag = labTag;
        this.txtNombre = txtNombre;
        this.txtValor = txtValor;
        this.viewRef = viewRef;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImpuestoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImpuestoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for LayoutParams but does not attach, so bind receives the
        // RelativeLayout root rather than the parent.
        View root = inflater.inflate(R.layout.view_impuesto, parent, false);
        // A null parent here makes addView throw NullPointerException, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImpuestoBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // If txtValor is missing, the five earlier lookups succeed, id holds R.id.txtValor at the
        // break, and viewRef is never looked up; the message names txtValor.
        missingId: {
            id = R.id.btnDone;
            // A view of another type under btnDone fails the cast to FloatingActionButton with
            // ClassCastException rather than being reported as missing.
            FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.inputNombre;
            TextInputLayout inputNombre = ViewBindings.findChildViewById(rootView, id);
            if (inputNombre == null) {
                break missingId;
            }

            id = R.id.inputValor;
            TextInputLayout inputValor = ViewBindings.findChildViewById(rootView, id);
            if (inputValor == null) {
                break missingId;
            }

            id = R.id.labTag;
            TextView labTag = ViewBindings.findChildViewById(rootView, id);
            if (labTag == null) {
                break missingId;
            }

            id = R.id.txtNombre;
            TextInputEditText txtNombre = ViewBindings.findChildViewById(rootView, id);
            if (txtNombre == null) {
                break missingId;
            }

            id = R.id.txtValor;
            TextInputEditText txtValor = ViewBindings.findChildViewById(rootView, id);
            if (txtValor == null) {
                break missingId;
            }

            id = R.id.viewRef;
            View viewRef = ViewBindings.findChildViewById(rootView, id);
            if (viewRef == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; another root type fails here only after all seven
            // lookups have passed.
            return new ViewImpuestoBinding((RelativeLayout) rootView, btnDone, inputNombre,
                    inputValor, labTag, txtNombre, txtValor, viewRef);
        }
        // Builds the message from the full resource name of the ID saved just before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
