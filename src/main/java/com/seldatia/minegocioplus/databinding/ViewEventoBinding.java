/*
 * Binds the view_evento layout, whose root is a LinearLayout, to seven typed fields: two floating
 * action buttons, three TextViews, a TextInputEditText and a TextInputLayout. The inflate
 * overloads build the layout and pass its root to bind. bind looks up each id in turn and either
 * constructs the binding or throws a NullPointerException naming the first id it did not find.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewEventoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnRemove;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputLayout txtInputInfo;

  /**
   * Reached only from bind, so each reference is stored after a successful lookup and the final
   * fields are never null.
   */
  private ViewEventoBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton btnDone,
      @NonNull FloatingActionButton btnRemove, @NonNull TextView labFecha,
      @NonNull TextView labInfo, @NonNull TextView labTitulo, @NonNull TextInputEditText txtInfo,
      @NonNull TextInputLayout txtInputInfo) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemove = btnRemove;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labTitulo = labTitulo;
    this.txtInfo = txtInfo;
    this.txtInputInfo = txtInputInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the view separately keeps root as the value
    // bind receives.
    View root = inflater.inflate(R.layout.view_evento, parent, false);
    // With attachToParent true and a null parent, the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The order decides only which id is reported: with labInfo and txtInfo both absent, the break
    // happens at labInfo and txtInfo is never looked up.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      FloatingActionButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextInputEditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtInputInfo;
      TextInputLayout txtInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInputInfo == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all seven lookups; a root of another type throws
      // ClassCastException here.
      return new ViewEventoBinding((LinearLayout) rootView, btnDone, btnRemove, labFecha, labInfo,
          labTitulo, txtInfo, txtInputInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
