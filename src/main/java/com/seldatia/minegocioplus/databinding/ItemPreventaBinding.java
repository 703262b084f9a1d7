/*
 * Holds typed, non-null references to the RelativeLayout root of item_preventa and its five ID'd
 * children so callers skip repeated lookups. Both inflate overloads end in bind, which searches
 * the children by ID in a fixed order and builds the object only when every one is found;
 * otherwise it throws, naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * View binding for the layout/item_preventa.xml layout resource.
 */
public final class ItemPreventaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final View viewRef;

  private ItemPreventaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMenu,
      @NonNull TextView labAlias, @NonNull TextView labCantidad, @NonNull TextView labTotal,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.labAlias = labAlias;
    this.labCantidad = labCantidad;
    this.labTotal = labTotal;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreventaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreventaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to it, but attachToRoot stays false
    // because LayoutInflater would then return the parent, not the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_preventa, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreventaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.btnMenu;
      // The assignment to ImageView casts the result, so a view with this ID but of another class
      // throws ClassCastException instead of being reported as missing.
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      return new ItemPreventaBinding((RelativeLayout) rootView, btnMenu, labAlias, labCantidad,
          labTotal, viewRef);
    }
    // Only reached through a break, so id still holds the first ID that came back null; a missing
    // labAlias, for example, gives a message ending in its resource name, package:id/labAlias.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
