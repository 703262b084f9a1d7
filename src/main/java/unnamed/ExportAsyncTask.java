/*
 * Runs one of three background jobs chosen by mode, showing the fragment's progress dialog before
 * the job and dismissing it afterwards. Mode 0 loads a seller's sales through the
 * AdministradorVendedores loader, writes them with the seller id into a config file, zips that
 * into a .mnx file and offers it in a share dialog. Mode 1 imports products and any other mode
 * imports services from a Uri, with itemCount choosing the CSVManager method; the list is then
 * reloaded and the returned message is shown. Each mode casts fragment to a different class, so
 * mode and fragment type must match.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import com.seldatia.minegocioplus.util.CSVManager;

public final class ExportAsyncTask extends AsyncTask<Void, Integer, Object> {
    public final Fragment fragment;
    /**
     * Has two uses. In mode 0 it becomes the number of sales loaded. In other modes it carries
     * 2020 or 2021, which selects the CSVManager import method that runs.
     */
    public int itemCount;
    /**
     * Holds a Uri from the import constructor or a Long time from the seller constructor;
     * doInBackground casts it according to mode.
     */
    public final Comparable payload;
    public final int mode;

    /**
     * porcesarLinea becomes the mode, so callers pass 1 for a ProductoList and another value for a
     * ServicioList.
     */
    public ExportAsyncTask(Fragment fragment, int itemCount, Uri fileUri, int porcesarLinea){
        this.mode = porcesarLinea;
        this.fragment = fragment;
        this.itemCount = itemCount;
        payload = fileUri;
    }

    /**
     * The seller export always runs in mode 0, and itemCount keeps its default 0 until
     * doInBackground sets it.
     */
    public ExportAsyncTask(AdministradorVendedores administradorVendedores, Long time){
        this.mode = 0;
        this.fragment = administradorVendedores;
        payload = time;
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                ((AdministradorVendedores)fragment).progressDialog.show();
                break;
            case 1:
                ((ProductoList)fragment).progressDialog.show();
                break;
            default:
                ((ServicioList)fragment).progressDialog.show();
        }
    }

    @Override
    public Object doInBackground(Void... voids) {
        Object resp = null;
        switch (mode) {
            case 0: {
                File file = null;
                Long time = (Long) payload;
                AdministradorVendedores adminVendedores = (AdministradorVendedores) fragment;
                ContentValues args = new ContentValues();
                // A null time sends an empty filter to findVentaVendedores.
                if (time != null) {
                    args.put("time", time);
                }

                List ventas = adminVendedores.loader.findVentaVendedores(args);
                // A null sales list counts as zero items, which onPostExecute reports as no sales
                // selected.
                itemCount = (ventas == null) ? 0 : ventas.size();

                Gson gson = new Gson();
                String ventasTx = gson.toJson(ventas);
                String sellerTx = SettingsStore.getSellerInfo(adminVendedores.activity);
                JsonObject jsonVendedor = gson.fromJson(sellerTx, JsonObject.class);

                JsonObject jsonVendedorVentas = new JsonObject();
                // The seller id falls back to 0 when no seller info parses. The whole sales list
                // is stored as one JSON string inside the object.
                jsonVendedorVentas.addProperty("id", (jsonVendedor == null) ? 0L : jsonVendedor.get("id").getAsLong());
                jsonVendedorVentas.addProperty("id_vendedor_file_x", 400);
                jsonVendedorVentas.addProperty("venta", ventasTx);
                String configTx = jsonVendedorVentas.toString();
                File config = new File(AppUtils.getAppStorageDir(adminVendedores.activity), "vvx400.cnfg");
                boolean success = AppUtils.writeTextToFile(config, configTx);
                // Zipping runs only after the config file was written. An IOException while
                // zipping leaves file null, which onPostExecute reports as a load error.
                if (success) {
                    try {
                        file = new File(AppUtils.getAppStorageDir(adminVendedores.activity), adminVendedores.getString(R.string.ventas_vendedor_extension) + ".mnx");
                        AppUtils.zipFiles(file, new File[]{config}, config);
                    } catch (IOException e) {
                        e.printStackTrace();
                        file = null;
                    }
                }
                if (file != null) {
                    // Exported sales are deleted; the file is returned only if that succeeds
                    VentaRepository loader = adminVendedores.loader;
                    boolean borrado;
                    // With no sales there is nothing to persist, so the zip is returned directly.
                    // Otherwise it is returned only when persistAll reports success.
                    if (ventas == null) {
                        borrado = true;
                    } else {
                        borrado = new DbAccess(loader.context)
                                .persistAll(new PersistenceAction2(ventas, new ContentValues(), new Gson()));
                    }
                    if (borrado) {
                        resp = file;
                    }
                }
                break;
            }
            case 1 :
                Uri fileUri = (Uri) payload;
                ProductoList productoList = (ProductoList) fragment;
                // Codes other than 2020 and 2021 leave resp null, so onPostExecute only dismisses
                // the dialog.
                switch (itemCount){
                    case 2020:
                        resp = new CSVManager(productoList.activity).importarInventario(fileUri, null);
                        break;
                    case 2021:
                        try {
                            // An IOException is printed and returned as the result.
                            resp = new CSVManager(productoList.activity).importarInventarioZIP(fileUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            resp = e;
                        }
                        break;
                }
            break;
            default:
                Uri fileUri2 = (Uri) payload;
                ServicioList servicioList = (ServicioList) fragment;
                switch (itemCount){
                    case 2020:
                        resp = new CSVManager(servicioList.activity).importarServicio(fileUri2, null);
                        break;
                    case 2021:
                        try {
                            resp = new CSVManager(servicioList.activity).importarServicioZIP(fileUri2, null);
                        } catch (IOException e) {
                            Log.d("traza", String.valueOf(e.getMessage()));
                            e.printStackTrace();
                            resp = e;
                        }
                        break;
                }
        }
        return resp;
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                File file = (File) result;
                AdministradorVendedores adminVendedores = (AdministradorVendedores) fragment;
                adminVendedores.progressDialog.dismiss();
                // Checked first, so an empty export shows the no-sales message even when a file
                // was produced.
                if (itemCount == 0) {
                    Mensaje.alert(adminVendedores.activity, adminVendedores.getString(R.string.sin_ventas_seleccion), null);
                } else if (file == null) {
                    Mensaje.alert(adminVendedores.activity, R.string.error_cargar_info, null);
                } else {
                    FileShareDialog fileShareDialog = new FileShareDialog(adminVendedores.activity, false);
                    fileShareDialog.showFile(adminVendedores.activity, 10, file, adminVendedores.getString(R.string.enviar_ventas_admin));
                }
                break;
            }
            case 1: {
                // The import methods return a String message; any other result, including an
                // IOException, gives null here.
                String s = (result instanceof String) ? (String) result : null;
                ((ProductoList)fragment).progressDialog.dismiss();
                if (result instanceof IOException) {
                    Mensaje.alert(((ProductoList) fragment).activity, R.string.error_cargar_info, null);
                }
                if (s != null) {
                    ((ProductoList) fragment).loadProductosByState(1);
                    // A message longer than 10 characters is shown as returned. A shorter one, for
                    // example 2 characters, is replaced by the generic done message.
                    Mensaje.alert(((ProductoList) fragment).activity, s.length() > 10 ? s : ((ProductoList) fragment).getString(R.string.done_guardar), null);
                }
                break;
            }
            default: {
                String s = (result instanceof String) ? (String) result : null;
                ((ServicioList)fragment).progressDialog.dismiss();
                // Same handling as in mode 1, but services are reloaded instead of products.
                if (result instanceof IOException) {
                    Mensaje.alert(((ServicioList) fragment).activity, R.string.error_cargar_info, null);
                }
                if (s != null) {
                    ((ServicioList) fragment).loadServicios(1);
                    Mensaje.alert(((ServicioList) fragment).activity, s.length() > 10 ? s : ((ServicioList) fragment).getString(R.string.done_guardar), null);
                }
                break;
            }
        }
    }
}
