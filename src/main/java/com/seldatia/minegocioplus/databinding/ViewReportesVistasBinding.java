/*
 * Binds the view_reportes_vistas layout: a RelativeLayout, a nested LinearLayout, an ImageView,
 * two TextViews and a plain View, all under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind finds the six children by id and fails on the first one missing. getRoot
 * returns the root for display.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ViewReportesVistasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnReportesIlimitados and btnVerVideo are containers, a RelativeLayout and a LinearLayout, not
   * Button views. If either tag changes in the layout, these field types must change with it.
   */
  @NonNull
  public final RelativeLayout btnReportesIlimitados;

  @NonNull
  public final LinearLayout btnVerVideo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labAvisoPrivacidad;

  @NonNull
  public final TextView labTag;

  /**
   * viewRef is held as a plain View, so any View subclass with this id satisfies the lookup.
   */
  @NonNull
  public final View viewRef;

  private ViewReportesVistasBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnReportesIlimitados, @NonNull LinearLayout btnVerVideo,
      @NonNull ImageView img, @NonNull TextView labAvisoPrivacidad, @NonNull TextView labTag,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnReportesIlimitados = btnReportesIlimitados;
    this.btnVerVideo = btnVerVideo;
    this.img = img;
    this.labAvisoPrivacidad = labAvisoPrivacidad;
    this.labTag = labTag;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportesVistasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportesVistasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the inflater return the layout root while still taking layout params from
    // parent. Attaching is then done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_reportes_vistas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btnReportesIlimitados, btnVerVideo, img, labAvisoPrivacidad, labTag,
   * viewRef. If img were missing, the two lookups before it would succeed and the exception would
   * name img.
   */
  @NonNull
  public static ViewReportesVistasBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnReportesIlimitados;
      RelativeLayout btnReportesIlimitados = ViewBindings.findChildViewById(rootView, id);
      if (btnReportesIlimitados == null) {
        break missingId;
      }

      id = R.id.btnVerVideo;
      LinearLayout btnVerVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVerVideo == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labAvisoPrivacidad;
      TextView labAvisoPrivacidad = ViewBindings.findChildViewById(rootView, id);
      if (labAvisoPrivacidad == null) {
        break missingId;
      }

      id = R.id.labTag;
      TextView labTag = ViewBindings.findChildViewById(rootView, id);
      if (labTag == null) {
        break missingId;
      }

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // Reached only with all six views present; the root must be a LinearLayout for this cast.
      return new ViewReportesVistasBinding((LinearLayout) rootView, btnReportesIlimitados,
          btnVerVideo, img, labAvisoPrivacidad, labTag, viewRef);
    }
    // The failed id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
