/*
 * Connects the view_file layout to typed fields. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind looks up each required child by id under that root and
 * hands them all to the private constructor. The root must be a LinearLayout, because bind casts
 * it to one. The lookups run in a fixed order, and the first id not found stops the process with a
 * NullPointerException, so a binding exists only when all 34 children were found.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.view.AdSimpleSmallView;

/**
 * Instances come only from bind, since the constructor is private. Callers reach child views
 * through the public final fields and the top view through getRoot, which the ViewBinding
 * interface requires.
 */
public final class ViewFileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View, so callers get LinearLayout members without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared non-null because bind checks every lookup for null before it calls the constructor,
   * so no field here can hold null.
   */
  @NonNull
  public final AdSimpleSmallView adLocal;

  @NonNull
  public final ImageButton btnCopyText;

  @NonNull
  public final ImageView btnCorreo;

  @NonNull
  public final ImageButton btnDescargar;

  @NonNull
  public final ImageButton btnDrive;

  @NonNull
  public final ImageView btnMessenger;

  /**
   * Typed as TextView, unlike the ImageButton and ImageView fields around it, so callers reach it
   * only through TextView members even though its name reads like a button.
   */
  @NonNull
  public final TextView btnPrintBluetooth;

  @NonNull
  public final ImageView btnPrintExterna;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnShareRecibo;

  @NonNull
  public final ImageView btnTelegram;

  @NonNull
  public final ImageButton btnVerJPG;

  @NonNull
  public final ImageButton btnVerPDF;

  @NonNull
  public final ImageButton btnWeb;

  @NonNull
  public final ImageButton btnWhatsApp;

  @NonNull
  public final ImageButton btnWhatsApp2;

  @NonNull
  public final LinearLayout contentButtons;

  @NonNull
  public final HorizontalScrollView contentButtonsView;

  @NonNull
  public final RelativeLayout contentCompartir;

  @NonNull
  public final RelativeLayout contentPDF;

  @NonNull
  public final RadioGroup contentRadioView;

  @NonNull
  public final RelativeLayout contentWeb;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final TextView lab3;

  @NonNull
  public final TextView labFileShare;

  @NonNull
  public final TextView labFileShareRecibo;

  @NonNull
  public final TextView labObs;

  @NonNull
  public final TextView labTagNegocio;

  /**
   * Filled from the resource id my_template, so this field's name and its id name differ.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RadioButton radImage;

  @NonNull
  public final RadioButton radPdf;

  @NonNull
  public final RadioButton radText;

  /**
   * Typed as a plain View, so bind applies no narrower type check to this child when it is found.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Parameter order must match the argument list in bind exactly. Most parameters share a type,
   * such as ImageButton or TextView, so swapped arguments would still compile but would silently
   * put views into the wrong fields.
   */
  private ViewFileBinding(@NonNull LinearLayout rootView, @NonNull AdSimpleSmallView adLocal,
      @NonNull ImageButton btnCopyText, @NonNull ImageView btnCorreo,
      @NonNull ImageButton btnDescargar, @NonNull ImageButton btnDrive,
      @NonNull ImageView btnMessenger, @NonNull TextView btnPrintBluetooth,
      @NonNull ImageView btnPrintExterna, @NonNull ImageButton btnShare,
      @NonNull ImageButton btnShareRecibo, @NonNull ImageView btnTelegram,
      @NonNull ImageButton btnVerJPG, @NonNull ImageButton btnVerPDF, @NonNull ImageButton btnWeb,
      @NonNull ImageButton btnWhatsApp, @NonNull ImageButton btnWhatsApp2,
      @NonNull LinearLayout contentButtons, @NonNull HorizontalScrollView contentButtonsView,
      @NonNull RelativeLayout contentCompartir, @NonNull RelativeLayout contentPDF,
      @NonNull RadioGroup contentRadioView, @NonNull RelativeLayout contentWeb,
      @NonNull TextView lab1, @NonNull TextView lab2, @NonNull TextView lab3,
      @NonNull TextView labFileShare, @NonNull TextView labFileShareRecibo, @NonNull TextView labObs,
      @NonNull TextView labTagNegocio, @NonNull TemplateView myTemplate, @NonNull RadioButton radImage,
      @NonNull RadioButton radPdf, @NonNull RadioButton radText, @NonNull View viewSpace) {
    // No null checks happen here; the non-null contract rests entirely on the checks bind makes
    // before this call.
    this.rootView = rootView;
    this.adLocal = adLocal;
    this.btnCopyText = btnCopyText;
    this.btnCorreo = btnCorreo;
    this.btnDescargar = btnDescargar;
    this.btnDrive = btnDrive;
    this.btnMessenger = btnMessenger;
    this.btnPrintBluetooth = btnPrintBluetooth;
    this.btnPrintExterna = btnPrintExterna;
    this.btnShare = btnShare;
    this.btnShareRecibo = btnShareRecibo;
    this.btnTelegram = btnTelegram;
    this.btnVerJPG = btnVerJPG;
    this.btnVerPDF = btnVerPDF;
    this.btnWeb = btnWeb;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWhatsApp2 = btnWhatsApp2;
    this.contentButtons = contentButtons;
    this.contentButtonsView = contentButtonsView;
    this.contentCompartir = contentCompartir;
    this.contentPDF = contentPDF;
    this.contentRadioView = contentRadioView;
    this.contentWeb = contentWeb;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.lab3 = lab3;
    this.labFileShare = labFileShare;
    this.labFileShareRecibo = labFileShareRecibo;
    this.labObs = labObs;
    this.labTagNegocio = labTagNegocio;
    this.myTemplate = myTemplate;
    this.radImage = radImage;
    this.radPdf = radPdf;
    this.radText = radText;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the same view that bind received, so it is the inflated layout root, never the parent
   * passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent from which to build layout params for
   * the root, and the returned view is detached.
   */
  @NonNull
  public static ViewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lets LayoutInflater build
    // layout params for the root from that parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_file, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are looked up after any attach, but only under root, so the parent's other
    // children never match.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, whoever inflated it. A root that is not a
   * LinearLayout fails with a ClassCastException at the constructor call, after all the child
   * lookups have succeeded.
   */
  @NonNull
  public static ViewFileBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id still set.
    int id;
    // The labeled block lets each failed lookup skip straight to the error code after the block
    // without a separate flag; success leaves only through the return inside it.
    missingId: {
      // The lookup order fixes which id is reported when several are missing: only the first one
      // in this sequence appears in the exception.
      id = R.id.adLocal;
      // findChildViewById searches the descendants of rootView for the id. Assigning the generic
      // result to a typed local adds a cast, so a child of an incompatible class fails here with a
      // ClassCastException rather than reaching the null check.
      AdSimpleSmallView adLocal = ViewBindings.findChildViewById(rootView, id);
      if (adLocal == null) {
        break missingId;
      }

      id = R.id.btnCopyText;
      ImageButton btnCopyText = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyText == null) {
        break missingId;
      }

      id = R.id.btnCorreo;
      ImageView btnCorreo = ViewBindings.findChildViewById(rootView, id);
      if (btnCorreo == null) {
        break missingId;
      }

      id = R.id.btnDescargar;
      ImageButton btnDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.btnDrive;
      ImageButton btnDrive = ViewBindings.findChildViewById(rootView, id);
      if (btnDrive == null) {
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
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShareRecibo;
      ImageButton btnShareRecibo = ViewBindings.findChildViewById(rootView, id);
      if (btnShareRecibo == null) {
        break missingId;
      }

      id = R.id.btnTelegram;
      ImageView btnTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegram == null) {
        break missingId;
      }

      id = R.id.btnVerJPG;
      ImageButton btnVerJPG = ViewBindings.findChildViewById(rootView, id);
      if (btnVerJPG == null) {
        break missingId;
      }

      id = R.id.btnVerPDF;
      ImageButton btnVerPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnVerPDF == null) {
        break missingId;
      }

      id = R.id.btnWeb;
      ImageButton btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      ImageButton btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp2;
      ImageButton btnWhatsApp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp2 == null) {
        break missingId;
      }

      id = R.id.contentButtons;
      LinearLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
      if (contentButtons == null) {
        break missingId;
      }

      id = R.id.contentButtonsView;
      HorizontalScrollView contentButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (contentButtonsView == null) {
        break missingId;
      }

      id = R.id.contentCompartir;
      RelativeLayout contentCompartir = ViewBindings.findChildViewById(rootView, id);
      if (contentCompartir == null) {
        break missingId;
      }

      id = R.id.contentPDF;
      RelativeLayout contentPDF = ViewBindings.findChildViewById(rootView, id);
      if (contentPDF == null) {
        break missingId;
      }

      id = R.id.contentRadioView;
      RadioGroup contentRadioView = ViewBindings.findChildViewById(rootView, id);
      if (contentRadioView == null) {
        break missingId;
      }

      id = R.id.contentWeb;
      RelativeLayout contentWeb = ViewBindings.findChildViewById(rootView, id);
      if (contentWeb == null) {
        break missingId;
      }

      id = R.id.lab1;
      TextView lab1 = ViewBindings.findChildViewById(rootView, id);
      if (lab1 == null) {
        break missingId;
      }

      id = R.id.lab2;
      TextView lab2 = ViewBindings.findChildViewById(rootView, id);
      if (lab2 == null) {
        break missingId;
      }

      id = R.id.lab3;
      TextView lab3 = ViewBindings.findChildViewById(rootView, id);
      if (lab3 == null) {
        break missingId;
      }

      id = R.id.labFileShare;
      TextView labFileShare = ViewBindings.findChildViewById(rootView, id);
      if (labFileShare == null) {
        break missingId;
      }

      id = R.id.labFileShareRecibo;
      TextView labFileShareRecibo = ViewBindings.findChildViewById(rootView, id);
      if (labFileShareRecibo == null) {
        break missingId;
      }

      id = R.id.labObs;
      TextView labObs = ViewBindings.findChildViewById(rootView, id);
      if (labObs == null) {
        break missingId;
      }

      id = R.id.labTagNegocio;
      TextView labTagNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labTagNegocio == null) {
        break missingId;
      }

      // The resource id uses an underscore name, my_template, while the local and the field use
      // myTemplate.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.radImage;
      RadioButton radImage = ViewBindings.findChildViewById(rootView, id);
      if (radImage == null) {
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

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all the lookups above returned non-null views. The cast of rootView is
      // the only check that the root's type matches getRoot.
      return new ViewFileBinding((LinearLayout) rootView, adLocal, btnCopyText, btnCorreo,
          btnDescargar, btnDrive, btnMessenger, btnPrintBluetooth, btnPrintExterna, btnShare,
          btnShareRecibo, btnTelegram, btnVerJPG, btnVerPDF, btnWeb, btnWhatsApp, btnWhatsApp2,
          contentButtons, contentButtonsView, contentCompartir, contentPDF, contentRadioView,
          contentWeb, lab1, lab2, lab3, labFileShare, labFileShareRecibo, labObs, labTagNegocio,
          myTemplate, radImage, radPdf, radText, viewSpace);
    }
    // id still holds the last id tried, which is the one that failed. For example, if btnWeb is
    // absent, the lookups from adLocal through btnVerPDF succeed, the break at the btnWeb check
    // leaves id as R.id.btnWeb, and getResourceName returns a package:type/name string such as
    // com.seldatia.minegocioplus:id/btnWeb.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // message carries the resource name rather than the numeric id, so the failing view can be
    // found from the text alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
