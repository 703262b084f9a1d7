/*
 * Binds the fragment_merma_detail layout: bind checks that fifteen named children exist under a
 * NestedScrollView root and stores them in public final fields. Both inflate overloads end in
 * bind, so a layout that lacks any child fails at creation time, not later when a field is used.
 * Fields are assigned once in the private constructor and never change, so the object mirrors one
 * inflated tree.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;

public final class FragmentMermaDetailBinding implements ViewBinding {
  /**
   * getRoot returns this field with its NestedScrollView type kept, so callers can scroll without
   * a cast. bind's cast enforces that type at runtime.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnEditCantidad;

  @NonNull
  public final CardView contentImage;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labFecha;

  /**
   * labInfo uses the custom TextEditView class. The view found under R.id.labInfo must be an
   * instance of it, or the typed assignment in bind fails at runtime.
   */
  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTagCantidad;

  @NonNull
  public final TextView labTagCosto;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final TextView labUnidad;

  /**
   * viewLinea is held as a plain View. Only the base View API is available on it without casting.
   */
  @NonNull
  public final View viewLinea;

  /**
   * The argument order here must match the order in which bind passes its locals. Every argument
   * is already checked to be non-null before this constructor runs.
   */
  private FragmentMermaDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnEditCantidad, @NonNull CardView contentImage, @NonNull ImageView img,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labCosto,
      @NonNull TextView labFecha, @NonNull TextEditView labInfo, @NonNull TextView labNombre,
      @NonNull TextView labTagCantidad, @NonNull TextView labTagCosto, @NonNull TextView labTagTotal,
      @NonNull TextView labTotal, @NonNull TextView labUnidad, @NonNull View viewLinea) {
    this.rootView = rootView;
    this.btnEditCantidad = btnEditCantidad;
    this.contentImage = contentImage;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labTagCantidad = labTagCantidad;
    this.labTagCosto = labTagCosto;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.labUnidad = labUnidad;
    this.viewLinea = viewLinea;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attach, so the caller decides later where
   * the returned root goes.
   */
  @NonNull
  public static FragmentMermaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMermaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to inflate, because that call would return the parent, not the
    // scroll view that bind must cast. parent is still passed so the root's layout params come
    // from it, and addView then attaches it manually.
    View root = inflater.inflate(R.layout.fragment_merma_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only path that builds an instance. It either returns a fully populated binding or throws,
   * never returning a partial one.
   */
  @NonNull
  public static FragmentMermaDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first null, and id keeps that ID for the message. For example, if img is
    // missing, btnEditCantidad and contentImage have already been found, and the thrown message
    // names img.
    missingId: {
      id = R.id.btnEditCantidad;
      ImageButton btnEditCantidad = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCantidad == null) {
        break missingId;
      }

      id = R.id.contentImage;
      CardView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labTagCantidad;
      TextView labTagCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidad == null) {
        break missingId;
      }

      id = R.id.labTagCosto;
      TextView labTagCosto = ViewBindings.findChildViewById(rootView, id);
      if (labTagCosto == null) {
        break missingId;
      }

      id = R.id.labTagTotal;
      TextView labTagTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagTotal == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.viewLinea;
      View viewLinea = ViewBindings.findChildViewById(rootView, id);
      if (viewLinea == null) {
        break missingId;
      }

      // This line runs only if all fifteen lookups succeeded, so every field is guaranteed
      // non-null.
      return new FragmentMermaDetailBinding((NestedScrollView) rootView, btnEditCantidad,
          contentImage, img, labCantidad, labClave, labCosto, labFecha, labInfo, labNombre,
          labTagCantidad, labTagCosto, labTagTotal, labTotal, labUnidad, viewLinea);
    }
    // Building the message needs rootView's Resources. The resource name is looked up only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
