/*
 * Binds the static_view__atributo_multiple layout: a LinearLayout root holding five required
 * TextViews, labNombre and labParam1 through labParam4. Callers either inflate it, optionally
 * attaching it to a parent, or pass an already inflated root to bind. Both routes meet in bind,
 * which checks every child before the private constructor stores them.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewAtributoMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labParam1;

  @NonNull
  public final TextView labParam2;

  @NonNull
  public final TextView labParam3;

  @NonNull
  public final TextView labParam4;

  private StaticViewAtributoMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labNombre, @NonNull TextView labParam1, @NonNull TextView labParam2,
      @NonNull TextView labParam3, @NonNull TextView labParam4) {
    this.rootView = rootView;
    this.labNombre = labNombre;
    this.labParam1 = labParam1;
    this.labParam2 = labParam2;
    this.labParam3 = labParam3;
    this.labParam4 = labParam4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewAtributoMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes yield no LayoutParams until
    // whatever adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewAtributoMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.static_view__atributo_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewAtributoMultipleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labParam1;
      TextView labParam1 = ViewBindings.findChildViewById(rootView, id);
      if (labParam1 == null) {
        break missingId;
      }

      id = R.id.labParam2;
      TextView labParam2 = ViewBindings.findChildViewById(rootView, id);
      if (labParam2 == null) {
        break missingId;
      }

      id = R.id.labParam3;
      TextView labParam3 = ViewBindings.findChildViewById(rootView, id);
      if (labParam3 == null) {
        break missingId;
      }

      id = R.id.labParam4;
      TextView labParam4 = ViewBindings.findChildViewById(rootView, id);
      if (labParam4 == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child lookup. A root of another type passes
      // all the ID checks and then fails here with ClassCastException.
      return new StaticViewAtributoMultipleBinding((LinearLayout) rootView, labNombre, labParam1,
          labParam2, labParam3, labParam4);
    }
    // Example: if only labParam3 is missing, labNombre, labParam1 and labParam2 are found and id
    // is left at R.id.labParam3. labParam4 is never looked up, and the resource name of labParam3
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
