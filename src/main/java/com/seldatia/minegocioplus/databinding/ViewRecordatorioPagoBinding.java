/*
 * Binds the view_recordatorio_pago layout into sixteen typed fields under a LinearLayout root.
 * They cover an AdSimpleMediumView, a TemplateView, six ImageViews, a Chip, a
 * FloatingActionButton, two nested LinearLayouts, three TextViews and an EditText. inflate creates
 * the view tree and hands its root to bind. bind finds each child by id and throws a
 * NullPointerException at the first one missing; otherwise it builds the instance through the
 * private constructor. Callers then reach the views through the public final fields and show the
 * tree through getRoot.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewRecordatorioPagoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AdSimpleMediumView and TemplateView are app classes; bind checks only that views with these
   * ids exist and assigns them as these types.
   */
  @NonNull
  public final AdSimpleMediumView adSimpleMedium;

  @NonNull
  public final ImageView btnCorreo;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final ImageView btnMessenger;

  /**
   * Typed as a Chip, unlike the other btn* fields, which are ImageViews apart from the
   * FloatingActionButton btnDone.
   */
  @NonNull
  public final Chip btnRecordatorio;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnTelegram;

  @NonNull
  public final ImageView btnWhatsApp;

  @NonNull
  public final ImageView btnWhatsApp2;

  /**
   * contentEditar and contentEnvio are LinearLayouts found under the root. They are separate views
   * from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout contentEditar;

  @NonNull
  public final LinearLayout contentEnvio;

  @NonNull
  public final TextView labInstruccion;

  @NonNull
  public final TextView labMessage;

  @NonNull
  public final TextView labTagNegocio;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final EditText txtRecordatorio;

  /**
   * Private, so callers obtain instances only through bind or inflate, never with unchecked views.
   */
  private ViewRecordatorioPagoBinding(@NonNull LinearLayout rootView,
      @NonNull AdSimpleMediumView adSimpleMedium, @NonNull ImageView btnCorreo,
      @NonNull FloatingActionButton btnDone, @NonNull ImageView btnMessenger,
      @NonNull Chip btnRecordatorio, @NonNull ImageView btnShare, @NonNull ImageView btnTelegram,
      @NonNull ImageView btnWhatsApp, @NonNull ImageView btnWhatsApp2,
      @NonNull LinearLayout contentEditar, @NonNull LinearLayout contentEnvio,
      @NonNull TextView labInstruccion, @NonNull TextView labMessage,
      @NonNull TextView labTagNegocio, @NonNull TemplateView myTemplate,
      @NonNull EditText txtRecordatorio) {
    this.rootView = rootView;
    this.adSimpleMedium = adSimpleMedium;
    this.btnCorreo = btnCorreo;
    this.btnDone = btnDone;
    this.btnMessenger = btnMessenger;
    this.btnRecordatorio = btnRecordatorio;
    this.btnShare = btnShare;
    this.btnTelegram = btnTelegram;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWhatsApp2 = btnWhatsApp2;
    this.contentEditar = contentEditar;
    this.contentEnvio = contentEnvio;
    this.labInstruccion = labInstruccion;
    this.labMessage = labMessage;
    this.labTagNegocio = labTagNegocio;
    this.myTemplate = myTemplate;
    this.txtRecordatorio = txtRecordatorio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordatorioPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordatorioPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root instead of parent; layout params
    // still come from parent. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.view_recordatorio_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen lookups in field order, adSimpleMedium first and txtRecordatorio last. A missing
   * view skips the rest; for example, if btnShare is missing, btnTelegram through txtRecordatorio
   * are never checked. A view found with the right id but a different class fails on assignment
   * instead.
   */
  @NonNull
  public static ViewRecordatorioPagoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.adSimpleMedium;
      AdSimpleMediumView adSimpleMedium = ViewBindings.findChildViewById(rootView, id);
      if (adSimpleMedium == null) {
        break missingId;
      }

      id = R.id.btnCorreo;
      ImageView btnCorreo = ViewBindings.findChildViewById(rootView, id);
      if (btnCorreo == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnMessenger;
      ImageView btnMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btnMessenger == null) {
        break missingId;
      }

      id = R.id.btnRecordatorio;
      Chip btnRecordatorio = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordatorio == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTelegram;
      ImageView btnTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegram == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      ImageView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp2;
      ImageView btnWhatsApp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp2 == null) {
        break missingId;
      }

      id = R.id.contentEditar;
      LinearLayout contentEditar = ViewBindings.findChildViewById(rootView, id);
      if (contentEditar == null) {
        break missingId;
      }

      id = R.id.contentEnvio;
      LinearLayout contentEnvio = ViewBindings.findChildViewById(rootView, id);
      if (contentEnvio == null) {
        break missingId;
      }

      id = R.id.labInstruccion;
      TextView labInstruccion = ViewBindings.findChildViewById(rootView, id);
      if (labInstruccion == null) {
        break missingId;
      }

      id = R.id.labMessage;
      TextView labMessage = ViewBindings.findChildViewById(rootView, id);
      if (labMessage == null) {
        break missingId;
      }

      id = R.id.labTagNegocio;
      TextView labTagNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labTagNegocio == null) {
        break missingId;
      }

      // The layout id is my_template while the field is myTemplate, so renaming either one means
      // updating this lookup.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.txtRecordatorio;
      EditText txtRecordatorio = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordatorio == null) {
        break missingId;
      }

      // Reached only after all sixteen views were found; the root must be a LinearLayout for this
      // cast.
      return new ViewRecordatorioPagoBinding((LinearLayout) rootView, adSimpleMedium, btnCorreo,
          btnDone, btnMessenger, btnRecordatorio, btnShare, btnTelegram, btnWhatsApp, btnWhatsApp2,
          contentEditar, contentEnvio, labInstruccion, labMessage, labTagNegocio, myTemplate,
          txtRecordatorio);
    }
    // id is left at the lookup that failed, so the message names that view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
