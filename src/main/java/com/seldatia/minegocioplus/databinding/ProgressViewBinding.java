/*
 * Inflates or wraps the progress_view layout and keeps typed references to its LinearLayout root
 * and six required descendants, among them an AdSimpleMediumView, a TemplateView and a
 * ProgressBar. The one-argument inflate delegates to the three-argument one, which inflates the
 * layout and then hands the root to bind. bind is the only code that calls the private
 * constructor, so a caller never receives an instance with a null field. A layout lacking any of
 * the six IDs makes bind throw rather than return a partial binding.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdSimpleMediumView adSimpleMedium;

  @NonNull
  public final TextView labTagNegocio;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labVal;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final ProgressBar progress;

  private ProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull AdSimpleMediumView adSimpleMedium, @NonNull TextView labTagNegocio,
      @NonNull TextView labTitulo, @NonNull TextView labVal, @NonNull TemplateView myTemplate,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.adSimpleMedium = adSimpleMedium;
    this.labTagNegocio = labTagNegocio;
    this.labTitulo = labTitulo;
    this.labVal = labVal;
    this.myTemplate = myTemplate;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. parent,
    // when given, is used only to build the root's LayoutParams, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this line throws
      // NullPointerException. The view is added before bind runs, so it stays in parent even if
      // bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.adSimpleMedium;
      AdSimpleMediumView adSimpleMedium = ViewBindings.findChildViewById(rootView, id);
      if (adSimpleMedium == null) {
        break missingId;
      }

      id = R.id.labTagNegocio;
      TextView labTagNegocio = ViewBindings.findChildViewById(rootView, id);
      if (labTagNegocio == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.labVal;
      TextView labVal = ViewBindings.findChildViewById(rootView, id);
      if (labVal == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ProgressViewBinding((LinearLayout) rootView, adSimpleMedium, labTagNegocio,
          labTitulo, labVal, myTemplate, progress);
    }
    // id still holds the last ID tried, so with labVal absent the message ends in a name such as
    // com.seldatia.minegocioplus:id/labVal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
