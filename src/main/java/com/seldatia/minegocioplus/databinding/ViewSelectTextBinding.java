/*
 * Binds the view_select_text layout, whose root is a RelativeLayout holding an ImageButton, two
 * TextViews and a plain View. inflate creates the tree and passes its root to bind. bind resolves
 * all four children once and returns a binding whose references never change, or throws naming the
 * first absent child.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewSelectTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btn;

  @NonNull
  public final TextView lab;

  @NonNull
  public final TextView labTag;

  @NonNull
  public final View line;

  private ViewSelectTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btn,
      @NonNull TextView lab, @NonNull TextView labTag, @NonNull View line) {
    this.rootView = rootView;
    this.btn = btn;
    this.lab = lab;
    this.labTag = labTag;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are derived from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; with attachToParent true the manual
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_select_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the failing child.
    // Example: with labTag absent, btn and lab resolve, id is R.id.labTag, and the exception names
    // labTag.
    missingId: {
      id = R.id.btn;
      ImageButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ViewSelectTextBinding((RelativeLayout) rootView, btn, lab, labTag, line);
    }
    // Only a break reaches this point; the resource name makes the NullPointerException message
    // identify which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
