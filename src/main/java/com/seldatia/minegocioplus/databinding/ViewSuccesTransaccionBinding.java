/*
 * Holds typed references to the views of the view_succes_transaccion layout, whose root is a
 * NestedScrollView, so callers reach each child through a field instead of looking it up by id.
 * Callers get an instance from inflate, which builds the view tree and passes its root to bind, or
 * they call bind directly on a tree they already have. bind looks up all twenty-four required
 * children in a fixed order and passes them, with the root, to the private constructor. Every
 * field is final, so each instance wraps exactly one tree and its references never change.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.templete.TemplateView;

public final class ViewSuccesTransaccionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as NestedScrollView because bind casts
   * the root view to that class before storing it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain View, so bind accepts a view of any class at this id, and callers must cast
   * it to use anything more specific.
   */
  @NonNull
  public final View adSimple;

  @NonNull
  public final ImageView btnCorreo;

  @NonNull
  public final ImageView btnMessenger;

  /**
   * A TextView, unlike the other btn fields, which are ImageViews, so image-specific calls are not
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnPrintBluetooth;

  @NonNull
  public final ImageView btnPrintExterna;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnTelegram;

  @NonNull
  public final ImageView btnView;

  @NonNull
  public final ImageView btnWhatsApp;

  @NonNull
  public final ImageView btnWhatsApp2;

  @NonNull
  public final LinearLayout contentActions;

  @NonNull
  public final FrameLayout contentDone;

  @NonNull
  public final LinearLayout contentPath;

  @NonNull
  public final ImageView imgSucces;

  @NonNull
  public final TextView labTagNegocio;

  @NonNull
  public final TextView labTagPDF;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labTotal;

  /**
   * Typed as the app's TemplateView, so the view at this id in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RadioGroup radContentFormato;

  @NonNull
  public final RadioButton radJpg;

  @NonNull
  public final RadioButton radPdf;

  @NonNull
  public final RadioButton radText;

  /**
   * Like adSimple, typed as plain View, so bind places no class requirement on it.
   */
  @NonNull
  public final View viewContentAds;

  /**
   * Private, so instances come only from bind; it stores the arguments as given without checks and
   * relies on bind having already rejected any missing view.
   */
  private ViewSuccesTransaccionBinding(@NonNull NestedScrollView rootView, @NonNull View adSimple,
      @NonNull ImageView btnCorreo, @NonNull ImageView btnMessenger,
      @NonNull TextView btnPrintBluetooth, @NonNull ImageView btnPrintExterna,
      @NonNull ImageView btnShare, @NonNull ImageView btnTelegram, @NonNull ImageView btnView,
      @NonNull ImageView btnWhatsApp, @NonNull ImageView btnWhatsApp2,
      @NonNull LinearLayout contentActions, @NonNull FrameLayout contentDone,
      @NonNull LinearLayout contentPath, @NonNull ImageView imgSucces,
      @NonNull TextView labTagNegocio, @NonNull TextView labTagPDF, @NonNull TextView labTitulo,
      @NonNull TextView labTotal, @NonNull TemplateView myTemplate,
      @NonNull RadioGroup radContentFormato, @NonNull RadioButton radJpg,
      @NonNull RadioButton radPdf, @NonNull RadioButton radText, @NonNull View viewContentAds) {
    this.rootView = rootView;
    this.adSimple = adSimple;
    this.btnCorreo = btnCorreo;
    this.btnMessenger = btnMessenger;
    this.btnPrintBluetooth = btnPrintBluetooth;
    this.btnPrintExterna = btnPrintExterna;
    this.btnShare = btnShare;
    this.btnTelegram = btnTelegram;
    this.btnView = btnView;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWhatsApp2 = btnWhatsApp2;
    this.contentActions = contentActions;
    this.contentDone = contentDone;
    this.contentPath = contentPath;
    this.imgSucces = imgSucces;
    this.labTagNegocio = labTagNegocio;
    this.labTagPDF = labTagPDF;
    this.labTitulo = labTitulo;
    this.labTotal = labTotal;
    this.myTemplate = myTemplate;
    this.radContentFormato = radContentFormato;
    this.radJpg = radJpg;
    this.radPdf = radPdf;
    this.radText = radText;
    this.viewContentAds = viewContentAds;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind, which is the view callers attach or
   * display.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewSuccesTransaccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuccesTransaccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can supply the LayoutParams for the root's layout_ attributes, but
    // always passes false for attachToRoot so that inflate returns the NestedScrollView itself;
    // with true it would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.view_succes_transaccion, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout and searches below it for each required child; a child of the
   * wrong class fails with ClassCastException at its assignment, not with the missing-view
   * message.
   */
  @NonNull
  public static ViewSuccesTransaccionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view that failed. For
      // example, if both btnCorreo and labTotal are absent, the search stops at btnCorreo and the
      // message names only btnCorreo.
      id = R.id.adSimple;
      // The generic return type is inferred from the variable, so the returned view is cast to
      // View here, ImageView for the btn fields, and so on.
      View adSimple = ViewBindings.findChildViewById(rootView, id);
      if (adSimple == null) {
        break missingId;
      }

      id = R.id.btnCorreo;
      ImageView btnCorreo = ViewBindings.findChildViewById(rootView, id);
      if (btnCorreo == null) {
        break missingId;
      }

      id = R.id.btnMessenger;
      ImageView btnMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btnMessenger == null) {
        break missingId;
      }

      id = R.id.btnPrintBluetooth;
      TextView btnPrintBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintBluetooth == null) {
        break missingId;
      }

      id = R.id.btnPrintExterna;
      ImageView btnPrintExterna = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintExterna == null) {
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

      id = R.id.btnView;
      ImageView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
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

      id = R.id.contentActions;
      LinearLayout contentActions = ViewBindings.findChildViewById(rootView, id);
      if (contentActions == null) {
        break missingId;
      }

      id = R.id.contentDone;
      FrameLayout contentDone = ViewBindings.findChildViewById(rootView, id);
      if (contentDone == null) {
        break missingId;
      }

      id = R.id.contentPath;
      LinearLayout contentPath = ViewBindings.findChildViewById(rootView, id);
      if (contentPath == null) {
        break missingId;
      }

      id = R.id.imgSucces;
      ImageView imgSucces = ViewBindings.findChildViewById(rootView, id);
      if (imgSucces == null) {
        break missingId;
      }

      id = R.id.labTagNegocio;
      TextView labTagNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labTagNegocio == null) {
        break missingId;
      }

      id = R.id.labTagPDF;
      TextView labTagPDF = ViewBindings.findChildViewById(rootView, id);
      if (labTagPDF == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.my_template;
      // The resource id is my_template while the field is myTemplate, so search the layout for
      // my_template when tracing this view.
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.radContentFormato;
      RadioGroup radContentFormato = ViewBindings.findChildViewById(rootView, id);
      if (radContentFormato == null) {
        break missingId;
      }

      id = R.id.radJpg;
      RadioButton radJpg = ViewBindings.findChildViewById(rootView, id);
      if (radJpg == null) {
        break missingId;
      }

      id = R.id.radPdf;
      RadioButton radPdf = ViewBindings.findChildViewById(rootView, id);
      if (radPdf == null) {
        break missingId;
      }

      id = R.id.radText;
      RadioButton radText = ViewBindings.findChildViewById(rootView, id);
      if (radText == null) {
        break missingId;
      }

      id = R.id.viewContentAds;
      View viewContentAds = ViewBindings.findChildViewById(rootView, id);
      if (viewContentAds == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast to NestedScrollView is
      // unchecked, so a tree whose root is another class throws ClassCastException here, after
      // every child was already found.
      return new ViewSuccesTransaccionBinding((NestedScrollView) rootView, adSimple, btnCorreo,
          btnMessenger, btnPrintBluetooth, btnPrintExterna, btnShare, btnTelegram, btnView,
          btnWhatsApp, btnWhatsApp2, contentActions, contentDone, contentPath, imgSucces,
          labTagNegocio, labTagPDF, labTitulo, labTotal, myTemplate, radContentFormato, radJpg,
          radPdf, radText, viewContentAds);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a dedicated type, so callers that want to
    // handle a failed bind must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
