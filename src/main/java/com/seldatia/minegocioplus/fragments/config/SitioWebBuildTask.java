/*
 * Builds a shareable catalog website as a zip file off the UI thread and offers it for sharing.
 * onPreExecute shows the site's upload dialog and sets a default error text. doInBackground takes
 * the selected products from the given categories, collects their categories and units, serializes
 * everything with Gson into one JSON object with page labels and option flags, fills the raw shop
 * template, writes index.html and zips it with the gathered image files. onPostExecute closes the
 * dialog and either shows errorMessage or opens the share dialog and logs an analytics event, then
 * deletes index.html. The fields errorMessage, indexFile and imageFiles carry state from one phase
 * to the next.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.PriceCalculator;
import unnamed.FileShareDialog;
import unnamed.ImageFileUtils;
import unnamed.ItemRecord;
import unnamed.NumberFormats;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.MiscUtils;

/**
 * The result is the zip file. It is null when no product passes the filters or zipping fails, and
 * errorMessage then holds the text to show.
 */
public final class SitioWebBuildTask extends AsyncTask<Void, Integer, File> {

    public final SitioWeb site;
    /**
     * Starts as the generic save error from onPreExecute. It is replaced only when no product
     * qualifies, so a zip failure still reports the generic text.
     */
    public String errorMessage;
    /**
     * Kept in a field so onPostExecute can delete the generated page once the zip exists or the
     * build has failed.
     */
    public File indexFile;
    public JSONObject resultJson;
    /**
     * Files handed to the zipper: product .jpg paths when saveImageFiles is set, the logo when
     * includeContact is set and the file exists, and index.html last.
     */
    public ArrayList<File> imageFiles;
    public final String phone;
    /**
     * Each element is cast to CategoriaProducto in doInBackground, so any other element type
     * throws ClassCastException.
     */
    public final List categories;
    public final boolean includeContact,
            skipZeroPrice, includeImages, saveImageFiles, includeCart,
            includeUnits, includeClasses, includeWhatsapp;
    public final String clientName;

    public SitioWebBuildTask(SitioWeb site,
                      List categories, boolean skipZeroPrice,
                      boolean includeImages, boolean saveImageFiles, String phone,
                      boolean includeContact, boolean includeCart,
                      boolean includeUnits, boolean includeClasses, boolean includeWhatsapp,
                      String clientName) {

        this.site = site;
        this.categories = categories;
        this.skipZeroPrice = skipZeroPrice;
        this.includeImages = includeImages;
        this.saveImageFiles = saveImageFiles;
        this.phone = phone;
        this.includeContact = includeContact;
        this.includeCart = includeCart;
        this.includeUnits = includeUnits;
        this.includeClasses = includeClasses;
        this.includeWhatsapp = includeWhatsapp;
        this.clientName = clientName;
    }

    @Override
    public void onPreExecute() {
        site.uploadDialog.show();
        site.uploadDialog.setProgress(0);
        site.uploadDialog.setSecondaryProgress(50);
        // Holds the fallback message in case doInBackground returns null without setting a more
        // specific one.
        errorMessage = site.getString(R.string.error_guardar); // valor por defecto
    }

    @Override
    public File doInBackground(Void... voids) {
        String phone = this.phone;
        ArrayList<SitioWeb.ExportSettings> productos = new ArrayList();
        ArrayList<SitioWeb.NamedItem> categoriaList = new ArrayList();
        ArrayList<SitioWeb.NamedEntry> unidadList = new ArrayList();
        final String currency = SettingsStore.getCurrency(site.activity);
        NumberFormats numberFormat = NumberFormats.create(SettingsStore
                .getNumericFormat(site.activity));
        Producto producto;
        // Keyed by id, so products that share a category or unit produce a single entry. Id -300
        // stands for the services group and 0 for products without a category.
        HashMap<Long, String> categorias = new HashMap();
        HashMap<Long, String> unidades = new HashMap();
        imageFiles = new ArrayList();
        Bitmap bitmap;
        ByteArrayOutputStream ba;
        Gson gson = new Gson();
        for (Object model : this.categories) {
            for (Producto producto1 : ((CategoriaProducto) model).getProductos()) {
                producto = producto1;
                // The product's tag works as its selection flag. A null or false tag skips the
                // product, and a tag that isn't a Boolean fails the cast.
                if (producto.getTag() == null || !(boolean) producto.getTag())
                    continue;
                // Only PRODUCTO items are filtered here, by quantity at or below zero. Services
                // and manufactured items pass regardless of this flag.
                if (skipZeroPrice) {
                    if (producto.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO &&
                            producto.getCantidad() <= 0)
                        continue;
                }
                // Services get a synthetic category with id -300, which matches the category id
                // forced into their exported item below.
                if (producto.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO)
                    categorias.put(-300L, site.getString(R.string.servicios));
                // This also runs for services, so a service adds its real category, or the id-0
                // entry, to the map even though its item points at -300.
                if (producto.getCategoria() != null && producto.getCategoria().getId() != 0)
                    categorias.put(producto.getCategoria().getId(), producto.getCategoria().getNombre());
                else
                    categorias.put(0L, site.getString(R.string.todos));
                // Products without a unit share unit id 0, which matches the 0 used in the
                // exported item.
                if (producto.getUnidad() == null)
                    unidades.put(0L, site.getString(R.string.sin_unidad));
                else
                    unidades.put(producto.getUnidad().getId(), producto.getUnidad().getNombre());
                // The literal text "null" stays as the image key when images are off or any image
                // step fails.
                String imgHash = "null";
                if (includeImages) {
                    // A missing file or an undecodable image (the decoded bitmap is null, so
                    // compress throws) lands in the catch, which only logs, and the product is
                    // still exported without an image.
                    try {
                        JSONObject o = new JSONObject();
                        o.put("n", producto.getImgKey());
                        bitmap = BitmapFactory.decodeFile(ImageFileUtils.findImageFile(site.activity, ImageTools.JPG_FORMAT, producto.getImgKey()).getPath());
                        ba = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ba);
                        byte[] imagenBytes = ba.toByteArray();
                        o.put("i", Base64.encodeToString(imagenBytes, Base64.DEFAULT));
                        // The .jpg path is built from the image key without checking that the file
                        // exists.
                        if (saveImageFiles) {
                            imageFiles.add(new File(ImageFileUtils.getImageDir(site.activity), producto.getImgKey() + ".jpg"));
                        }
                        // Reached only after every earlier image step succeeded, so the key is set
                        // only for images that loaded.
                        imgHash = producto.getImgKey();
                    } catch (Exception e) {
                        Log.d("traza", "error img:");
                        e.printStackTrace();
                    }
                }
                // A prototype that matches no case is not exported, although it has already added
                // its category and unit entries.
                switch (producto.getPrototipo()) {
                    case ItemRecord.PRODUCTO_PROTOTIPO:
                        // The display price is the currency joined with the formatted price, and
                        // the raw price goes alongside it for sorting on the page.
                        productos.add(new SitioWeb.ExportSettings(producto.getId(),
                                producto.getCategoria() == null ? 0 : producto.getCategoria().getId(),
                                producto.getUnidad() == null ? 0 : producto.getUnidad().getId(),
                                producto.getNombre(),
                                PriceCalculator.concat2(currency,
                                        numberFormat.decimalFormat.format(
                                                producto.getPrecio())),
                                producto.getPrecio(),
                                StringUtils.isEmpty(producto.getClave())
                                        ? site.getString(R.string.sin_clave)
                                        : producto.getClave(), imgHash, producto.getPrototipo()));
                        continue;
                    case ItemRecord.SERVICIO_PROTOTIPO:
                        // Services always export category -300 and unit 0, whatever category or
                        // unit the product itself has.
                        productos.add(new SitioWeb.ExportSettings(producto.getId(), -300, 0,
                                producto.getNombre(),
                                PriceCalculator.concat2(currency,
                                        numberFormat.decimalFormat.format(
                                                producto.getPrecio())),
                                producto.getPrecio(),
                                StringUtils.isEmpty(producto.getClave())
                                        ? site.getString(R.string.sin_clave)
                                        : producto.getClave(), imgHash, producto.getPrototipo()));
                        continue;
                    case ItemRecord.MANUFACTURA_PROTOTIPO:
                        // Manufactured items differ from products only in passing the numeric
                        // price through numberFormat.round.
                        productos.add(new SitioWeb.ExportSettings(producto.getId(),
                                producto.getCategoria() == null ? 0 : producto.getCategoria().getId(),
                                producto.getUnidad() == null ? 0 : producto.getUnidad().getId(),
                                producto.getNombre(),
                                PriceCalculator.concat2(currency,
                                        numberFormat.decimalFormat.format(
                                                producto.getPrecio())),
                                numberFormat.round(producto.getPrecio()),
                                StringUtils.isEmpty(producto.getClave())
                                        ? site.getString(R.string.sin_clave)
                                        : producto.getClave(), imgHash, producto.getPrototipo()));
                        continue;
                }
            }
        }
        // With no exportable items the specific message replaces the default one and the build
        // stops before any file is written.
        if (productos.size() < 1) {
            errorMessage = MiscUtils.concatFiveString(
                    site.getString(R.string.sin_informacion), ": ",
                    site.getString(R.string.producto),
                    " -> ", site.getString(R.string.sin_existencia_sub));
            return null;
        }
        site.uploadDialog.setProgress(50);
        site.uploadDialog.setSecondaryProgress(99);
        // Remembers the id-0 entry so it can be moved to the front after sorting.
        SitioWeb.NamedItem categoriaOtros = null;
        for (Map.Entry<Long, String> pair : categorias.entrySet()) {
            categoriaList.add(
                    new SitioWeb.NamedItem(pair.getKey(), pair.getValue())
            );
            if (pair.getKey() == 0L)
                categoriaOtros = categoriaList.get(categoriaList.size() - 1);
        }
        for (Map.Entry<Long, String> pair : unidades.entrySet()) {
            unidadList.add(
                    new SitioWeb.NamedEntry(pair.getKey(), pair.getValue())
            );
        }
        // Sorts by name, then moves the id-0 entry first. For example, ids 5, -300 and 0 sort by
        // their names, and the id-0 item then goes to index 0 whatever its name is.
        Collections.sort(categoriaList, new NameComparator());
        if (categoriaOtros != null && categoriaList.size() > 1) {
            categoriaList.remove(categoriaOtros);
            categoriaList.add(0, categoriaOtros);
        }
        resultJson = new JSONObject();
        String nombre = SettingsStore.getBusinessName(site.activity);
        try {
            // Gson output is parsed back into JSONArray so the lists nest as real arrays instead
            // of quoted strings.
            resultJson.put("itm", new JSONArray(gson.toJson(productos)));
            resultJson.put("ctg", new JSONArray(gson.toJson(categoriaList)));
            resultJson.put("und", new JSONArray(gson.toJson(unidadList)));
            if (StringUtils.isEmpty(phone))
                phone = "";
            String email = SettingsStore.getEmail(site.activity);
            String dir = SettingsStore.getBusinessInfo(site.activity);
            // With includeContact off, every contact field is blank and the business name falls
            // back to the generic resource text.
            resultJson.put("ngc", !includeContact || StringUtils.isEmpty(nombre)
                    ? site.getString(R.string.mi_negocio) : nombre);
            resultJson.put("tel2", !includeContact || StringUtils.isEmpty(phone) ? "" : phone);
            resultJson.put("cor2", !includeContact || StringUtils.isEmpty(email) ? "" : email);
            resultJson.put("dir2", !includeContact || StringUtils.isEmpty(dir) ? "" : dir);
            // Localized labels the template's page reads from the data object.
            resultJson.put("alf", site.getString(R.string.alfabeto));
            resultJson.put("myp", site.getString(R.string.mayor_precio));
            resultJson.put("mnp", site.getString(R.string.menor_precio));
            resultJson.put("ctgs", site.getString(R.string.categoria));
            resultJson.put("orp", site.getString(R.string.ordenar_por));
            resultJson.put("bsc", site.getString(R.string.buscar));
            resultJson.put("crt", includeCart);
            resultJson.put("nam", site.getString(R.string.nombre));
            resultJson.put("sct", site.getString(R.string.solicitar_cotizacion));
            resultJson.put("ernw", site.getString(R.string.error_servidor));
            resultJson.put("img", includeImages);
            resultJson.put("uni", includeUnits);
            resultJson.put("cla", includeClasses);
            resultJson.put("wha", includeWhatsapp);
            resultJson.put("clo", site.getString(R.string.cerrar));
            resultJson.put("nxt", site.getString(R.string.next));
            resultJson.put("prv", site.getString(R.string.previous));
            resultJson.put("sin", site.getString(R.string.sin_informacion));
            resultJson.put("clt", clientName);
            resultJson.put("tmp", System.currentTimeMillis());
            // Logotipo
            try {
                // "lg" is always "logo" unless an exception occurs, even when the logo file is
                // missing or not added to the zip.
                File logoFile = new File(ImageFileUtils.getImageDir(site.activity), "logo.png");
                if (includeContact && logoFile.exists()) {
                    imageFiles.add(logoFile);
                }
                resultJson.put("lg", "logo");
            } catch (Exception e) {
                Log.d("traza", "error logo");
                e.printStackTrace();
                resultJson.put("lg", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String template = "";
        // Reads the whole raw template into memory. If reading fails, template stays empty,
        // because it is assigned only after the loop ends.
        InputStream inputStream = site.getResources().openRawResource(R.raw.shop);
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            template = output.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Página principal
        String content = template.replace("#data#", resultJson.toString())
                .replace("#negocio#", !includeContact || StringUtils.isEmpty(nombre)
                        ? site.getString(R.string.mi_negocio) : nombre);
        // Written to the image directory, then added last to the list of files to zip.
        indexFile = new File(ImageFileUtils.getImageDir(site.activity), "index.html");
        AppUtils.writeTextToFile(indexFile, content);
        imageFiles.add(indexFile);

        // The zip lives in app storage and is not deleted here, so the share dialog can still read
        // it.
        final File fileToShare = new File(AppUtils.getAppStorageDir(site.activity), "web.zip");
        try {
            AppUtils.zipFiles(fileToShare, imageFiles.toArray(new File[0]), indexFile);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null makes onPostExecute show errorMessage, which is still the default at
            // this point.
            return null;
        }
        return fileToShare;
    }

    @Override
    public void onPostExecute(File result) {
        // Runs on the UI thread after doInBackground; the dialog is filled and dismissed on
        // success and on failure alike.
        site.uploadDialog.setProgress(100);
        site.uploadDialog.setSecondaryProgress(100);
        site.uploadDialog.dismiss();
        if (result == null) {
            Mensaje.alert(site.activity, errorMessage, null);
        } else {
            FileShareDialog dialog = new FileShareDialog(site.activity, true);
            dialog.showFile(site.activity, 10,
                    result, site.getString(R.string.mi_sitio_web));
            // An analytics event is logged only after a successful build.
            Bundle params = new Bundle();
            params.putString("web_event", "launch");
            FirebaseAnalytics.getInstance(site.activity).logEvent("log_web", params);
        }
        // The temporary page is removed on both paths; the image files and the zip are kept.
        if (indexFile != null && indexFile.exists())
            indexFile.delete();
    }
}
