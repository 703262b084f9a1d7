/*
 * Binds the view_simple_select_item layout: a LinearLayout root holding a FloatingActionButton,
 * two TextViews and a ListView. inflate creates the tree and hands its root to bind, which locates
 * the four children once. bind returns a binding whose final fields point at those views, or
 * throws NullPointerException naming the first child absent from the tree. Callers fill the
 * ListView and wire the button through the returned fields.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewSimpleSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final ListView list;

  private ViewSimpleSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull TextView labHint, @NonNull TextView labTitulo,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.labHint = labHint;
    this.labTitulo = labTitulo;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams come from a parent, so the root's layout_* attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_simple_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleSelectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order btnAdd, labHint, labTitulo, list; id names the current one, so the
    // first null exits with the right identifier. Example: if only list is absent, three lookups
    // succeed and the exception names list.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root given to bind is a LinearLayout.
      return new ViewSimpleSelectItemBinding((LinearLayout) rootView, btnAdd, labHint, labTitulo,
          list);
    }
    // Converting id to its resource name gives a message that identifies the missing child by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
