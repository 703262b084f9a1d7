/*
 * Wraps the view_salario layout so callers reach its ten child views as typed final fields instead
 * of repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child once and either returns a complete instance or throws. It can also be called
 * directly on a tree inflated elsewhere. No field is reassigned after construction, so each keeps
 * the same view for the life of the binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewSalarioBinding implements ViewBinding {
  /**
   * The exact view handed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnRemove;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextInputLayout inputSalario;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final SelectTextView labFormaPago;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtSalario;

  private ViewSalarioBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton btnDone,
      @NonNull FloatingActionButton btnRemove, @NonNull TextInputLayout inputInfo,
      @NonNull TextInputLayout inputSalario, @NonNull TextView labFecha,
      @NonNull SelectTextView labFormaPago, @NonNull TextView labHora, @NonNull TextView labTitulo,
      @NonNull TextInputEditText txtInfo, @NonNull TextInputEditText txtSalario) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemove = btnRemove;
    this.inputInfo = inputInfo;
    this.inputSalario = inputSalario;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labHora = labHora;
    this.labTitulo = labTitulo;
    this.txtInfo = txtInfo;
    this.txtSalario = txtSalario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSalarioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root get no LayoutParams from a
    // parent, so whoever adds this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSalarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the LayoutParams and the call
    // returns the layout's own root rather than parent. Attaching happens by hand below, and needs
    // a non-null parent whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_salario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSalarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the identifier being searched, so a null
    // result breaks out with id naming that view. Example: if labFecha is absent, the four earlier
    // lookups succeed, id equals R.id.labFecha at the break, and the exception names labFecha.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      FloatingActionButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.inputInfo;
      TextInputLayout inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.inputSalario;
      TextInputLayout inputSalario = ViewBindings.findChildViewById(rootView, id);
      if (inputSalario == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFormaPago;
      SelectTextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
        break missingId;
      }

      id = R.id.labHora;
      TextView labHora = ViewBindings.findChildViewById(rootView, id);
      if (labHora == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextInputEditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtSalario;
      TextInputEditText txtSalario = ViewBindings.findChildViewById(rootView, id);
      if (txtSalario == null) {
        break missingId;
      }

      // The view given to bind must be a LinearLayout; any other root fails this cast with
      // ClassCastException even when all children were found.
      return new ViewSalarioBinding((LinearLayout) rootView, btnDone, btnRemove, inputInfo,
          inputSalario, labFecha, labFormaPago, labHora, labTitulo, txtInfo, txtSalario);
    }
    // Reached only through a break, so id is always set; getResourceName turns the int into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
