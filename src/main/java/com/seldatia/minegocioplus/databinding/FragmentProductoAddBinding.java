/*
 * Gives typed access to the views of the fragment_producto_add layout, so callers reach each one
 * through a field instead of looking ids up again. A caller either inflates the layout through an
 * inflate overload, which hands the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up every required id under the root in a fixed order and builds an instance
 * only when all of them are found. Otherwise it throws, naming the first id that was missing. The
 * private constructor sets every public field once, so an instance never holds a null view.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The view fields below are public and final. Callers read them directly, and each reference stays
 * the one bind found for as long as the binding lives, even if the view is later detached from the
 * tree.
 */
@SuppressWarnings("all")
public final class FragmentProductoAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the very object handed to bind(), narrowed
   * to NestedScrollView.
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
  public final ImageButton btnRemove;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final ImageButton btnSugCantidad;

  @NonNull
  public final ImageButton btnSugReserva;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextInputLayout inputCantidad;

  @NonNull
  public final TextInputLayout inputClave;

  @NonNull
  public final TextInputLayout inputCompra;

  @NonNull
  public final TextInputLayout inputNombre;

  @NonNull
  public final TextInputLayout inputReserva;

  @NonNull
  public final TextInputLayout inputVenta;

  /**
   * SelectTextView is a project view class. bind() requires the view under this id to be of that
   * class, not a plain TextView.
   */
  @NonNull
  public final SelectTextView labCategoria;

  @NonNull
  public final TextView labHintAddPrecio;

  @NonNull
  public final TextView labHintCaducidad;

  @NonNull
  public final TextView labTagCantidad;

  @NonNull
  public final TextView labTagReserva;

  @NonNull
  public final SelectTextView labUnidad;

  @NonNull
  public final RecyclerView listCaducidad;

  @NonNull
  public final RecyclerView listPrecios;

  /**
   * The txt fields have ids separate from the input fields above. bind() requires both sets to be
   * present in the layout.
   */
  @NonNull
  public final TextInputEditText txtCantidad;

  @NonNull
  public final TextInputEditText txtClave;

  @NonNull
  public final TextInputEditText txtCompra;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtReserva;

  @NonNull
  public final TextInputEditText txtVenta;

  @NonNull
  public final LinearLayout viewRef;

  /**
   * Typed as plain View, so any view class under this id is accepted. Only its presence is
   * checked.
   */
  @NonNull
  public final View viewRef2;

  /**
   * Private, so the only way to get an instance is bind(), which has already null-checked every
   * argument. The constructor itself checks nothing and only stores the references.
   */
  private FragmentProductoAddBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnCaducidadAdd, @NonNull ImageButton btnCamara,
      @NonNull ImageButton btnGaleria, @NonNull FloatingActionButton btnPrecioAdd,
      @NonNull ImageButton btnRemove, @NonNull FloatingActionButton btnScan,
      @NonNull ImageButton btnSugCantidad, @NonNull ImageButton btnSugReserva,
      @NonNull ImageView img, @NonNull TextInputLayout inputCantidad,
      @NonNull TextInputLayout inputClave, @NonNull TextInputLayout inputCompra,
      @NonNull TextInputLayout inputNombre, @NonNull TextInputLayout inputReserva,
      @NonNull TextInputLayout inputVenta, @NonNull SelectTextView labCategoria,
      @NonNull TextView labHintAddPrecio, @NonNull TextView labHintCaducidad,
      @NonNull TextView labTagCantidad, @NonNull TextView labTagReserva,
      @NonNull SelectTextView labUnidad, @NonNull RecyclerView listCaducidad,
      @NonNull RecyclerView listPrecios, @NonNull TextInputEditText txtCantidad,
      @NonNull TextInputEditText txtClave, @NonNull TextInputEditText txtCompra,
      @NonNull TextInputEditText txtInfo, @NonNull TextInputEditText txtNombre,
      @NonNull TextInputEditText txtReserva, @NonNull TextInputEditText txtVenta,
      @NonNull LinearLayout viewRef, @NonNull View viewRef2) {
    this.rootView = rootView;
    this.btnCaducidadAdd = btnCaducidadAdd;
    this.btnCamara = btnCamara;
    this.btnGaleria = btnGaleria;
    this.btnPrecioAdd = btnPrecioAdd;
    this.btnRemove = btnRemove;
    this.btnScan = btnScan;
    this.btnSugCantidad = btnSugCantidad;
    this.btnSugReserva = btnSugReserva;
    this.img = img;
    this.inputCantidad = inputCantidad;
    this.inputClave = inputClave;
    this.inputCompra = inputCompra;
    this.inputNombre = inputNombre;
    this.inputReserva = inputReserva;
    this.inputVenta = inputVenta;
    this.labCategoria = labCategoria;
    this.labHintAddPrecio = labHintAddPrecio;
    this.labHintCaducidad = labHintCaducidad;
    this.labTagCantidad = labTagCantidad;
    this.labTagReserva = labTagReserva;
    this.labUnidad = labUnidad;
    this.listCaducidad = listCaducidad;
    this.listPrecios = listPrecios;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtCompra = txtCompra;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.txtReserva = txtReserva;
    this.txtVenta = txtVenta;
    this.viewRef = viewRef;
    this.viewRef2 = viewRef2;
  }

  /**
   * Narrows ViewBinding's return type to NestedScrollView, so callers can use scroll-view methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root element's layout_ attributes are not turned into layout
   * params, and nothing is attached.
   */
  @NonNull
  public static FragmentProductoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root gets layout params built for it, but attach is always false.
   * With attach true, LayoutInflater returns the parent rather than the new root, and bind() needs
   * the layout root. Attaching is done by hand afterwards, so attachToParent true needs a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static FragmentProductoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_producto_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attach. Its lookups search only under root, so they find the same
    // views whether or not the root was added to parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from fragment_producto_add. A lookup that returns null
   * leaves the labelled block without reaching the constructor, and id still holds the id that
   * failed.
   */
  @NonNull
  public static FragmentProductoAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id gets reported. If both btnCamara and img are
    // absent, the btnCamara check comes first and breaks out, so only btnCamara is named in the
    // message.
    missingId: {
      id = R.id.btnCaducidadAdd;
      // findChildViewById searches the children of rootView rather than rootView itself, so the
      // root's own id never matches here. If rootView is not a ViewGroup, every lookup returns
      // null and the first check already fails.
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

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSugCantidad;
      ImageButton btnSugCantidad = ViewBindings.findChildViewById(rootView, id);
      if (btnSugCantidad == null) {
        break missingId;
      }

      id = R.id.btnSugReserva;
      ImageButton btnSugReserva = ViewBindings.findChildViewById(rootView, id);
      if (btnSugReserva == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.inputCantidad;
      TextInputLayout inputCantidad = ViewBindings.findChildViewById(rootView, id);
      if (inputCantidad == null) {
        break missingId;
      }

      id = R.id.inputClave;
      TextInputLayout inputClave = ViewBindings.findChildViewById(rootView, id);
      if (inputClave == null) {
        break missingId;
      }

      id = R.id.inputCompra;
      TextInputLayout inputCompra = ViewBindings.findChildViewById(rootView, id);
      if (inputCompra == null) {
        break missingId;
      }

      id = R.id.inputNombre;
      TextInputLayout inputNombre = ViewBindings.findChildViewById(rootView, id);
      if (inputNombre == null) {
        break missingId;
      }

      id = R.id.inputReserva;
      TextInputLayout inputReserva = ViewBindings.findChildViewById(rootView, id);
      if (inputReserva == null) {
        break missingId;
      }

      id = R.id.inputVenta;
      TextInputLayout inputVenta = ViewBindings.findChildViewById(rootView, id);
      if (inputVenta == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      // The value is assigned to a SelectTextView variable. If a view of another class carries
      // this id, the cast throws ClassCastException here instead of taking the missing-id path.
      SelectTextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labHintAddPrecio;
      TextView labHintAddPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labHintAddPrecio == null) {
        break missingId;
      }

      id = R.id.labHintCaducidad;
      TextView labHintCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (labHintCaducidad == null) {
        break missingId;
      }

      id = R.id.labTagCantidad;
      TextView labTagCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidad == null) {
        break missingId;
      }

      id = R.id.labTagReserva;
      TextView labTagReserva = ViewBindings.findChildViewById(rootView, id);
      if (labTagReserva == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      SelectTextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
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

      id = R.id.txtCantidad;
      TextInputEditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextInputEditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCompra;
      TextInputEditText txtCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtCompra == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextInputEditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextInputEditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtReserva;
      TextInputEditText txtReserva = ViewBindings.findChildViewById(rootView, id);
      if (txtReserva == null) {
        break missingId;
      }

      id = R.id.txtVenta;
      TextInputEditText txtVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtVenta == null) {
        break missingId;
      }

      id = R.id.viewRef;
      LinearLayout viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      id = R.id.viewRef2;
      // This is the last check. Once it passes, every field of the binding has a view.
      View viewRef2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRef2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to NestedScrollView throws
      // ClassCastException if the root is some other view type, even though all the child ids were
      // found.
      return new FragmentProductoAddBinding((NestedScrollView) rootView, btnCaducidadAdd, btnCamara,
          btnGaleria, btnPrecioAdd, btnRemove, btnScan, btnSugCantidad, btnSugReserva, img,
          inputCantidad, inputClave, inputCompra, inputNombre, inputReserva, inputVenta,
          labCategoria, labHintAddPrecio, labHintCaducidad, labTagCantidad, labTagReserva, labUnidad,
          listCaducidad, listPrecios, txtCantidad, txtClave, txtCompra, txtInfo, txtNombre,
          txtReserva, txtVenta, viewRef, viewRef2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned. A tree missing any required view always ends
    // here instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
