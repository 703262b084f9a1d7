/*
 * Binds the view_producto_by_categoria_select layout: a RelativeLayout root with a done button, a
 * CheckBox, a footer, two labels and an ExpandableListView. Inflating goes through bind, which
 * looks up five children in a fixed order and throws on the first missing one. content is the root
 * itself, cast rather than searched for, so content and getRoot() are one object. An instance
 * exists only when every lookup succeeds.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewProductoByCategoriaSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Holds the root view itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final TextView labTagCheck;

  @NonNull
  public final ExpandableListView listExpandible;

  private ViewProductoByCategoriaSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout content, @NonNull LinearLayout footer, @NonNull TextView labHint,
      @NonNull TextView labTagCheck, @NonNull ExpandableListView listExpandible) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkbox = checkbox;
    this.content = content;
    this.footer = footer;
    this.labHint = labHint;
    this.labTagCheck = labTagCheck;
    this.listExpandible = listExpandible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductoByCategoriaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductoByCategoriaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_producto_by_categoria_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductoByCategoriaSelectBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any null lookup breaks out of the block with id holding that lookup's ID. Example: if
    // checkbox and labHint are both absent, checkbox is reported, since it is checked first.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // id is not updated for content, because content is the root itself. A non-RelativeLayout
      // root fails with ClassCastException here, after btnDone and checkbox have been found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.labTagCheck;
      TextView labTagCheck = ViewBindings.findChildViewById(rootView, id);
      if (labTagCheck == null) {
        break missingId;
      }

      id = R.id.listExpandible;
      ExpandableListView listExpandible = ViewBindings.findChildViewById(rootView, id);
      if (listExpandible == null) {
        break missingId;
      }

      // Passes the same RelativeLayout as both rootView and content.
      return new ViewProductoByCategoriaSelectBinding((RelativeLayout) rootView, btnDone, checkbox,
          content, footer, labHint, labTagCheck, listExpandible);
    }
    // Reports the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
