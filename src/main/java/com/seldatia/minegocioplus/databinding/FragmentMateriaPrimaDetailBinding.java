/*
 * Holds typed references to the views of the fragment_materia_prima_detail layout: mostly
 * TextEditView fields, plus two floating buttons, a TextView and a RecyclerView. The inflate
 * overloads build the tree from that layout and pass its root to bind, which looks up the thirteen
 * required children by id in field order. The first one not found ends binding with a
 * NullPointerException that names its resource. If all are found, the root and children go to the
 * private constructor, so every field of an instance refers to a found view.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentMateriaPrimaDetailBinding implements ViewBinding {
  /**
   * The layout's top view, a NestedScrollView. Bind casts the root to that class, so a layout with
   * another root type fails with ClassCastException after the lookups.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton btnCaducidadAdd;

  @NonNull
  public final FloatingActionButton btnQR;

  /**
   * TextEditView is a class of this program. The lookup in bind casts to it, so the view under
   * labCantidad must be that class or a subclass, as with the other TextEditView fields.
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
  public final TextView labHintCaducidad;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextEditView labReserva;

  @NonNull
  public final TextEditView labUnidad;

  @NonNull
  public final RecyclerView listCaducidad;

  private FragmentMateriaPrimaDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnCaducidadAdd, @NonNull FloatingActionButton btnQR,
      @NonNull TextEditView labCantidad, @NonNull TextEditView labCategoria,
      @NonNull TextEditView labClave, @NonNull TextEditView labCompra,
      @NonNull TextEditView labCompraPromedio, @NonNull TextView labHintCaducidad,
      @NonNull TextEditView labInfo, @NonNull TextEditView labNombre,
      @NonNull TextEditView labReserva, @NonNull TextEditView labUnidad,
      @NonNull RecyclerView listCaducidad) {
    this.rootView = rootView;
    this.btnCaducidadAdd = btnCaducidadAdd;
    this.btnQR = btnQR;
    this.labCantidad = labCantidad;
    this.labCategoria = labCategoria;
    this.labClave = labClave;
    this.labCompra = labCompra;
    this.labCompraPromedio = labCompraPromedio;
    this.labHintCaducidad = labHintCaducidad;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labReserva = labReserva;
    this.labUnidad = labUnidad;
    this.listCaducidad = listCaducidad;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMateriaPrimaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMateriaPrimaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the return value the layout root, not parent, so bind can cast it. A
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_materia_prima_detail, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMateriaPrimaDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching and breaks out on null, so id ends up naming the first
    // missing child, e.g. labCompraPromedio if only it is absent.
    missingId: {
      id = R.id.btnCaducidadAdd;
      FloatingActionButton btnCaducidadAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCaducidadAdd == null) {
        break missingId;
      }

      id = R.id.btnQR;
      FloatingActionButton btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.labCantidad;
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

      id = R.id.labHintCaducidad;
      TextView labHintCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (labHintCaducidad == null) {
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

      id = R.id.listCaducidad;
      RecyclerView listCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (listCaducidad == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The arguments follow the
      // constructor's parameter order, which is also the field order.
      return new FragmentMateriaPrimaDetailBinding((NestedScrollView) rootView, btnCaducidadAdd,
          btnQR, labCantidad, labCategoria, labClave, labCompra, labCompraPromedio,
          labHintCaducidad, labInfo, labNombre, labReserva, labUnidad, listCaducidad);
    }
    // Resolves the failing id to a name like package:id/labCompraPromedio for the exception
    // message, so binding never returns a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
