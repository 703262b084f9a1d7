/*
 * Binds the view_tutorial_web_vincular layout, a LinearLayout root with three TextViews, to final
 * fields. inflate builds the tree and hands the root to bind. bind looks up lab1, lab2 and
 * labTitulo in that order and throws on the first one that is absent; otherwise it passes the root
 * and the three views to the private constructor.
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

public final class ViewTutorialWebVincularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final TextView labTitulo;

  private ViewTutorialWebVincularBinding(@NonNull LinearLayout rootView, @NonNull TextView lab1,
      @NonNull TextView lab2, @NonNull TextView labTitulo) {
    this.rootView = rootView;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.labTitulo = labTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialWebVincularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialWebVincularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout that bind casts, while parent, if
    // given, supplies its layout params. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_web_vincular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialWebVincularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // lab1 is checked before lab2 and labTitulo, so if lab1 and labTitulo are both missing, the
      // error names lab1.
      id = R.id.lab1;
      TextView lab1 = ViewBindings.findChildViewById(rootView, id);
      if (lab1 == null) {
        break missingId;
      }

      id = R.id.lab2;
      TextView lab2 = ViewBindings.findChildViewById(rootView, id);
      if (lab2 == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so a root of another class throws
      // ClassCastException here instead of the missing-view exception.
      return new ViewTutorialWebVincularBinding((LinearLayout) rootView, lab1, lab2, labTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
