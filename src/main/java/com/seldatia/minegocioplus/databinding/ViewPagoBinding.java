/*
 * Binds the view_pago layout, rooted in a LinearLayout, to nine final typed child references.
 * These are two FloatingActionButtons, a nested LinearLayout, a TextInputLayout with a
 * TextInputEditText, four TextViews and a SelectTextView from the app's own view package. Callers
 * either inflate the layout or pass an existing root to bind. bind checks all nine IDs in a fixed
 * order and returns a binding only when every one resolves; otherwise it throws.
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

public final class ViewPagoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnRemove;

  @NonNull
  public final LinearLayout contentFecha;

  @NonNull
  public final TextInputLayout inputPago;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final SelectTextView labFormaPago;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextInputEditText txtPago;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been checked
   * non-null before it arrives here.
   */
  private ViewPagoBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton btnDone,
      @NonNull FloatingActionButton btnRemove, @NonNull LinearLayout contentFecha,
      @NonNull TextInputLayout inputPago, @NonNull TextView labFecha,
      @NonNull SelectTextView labFormaPago, @NonNull TextView labHora, @NonNull TextView labTitulo,
      @NonNull TextInputEditText txtPago) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemove = btnRemove;
    this.contentFecha = contentFecha;
    this.inputPago = inputPago;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labHora = labHora;
    this.labTitulo = labTitulo;
    this.txtPago = txtPago;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root its layout params. The root is added afterwards by
    // addView when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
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

      id = R.id.contentFecha;
      // contentFecha is looked up as a descendant of the root. labFecha and labHora are also
      // searched from the root, not from contentFecha, so they resolve wherever they sit in the
      // tree.
      LinearLayout contentFecha = ViewBindings.findChildViewById(rootView, id);
      if (contentFecha == null) {
        break missingId;
      }

      id = R.id.inputPago;
      // inputPago and txtPago are bound separately and nothing here links the edit text to its
      // TextInputLayout, so each must carry its own ID in the layout.
      TextInputLayout inputPago = ViewBindings.findChildViewById(rootView, id);
      if (inputPago == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFormaPago;
      // The generic lookup casts to SelectTextView; a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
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

      id = R.id.txtPago;
      TextInputEditText txtPago = ViewBindings.findChildViewById(rootView, id);
      if (txtPago == null) {
        break missingId;
      }

      return new ViewPagoBinding((LinearLayout) rootView, btnDone, btnRemove, contentFecha,
          inputPago, labFecha, labFormaPago, labHora, labTitulo, txtPago);
    }
    // Example: if only labHora is missing, the six earlier lookups succeed, labTitulo and txtPago
    // are never checked, and the message names labHora.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
