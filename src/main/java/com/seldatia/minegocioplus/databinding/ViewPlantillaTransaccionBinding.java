/*
 * Binds the view_plantilla_transaccion layout to its LinearLayout root and four final children: an
 * ImageButton, a TextView, a ListView and an EditText. Both inflate overloads end in bind, which
 * verifies each ID before the private constructor runs, so a returned binding has no null fields.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewPlantillaTransaccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBackspace;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final ListView listPlantillas;

  @NonNull
  public final EditText txtSearch;

  private ViewPlantillaTransaccionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackspace, @NonNull TextView labHint, @NonNull ListView listPlantillas,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnBackspace = btnBackspace;
    this.labHint = labHint;
    this.listPlantillas = listPlantillas;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlantillaTransaccionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlantillaTransaccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. Attaching afterwards
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_plantilla_transaccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlantillaTransaccionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBackspace;
      ImageButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.listPlantillas;
      // Only the ListView reference is bound; no adapter or listener is set on it here, so that is
      // left to the caller.
      ListView listPlantillas = ViewBindings.findChildViewById(rootView, id);
      if (listPlantillas == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; calling bind with any other
      // root throws ClassCastException after all four lookups pass.
      return new ViewPlantillaTransaccionBinding((LinearLayout) rootView, btnBackspace, labHint,
          listPlantillas, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
