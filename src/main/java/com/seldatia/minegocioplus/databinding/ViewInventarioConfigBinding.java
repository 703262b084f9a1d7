/*
 * Gives typed access to the views of the view_inventario_config layout: a NestedScrollView root
 * and twenty-two children. These are a RadioGroup, a LinearLayout, five RadioButtons, thirteen
 * TextViews and two plain Views. Both inflate overloads end in bind, which finds each child by id,
 * in the same order as the fields, and passes them to the private constructor. Callers then use
 * the final fields directly; a layout missing any of the ids, or with a different root class,
 * makes bind throw instead of returning a partial binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewInventarioConfigBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot exposes it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed TextView, as are btnImportar and btnMasivo, so bind accepts any TextView subclass under
   * these ids.
   */
  @NonNull
  public final TextView btnExportar;

  @NonNull
  public final TextView btnImportar;

  @NonNull
  public final TextView btnMasivo;

  /**
   * Bound by its own id; bind does not check whether the RadioButton fields sit inside it.
   */
  @NonNull
  public final RadioGroup contentRadio;

  @NonNull
  public final LinearLayout contentUno;

  @NonNull
  public final TextView labCategoria;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labProductosDesactivados;

  @NonNull
  public final TextView labReserva;

  @NonNull
  public final TextView labScanner;

  @NonNull
  public final TextView labTagFiltro;

  @NonNull
  public final TextView labTagOrdenar;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labTodos;

  @NonNull
  public final TextView labUnidad;

  /**
   * First of five RadioButton fields; each is looked up by its own id, so the layout must contain
   * all five.
   */
  @NonNull
  public final RadioButton radCantidadMayor;

  @NonNull
  public final RadioButton radCantidadMenor;

  @NonNull
  public final RadioButton radClave;

  @NonNull
  public final RadioButton radNombre;

  @NonNull
  public final RadioButton radPrecio;

  /**
   * Plain View, like view2, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private; bind is its one caller and passes only non-null views, in parameter order matching
   * the fields.
   */
  private ViewInventarioConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnExportar, @NonNull TextView btnImportar, @NonNull TextView btnMasivo,
      @NonNull RadioGroup contentRadio, @NonNull LinearLayout contentUno,
      @NonNull TextView labCategoria, @NonNull TextView labInfo,
      @NonNull TextView labProductosDesactivados, @NonNull TextView labReserva,
      @NonNull TextView labScanner, @NonNull TextView labTagFiltro,
      @NonNull TextView labTagOrdenar, @NonNull TextView labTitulo, @NonNull TextView labTodos,
      @NonNull TextView labUnidad, @NonNull RadioButton radCantidadMayor,
      @NonNull RadioButton radCantidadMenor, @NonNull RadioButton radClave,
      @NonNull RadioButton radNombre, @NonNull RadioButton radPrecio, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnExportar = btnExportar;
    this.btnImportar = btnImportar;
    this.btnMasivo = btnMasivo;
    this.contentRadio = contentRadio;
    this.contentUno = contentUno;
    this.labCategoria = labCategoria;
    this.labInfo = labInfo;
    this.labProductosDesactivados = labProductosDesactivados;
    this.labReserva = labReserva;
    this.labScanner = labScanner;
    this.labTagFiltro = labTagFiltro;
    this.labTagOrdenar = labTagOrdenar;
    this.labTitulo = labTitulo;
    this.labTodos = labTodos;
    this.labUnidad = labUnidad;
    this.radCantidadMayor = radCantidadMayor;
    this.radCantidadMenor = radCantidadMenor;
    this.radClave = radClave;
    this.radNombre = radNombre;
    this.radPrecio = radPrecio;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInventarioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInventarioConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent, which is what
    // bind must receive; parent, if any, still provides layout params.
    View root = inflater.inflate(R.layout.view_inventario_config, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInventarioConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example of the early exit: if radClave were missing, the seventeen lookups before it
      // succeed and the eighteenth fails. id then holds radClave's id, and radNombre, radPrecio,
      // view1 and view2 are never searched.
      id = R.id.btnExportar;
      TextView btnExportar = ViewBindings.findChildViewById(rootView, id);
      if (btnExportar == null) {
        break missingId;
      }

      id = R.id.btnImportar;
      TextView btnImportar = ViewBindings.findChildViewById(rootView, id);
      if (btnImportar == null) {
        break missingId;
      }

      id = R.id.btnMasivo;
      TextView btnMasivo = ViewBindings.findChildViewById(rootView, id);
      if (btnMasivo == null) {
        break missingId;
      }

      id = R.id.contentRadio;
      RadioGroup contentRadio = ViewBindings.findChildViewById(rootView, id);
      if (contentRadio == null) {
        break missingId;
      }

      id = R.id.contentUno;
      LinearLayout contentUno = ViewBindings.findChildViewById(rootView, id);
      if (contentUno == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      TextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labProductosDesactivados;
      TextView labProductosDesactivados = ViewBindings.findChildViewById(rootView, id);
      if (labProductosDesactivados == null) {
        break missingId;
      }

      id = R.id.labReserva;
      TextView labReserva = ViewBindings.findChildViewById(rootView, id);
      if (labReserva == null) {
        break missingId;
      }

      id = R.id.labScanner;
      TextView labScanner = ViewBindings.findChildViewById(rootView, id);
      if (labScanner == null) {
        break missingId;
      }

      id = R.id.labTagFiltro;
      TextView labTagFiltro = ViewBindings.findChildViewById(rootView, id);
      if (labTagFiltro == null) {
        break missingId;
      }

      id = R.id.labTagOrdenar;
      TextView labTagOrdenar = ViewBindings.findChildViewById(rootView, id);
      if (labTagOrdenar == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.labTodos;
      TextView labTodos = ViewBindings.findChildViewById(rootView, id);
      if (labTodos == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // Each lookup's target type comes from the local variable, so a view of an unrelated class
      // under radCantidadMayor throws ClassCastException here rather than yielding null.
      id = R.id.radCantidadMayor;
      RadioButton radCantidadMayor = ViewBindings.findChildViewById(rootView, id);
      if (radCantidadMayor == null) {
        break missingId;
      }

      id = R.id.radCantidadMenor;
      RadioButton radCantidadMenor = ViewBindings.findChildViewById(rootView, id);
      if (radCantidadMenor == null) {
        break missingId;
      }

      id = R.id.radClave;
      RadioButton radClave = ViewBindings.findChildViewById(rootView, id);
      if (radClave == null) {
        break missingId;
      }

      id = R.id.radNombre;
      RadioButton radNombre = ViewBindings.findChildViewById(rootView, id);
      if (radNombre == null) {
        break missingId;
      }

      id = R.id.radPrecio;
      RadioButton radPrecio = ViewBindings.findChildViewById(rootView, id);
      if (radPrecio == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Final lookup; reaching the constructor call below means all twenty-two ids resolved.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast checks the root class last, so a wrong root surfaces only after every child was
      // found.
      return new ViewInventarioConfigBinding((NestedScrollView) rootView, btnExportar, btnImportar,
          btnMasivo, contentRadio, contentUno, labCategoria, labInfo, labProductosDesactivados,
          labReserva, labScanner, labTagFiltro, labTagOrdenar, labTitulo, labTodos, labUnidad,
          radCantidadMayor, radCantidadMenor, radClave, radNombre, radPrecio, view1, view2);
    }
    // Turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
