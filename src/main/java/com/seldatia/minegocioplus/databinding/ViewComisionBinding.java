/*
 * Binds the view_comision layout to typed fields: two FloatingActionButtons, two TextInputLayouts,
 * two TextInputEditTexts, five TextViews and a SelectTextView. inflate creates the tree from the
 * layout, optionally attaches it to a parent, and passes the root to bind, which looks the twelve
 * views up by id in declaration order. If any lookup returns null, bind throws a
 * NullPointerException naming that view's id. Otherwise it returns a binding whose fields are all
 * non-null and whose getRoot gives the LinearLayout at the top.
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

public final class ViewComisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnRemove;

  /**
   * The TextInputLayout fields and the TextInputEditText fields are bound under separate ids, so
   * each is reached directly rather than through the other.
   */
  @NonNull
  public final TextInputLayout inputComision;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFechaFinal;

  @NonNull
  public final TextView labFechaInicial;

  /**
   * The lookup result is cast to SelectTextView on assignment, so a view of another class under
   * this id throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final SelectTextView labFormaPago;

  @NonNull
  public final TextView labHora;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextInputEditText txtComision;

  @NonNull
  public final TextInputEditText txtInfo;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private ViewComisionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull FloatingActionButton btnRemove,
      @NonNull TextInputLayout inputComision, @NonNull TextInputLayout inputInfo,
      @NonNull TextView labFecha, @NonNull TextView labFechaFinal, @NonNull TextView labFechaInicial,
      @NonNull SelectTextView labFormaPago, @NonNull TextView labHora, @NonNull TextView labTitulo,
      @NonNull TextInputEditText txtComision, @NonNull TextInputEditText txtInfo) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemove = btnRemove;
    this.inputComision = inputComision;
    this.inputInfo = inputInfo;
    this.labFecha = labFecha;
    this.labFechaFinal = labFechaFinal;
    this.labFechaInicial = labFechaInicial;
    this.labFormaPago = labFormaPago;
    this.labHora = labHora;
    this.labTitulo = labTitulo;
    this.txtComision = txtComision;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the layout params for the root. attachToParent decides only
    // whether addView is called afterwards, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_comision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComisionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing view's id for the
      // message. A tree without inputInfo, say, passes the first three checks and reports
      // inputInfo.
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

      id = R.id.inputComision;
      TextInputLayout inputComision = ViewBindings.findChildViewById(rootView, id);
      if (inputComision == null) {
        break missingId;
      }

      id = R.id.inputInfo;
      TextInputLayout inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFechaFinal;
      TextView labFechaFinal = ViewBindings.findChildViewById(rootView, id);
      if (labFechaFinal == null) {
        break missingId;
      }

      id = R.id.labFechaInicial;
      TextView labFechaInicial = ViewBindings.findChildViewById(rootView, id);
      if (labFechaInicial == null) {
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

      id = R.id.txtComision;
      TextInputEditText txtComision = ViewBindings.findChildViewById(rootView, id);
      if (txtComision == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextInputEditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // Only reached when all twelve views were found.
      return new ViewComisionBinding((LinearLayout) rootView, btnDone, btnRemove, inputComision,
          inputInfo, labFecha, labFechaFinal, labFechaInicial, labFormaPago, labHora, labTitulo,
          txtComision, txtInfo);
    }
    // Reached only by a break; the id is turned into its resource name for the message, and the
    // exception ends binding without returning a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
