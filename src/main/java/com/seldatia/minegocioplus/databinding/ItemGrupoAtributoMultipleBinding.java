/*
 * Wraps the item_grupo_atributo_multiple layout, a CardView root with eleven TextViews: labAlias,
 * labNombre, labTotal and the numbered sets labParam1 to labParam4 and labPor1 to labPor4. Both
 * inflate overloads produce the root and hand it to bind, which resolves all eleven children and
 * only then calls the private constructor. A missing child ends bind with a NullPointerException
 * instead of a binding with null fields. The numbered fields are separate members rather than an
 * array, so code that fills them must address each one by name.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Fields are public and final: callers read them directly, and they cannot be reassigned after
 * construction.
 */
public final class ItemGrupoAtributoMultipleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labAlias;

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

  @NonNull
  public final TextView labPor1;

  @NonNull
  public final TextView labPor2;

  @NonNull
  public final TextView labPor3;

  @NonNull
  public final TextView labPor4;

  @NonNull
  public final TextView labTotal;

  /**
   * Parameter order must match the argument order used in bind; swapping two TextView arguments
   * would still compile but bind the wrong views.
   */
  private ItemGrupoAtributoMultipleBinding(@NonNull CardView rootView, @NonNull TextView labAlias,
      @NonNull TextView labNombre, @NonNull TextView labParam1, @NonNull TextView labParam2,
      @NonNull TextView labParam3, @NonNull TextView labParam4, @NonNull TextView labPor1,
      @NonNull TextView labPor2, @NonNull TextView labPor3, @NonNull TextView labPor4,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labAlias = labAlias;
    this.labNombre = labNombre;
    this.labParam1 = labParam1;
    this.labParam2 = labParam2;
    this.labParam3 = labParam3;
    this.labParam4 = labParam4;
    this.labPor1 = labPor1;
    this.labPor2 = labPor2;
    this.labPor3 = labPor3;
    this.labPor4 = labPor4;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root, so nothing is added to any container.
   */
  @NonNull
  public static ItemGrupoAtributoMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrupoAtributoMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new CardView even when a parent is given; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.item_grupo_atributo_multiple, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, provided all eleven IDs exist in its tree.
   */
  @NonNull
  public static ItemGrupoAtributoMultipleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is labAlias, labNombre, labParam1 to labParam4, labPor1 to labPor4, then
    // labTotal; for instance, if labPor2 and labTotal are both absent, id is left at labPor2 and
    // that is the one reported.
    missingId: {
      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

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

      id = R.id.labPor1;
      TextView labPor1 = ViewBindings.findChildViewById(rootView, id);
      if (labPor1 == null) {
        break missingId;
      }

      id = R.id.labPor2;
      TextView labPor2 = ViewBindings.findChildViewById(rootView, id);
      if (labPor2 == null) {
        break missingId;
      }

      id = R.id.labPor3;
      TextView labPor3 = ViewBindings.findChildViewById(rootView, id);
      if (labPor3 == null) {
        break missingId;
      }

      id = R.id.labPor4;
      TextView labPor4 = ViewBindings.findChildViewById(rootView, id);
      if (labPor4 == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Casting to CardView fails with ClassCastException if bind is handed a root of another
      // type.
      return new ItemGrupoAtributoMultipleBinding((CardView) rootView, labAlias, labNombre,
          labParam1, labParam2, labParam3, labParam4, labPor1, labPor2, labPor3, labPor4, labTotal);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
