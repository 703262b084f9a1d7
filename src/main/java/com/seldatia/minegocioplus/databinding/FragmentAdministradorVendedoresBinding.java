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

public final class FragmentAdministradorVendedoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnInventario;

  @NonNull
  public final TextView btnVentas;

  private FragmentAdministradorVendedoresBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInventario, @NonNull TextView btnVentas) {
    this.rootView = rootView;
    this.btnInventario = btnInventario;
    this.btnVentas = btnVentas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministradorVendedoresBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdministradorVendedoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the LinearLayout root, not parent. addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_administrador_vendedores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministradorVendedoresBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnInventario;
      TextView btnInventario = ViewBindings.findChildViewById(rootView, id);
      if (btnInventario == null) {
        break missingId;
      }

      id = R.id.btnVentas;
      TextView btnVentas = ViewBindings.findChildViewById(rootView, id);
      if (btnVentas == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind() is not a LinearLayout.
      return new FragmentAdministradorVendedoresBinding((LinearLayout) rootView, btnInventario,
          btnVentas);
    }
    // Reached only by a break; with btnInventario present and btnVentas absent, id is
    // R.id.btnVentas here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
