/*
 * Inflates or wraps the view_multiple_forma_pago layout and binds eight required children: layout
 * containers, labels, an EditText and a TextView named btnDone. inflate creates the view detached,
 * attaches it to parent only when asked, and passes it to bind. bind resolves the ids in
 * declaration order and builds the holder only if each one is found. On the first miss it throws,
 * with that id's resource name in the message. The root must be a RelativeLayout.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * Auto Generated ViewBinding for ViewMultipleFormaPagoBinding
 *
 * @see ViewMultipleFormaPagoBinding#inflate(LayoutInflater,ViewGroup,boolean)
 */
public final class ViewMultipleFormaPagoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView contentFormaPago;

  @NonNull
  public final LinearLayout contentTotal;

  @NonNull
  public final TextView labTagInstrucciones;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final EditText txt;

  private ViewMultipleFormaPagoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDone, @NonNull LinearLayout content,
      @NonNull ScrollView contentFormaPago, @NonNull LinearLayout contentTotal,
      @NonNull TextView labTagInstrucciones, @NonNull TextView labTitulo, @NonNull TextView labTotal,
      @NonNull EditText txt) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.content = content;
    this.contentFormaPago = contentFormaPago;
    this.contentTotal = contentTotal;
    this.labTagInstrucciones = labTagInstrucciones;
    this.labTitulo = labTitulo;
    this.labTotal = labTotal;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultipleFormaPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultipleFormaPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself. The parent only
    // provides layout params until the explicit addView.
    View root = inflater.inflate(R.layout.view_multiple_forma_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultipleFormaPagoBinding bind(@NonNull View rootView) {
    int id;
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found; for example, R.id.txt if only the EditText is absent.
    missingId: {
      id = R.id.btnDone;
      // btnDone is bound as a TextView, so through this field it exposes only TextView members,
      // not Button ones.
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentFormaPago;
      // A missing contentFormaPago makes bind throw even when content and btnDone were already
      // found, because every view here is required.
      ScrollView contentFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (contentFormaPago == null) {
        break missingId;
      }

      id = R.id.contentTotal;
      LinearLayout contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
        break missingId;
      }

      id = R.id.labTagInstrucciones;
      TextView labTagInstrucciones = ViewBindings.findChildViewById(rootView, id);
      if (labTagInstrucciones == null) {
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

      id = R.id.txt;
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Reached only when all eight views were found. Argument order must match the constructor's
      // parameters, and the cast fails on a root that is not a RelativeLayout.
      return new ViewMultipleFormaPagoBinding((RelativeLayout) rootView, btnDone, content,
          contentFormaPago, contentTotal, labTagInstrucciones, labTitulo, labTotal, txt);
    }
    // Converts the stored numeric id into its resource name so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
