/*
 * Shows a dialog for one generated PDF receipt file and sends it onward as the PDF, as JPEG images
 * of its pages, or as plain summary text, going by the format chosen with the radio buttons. The
 * constructor builds the view and hides each app shortcut whose package is not installed. The
 * caller sets the optional text, link and email through the setters, then calls show(Activity,…),
 * which stores the activity and file that every click handler uses. onClick sends work to intent
 * helpers, to a background copy into a download folder, to page rendering in getFilesImages, or to
 * Bluetooth printing. onDismiss clears the activity, so each new showing needs another show call.
 */
package com.seldatia.minegocioplus.modal;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.AppConfig.SystemApp;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.modelo.AdLocal;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.templete.NativeTemplateStyle;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.seldatia.minegocioplus.view.AdSimpleSmallView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The dialog listens to its own buttons, to its own show and dismiss events, and to the format
 * radio group, so every event for this view arrives at one of the four callbacks below.
 */
public class FileModal extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener, RadioGroup.OnCheckedChangeListener {
    /**
     * These option values are passed to show: SHARE_OPCION reveals the share section, PDF_OPCION
     * reveals the receipt section with the format radios, and WEB_OPCION reveals the web section.
     */
    public static final int SHARE_OPCION=10;
    public static final int PDF_OPCION=20;
    public static final int WEB_OPCION=30;
    private int opcion;
    /**
     * Set in show and set to null again in onDismiss; click, radio and print callbacks read it, so
     * they depend on the dialog having been shown.
     */
    private Activity activity;
    /**
     * The PDF this dialog acts on; the shared URIs, the download copy and the rendered JPEG pages
     * all come from it.
     */
    private File file;
    private final View contentShare,contentPDF;
    private final ViewGroup contentWeb;
    private final TextView btnPrintBluetooth;
    private final ImageButton btnPdf,btnJpg,btnWhatsApp,btnWhatsApp2,btnCopy;
    private final ImageView btnTelegram, btnMessenger,btnCorreo, btnPrintExternal;
    private final TextView labTagApp;
    /**
     * infoResumen is the plain-text form of the receipt and urlWhatsApp is a link opened for the
     * text format; show hides the related buttons when either one is empty.
     */
    private String infoResumen, urlWhatsApp;
    /**
     * Optional recipient address, added as EXTRA_EMAIL when sharing; null means no address is
     * preset.
     */
    private String correo;
    private RadioGroup radioViews;
    private final TextView labPathFileRecibo;
    /**
     * One progress dialog shared by every Bluetooth print job; only the print callback's null or
     * 100 value dismisses it, because it cannot be cancelled.
     */
    private ProgressDialog progressDialogPrint;
    private String titulo;
    /**
     * At most one of these two is non-null, depending on the layout the constructor inflated;
     * onShow binds a local ad into whichever one exists.
     */
    private AdSimpleSmallView adSimpleSmallView;
    private AdSimpleMediumView adSimpleMediumView;
    private final TemplateView template;

    /**
     * modeSmall picks the compact layout, but only when SystemApp.checkSystemX is false; the small
     * ad view is looked up only when that check is false.
     */
    public FileModal(Context context, boolean modeSmall) {
        super(context);
        View consView;
        // The full layout puts the tag icon on the left, while the medium layout puts the app icon
        // above it and holds the medium ad view instead of the small one.
        if(!modeSmall || SystemApp.checkSystemX(context)){
            consView = LayoutInflater.from(context).inflate(R.layout.view_file, null, false);
            labTagApp = consView.findViewById(R.id.labTagNegocio);
            labTagApp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.copyright_black_24dp,0,0,0);
            if(!SystemApp.checkSystemX(context))
                adSimpleSmallView =  consView.findViewById(R.id.adLocal);
        }else {
            consView = LayoutInflater.from(context).inflate(R.layout.view_file_medium, null, false);
            labTagApp = consView.findViewById(R.id.labTagNegocio);
            labTagApp.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_app, 0, 0);
            adSimpleMediumView =  consView.findViewById(R.id.adSimpleMedium);
        }
        contentShare = consView.findViewById(R.id.contentCompartir);
        contentPDF = consView.findViewById(R.id.contentPDF);
        radioViews = consView.findViewById(R.id.contentRadioView);
        contentWeb = consView.findViewById(R.id.contentWeb);
        template = consView.findViewById(R.id.my_template);
        labPathFileRecibo = consView.findViewById(R.id.labFileShareRecibo);
        btnTelegram =  consView.findViewById(R.id.btnTelegram);
        btnPdf =  consView.findViewById(R.id.btnVerPDF);
        btnJpg =  consView.findViewById(R.id.btnVerJPG);
        btnCopy =  consView.findViewById(R.id.btnCopyText);
        btnMessenger =  consView.findViewById(R.id.btnMessenger);
        btnCorreo =  consView.findViewById(R.id.btnCorreo);
        btnPrintBluetooth = consView.findViewById(R.id.btnPrintBluetooth);
        // Bluetooth printing starts hidden; the caller turns it on with visiblePrintBluetooth.
        btnPrintBluetooth.setVisibility(View.GONE);
        btnPrintExternal =  consView.findViewById(R.id.btnPrintExterna);

        // The starting radio choice follows the stored format: JPG_FORMAT selects image,
        // TEXT_FORMAT selects text, and any other value selects PDF. The button set shown matches
        // that choice.
        if(AppConfig.getFormatRecibo(context)== AppConfig.JPG_FORMAT){
            btnJpg.setVisibility(View.VISIBLE);
            btnPdf.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
            btnMessenger.setVisibility(View.VISIBLE);
            radioViews.check(R.id.radImage);
        }else if(AppConfig.getFormatRecibo(context)== AppConfig.TEXT_FORMAT){
            btnPdf.setVisibility(View.GONE);
            btnJpg.setVisibility(View.GONE);
            btnCopy.setVisibility(View.VISIBLE);
            btnMessenger.setVisibility(View.VISIBLE);
            radioViews.check(R.id.radText);
        }else {
            btnPdf.setVisibility(View.VISIBLE);
            btnJpg.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
            btnMessenger.setVisibility(View.GONE);
            radioViews.check(R.id.radPdf);
        }

        // The generic share button is always wired. The buttons below are wired only after their
        // app's icon loads, and getApplicationIcon throws when the package is absent, so the
        // button is then hidden.
        consView.findViewById(R.id.btnShare).setOnClickListener(this);
        ImageButton btnDrive = consView.findViewById(R.id.btnDrive);
        try {
            btnDrive.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.google.android.apps.docs"));
            btnDrive.setOnClickListener(this);
        } catch (Exception ignored) {
            btnDrive.setVisibility(View.GONE);
        }
        btnWhatsApp =  consView.findViewById(R.id.btnWhatsApp);
        try {
            btnWhatsApp.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp"));
            btnWhatsApp.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp.setVisibility(View.GONE);
        }
        btnWhatsApp2 =  consView.findViewById(R.id.btnWhatsApp2);
        try {
            btnWhatsApp2.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b"));
            btnWhatsApp2.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp2.setVisibility(View.GONE);
        }

        //Print External
        try {
            // Two print apps are tried in order. The package id that loads is stored in the tag,
            // because the print-external branch of onClick reads it back for setPackage.
            Drawable icon = getContext().getPackageManager().getApplicationIcon("ru.a402d.rawbtprinter");
            btnPrintExternal.setTag("ru.a402d.rawbtprinter");
            btnPrintExternal.setImageDrawable(icon);
            btnPrintExternal.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Drawable icon = getContext().getPackageManager().getApplicationIcon("com.dynamixsoftware.printershare");
                btnPrintExternal.setTag("com.dynamixsoftware.printershare");
                btnPrintExternal.setImageDrawable(icon);
                btnPrintExternal.setOnClickListener(this);
            } catch (Exception e2) {
                e2.printStackTrace();
                btnPrintExternal.setVisibility(View.GONE);
            }
        }
        //Facebook Messenger
        try {
            btnMessenger.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.facebook.orca"));
            btnMessenger.setOnClickListener(this);
            // The tag records whether the app is installed, because onCheckedChanged makes the
            // button visible again for the image and text formats and must keep it hidden when the
            // app is absent.
            btnMessenger.setTag(1);//Enable
        } catch (Exception e) {
            e.printStackTrace();
            btnMessenger.setTag(0);//Disabled
            btnMessenger.setVisibility(View.GONE);
        }
        //Telegram
        try {
            btnTelegram.setImageDrawable(getContext().getPackageManager().getApplicationIcon("org.telegram.messenger"));
            btnTelegram.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnTelegram.setVisibility(View.GONE);
        }
        //correo
        try {
            btnCorreo.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.google.android.gm"));
            btnCorreo.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnCorreo.setVisibility(View.GONE);
        }

        // The PDF section's send button is shared by all three formats; onClick reads the checked
        // radio to decide what it sends.
        consView.findViewById(R.id.btnShareRecibo).setOnClickListener(this);
        consView.findViewById(R.id.btnDescargar).setOnClickListener(this);
        btnPdf.setOnClickListener(this);
        consView.findViewById(R.id.btnWeb).setOnClickListener(this);
        btnPrintBluetooth.setOnClickListener(this);
        btnJpg.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        setView(consView);
        setOnDismissListener(this);
        setOnShowListener(this);
        // Horizontal style so print progress can be shown as a number from 0 to 100; cancelling is
        // disabled, so only the print callback closes it.
        progressDialogPrint = new ProgressDialog(getContext());
        progressDialogPrint.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialogPrint.setCanceledOnTouchOutside(false);
        progressDialogPrint.setCancelable(false);
        progressDialogPrint.setMessage(getContext().getString(R.string.impresion));
        // The listener is attached last on purpose: the check() calls above would otherwise fire
        // onCheckedChanged while activity is still null and save the format with no context.
        radioViews.setOnCheckedChangeListener(this);
    }
    /**
     * Lets the caller offer Bluetooth printing; it stays hidden unless this is called with true.
     */
    public void visiblePrintBluetooth(boolean visible){
        btnPrintBluetooth.setVisibility(visible?View.VISIBLE:View.GONE);
    }
    /**
     * Switches the dialog to a single image given as a URI. It hides the format radios and path
     * label, and it replaces the listeners of the JPG and send buttons, so those clicks no longer
     * reach onClick.
     */
    public void onlyImage(Uri uri){
        radioViews.setVisibility(View.GONE);
        btnJpg.setVisibility(View.VISIBLE);
        btnPdf.setVisibility(View.GONE);
        labPathFileRecibo.setVisibility(View.GONE);
        btnJpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getContext().startActivity(Intent.createChooser(intent,""));
            }
        });
        // The send button now shares this one URI as image/jpeg instead of going through the
        // format-based branches in onClick.
        contentPDF.findViewById(R.id.btnShareRecibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Set the MIME type
                intent.setType("image/jpeg");

                // Add the URI to the Intent.
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    getContext().startActivity(Intent.createChooser(intent, ""));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns without showing anything when file is null. The setters must be called before this,
     * because the button visibility below is decided from their values at this moment.
     */
    public void show(Activity activity,int opcion,File file,String titulo) {
        if(file == null) return;
        this.file = file;
        this.activity = activity;
        this.titulo = titulo;
        // Without a link, neither messaging shortcut has a text target, so both are hidden for
        // every format.
        if(ValidarInput.isEmpty(urlWhatsApp)){
            btnWhatsApp.setVisibility(View.GONE);
            btnWhatsApp2.setVisibility(View.GONE);
        }
        //Validar TXT
        if(ValidarInput.isEmpty(infoResumen)){
            // These targets also take the text format, so they are removed when there is no text;
            // the text radio itself is hidden as well.
            btnMessenger.setVisibility(View.GONE);
            btnCorreo.setVisibility(View.GONE);
            btnTelegram.setVisibility(View.GONE);
            btnPrintExternal.setVisibility(View.GONE);
            radioViews.findViewById(R.id.radText).setVisibility(View.GONE);
            // When text was the stored choice but there is no text, fall back to PDF. activity is
            // assigned before this point because check() fires onCheckedChanged, which saves
            // PDF_FORMAT through it.
            if(radioViews.getCheckedRadioButtonId() == R.id.radText)
                radioViews.check(R.id.radPdf);
        }
        // Ad views start hidden on every showing; onShow runs after super.show() and reveals the
        // one that has an ad to bind.
        if(adSimpleSmallView!=null)
            adSimpleSmallView.setVisibility(View.GONE);
        if(adSimpleMediumView!=null)
            adSimpleMediumView.setVisibility(View.GONE);
        this.opcion = opcion;
        // Only the share and PDF sections are reset here, so the switch below makes exactly one of
        // them visible again for those two options.
        contentShare.setVisibility(View.GONE);
        contentPDF.setVisibility(View.GONE);
        switch (opcion){
            case SHARE_OPCION:
                contentShare.setVisibility(View.VISIBLE);
                ((TextView)contentShare.findViewById(R.id.lab1)).setText(this.titulo);
                ((TextView)contentShare.findViewById(R.id.labFileShare)).setText(file.getAbsolutePath());
                break;
            case PDF_OPCION:
                contentPDF.setVisibility(View.VISIBLE);
                // The spacer fills the gap left by the hidden text-only buttons, so it appears
                // only when there is no summary text.
                contentPDF.findViewById(R.id.viewSpace).setVisibility(ValidarInput.isEmpty(infoResumen)?View.VISIBLE:View.GONE);
                ((TextView)contentPDF.findViewById(R.id.lab2)).setText(this.titulo);
                // The path label follows the saved format: the JPEG folder for the image format,
                // and the PDF path otherwise.
                getPathFileRecibo(AppConfig.getFormatRecibo(activity));
                break;
            case WEB_OPCION:
                contentWeb.setVisibility(View.VISIBLE);
                ((TextView)contentWeb.findViewById(R.id.lab3)).setText(titulo);
                break;
        }
        // The tag shows by default; onShow hides it again when a native ad takes its place.
        labTagApp.setVisibility(View.VISIBLE);
        super.show();
    }
    public void setUrlWhatsApp(String message){
        this.urlWhatsApp = message;
    }
    public void setInfoResumen(String message){
        this.infoResumen = message;
    }
    public String getCorreo() {
        return correo;
    }
    public void setCorreo(String correo) {
        this.correo = correo;
    }

    @Override
    public void onClick(View v) {
        // The web and copy buttons need no file URI, so they are handled first; every other button
        // goes through the URI built below.
        if(v.getId()==R.id.btnWeb){
            // No action for the web button
        }else if(v.getId()==R.id.btnCopyText){
            // Copies the summary text with the copied-text string as the clip label, then confirms
            // with a short toast.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService (Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.texto_copiado), infoResumen));
            Toast.makeText(activity,R.string.texto_copiado,Toast.LENGTH_SHORT).show();
        }
        else{
                Uri uriGlobal;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriGlobal = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file);
                } else {
                    uriGlobal = Uri.fromFile(file);
                }
                // Offers the PDF through any app in the chooser, labelled as text/plain.
                if (v.getId()==R.id.btnShare) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_STREAM, uriGlobal);
                    i.setType("text/plain");
                    try {
                        getContext().startActivity(Intent.createChooser(i, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v.getId()==R.id.btnDescargar) {
                    ParcelFileDescriptor pfd = null;
                    File fileToSave = null;
                    String urlDescarga = AppConfig.getUrlDescarga(activity);
                    if (ValidarInput.isEmpty(urlDescarga)) {
                        fileToSave = new File(getContext().getExternalFilesDir(null), file.getName());
                    } else {
                        DocumentFile documentFile = DocumentFile.fromTreeUri(activity, Uri.parse(urlDescarga));
                        if (documentFile != null) {
                            DocumentFile file1 = documentFile.createFile(URLConnection.guessContentTypeFromName(file.getName()), file.getName());
                            try {
                                // Opening the new document for writing is the step that fails when
                                // the saved folder permission is gone, so the alert tells the user
                                // to choose the folder again in settings and nothing is copied.
                                pfd = activity.getContentResolver().openFileDescriptor(file1.getUri(), "w");

                            } catch (Exception e) {
                                e.printStackTrace();
                                Mensaje.alert(activity, String.format("%s: %s %s (%s)", activity.getString(R.string.error_accion), activity.getString(R.string.seleccione), activity.getString(R.string.carpeta_descargas), activity.getString(R.string.seccion_configuracion)), null);
                                return;
                            }
                        } else {
                            fileToSave = new File(getContext().getExternalFilesDir(null), file.getName());
                        }
                    }
                    ProgressDialog finalProgressDialog = new ProgressDialog(activity);
                    finalProgressDialog.setCancelable(false);
                    finalProgressDialog.setCanceledOnTouchOutside(false);
                    finalProgressDialog.setMessage(activity.getString(R.string.load_info));
                    // Exactly one of these two is non-null: finalPfd for a document in the chosen
                    // folder, finalFileToSave for the local copy. The task branches on which one
                    // is set.
                    ParcelFileDescriptor finalPfd = pfd;
                    File finalFileToSave = fileToSave;
                    new AsyncTask<Void, Void, Void>() {
                        // Set only after the last write, so a copy that stops partway into a
                        // document does not count as success.
                        private boolean copied;
                        @Override
                        protected void onPreExecute() {
                            finalProgressDialog.show();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            FileInputStream inputStream = null;
                            FileOutputStream outputStream = null;
                            try {
                                inputStream = new FileInputStream(file);
                                if (finalPfd != null) {
                                    outputStream = new FileOutputStream(finalPfd.getFileDescriptor());
                                } else {
                                    outputStream = new FileOutputStream(finalFileToSave);
                                }
                                byte[] buffer = new byte[1024];
                                int length;

                                // Copies in 1 KB chunks until read returns -1 at the end of the
                                // file; for example, a 2500-byte PDF takes three reads of 1024,
                                // 1024 and 452 bytes.
                                while ((length = inputStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, length);
                                }
                                copied = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed local copy is deleted so the exists() check after the
                                // copy does not report a partial file as saved.
                                if (finalFileToSave != null) {
                                    finalFileToSave.delete();
                                }
                            } finally {
                                // The descriptor is closed after the stream built on it, and all
                                // three closes share one try, so a failed close skips the ones
                                // after it.
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                    if (finalPfd != null) {
                                        finalPfd.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            // Al finalizar el guardado
                            finalProgressDialog.dismiss();
                            // A local target counts as done when the file exists. A document
                            // target counts as done when the whole copy was written.
                            if ((finalFileToSave != null && finalFileToSave.exists()) || (finalPfd != null && copied)) {
                                // Mostrar Toast de finalización
                                Toast.makeText(activity, R.string.done_carpeta_descargas, Toast.LENGTH_LONG).show();
                            } else {
                                Mensaje.alert(activity, R.string.error_carpeta_descargas, null);
                            }
                        }
                    }.execute();
                }  else if (v.getId()==R.id.btnDrive) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("application/txt");
                    i.putExtra(Intent.EXTRA_STREAM, uriGlobal);
                    i.setPackage("com.google.android.apps.docs");
                    try {
                        getContext().startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == btnPdf) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(uriGlobal, "application/pdf");
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        getContext().startActivity(Intent.createChooser(i, ""));
                    }catch (Exception e){
                        Mensaje.alert(getContext(), R.string.error_accion, null);
                    }
                } else if (v.getId()==R.id.btnShareRecibo && radioViews.getCheckedRadioButtonId() == R.id.radText) {
                    IntentComun.intentPackage(activity, null, infoResumen, correo==null?null:new String[]{correo});
                } else if (v.getId()==R.id.btnShareRecibo && radioViews.getCheckedRadioButtonId() == R.id.radPdf) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{correo==null?"":correo});
                    i.putExtra(Intent.EXTRA_STREAM, uriGlobal);
                    i.setType("application/pdf");
                    try {
                        getContext().startActivity(Intent.createChooser(i, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v==btnJpg || (v.getId()==R.id.btnShareRecibo && radioViews.getCheckedRadioButtonId() == R.id.radImage)) {
                    try {
                        List<File> files = getFilesImages();
                        if (files == null) {
                            Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (v==btnJpg) {
                            // A one-page receipt opens at once; with more pages the user picks
                            // which page image to open.
                            if (files.size() == 1) {
                                launchGallery(files.get(0));
                            } else {
                                imagesLaunchDialog(files);
                            }
                        } else if (radioViews.getCheckedRadioButtonId() == R.id.radImage) {
                            // Sends every page image together, so a three-page receipt arrives as
                            // three JPEG attachments.
                            ArrayList<Uri> uris = getUrisOfFile(files);
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND_MULTIPLE);
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{correo==null?"":correo});
                            i.setType("image/jpeg");
                            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            try {
                                getContext().startActivity(Intent.createChooser(i, ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (v.getId()==R.id.btnWhatsApp) {
                    // Each app button follows the selected format: the text format opens the link
                    // for these two apps, or sends the summary for the others; the image format
                    // sends all page JPEGs; any other choice sends the PDF.
                    if(radioViews.getCheckedRadioButtonId() == R.id.radText){
                        IntentComun.intentWeb(activity, urlWhatsApp);
                    }else if(radioViews.getCheckedRadioButtonId() == R.id.radImage) {
                        sendImagePackage(correo,"com.whatsapp", getUrisOfFile(getFilesImages()));
                    }else {
                        sendPdfPackage(correo,"com.whatsapp", uriGlobal);
                    }
                } else if (v.getId()==R.id.btnWhatsApp2) {
                    if(radioViews.getCheckedRadioButtonId() == R.id.radText){
                        IntentComun.intentWeb(activity, urlWhatsApp);
                    }else if(radioViews.getCheckedRadioButtonId() == R.id.radImage) {
                        sendImagePackage(correo,"com.whatsapp.w4b", getUrisOfFile(getFilesImages()));
                    }else {
                        sendPdfPackage(correo,"com.whatsapp.w4b", uriGlobal);
                    }
                } else if (v.getId()==R.id.btnMessenger) {
                    if(radioViews.getCheckedRadioButtonId() == R.id.radText){
                        IntentComun.intentPackage(activity, "com.facebook.orca", infoResumen, null);
                    }else if(radioViews.getCheckedRadioButtonId() == R.id.radImage) {
                        sendImagePackage(correo,"com.facebook.orca", getUrisOfFile(getFilesImages()));
                    }else {
                        sendPdfPackage(correo,"com.facebook.orca", uriGlobal);
                    }
                } else if (v.getId()==R.id.btnTelegram) {
                    if(radioViews.getCheckedRadioButtonId() == R.id.radText){
                        IntentComun.intentPackage(activity, "org.telegram.messenger", infoResumen, null);
                    }else if(radioViews.getCheckedRadioButtonId() == R.id.radImage) {
                        sendImagePackage(correo,"org.telegram.messenger", getUrisOfFile(getFilesImages()));
                    }else {
                        sendPdfPackage(correo,"org.telegram.messenger", uriGlobal);
                    }
                } else if (v.getId()==R.id.btnCorreo) {
                    if(radioViews.getCheckedRadioButtonId() == R.id.radText){
                        IntentComun.intentPackage(activity, "com.google.android.gm", infoResumen, new String[]{correo});
                    }else if(radioViews.getCheckedRadioButtonId() == R.id.radImage) {
                        sendImagePackage(correo,"com.google.android.gm", getUrisOfFile(getFilesImages()));
                    }else {
                        sendPdfPackage(correo,"com.google.android.gm", uriGlobal);
                    }
                } else if (v.getId()==R.id.btnPrintBluetooth) {
                    // The runtime request is needed only on API 31 and up, where BLUETOOTH_CONNECT
                    // is a runtime permission. After the request the user must press print again,
                    // since nothing here continues the job.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 41233);
                    } else {
                        // The helper reports through three callbacks: paired devices found,
                        // Bluetooth not supported, or the adapter turned off.
                        BluetoothConnections.getBluetoothDevices(activity, new BluetoothConnections.StateBluetooth() {
                            @Override
                            public void supportBluetoothListener(Set<BluetoothDevice> bluetoothDevices) {

                                // Maps the saved scaling setting onto the printer scale: a setting
                                // of 1 gives 1.9, 2 gives 2.2 and 3 gives 2.5, since each step
                                // adds 0.3.
                                float scaling = (AppConfig.getScalingImpresion(activity) - 1.0F) * 0.3F + 1.9F;
                                int intensidad = AppConfig.getIntensidadImpresion(activity);
                                int formatoPrint = AppConfig.getFormatoPrint(activity);
                                // The print thread reports progress from its own thread, so each
                                // update is posted to the UI thread: null means failure, 100 means
                                // done, and any other value moves the bar. Updates after dismissal
                                // are ignored because activity is null then.
                                ClientConnectThread.PrintUpdate printUpdate = new ClientConnectThread.PrintUpdate() {
                                    @Override
                                    public void printUpdateListener(Integer value) {
                                        if (activity == null) return;
                                        activity.runOnUiThread(() -> {
                                            if (value == null) {
                                                progressDialogPrint.dismiss();
                                                Mensaje.alert(activity, R.string.error_accion, null);
                                            } else {
                                                if (value == 100) {
                                                    progressDialogPrint.dismiss();
                                                } else {
                                                    progressDialogPrint.setProgress(value);
                                                }
                                            }
                                        });
                                    }

                                };

                                float finalScaling = scaling;
                                // The PDF is rendered again, but only the first page's bitmap is
                                // sent to the printer.
                                List<File> filesPrint = getFilesImages();
                                if (filesPrint == null) {
                                    Mensaje.alert(activity, R.string.error_accion, null);
                                    return;
                                }
                                Bitmap bitmap = BitmapFactory.decodeFile(filesPrint.get(0).getAbsolutePath());
                                boolean useLogo = false;
                                // The logo file name depends on the user mode; a logo is printed
                                // only when ImageTools finds that file.
                                File bmLogo = ImageTools.getItem(activity, AppConfig.userModo(activity)==AppConfig.VENDEDOR_MODO?"logo_vendedor":"logo", ImageTools.PNG_FORMAT);
                                if(bmLogo!=null){
                                    useLogo = true;
                                }
                                String macPrint = AppConfig.getPrinterMAC(activity);
                                boolean finalUseLogo = useLogo;
                                // With no printer saved yet, the user first sees the beta notice,
                                // then picks from the paired devices. The chosen address is saved,
                                // so later prints go straight to that device.
                                if(ValidarInput.isEmpty(macPrint)){
                                    Mensaje.alert(getContext(), R.string.print_bluetooth_beta, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            BluetoothConnections.getInterfaceBluetoothDevices(activity, bluetoothDevices, new BluetoothConnections.DevicesBluetooth() {
                                                @Override
                                                public void deviceBluetoothSelect(BluetoothDevice device) {
                                                    //Cancelar
                                                    if (device == null) {
                                                        Mensaje.alert(activity, R.string.inst_emparejar_impresora, null);
                                                        return;
                                                    }
                                                    // The launch is logged as an analytics event before
                                                    // the print job starts.
                                                    Bundle metaData = new Bundle();
                                                    metaData.putString("printb_event", "launch");
                                                    FirebaseAnalytics.getInstance(activity).logEvent("log_printb", metaData);
                                                    AppConfig.setPrinterMAC(activity, device.getAddress());
                                                    progressDialogPrint.show();
                                                    new ClientConnectThread(device, bitmap, finalScaling, finalUseLogo, intensidad, formatoPrint, printUpdate).start();
                                                }
                                            }).create().show();
                                        }
                                    });
                                    return;
                                }
                                BluetoothDevice deviceFind = null;
                                // Looks up the saved address among the paired devices; a printer
                                // that is no longer paired gives the pairing instruction instead
                                // of a print.
                                for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                                    if(macPrint.equals(bluetoothDevice.getAddress())){
                                        deviceFind = bluetoothDevice;
                                        break;
                                    }
                                }
                                if (deviceFind == null) {
                                    Mensaje.alert(activity, R.string.inst_emparejar_impresora, null);
                                    return;
                                }
                                progressDialogPrint.show();
                                new ClientConnectThread(deviceFind, bitmap, finalScaling, finalUseLogo, intensidad,formatoPrint, printUpdate).start();
                            }

                            @Override
                            public void notSupportBluetoothListener() {
                                Mensaje.alert(activity, R.string.bluetooth_no_disponible, null);
                            }

                            @Override
                            public void disabledBluetoothListener() {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                activity.startActivity(enableBtIntent);
                            }
                        });
                    }
                } else if (v.getId()==R.id.btnPrintExterna) {
                    // Any format other than image sends the PDF to the print app whose package id
                    // the constructor stored in the tag; the image format sends all page JPEGs to
                    // that same app.
                    if(radioViews.getCheckedRadioButtonId() != R.id.radImage){
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_STREAM, uriGlobal);
                        i.setPackage(v.getTag().toString());
                        i.setType("application/pdf");
                        try {
                            getContext().startActivity(Intent.createChooser(i, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        ArrayList<Uri> uris = getUrisOfFile(getFilesImages());
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND_MULTIPLE);
                        i.setType("image/jpeg");
                        i.setPackage(v.getTag().toString());
                        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        try {
                            getContext().startActivity(Intent.createChooser(i, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }
    /**
     * Sends the PDF straight to one app, still through a chooser. The address is added only when
     * set, and any failure shows a short error toast.
     */
    private void sendPdfPackage(String correo,String packageGet, Uri uri){
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            if(correo!=null)
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{correo});
            i.setPackage(packageGet);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("application/pdf");
            getContext().startActivity(Intent.createChooser(i, ""));
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity,R.string.error_accion,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as sendPdfPackage but for several JPEG URIs. A null package leaves the target open to
     * any app, and a null URI list from getUrisOfFile is sent as is.
     */
    private void sendImagePackage(String correo,String packageGet, ArrayList<Uri> uris){
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND_MULTIPLE);
            if(correo!=null)
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{correo});
            if(packageGet!=null)
                i.setPackage(packageGet);
            i.setType("image/jpeg");
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            getContext().startActivity(Intent.createChooser(i, ""));
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity,R.string.error_accion,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Renders every PDF page to a JPEG in the receipt folder and returns the files in page order;
     * any exception, such as a file that is not a readable PDF, returns null. The
     * try-with-resources closes the renderer and descriptor in every case.
     */
    private List<File> getFilesImages() {
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(pfd)) {
            int pageCount = renderer.getPageCount();
            // The folder sits under the app's external documents directory and falls back to the
            // app cache when that storage is not mounted; getPathFileRecibo builds the same path
            // to display it.
            File baseDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            baseDir = new File(baseDir, getContext().getString(R.string.app_name));
            String state = Environment.getExternalStorageState(baseDir);
            if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {
                baseDir = getContext().getCacheDir();
                baseDir = new File(baseDir, getContext().getString(R.string.app_name));
            }
            baseDir = new File(baseDir, getContext().getString(R.string.recibo));
            // Earlier page images are deleted first, so the folder holds only this PDF's pages; a
            // three-page receipt left over from before cannot leave a stale page 3 beside a new
            // one-page receipt.
            baseDir.mkdirs();
            if (baseDir.isDirectory()) {
                if (baseDir.list() != null) {
                    for (String s : baseDir.list()) {
                        (new File(baseDir, s)).delete();
                    }
                }
            }

            File outputFile;
            List<File> files = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                try {
                    // The bitmap uses the page size as reported by the renderer, so a page 200
                    // wide and 600 high becomes a 200 x 600 pixel image.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Pages are numbered from 1 in the file name, so page index 0 becomes the
                    // receipt string followed by _1.jpg.
                    outputFile = new File(baseDir, String.format("%s_%s.jpg", getContext().getString(R.string.recibo), String.valueOf(i + 1)));
                    try (OutputStream outStream = new FileOutputStream(outputFile)) {
                        // JPEG stores no alpha, so the rendered page is drawn over an opaque white
                        // copy before compressing; any transparent area then comes out white.
                        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(mutableBitmap);
                        mutableBitmap.eraseColor(Color.WHITE);  // White background for the JPEG

                        canvas.drawBitmap(bitmap, 0f, 0f, null);

                        // Quality 100 keeps the text sharp for viewing and printing.
                        mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        files.add(outputFile);
                        outStream.flush();
                        outStream.close();
                    }
                } finally {
                    page.close();
                }
            }

            return files;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Turns each page file into a shareable URI, following the same API 24 rule as onClick; an
     * exception, including a null list, returns null instead of a partial list.
     */
    private ArrayList<Uri> getUrisOfFile(List<File> files) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : files) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uris.add(FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file));
                } else {
                    uris.add(Uri.fromFile(file));
                }
            }
            return uris;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Shows the folder of generated JPEGs for JPG_FORMAT and the PDF path otherwise. The path here
     * must stay in step with the one built in getFilesImages.
     */
    private void getPathFileRecibo(int formatoRecibo){
        if(formatoRecibo == AppConfig.JPG_FORMAT){
            File baseDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            baseDir = new File(baseDir, getContext().getString(R.string.app_name));
            String state = Environment.getExternalStorageState(baseDir);
            if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {
                baseDir = getContext().getCacheDir();
                baseDir = new File(baseDir, getContext().getString(R.string.app_name));
            }
            baseDir = new File(baseDir, getContext().getString(R.string.recibo));
            labPathFileRecibo.setText(baseDir.getAbsolutePath());
        }else {
            // Both the PDF and text formats show the PDF path, since only the image format writes
            // separate files.
            labPathFileRecibo.setText(file.getAbsolutePath());
        }
    }
    /**
     * Lists the page files by name; picking one opens that page with launchGallery.
     */
    private void imagesLaunchDialog(List<File> files) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        String[] labels = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            labels[i] = files.get(i).getName();
        }
        dialog.setItems(labels, (dialog1, i) -> launchGallery(files.get(i)));
        dialog.create().show();
    }
    /**
     * Opens one page image in a viewer chosen by the user, granting read access to the content
     * URI.
     */
    private void launchGallery(File url) {
        //API >= 24 -> FileProvider
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", url);
        } else {
            uri = Uri.fromFile(url);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("traza","dimiss fileModal");

        if(activity instanceof MainActivity) ((MainActivity)activity).loadNativeAd();
        else if(activity instanceof DetailActivity) ((DetailActivity)activity).loadNativeAd();
        activity = null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if(!SystemApp.checkSystemX(activity)) {
            if (activity instanceof MainActivity) {
                NativeAd nativeAd = ((MainActivity) activity).nativeAd;
                if (nativeAd != null) {
                    labTagApp.setVisibility(View.GONE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                } else {
                    Log.d("traza","ads2");
                    // A local ad is used only when both it and an ad view exist; otherwise no ad
                    // is shown and the tag label stays visible.
                    AdLocal adLocal = AdController.getAds(activity, AdLocal.SIMPLE_TIPO);
                    if (adSimpleSmallView != null && adLocal != null) {
                        adSimpleSmallView.bind(adLocal);
                        adSimpleSmallView.setVisibility(View.VISIBLE);
                    } else if(adSimpleMediumView!=null && adLocal!=null){
                        adSimpleMediumView.bind(adLocal);
                        adSimpleMediumView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (activity instanceof DetailActivity) {
                NativeAd nativeAd = ((DetailActivity) activity).nativeAd;
                if (nativeAd != null) {
                    labTagApp.setVisibility(View.GONE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                } else {
                    Log.d("traza","ads3");
                    AdLocal adLocal = AdController.getAds(activity, AdLocal.SIMPLE_TIPO);
                    if (adSimpleSmallView != null && adLocal != null) {
                        adSimpleSmallView.bind(adLocal);
                        adSimpleSmallView.setVisibility(View.VISIBLE);
                    } else if(adSimpleMediumView!=null && adLocal!=null){
                        adSimpleMediumView.bind(adLocal);
                        adSimpleMediumView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.radImage){
            AppConfig.setFormatRecibo(activity, AppConfig.JPG_FORMAT);
            btnJpg.setVisibility(View.VISIBLE);
            btnPdf.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
            // Messenger returns for image and text only if its app is installed and there is
            // summary text; for the PDF format it is always hidden.
            btnMessenger.setVisibility(btnMessenger.getTag().equals(0)?View.GONE:(ValidarInput.isEmpty(infoResumen)?View.GONE:View.VISIBLE));
            getPathFileRecibo(AppConfig.JPG_FORMAT);
        }else if(checkedId == R.id.radText){
            AppConfig.setFormatRecibo(activity, AppConfig.TEXT_FORMAT);
            btnJpg.setVisibility(View.GONE);
            btnPdf.setVisibility(View.GONE);
            btnMessenger.setVisibility(btnMessenger.getTag().equals(0)?View.GONE:(ValidarInput.isEmpty(infoResumen)?View.GONE:View.VISIBLE));
            btnCopy.setVisibility(View.VISIBLE);
            getPathFileRecibo(AppConfig.TEXT_FORMAT);
        }else {
            AppConfig.setFormatRecibo(activity, AppConfig.PDF_FORMAT);
            btnPdf.setVisibility(View.VISIBLE);
            btnJpg.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
            btnMessenger.setVisibility(View.GONE);
            getPathFileRecibo(AppConfig.PDF_FORMAT);
        }
    }
}
