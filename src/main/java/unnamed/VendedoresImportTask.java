/*
 * Imports a seller's sales from a chosen archive on a background thread and reports the outcome on
 * the UI thread. onPreExecute shows the fragment's progress dialog and resets versionTwo.
 * doInBackground extracts and parses the config entry and sets versionTwo, idMatches and
 * errorMessage. onPostExecute reads those fields to dismiss the dialog and show one message, then
 * logs an analytics event unless versionTwo is set. The outcome travels through these instance
 * fields rather than through the Void result.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VendedoresImportTask extends AsyncTask<Void, Void, Void> {
    public final AdministradorVendedores adminFragment;
    public final Empleado employee;
    public final Uri fileUri;
    /**
     * Empty per StringUtils.isEmpty means success; any other text is either the report returned by
     * saveVentas or the generic import error string.
     */
    public String errorMessage;
    public boolean idMatches;
    public final boolean replaceExisting;
    public boolean versionTwo;


    public VendedoresImportTask(AdministradorVendedores adminFragment, Uri fileUri, boolean replaceExisting, Empleado employee) {
        super();
        this.adminFragment = adminFragment;
        this.fileUri = fileUri;
        this.replaceExisting = replaceExisting;
        this.employee = employee;
    }

    @Override
    public final Void doInBackground(Void... params)
    {
        // Starts true so that only the explicit id mismatch below leads onPostExecute to ask for
        // confirmation; the error paths leave it true, so their message is shown.
        idMatches = true;
        AdministradorVendedores admin = this.adminFragment;
        File parentDir = AppUtils.getAppStorageDir(admin.activity);
        ArrayList<String> outputFileNames = new ArrayList<String>();
        // Only this one entry is requested from the archive; the extracted copy is read into
        // memory and deleted before parsing.
        outputFileNames.add("vvx400.cnfg");
        try {
            AppUtils.extractZipEntries(admin.activity, this.fileUri, parentDir, outputFileNames, null, null);
            File configFile = new File(parentDir, "vvx400.cnfg");
            String configData = AppUtils.readFileText(configFile);
            configFile.delete();

            Gson gson = new Gson();
            Log.d("traza", configData);
            JsonObject obj = gson.fromJson(configData, JsonObject.class);

            // There are three cases: an id_vendedor_file key marks a version-2 file, which only
            // sets the flag; id_vendedor_file_x equal to 400 is the format saved here; anything
            // else is treated as unreadable.
            if(obj.has("id_vendedor_file")) {
                versionTwo = true;
            }
            else if(obj.has("id_vendedor_file_x") && obj.get("id_vendedor_file_x").getAsInt() == 400) {
                // Sales are saved when the stored app id equals the file's id, or whenever
                // replaceExisting is false; for example, replaceExisting true with app id 7 and
                // file id 9 only sets idMatches false.
                if(SettingsStore.getAppId(admin.activity) == obj.get("id").getAsLong() || !this.replaceExisting) {
                    Venta[] ventas = gson.fromJson(obj.get("venta").getAsString(), Venta[].class);
                    errorMessage = admin.loader.saveVentas(ventas, this.employee);
                } else {
                    idMatches = false;
                }
            }
            else {
                // Thrown so that the catch below substitutes the generic error message.
                throw new IOException();
            }
        } catch (IOException | RuntimeException ex) {
            ex.printStackTrace();
            errorMessage = admin.getString(R.string.error_import_vendedor);
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void result)
    {
        AdministradorVendedores admin = adminFragment;
        // The dialog is dismissed first so that it closes on every outcome, including the
        // version-2 early return.
        admin.progressDialog.dismiss();

        if(versionTwo) {
            Mensaje.alert(admin.activity, R.string.error_importar_ventas_vendedor_version_2, null);
            return;
        }


        Activity activity = admin.activity;

            // On a match, the message is either the done text or the import error title followed
            // by two newlines and errorMessage; on a mismatch, a confirmation is shown with an
            // ImportTaskAction built from 1 and this task.
            if(this.idMatches) {
                Mensaje.alert(activity, StringUtils.isEmpty(this.errorMessage)
                        ? admin.getString(R.string.done_guardar)
                        : PriceCalculator.concat3(admin.getString(R.string.error_titulo_ventas_importar), "\n\n", this.errorMessage), null);
            } else {
                Mensaje.confirm(activity, null, admin.getString(R.string.identificador_inventario_fail_importar), new ImportTaskAction(1, this), null);
            }


        Bundle params = DescriptorBuilder.bundleOf("admin_import_event", "launch");
        FirebaseAnalytics.getInstance(admin.activity).logEvent("log_admin_import", params);
    }

    @Override
    public final void onPreExecute()
    {
        this.adminFragment.progressDialog.show();
        // doInBackground only ever sets this flag to true, so it has to start false here.
        this.versionTwo = false;
    }
}
