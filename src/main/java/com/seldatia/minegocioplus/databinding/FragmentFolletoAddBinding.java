/*
 * Binds the ten child views of the fragment_folleto_add layout to typed fields beneath a
 * NestedScrollView root: an image button, two plain color views, an ImageView, two TextInputLayout
 * wrappers with their two TextInputEditText fields, a label and a plain reference view. Both
 * inflate overloads end in bind. bind searches for each id in a fixed order and creates the object
 * only when all ten are present. On the first absent id it throws a NullPointerException naming
 * that id. Because the constructor is private and the fields are final, every field of a returned
 * instance refers to a view found under the root.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFolletoAddBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnGaleria;

  /**
   * Typed as plain View, so any widget class carrying colorBackground passes the lookup. The same
   * holds for colorText and viewRef.
   */
  @NonNull
  public final View colorBackground;

  @NonNull
  public final View colorText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputLayout inputPie;

  @NonNull
  public final TextInputLayout inputTitulo;

  @NonNull
  public final TextView labTagLogo;

  @NonNull
  public final TextInputEditText txtPie;

  @NonNull
  public final TextInputEditText txtTitulo;

  @NonNull
  public final View viewRef;

  /**
   * The order of parameters must match the call in bind. inputPie/inputTitulo and txtPie/txtTitulo
   * share types pairwise, so swapping either pair would compile but bind the wrong field.
   */
  private FragmentFolletoAddBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnGaleria, @NonNull View colorBackground, @NonNull View colorText,
      @NonNull ImageView image, @NonNull TextInputLayout inputPie,
      @NonNull TextInputLayout inputTitulo, @NonNull TextView labTagLogo,
      @NonNull TextInputEditText txtPie, @NonNull TextInputEditText txtTitulo,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnGaleria = btnGaleria;
    this.colorBackground = colorBackground;
    this.colorText = colorText;
    this.image = image;
    this.inputPie = inputPie;
    this.inputTitulo = inputTitulo;
    this.labTagLogo = labTagLogo;
    this.txtPie = txtPie;
    this.txtTitulo = txtTitulo;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolletoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolletoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the NestedScrollView root is returned, and attaching happens only
    // in the step below.
    View root = inflater.inflate(R.layout.fragment_folleto_add, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolletoAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ten lookups follow, each setting id before searching. The first null result breaks out
      // with that view's id, and any views after it are never searched.
      id = R.id.btnGaleria;
      ImageButton btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.colorBackground;
      View colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.colorText;
      View colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inputPie;
      // The inputs are looked up before the txt fields. If inputPie and txtPie are both absent,
      // only inputPie is reported.
      TextInputLayout inputPie = ViewBindings.findChildViewById(rootView, id);
      if (inputPie == null) {
        break missingId;
      }

      id = R.id.inputTitulo;
      TextInputLayout inputTitulo = ViewBindings.findChildViewById(rootView, id);
      if (inputTitulo == null) {
        break missingId;
      }

      id = R.id.labTagLogo;
      TextView labTagLogo = ViewBindings.findChildViewById(rootView, id);
      if (labTagLogo == null) {
        break missingId;
      }

      id = R.id.txtPie;
      TextInputEditText txtPie = ViewBindings.findChildViewById(rootView, id);
      if (txtPie == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextInputEditText txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.viewRef;
      // viewRef is the last one checked. Reaching the return means the nine earlier lookups all
      // succeeded too.
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, and this throws ClassCastException if the layout
      // uses another root type.
      return new FragmentFolletoAddBinding((NestedScrollView) rootView, btnGaleria, colorBackground,
          colorText, image, inputPie, inputTitulo, labTagLogo, txtPie, txtTitulo, viewRef);
    }
    // The numeric id left by the break is turned into its resource name, which the exception
    // message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
