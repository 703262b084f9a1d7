/*
 * Exposes the two TextViews of the item_exportar_items layout, whose root is a RelativeLayout.
 * inflate creates the tree and passes it to bind, which finds both labels or throws naming the
 * missing one.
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

public final class ItemExportarItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labTagDescripcion;

  @NonNull
  public final TextView labTagFormato;

  private ItemExportarItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labTagDescripcion, @NonNull TextView labTagFormato) {
    this.rootView = rootView;
    this.labTagDescripcion = labTagDescripcion;
    this.labTagFormato = labTagFormato;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportarItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportarItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams; attachment happens through addView, so
    // parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_exportar_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportarItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // labTagDescripcion is searched first, so if both labels are missing the error names
    // labTagDescripcion.
    missingId: {
      id = R.id.labTagDescripcion;
      TextView labTagDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (labTagDescripcion == null) {
        break missingId;
      }

      id = R.id.labTagFormato;
      TextView labTagFormato = ViewBindings.findChildViewById(rootView, id);
      if (labTagFormato == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, the root type of this layout, or the cast throws
      // ClassCastException.
      return new ItemExportarItemsBinding((RelativeLayout) rootView, labTagDescripcion,
          labTagFormato);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
