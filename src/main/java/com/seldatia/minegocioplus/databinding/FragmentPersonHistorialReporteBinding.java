/*
 * Wraps an inflated layout whose root is a FrameLayout in a typed object with one final reference
 * per required child view: two line charts, one bar chart, a card, two horizontal scroll views, a
 * loading indicator, many text views, five recycler views and one plain view. Both inflate methods
 * build the hierarchy and pass it to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind resolves every child before the private constructor runs. A binding therefore
 * either holds every child reference or is not created at all, because a missing child makes bind
 * throw.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout. The class is final and its constructor private, so bind is the only way to get an
 * instance.
 */
public final class FragmentPersonHistorialReporteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout rather than as
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart chartPrestamo;

  @NonNull
  public final BarChart chartProductos;

  @NonNull
  public final LineChart chartVentas;

  @NonNull
  public final CardView contentPrestamo;

  @NonNull
  public final HorizontalScrollView headerPrestamo;

  @NonNull
  public final HorizontalScrollView headerVentas;

  /**
   * Typed as the app's own view class, so bind accepts only a view of that class or a subclass
   * under the indicadorLoad ID.
   */
  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labCantidadCredito;

  @NonNull
  public final TextView labCantidadPagados;

  @NonNull
  public final TextView labCantidadPrestamo;

  @NonNull
  public final TextView labCredito;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labGananciaCredito;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPagadas;

  @NonNull
  public final TextView labPrestamo;

  @NonNull
  public final TextView labPrestamoGanancia;

  @NonNull
  public final TextView labTagCantidadCredito;

  @NonNull
  public final TextView labTagCantidadPagados;

  @NonNull
  public final TextView labTagCantidadPrestamo;

  @NonNull
  public final TextView labTagCredito;

  @NonNull
  public final TextView labTagDeuda;

  @NonNull
  public final TextView labTagGanancia;

  @NonNull
  public final TextView labTagGananciaCredito;

  @NonNull
  public final TextView labTagPagados;

  @NonNull
  public final TextView labTagPrestamo;

  @NonNull
  public final TextView labTagPrestamoGanancia;

  @NonNull
  public final TextView labTagTitulo1;

  @NonNull
  public final TextView labTituloPagos;

  @NonNull
  public final TextView labTituloProducto;

  @NonNull
  public final RecyclerView listDeuda;

  @NonNull
  public final RecyclerView listPagos;

  @NonNull
  public final RecyclerView listPrestamo;

  @NonNull
  public final RecyclerView listProductos;

  @NonNull
  public final RecyclerView listVentas;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewRef;

  /**
   * Private, so every instance has passed bind's null checks first. The constructor copies the
   * references with no checks of its own.
   */
  private FragmentPersonHistorialReporteBinding(@NonNull FrameLayout rootView,
      @NonNull LineChart chartPrestamo, @NonNull BarChart chartProductos,
      @NonNull LineChart chartVentas, @NonNull CardView contentPrestamo,
      @NonNull HorizontalScrollView headerPrestamo, @NonNull HorizontalScrollView headerVentas,
      @NonNull IndicadorLoadView indicadorLoad, @NonNull TextView labAlias,
      @NonNull TextView labCantidadCredito, @NonNull TextView labCantidadPagados,
      @NonNull TextView labCantidadPrestamo, @NonNull TextView labCredito, @NonNull TextView labDeuda,
      @NonNull TextView labFecha, @NonNull TextView labGanancia, @NonNull TextView labGananciaCredito,
      @NonNull TextView labNombre, @NonNull TextView labPagadas, @NonNull TextView labPrestamo,
      @NonNull TextView labPrestamoGanancia, @NonNull TextView labTagCantidadCredito,
      @NonNull TextView labTagCantidadPagados, @NonNull TextView labTagCantidadPrestamo,
      @NonNull TextView labTagCredito, @NonNull TextView labTagDeuda, @NonNull TextView labTagGanancia,
      @NonNull TextView labTagGananciaCredito, @NonNull TextView labTagPagados,
      @NonNull TextView labTagPrestamo, @NonNull TextView labTagPrestamoGanancia,
      @NonNull TextView labTagTitulo1, @NonNull TextView labTituloPagos,
      @NonNull TextView labTituloProducto, @NonNull RecyclerView listDeuda,
      @NonNull RecyclerView listPagos, @NonNull RecyclerView listPrestamo,
      @NonNull RecyclerView listProductos, @NonNull RecyclerView listVentas,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.chartPrestamo = chartPrestamo;
    this.chartProductos = chartProductos;
    this.chartVentas = chartVentas;
    this.contentPrestamo = contentPrestamo;
    this.headerPrestamo = headerPrestamo;
    this.headerVentas = headerVentas;
    this.indicadorLoad = indicadorLoad;
    this.labAlias = labAlias;
    this.labCantidadCredito = labCantidadCredito;
    this.labCantidadPagados = labCantidadPagados;
    this.labCantidadPrestamo = labCantidadPrestamo;
    this.labCredito = labCredito;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labGanancia = labGanancia;
    this.labGananciaCredito = labGananciaCredito;
    this.labNombre = labNombre;
    this.labPagadas = labPagadas;
    this.labPrestamo = labPrestamo;
    this.labPrestamoGanancia = labPrestamoGanancia;
    this.labTagCantidadCredito = labTagCantidadCredito;
    this.labTagCantidadPagados = labTagCantidadPagados;
    this.labTagCantidadPrestamo = labTagCantidadPrestamo;
    this.labTagCredito = labTagCredito;
    this.labTagDeuda = labTagDeuda;
    this.labTagGanancia = labTagGanancia;
    this.labTagGananciaCredito = labTagGananciaCredito;
    this.labTagPagados = labTagPagados;
    this.labTagPrestamo = labTagPrestamo;
    this.labTagPrestamoGanancia = labTagPrestamoGanancia;
    this.labTagTitulo1 = labTagTitulo1;
    this.labTituloPagos = labTituloPagos;
    this.labTituloProducto = labTituloProducto;
    this.listDeuda = listDeuda;
    this.listPagos = listPagos;
    this.listPrestamo = listPrestamo;
    this.listProductos = listProductos;
    this.listVentas = listVentas;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonHistorialReporteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to resolve the root's layout attributes
    // against. Use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonHistorialReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for the root from
    // that parent without attaching it. The call then returns the inflated root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_person_historial_reporte, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // The view is added before bind runs, so if a child is missing the exception comes after the
    // view is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonHistorialReporteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below, with id
    // still holding the ID that failed. The label and the later String variable share a name
    // without clashing, because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.chartPrestamo;
      // findChildViewById searches the children of rootView, so the root itself is never matched.
      // Its generic result is cast to the declared type at assignment, so a child with this ID but
      // another class throws ClassCastException before the null check is reached.
      LineChart chartPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (chartPrestamo == null) {
        break missingId;
      }

      id = R.id.chartProductos;
      BarChart chartProductos = ViewBindings.findChildViewById(rootView, id);
      if (chartProductos == null) {
        break missingId;
      }

      id = R.id.chartVentas;
      LineChart chartVentas = ViewBindings.findChildViewById(rootView, id);
      if (chartVentas == null) {
        break missingId;
      }

      id = R.id.contentPrestamo;
      CardView contentPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (contentPrestamo == null) {
        break missingId;
      }

      id = R.id.headerPrestamo;
      HorizontalScrollView headerPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (headerPrestamo == null) {
        break missingId;
      }

      id = R.id.headerVentas;
      HorizontalScrollView headerVentas = ViewBindings.findChildViewById(rootView, id);
      if (headerVentas == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labCantidadCredito;
      TextView labCantidadCredito = ViewBindings.findChildViewById(rootView, id);
      if (labCantidadCredito == null) {
        break missingId;
      }

      id = R.id.labCantidadPagados;
      TextView labCantidadPagados = ViewBindings.findChildViewById(rootView, id);
      if (labCantidadPagados == null) {
        break missingId;
      }

      id = R.id.labCantidadPrestamo;
      TextView labCantidadPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labCantidadPrestamo == null) {
        break missingId;
      }

      id = R.id.labCredito;
      TextView labCredito = ViewBindings.findChildViewById(rootView, id);
      if (labCredito == null) {
        break missingId;
      }

      id = R.id.labDeuda;
      TextView labDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labDeuda == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labGananciaCredito;
      TextView labGananciaCredito = ViewBindings.findChildViewById(rootView, id);
      if (labGananciaCredito == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPagadas;
      TextView labPagadas = ViewBindings.findChildViewById(rootView, id);
      if (labPagadas == null) {
        break missingId;
      }

      id = R.id.labPrestamo;
      TextView labPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labPrestamo == null) {
        break missingId;
      }

      id = R.id.labPrestamoGanancia;
      TextView labPrestamoGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labPrestamoGanancia == null) {
        break missingId;
      }

      id = R.id.labTagCantidadCredito;
      TextView labTagCantidadCredito = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidadCredito == null) {
        break missingId;
      }

      id = R.id.labTagCantidadPagados;
      TextView labTagCantidadPagados = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidadPagados == null) {
        break missingId;
      }

      id = R.id.labTagCantidadPrestamo;
      TextView labTagCantidadPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidadPrestamo == null) {
        break missingId;
      }

      id = R.id.labTagCredito;
      TextView labTagCredito = ViewBindings.findChildViewById(rootView, id);
      if (labTagCredito == null) {
        break missingId;
      }

      id = R.id.labTagDeuda;
      TextView labTagDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labTagDeuda == null) {
        break missingId;
      }

      id = R.id.labTagGanancia;
      TextView labTagGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labTagGanancia == null) {
        break missingId;
      }

      id = R.id.labTagGananciaCredito;
      TextView labTagGananciaCredito = ViewBindings.findChildViewById(rootView, id);
      if (labTagGananciaCredito == null) {
        break missingId;
      }

      id = R.id.labTagPagados;
      TextView labTagPagados = ViewBindings.findChildViewById(rootView, id);
      if (labTagPagados == null) {
        break missingId;
      }

      id = R.id.labTagPrestamo;
      TextView labTagPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (labTagPrestamo == null) {
        break missingId;
      }

      id = R.id.labTagPrestamoGanancia;
      TextView labTagPrestamoGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labTagPrestamoGanancia == null) {
        break missingId;
      }

      id = R.id.labTagTitulo1;
      TextView labTagTitulo1 = ViewBindings.findChildViewById(rootView, id);
      if (labTagTitulo1 == null) {
        break missingId;
      }

      id = R.id.labTituloPagos;
      TextView labTituloPagos = ViewBindings.findChildViewById(rootView, id);
      if (labTituloPagos == null) {
        break missingId;
      }

      id = R.id.labTituloProducto;
      TextView labTituloProducto = ViewBindings.findChildViewById(rootView, id);
      if (labTituloProducto == null) {
        break missingId;
      }

      // Lookups run in declaration order. When several views are missing, only the one earliest in
      // this sequence is reported, for example listDeuda rather than listVentas if both are
      // absent.
      id = R.id.listDeuda;
      RecyclerView listDeuda = ViewBindings.findChildViewById(rootView, id);
      if (listDeuda == null) {
        break missingId;
      }

      id = R.id.listPagos;
      RecyclerView listPagos = ViewBindings.findChildViewById(rootView, id);
      if (listPagos == null) {
        break missingId;
      }

      id = R.id.listPrestamo;
      RecyclerView listPrestamo = ViewBindings.findChildViewById(rootView, id);
      if (listPrestamo == null) {
        break missingId;
      }

      id = R.id.listProductos;
      RecyclerView listProductos = ViewBindings.findChildViewById(rootView, id);
      if (listProductos == null) {
        break missingId;
      }

      id = R.id.listVentas;
      RecyclerView listVentas = ViewBindings.findChildViewById(rootView, id);
      if (listVentas == null) {
        break missingId;
      }

      id = R.id.viewRef;
      // Because the type is View, this lookup fails only when the ID is absent, never on a class
      // mismatch.
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // Reaching this return means all the lookups succeeded. The cast still requires a
      // FrameLayout root: any other root passes every lookup and then throws ClassCastException
      // here. Arguments must follow the constructor's parameter order. Swapping two arguments of
      // the same type, such as two TextViews, still compiles but binds the fields to the wrong
      // views.
      return new FragmentPersonHistorialReporteBinding((FrameLayout) rootView, chartPrestamo,
          chartProductos, chartVentas, contentPrestamo, headerPrestamo, headerVentas, indicadorLoad,
          labAlias, labCantidadCredito, labCantidadPagados, labCantidadPrestamo, labCredito,
          labDeuda, labFecha, labGanancia, labGananciaCredito, labNombre, labPagadas, labPrestamo,
          labPrestamoGanancia, labTagCantidadCredito, labTagCantidadPagados, labTagCantidadPrestamo,
          labTagCredito, labTagDeuda, labTagGanancia, labTagGananciaCredito, labTagPagados,
          labTagPrestamo, labTagPrestamoGanancia, labTagTitulo1, labTituloPagos, labTituloProducto,
          listDeuda, listPagos, listPrestamo, listProductos, listVentas, viewRef);
    }
    // This line is only reached through a break. getResourceName yields the full
    // "package:type/entry" form, for example "com.seldatia.minegocioplus:id/chartPrestamo" when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view. The message names only the first
    // failure, so fixing the layout and binding again may expose the next missing ID in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
