/*
 * Holds typed references to the views of the view_indicador_load layout: a RelativeLayout root
 * with an ImageView, two TextViews, a ProgressBar and a plain View. inflate creates the hierarchy
 * and hands it to bind. bind finds the five IDs in order and builds the binding only if all are
 * present, otherwise throwing with the name of the first missing one. Nothing here shows, hides or
 * updates these views; that is left to whoever holds the binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewIndicadorLoadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed ImageView, so an ImageButton or any other ImageView subclass under the btn ID
     * satisfies the lookup.
     */
    @NonNull
    public final ImageView btn;

    @NonNull
    public final TextView labHint;

    @NonNull
    public final TextView labTagButton;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed plain View, so the lookup accepts a view of any type under viewRef.
     */
    @NonNull
    public final View viewRef;

    /**
     * Private, so instances come only from bind, with all five fields non-null.
     */
    private ViewIndicadorLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btn,
            @NonNull TextView labHint, @NonNull TextView labTagButton,
            @NonNull ProgressBar progress, @NonNull View viewRef) {
        this.rootView = rootView;
        this.btn = btn;
        this.labHint = labHint;
        this.labTagButton = labTagButton;
        this.progress = progress;
        this.viewRef = viewRef;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIndicadorLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIndicadorLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's LayoutParams only. Attaching is done separately so
        // bind always receives the RelativeLayout root.
        View root = inflater.inflate(R.layout.view_indicador_load, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndicadorLoadBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // With progress absent, the first three lookups succeed, id is R.id.progress when the
        // block exits, and viewRef is never searched for.
        missingId: {
            id = R.id.btn;
            ImageView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.labHint;
            TextView labHint = ViewBindings.findChildViewById(rootView, id);
            if (labHint == null) {
                break missingId;
            }

            id = R.id.labTagButton;
            TextView labTagButton = ViewBindings.findChildViewById(rootView, id);
            if (labTagButton == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.viewRef;
            View viewRef = ViewBindings.findChildViewById(rootView, id);
            if (viewRef == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException after
            // every lookup has succeeded.
            return new ViewIndicadorLoadBinding((RelativeLayout) rootView, btn, labHint,
                    labTagButton, progress, viewRef);
        }
        // The resource name of the ID saved before the failed lookup, for example one ending in
        // id/progress, makes the message name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
