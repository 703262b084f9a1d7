/*
 * Sales tools fragment that wires two buttons to file transfers and keeps the dialogs and task
 * handles they need as public fields. onAttach stores the host activity first, because
 * onCreateView builds the progress dialog, repository and export-options dialog from it. The
 * options checkboxes start from the "config_extra" preferences and report each change to that
 * dialog. Button clicks branch on the cached user mode and either open a chooser dialog, launch
 * the system document picker or run a background task. onActivityResult routes the picked file by
 * request code, and onDestroy cancels the task kept in exportTask.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListenerRouter;
import unnamed.ProductoSelectDialog;
import unnamed.BackgroundLoader;
import unnamed.DbAccess;
import unnamed.AppAsyncTask;
import unnamed.CursorRowParser;
import unnamed.DbResultAdapter;
import unnamed.DialogClickHandler;
import unnamed.ExportOptionsAdapter;
import unnamed.ExportOptionsDialog;
import com.seldatia.minegocioplus.modal.EmpleadoAddModal;
import unnamed.OptionClickListener;
import unnamed.PriceCalculator;
import unnamed.SettingsStore;
import unnamed.VendedoresImportTask;
import unnamed.VentaRepository;

/**
 * Sales-side tools screen. The same two buttons do different things depending on the user mode
 * read in onCreateView: in mode 200 they offer a sales export and pick an inventory file;
 * otherwise they pick a sales file and run BackgroundLoader.
 */
public class AdministradorVendedores extends Fragment implements View.OnClickListener, AddBottomNavigationListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; the dialogs, pickers and tasks built
     * here all take it, so they are created between those two callbacks.
     */
    public Activity activity;

    /**
     * Handle of the task started by startExportTask, kept so onDestroy can cancel it.
     */
    public AsyncTask exportTask;
    public ExportOptionsDialog exportOptions;
    public EmpleadoAddModal fabHelper;

    public VentaRepository loader;
    public ProgressDialog progressDialog;
    public ListenerRouter sharedInstance;

    /**
     * Read once in onCreateView; onViewCreated and onClick compare it to AppConfig.VENDEDOR_MODO
     * to choose labels and actions, so a mode change takes effect only when the view is recreated.
     */
    public int userType;

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built non-cancelable so neither back nor an outside touch can dismiss it during work;
        // this method builds it but does not show it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        userType = SettingsStore.getUserModeCached(activity);
        loader = new VentaRepository(activity, 5);
        exportOptions = new ExportOptionsDialog(activity, 0);

        // Opciones de exportación, con los valores guardados en "config_extra"
        View optionsView = LayoutInflater.from(activity).inflate(R.layout.view_export_vendedor_option, null, false);
        // Each checkbox is handed to exportOptions and then seeded, before the whole view is bound
        // to the dialog with bindContentView.
        exportOptions.settings = new ProductoSelectDialog(activity, 10);
        CheckBox checkClave = optionsView.findViewById(R.id.checkClave);
        exportOptions.checkClave = checkClave;
        CheckBox checkUnidad = optionsView.findViewById(R.id.checkUnidad);
        exportOptions.checkUnidad = checkUnidad;
        CheckBox checkInfo = optionsView.findViewById(R.id.checkInfo);
        exportOptions.checkInfo = checkInfo;
        CheckBox checkPrecioAdicional = optionsView.findViewById(R.id.checkPrecioAdicional);
        exportOptions.checkPrecioAdicional = checkPrecioAdicional;
        CheckBox checkEtiquetas = optionsView.findViewById(R.id.checkEtiquetas);
        exportOptions.checkEtiquetas = checkEtiquetas;
        CheckBox checkFormaPago = optionsView.findViewById(R.id.checkFormaPago);
        exportOptions.checkFormaPago = checkFormaPago;
        CheckBox checkImpuesto = optionsView.findViewById(R.id.checkImpuesto);
        exportOptions.checkImpuesto = checkImpuesto;
        CheckBox checkRecibo = optionsView.findViewById(R.id.checkRecibo);
        exportOptions.checkRecibo = checkRecibo;
        exportOptions.checkImages = optionsView.findViewById(R.id.checkImages);
        CheckBox checkPermitirDescuentos = optionsView.findViewById(R.id.checkPermitirDescuentos);
        exportOptions.checkPermitirDescuentos = checkPermitirDescuentos;
        CheckBox checkModificarPrecios = optionsView.findViewById(R.id.checkModificarPrecios);
        exportOptions.checkModificarPrecios = checkModificarPrecios;

        // Preferences are read through the dialog's own context; every key read here defaults to
        // true, so on first run each of these options starts checked.
        SharedPreferences extraConfig = exportOptions.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE);
        checkClave.setChecked(extraConfig.getBoolean("clave_export_vendedor", true));
        checkUnidad.setChecked(extraConfig.getBoolean("unidad_export_vendedor", true));
        checkInfo.setChecked(extraConfig.getBoolean("info_export_vendedor", true));
        checkPrecioAdicional.setChecked(extraConfig.getBoolean("precios_export_vendedor", true));
        checkEtiquetas.setChecked(extraConfig.getBoolean("etiquetas_export_vendedor", true));
        checkFormaPago.setChecked(extraConfig.getBoolean("forma_pago_export_vendedor", true));
        checkImpuesto.setChecked(extraConfig.getBoolean("impuesto_export_vendedor", true));
        checkRecibo.setChecked(extraConfig.getBoolean("nombre_logo_export_vendedor", true));
        checkPermitirDescuentos.setChecked(extraConfig.getBoolean("permitir_descuento_export_vendedor", true));
        checkModificarPrecios.setChecked(extraConfig.getBoolean("modificar_precio_vendedor", true));

        // Listeners are attached only after setChecked, so seeding the saved values does not fire
        // the dialog's change handler.
        checkClave.setOnCheckedChangeListener(exportOptions);
        checkUnidad.setOnCheckedChangeListener(exportOptions);
        checkInfo.setOnCheckedChangeListener(exportOptions);
        checkPrecioAdicional.setOnCheckedChangeListener(exportOptions);
        checkEtiquetas.setOnCheckedChangeListener(exportOptions);
        checkFormaPago.setOnCheckedChangeListener(exportOptions);
        checkImpuesto.setOnCheckedChangeListener(exportOptions);
        checkRecibo.setOnCheckedChangeListener(exportOptions);
        checkPermitirDescuentos.setOnCheckedChangeListener(exportOptions);
        checkModificarPrecios.setOnCheckedChangeListener(exportOptions);
        // The Done button also routes to exportOptions, which serves as both the checked-change
        // and the click listener.
        optionsView.findViewById(R.id.btnDone).setOnClickListener(exportOptions);
        exportOptions.bindContentView(optionsView);

        sharedInstance = ListenerRouter.getInstance();
        fabHelper = new EmpleadoAddModal(activity);
        fabHelper.hideImport();

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_administrador_vendedores, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView btnVentas = view.findViewById(R.id.btnVentas);
        TextView btnInventario = view.findViewById(R.id.btnInventario);
        // Labels come from the layout by default; only vendor mode swaps them to export-sales and
        // import-inventory, matching the branches taken in onClick.
        if (userType == AppConfig.VENDEDOR_MODO) {
            btnVentas.setText(R.string.exportar_ventas_administrador_res);
            btnInventario.setText(R.string.importar_inventario_administrador_res);
        }

        btnVentas.setOnClickListener(this);
        btnInventario.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A non-Activity context makes the cast fail, and that case is handed to
            // DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        } catch (ClassCastException c) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the task's thread while it runs; the field is then cleared so
        // no stale handle remains.
        if (exportTask != null) {
            exportTask.cancel(true);
            exportTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it is no longer attached to.
        activity = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnVentas) {
            // The four labels are today, 3 days, 10 days and all; setItems passes the tapped index
            // 0 to 3 in that order to OptionClickListener built with code 0.
            if (userType == AppConfig.VENDEDOR_MODO) {
                AlertDialog.Builder dialogExportar = new AlertDialog.Builder(activity);
                dialogExportar.setTitle(getString(R.string.seleccione));
                String[] options = new String[]{
                        PriceCalculator.concat3(getString(R.string.ultimos_movimientos), " ", getString(R.string.hoy)),
                        PriceCalculator.concat3(getString(R.string.ultimos_movimientos), " 3 ", getString(R.string.dias)),
                        PriceCalculator.concat3(getString(R.string.ultimos_movimientos), " 10 ", getString(R.string.dias)),
                        PriceCalculator.concat3(getString(R.string.ultimos_movimientos), " ", getString(R.string.todos))
                };
                dialogExportar.setItems(options, new OptionClickListener(this, 0));
                dialogExportar.create().show();

            } else {
                Intent intent;
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // A null resolveActivity means no app can handle the picker, so an alert replaces
                // a start that would throw; request 1324 marks the result as a sales file.
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    Mensaje.alert(activity, R.string.sin_navegador_archivos, null);
                } else startActivityForResult(intent, 1324);
            }
        } else if (id == R.id.btnInventario) {
            if (userType == AppConfig.VENDEDOR_MODO) {
                Intent intent;
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // Request 1424 marks the result as an inventory file in onActivityResult.
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    Mensaje.alert(activity, R.string.sin_navegador_archivos, null);
                } else startActivityForResult(intent, 1424);
            } else {
                // Outside vendor mode the inventory button needs no file and runs BackgroundLoader
                // with code 0 and this fragment.
                BackgroundLoader task = new BackgroundLoader(0, this);
                task.execute();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Both branches need RESULT_OK, so a cancelled picker does nothing; for example, code 1424
        // with a URI starts AppAsyncTask(0, this, uri), while a result with no data or URI shows
        // the load-error alert.
        if (resultCode == Activity.RESULT_OK && requestCode == 1424) {
            if (resultData != null && resultData.getData() != null) {
                Uri uriFile = resultData.getData();
                AppAsyncTask task = new AppAsyncTask(0, this, uriFile);
                task.execute();
            } else Mensaje.alert(activity, R.string.error_cargar_info, null);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1324) {
            if (resultData != null && resultData.getData() != null) {
                Uri uriFile = resultData.getData();
                showLinkEmployeeDialog(uriFile);

            } else Mensaje.alert(activity, R.string.error_cargar_info, null);
        }
    }

    /**
     * Loads employees with status=100 ordered by nombre, treats a null result as empty, then
     * inserts two entries at positions 0 and 1: id -1 for not linking an employee and id -2 for
     * adding one. With three stored employees the dialog shows five rows, the real ones at
     * positions 2 to 4. The adapter and DialogClickHandler receive the same list, together with
     * the picked file URI.
     */
    public final void showLinkEmployeeDialog(Uri fileUri) {
        DbAccess dbHash = new DbAccess(activity);
        List<Empleado> workerList = (List<Empleado>) dbHash.queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));
        if (workerList == null) workerList = new ArrayList<>();
        workerList.add(0, new Empleado(-1, getString(R.string.no_vincular_empleado), null, null, null, null, null, null));
        workerList.add(1, new Empleado(-2, getString(R.string.agregar_nuevo_empleado), null, null, null, null, null, null));

        AlertDialog.Builder dialogEmpleados = new AlertDialog.Builder(activity);
        dialogEmpleados.setTitle(getString(R.string.vincular_empleado_venta));
        ExportOptionsAdapter adapter = new ExportOptionsAdapter(workerList, 6);
        dialogEmpleados.setAdapter(adapter, new DialogClickHandler(0, this, workerList, fileUri));
        dialogEmpleados.create().show();
    }

    /**
     * The AsyncTask returned by execute is stored in exportTask, so onDestroy can cancel this run.
     */
    public final void startExportTask(final Uri uriFile, final Empleado currentEmployee, final boolean markAsImported) {
        VendedoresImportTask task = new VendedoresImportTask(this, uriFile, markAsImported, currentEmployee);
        exportTask = task.execute();
    }

    /**
     * Reached from the host's add button while this fragment is shown; option code 1 keeps the
     * tutorial and video choices apart from the export-period choices that use code 0.
     */
    @Override
    public void onAddPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] options = new String[]{getString(R.string.tutorial), getString(R.string.ver_video)};
        builder.setItems(options, new OptionClickListener(this, 1));
        builder.create().show();
    }

}
