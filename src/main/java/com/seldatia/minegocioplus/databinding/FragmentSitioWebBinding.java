/*
 * Binds the fragment_sitio_web layout, whose root is a LinearLayout. Ten of its children are plain
 * TextView instances, and labDominio is a TextEditView. inflate builds the tree and hands it to
 * bind, which looks up all eleven children by id in a fixed order and then calls the private
 * constructor. The resulting public final fields stay fixed while the binding exists. The first
 * missing id stops bind with an exception naming it.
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
import com.seldatia.minegocioplus.view.TextEditView;

/**
 * Created only by bind, so a live instance always has all eleven child views present.
 */
public final class FragmentSitioWebBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor, matching the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCleanWeb;

  @NonNull
  public final TextView btnTutorial;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final TextView btnUpload2;

  @NonNull
  public final TextEditView labDominio;

  @NonNull
  public final TextView labDowloadConfig;

  @NonNull
  public final TextView labEliminarWeb;

  @NonNull
  public final TextView labRegistroDrive;

  @NonNull
  public final TextView labSincronizarWeb;

  @NonNull
  public final TextView labSitioWeb;

  @NonNull
  public final TextView labUrlCarpeta;

  /**
   * Copies each argument into its field with no validation, relying on bind to have rejected null
   * lookups.
   */
  private FragmentSitioWebBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCleanWeb,
      @NonNull TextView btnTutorial, @NonNull TextView btnUpload, @NonNull TextView btnUpload2,
      @NonNull TextEditView labDominio, @NonNull TextView labDowloadConfig,
      @NonNull TextView labEliminarWeb, @NonNull TextView labRegistroDrive,
      @NonNull TextView labSincronizarWeb, @NonNull TextView labSitioWeb,
      @NonNull TextView labUrlCarpeta) {
    this.rootView = rootView;
    this.btnCleanWeb = btnCleanWeb;
    this.btnTutorial = btnTutorial;
    this.btnUpload = btnUpload;
    this.btnUpload2 = btnUpload2;
    this.labDominio = labDominio;
    this.labDowloadConfig = labDowloadConfig;
    this.labEliminarWeb = labEliminarWeb;
    this.labRegistroDrive = labRegistroDrive;
    this.labSincronizarWeb = labSincronizarWeb;
    this.labSitioWeb = labSitioWeb;
    this.labUrlCarpeta = labUrlCarpeta;
  }

  /**
   * Returns the LinearLayout root typed as such, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root has no parent-based layout params.
   */
  @NonNull
  public static FragmentSitioWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitioWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching waits for the explicit
    // addView.
    View root = inflater.inflate(R.layout.fragment_sitio_web, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the return casts it once every child has been found.
   */
  @NonNull
  public static FragmentSitioWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each id assignment precedes its lookup, so after a break id names the view that was absent.
    // For example, if btnCleanWeb through btnUpload2 exist but labDominio does not, the block
    // exits at the fifth step with id equal to R.id.labDominio.
    missingId: {
      id = R.id.btnCleanWeb;
      TextView btnCleanWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanWeb == null) {
        break missingId;
      }

      id = R.id.btnTutorial;
      TextView btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btnUpload2;
      TextView btnUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload2 == null) {
        break missingId;
      }

      id = R.id.labDominio;
      // Cast to TextEditView, so a plain TextView carrying this id fails with ClassCastException
      // instead of breaking out.
      TextEditView labDominio = ViewBindings.findChildViewById(rootView, id);
      if (labDominio == null) {
        break missingId;
      }

      id = R.id.labDowloadConfig;
      TextView labDowloadConfig = ViewBindings.findChildViewById(rootView, id);
      if (labDowloadConfig == null) {
        break missingId;
      }

      id = R.id.labEliminarWeb;
      TextView labEliminarWeb = ViewBindings.findChildViewById(rootView, id);
      if (labEliminarWeb == null) {
        break missingId;
      }

      id = R.id.labRegistroDrive;
      TextView labRegistroDrive = ViewBindings.findChildViewById(rootView, id);
      if (labRegistroDrive == null) {
        break missingId;
      }

      id = R.id.labSincronizarWeb;
      TextView labSincronizarWeb = ViewBindings.findChildViewById(rootView, id);
      if (labSincronizarWeb == null) {
        break missingId;
      }

      id = R.id.labSitioWeb;
      TextView labSitioWeb = ViewBindings.findChildViewById(rootView, id);
      if (labSitioWeb == null) {
        break missingId;
      }

      id = R.id.labUrlCarpeta;
      TextView labUrlCarpeta = ViewBindings.findChildViewById(rootView, id);
      if (labUrlCarpeta == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views.
      return new FragmentSitioWebBinding((LinearLayout) rootView, btnCleanWeb, btnTutorial,
          btnUpload, btnUpload2, labDominio, labDowloadConfig, labEliminarWeb, labRegistroDrive,
          labSincronizarWeb, labSitioWeb, labUrlCarpeta);
    }
    // Turns the failing integer id into its resource name so the message identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so the @NonNull result always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
