/*
 * Gives typed access to the views of the fragment_producto_detail layout through final fields,
 * most of them the project's TextEditView. An inflate overload inflates the layout and passes the
 * root to bind, or a caller passes an existing root to bind itself. bind resolves each required id
 * in turn and calls the private constructor only when none is missing. Otherwise it throws, naming
 * the id that failed first.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * The fields are public and final, read directly by callers. They keep the references bind found
 * for the life of the binding.
 */
@SuppressWarnings("all")
public final class FragmentProductoDetailBinding implements ViewBinding {
  /**
   * Reached through getRoot(). It is the object bind() received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton btnCaducidadAdd;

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

  /**
   * A RelativeLayout under this id is required. Any other class there makes bind() throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout contentPrecios;

  @NonNull
  public final ImageView img;

  /**
   * The lab fields below are mostly TextEditView, a project view class. The two labHint fields are
   * plain TextView, so bind() expects a different class for each group.
   */
  @NonNull
  public final TextEditView labCantidad;

  @NonNull
  public final TextEditView labCategoria;

  @NonNull
  public final TextEditView labClave;

  @NonNull
  public final TextEditView labCompra;

  @NonNull
  public final TextEditView labCompraPromedio;

  @NonNull
  public final TextView labHintAddCaducidad;

  @NonNull
  public final TextView labHintAddPrecio;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextEditView labReserva;

  @NonNull
  public final TextEditView labUnidad;

  @NonNull
  public final TextEditView labVenta;

  @NonNull
  public final RecyclerView listCaducidad;

  @NonNull
  public final RecyclerView listPrecios;

  @NonNull
  public final LinearLayout viewRef;

  /**
   * Private, so instances come only from bind(), after every argument has been checked against
   * null. The constructor stores the references and does nothing else.
   */
  private FragmentProductoDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnCaducidadAdd, @NonNull ImageButton btnCamara,
      @NonNull ImageButton btnGaleria, @NonNull FloatingActionButton btnPrecioAdd,
      @NonNull FloatingActionButton btnQR, @NonNull ImageButton btnRemove,
      @NonNull ImageButton btnView, @NonNull RelativeLayout contentPrecios, @NonNull ImageView img,
      @NonNull TextEditView labCantidad, @NonNull TextEditView labCategoria,
      @NonNull TextEditView labClave, @NonNull TextEditView labCompra,
      @NonNull TextEditView labCompraPromedio, @NonNull TextView labHintAddCaducidad,
      @NonNull TextView labHintAddPrecio, @NonNull TextEditView labInfo,
      @NonNull TextEditView labNombre, @NonNull TextEditView labReserva,
      @NonNull TextEditView labUnidad, @NonNull TextEditView labVenta,
      @NonNull RecyclerView listCaducidad, @NonNull RecyclerView listPrecios,
      @NonNull LinearLayout viewRef) {
    this.rootView = rootView;
    this.btnCaducidadAdd = btnCaducidadAdd;
    this.btnCamara = btnCamara;
    this.btnGaleria = btnGaleria;
    this.btnPrecioAdd = btnPrecioAdd;
    this.btnQR = btnQR;
    this.btnRemove = btnRemove;
    this.btnView = btnView;
    this.contentPrecios = contentPrecios;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labCategoria = labCategoria;
    this.labClave = labClave;
    this.labCompra = labCompra;
    this.labCompraPromedio = labCompraPromedio;
    this.labHintAddCaducidad = labHintAddCaducidad;
    this.labHintAddPrecio = labHintAddPrecio;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labReserva = labReserva;
    this.labUnidad = labUnidad;
    this.labVenta = labVenta;
    this.listCaducidad = listCaducidad;
    this.listPrecios = listPrecios;
    this.viewRef = viewRef;
  }

  /**
   * Narrows the root's type to NestedScrollView, so no cast is needed on the caller's side.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no layout params, and the view is
   * left unattached.
   */
  @NonNull
  public static FragmentProductoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent so it can build the root's layout params, but attach is always
   * false. That makes it return the new root rather than the parent. attachToParent true adds the
   * root by hand, so parent must then be non-null.
   */
  @NonNull
  public static FragmentProductoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_producto_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from fragment_producto_detail. The first lookup that returns
   * null breaks out of the block, and id keeps the id of that view for the message.
   */
  @NonNull
  public static FragmentProductoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written. If labClave and viewRef are both absent, the check for
    // labClave runs first, so labClave is the one reported.
    missingId: {
      id = R.id.btnCaducidadAdd;
      // findChildViewById looks only among the descendants of rootView's children, never at
      // rootView itself. A root that is not a ViewGroup makes this first lookup fail.
      FloatingActionButton btnCaducidadAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCaducidadAdd == null) {
        break missingId;
      }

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

      id = R.id.contentPrecios;
      RelativeLayout contentPrecios = ViewBindings.findChildViewById(rootView, id);
      if (contentPrecios == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      // The result is cast to TextEditView on assignment. A view of another class with this id
      // throws ClassCastException rather than reaching the missing-id path.
      TextEditView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      TextEditView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextEditView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labCompra;
      TextEditView labCompra = ViewBindings.findChildViewById(rootView, id);
      if (labCompra == null) {
        break missingId;
      }

      id = R.id.labCompraPromedio;
      TextEditView labCompraPromedio = ViewBindings.findChildViewById(rootView, id);
      if (labCompraPromedio == null) {
        break missingId;
      }

      id = R.id.labHintAddCaducidad;
      TextView labHintAddCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (labHintAddCaducidad == null) {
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

      id = R.id.labReserva;
      TextEditView labReserva = ViewBindings.findChildViewById(rootView, id);
      if (labReserva == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextEditView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.labVenta;
      TextEditView labVenta = ViewBindings.findChildViewById(rootView, id);
      if (labVenta == null) {
        break missingId;
      }

      id = R.id.listCaducidad;
      RecyclerView listCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (listCaducidad == null) {
        break missingId;
      }

      id = R.id.listPrecios;
      RecyclerView listPrecios = ViewBindings.findChildViewById(rootView, id);
      if (listPrecios == null) {
        break missingId;
      }

      // This is the final check. Passing it means every field is filled.
      id = R.id.viewRef;
      LinearLayout viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. Casting rootView to NestedScrollView can still
      // throw ClassCastException if the layout root is another type.
      return new FragmentProductoDetailBinding((NestedScrollView) rootView, btnCaducidadAdd,
          btnCamara, btnGaleria, btnPrecioAdd, btnQR, btnRemove, btnView, contentPrecios, img,
          labCantidad, labCategoria, labClave, labCompra, labCompraPromedio, labHintAddCaducidad,
          labHintAddPrecio, labInfo, labNombre, labReserva, labUnidad, labVenta, listCaducidad,
          listPrecios, viewRef);
    }
    // Converts the numeric id to its full resource name for the message.
    // Resources.NotFoundException follows if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view fails here. No binding with some fields unset is ever
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
