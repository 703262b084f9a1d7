/*
 * Binds the view_producto_by_categoria layout, whose root is a RelativeLayout holding two image
 * buttons, a footer LinearLayout, a GridView, an ExpandableListView, three labels and a search
 * EditText. inflate leads to bind, and bind is the only caller of the private constructor. bind
 * looks up eight children by ID and stops at the first one missing. The content field is not
 * looked up: it is the root view itself, so content and getRoot() return the same object.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * The root and content both refer to one RelativeLayout; the binding keeps it under both names.
 */
public final class ViewProductoByCategoriaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBackspace;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView labCuadrilla;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final TextView labMarcador;

  @NonNull
  public final ExpandableListView listExpandible;

  @NonNull
  public final EditText txtSearch;

  private ViewProductoByCategoriaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnBackspace,
      @NonNull RelativeLayout content, @NonNull LinearLayout footer, @NonNull GridView gridView,
      @NonNull TextView labCuadrilla, @NonNull TextView labHint, @NonNull TextView labMarcador,
      @NonNull ExpandableListView listExpandible, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBackspace = btnBackspace;
    this.content = content;
    this.footer = footer;
    this.gridView = gridView;
    this.labCuadrilla = labCuadrilla;
    this.labHint = labHint;
    this.labMarcador = labMarcador;
    this.listExpandible = listExpandible;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductoByCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductoByCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_producto_by_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductoByCategoriaBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id set to the ID that was not found, and that
    // ID is reported after the block.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBackspace;
      ImageButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      // The root doubles as content with no ID lookup, so id is not changed here. If footer is
      // missing next, the error names footer, not content. A root that is not a RelativeLayout
      // throws ClassCastException at this cast, before any later child is checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.labCuadrilla;
      TextView labCuadrilla = ViewBindings.findChildViewById(rootView, id);
      if (labCuadrilla == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.labMarcador;
      TextView labMarcador = ViewBindings.findChildViewById(rootView, id);
      if (labMarcador == null) {
        break missingId;
      }

      // The grid and the expandable list are both required; a layout missing either one fails to
      // bind.
      id = R.id.listExpandible;
      ExpandableListView listExpandible = ViewBindings.findChildViewById(rootView, id);
      if (listExpandible == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // content and the cast root are the same instance, so the constructor stores one view in two
      // fields.
      return new ViewProductoByCategoriaBinding((RelativeLayout) rootView, btnAdd, btnBackspace,
          content, footer, gridView, labCuadrilla, labHint, labMarcador, listExpandible, txtSearch);
    }
    // Looks up the resource name of the last ID tried, which is the missing one, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
