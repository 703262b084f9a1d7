/*
 * Gives typed access to the 21 child views of the fragment_empleado_detail layout: buttons, a
 * CompactCalendarView, text and TextEditView fields, two RecyclerViews and a separator. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every id in a
 * fixed order and stops at the first one that is absent. Only when all 21 are found does it call
 * the private constructor, which stores each view in a final field. As a result, an instance
 * always has every field set. Otherwise the method throws a NullPointerException naming the
 * missing id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEmpleadoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddComision;

  @NonNull
  public final FloatingActionButton btnAddSalario;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnNext;

  /**
   * The lookup in bind casts whatever view carries this id to CompactCalendarView, so a layout
   * that uses a different class for calendarView fails with ClassCastException there.
   */
  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final RelativeLayout contentPagos;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextEditView labCorreo;

  @NonNull
  public final TextEditView labDireccion;

  @NonNull
  public final TextView labHintComision;

  @NonNull
  public final TextView labHintNomina;

  @NonNull
  public final TextEditView labInfo;

  @NonNull
  public final TextView labMes;

  @NonNull
  public final TextEditView labNombre;

  @NonNull
  public final TextEditView labPuesto;

  @NonNull
  public final TextEditView labSalario;

  @NonNull
  public final TextView labTagAsistencia;

  @NonNull
  public final TextEditView labTelefono;

  @NonNull
  public final RecyclerView listComision;

  @NonNull
  public final RecyclerView listSalario;

  /**
   * Declared as plain View, so any widget class carrying the separadorPago id satisfies the
   * lookup.
   */
  @NonNull
  public final View separadorPago;

  /**
   * The parameter order must match the argument order at the call in bind. Seven parameters are
   * TextEditView and four are TextView, so swapping two of the same type would still compile but
   * store the wrong view in a field.
   */
  private FragmentEmpleadoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAddComision,
      @NonNull FloatingActionButton btnAddSalario, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnNext, @NonNull CompactCalendarView calendarView,
      @NonNull RelativeLayout contentPagos, @NonNull IndicadorLoadView indicadorLoad,
      @NonNull TextEditView labCorreo, @NonNull TextEditView labDireccion,
      @NonNull TextView labHintComision, @NonNull TextView labHintNomina,
      @NonNull TextEditView labInfo, @NonNull TextView labMes, @NonNull TextEditView labNombre,
      @NonNull TextEditView labPuesto, @NonNull TextEditView labSalario,
      @NonNull TextView labTagAsistencia, @NonNull TextEditView labTelefono,
      @NonNull RecyclerView listComision, @NonNull RecyclerView listSalario,
      @NonNull View separadorPago) {
    this.rootView = rootView;
    this.btnAddComision = btnAddComision;
    this.btnAddSalario = btnAddSalario;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.calendarView = calendarView;
    this.contentPagos = contentPagos;
    this.indicadorLoad = indicadorLoad;
    this.labCorreo = labCorreo;
    this.labDireccion = labDireccion;
    this.labHintComision = labHintComision;
    this.labHintNomina = labHintNomina;
    this.labInfo = labInfo;
    this.labMes = labMes;
    this.labNombre = labNombre;
    this.labPuesto = labPuesto;
    this.labSalario = labSalario;
    this.labTagAsistencia = labTagAsistencia;
    this.labTelefono = labTelefono;
    this.listComision = listComision;
    this.listSalario = listSalario;
    this.separadorPago = separadorPago;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpleadoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmpleadoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the FrameLayout root is what gets returned. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_empleado_detail, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmpleadoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The 21 lookups below each overwrite id before searching. After a break, id holds the first
      // missing view's id, and the views checked after it are never looked up.
      id = R.id.btnAddComision;
      FloatingActionButton btnAddComision = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComision == null) {
        break missingId;
      }

      id = R.id.btnAddSalario;
      FloatingActionButton btnAddSalario = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSalario == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // CompactCalendarView comes from a third-party library. The result is cast to the declared
      // type, so the layout must use this class or a subclass for calendarView.
      CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.contentPagos;
      RelativeLayout contentPagos = ViewBindings.findChildViewById(rootView, id);
      if (contentPagos == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labCorreo;
      TextEditView labCorreo = ViewBindings.findChildViewById(rootView, id);
      if (labCorreo == null) {
        break missingId;
      }

      id = R.id.labDireccion;
      TextEditView labDireccion = ViewBindings.findChildViewById(rootView, id);
      if (labDireccion == null) {
        break missingId;
      }

      id = R.id.labHintComision;
      TextView labHintComision = ViewBindings.findChildViewById(rootView, id);
      if (labHintComision == null) {
        break missingId;
      }

      id = R.id.labHintNomina;
      TextView labHintNomina = ViewBindings.findChildViewById(rootView, id);
      if (labHintNomina == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextEditView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      // Example: if labMes is missing, the twelve lookups before it have succeeded, the block is
      // left here, and id is R.id.labMes, so only that id appears in the exception message.
      id = R.id.labMes;
      TextView labMes = ViewBindings.findChildViewById(rootView, id);
      if (labMes == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextEditView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPuesto;
      TextEditView labPuesto = ViewBindings.findChildViewById(rootView, id);
      if (labPuesto == null) {
        break missingId;
      }

      id = R.id.labSalario;
      TextEditView labSalario = ViewBindings.findChildViewById(rootView, id);
      if (labSalario == null) {
        break missingId;
      }

      id = R.id.labTagAsistencia;
      TextView labTagAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (labTagAsistencia == null) {
        break missingId;
      }

      id = R.id.labTelefono;
      TextEditView labTelefono = ViewBindings.findChildViewById(rootView, id);
      if (labTelefono == null) {
        break missingId;
      }

      id = R.id.listComision;
      RecyclerView listComision = ViewBindings.findChildViewById(rootView, id);
      if (listComision == null) {
        break missingId;
      }

      id = R.id.listSalario;
      RecyclerView listSalario = ViewBindings.findChildViewById(rootView, id);
      if (listSalario == null) {
        break missingId;
      }

      id = R.id.separadorPago;
      // Even this untyped separator is required, so a layout without separadorPago cannot be
      // bound.
      View separadorPago = ViewBindings.findChildViewById(rootView, id);
      if (separadorPago == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned non-null views. The cast needs the layout root
      // to be a FrameLayout.
      return new FragmentEmpleadoDetailBinding((FrameLayout) rootView, btnAddComision,
          btnAddSalario, btnBack, btnNext, calendarView, contentPagos, indicadorLoad, labCorreo,
          labDireccion, labHintComision, labHintNomina, labInfo, labMes, labNombre, labPuesto,
          labSalario, labTagAsistencia, labTelefono, listComision, listSalario, separadorPago);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
