/*
 * Binds the view_configuracion_masiva layout to typed fields: a FloatingActionButton, two
 * CheckBoxes, two RadioGroups, four RadioButtons, two TextViews and an EditText. inflate builds
 * the tree from that layout and hands its root to bind. bind looks up the twelve views by id in
 * declaration order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. getRoot then gives the LinearLayout
 * at the top of the tree.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ViewConfiguracionMasivaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final CheckBox checkCosto;

  @NonNull
  public final CheckBox checkPrecio;

  /**
   * The two RadioGroup fields and the four RadioButton fields are bound independently by id; bind
   * does not check which group holds which button.
   */
  @NonNull
  public final RadioGroup contentForma;

  @NonNull
  public final RadioGroup contentTipo;

  @NonNull
  public final TextView labTagSigno;

  @NonNull
  public final TextView labTagSimbolo;

  @NonNull
  public final RadioButton radAumento;

  @NonNull
  public final RadioButton radDescuento;

  @NonNull
  public final RadioButton radFijo;

  @NonNull
  public final RadioButton radPorcentaje;

  @NonNull
  public final EditText txtValor;

  /**
   * Only bind calls this, after every view passed in has been checked for null.
   */
  private ViewConfiguracionMasivaBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull CheckBox checkCosto,
      @NonNull CheckBox checkPrecio, @NonNull RadioGroup contentForma,
      @NonNull RadioGroup contentTipo, @NonNull TextView labTagSigno,
      @NonNull TextView labTagSimbolo, @NonNull RadioButton radAumento,
      @NonNull RadioButton radDescuento, @NonNull RadioButton radFijo,
      @NonNull RadioButton radPorcentaje, @NonNull EditText txtValor) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkCosto = checkCosto;
    this.checkPrecio = checkPrecio;
    this.contentForma = contentForma;
    this.contentTipo = contentTipo;
    this.labTagSigno = labTagSigno;
    this.labTagSimbolo = labTagSimbolo;
    this.radAumento = radAumento;
    this.radDescuento = radDescuento;
    this.radFijo = radFijo;
    this.radPorcentaje = radPorcentaje;
    this.txtValor = txtValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfiguracionMasivaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfiguracionMasivaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params for the root. Attaching is done by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_configuracion_masiva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfiguracionMasivaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves the missing view's id behind. A tree
      // without contentTipo, for example, passes btnDone, both CheckBoxes and contentForma, then
      // reports contentTipo; the remaining ids are never searched.
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkCosto;
      CheckBox checkCosto = ViewBindings.findChildViewById(rootView, id);
      if (checkCosto == null) {
        break missingId;
      }

      id = R.id.checkPrecio;
      CheckBox checkPrecio = ViewBindings.findChildViewById(rootView, id);
      if (checkPrecio == null) {
        break missingId;
      }

      id = R.id.contentForma;
      RadioGroup contentForma = ViewBindings.findChildViewById(rootView, id);
      if (contentForma == null) {
        break missingId;
      }

      id = R.id.contentTipo;
      RadioGroup contentTipo = ViewBindings.findChildViewById(rootView, id);
      if (contentTipo == null) {
        break missingId;
      }

      id = R.id.labTagSigno;
      TextView labTagSigno = ViewBindings.findChildViewById(rootView, id);
      if (labTagSigno == null) {
        break missingId;
      }

      id = R.id.labTagSimbolo;
      TextView labTagSimbolo = ViewBindings.findChildViewById(rootView, id);
      if (labTagSimbolo == null) {
        break missingId;
      }

      id = R.id.radAumento;
      RadioButton radAumento = ViewBindings.findChildViewById(rootView, id);
      if (radAumento == null) {
        break missingId;
      }

      id = R.id.radDescuento;
      RadioButton radDescuento = ViewBindings.findChildViewById(rootView, id);
      if (radDescuento == null) {
        break missingId;
      }

      id = R.id.radFijo;
      RadioButton radFijo = ViewBindings.findChildViewById(rootView, id);
      if (radFijo == null) {
        break missingId;
      }

      id = R.id.radPorcentaje;
      RadioButton radPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (radPorcentaje == null) {
        break missingId;
      }

      id = R.id.txtValor;
      EditText txtValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValor == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so the binding never holds a null
      // field.
      return new ViewConfiguracionMasivaBinding((LinearLayout) rootView, btnDone, checkCosto,
          checkPrecio, contentForma, contentTipo, labTagSigno, labTagSimbolo, radAumento,
          radDescuento, radFijo, radPorcentaje, txtValor);
    }
    // Reached only through a break; getResourceName converts the numeric id into its resource name
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
