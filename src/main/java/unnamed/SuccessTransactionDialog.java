/*
 * Shows a success dialog once a purchase, sale, quotation, loan or rental is saved, with its total
 * and buttons to view, share or print its receipt. One of the two show methods fills the dialog:
 * showSuccess shows only the animation, and showDocument also works out the total, the share text
 * and the chat send URL. Each tap on an action builds the receipt PDF again from the stored
 * document. onClick then acts by the format held in menuFormatoRecibo's tag: it copies text,
 * renders JPEG pages with renderPdfToJpegs, or sends the PDF through an intent limited to one
 * package. onShow fills the ad slot from the calling activity, and onDismiss drops the activity
 * reference.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.AdLocal;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.templete.NativeTemplateStyle;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.seldatia.minegocioplus.view.AdSimpleSmallView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The dialog is its own click, show and dismiss listener, so the fields below are the state shared
 * between showDocument, which fills them, and onClick and onShow, which read them later.
 */
public final class SuccessTransactionDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Send URL that holds the contact's phone and shareText, both URL-encoded. showDocument resets
     * it to null for each document, and it stays null when encoding throws.
     */
    public String whatsAppUrl;
    /**
     * Plain-text summary of the current document. It is what the text format copies or sends, and
     * an empty value makes showDocument hide the messaging and print buttons.
     */
    public String shareText;
    /**
     * Last document passed to showDocument, held as Object so that onClick can pick the PDF
     * builder with instanceof. Any other type, or null, makes onClick do nothing.
     */
    public Object document;
    /**
     * Optional recipient for the email extra; showDocument clears it to null for each document.
     */
    public String email;
    /**
     * Activity given to the latest show call. It is used for toasts, the clipboard, permission
     * requests and the ad lookup, and onDismiss sets it back to null.
     */
    public Activity activity;
    public final TextView labTotal;
    public final ImageView imgSucces;
    public final ViewGroup contentActions;
    public final ViewGroup contentPath;
    public final ViewGroup contentMenuFormat;
    /**
     * Number format built from the stored numeric setting, used both to round the totals and to
     * print them.
     */
    public final NumberFormats nfRounded;
    public final String currency;
    public final ImageView btnView;
    public final ImageView btnPrintExterna;
    /**
     * This and the other app buttons that are not final are set to null in the constructor when
     * their package is not installed. Later code checks them for null before touching them.
     */
    public ImageView btnMessenger;
    public ImageView btnCorreo;
    public final TextView btnPrintBluetooth;
    /**
     * Its tag holds the chosen receipt format as an int, which decides the branch that every
     * action button takes.
     */
    public final AutoCompleteTextView menuFormatoRecibo;
    public final TextInputLayout menuDesplegableEstructuraRecibo;
    public final ProgressDialog progressDialog;
    public ImageView btnWhatsApp;
    public ImageView btnWhatsApp2;
    public ImageView btnTelegram;
    public final TextView labTagNegocio;
    public final TemplateView newsTempliteView;
    /**
     * At most one of the two ad views is set, chosen by the class of the adSimple view in the
     * layout. Both stay null when the system-update check turns ads off.
     */
    public AdSimpleMediumView adsView;
    public AdSimpleSmallView adSimpleSmallView;

    /**
     * origen only decides whether the Bluetooth print button is visible (200 shows it), and name
     * becomes the dialog title. The dialog needs fragment to be attached, because it takes its
     * context from requireActivity().
     */
    public SuccessTransactionDialog(int origen, Fragment fragment, String name) {
        super(fragment.requireActivity(), 0);

        // Adds the dialog's class name as a custom Crashlytics key, so that a crash report shows
        // which dialog was open.
        FirebaseCrashlytics.getInstance().setCustomKey("Dialogo", SuccessTransactionDialog.this.getClass().getSimpleName());

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View customView = layoutInflater.inflate(R.layout.view_succes_transaccion, null, false);

        labTotal = customView.findViewById(R.id.labTotal);
        imgSucces = customView.findViewById(R.id.imgSucces);
        contentActions = customView.findViewById(R.id.contentActions);
        contentPath = customView.findViewById(R.id.contentPath);

        // The format and currency symbol are read once here, so a setting changed while this
        // dialog object lives is not picked up.
        nfRounded = NumberFormats.create(SettingsStore.getNumericFormat(getContext()));
        currency = SettingsStore.getCurrency(getContext());

        imgSucces.setImageResource(R.drawable.avd_done);
        contentMenuFormat = customView.findViewById(R.id.contentMenuFormato);

        View adsBannerView;
        // When the system-update check fails, the view behind adSimple is kept in the field that
        // matches its class. When it passes, the whole ad container is hidden and both ad fields
        // stay null.
        if (!SettingsStore.checkSystemUpdate(getContext())) {
            if (customView.findViewById(R.id.adSimple) instanceof AdSimpleMediumView) {
                adsView = customView.findViewById(R.id.adSimple);
                adSimpleSmallView = null;
            } else {
                adSimpleSmallView = customView.findViewById(R.id.adSimple);
                adsView = null;
            }
        } else {
            adsBannerView = customView.findViewById(R.id.viewContentAds);
            if (adsBannerView != null)
                adsBannerView.setVisibility(View.GONE);
        }


        // The view and share buttons are always wired. The app buttons below are wired only if
        // their package is installed.
        btnView = customView.findViewById(R.id.btnView);
        ImageView btnShare = customView.findViewById(R.id.btnShare);
        btnPrintExterna = customView.findViewById(R.id.btnPrintExterna);
        btnMessenger = customView.findViewById(R.id.btnMessenger);
        btnCorreo = customView.findViewById(R.id.btnCorreo);

        btnView.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        newsTempliteView = customView.findViewById(R.id.my_template);

        labTagNegocio = customView.findViewById(R.id.labTagNegocio);

        btnWhatsApp = customView.findViewById(R.id.btnWhatsApp);
        // getApplicationIcon throws when the package is not installed. In that case the catch
        // hides the button and sets its field to null, so that showDocument leaves it hidden
        // afterwards.
        try {
            Drawable whatsAppIcon = getContext().getPackageManager().getApplicationIcon("com.whatsapp");
            btnWhatsApp.setImageDrawable(whatsAppIcon);
            btnWhatsApp.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp.setVisibility(View.GONE);
            btnWhatsApp = null;
        }
        btnWhatsApp2 = customView.findViewById(R.id.btnWhatsApp2);
        try {
            Drawable whatsAppBusinessIcon = getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b");
            btnWhatsApp2.setImageDrawable(whatsAppBusinessIcon);
            btnWhatsApp2.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp2.setVisibility(View.GONE);
            btnWhatsApp2 = null;
        }

        try {
            Drawable messengerIcon = getContext().getPackageManager().getApplicationIcon("com.facebook.orca");
            btnMessenger.setImageDrawable(messengerIcon);
            btnMessenger.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnMessenger.setVisibility(View.GONE);
            btnMessenger = null;
        }

        btnTelegram = customView.findViewById(R.id.btnTelegram);
        try {
            Drawable telegramIcon = getContext().getPackageManager().getApplicationIcon("org.telegram.messenger");
            btnTelegram.setImageDrawable(telegramIcon);
            btnTelegram.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnTelegram.setVisibility(View.GONE);
            btnTelegram = null;
        }

        try {
            Drawable gmailIcon = getContext().getPackageManager().getApplicationIcon("com.google.android.gm");
            btnCorreo.setImageDrawable(gmailIcon);
            btnCorreo.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnCorreo.setVisibility(View.GONE);
            btnCorreo = null;
        }

        // The external print button tries one printing package and then a second. The package it
        // finds is stored as the view's tag, which onClick reads back as the intent's target
        // package.
        try {
            Drawable image = getContext().getPackageManager().getApplicationIcon("ru.a402d.rawbtprinter");
            btnPrintExterna.setTag("ru.a402d.rawbtprinter");
            btnPrintExterna.setImageDrawable(image);
            btnPrintExterna.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Drawable image = getContext().getPackageManager().getApplicationIcon("com.dynamixsoftware.printershare");
                btnPrintExterna.setTag("com.dynamixsoftware.printershare");
                btnPrintExterna.setImageDrawable(image);
                btnPrintExterna.setOnClickListener(this);
            } catch (Exception ex) {
                ex.printStackTrace();
                // When neither package is installed the tag stays null. showDocument checks that
                // tag before it shows this button again.
                btnPrintExterna.setVisibility(View.GONE);
            }
        }

        ((TextView) customView.findViewById(R.id.labTitulo)).setText(name);

        btnPrintBluetooth = customView.findViewById(R.id.btnPrintBluetooth);
        btnPrintBluetooth.setOnClickListener(this);
        // The PDF tag label opens an info alert. Because onClick builds the receipt before it
        // checks which view was tapped, a tap on this label also builds the receipt first.
        View labTagPDF = customView.findViewById(R.id.labTagPDF);
        labTagPDF.setOnClickListener(this);
        if (origen == 200) {
            btnPrintBluetooth.setVisibility(View.VISIBLE);
        } else
            btnPrintBluetooth.setVisibility(View.GONE);

        menuDesplegableEstructuraRecibo = customView.findViewById(R.id.menuDesplegableEstructuraRecibo);
        menuFormatoRecibo = customView.findViewById(R.id.menuFormatoRecibo);
        // The order of the entries is what the code below relies on: index 0 is PDF, index 1 is
        // JPG and index 2 is plain text.
        ArrayList<String> listFormatRecibo = new ArrayList<>();
        listFormatRecibo.add("PDF");
        listFormatRecibo.add("JPG");
        listFormatRecibo.add(getContext().getString(R.string.texto_simple));
        ArrayAdapter adapterFormatRecibo = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, listFormatRecibo);
        menuFormatoRecibo.setAdapter(adapterFormatRecibo);
        // Each menu gets its own DropdownItemClickListener, built with 0 for the format menu and 1
        // for the layout menu.
        menuFormatoRecibo.setOnItemClickListener(new DropdownItemClickListener(this, 0));

        AutoCompleteTextView menuEstructuraRecibo = customView.findViewById(R.id.menuEstructuraRecibo);
        ArrayList<String> listEstructuraRecibo = new ArrayList<>();
        listEstructuraRecibo.add(getContext().getString(R.string.hoja_carta));
        listEstructuraRecibo.add(getContext().getString(R.string.ticket));
        ArrayAdapter adapterEstructuraRecibo = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, listEstructuraRecibo);
        menuEstructuraRecibo.setAdapter(adapterEstructuraRecibo);
        menuEstructuraRecibo.setOnItemClickListener(new DropdownItemClickListener(this, 1));

        // The ticket setting preselects the ticket layout. Any other value preselects the first entry
        // (hoja_carta).
        if (SettingsStore.getComprobanteFormat(getContext()) == AppConfig.TICKET_FORMATO)
            menuEstructuraRecibo.setText(listEstructuraRecibo.get(1), false);
        else
            menuEstructuraRecibo.setText(listEstructuraRecibo.get(0), false);

        // The stored receipt format preselects the menu's text, the view button's icon and the tag
        // together, so that the text shown matches the branch onClick takes. Any value that is
        // neither JPG nor text falls back to PDF.
        if (SettingsStore.getReceiptFormat(getContext()) == AppConfig.JPG_FORMAT) {
            btnView.setImageResource(2131231294);
            menuFormatoRecibo.setText(listFormatRecibo.get(1), false);
            menuFormatoRecibo.setTag(AppConfig.JPG_FORMAT);
        } else if (SettingsStore.getReceiptFormat(getContext()) == AppConfig.TEXT_FORMAT) {
            btnView.setImageResource(2131231011);
            menuFormatoRecibo.setText(listFormatRecibo.get(2), false);
            menuFormatoRecibo.setTag(AppConfig.TEXT_FORMAT);
        } else {
            btnView.setImageResource(2131230938);
            menuFormatoRecibo.setText(listFormatRecibo.get(0), false);
            menuFormatoRecibo.setTag(AppConfig.PDF_FORMAT);
        }

        // Built once for each dialog. With both cancel flags off, neither a tap outside nor the
        // back key can close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getContext().getString(R.string.impresion));

        // The dialog registers itself for show and dismiss, so that onShow and onDismiss handle
        // the ads and the activity reference.
        setView(customView);
        setOnDismissListener(this);
        setOnShowListener(this);
    }


    /**
     * Turns each page of the PDF into one JPEG and returns those files in page order, or returns
     * null on any exception. Every caller checks for null or catches the failure. The output
     * folder is emptied first, so the list and the folder only ever hold this run's pages.
     */
    public final ArrayList<File> renderPdfToJpegs(File fileRecibo) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(fileRecibo, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            final int pageCount = renderer.getPageCount();
            // The first choice is the app-specific Documents folder on external storage. The cache
            // directory is the fallback when that storage is not mounted.
            File folder = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), getContext().getString(R.string.app_name));
            String path = Environment.getExternalStorageState(folder);
            if (path == null || !path.equals(Environment.MEDIA_MOUNTED)) {
                folder = new File(getContext().getCacheDir(), getContext().getString(R.string.app_name));
            }
            File folderRecibo = new File(folder, getContext().getString(R.string.recibo));
            folderRecibo.mkdirs();
            // Deletes every file directly inside the receipt folder, so that an earlier receipt
            // with more pages leaves no extra images behind. Subfolders are not walked.
            if (folderRecibo.isDirectory()) {
                String[] files = folderRecibo.list();
                if (files != null) {
                    for (String file : files) {
                        new File(folderRecibo, file).delete();
                    }
                }
            }

            ArrayList<File> jpegFiles = new ArrayList<>();
            // PdfRenderer lets only one page be open at a time, so each page is closed in finally
            // before the next one is opened.
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                try {
                    // The page size is in PDF points, and the bitmap uses it as it is. A 612 by
                    // 792 point page therefore becomes a 612 by 792 pixel image.
                    int width = page.getWidth();
                    int height = page.getHeight();

                    // Crear el bitmap de la página
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    // Renderiza la página en el bitmap
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    // Guarda la página como JPEG
                    File fileJPEG = new File(folderRecibo, getContext().getString(R.string.recibo) + "_" + (i + 1) + ".jpg");
                    // JPEG has no alpha channel, so the rendered page is drawn over an opaque
                    // white bitmap first. Without that, the page areas the renderer leaves
                    // transparent would not come out white.
                    try (FileOutputStream outputStream = new FileOutputStream(fileJPEG)) {
                        // Crear un bitmap con fondo blanco del mismo tamaño
                        Bitmap whiteBackgroundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        whiteBackgroundBitmap.eraseColor(Color.WHITE); // Rellena el fondo con blanco

                        // Dibuja el bitmap original sobre el fondo blanco
                        Canvas canvas = new Canvas(whiteBackgroundBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        // Comprimir el bitmap resultante en formato JPEG
                        whiteBackgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        // Each file is named with the receipt string, an underscore and a page
                        // number counted from 1, for example the receipt name followed by _1.jpg
                        // and then _2.jpg for a two-page receipt.
                        jpegFiles.add(fileJPEG);
                        outputStream.flush();
                        outputStream.close();
                    }
                } finally {
                    page.close();
                }
            }

            // For a PDF with no pages the loop never runs, and an empty list is returned rather
            // than null.
            return jpegFiles;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps each file in a content URI from the app's FileProvider authority, so that another app
     * can read it. Each file must sit under a path that the provider exposes.
     */
    public final ArrayList<Uri> toContentUris(ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file));
        }
        return uris;
    }

    /**
     * Opens one JPEG in any image viewer. The read grant lets that viewer open the content URI.
     */
    public final void openImage(File file) {
        Uri uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file);
        Intent intentRead = new Intent();
        intentRead.setAction(Intent.ACTION_VIEW);
        intentRead.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(Intent.createChooser(intentRead, ""));
    }

    /**
     * Sends all the page images to one package in a single multi-item intent. The email extra is
     * added only when email is not null.
     */
    public final void sendImagesToApp(String email, String pack, ArrayList<Uri> uris) {
        try {
            Intent intentSend = new Intent();
            intentSend.setAction(Intent.ACTION_SEND_MULTIPLE);
            if (email != null)
                intentSend.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // setPackage limits the chooser to the given app. If that app cannot take the intent,
            // startActivity throws, and the catch shows the error toast on activity.
            intentSend.setPackage(pack);
            intentSend.setType("image/jpeg");
            intentSend.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            getContext().startActivity(Intent.createChooser(intentSend, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as sendImagesToApp, but it sends the single PDF URI with the PDF MIME type.
     */
    public final void sendPdfToApp(Uri uri, String email, String pack) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            if (email != null)
                share.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            share.setPackage(pack);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("application/pdf");
            getContext().startActivity(Intent.createChooser(share, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the dialog with only the success animation and the title. The action rows, the path,
     * the format menu, the Bluetooth button and both ad views are hidden. document is not changed
     * here, so it keeps whatever showDocument stored last.
     */
    public final void showSuccess(Activity activity) {
        if (adsView != null)
            adsView.setVisibility(View.GONE);
        if (adSimpleSmallView != null)
            adSimpleSmallView.setVisibility(View.GONE);
        this.activity = activity;
        contentActions.setVisibility(View.GONE);
        contentPath.setVisibility(View.GONE);
        contentMenuFormat.setVisibility(View.GONE);
        btnPrintBluetooth.setVisibility(View.GONE);
        // The drawable may be the compat or the platform animated vector depending on the Android
        // version, so both classes are tried. Any failure only skips the animation.
        try {
            Drawable drawable = imgSucces.getDrawable();
            if (drawable instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) drawable).start();
                Log.d("traza", "AnimatedVectorDrawableCompat");
            } else if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
                Log.d("traza", "AnimatedVectorDrawable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        show();
    }

    /**
     * Resets the share state, then fills the total, shareText and whatsAppUrl by the document's
     * type. The dialog is shown only if the type is known. For an unknown type it returns before
     * show(), but activity and document have already been replaced.
     */
    public final void showDocument(Activity activity, Object document) {
        if (adsView != null)
            adsView.setVisibility(View.GONE);
        if (adSimpleSmallView != null)
            adSimpleSmallView.setVisibility(View.GONE);
        this.activity = activity;
        this.document = document;
        // The three share values are cleared first, so that no value from an earlier document
        // survives a branch that does not set them again.
        this.email = null;
        shareText = null;
        whatsAppUrl = null;
        // The receipt-layout menu starts hidden. Only the sale branch, the rental branch and
        // quotations whose getTipo() is not 20 show it again.
        menuDesplegableEstructuraRecibo.setVisibility(View.GONE);

        if (document instanceof Compra) {
            // A purchase has no discount. Tax is worked out on the subtotal and rounded on its
            // own, then added: a subtotal of 200 with a 0.16 rate gives 32 of tax and a total of
            // 232.
            double impuesto = 0;
            Compra compra = (Compra) document;
            if (compra.impuesto != null) {
                double total = compra.getSubTotal();
                impuesto = nfRounded.round(total * compra.impuesto.getValorDecimal());
            }

            double totalFinal = compra.getSubTotal() + impuesto;
            labTotal.setText(currency + nfRounded.decimalFormat.format(totalFinal));

            shareText = compra.getResumen(getContext());

            try {
                // The phone part is left empty when there is no supplier or its phone is empty,
                // and the text part is always the encoded shareText.
                whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((compra.proveedor != null && !StringUtils.isEmpty(compra.proveedor.getTelefono())) ? URLEncoder.encode(compra.proveedor.getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                whatsAppUrl = null;
            }
        } else if (document instanceof Venta) {
            Venta venta = (Venta) document;

            // The discount is applied first and the tax after it, each step rounded. For example,
            // 100 with a 0.10 discount rate gives 90, and a 0.16 tax then gives 90 × 1.16 = 104.4
            // before rounding.
            double total = venta.computeTotal();

            // The discount factor is applied only when getDescuento() is not zero, and the factor
            // itself comes from getDescuentoRate().
            if (venta.getDescuento() != 0) {
                total = nfRounded.round(total * (1 - venta.getDescuentoRate()));
            }

            if (venta.getImpuesto() != null) {
                total = nfRounded.round(total * (1 + venta.getImpuesto().getValorDecimal()));
            }

            labTotal.setText(currency + nfRounded.decimalFormat.format(total));

            shareText = venta.buildReceipt(getContext(), false);

            try {
                whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((venta.getCliente() != null && !StringUtils.isEmpty(venta.getCliente().getTelefono())) ? URLEncoder.encode(venta.getCliente().getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                whatsAppUrl = null;
            }

            menuDesplegableEstructuraRecibo.setVisibility(View.VISIBLE);
        } else if (document instanceof Cotizacion) {
            Cotizacion cotizacion = (Cotizacion) document;
            double total = cotizacion.computeSubtotal();

            if (cotizacion.getDescuento() != 0) {
                total = nfRounded.round(total * (1 - cotizacion.getDescuentoFraction()));
            }

            if (cotizacion.getImpuesto() != null) {
                total = nfRounded.round(total * (1 + cotizacion.getImpuesto().getValorDecimal()));
            }

            labTotal.setText(currency + nfRounded.decimalFormat.format(total));

            shareText = cotizacion.buildDocumentText(getContext());

            try {
                // When getTipo() is 20 the supplier's phone is used and the layout menu stays
                // hidden. Every other type uses the client's phone and shows the layout menu.
                if (cotizacion.getTipo() == 20) {
                    whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((cotizacion.getProveedor() != null && !StringUtils.isEmpty(cotizacion.getProveedor().getTelefono())) ? URLEncoder.encode(cotizacion.getProveedor().getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
                } else {
                    whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((cotizacion.getCliente() != null && !StringUtils.isEmpty(cotizacion.getCliente().getTelefono())) ? URLEncoder.encode(cotizacion.getCliente().getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
                    menuDesplegableEstructuraRecibo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                whatsAppUrl = null;
            }
        } else if (document instanceof LoanItem) {
            LoanItem loanItem = (LoanItem) document;
            Object contact = loanItem.contact;
            double base = loanItem.amount;

            double interes = loanItem.interestRate;

            // interestRate is a percentage and the result is not rounded: an amount of 1000 at 5
            // gives 1000 × 1.05 = 1050.
            double total = base * (interes / 100 + 1);

            // The label starts with yo_presto when getTipo() is 60 and with me_prestan otherwise,
            // followed by ": ", the currency symbol and the formatted total.
            PriceCalculator.setTextConcat((loanItem.getTipo() == 60 ? getContext().getString(R.string.yo_presto) : getContext().getString(R.string.me_prestan)), ": ", currency, nfRounded.decimalFormat.format(total), labTotal);

            shareText = loanItem.buildSummary(getContext());

            try {
                // When getTipo() is 70 the phone comes from a Proveedor contact, and otherwise
                // from a Cliente. Because of the instanceof check, a contact of the other class
                // leaves the phone empty.
                if (loanItem.getTipo() == 70) {
                    whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((contact instanceof Proveedor && !StringUtils.isEmpty(((Proveedor) contact).getTelefono())) ? URLEncoder.encode(((Proveedor) contact).getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
                } else {
                    whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((contact instanceof Cliente && !StringUtils.isEmpty(((Cliente) contact).getTelefono())) ? URLEncoder.encode(((Cliente) contact).getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
                }
            } catch (Exception e) {
                whatsAppUrl = null;
            }
        } else if (document instanceof SaleReceipt) {
            SaleReceipt salesItem = (SaleReceipt) document;
            double total = salesItem.computeSubtotal();
            // Discount, then tax, each rounded, as in the sale branch. Here the test reads
            // discountPercent and the factor uses getDiscountRate().
            if(salesItem.discountPercent!=0) {
                total = nfRounded.round(total * (1-salesItem.getDiscountRate()));
            }

            if (salesItem.tax != null) {
                total = nfRounded.round(total * (1 + salesItem.tax.getValorDecimal()));
            }

            labTotal.setText(currency + nfRounded.decimalFormat.format(total));

            shareText = salesItem.buildReceiptText(getContext(), false);

            try {
                whatsAppUrl = "https://api.whatsapp.com/send?" + "phone=" + ((salesItem.client != null && !StringUtils.isEmpty(salesItem.client.getTelefono())) ? URLEncoder.encode(salesItem.client.getTelefono(), StandardCharsets.UTF_8.name()) : "") + "&text=" + URLEncoder.encode(shareText, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                whatsAppUrl = null;
            }

            // A rental's receipt follows the layout setting as a sale's does, so the menu is shown.
            menuDesplegableEstructuraRecibo.setVisibility(View.VISIBLE);
        } else {
            // Unknown types, null included, end here, so the animation and show() are skipped.
            return;
        }

        try {
            Drawable drawable = imgSucces.getDrawable();
            if (drawable instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) drawable).start();
            } else if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without share text, every app button and the external print button are hidden. The view
        // and share buttons stay visible.
        if (StringUtils.isEmpty(shareText)) {
            if (btnCorreo != null)
                btnCorreo.setVisibility(View.GONE);
            if (btnMessenger != null)
                btnMessenger.setVisibility(View.GONE);
            if (btnWhatsApp != null)
                btnWhatsApp.setVisibility(View.GONE);
            if (btnWhatsApp2 != null)
                btnWhatsApp2.setVisibility(View.GONE);
            if (btnTelegram != null)
                btnTelegram.setVisibility(View.GONE);
            if (btnPrintExterna != null)
                btnPrintExterna.setVisibility(View.GONE);
        } else {
            if (btnCorreo != null)
                btnCorreo.setVisibility(View.VISIBLE);
            // Messenger is offered only when the saved receipt format is not PDF. This reads
            // the stored setting, not the current menu tag.
            if (btnMessenger != null)
                btnMessenger.setVisibility(SettingsStore.getReceiptFormat(getContext()) != AppConfig.PDF_FORMAT ? View.VISIBLE : View.GONE);
            if (btnWhatsApp != null)
                btnWhatsApp.setVisibility(View.VISIBLE);
            if (btnWhatsApp2 != null)
                btnWhatsApp2.setVisibility(View.VISIBLE);
            if (btnTelegram != null)
                btnTelegram.setVisibility(View.VISIBLE);
            // The external print button is shown again only if a printing package was found, which
            // the constructor marks by setting the tag.
            if (btnPrintExterna != null && btnPrintExterna.getTag() != null)
                btnPrintExterna.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * Builds the receipt file from the stored document first, so that every button works on a
     * fresh PDF. It then branches on the tapped view's id and, for most buttons, on the format
     * tag.
     */
    @Override
    public final void onClick(View v) {
        File fileRecibo;
        if (document instanceof Compra) {
            CreditReportPdf creditReportPdf = new CreditReportPdf(getContext());
            fileRecibo = creditReportPdf.exportReceipt((Compra) document, null);
        } else if (document instanceof Venta) {
            // The ticket setting builds the ticket layout. Any other value builds the full receipt
            // layout.
            int tipoReceipt = SettingsStore.getComprobanteFormat(getContext());
            // A sale follows the stored layout setting: the ticket setting gives a ticket PDF, and
            // any other value gives the full receipt.
            if (tipoReceipt == AppConfig.TICKET_FORMATO) {
                CreditReportPdf creditReportPdf = new CreditReportPdf(getContext());
                fileRecibo = creditReportPdf.createSaleTicket((Venta) document, null, false);
            } else {
                CreditReportPdf creditReportPdf = new CreditReportPdf(getContext());
                fileRecibo = creditReportPdf.buildReceiptPdf((Venta) document, null, false);
            }
        } else if (document instanceof Cotizacion) {
            Cotizacion cotizacion = (Cotizacion) document;
            // The ticket-style quotation builder is used only when getTipo() is 10 and the ticket
            // setting is on. Every other case uses createQuotationPdf.
            if (cotizacion.getTipo() == 10 && SettingsStore.getComprobanteFormat(getContext()) == AppConfig.TICKET_FORMATO) {
                CreditReportPdf creditReportPdf = new CreditReportPdf(getContext());
                fileRecibo = creditReportPdf.buildQuotationPdf(cotizacion);
            } else {
                fileRecibo = new CreditReportPdf(getContext()).createQuotationPdf(cotizacion);
            }
        } else if (document instanceof LoanItem) {
            fileRecibo = new CreditReportPdf(getContext()).createLoanPdf((LoanItem) document);
        } else if (document instanceof SaleReceipt) {
            int tipoReceipt = SettingsStore.getComprobanteFormat(getContext());
            if (tipoReceipt == AppConfig.TICKET_FORMATO) {
                CreditReportPdf creditReportPdf = new CreditReportPdf(getContext());
                fileRecibo = creditReportPdf.renderTicketPdf((SaleReceipt) document, false);
            } else {
                CreditReportPdf creditReportPdf = new CreditReportPdf(getContext());
                fileRecibo = creditReportPdf.createVentaPdf((SaleReceipt) document, false);
            }
        } else {
            // Without a known document there is no file, so no button does anything, the PDF tag
            // label included.
            return;
        }

        // The one content URI that the PDF branches of every button share. The JPG branches render
        // the file into images instead.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", fileRecibo);
        if (v.getId() == R.id.btnView) {
            // The menu tag is always a format int set in the constructor. Every button branches on
            // it.
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                // The text format does not use the PDF at all: shareText is copied to the
                // clipboard and a toast confirms it.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(activity.getString(R.string.texto_copiado), shareText);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(activity, R.string.texto_copiado, Toast.LENGTH_SHORT).show();
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                ArrayList<File> uris = renderPdfToJpegs(fileRecibo);
                if (uris != null) {
                    // A one-page receipt opens straight in a viewer. More pages give a list of
                    // file names whose choice is handled by ActionDialogListener, which is given
                    // the file list.
                    if (uris.size() == 1)
                        openImage(uris.get(0));
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        String[] names = new String[uris.size()];
                        for (int i = 0; i < uris.size(); i++) {
                            names[i] = uris.get(i).getName();
                        }
                        builder.setItems(names, new ActionDialogListener(13, this, uris));
                        builder.create().show();
                    }
                } else {
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets it
                // open the FileProvider URI. Failure shows an alert instead of a toast.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    getContext().startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    Mensaje.alert(getContext(), R.string.error_accion, null);
                }
            }
        } else if (v.getId() == R.id.btnShare) {
            // The share button sets no package, so the chooser lists every app that can take the
            // content.
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                IntentComun.intentPackage(activity, null, shareText, email == null ? null : new String[]{email});
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                try {
                    Intent intentSend = new Intent();
                    intentSend.setAction(Intent.ACTION_SEND_MULTIPLE);
                    // Unlike the helper methods, the share branches always add the email extra,
                    // with an empty string when email is null.
                    intentSend.putExtra(Intent.EXTRA_EMAIL, new String[]{email != null ? email : ""});
                    intentSend.setType("image/jpeg");
                    ArrayList<File> files = renderPdfToJpegs(fileRecibo);
                    intentSend.putParcelableArrayListExtra(Intent.EXTRA_STREAM, toContentUris(files));
                    getContext().startActivity(Intent.createChooser(intentSend, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_EMAIL, new String[]{email != null ? email : ""});
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("application/pdf");
                    getContext().startActivity(Intent.createChooser(share, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.btnWhatsApp) {
            // In text format both chat buttons open the same whatsAppUrl through intentWeb, rather
            // than an intent limited to one package.
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                IntentComun.intentWeb(activity, whatsAppUrl);
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                ArrayList<File> files = renderPdfToJpegs(fileRecibo);

                if (files != null)
                    sendImagesToApp(email, "com.whatsapp", toContentUris(files));
                else
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
            } else {
                sendPdfToApp(uri, email, "com.whatsapp");
            }
        } else if (v.getId() == R.id.btnWhatsApp2) {
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                IntentComun.intentWeb(activity, whatsAppUrl);
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                ArrayList<File> files = renderPdfToJpegs(fileRecibo);

                if (files != null)
                    sendImagesToApp(email, "com.whatsapp.w4b", toContentUris(files));
                else
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
            } else {
                sendPdfToApp(uri, email, "com.whatsapp.w4b");
            }
        } else if (v.getId() == R.id.btnMessenger) {
            // The Messenger, Telegram and email buttons follow one pattern: in text format they
            // send shareText through intentPackage, and otherwise they send JPEG pages or the PDF
            // to that package.
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                IntentComun.intentPackage(activity, "com.facebook.orca", shareText, null);
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                ArrayList<File> files = renderPdfToJpegs(fileRecibo);

                if (files != null)
                    sendImagesToApp(email, "com.facebook.orca", toContentUris(files));
                else
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
            } else {
                sendPdfToApp(uri, email, "com.facebook.orca");
            }
        } else if (v.getId() == R.id.btnTelegram) {
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                IntentComun.intentPackage(activity, "org.telegram.messenger", shareText, null);
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                ArrayList<File> files = renderPdfToJpegs(fileRecibo);

                if (files != null)
                    sendImagesToApp(email, "org.telegram.messenger", toContentUris(files));
                else
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
            } else {
                sendPdfToApp(uri, email, "org.telegram.messenger");
            }
        } else if (v.getId() == R.id.btnCorreo) {
            // Only the email branch passes the recipient array when sending text.
            if ((int) menuFormatoRecibo.getTag() == AppConfig.TEXT_FORMAT) {
                IntentComun.intentPackage(activity, "com.google.android.gm", shareText, new String[]{email});
            } else if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                ArrayList<File> files = renderPdfToJpegs(fileRecibo);

                if (files != null)
                    sendImagesToApp(email, "com.google.android.gm", toContentUris(files));
                else
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
            } else {
                sendPdfToApp(uri, email, "com.google.android.gm");
            }
        } else if (v.getId() == R.id.btnPrintBluetooth) {
            // On Android 12 and later, BLUETOOTH_CONNECT is a runtime permission. Without it this
            // tap only requests the permission, with 41233 as the request code, and the user must
            // tap again once it is granted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 41233);
            } else {
                // With permission, PlayerHolder is given the freshly built receipt file, and its
                // run() is called directly.
                new PlayerHolder(7, this, fileRecibo, false).run();
            }
        } else if (v.getId() == R.id.btnPrintExterna) {
            // The target package comes from the tag set in the constructor. The text format has no
            // branch here, so it sends the PDF like the default case.
            if ((int) menuFormatoRecibo.getTag() == AppConfig.JPG_FORMAT) {
                try {
                    Intent intentSend = new Intent();
                    intentSend.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intentSend.setPackage(v.getTag().toString());
                    intentSend.setType("image/jpeg");
                    ArrayList<File> files = renderPdfToJpegs(fileRecibo);
                    intentSend.putParcelableArrayListExtra(Intent.EXTRA_STREAM, toContentUris(files));
                    getContext().startActivity(Intent.createChooser(intentSend, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("application/pdf");
                    share.setPackage(v.getTag().toString());
                    getContext().startActivity(Intent.createChooser(share, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.labTagPDF) {
            Mensaje.alert(getContext(), R.string.personalizar_recibo_info, null);
        }
    }

    /**
     * Asks a DetailActivity to load a new native ad before the reference is dropped. The reference
     * must be read before it is set to null.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).loadNativeAd();
        }
        // Setting it to null stops the dialog from holding on to the activity after it closes. The
        // next show call must pass one again.
        activity = null;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The business tag is the default filler for the ad slot. It is hidden only when an ad is
        // actually shown, and nothing happens unless the activity is a DetailActivity.
        labTagNegocio.setVisibility(View.VISIBLE);
        AdLocal adData;
        if (activity instanceof DetailActivity) {
            // The activity's own native ad comes first. Otherwise a local ad is asked for, and
            // AdController.getAds is only called when there is no native ad.
            if (((DetailActivity) activity).nativeAd != null) {
                labTagNegocio.setVisibility(View.GONE);
                NativeTemplateStyle adStyles = new NativeTemplateStyle.Builder().build();
                newsTempliteView.setVisibility(View.VISIBLE);
                newsTempliteView.setStyles(adStyles);
                newsTempliteView.setNativeAd(((DetailActivity) activity).nativeAd);
            } else if ((adData = AdController.getAds(activity, 100)) != null) {
                // A local ad is bound to whichever ad view the constructor kept. If both are null,
                // the ad data is dropped and the tag stays visible.
                if (adsView != null) {
                    adsView.bind(adData);
                    labTagNegocio.setVisibility(View.GONE);
                    adsView.setVisibility(View.VISIBLE);
                } else if (adSimpleSmallView != null) {
                    adSimpleSmallView.bind(adData);
                    labTagNegocio.setVisibility(View.GONE);
                    adSimpleSmallView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
