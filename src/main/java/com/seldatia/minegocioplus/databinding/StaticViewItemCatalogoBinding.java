/*
 * Binds the static_view_item_catalogo layout: a LinearLayout root with a FrameLayout, an inner
 * LinearLayout, an ImageView and six TextViews below it. inflate builds the tree and passes it to
 * bind, which checks each of the nine IDs in declaration order and only then constructs the
 * binding. The first ID with no matching view stops the checks and is reported in a
 * NullPointerException. The lookups yield three different view types, each taken from the generic
 * return of findChildViewById.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewItemCatalogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.contentImage. The variable type decides the cast applied to the lookup result,
   * so a view of another class under this ID fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout contentImage;

  @NonNull
  public final LinearLayout contentPrecios;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labMayoreo;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labUnidad;

  private StaticViewItemCatalogoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentImage, @NonNull LinearLayout contentPrecios,
      @NonNull ImageView img, @NonNull TextView labClave, @NonNull TextView labInfo,
      @NonNull TextView labMayoreo, @NonNull TextView labNombre, @NonNull TextView labPrecio,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentPrecios = contentPrecios;
    this.img = img;
    this.labClave = labClave;
    this.labInfo = labInfo;
    this.labMayoreo = labMayoreo;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemCatalogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root is not added anywhere and gets no
    // parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemCatalogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attachment happens below, only on request.
    View root = inflater.inflate(R.layout.static_view_item_catalogo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemCatalogoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.contentImage;
      FrameLayout contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentPrecios;
      LinearLayout contentPrecios = ViewBindings.findChildViewById(rootView, id);
      if (contentPrecios == null) {
        break missingId;
      }

      // The container and image lookups come before the TextViews, so a layout lacking both img
      // and labClave reports img.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labMayoreo;
      TextView labMayoreo = ViewBindings.findChildViewById(rootView, id);
      if (labMayoreo == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; this cast is the only check on the root's type.
      return new StaticViewItemCatalogoBinding((LinearLayout) rootView, contentImage, contentPrecios,
          img, labClave, labInfo, labMayoreo, labNombre, labPrecio, labUnidad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
