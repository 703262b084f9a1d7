/*
 * Binds the views of R.layout.fragment_manufactura_detail to typed, final fields, using the same
 * scheme as FragmentManufacturaAddBinding but over a larger set of widgets, among them Chip,
 * SwitchMaterial, two RecyclerViews and several of the app's TextEditView views. A caller either
 * inflates the layout through an inflate method, which passes the new root to bind, or calls bind
 * on a tree it already has. bind checks every required id under the root in alphabetical order of
 * id name. It builds the binding only when all of them are found, and otherwise throws a
 * NullPointerException that names the first missing id. getRoot then gives back the
 * NestedScrollView root that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Built only by bind through the private constructor; all fields are final and set once, so a
 * binding never points at views from another inflation.
 */
public final class FragmentManufacturaDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; declared as NestedScrollView because bind casts the root to
   * that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCamara;

  @NonNull
  public final ImageButton btnCantidadHelp;

  @NonNull
  public final ImageButton btnGaleria;

  @NonNull
  public final ImageButton btnHelpProduccion;

  @NonNull
  public final FloatingActionButton btnItemAdd;

  @NonNull
  public final FloatingActionButton btnQR;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageButton btnView;

  @NonNull
  public final Chip chipAgregar;

  @NonNull
  public final Chip chipMerma;

  @NonNull
  public final CardView contentPreciosAdicionales;

  @NonNull
  public final RelativeLayout contentProduccion;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labCantidadProduccion;

  /**
   * Typed as the app's TextEditView; the view under this id in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextEditView labCategoria;

  @NonNull
  public final TextEditView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextView labPorcentaje;

  @NonNull
  public final TextView labTagCantidadProduccion;

  @NonNull
  public final TextView labTagCosto;

  @NonNull
  public final TextView labTagPorcentaje;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final TextEditView labUnidad;

  /**
   * listItems and listProduccion share the RecyclerView type but come from separate ids, so each
   * refers to its own list widget.
   */
  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final RecyclerView listProduccion;

  @NonNull
  public final SwitchMaterial switchProduccion;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewRef;

  /**
   * Takes the root plus one view per required id, each already checked non-null by bind. Adjacent
   * parameters often share a type, such as the five TextEditView and two RecyclerView arguments,
   * so the call in bind must keep this exact order or fields would silently hold the wrong views.
   */
  private FragmentManufacturaDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCamara, @NonNull ImageButton btnCantidadHelp,
      @NonNull ImageButton btnGaleria, @NonNull ImageButton btnHelpProduccion,
      @NonNull FloatingActionButton btnItemAdd, @NonNull FloatingActionButton btnQR,
      @NonNull ImageButton btnRemove, @NonNull ImageButton btnView, @NonNull Chip chipAgregar,
      @NonNull Chip chipMerma, @NonNull CardView contentPreciosAdicionales,
      @NonNull RelativeLayout contentProduccion, @NonNull ImageView img,
      @NonNull TextView labCantidad, @NonNull TextView labCantidadProduccion,
      @NonNull TextEditView labCategoria, @NonNull TextEditView labClave,
      @NonNull TextView labCosto, @NonNull TextEditView labInfo, @NonNull TextEditView labNombre,
      @NonNull TextView labPorcentaje, @NonNull TextView labTagCantidadProduccion,
      @NonNull TextView labTagCosto, @NonNull TextView labTagPorcentaje,
      @NonNull TextView labTagTotal, @NonNull TextView labTotal, @NonNull TextEditView labUnidad,
      @NonNull RecyclerView listItems, @NonNull RecyclerView listProduccion,
      @NonNull SwitchMaterial switchProduccion, @NonNull View viewLine,
      @NonNull LinearLayout viewRef) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnCantidadHelp = btnCantidadHelp;
    this.btnGaleria = btnGaleria;
    this.btnHelpProduccion = btnHelpProduccion;
    this.btnItemAdd = btnItemAdd;
    this.btnQR = btnQR;
    this.btnRemove = btnRemove;
    this.btnView = btnView;
    this.chipAgregar = chipAgregar;
    this.chipMerma = chipMerma;
    this.contentPreciosAdicionales = contentPreciosAdicionales;
    this.contentProduccion = contentProduccion;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labCantidadProduccion = labCantidadProduccion;
    this.labCategoria = labCategoria;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labPorcentaje = labPorcentaje;
    this.labTagCantidadProduccion = labTagCantidadProduccion;
    this.labTagCosto = labTagCosto;
    this.labTagPorcentaje = labTagPorcentaje;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.labUnidad = labUnidad;
    this.listItems = listItems;
    this.listProduccion = listProduccion;
    this.switchProduccion = switchProduccion;
    this.viewLine = viewLine;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the instance bind received; every other field holds a view found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentManufacturaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not created from any container; the
    // three-argument form should be used when the parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since parent.addView runs on it
   * and would throw a NullPointerException.
   */
  @NonNull
  public static FragmentManufacturaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater.inflate returns the
    // parent, and bind would search and cast that instead of the layout root. The parent argument
    // still lets the root's layout params be created from it.
    View root = inflater.inflate(R.layout.fragment_manufactura_detail, parent, false);
    // Adding the view by hand afterwards gives the same tree attachToRoot true would, while root
    // keeps pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the layout makes bind throw here, so the failure shows at
    // inflation, not at the first use of a field.
    return bind(root);
  }

  /**
   * rootView must be the layout's top view and a NestedScrollView. The cast runs only after all
   * lookups succeed: a root with every id but another class throws ClassCastException, and a root
   * missing any id throws the NullPointerException at the end.
   */
  @NonNull
  public static FragmentManufacturaDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of the labeled block skips the constructor call and lands on the throw with id
    // still set to the failed lookup; since the block ends in a return, the throw is reached only
    // through a break.
    missingId: {
      id = R.id.btnCamara;
      // findChildViewById searches the children of rootView and their descendants. The generic
      // result is cast at this assignment, so a view of the wrong class under this id throws
      // ClassCastException rather than being treated as missing.
      ImageButton btnCamara = ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      // Trace: with btnCamara present and btnCantidadHelp absent, id is R.id.btnCantidadHelp at
      // the break, the message names btnCantidadHelp, and btnGaleria and every later id are never
      // looked up.
      id = R.id.btnCantidadHelp;
      ImageButton btnCantidadHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnCantidadHelp == null) {
        break missingId;
      }

      id = R.id.btnGaleria;
      ImageButton btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.btnHelpProduccion;
      ImageButton btnHelpProduccion = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpProduccion == null) {
        break missingId;
      }

      id = R.id.btnItemAdd;
      FloatingActionButton btnItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAdd == null) {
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

      id = R.id.chipAgregar;
      // The Chip fields need views of the Material Chip class; another class under this id fails
      // the cast at this assignment.
      Chip chipAgregar = ViewBindings.findChildViewById(rootView, id);
      if (chipAgregar == null) {
        break missingId;
      }

      id = R.id.chipMerma;
      Chip chipMerma = ViewBindings.findChildViewById(rootView, id);
      if (chipMerma == null) {
        break missingId;
      }

      id = R.id.contentPreciosAdicionales;
      CardView contentPreciosAdicionales = ViewBindings.findChildViewById(rootView, id);
      if (contentPreciosAdicionales == null) {
        break missingId;
      }

      id = R.id.contentProduccion;
      RelativeLayout contentProduccion = ViewBindings.findChildViewById(rootView, id);
      if (contentProduccion == null) {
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

      id = R.id.labCantidadProduccion;
      TextView labCantidadProduccion = ViewBindings.findChildViewById(rootView, id);
      if (labCantidadProduccion == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      // This and the labClave, labInfo, labNombre and labUnidad lookups require the app's
      // TextEditView class, so a layout change to a plain TextView would fail at these
      // assignments.
      TextEditView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextEditView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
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

      id = R.id.labPorcentaje;
      TextView labPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (labPorcentaje == null) {
        break missingId;
      }

      id = R.id.labTagCantidadProduccion;
      TextView labTagCantidadProduccion = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidadProduccion == null) {
        break missingId;
      }

      id = R.id.labTagCosto;
      TextView labTagCosto = ViewBindings.findChildViewById(rootView, id);
      if (labTagCosto == null) {
        break missingId;
      }

      id = R.id.labTagPorcentaje;
      TextView labTagPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (labTagPorcentaje == null) {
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
      TextEditView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.listProduccion;
      RecyclerView listProduccion = ViewBindings.findChildViewById(rootView, id);
      if (listProduccion == null) {
        break missingId;
      }

      id = R.id.switchProduccion;
      // The view under this id must be a SwitchMaterial or a subclass, for the same casting reason
      // as the other typed lookups.
      SwitchMaterial switchProduccion = ViewBindings.findChildViewById(rootView, id);
      if (switchProduccion == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewRef;
      LinearLayout viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // All locals are non-null here, which keeps the constructor's @NonNull parameters true.
      return new FragmentManufacturaDetailBinding((NestedScrollView) rootView, btnCamara,
          btnCantidadHelp, btnGaleria, btnHelpProduccion, btnItemAdd, btnQR, btnRemove, btnView,
          chipAgregar, chipMerma, contentPreciosAdicionales, contentProduccion, img, labCantidad,
          labCantidadProduccion, labCategoria, labClave, labCosto, labInfo, labNombre, labPorcentaje,
          labTagCantidadProduccion, labTagCosto, labTagPorcentaje, labTagTotal, labTotal, labUnidad,
          listItems, listProduccion, switchProduccion, viewLine, viewRef);
    }
    // id is left at the failed lookup. getResourceName turns it into a readable name, e.g.
    // "com.seldatia.minegocioplus:id/btnQR", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither bind nor either inflate method ever hands
    // back a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
