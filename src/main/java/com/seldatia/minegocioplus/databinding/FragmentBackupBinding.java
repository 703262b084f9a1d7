package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.TextEditView;

/**
 * Instances come only from bind(); the fields are final and set once in the constructor.
 */
public final class FragmentBackupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCargarBackup;

  @NonNull
  public final TextView btnCrearBackup;

  @NonNull
  public final ImageView btnHelpAlmacenamiento;

  @NonNull
  public final CheckBox checkRecordatorio;

  @NonNull
  public final LinearLayout contentRutaAlmacenamiento;

  @NonNull
  public final TextView labBackupNubeHelp;

  @NonNull
  public final TextView labLastBackup;

  @NonNull
  public final TextView labLastLoadBackup;

  /**
   * Typed as the app's TextEditView, so the view under this id must be that class or a subclass,
   * or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final TextEditView labRutaAlmacenamiento;

  private FragmentBackupBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCargarBackup, @NonNull TextView btnCrearBackup,
      @NonNull ImageView btnHelpAlmacenamiento, @NonNull CheckBox checkRecordatorio,
      @NonNull LinearLayout contentRutaAlmacenamiento, @NonNull TextView labBackupNubeHelp,
      @NonNull TextView labLastBackup, @NonNull TextView labLastLoadBackup,
      @NonNull TextEditView labRutaAlmacenamiento) {
    this.rootView = rootView;
    this.btnCargarBackup = btnCargarBackup;
    this.btnCrearBackup = btnCrearBackup;
    this.btnHelpAlmacenamiento = btnHelpAlmacenamiento;
    this.checkRecordatorio = checkRecordatorio;
    this.contentRutaAlmacenamiento = contentRutaAlmacenamiento;
    this.labBackupNubeHelp = labBackupNubeHelp;
    this.labLastBackup = labLastBackup;
    this.labLastLoadBackup = labLastLoadBackup;
    this.labRutaAlmacenamiento = labRutaAlmacenamiento;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the NestedScrollView as the returned view for bind(). When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Nine lookups run in field order and the first null wins, so if checkRecordatorio and
    // labLastBackup are both missing, only checkRecordatorio is named.
    missingId: {
      id = R.id.btnCargarBackup;
      TextView btnCargarBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnCargarBackup == null) {
        break missingId;
      }

      id = R.id.btnCrearBackup;
      TextView btnCrearBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnCrearBackup == null) {
        break missingId;
      }

      id = R.id.btnHelpAlmacenamiento;
      ImageView btnHelpAlmacenamiento = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpAlmacenamiento == null) {
        break missingId;
      }

      id = R.id.checkRecordatorio;
      CheckBox checkRecordatorio = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordatorio == null) {
        break missingId;
      }

      id = R.id.contentRutaAlmacenamiento;
      LinearLayout contentRutaAlmacenamiento = ViewBindings.findChildViewById(rootView, id);
      if (contentRutaAlmacenamiento == null) {
        break missingId;
      }

      id = R.id.labBackupNubeHelp;
      TextView labBackupNubeHelp = ViewBindings.findChildViewById(rootView, id);
      if (labBackupNubeHelp == null) {
        break missingId;
      }

      id = R.id.labLastBackup;
      TextView labLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (labLastBackup == null) {
        break missingId;
      }

      id = R.id.labLastLoadBackup;
      TextView labLastLoadBackup = ViewBindings.findChildViewById(rootView, id);
      if (labLastLoadBackup == null) {
        break missingId;
      }

      id = R.id.labRutaAlmacenamiento;
      TextEditView labRutaAlmacenamiento = ViewBindings.findChildViewById(rootView, id);
      if (labRutaAlmacenamiento == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, since several are TextViews
      // and a swap would still compile while wiring a field to the wrong view.
      return new FragmentBackupBinding((NestedScrollView) rootView, btnCargarBackup, btnCrearBackup,
          btnHelpAlmacenamiento, checkRecordatorio, contentRutaAlmacenamiento, labBackupNubeHelp,
          labLastBackup, labLastLoadBackup, labRutaAlmacenamiento);
    }
    // id holds the failed lookup here, and getResourceName converts it to the resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
