/*
 * Wraps the view_ayuda_notificacion layout, rooted in a NestedScrollView, in one immutable object
 * exposing a LinearLayout container and four labels. inflate builds the tree and passes it to
 * bind, which looks up the five children in field order inside a labeled block. The first missing
 * child records its id and breaks to a single throw naming it; otherwise the block returns the
 * finished binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewAyudaNotificacionBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a plain layout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentNota;

  @NonNull
  public final TextView labIr;

  @NonNull
  public final TextView labMensaje;

  @NonNull
  public final TextView labNota;

  @NonNull
  public final TextView labNota2;

  private ViewAyudaNotificacionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentNota, @NonNull TextView labIr, @NonNull TextView labMensaje,
      @NonNull TextView labNota, @NonNull TextView labNota2) {
    this.rootView = rootView;
    this.contentNota = contentNota;
    this.labIr = labIr;
    this.labMensaje = labMensaje;
    this.labNota = labNota;
    this.labNota2 = labNota2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAyudaNotificacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAyudaNotificacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_ayuda_notificacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAyudaNotificacionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its id and breaks to the throw after the block; for example, with
    // contentNota and labIr found but labMensaje missing, id becomes R.id.labMensaje and labNota
    // and labNota2 are never searched.
    missingId: {
      LinearLayout contentNota = ViewBindings.findChildViewById(rootView, R.id.contentNota);
      if (contentNota == null) {
        id = R.id.contentNota;
        break missingId;
      }

      TextView labIr = ViewBindings.findChildViewById(rootView, R.id.labIr);
      if (labIr == null) {
        id = R.id.labIr;
        break missingId;
      }

      TextView labMensaje = ViewBindings.findChildViewById(rootView, R.id.labMensaje);
      if (labMensaje == null) {
        id = R.id.labMensaje;
        break missingId;
      }

      TextView labNota = ViewBindings.findChildViewById(rootView, R.id.labNota);
      if (labNota == null) {
        id = R.id.labNota;
        break missingId;
      }

      TextView labNota2 = ViewBindings.findChildViewById(rootView, R.id.labNota2);
      if (labNota2 == null) {
        id = R.id.labNota2;
        break missingId;
      }

      // Reached only after all five children are found; a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new ViewAyudaNotificacionBinding((NestedScrollView) rootView, contentNota, labIr,
          labMensaje, labNota, labNota2);
    }
    // Turns the stored numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
