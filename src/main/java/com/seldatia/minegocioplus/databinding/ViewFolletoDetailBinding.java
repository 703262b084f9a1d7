/*
 * Holds typed references to the three child views of the view_folleto_detail layout, whose root is
 * a RelativeLayout. Both inflate methods end in bind, which finds btnDelete, btnSharer and image
 * by ID, in that order, and passes them to the private constructor. If any of them cannot be
 * found, bind throws and names the first ID it could not find.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewFolletoDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnDelete;

    @NonNull
    public final ImageButton btnSharer;

    @NonNull
    public final ImageView image;

    /**
     * Private, so every instance comes from bind with all three fields non-null.
     */
    private ViewFolletoDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btnDelete, @NonNull ImageButton btnSharer,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnSharer = btnSharer;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFolletoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFolletoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams suited to it. Attaching is done
        // separately, so bind receives the layout root itself and not the parent.
        View root = inflater.inflate(R.layout.view_folleto_detail, parent, false);
        // A null parent with attachToParent true fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFolletoDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // If btnDelete is absent, id is R.id.btnDelete when the block is left, so the message
        // names btnDelete even when the other two are also missing.
        missingId: {
            id = R.id.btnDelete;
            ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnSharer;
            ImageButton btnSharer = ViewBindings.findChildViewById(rootView, id);
            if (btnSharer == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Fails with ClassCastException when the root is not a RelativeLayout, even after all
            // three lookups have succeeded.
            return new ViewFolletoDetailBinding((RelativeLayout) rootView, btnDelete, btnSharer,
                    image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
