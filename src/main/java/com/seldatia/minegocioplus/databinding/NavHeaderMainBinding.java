/*
 * Binds the nav_header_main layout: a FrameLayout root with nine children found by ID, namely five
 * TextViews, two RelativeLayouts and two ImageViews. inflate creates the tree and passes it to
 * bind. bind checks the children in declaration order and, at the first one absent, throws a
 * NullPointerException with that ID's resource name. An instance exists only when all nine were
 * found.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnBackup, btnCatalogo and btnNotificacion are typed as TextView, so the layout elements must
   * be TextView or a subclass. The field type gives callers only TextView methods.
   */
  @NonNull
  public final TextView btnBackup;

  @NonNull
  public final TextView btnCatalogo;

  @NonNull
  public final TextView btnNotificacion;

  /**
   * contentModo and contentNegocio are the two RelativeLayout children. Their lookups come between
   * the three TextViews above and imgAdmin.
   */
  @NonNull
  public final RelativeLayout contentModo;

  @NonNull
  public final RelativeLayout contentNegocio;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final TextView labModo;

  @NonNull
  public final TextView labNegocio;

  @NonNull
  public final ImageView logo;

  /**
   * Private; bind supplies the root and all nine children after each has passed its null check.
   */
  private NavHeaderMainBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBackup,
      @NonNull TextView btnCatalogo, @NonNull TextView btnNotificacion,
      @NonNull RelativeLayout contentModo, @NonNull RelativeLayout contentNegocio,
      @NonNull ImageView imgAdmin, @NonNull TextView labModo, @NonNull TextView labNegocio,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnCatalogo = btnCatalogo;
    this.btnNotificacion = btnNotificacion;
    this.contentModo = contentModo;
    this.contentNegocio = contentNegocio;
    this.imgAdmin = imgAdmin;
    this.labModo = labModo;
    this.labNegocio = labNegocio;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated FrameLayout itself. A non-null parent only
    // contributes layout params until addView attaches it.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // Requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out here with id set to that lookup's ID. For example, if
    // btnBackup is found and btnCatalogo is not, the message names R.id.btnCatalogo and the
    // remaining seven lookups are skipped.
    missingId: {
      id = R.id.btnBackup;
      TextView btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnCatalogo;
      TextView btnCatalogo = ViewBindings.findChildViewById(rootView, id);
      if (btnCatalogo == null) {
        break missingId;
      }

      id = R.id.btnNotificacion;
      TextView btnNotificacion = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificacion == null) {
        break missingId;
      }

      id = R.id.contentModo;
      RelativeLayout contentModo = ViewBindings.findChildViewById(rootView, id);
      if (contentModo == null) {
        break missingId;
      }

      id = R.id.contentNegocio;
      RelativeLayout contentNegocio = ViewBindings.findChildViewById(rootView, id);
      if (contentNegocio == null) {
        break missingId;
      }

      id = R.id.imgAdmin;
      ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmin == null) {
        break missingId;
      }

      id = R.id.labModo;
      TextView labModo = ViewBindings.findChildViewById(rootView, id);
      if (labModo == null) {
        break missingId;
      }

      id = R.id.labNegocio;
      TextView labNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labNegocio == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; it runs only after all
      // lookups succeed.
      return new NavHeaderMainBinding((FrameLayout) rootView, btnBackup, btnCatalogo,
          btnNotificacion, contentModo, contentNegocio, imgAdmin, labModo, labNegocio, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
