/*
 * Binds the receipt-settings layout, a NestedScrollView root, to twenty-two typed views: two
 * ImageButtons, eight CheckBoxes, a RadioGroup, two RadioButtons, seven TextEditView fields, a
 * TextView and an ImageView. inflate builds the tree from R.layout.fragment_recibo_config and
 * passes the root to bind. bind looks up all twenty-two views by id in field order and constructs
 * the object only after every one is found, so a returned binding has no null fields. A missing
 * view stops the lookups and raises a NullPointerException that names it.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;

public final class FragmentReciboConfigBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnGaleria;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final CheckBox checkAddQR;

  @NonNull
  public final CheckBox checkClaveUnidad;

  @NonNull
  public final CheckBox checkDesglosePagos;

  @NonNull
  public final CheckBox checkImagenArticulos;

  @NonNull
  public final CheckBox checkInfoCliente;

  @NonNull
  public final CheckBox checkPagosProgramados;

  @NonNull
  public final CheckBox checkShowFolio;

  @NonNull
  public final CheckBox checkShowStatus;

  /**
   * Kept as its own field next to radCarta and radTicket; bind looks up each of the three
   * separately by id.
   */
  @NonNull
  public final RadioGroup contentRadio;

  @NonNull
  public final TextEditView labContacto;

  @NonNull
  public final TextEditView labCorreo;

  @NonNull
  public final TextEditView labCustomQR;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextEditView labNegocio;

  /**
   * Unlike the other lab fields, this one is a plain TextView, so it is found and stored with that
   * narrower type.
   */
  @NonNull
  public final TextView labTagLogo;

  @NonNull
  public final TextEditView labTelefono;

  @NonNull
  public final TextEditView labTextoFinal;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RadioButton radCarta;

  @NonNull
  public final RadioButton radTicket;

  /**
   * Takes the root and all twenty-two views in declaration order. It is private, so only bind can
   * create instances, and only after its checks.
   */
  private FragmentReciboConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnGaleria, @NonNull ImageButton btnRemove,
      @NonNull CheckBox checkAddQR, @NonNull CheckBox checkClaveUnidad,
      @NonNull CheckBox checkDesglosePagos, @NonNull CheckBox checkImagenArticulos,
      @NonNull CheckBox checkInfoCliente, @NonNull CheckBox checkPagosProgramados,
      @NonNull CheckBox checkShowFolio, @NonNull CheckBox checkShowStatus,
      @NonNull RadioGroup contentRadio, @NonNull TextEditView labContacto,
      @NonNull TextEditView labCorreo, @NonNull TextEditView labCustomQR,
      @NonNull TextEditView labInfo, @NonNull TextEditView labNegocio, @NonNull TextView labTagLogo,
      @NonNull TextEditView labTelefono, @NonNull TextEditView labTextoFinal, @NonNull ImageView logo,
      @NonNull RadioButton radCarta, @NonNull RadioButton radTicket) {
    this.rootView = rootView;
    this.btnGaleria = btnGaleria;
    this.btnRemove = btnRemove;
    this.checkAddQR = checkAddQR;
    this.checkClaveUnidad = checkClaveUnidad;
    this.checkDesglosePagos = checkDesglosePagos;
    this.checkImagenArticulos = checkImagenArticulos;
    this.checkInfoCliente = checkInfoCliente;
    this.checkPagosProgramados = checkPagosProgramados;
    this.checkShowFolio = checkShowFolio;
    this.checkShowStatus = checkShowStatus;
    this.contentRadio = contentRadio;
    this.labContacto = labContacto;
    this.labCorreo = labCorreo;
    this.labCustomQR = labCustomQR;
    this.labInfo = labInfo;
    this.labNegocio = labNegocio;
    this.labTagLogo = labTagLogo;
    this.labTelefono = labTelefono;
    this.labTextoFinal = labTextoFinal;
    this.logo = logo;
    this.radCarta = radCarta;
    this.radTicket = radTicket;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReciboConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReciboConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the explicit addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recibo_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReciboConfigBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // All lookups share one id variable. Each step writes it before searching, so on a break it
    // names the view that was not found. For example, if btnGaleria through contentRadio are
    // present and labContacto is absent, the block exits with id equal to R.id.labContacto, and
    // the remaining ten lookups do not run.
    missingId: {
      id = R.id.btnGaleria;
      // findChildViewById returns its result cast to the target variable's type, so a view with
      // this id but of another class fails with ClassCastException rather than coming back null.
      ImageButton btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.checkAddQR;
      CheckBox checkAddQR = ViewBindings.findChildViewById(rootView, id);
      if (checkAddQR == null) {
        break missingId;
      }

      id = R.id.checkClaveUnidad;
      CheckBox checkClaveUnidad = ViewBindings.findChildViewById(rootView, id);
      if (checkClaveUnidad == null) {
        break missingId;
      }

      id = R.id.checkDesglosePagos;
      CheckBox checkDesglosePagos = ViewBindings.findChildViewById(rootView, id);
      if (checkDesglosePagos == null) {
        break missingId;
      }

      id = R.id.checkImagenArticulos;
      CheckBox checkImagenArticulos = ViewBindings.findChildViewById(rootView, id);
      if (checkImagenArticulos == null) {
        break missingId;
      }

      id = R.id.checkInfoCliente;
      CheckBox checkInfoCliente = ViewBindings.findChildViewById(rootView, id);
      if (checkInfoCliente == null) {
        break missingId;
      }

      id = R.id.checkPagosProgramados;
      CheckBox checkPagosProgramados = ViewBindings.findChildViewById(rootView, id);
      if (checkPagosProgramados == null) {
        break missingId;
      }

      id = R.id.checkShowFolio;
      CheckBox checkShowFolio = ViewBindings.findChildViewById(rootView, id);
      if (checkShowFolio == null) {
        break missingId;
      }

      id = R.id.checkShowStatus;
      CheckBox checkShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkShowStatus == null) {
        break missingId;
      }

      id = R.id.contentRadio;
      RadioGroup contentRadio = ViewBindings.findChildViewById(rootView, id);
      if (contentRadio == null) {
        break missingId;
      }

      id = R.id.labContacto;
      TextEditView labContacto = ViewBindings.findChildViewById(rootView, id);
      if (labContacto == null) {
        break missingId;
      }

      id = R.id.labCorreo;
      TextEditView labCorreo = ViewBindings.findChildViewById(rootView, id);
      if (labCorreo == null) {
        break missingId;
      }

      id = R.id.labCustomQR;
      TextEditView labCustomQR = ViewBindings.findChildViewById(rootView, id);
      if (labCustomQR == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNegocio;
      TextEditView labNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labNegocio == null) {
        break missingId;
      }

      id = R.id.labTagLogo;
      TextView labTagLogo = ViewBindings.findChildViewById(rootView, id);
      if (labTagLogo == null) {
        break missingId;
      }

      id = R.id.labTelefono;
      TextEditView labTelefono = ViewBindings.findChildViewById(rootView, id);
      if (labTelefono == null) {
        break missingId;
      }

      id = R.id.labTextoFinal;
      TextEditView labTextoFinal = ViewBindings.findChildViewById(rootView, id);
      if (labTextoFinal == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.radCarta;
      RadioButton radCarta = ViewBindings.findChildViewById(rootView, id);
      if (radCarta == null) {
        break missingId;
      }

      id = R.id.radTicket;
      RadioButton radTicket = ViewBindings.findChildViewById(rootView, id);
      if (radTicket == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Arguments follow the constructor's order, so
      // swapping two views of the same type, such as two CheckBox values, would still compile but
      // fill the wrong fields.
      return new FragmentReciboConfigBinding((NestedScrollView) rootView, btnGaleria, btnRemove,
          checkAddQR, checkClaveUnidad, checkDesglosePagos, checkImagenArticulos, checkInfoCliente,
          checkPagosProgramados, checkShowFolio, checkShowStatus, contentRadio, labContacto,
          labCorreo, labCustomQR, labInfo, labNegocio, labTagLogo, labTelefono, labTextoFinal, logo,
          radCarta, radTicket);
    }
    // Resolves id to its resource name so the message identifies the missing view instead of an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
