/*
 * Binds the fragment_servicio_add layout to typed fields. inflate builds the view tree, and bind
 * looks up every required child by id and passes them all to the private constructor. getRoot
 * hands back the NestedScrollView at the top for the fragment to display. Callers reach the views
 * only through the public final fields, which are set once per instance. A layout lacking any of
 * the listed ids fails in bind with an exception naming that id, so a half-filled binding is never
 * returned.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private; each one holds exactly the
 * views found under a single root.
 */
public final class FragmentServicioAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the scrolling
   * container rather than any child.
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
  public final ImageButton btnRemove;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextInputLayout inputClave;

  @NonNull
  public final TextInputLayout inputCompra;

  @NonNull
  public final TextInputLayout inputNombre;

  @NonNull
  public final TextInputLayout inputVenta;

  @NonNull
  public final TextView labHintAddPrecio;

  @NonNull
  public final RecyclerView listPrecios;

  @NonNull
  public final TextInputEditText txtClave;

  @NonNull
  public final TextInputEditText txtCompra;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtVenta;

  @NonNull
  public final LinearLayout viewRef;

  /**
   * Only stores what bind found and does no lookups or checks itself, so the non-null guarantee on
   * every field rests on bind.
   */
  private FragmentServicioAddBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCamara, @NonNull ImageButton btnGaleria,
      @NonNull FloatingActionButton btnPrecioAdd, @NonNull ImageButton btnRemove,
      @NonNull FloatingActionButton btnScan, @NonNull ImageView img,
      @NonNull TextInputLayout inputClave, @NonNull TextInputLayout inputCompra,
      @NonNull TextInputLayout inputNombre, @NonNull TextInputLayout inputVenta,
      @NonNull TextView labHintAddPrecio, @NonNull RecyclerView listPrecios,
      @NonNull TextInputEditText txtClave, @NonNull TextInputEditText txtCompra,
      @NonNull TextInputEditText txtInfo, @NonNull TextInputEditText txtNombre,
      @NonNull TextInputEditText txtVenta, @NonNull LinearLayout viewRef) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnGaleria = btnGaleria;
    this.btnPrecioAdd = btnPrecioAdd;
    this.btnRemove = btnRemove;
    this.btnScan = btnScan;
    this.img = img;
    this.inputClave = inputClave;
    this.inputCompra = inputCompra;
    this.inputNombre = inputNombre;
    this.inputVenta = inputVenta;
    this.labHintAddPrecio = labHintAddPrecio;
    this.listPrecios = listPrecios;
    this.txtClave = txtClave;
    this.txtCompra = txtCompra;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.txtVenta = txtVenta;
    this.viewRef = viewRef;
  }

  /**
   * The return type is narrowed to NestedScrollView, so callers get the concrete container without
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params taken
   * from a container.
   */
  @NonNull
  public static FragmentServicioAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicioAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view; the addView below is then the only place the view joins parent.
    View root = inflater.inflate(R.layout.fragment_servicio_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing child throws while root is already
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView at the top of this layout; another root type passes
   * every lookup and then fails the cast in the return with ClassCastException.
   */
  @NonNull
  public static FragmentServicioAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still names the
    // view that was not found. For example, if btnCamara and btnGaleria exist but btnPrecioAdd
    // does not, the block exits at the third lookup with id equal to R.id.btnPrecioAdd.
    missingId: {
      id = R.id.btnCamara;
      // The generic result is cast to the declared local type, so a view with the right id but a
      // different class throws ClassCastException here rather than breaking out.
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.inputVenta;
      TextInputLayout inputVenta = ViewBindings.findChildViewById(rootView, id);
      if (inputVenta == null) {
        break missingId;
      }

      id = R.id.labHintAddPrecio;
      TextView labHintAddPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labHintAddPrecio == null) {
        break missingId;
      }

      id = R.id.listPrecios;
      RecyclerView listPrecios = ViewBindings.findChildViewById(rootView, id);
      if (listPrecios == null) {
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

      // Reached only when all eighteen lookups returned a view.
      return new FragmentServicioAddBinding((NestedScrollView) rootView, btnCamara, btnGaleria,
          btnPrecioAdd, btnRemove, btnScan, img, inputClave, inputCompra, inputNombre, inputVenta,
          labHintAddPrecio, listPrecios, txtClave, txtCompra, txtInfo, txtNombre, txtVenta,
          viewRef);
    }
    // getResourceName turns the integer id into its package:type/entry form, ending in
    // id/btnPrecioAdd in the example above, so the message names the layout entry instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
