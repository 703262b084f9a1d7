/*
 * Gives typed access to the view_intervalo layout: a RelativeLayout root, a Material
 * FloatingActionButton and two TextViews. inflate produces the root and passes it to bind, which
 * finds the three children by id and builds the binding from them. A missing id or a root of
 * another class makes bind throw.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewIntervaloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextView labFechaFinal;

  @NonNull
  public final TextView labFechaInicial;

  private ViewIntervaloBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull TextView labFechaFinal,
      @NonNull TextView labFechaInicial) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.labFechaFinal = labFechaFinal;
    this.labFechaInicial = labFechaInicial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntervaloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntervaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; when
    // attachToParent is true, parent must be non-null because the view is added to it by hand.
    View root = inflater.inflate(R.layout.view_intervalo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntervaloBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked in the order btnDone, labFechaFinal, labFechaInicial; if the last two were both
      // absent, the message would name labFechaFinal.
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.labFechaFinal;
      TextView labFechaFinal = ViewBindings.findChildViewById(rootView, id);
      if (labFechaFinal == null) {
        break missingId;
      }

      id = R.id.labFechaInicial;
      TextView labFechaInicial = ViewBindings.findChildViewById(rootView, id);
      if (labFechaInicial == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; getRoot returns it with that type.
      return new ViewIntervaloBinding((RelativeLayout) rootView, btnDone, labFechaFinal,
          labFechaInicial);
    }
    // Resolves the id of the first failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
