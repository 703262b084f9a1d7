/*
 * Binds the five text views of the static_view_item_transaccion_dia layout, plus its LinearLayout
 * root, to final fields. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each label by id and builds the binding through the private constructor. If any label is
 * absent, bind throws and no binding is created. The instance keeps only these references.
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

public final class StaticViewItemTransaccionDiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labFolio;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labIdentificador;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTotal;

  private StaticViewItemTransaccionDiaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labFolio, @NonNull TextView labHora, @NonNull TextView labIdentificador,
      @NonNull TextView labStatus, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labFolio = labFolio;
    this.labHora = labHora;
    this.labIdentificador = labIdentificador;
    this.labStatus = labStatus;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemTransaccionDiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the caller
    // places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTransaccionDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is this layout's root. Attaching, if
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.static_view_item_transaccion_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTransaccionDiaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as labFolio, labHora, labIdentificador, labStatus, labTotal, and the first miss
    // ends the block. If labHora and labTotal are both absent, id is R.id.labHora at the break, so
    // only labHora appears in the exception message.
    missingId: {
      id = R.id.labFolio;
      TextView labFolio = ViewBindings.findChildViewById(rootView, id);
      if (labFolio == null) {
        break missingId;
      }

      id = R.id.labHora;
      TextView labHora = ViewBindings.findChildViewById(rootView, id);
      if (labHora == null) {
        break missingId;
      }

      id = R.id.labIdentificador;
      TextView labIdentificador = ViewBindings.findChildViewById(rootView, id);
      if (labIdentificador == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast needs a LinearLayout root, otherwise
      // ClassCastException is thrown.
      return new StaticViewItemTransaccionDiaBinding((LinearLayout) rootView, labFolio, labHora,
          labIdentificador, labStatus, labTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
