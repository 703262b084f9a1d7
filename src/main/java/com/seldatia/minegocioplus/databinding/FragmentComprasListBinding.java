/*
 * Binds the fragment_compras_list layout, a RelativeLayout root with a GridView and a loading
 * indicator, to typed fields. Either inflate method inflates the layout and forwards it to bind.
 * bind finds gridCompras and then indicadorLoad under the root, and throws a NullPointerException
 * naming the first missing id, so a returned binding never holds a null view.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class FragmentComprasListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridCompras;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  private FragmentComprasListBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridCompras, @NonNull IndicadorLoadView indicadorLoad) {
    this.rootView = rootView;
    this.gridCompras = gridCompras;
    this.indicadorLoad = indicadorLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComprasListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so layout_ attributes on the root are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComprasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compras_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComprasListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its id kept in "id" for the error message.
    int id;
    missingId: {
      // gridCompras is looked up first; if it is missing, indicadorLoad is never checked and the
      // error names gridCompras.
      id = R.id.gridCompras;
      GridView gridCompras = ViewBindings.findChildViewById(rootView, id);
      if (gridCompras == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      return new FragmentComprasListBinding((RelativeLayout) rootView, gridCompras,
          indicadorLoad);
    }
    // id holds whichever lookup broke out of the block, and getResourceName resolves it to a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
