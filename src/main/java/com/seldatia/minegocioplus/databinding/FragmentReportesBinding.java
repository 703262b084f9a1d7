/*
 * Binds the fragment_reportes layout: a LinearLayout root holding a CardView, a GridView and three
 * TextViews. inflate creates the layout and passes it on, while bind accepts any already inflated
 * root. bind looks up the five children by ID in declaration order. It either returns an object
 * with every field set or throws naming the first ID not found. The object keeps only these
 * references and holds no other state.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class FragmentReportesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CardView, so the view with this ID must be a CardView for the lookup to succeed.
   */
  @NonNull
  public final CardView contentReportOption;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView labReportes;

  @NonNull
  public final TextView labTagReportes;

  @NonNull
  public final TextView labVistasReportes;

  private FragmentReportesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView contentReportOption, @NonNull GridView gridView,
      @NonNull TextView labReportes, @NonNull TextView labTagReportes,
      @NonNull TextView labVistasReportes) {
    this.rootView = rootView;
    this.contentReportOption = contentReportOption;
    this.gridView = gridView;
    this.labReportes = labReportes;
    this.labTagReportes = labTagReportes;
    this.labVistasReportes = labVistasReportes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so root is the layout itself and not the parent.
    // Attaching happens afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reportes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportesBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Order of lookups: contentReportOption, gridView, labReportes, labTagReportes,
    // labVistasReportes. id always holds the ID currently being searched, so a break reports that
    // view. For example, a missing gridView is reported before any label is checked.
    missingId: {
      id = R.id.contentReportOption;
      CardView contentReportOption = ViewBindings.findChildViewById(rootView, id);
      if (contentReportOption == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.labReportes;
      TextView labReportes = ViewBindings.findChildViewById(rootView, id);
      if (labReportes == null) {
        break missingId;
      }

      id = R.id.labTagReportes;
      TextView labTagReportes = ViewBindings.findChildViewById(rootView, id);
      if (labTagReportes == null) {
        break missingId;
      }

      id = R.id.labVistasReportes;
      TextView labVistasReportes = ViewBindings.findChildViewById(rootView, id);
      if (labVistasReportes == null) {
        break missingId;
      }

      // The three TextView arguments must stay in the constructor's order, since they share a type
      // and a swap would still compile.
      return new FragmentReportesBinding((LinearLayout) rootView, contentReportOption, gridView,
          labReportes, labTagReportes, labVistasReportes);
    }
    // Reached only through a break, so id here is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
