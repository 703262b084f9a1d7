/*
 * Binds the view_cliente_list layout to typed fields. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up thirteen child
 * views by id and stores each in a public final field. It throws a NullPointerException naming the
 * first id it cannot find, so a binding object exists only when every view was found. Callers take
 * the top view from getRoot and reach the children through the fields instead of searching by id
 * themselves.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewClienteListBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot. bind casts the incoming view to
   * LinearLayout, so a root of any other class fails with ClassCastException before an instance is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final FloatingActionButton btnImportContact;

  @NonNull
  public final RadioGroup contentRadTipo;

  @NonNull
  public final LinearLayout contentRegistrado;

  @NonNull
  public final LinearLayout contentTemporal;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final GridView list;

  @NonNull
  public final RadioButton radRegistro;

  @NonNull
  public final RadioButton radTemporal;

  @NonNull
  public final EditText txt;

  @NonNull
  public final EditText txtSearch;

  /**
   * Private so that instances come only from bind, after all thirteen lookups have returned
   * non-null views.
   */
  private ViewClienteListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull FloatingActionButton btnDone,
      @NonNull ImageButton btnHelp, @NonNull FloatingActionButton btnImportContact,
      @NonNull RadioGroup contentRadTipo, @NonNull LinearLayout contentRegistrado,
      @NonNull LinearLayout contentTemporal, @NonNull TextView labHint, @NonNull GridView list,
      @NonNull RadioButton radRegistro, @NonNull RadioButton radTemporal, @NonNull EditText txt,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDone = btnDone;
    this.btnHelp = btnHelp;
    this.btnImportContact = btnImportContact;
    this.contentRadTipo = contentRadTipo;
    this.contentRegistrado = contentRegistrado;
    this.contentTemporal = contentTemporal;
    this.labHint = labHint;
    this.list = list;
    this.radRegistro = radRegistro;
    this.radTemporal = radTemporal;
    this.txt = txt;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClienteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClienteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is always false here and done separately below. If attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_cliente_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClienteListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code below the block reads the id
      // of the view that was missing. For example, a tree lacking btnHelp passes the btnAdd and
      // btnDone checks, breaks at btnHelp, and the message names btnHelp; later ids are never
      // looked up.
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnImportContact;
      FloatingActionButton btnImportContact = ViewBindings.findChildViewById(rootView, id);
      if (btnImportContact == null) {
        break missingId;
      }

      id = R.id.contentRadTipo;
      RadioGroup contentRadTipo = ViewBindings.findChildViewById(rootView, id);
      if (contentRadTipo == null) {
        break missingId;
      }

      id = R.id.contentRegistrado;
      LinearLayout contentRegistrado = ViewBindings.findChildViewById(rootView, id);
      if (contentRegistrado == null) {
        break missingId;
      }

      id = R.id.contentTemporal;
      LinearLayout contentTemporal = ViewBindings.findChildViewById(rootView, id);
      if (contentTemporal == null) {
        break missingId;
      }

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
        break missingId;
      }

      id = R.id.list;
      GridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.radRegistro;
      RadioButton radRegistro = ViewBindings.findChildViewById(rootView, id);
      if (radRegistro == null) {
        break missingId;
      }

      id = R.id.radTemporal;
      RadioButton radTemporal = ViewBindings.findChildViewById(rootView, id);
      if (radTemporal == null) {
        break missingId;
      }

      id = R.id.txt;
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewClienteListBinding((LinearLayout) rootView, btnAdd, btnDone, btnHelp,
          btnImportContact, contentRadTipo, contentRegistrado, contentTemporal, labHint, list,
          radRegistro, radTemporal, txt, txtSearch);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
