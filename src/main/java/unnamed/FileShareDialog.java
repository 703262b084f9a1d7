/*
 * Shows a dialog for sending, viewing, saving or printing a generated PDF receipt as a PDF, as
 * JPEG pages or as plain text. The constructor inflates one of two layouts, hides each target
 * button whose app package is not installed, and restores the saved receipt format. The caller
 * then fills text, phone and email and calls showFile, which stores pdfFile and hostActivity,
 * picks a panel and calls show(), which triggers onShow to fill an ad slot. onClick turns each
 * button into an intent, calling renderPdfPages and toContentUris when the image format is
 * checked. onCheckedChanged saves format changes, and onDismiss clears hostActivity, so every
 * showing must start from showFile.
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
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.modelo.AdLocal;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.templete.NativeTemplateStyle;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.seldatia.minegocioplus.view.AdSimpleSmallView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The dialog is its own listener for button clicks, show, dismiss and format radio changes, so all
 * click routing happens in onClick, keyed by view id or by view identity.
 */
public final class FileShareDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener, RadioGroup.OnCheckedChangeListener {

    public final ProgressDialog progressDialog;
    public final TextView printBluetoothView;
    public final TextView pathLabel;
    public final ImageButton viewJpgButton;
    public final ImageButton viewPdfButton;
    public final ImageButton copyTextButton;
    public final ImageButton whatsAppIcon;
    public final ImageButton whatsApp2Icon;
    public final ImageView externalPrintIcon;
    public final ImageView mailIcon;
    public final ImageView messengerIcon;
    public final ImageView telegramIcon;
    public final RadioGroup formatGroup;
    public final TemplateView nativeAdTemplate;
    public final TextView tagLabel;
    public final View shareContent;
    public final View pdfContent;
    public final ViewGroup webContent;

    /**
     * The caller sets these before showFile. An empty text hides the text format and the
     * text-based targets, and an empty phone hides the two phone-based buttons. A non-null email
     * is added as the recipient in the share intents.
     */
    public String text;
    public String phone;
    public String email;
    /**
     * Set by showFile and cleared by onDismiss. Toasts, preferences, clipboard, permissions and ad
     * lookups all go through it, so showing the dialog with a bare show() leaves these paths with
     * a null activity.
     */
    public Activity hostActivity;
    /**
     * Every content URI and JPEG render comes from this file. onClick builds its URI before
     * branching, so it must be non-null for every button except copy-text and web.
     */
    public File pdfFile;
    /**
     * The constructor assigns at most one of these two ad views, and assigns neither when
     * checkSystemUpdate returns true. onShow and showFile null-check both.
     */
    public AdSimpleSmallView smallAdView;
    public AdSimpleMediumView mediumAdView;

    public FileShareDialog(final Context context, boolean medium) {
        super(context, 0);
        View base;
        // The medium layout is used only when medium is requested and checkSystemUpdate is false.
        // Otherwise the basic layout is used, and its small ad view is looked up only under the
        // same false result.
        if (medium && !SettingsStore.checkSystemUpdate(context)) {
            base = LayoutInflater.from(context).inflate(R.layout.view_file_medium, null, false);
            tagLabel = base.findViewById(R.id.labTagNegocio);
            tagLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_app, 0, 0);
            mediumAdView = base.findViewById(R.id.adSimpleMedium);
        } else {
            base = LayoutInflater.from(context).inflate(R.layout.view_file, null, false);
            tagLabel = base.findViewById(R.id.labTagNegocio);
            tagLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_ad, 0, 0, 0);
            if (!SettingsStore.checkSystemUpdate(context)) {
                smallAdView = base.findViewById(R.id.adLocal);
            }
        }
        shareContent = base.findViewById(R.id.contentCompartir);
        pdfContent = base.findViewById(R.id.contentPDF);
        formatGroup = base.findViewById(R.id.contentRadioView);
        webContent = base.findViewById(R.id.contentWeb);
        nativeAdTemplate = base.findViewById(R.id.my_template);

        pathLabel = base.findViewById(R.id.labFileShareRecibo);
        telegramIcon = base.findViewById(R.id.btnTelegram);
        viewPdfButton = base.findViewById(R.id.btnVerPDF);
        viewJpgButton = base.findViewById(R.id.btnVerJPG);
        copyTextButton = base.findViewById(R.id.btnCopyText);
        messengerIcon = base.findViewById(R.id.btnMessenger);
        mailIcon = base.findViewById(R.id.btnCorreo);
        printBluetoothView = base.findViewById(R.id.btnPrintBluetooth);
        // The Bluetooth print button starts hidden. Its click handler is still wired further down.
        printBluetoothView.setVisibility(View.GONE);
        externalPrintIcon = base.findViewById(R.id.btnPrintExterna);
        // The saved format selects the radio button: JPG_FORMAT means image, TEXT_FORMAT means text, and any
        // other value means PDF. The matching view buttons are shown for each.
        if (SettingsStore.getReceiptFormat(context) == AppConfig.JPG_FORMAT) {
            viewJpgButton.setVisibility(View.VISIBLE);
            viewPdfButton.setVisibility(View.GONE);
            copyTextButton.setVisibility(View.GONE);
            messengerIcon.setVisibility(View.VISIBLE);
            formatGroup.check(R.id.radImage);
        } else if (SettingsStore.getReceiptFormat(context) == AppConfig.TEXT_FORMAT) {
            viewPdfButton.setVisibility(View.GONE);
            viewJpgButton.setVisibility(View.GONE);
            copyTextButton.setVisibility(View.VISIBLE);
            messengerIcon.setVisibility(View.VISIBLE);
            formatGroup.check(R.id.radText);
        } else {
            viewPdfButton.setVisibility(View.VISIBLE);
            viewJpgButton.setVisibility(View.GONE);
            copyTextButton.setVisibility(View.GONE);
            messengerIcon.setVisibility(View.GONE);
            formatGroup.check(R.id.radPdf);
        }

        base.findViewById(R.id.btnShare).setOnClickListener(this);
        // Each target's icon is looked up by package name. getApplicationIcon throws
        // NameNotFoundException for a package that isn't installed, and the catch then hides the
        // button. The listener is attached only after the icon loads, so hidden targets never
        // receive clicks.
        ImageButton driveIcon = base.findViewById(R.id.btnDrive);
        try {
            driveIcon.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.google.android.apps.docs"));
            driveIcon.setOnClickListener(this);
        } catch (Exception e) {
            driveIcon.setVisibility(View.GONE);
        }
        whatsAppIcon = base.findViewById(R.id.btnWhatsApp);
        try {
            whatsAppIcon.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp"));
            whatsAppIcon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            whatsAppIcon.setVisibility(View.GONE);
        }
        whatsApp2Icon = base.findViewById(R.id.btnWhatsApp2);
        try {
            whatsApp2Icon.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b"));
            whatsApp2Icon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            whatsApp2Icon.setVisibility(View.GONE);
        }

        // Two print packages are tried in order, and the second is tried only if the first is
        // missing. The tag stores whichever package supplied the icon, and onClick reads it back
        // as the intent's package, so the icon and the target always refer to the same app.
        try {
            String printApp = "ru.a402d.rawbtprinter";
            Drawable d = getContext().getPackageManager().getApplicationIcon(printApp);
            externalPrintIcon.setTag(printApp);
            externalPrintIcon.setImageDrawable(d);
            externalPrintIcon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                String printApp = "com.dynamixsoftware.printershare";
                Drawable d = getContext().getPackageManager().getApplicationIcon(printApp);
                externalPrintIcon.setTag(printApp);
                externalPrintIcon.setImageDrawable(d);
                externalPrintIcon.setOnClickListener(this);
            } catch (Exception e1) {
                e1.printStackTrace();
                externalPrintIcon.setVisibility(View.GONE);
            }
        }
        // The tag records whether the package was found: 1 if present, 0 if absent.
        // onCheckedChanged compares the tag with Integer 0, so format changes can never show this
        // button for a missing app.
        try {
            messengerIcon.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.facebook.orca"));
            messengerIcon.setOnClickListener(this);
            messengerIcon.setTag(1);
        } catch (Exception e) {
            e.printStackTrace();
            messengerIcon.setTag(0);
            messengerIcon.setVisibility(View.GONE);
        }
        try {
            telegramIcon.setImageDrawable(getContext().getPackageManager().getApplicationIcon("org.telegram.messenger"));
            telegramIcon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            telegramIcon.setVisibility(View.GONE);
        }
        try {
            mailIcon.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.google.android.gm"));
            mailIcon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            mailIcon.setVisibility(View.GONE);
        }

        base.findViewById(R.id.btnShareRecibo).setOnClickListener(this);
        base.findViewById(R.id.btnDescargar).setOnClickListener(this);
        viewPdfButton.setOnClickListener(this);
        base.findViewById(R.id.btnWeb).setOnClickListener(this);
        printBluetoothView.setOnClickListener(this);
        viewJpgButton.setOnClickListener(this);
        copyTextButton.setOnClickListener(this);

        // The view must be attached before the dialog is first shown. The show and dismiss
        // listeners registered here drive the ad handling and the hostActivity cleanup.
        setView(base);
        setOnDismissListener(this);
        setOnShowListener(this);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getContext().getString(R.string.impresion));
        // The listener is attached last because the check() calls above would otherwise run
        // onCheckedChanged before showFile sets hostActivity and pdfFile. updatePathLabel would
        // then dereference a null pdfFile for the PDF and text formats.
        formatGroup.setOnCheckedChangeListener(this);
    }

    // Renders every page of the PDF into a JPEG file inside the (emptied) receipt folder.
    public ArrayList<File> renderPdfPages() {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int numPages = renderer.getPageCount();
            // The output folder is Documents/<app name> in the app's external files area. When
            // that volume is not mounted, it falls back to <app name> under the cache dir.
            // updatePathLabel uses the same rule, so the label names the folder written here.
            File aux0 = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), getContext().getString(R.string.app_name));
            String state = Environment.getExternalStorageState(aux0);
            if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {
                aux0 = new File(getContext().getCacheDir(), getContext().getString(R.string.app_name));
            }
            File aux = new File(aux0, getContext().getString(R.string.recibo));
            // The receipt folder is emptied before rendering, so it holds only the current PDF's
            // pages. For example, after an earlier 5-page receipt, rendering a 2-page one leaves
            // only _1 and _2 in the folder.
            aux.mkdirs();
            ArrayList<File> list = new ArrayList<>();
            if (aux.isDirectory()) {
                String[] children = aux.list();
                if (children != null) {
                    for (String child : children) {
                        new File(aux, child).delete();
                    }
                }
            }
            // One JPEG is written per page, numbered from 1, and the list keeps page order. A
            // 3-page PDF gives <recibo>_1.jpg, _2.jpg and _3.jpg. Each bitmap matches the page's
            // reported width and height.
            for (int i = 0; i < numPages; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                try {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    File file = new File(aux, getContext().getString(R.string.recibo) + "_" + (i + 1) + ".jpg");
                    try (OutputStream fout = new FileOutputStream(file)) {
                        // The page renders onto a transparent bitmap, and JPEG has no alpha. The
                        // page is therefore drawn over a copy filled with -1, which as an ARGB int
                        // is opaque white, so empty areas come out white. Compression quality is
                        // 100.
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        bmOverlay.eraseColor(-1);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        list.add(file);
                        fout.flush();
                        fout.close();
                    }
                } finally {
                    // Closing in finally matters because PdfRenderer allows only one open page at
                    // a time. A page left open after a write error would make the next openPage
                    // throw.
                    page.close();
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JPG_FORMAT shows the JPEG folder that renderPdfPages writes into. Any other value shows the
     * PDF path, so pdfFile must already be set.
     */
    public void updatePathLabel(int receiptFormat) {
        if (receiptFormat == AppConfig.JPG_FORMAT) {
            File aux0 = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), getContext().getString(R.string.app_name));
            String state = Environment.getExternalStorageState(aux0);
            if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {
                aux0 = new File(getContext().getCacheDir(), getContext().getString(R.string.app_name));
            }
            // For images it shows the folder, not a single file, because one PDF can produce
            // several JPEG files there.
            pathLabel.setText(new File(aux0, getContext().getString(R.string.recibo)).getAbsolutePath());
        } else {
            pathLabel.setText(pdfFile.getAbsolutePath());
        }
    }

    /**
     * Maps each file to a content Uri through the app's FileProvider authority so receiving apps
     * can read private storage. A null list or any file outside the provider's configured paths
     * throws inside the try, and the method returns null instead of a partial list.
     */
    public ArrayList<Uri> toContentUris(ArrayList<File> files) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : files) {
                Uri uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file);
                uris.add(uri);
            }
            return uris;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Items are built in list order, so the tapped index i corresponds to files.get(i). The
     * listener receives the same list together with the code 4.
     */
    public void showImageChooser(ArrayList<File> files) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] items = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            items[i] = files.get(i).getName();
        }
        builder.setItems(items, new ActionDialogListener(4, this, files));
        builder.create().show();
    }

    /**
     * Opens one JPEG through a chooser. The read-grant flag lets the chosen viewer open the
     * content Uri without the provider being exported.
     */
    public void openImage(File file) {
        Uri uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Switches to single-image mode for an existing Uri: hides the format choice and path label,
     * and shows only the image view button. Both the view and the share-receipt buttons get
     * UriClickListener with the same Uri and codes 0 and 1, replacing this dialog as their
     * listener.
     */
    public void showImageOptions(Uri files) {
        formatGroup.setVisibility(View.GONE);
        viewJpgButton.setVisibility(View.VISIBLE);
        viewPdfButton.setVisibility(View.GONE);
        pathLabel.setVisibility(View.GONE);
        viewJpgButton.setOnClickListener(new UriClickListener(this, files, 0));
        pdfContent.findViewById(R.id.btnShareRecibo).setOnClickListener(new UriClickListener(this, files, 1));
    }

    /**
     * Sends all page Uris in one ACTION_SEND_MULTIPLE intent. A null address omits the recipient
     * extra, and a null application leaves any app eligible. Launch failures are caught and shown
     * as a toast on hostActivity.
     */
    public void shareImages(String address, String application, ArrayList<Uri> files) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            if (address != null) {
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            }
            intent.setPackage(application);
            intent.setType("image/jpeg");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            getContext().startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(hostActivity, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Single-Uri PDF counterpart of shareImages, with the same null handling for address and
     * application and the same toast on failure.
     */
    public void sharePdf(Uri uri, String address, String application) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (address != null) {
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            }
            intent.setPackage(application);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/pdf");
            getContext().startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(hostActivity, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is the entry point for showing the dialog. A null file returns without showing
     * anything. The visibility checks below read text and phone, so those fields must be set
     * before this call.
     */
    public void showFile(Activity activity, int mode, File file, String title) {
        if (file == null) {
            return;
        }
        pdfFile = file;
        hostActivity = activity;
        // This method only ever hides these buttons. A later call on the same instance with a
        // non-empty phone leaves them hidden, because only the constructor makes them visible.
        if (StringUtils.isEmpty(phone)) {
            whatsAppIcon.setVisibility(View.GONE);
            whatsApp2Icon.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(text)) {
            messengerIcon.setVisibility(View.GONE);
            mailIcon.setVisibility(View.GONE);
            telegramIcon.setVisibility(View.GONE);
            externalPrintIcon.setVisibility(View.GONE);
            formatGroup.findViewById(R.id.radText).setVisibility(View.GONE);
            // A checked text radio that is now hidden is moved to PDF. The resulting
            // onCheckedChanged saves the PDF format, which works because hostActivity was assigned
            // just above.
            if (formatGroup.getCheckedRadioButtonId() == R.id.radText) {
                formatGroup.check(R.id.radPdf);
            }
        }
        if (smallAdView != null) {
            smallAdView.setVisibility(View.GONE);
        }
        if (mediumAdView != null) {
            mediumAdView.setVisibility(View.GONE);
        }
        // Both panels are reset, then mode 10 shows the share panel with the file path, 20 the
        // receipt panel, and 30 the web panel. Any other mode shows none of them. Ad views stay
        // hidden until onShow chooses one.
        shareContent.setVisibility(View.GONE);
        pdfContent.setVisibility(View.GONE);
        switch (mode) {
            case 10:
                shareContent.setVisibility(View.VISIBLE);
                ((TextView) shareContent.findViewById(R.id.lab1)).setText(title);
                ((TextView) shareContent.findViewById(R.id.labFileShare)).setText(file.getAbsolutePath());
                break;
            case 20:
                pdfContent.setVisibility(View.VISIBLE);
                // The spacer appears exactly when text is empty, which is also when the text-based
                // buttons above have been hidden.
                pdfContent.findViewById(R.id.viewSpace).setVisibility(StringUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
                ((TextView) pdfContent.findViewById(R.id.lab2)).setText(title);
                // The path label is refreshed from the saved format. This runs after pdfFile is
                // assigned, which updatePathLabel needs for non-JPG formats.
                int receiptReceipt = SettingsStore.getReceiptFormat(activity);
                updatePathLabel(receiptReceipt);
                break;
            case 30:
                webContent.setVisibility(View.VISIBLE);
                ((TextView) webContent.findViewById(R.id.lab3)).setText(title);
                break;
        }
        tagLabel.setVisibility(View.VISIBLE);
        // show() triggers onShow, which reads the hostActivity assigned above.
        show();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each choice saves its format and swaps the view buttons. For image and text, messenger
        // appears only if its tag isn't 0 and text isn't empty; PDF always hides it. The text
        // format falls into the non-JPG case of updatePathLabel and shows the PDF path.
        if (id == R.id.radImage) {
            SettingsStore.setReceiptFormat(hostActivity, AppConfig.JPG_FORMAT);
            viewJpgButton.setVisibility(View.VISIBLE);
            viewPdfButton.setVisibility(View.GONE);
            copyTextButton.setVisibility(View.GONE);
            messengerIcon.setVisibility(messengerIcon.getTag().equals(0) || StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            updatePathLabel(AppConfig.JPG_FORMAT);
        } else if (id == R.id.radText) {
            SettingsStore.setReceiptFormat(hostActivity, AppConfig.TEXT_FORMAT);
            viewJpgButton.setVisibility(View.GONE);
            viewPdfButton.setVisibility(View.GONE);
            messengerIcon.setVisibility(messengerIcon.getTag().equals(0) || StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            copyTextButton.setVisibility(View.VISIBLE);
            updatePathLabel(AppConfig.TEXT_FORMAT);
        } else {
            SettingsStore.setReceiptFormat(hostActivity, AppConfig.PDF_FORMAT);
            viewPdfButton.setVisibility(View.VISIBLE);
            viewJpgButton.setVisibility(View.GONE);
            copyTextButton.setVisibility(View.GONE);
            messengerIcon.setVisibility(View.GONE);
            updatePathLabel(AppConfig.PDF_FORMAT);
        }
    }

    @Override
    public void onClick(View view) {
        // Web and copy-text return before the PDF Uri is built, so they work even without a usable
        // pdfFile. Copy places text on the clipboard with the same string as its label and its
        // toast.
        if (view.getId() == R.id.btnWeb) {
            return;
        }
        if (view.getId() == R.id.btnCopyText) {
            ClipboardManager clipboard = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(hostActivity.getString(R.string.texto_copiado), text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(hostActivity, R.string.texto_copiado, Toast.LENGTH_SHORT).show();
            return;
        }
        // Built once for all remaining branches. getUriForFile throws if pdfFile is null or
        // outside the provider's paths, and nothing here catches that.
        Uri uriPDF = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", pdfFile);
        int id = view.getId();
        // The branches are tested in order and the first match wins. Share-receipt is split by the
        // checked radio: text sends the text, PDF sends the file, and image sends rendered JPEG
        // pages.
        if (id == R.id.btnShare) {
            Intent intent;
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriPDF);
            intent.setType("text/plain");
            try {
                getContext().startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnDescargar) {
            // The destination comes from the "url_descarga" tree Uri in the "config" preferences.
            // If it is empty, a file with the PDF's name is used in the app's external files root.
            // Otherwise a new document is created in that tree with a MIME type guessed from the
            // name. If the descriptor can't be opened, an alert points to the download folder
            // setting and the method stops.
            SharedPreferences prefs = hostActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
            String uri = prefs.getString("url_descarga", null);
            File outputFile = null;
            ParcelFileDescriptor outputPFD = null;
            if (StringUtils.isEmpty(uri)) {
                File aux = new File(getContext().getExternalFilesDir(null), pdfFile.getName());
                outputFile = aux;
            } else {
                DocumentFile df = DocumentFile.fromTreeUri(hostActivity, Uri.parse(uri));
                DocumentFile newFile = df.createFile(
                        URLConnection.guessContentTypeFromName(pdfFile.getName()), pdfFile.getName());
                try {
                    outputPFD = hostActivity.getContentResolver().openFileDescriptor(newFile.getUri(), "w");
                } catch (Exception e) {
                    e.printStackTrace();
                    Mensaje.alert(hostActivity, SharedUtils.appendThree(
                            SharedUtils.concat5(hostActivity.getString(R.string.error_accion), ": ",
                                    hostActivity.getString(R.string.seleccione), " ", hostActivity.getString(R.string.carpeta_descargas))
                            , " (", hostActivity.getString(R.string.seccion_configuracion), ")"), null);
                    return;
                }
            }
            // outputFile is set only when no folder is saved, and outputPFD only when one is. The
            // task receives both along with a non-cancelable progress dialog.
            ProgressDialog pd = new ProgressDialog(hostActivity);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(hostActivity.getString(R.string.load_info));
            new ReportAsyncTask(this, pd, outputPFD, outputFile).execute();
        } else if (id == R.id.btnDrive) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/txt");
            intent.putExtra(Intent.EXTRA_STREAM, uriPDF);
            intent.setPackage("com.google.android.apps.docs");
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == viewPdfButton) {
            // With NO_HISTORY, the viewer activity is not kept on the back stack once the user
            // leaves it.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(uriPDF, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                getContext().startActivity(Intent.createChooser(intent, ""));

            } catch (Exception e) {
                Mensaje.alert(getContext(), R.string.error_accion, null);
            }
        } else if (view.getId() == R.id.btnShareRecibo && formatGroup.getCheckedRadioButtonId() == R.id.radText) {
            IntentComun.intentPackage(hostActivity, null, text, email != null ? new String[]{email} : null);
        } else if (view.getId() == R.id.btnShareRecibo && formatGroup.getCheckedRadioButtonId() == R.id.radPdf) {
            Intent intent;
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email != null ? email : ""});
            intent.putExtra(Intent.EXTRA_STREAM, uriPDF);
            intent.setType("application/pdf");
            try {
                getContext().startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == viewJpgButton || (view.getId() == R.id.btnShareRecibo && formatGroup.getCheckedRadioButtonId() == R.id.radImage)) {
            // Pages are re-rendered on every click. The view-image button opens a single page
            // directly and offers a chooser when there are several pages. Share-receipt sends all
            // pages together.
            try {
                ArrayList<File> imageFiles = renderPdfPages();
                if (imageFiles == null) {
                    Toast.makeText(hostActivity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (view == viewJpgButton) {
                    if (imageFiles.size() == 1) {
                        openImage(imageFiles.get(0));
                    } else {
                        showImageChooser(imageFiles);
                    }
                } else {
                    if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                        ArrayList<Uri> imageUris = toContentUris(imageFiles);
                        Intent intent;
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email != null ? email : ""});
                        intent.setType("image/jpeg");
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        try {
                            getContext().startActivity(Intent.createChooser(intent, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnWhatsApp && formatGroup.getCheckedRadioButtonId() == R.id.radText) {
            // For the two phone-based buttons in text format, the phone number goes to
            // IntentComun.intentWeb. In the other formats, the images or the PDF are sent to that
            // button's package.
            IntentComun.intentWeb(hostActivity, phone);
        } else if (view.getId() == R.id.btnWhatsApp) {
            if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                ArrayList<File> imageFiles = renderPdfPages();
                ArrayList<Uri> imageUris = toContentUris(imageFiles);
                shareImages(email, "com.whatsapp", imageUris);
            } else {
                sharePdf(uriPDF, email, "com.whatsapp");
            }
        } else if (view.getId() == R.id.btnWhatsApp2 && formatGroup.getCheckedRadioButtonId() == R.id.radText) {
            IntentComun.intentWeb(hostActivity, phone);
        } else if (view.getId() == R.id.btnWhatsApp2) {
            if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                ArrayList<File> imageFiles = renderPdfPages();
                ArrayList<Uri> imageUris = toContentUris(imageFiles);
                shareImages(email, "com.whatsapp.w4b", imageUris);
            } else {
                sharePdf(uriPDF, email, "com.whatsapp.w4b");
            }
        } else if (view.getId() == R.id.btnMessenger && formatGroup.getCheckedRadioButtonId() == R.id.radText) {
            // For messenger and Telegram in text format, the receipt text is sent to the package
            // through intentPackage with no recipient. In the other formats, images or the PDF are
            // sent as for the other targets.
            IntentComun.intentPackage(hostActivity, "com.facebook.orca", text, null);
        } else if (view.getId() == R.id.btnMessenger) {
            if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                ArrayList<File> imageFiles = renderPdfPages();
                ArrayList<Uri> imageUris = toContentUris(imageFiles);
                shareImages(email, "com.facebook.orca", imageUris);
            } else {
                sharePdf(uriPDF, email, "com.facebook.orca");
            }
        } else if (view.getId() == R.id.btnTelegram && formatGroup.getCheckedRadioButtonId() == R.id.radText) {
            IntentComun.intentPackage(hostActivity, "org.telegram.messenger", text, null);
        } else if (view.getId() == R.id.btnTelegram) {
            if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                ArrayList<File> imageFiles = renderPdfPages();
                ArrayList<Uri> imageUris = toContentUris(imageFiles);
                shareImages(email, "org.telegram.messenger", imageUris);
            } else {
                sharePdf(uriPDF, email, "org.telegram.messenger");
            }
        } else if (view.getId() == R.id.btnCorreo) {
            if (formatGroup.getCheckedRadioButtonId() == R.id.radText) {
                // Mail in text format passes email as the only recipient.
                IntentComun.intentPackage(hostActivity, "com.google.android.gm", text, new String[]{email});
            } else if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                ArrayList<File> imageFiles = renderPdfPages();
                ArrayList<Uri> imageUris = toContentUris(imageFiles);
                shareImages(email, "com.google.android.gm", imageUris);
            } else {
                sharePdf(uriPDF, email, "com.google.android.gm");
            }
        } else if (view.getId() == R.id.btnPrintBluetooth) {
            // On API 31 and above, BLUETOOTH_CONNECT must be granted at runtime, and the version
            // check keeps older releases from being asked. When permission is missing, it is
            // requested with code 41233 and this click ends.
            if (ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(hostActivity,
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        41233);
                return;
            }
            // With permission available, the device list is fetched, and its result goes to a
            // DispatchHolder built with code 14 and this dialog.
            BluetoothConnections.getBluetoothDevices(hostActivity, new DispatchHolder(14, this));
        } else if (view.getId() == R.id.btnPrintExterna) {
            // In image format, all rendered pages go to the print app in one intent. Otherwise the
            // PDF is sent. The package comes from the tag set when the print icon was found.
            if (formatGroup.getCheckedRadioButtonId() == R.id.radImage) {
                ArrayList<Uri> imageUris = toContentUris(renderPdfPages());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/jpeg");
                intent.setPackage(view.getTag().toString());
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                try {
                    getContext().startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriPDF);
            intent.setPackage(view.getTag().toString());
            intent.setType("application/pdf");
            try {
                getContext().startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Log.d("traza", "dimiss fileModal");
        // Asks the host activity to load its native ad again, then drops the reference. Any later
        // showing must go through showFile to set hostActivity again.
        if (hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).loadNativeAd();
        } else if (hostActivity instanceof DetailActivity) {
            ((DetailActivity) hostActivity).loadNativeAd();
        }
        hostActivity = null;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // When checkSystemUpdate is false, an ad is chosen in priority order: the host's native ad
        // in the template, which hides the tag label, or else a local ad from AdController.
        if (!SettingsStore.checkSystemUpdate(hostActivity)) {
            AdLocal adContent;
            if (hostActivity instanceof MainActivity && ((MainActivity) hostActivity).nativeAd != null) {
                tagLabel.setVisibility(View.GONE);
                NativeTemplateStyle nativeAdStyles = new NativeTemplateStyle();
                nativeAdTemplate.setVisibility(View.VISIBLE);
                nativeAdTemplate.setStyles(nativeAdStyles);
                nativeAdTemplate.setNativeAd(((MainActivity) hostActivity).nativeAd);
            } else if (hostActivity instanceof DetailActivity && ((DetailActivity) hostActivity).nativeAd != null) {
                tagLabel.setVisibility(View.GONE);
                NativeTemplateStyle nativeAdStyles = new NativeTemplateStyle();
                nativeAdTemplate.setVisibility(View.VISIBLE);
                nativeAdTemplate.setStyles(nativeAdStyles);
                nativeAdTemplate.setNativeAd(((DetailActivity) hostActivity).nativeAd);
            } else if (hostActivity instanceof MainActivity || hostActivity instanceof DetailActivity) {
                if (hostActivity instanceof MainActivity) {
                    Log.d("traza", "ads2");
                } else {
                    Log.d("traza", "ads3");
                }

                // The local ad fills the small view first, then the medium one. Because the
                // constructor assigns at most one of them, at most one is bound, and a null ad
                // leaves both hidden.
                adContent = AdController.getAds(hostActivity, 100);
                if (smallAdView != null && adContent != null) {
                    smallAdView.bind(adContent);
                    smallAdView.setVisibility(View.VISIBLE);
                } else if (mediumAdView != null && adContent != null) {
                    mediumAdView.bind(adContent);
                    mediumAdView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
