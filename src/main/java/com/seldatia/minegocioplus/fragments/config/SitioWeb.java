/*
 * Screen for linking the business website to a public Drive folder. onCreateView builds its
 * dialogs: two progress dialogs, an export-options dialog with checkboxes, a phone field and a
 * color list, and a single-line URL prompt. onViewCreated then sends the layout's clicks to
 * onClick, which branches on the view id. The sync path reads the folder URL saved under
 * "folder_drive" in the "config" preferences, cuts it down to its last path segment and asks the
 * Drive files endpoint for that folder's children. Dialog results come back through numbered
 * dispatcher objects that carry this fragment, so onCreateView and onViewCreated must both have
 * run before any click is handled.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modal.TutorialVincularWebModal;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackgroundLoader;
import unnamed.CallbackDispatcher;
import unnamed.CallbackErrorListener;
import unnamed.ClickDispatcher;
import unnamed.ColorAdapter;
import unnamed.DbResultAdapter;
import unnamed.DelegatingListener2;
import unnamed.DriveFileListResponse;
import unnamed.ExportWebDialog;
import unnamed.FallbackListener;
import unnamed.FileShareDialog;
import unnamed.MultiClickListener;
import unnamed.ProductoSelectDialog;
import unnamed.RequestQueueHolder;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.StringUtils;
import unnamed.TaggedCallbackAdapter;
import unnamed.WebColor;
import androidx.appcompat.app.ActionBar;
import unnamed.BillingReporter;

/**
 * Implements three callback interfaces so the layout buttons, the domain TextEditView and the
 * tutorial modal all report back to this one object.
 */
public class SitioWeb extends Fragment implements View.OnClickListener, TextEditView.OnClickTextEditView, TutorialVincularWebModal.SelectOptionResult{
    /**
     * Created in onViewCreated, and both the tutorial button and menu item 100 show it, so neither
     * works before the view exists.
     */
    public TutorialVincularWebModal tutorialDialog;
    /**
     * Assembled in onCreateView with its checkboxes, phone field and color list.
     */
    public ExportWebDialog exportOptions;
    /**
     * Set in onAttach and cleared in onDetach; every dialog and preference lookup goes through it,
     * so it is null outside that window.
     */
    public Activity activity;
    public TextView sitioWebLabel;
    /**
     * uploadDialog is the spinner shown while the Drive folder is queried; loadDialog uses a
     * horizontal bar with the site-upload message.
     */
    public ProgressDialog uploadDialog, loadDialog;
    /**
     * Its context's application context selects the Volley request queue, and the object itself is
     * handed to DriveFileListResponse.
     */
    public BillingReporter driveRequests;
    /**
     * Single-line text prompt reused by the register button and the domain field for entering the
     * public folder URL.
     */
    public SimpleTextoModal driveHelper;
    // Drive's file list address (tests point it at this machine).
    public static String URL_DRIVE_FILES = "https://www.googleapis.com/drive/v3/files?pageSize=999&q='";

    /**
     * Keeps the host as an Activity; a context that is not an Activity is passed on to
     * DbResultAdapter.throwClassCast instead of being stored.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try{
            activity = (Activity) context;
        }
        catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Each branch handles one view id, and ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnUpload || view.getId() == R.id.btnUpload2){
            // Upload work is handed to BackgroundLoader with code 25 and this fragment.
            new BackgroundLoader(25, this).execute();
        }
        else if(view.getId() == R.id.btnCleanWeb){
            // Same confirmation as the clean item of labDominio: it forgets the saved Drive folder.
            setOnClickTextCleanView(view);
        }
        else if(view.getId() == R.id.labDowloadConfig){
            // The app id is created from the current time in milliseconds the first time it reads
            // as 0, then stored, so later config downloads reuse the same id.
            long id = SettingsStore.getAppId(activity);
            if(id == 0){
                id = System.currentTimeMillis();
                SettingsStore.setAppId(activity, id);
            }
            // Reads the raw config template line by line; readLine strips line terminators and
            // they are not re-added, so the lines are joined end to end.
            InputStream raw = getResources().openRawResource(R.raw.config);
            File file = new File(AppUtils.getAppStorageDir(activity), getString(R.string.config_php));
            BufferedReader r = new BufferedReader(new InputStreamReader(raw));
            StringBuilder total = new StringBuilder();
            String line;
            try {
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                try {
                    raw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Insert the app id into the config template
            AppUtils.writeTextToFile(file, total.toString().replaceFirst("xxx-xx", String.valueOf(id)));
            // Offers the written file for sharing under the config_php name, passing 10 and the
            // activity to FileShareDialog.
            FileShareDialog shareDialog = new FileShareDialog(activity, true);
            shareDialog.showFile(activity,10, file, getString(R.string.config_php));
        }
        else if(view.getId() == R.id.btnTutorial){
            // Tutorial choices come back through selectOption.
            tutorialDialog.show(this);
        }
        else if(view.getId() == R.id.labSincronizarWeb){
            // The non-cancelable spinner is shown before the saved folder is checked, so the early
            // return has to dismiss it itself.
            uploadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            uploadDialog.setIndeterminate(true);
            uploadDialog.show();
            String url = activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("folder_drive", null);
            if (url == null) {
                uploadDialog.dismiss();
                return;
            }
            // Keeps only the text after the last slash and before any query string; for example, a
            // URL ending in /folders/abc?x=1 yields abc. With no slash, the whole string is kept.
            String[] tokens = url.split("/");
            String target = tokens[tokens.length - 1];
            tokens = target.split("\\?");
            target = tokens[0];
            // The saved Drive domain is reduced the same way to its last path segment, which
            // DriveFileListResponse receives together with the callback.
            url = SettingsStore.getDriveDomain(activity);
            tokens = url.split("/");
            String domain = tokens[tokens.length - 1];
            CallbackDispatcher callback = new CallbackDispatcher(28, this);
            // The folder id is placed inside the quoted parents clause, so the query lists the
            // files whose parents include that folder.
            String requestUrl = SharedUtils.concat3Strings(URL_DRIVE_FILES, target, "'%20in%20parents&key=");
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new DriveFileListResponse(driveRequests, domain, callback), new CallbackErrorListener(callback));
            // 60-second timeout, one retry, and a backoff multiplier of 1.0, so the retry gets the
            // same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // Both the response and the error go to the CallbackDispatcher with code 28; the
            // spinner is not dismissed in this branch.
            RequestQueueHolder.getInstance(driveRequests.context.getApplicationContext()).addToRequestQueue(request);
        }
        else if(view.getId() == R.id.labRegistroDrive){
            // Opens the URL prompt with no preset text, unlike the domain field, which pre-fills
            // the saved folder.
            driveHelper.setHint("*url folder public");
            driveHelper.show(null, new TaggedCallbackAdapter(0, this));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds item 100 with an icon and no title, always shown on the action bar;
        // onOptionsItemSelected maps it to the tutorial.
        menu.add(Menu.NONE, 100, Menu.NONE, "").setIcon(2131231049).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // Casts the host to MainActivity, so any other host throws ClassCastException here.
        ActionBar actionBar = ((MainActivity)activity).getSupportActionBar();
        if(actionBar != null){
            actionBar.setTitle(R.string.vincular_web);
            actionBar.setSubtitle("");
        }

        // Both progress dialogs ignore outside touches and the back key, so whatever shows them
        // must also dismiss them.
        uploadDialog = new ProgressDialog(activity);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setCancelable(false);
        uploadDialog.setMessage(getString(R.string.load_info));

        loadDialog = new ProgressDialog(activity);
        loadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(false);
        loadDialog.setMessage(getString(R.string.upload_sitio_web));

        Context context = activity;
        // Each checkbox is stored on a dialog field and later gets the dialog as its change
        // listener, so the dialog sees every toggle.
        ExportWebDialog exportWebDialog = new ExportWebDialog(context, 0);
        View exportView = LayoutInflater.from(context).inflate(R.layout.view_export_web_option, null, false);
        exportWebDialog.settings = new ProductoSelectDialog(context, 10);
        CheckBox checkClave = exportView.findViewById(R.id.checkClave);
        exportWebDialog.claveCheck = checkClave;
        CheckBox checkUnidad = exportView.findViewById(R.id.checkUnidad);
        exportWebDialog.cotizacionCheck = checkUnidad;
        CheckBox checkPrecio = exportView.findViewById(R.id.checkPrecio);
        exportWebDialog.imagenCheck = checkPrecio;
        CheckBox checkImagen = exportView.findViewById(R.id.checkImagen);
        exportWebDialog.precioCheck = checkImagen;
        CheckBox checkWhatsapp = exportView.findViewById(R.id.checkWhatsapp);
        exportWebDialog.whatsappCheck = checkWhatsapp;
        CheckBox checkRecibo = exportView.findViewById(R.id.checkRecibo);
        exportWebDialog.reciboCheck = checkRecibo;
        CheckBox checkCotizacion = exportView.findViewById(R.id.checkCotizacion);
        exportWebDialog.whatsappOptionCheck = checkCotizacion;
        exportWebDialog.unidadCheck = exportView.findViewById(R.id.checkExistencia);
        TextInputEditText txtTelefono = exportWebDialog.phoneInput = exportView.findViewById(R.id.txtTelefono);
        ((TextInputLayout) exportView.findViewById(R.id.inputTelefono))
                .setHint(context.getString(R.string.telefono) + " " + context.getString(R.string.contacto));
        // A saved WhatsApp phone takes priority; when it is empty, the field shows the business
        // phone instead.
        String telefono = context.getSharedPreferences(SettingsStore.getPreferencesName(context), Context.MODE_PRIVATE).getString("telefono_whatsapp", "");
        RecyclerView listColor = exportView.findViewById(R.id.listColor);
        listColor.setLayoutManager(new LinearLayoutManager(exportWebDialog.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The color list starts with the first entry, black, selected; each entry pairs a hex
        // color with a w3- class name.
        ColorAdapter colorAdapter = new ColorAdapter();
        // Color taps go through ClickDispatcher code 18, bound to the adapter.
        colorAdapter.onColorClick = new ClickDispatcher(18, colorAdapter);
        colorAdapter.selectedPosition = 0;
        ArrayList<WebColor> colors = new ArrayList<>();
        colorAdapter.colors = colors;
        colors.add(new WebColor("#000000", "w3-black"));
        colors.add(new WebColor("#F44336", "w3-red"));
        colors.add(new WebColor("#E91E63", "w3-pink"));
        colors.add(new WebColor("#9C27B0", "w3-purple"));
        colors.add(new WebColor("#673AB7", "w3-deep-purple"));
        colors.add(new WebColor("#3F51B5", "w3-indigo"));
        colors.add(new WebColor("#2196F3", "w3-blue"));
        colors.add(new WebColor("#CDDC39", "w3-lime"));
        colors.add(new WebColor("#FDEA3B", "w3-yellow"));
        colors.add(new WebColor("#FF9801", "w3-orange"));
        colors.add(new WebColor("#FF5722", "w3-deep-orange"));
        colors.add(new WebColor("#795548", "w3-brown"));
        exportWebDialog.colorAdapter = colorAdapter;
        listColor.setAdapter(colorAdapter);
        txtTelefono.setText(StringUtils.isEmpty(telefono) ? SettingsStore.getBusinessPhone(context) : telefono);
        // Initial states come from the config_extra preferences; most default to checked, while
        // the WhatsApp button and the quote cart default to unchecked.
        checkClave.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("clave_export_web", true));
        checkUnidad.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("unidad_export_web", true));
        checkPrecio.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("precio_export_web", true));
        checkImagen.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("imagen_export_web", true));
        checkWhatsapp.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE)
                .getBoolean("boton_whatsapp_export_web", false));
        checkRecibo.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE)
                .getBoolean("negocio_info_export_web", true));
        checkCotizacion.setChecked(exportWebDialog.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE)
                .getBoolean("carrito_cotizacion_export_web", false));
        // Listeners are attached after the initial setChecked calls, so loading the saved states
        // does not trigger the dialog's change handling.
        checkClave.setOnCheckedChangeListener(exportWebDialog);
        checkUnidad.setOnCheckedChangeListener(exportWebDialog);
        checkPrecio.setOnCheckedChangeListener(exportWebDialog);
        checkImagen.setOnCheckedChangeListener(exportWebDialog);
        checkWhatsapp.setOnCheckedChangeListener(exportWebDialog);
        checkRecibo.setOnCheckedChangeListener(exportWebDialog);
        checkCotizacion.setOnCheckedChangeListener(exportWebDialog);
        // The same dialog object also handles the Done button.
        exportView.findViewById(R.id.btnDone).setOnClickListener(exportWebDialog);
        exportWebDialog.setView(exportView);
        exportOptions = exportWebDialog;
        driveRequests = new BillingReporter(activity);

        driveHelper = new SimpleTextoModal(activity);
        // Plain text with one max line gives a single-line URL field.
        driveHelper.setInputType(InputType.TYPE_CLASS_TEXT);
        driveHelper.setLines(1);
        // The layout is inflated only after all dialogs exist; its buttons are wired in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_sitio_web, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the fragment no longer points at the detached host.
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Item 100 is the one added in onCreateOptionsMenu.
            case 100:
                tutorialDialog.show(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        sitioWebLabel = view.findViewById(R.id.labSitioWeb);
        TextView labUrlCarpeta = view.findViewById(R.id.labUrlCarpeta);
        Activity context = activity;
        // Created here, not in onCreateView, so it exists only once the view does.
        tutorialDialog = new TutorialVincularWebModal(context);
        // The clean, upload, config, tutorial, sync and register views all route to onClick; the
        // domain field uses the TextEditView callbacks instead.
        view.findViewById(R.id.btnCleanWeb).setOnClickListener(this);
        view.findViewById(R.id.btnUpload).setOnClickListener(this);
        view.findViewById(R.id.btnUpload2).setOnClickListener(this);
        view.findViewById(R.id.labDowloadConfig).setOnClickListener(this);
        view.findViewById(R.id.btnTutorial).setOnClickListener(this);
        view.findViewById(R.id.labSincronizarWeb).setOnClickListener(this);
        view.findViewById(R.id.labRegistroDrive).setOnClickListener(this);
        ((TextEditView) view.findViewById(R.id.labDominio)).setOnClickSelectTextView(this);
    }

    /**
     * Receives the tutorial modal's choice: 10 asks for confirmation of the free-hosting
     * explanation, 20 opens a web tutorial, and any other id does nothing.
     */
    @Override
    public void selectOption(int id) {
        if(id == 10){
            // The confirm action goes to MultiClickListener code 19, bound to this fragment; the
            // other action goes to FallbackListener code 1.
            Mensaje.confirm(activity, null, getString(R.string.explicacion_tutorial_hosting_gratis), new MultiClickListener(19, this), new FallbackListener(1));
        }
        else if(id == 20){
            String language = getString(R.string.idioma_dispostivo);
            // Picks the Spanish page when the device-language string is "es", otherwise the other
            // page.
            String urlPage = language.equals("es") ? "https://app-docs.example/tutorial/2/sitioweb2.html" : "https://app-docs.example/tutorial/2/siteweb2.html";
            IntentComun.intentWeb(activity, urlPage);
        }
    }

    /**
     * Asks before deleting; the accept action is FallbackListener code 0, and no second listener
     * is given.
     */
    @Override
    public void setOnClickTextCleanView(View view) {
        Mensaje.confirm(activity, null, getString(R.string.eliminar), new FallbackListener(0), null);
    }

    /**
     * Opens the URL prompt pre-filled with the saved folder URL, passing null when none is stored;
     * the entered value goes to DelegatingListener2 code 0.
     */
    @Override
    public void setOnClicktTextEditView(View view) {
        driveHelper.setHint("*url folder public");
        SharedPreferences sharedPreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        driveHelper.show(sharedPreferences.getString("folder_drive", null), new DelegatingListener2(0, this));
    }

    /**
     * Gson settings object with one-letter JSON keys; all fields are final and set only through
     * the constructor.
     */
    public static class ExportSettings{
        @SerializedName("i")
        private final long id;

        @SerializedName("c")
        private final long clientId;

        @SerializedName("u")
        private final long updatedTime;

        @SerializedName("d")
        private final String domain;

        @SerializedName("p")
        private final String phone;

        @SerializedName("v")
        private final double scale;

        @SerializedName("k")
        private final String apiKey;

        @SerializedName("l")
        private final String label;

        @SerializedName("z")
        private final int zone;

        public ExportSettings(long id, long clientId, long updatedTime, String domain, String phone, double scale, String apiKey, String label, int zone) {
            this.id = id;
            this.clientId = clientId;
            this.updatedTime = updatedTime;
            this.domain = domain;
            this.phone = phone;
            this.scale = scale;
            this.apiKey = apiKey;
            this.label = label;
            this.zone = zone;
        }
    }

    /**
     * Id and name pair serialized under the keys i and n; the static getName reads the private
     * name from outside the class.
     */
    public static class NamedItem{
        @SerializedName("i")
        private final long id;

        @SerializedName("n")
        private final String name;

        public NamedItem(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public static String getName(NamedItem item){
            return item.name;
        }
    }

    /**
     * Same JSON shape as NamedItem but with no accessor.
     */
    public static class NamedEntry{
        @SerializedName("i")
        private final long id;

        @SerializedName("n")
        private final String name;

        public NamedEntry(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
