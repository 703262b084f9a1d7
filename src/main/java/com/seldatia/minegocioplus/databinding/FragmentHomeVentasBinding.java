/*
 * Binds the fragment_home_ventas layout, a CoordinatorLayout root holding a BottomAppBar, a
 * BottomNavigationView, a FloatingActionButton and a FrameLayout, to typed final fields. The
 * inflate methods inflate the layout and pass the root to bind, which looks up the four children
 * in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentHomeVentasBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomAppBar bottomAppBar;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FloatingActionButton btnAdd;

    @NonNull
    public final FrameLayout content;

    private FragmentHomeVentasBinding(@NonNull CoordinatorLayout rootView,
        @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNavigation,
        @NonNull FloatingActionButton btnAdd, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.bottomAppBar = bottomAppBar;
        this.bottomNavigation = bottomNavigation;
        this.btnAdd = btnAdd;
        this.content = content;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeVentasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for LayoutParams and for addView when attachToParent is true, so true
     * with a null parent fails at addView.
     */
    @NonNull
    public static FragmentHomeVentasBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_ventas, parent, false);
        // The root is added before bind runs, so a bind failure leaves it already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeVentasBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Example: with bottomAppBar present and bottomNavigation absent, the break leaves id
            // at R.id.bottomNavigation, and btnAdd and content are never searched.
            id = R.id.bottomAppBar;
            BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout or this cast throws ClassCastException, but
            // only after all four children were found.
            return new FragmentHomeVentasBinding((CoordinatorLayout) rootView, bottomAppBar,
                bottomNavigation, btnAdd, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
