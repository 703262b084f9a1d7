/*
 * Holds typed references to the views of the fragment_materia_prima_add layout: floating buttons,
 * TextInputLayout wrappers and TextInputEditText fields, SelectTextView and TextView labels, a
 * RecyclerView and two reference views. The inflate overloads build the tree from that layout and
 * hand its root to bind, which searches for the twenty-one required children by id, one after
 * another in field order. Any child not found stops the search and throws a NullPointerException
 * naming that id. When all are found, bind passes them with the root to the private constructor,
 * the only place the final fields are set.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentMateriaPrimaAddBinding implements ViewBinding {
  /**
   * Top view of the layout, a NestedScrollView. Bind casts to this class, so the layout's root
   * must be one, and getRoot returns it with that type instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton btnCaducidadAdd;

  @NonNull
  public final FloatingActionButton btnScan;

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

  /**
   * SelectTextView is a class of this program. Bind requires the view under labCategoria to be
   * one, or the typed assignment fails with ClassCastException.
   */
  @NonNull
  public final SelectTextView labCategoria;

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
  public final LinearLayout viewRef;

  /**
   * Typed only as View, so any view class carrying the viewRef2 id satisfies bind. Every other
   * field needs its exact class or a subclass.
   */
  @NonNull
  public final View viewRef2;

  /**
   * Private, so instances come only from bind. It stores the given views without checking them and
   * relies on bind to have found each one.
   */
  private FragmentMateriaPrimaAddBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnCaducidadAdd, @NonNull FloatingActionButton btnScan,
      @NonNull TextInputLayout inputCantidad, @NonNull TextInputLayout inputClave,
      @NonNull TextInputLayout inputCompra, @NonNull TextInputLayout inputNombre,
      @NonNull TextInputLayout inputReserva, @NonNull SelectTextView labCategoria,
      @NonNull TextView labHintCaducidad, @NonNull TextView labTagCantidad,
      @NonNull TextView labTagReserva, @NonNull SelectTextView labUnidad,
      @NonNull RecyclerView listCaducidad, @NonNull TextInputEditText txtCantidad,
      @NonNull TextInputEditText txtClave, @NonNull TextInputEditText txtCompra,
      @NonNull TextInputEditText txtInfo, @NonNull TextInputEditText txtNombre,
      @NonNull TextInputEditText txtReserva, @NonNull LinearLayout viewRef,
      @NonNull View viewRef2) {
    this.rootView = rootView;
    this.btnCaducidadAdd = btnCaducidadAdd;
    this.btnScan = btnScan;
    this.inputCantidad = inputCantidad;
    this.inputClave = inputClave;
    this.inputCompra = inputCompra;
    this.inputNombre = inputNombre;
    this.inputReserva = inputReserva;
    this.labCategoria = labCategoria;
    this.labHintCaducidad = labHintCaducidad;
    this.labTagCantidad = labTagCantidad;
    this.labTagReserva = labTagReserva;
    this.labUnidad = labUnidad;
    this.listCaducidad = listCaducidad;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtCompra = txtCompra;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.txtReserva = txtReserva;
    this.viewRef = viewRef;
    this.viewRef2 = viewRef2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMateriaPrimaAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a parent, so the
    // caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMateriaPrimaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the NestedScrollView root itself rather
    // than parent. Attaching then happens by hand below, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_materia_prima_add, parent, false);
    // When true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMateriaPrimaAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup writes its id first and breaks out on null. After a break, id
    // names the earliest missing child in field order, and no later lookups run.
    missingId: {
      id = R.id.btnCaducidadAdd;
      // findChildViewById is generic, so the assignment casts the found view to the declared type.
      // A view of a different class under this id throws ClassCastException here rather than
      // returning null.
      FloatingActionButton btnCaducidadAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCaducidadAdd == null) {
        break missingId;
      }

      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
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

      id = R.id.labCategoria;
      SelectTextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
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

      id = R.id.viewRef;
      LinearLayout viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      id = R.id.viewRef2;
      View viewRef2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRef2 == null) {
        break missingId;
      }

      // Runs only when all twenty-one lookups found a view. The NestedScrollView cast is the last
      // check, so a missing child is reported first.
      return new FragmentMateriaPrimaAddBinding((NestedScrollView) rootView, btnCaducidadAdd,
          btnScan, inputCantidad, inputClave, inputCompra, inputNombre, inputReserva, labCategoria,
          labHintCaducidad, labTagCantidad, labTagReserva, labUnidad, listCaducidad, txtCantidad,
          txtClave, txtCompra, txtInfo, txtNombre, txtReserva, viewRef, viewRef2);
    }
    // Maps the failing id to a name such as package:id/txtReserva, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
