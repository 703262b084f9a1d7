/*
 * Gives typed access to the view_proveedor_list layout: two FloatingActionButtons, a hint
 * TextView, a GridView and a search EditText under a LinearLayout root. inflate builds the tree
 * and passes its root to bind. bind looks up all five children by id and creates the instance only
 * when none is missing. getRoot returns the root for display.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewProveedorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final FloatingActionButton btnImportContact;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final GridView list;

  @NonNull
  public final EditText txtSearch;

  /**
   * Private: the only caller is bind, once all five views have been found.
   */
  private ViewProveedorListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull FloatingActionButton btnImportContact,
      @NonNull TextView labHint, @NonNull GridView list, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnImportContact = btnImportContact;
    this.labHint = labHint;
    this.list = list;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProveedorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProveedorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout's own root while still taking layout
    // params from parent. Attaching is done just below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_proveedor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnAdd, btnImportContact, labHint, list and txtSearch in that order and stops at the
   * first one absent. For example, a layout lacking only list throws with list's resource name
   * after the first three lookups succeed.
   */
  @NonNull
  public static ViewProveedorListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnImportContact;
      FloatingActionButton btnImportContact = ViewBindings.findChildViewById(rootView, id);
      if (btnImportContact == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.list;
      GridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ViewProveedorListBinding((LinearLayout) rootView, btnAdd, btnImportContact, labHint,
          list, txtSearch);
    }
    // getResourceName turns the failed id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
