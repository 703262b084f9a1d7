/*
 * Wraps the fragment_merma_add layout so callers reach its fifteen named child views through typed
 * final fields. Control runs from inflate to bind to the private constructor. inflate builds the
 * view tree. bind finds each required child under the root, then either passes them all to the
 * constructor or throws an exception naming the first one that is absent. The instance holds only
 * references set once, and getRoot returns the NestedScrollView that the caller installs as its
 * content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMermaAddBinding implements ViewBinding {
  /**
   * This field is private and typed as NestedScrollView. bind casts whatever root it receives, so
   * a root of another type fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final LinearLayout contentProducto;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labHora;

  /**
   * labProducto is declared as the custom SelectTextView, so the view with this ID in the layout
   * must be that class for the assignment in bind to hold.
   */
  @NonNull
  public final SelectTextView labProducto;

  @NonNull
  public final TextView labTagCantidad;

  @NonNull
  public final TextView labTagCosto;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final TextView labTotalTag;

  /**
   * ref and viewLinea are typed only as View, so callers need a cast to use any widget-specific
   * method on them.
   */
  @NonNull
  public final View ref;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final View viewLinea;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentMermaAddBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnScan, @NonNull LinearLayout contentProducto,
      @NonNull TextInputLayout inputInfo, @NonNull TextView labCantidad,
      @NonNull TextView labCosto, @NonNull TextView labFecha, @NonNull TextView labHora,
      @NonNull SelectTextView labProducto, @NonNull TextView labTagCantidad,
      @NonNull TextView labTagCosto, @NonNull TextView labTotal, @NonNull TextView labTotalTag,
      @NonNull View ref, @NonNull TextInputEditText txtInfo, @NonNull View viewLinea) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.contentProducto = contentProducto;
    this.inputInfo = inputInfo;
    this.labCantidad = labCantidad;
    this.labCosto = labCosto;
    this.labFecha = labFecha;
    this.labHora = labHora;
    this.labProducto = labProducto;
    this.labTagCantidad = labTagCantidad;
    this.labTagCosto = labTagCosto;
    this.labTotal = labTotal;
    this.labTotalTag = labTotalTag;
    this.ref = ref;
    this.txtInfo = txtInfo;
    this.viewLinea = viewLinea;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMermaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentMermaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, because LayoutInflater.inflate
    // returns the parent instead of the layout root when it attaches. Passing parent still lets
    // the root's layout params be built from it. Adding the root by hand afterwards keeps root
    // pointing at the view that bind expects.
    View root = inflater.inflate(R.layout.fragment_merma_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also serves trees inflated elsewhere, such as a fragment's existing view. rootView must
   * be this layout's NestedScrollView.
   */
  @NonNull
  public static FragmentMermaAddBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id holding the missing view's ID. Lookups run in field order, so if btnScan and txtInfo were
    // both absent, only btnScan would be reported.
    missingId: {
      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.contentProducto;
      LinearLayout contentProducto = ViewBindings.findChildViewById(rootView, id);
      if (contentProducto == null) {
        break missingId;
      }

      id = R.id.inputInfo;
      TextInputLayout inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labHora;
      TextView labHora = ViewBindings.findChildViewById(rootView, id);
      if (labHora == null) {
        break missingId;
      }

      id = R.id.labProducto;
      SelectTextView labProducto = ViewBindings.findChildViewById(rootView, id);
      if (labProducto == null) {
        break missingId;
      }

      id = R.id.labTagCantidad;
      TextView labTagCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidad == null) {
        break missingId;
      }

      id = R.id.labTagCosto;
      TextView labTagCosto = ViewBindings.findChildViewById(rootView, id);
      if (labTagCosto == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.labTotalTag;
      TextView labTotalTag = ViewBindings.findChildViewById(rootView, id);
      if (labTotalTag == null) {
        break missingId;
      }

      id = R.id.ref;
      View ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextInputEditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.viewLinea;
      View viewLinea = ViewBindings.findChildViewById(rootView, id);
      if (viewLinea == null) {
        break missingId;
      }

      return new FragmentMermaAddBinding((NestedScrollView) rootView, btnScan, contentProducto,
          inputInfo, labCantidad, labCosto, labFecha, labHora, labProducto, labTagCantidad,
          labTagCosto, labTotal, labTotalTag, ref, txtInfo, viewLinea);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
