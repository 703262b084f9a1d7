/*
 * Binds item_color_app, a LinearLayout root with the colorPrimario and colorSecundario text views.
 * inflate creates the views and bind finds both by id. It returns a holder, or throws with the
 * name of the first missing view.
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

public final class ItemColorAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so a view of another type under this id makes bind fail with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final TextView colorPrimario;

  @NonNull
  public final TextView colorSecundario;

  private ItemColorAppBinding(@NonNull LinearLayout rootView, @NonNull TextView colorPrimario,
      @NonNull TextView colorSecundario) {
    this.rootView = rootView;
    this.colorPrimario = colorPrimario;
    this.colorSecundario = colorSecundario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the check below rather than by the inflater, so the item root is what
    // gets returned.
    View root = inflater.inflate(R.layout.item_color_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // colorPrimario is checked first; a break leaves id set to the view that was not found.
    missingId: {
      id = R.id.colorPrimario;
      TextView colorPrimario = ViewBindings.findChildViewById(rootView, id);
      if (colorPrimario == null) {
        break missingId;
      }

      id = R.id.colorSecundario;
      TextView colorSecundario = ViewBindings.findChildViewById(rootView, id);
      if (colorSecundario == null) {
        break missingId;
      }

      return new ItemColorAppBinding((LinearLayout) rootView, colorPrimario, colorSecundario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
