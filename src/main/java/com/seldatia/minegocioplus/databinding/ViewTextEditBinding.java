/*
 * Binds the view_text_edit layout, a LinearLayout root with two ImageButtons and two TextViews, to
 * final fields so callers can use them without id lookups. inflate builds the tree and hands it to
 * bind, and bind checks each required child in order, throwing an exception that names the first
 * id it cannot find. The root is exposed twice, once through getRoot and once as contentMain.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewTextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClean;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final TextView lab;

  @NonNull
  public final TextView labTag;

  private ViewTextEditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClean,
      @NonNull ImageButton btnEdit, @NonNull LinearLayout contentMain, @NonNull TextView lab,
      @NonNull TextView labTag) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnEdit = btnEdit;
    this.contentMain = contentMain;
    this.lab = lab;
    this.labTag = labTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params while attachToRoot stays false, so inflate returns
    // the LinearLayout that bind requires. Attaching happens next and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClean;
      ImageButton btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // contentMain is the root itself rather than the result of a lookup, so it cannot trigger
      // the missing-view branch, and it holds the same object as rootView. At this point id still
      // names btnEdit, but it is read again only if a later lookup fails and overwrites it.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.lab;
      TextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      id = R.id.labTag;
      TextView labTag = ViewBindings.findChildViewById(rootView, id);
      if (labTag == null) {
        break missingId;
      }

      // The same root cast already ran for contentMain, so a root of the wrong class fails there
      // with ClassCastException before lab and labTag are searched.
      return new ViewTextEditBinding((LinearLayout) rootView, btnClean, btnEdit, contentMain, lab,
          labTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
