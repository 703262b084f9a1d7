/*
 * Binds the fragment_servicio_detail layout to typed fields along the same path: inflate builds
 * the tree, bind looks up each required child by id, and the private constructor stores them. Most
 * display views here are TextEditView instances, and viewRef is held only as a plain View. bind
 * checks fifteen children in a fixed order and stops at the first one absent. getRoot returns the
 * NestedScrollView that contains them.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Created only through bind; the public final fields are assigned once and can be read directly by
 * the fragment.
 */
public final class FragmentServicioDetailBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot as ViewBinding requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCamara;

  @NonNull
  public final ImageButton btnGaleria;

  @NonNull
  public final FloatingActionButton btnPrecioAdd;

  @NonNull
  public final FloatingActionButton btnQR;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageButton btnView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextEditView labClave;

  @NonNull
  public final TextEditView labCosto;

  @NonNull
  public final TextView labHintAddPrecio;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextEditView labPrecio;

  @NonNull
  public final RecyclerView listPrecios;

  /**
   * Typed as View, so any view class carrying this id is accepted, unlike the typed fields whose
   * lookups cast to a specific class.
   */
  @NonNull
  public final View viewRef;

  /**
   * Stores the found views unchanged; it performs no checks, so nothing else may construct this
   * class with missing views.
   */
  private FragmentServicioDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCamara, @NonNull ImageButton btnGaleria,
      @NonNull FloatingActionButton btnPrecioAdd, @NonNull FloatingActionButton btnQR,
      @NonNull ImageButton btnRemove, @NonNull ImageButton btnView, @NonNull ImageView img,
      @NonNull TextEditView labClave, @NonNull TextEditView labCosto,
      @NonNull TextView labHintAddPrecio, @NonNull TextEditView labInfo,
      @NonNull TextEditView labNombre, @NonNull TextEditView labPrecio,
      @NonNull RecyclerView listPrecios, @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnGaleria = btnGaleria;
    this.btnPrecioAdd = btnPrecioAdd;
    this.btnQR = btnQR;
    this.btnRemove = btnRemove;
    this.btnView = btnView;
    this.img = img;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labHintAddPrecio = labHintAddPrecio;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.listPrecios = listPrecios;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the root without container-derived layout params.
   */
  @NonNull
  public static FragmentServicioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false supplies layout params without attaching;
    // attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_servicio_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the NestedScrollView root of this layout, because the return casts it after
   * all lookups succeed.
   */
  @NonNull
  public static FragmentServicioDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is updated before every lookup so a break leaves it pointing at the missing view. For
    // example, if btnCamara through btnQR are found but btnRemove is not, the block exits at the
    // fifth step with id equal to R.id.btnRemove.
    missingId: {
      id = R.id.btnCamara;
      ImageButton btnCamara = ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      id = R.id.btnGaleria;
      ImageButton btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.btnPrecioAdd;
      FloatingActionButton btnPrecioAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPrecioAdd == null) {
        break missingId;
      }

      id = R.id.btnQR;
      FloatingActionButton btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnView;
      ImageButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labClave;
      // The lookup result is cast to TextEditView, so a view with this id but another class fails
      // with ClassCastException instead of reaching the error message below.
      TextEditView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextEditView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labHintAddPrecio;
      TextView labHintAddPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labHintAddPrecio == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextEditView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPrecio;
      TextEditView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      id = R.id.listPrecios;
      RecyclerView listPrecios = ViewBindings.findChildViewById(rootView, id);
      if (listPrecios == null) {
        break missingId;
      }

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // Reached only after all fifteen children were found.
      return new FragmentServicioDetailBinding((NestedScrollView) rootView, btnCamara, btnGaleria,
          btnPrecioAdd, btnQR, btnRemove, btnView, img, labClave, labCosto, labHintAddPrecio,
          labInfo, labNombre, labPrecio, listPrecios, viewRef);
    }
    // Resolves the failing id to its full resource name so the message shows the entry, not an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning null, so every caller of bind either gets a complete binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
