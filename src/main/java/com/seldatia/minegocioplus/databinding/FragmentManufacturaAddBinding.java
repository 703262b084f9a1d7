/*
 * Binds the views of R.layout.fragment_manufactura_add to typed, final fields so callers reach
 * each widget without calling findViewById themselves. Control enters through an inflate method,
 * which inflates the layout and hands its root to bind, or goes straight to bind when the view
 * tree already exists. bind looks up every required id under the root, in alphabetical order of id
 * name, and either builds the object through the private constructor or throws a
 * NullPointerException naming the first id not found. After that the binding only holds fixed
 * references, and getRoot returns the NestedScrollView root for the caller to show.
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
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind; every field is assigned once there
 * and never changes, which keeps a binding tied to the one view tree it was built from.
 */
public final class FragmentManufacturaAddBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its static type is NestedScrollView because bind casts the root
   * to that class before construction.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCamara;

  @NonNull
  public final ImageButton btnGaleria;

  @NonNull
  public final FloatingActionButton btnItemAdd;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final RelativeLayout contentPrecio;

  @NonNull
  public final CardView contentPreciosAdicionales;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextInputLayout inputClave;

  @NonNull
  public final TextInputLayout inputNombre;

  @NonNull
  public final SelectTextView labCategoria;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labHintAddItem;

  @NonNull
  public final TextView labPorcentaje;

  @NonNull
  public final TextView labTag;

  @NonNull
  public final TextView labTagCosto;

  @NonNull
  public final TextView labTagPorcentaje;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final SelectTextView labUnidad;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextInputEditText txtClave;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewRef;

  /**
   * Receives views that bind has already checked for null. The argument order must match the call
   * in bind exactly: many neighbours share a type, such as the TextView labels, so a swap would
   * still compile but wire the wrong widget to a field.
   */
  private FragmentManufacturaAddBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCamara, @NonNull ImageButton btnGaleria,
      @NonNull FloatingActionButton btnItemAdd, @NonNull ImageButton btnRemove,
      @NonNull FloatingActionButton btnScan, @NonNull RelativeLayout contentPrecio,
      @NonNull CardView contentPreciosAdicionales, @NonNull ImageView img,
      @NonNull TextInputLayout inputClave, @NonNull TextInputLayout inputNombre,
      @NonNull SelectTextView labCategoria, @NonNull TextView labCosto,
      @NonNull TextView labHintAddItem, @NonNull TextView labPorcentaje, @NonNull TextView labTag,
      @NonNull TextView labTagCosto, @NonNull TextView labTagPorcentaje,
      @NonNull TextView labTagTotal, @NonNull TextView labTotal, @NonNull SelectTextView labUnidad,
      @NonNull RecyclerView listItems, @NonNull TextInputEditText txtClave,
      @NonNull TextInputEditText txtInfo, @NonNull TextInputEditText txtNombre,
      @NonNull View viewLine, @NonNull LinearLayout viewRef) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnGaleria = btnGaleria;
    this.btnItemAdd = btnItemAdd;
    this.btnRemove = btnRemove;
    this.btnScan = btnScan;
    this.contentPrecio = contentPrecio;
    this.contentPreciosAdicionales = contentPreciosAdicionales;
    this.img = img;
    this.inputClave = inputClave;
    this.inputNombre = inputNombre;
    this.labCategoria = labCategoria;
    this.labCosto = labCosto;
    this.labHintAddItem = labHintAddItem;
    this.labPorcentaje = labPorcentaje;
    this.labTag = labTag;
    this.labTagCosto = labTagCosto;
    this.labTagPorcentaje = labTagPorcentaje;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.labUnidad = labUnidad;
    this.listItems = listItems;
    this.txtClave = txtClave;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.viewLine = viewLine;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance bind received, and every other field holds a view found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static FragmentManufacturaAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentManufacturaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater.inflate returns the parent instead
    // of the layout's own root, and bind would then search and cast the wrong view. The parent is
    // still passed so it can supply layout params, and attaching by hand below gives the same
    // tree.
    View root = inflater.inflate(R.layout.fragment_manufactura_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when the layout lacks any required id, so a missing view fails here at inflation
    // instead of later at first use.
    return bind(root);
  }

  /**
   * rootView must be the layout's top view. The cast to NestedScrollView happens only after all
   * lookups succeed, so a root with every id but the wrong class fails with ClassCastException,
   * while a root missing an id fails with the NullPointerException at the end.
   */
  @NonNull
  public static FragmentManufacturaAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw, with id left at the failing value; the block ends in a return, so the throw is
    // reached only by a break.
    missingId: {
      id = R.id.btnCamara;
      // findChildViewById searches the children of rootView and their descendants. Its generic
      // result is cast to ImageButton at this assignment, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      ImageButton btnCamara = ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      // Trace: if btnCamara is found but btnGaleria is not, id holds R.id.btnGaleria when the
      // break runs, the message names btnGaleria, and no later id is looked up.
      id = R.id.btnGaleria;
      ImageButton btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.btnItemAdd;
      FloatingActionButton btnItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAdd == null) {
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

      id = R.id.contentPrecio;
      RelativeLayout contentPrecio = ViewBindings.findChildViewById(rootView, id);
      if (contentPrecio == null) {
        break missingId;
      }

      id = R.id.contentPreciosAdicionales;
      CardView contentPreciosAdicionales = ViewBindings.findChildViewById(rootView, id);
      if (contentPreciosAdicionales == null) {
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

      id = R.id.inputNombre;
      TextInputLayout inputNombre = ViewBindings.findChildViewById(rootView, id);
      if (inputNombre == null) {
        break missingId;
      }

      id = R.id.labCategoria;
      // The field's type is SelectTextView, so the view under this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      SelectTextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labHintAddItem;
      TextView labHintAddItem = ViewBindings.findChildViewById(rootView, id);
      if (labHintAddItem == null) {
        break missingId;
      }

      id = R.id.labPorcentaje;
      TextView labPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (labPorcentaje == null) {
        break missingId;
      }

      id = R.id.labTag;
      TextView labTag = ViewBindings.findChildViewById(rootView, id);
      if (labTag == null) {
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
      SelectTextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextInputEditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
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

      // Every local is non-null at this point, which is what keeps the constructor's @NonNull
      // parameters true.
      return new FragmentManufacturaAddBinding((NestedScrollView) rootView, btnCamara, btnGaleria,
          btnItemAdd, btnRemove, btnScan, contentPrecio, contentPreciosAdicionales, img, inputClave,
          inputNombre, labCategoria, labCosto, labHintAddItem, labPorcentaje, labTag, labTagCosto,
          labTagPorcentaje, labTagTotal, labTotal, labUnidad, listItems, txtClave, txtInfo, txtNombre,
          viewLine, viewRef);
    }
    // id still holds the id whose lookup failed. getResourceName gives the full name, e.g.
    // "com.seldatia.minegocioplus:id/btnScan".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate methods never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
