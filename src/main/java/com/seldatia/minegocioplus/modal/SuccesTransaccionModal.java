/*
 * Shows a dialog after a purchase, sale, quote, loan or rental is saved, with its computed total,
 * and lets the user view, copy, share or print the receipt. The constructor inflates the layout,
 * hides the buttons whose target app is not installed and restores the saved receipt format.
 * show(Activity, Object) then stores the transaction, computes the total, a plain-text summary and
 * a chat link, and opens the dialog. Each later click rebuilds the receipt PDF through PDFManager
 * and sends it as that PDF, as JPEG pages from getFilesImages, or as text, depending on the
 * checked format radio button. onShow fills the ad slot from the host activity and onDismiss drops
 * the activity, so a show method must run before any click is handled.
 */
package com.seldatia.minegocioplus.modal;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.AppConfig.SystemApp;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.modelo.AdLocal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import unnamed.LoanItem;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Renta;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.templete.NativeTemplateStyle;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.PDFManager;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.seldatia.minegocioplus.view.AdSimpleSmallView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The dialog is its own listener for button clicks, dismiss, show and format radio changes, and
 * the constructor registers all four.
 */
public class SuccesTransaccionModal extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener, RadioGroup.OnCheckedChangeListener {

    private final TextView labTotal;
    private final ImageView imgSucces;
    private final ViewGroup contentActions;
    private final ViewGroup contentPaths;
    private final NumeroFormato numeroFormato;
    /**
     * Currency prefix, read once at construction and placed in front of every formatted total.
     */
    private final String moneda;
    /**
     * The checked id decides what most actions send: radText sends the summary text, radJpg sends
     * the rendered page images, and any other id sends the PDF.
     */
    private final RadioGroup radContent;
    /**
     * At most one of the two ad view fields is non-null, depending on which view class the layout
     * puts at R.id.adSimple. Both stay null when the ad area is hidden.
     */
    private AdSimpleMediumView adSimpleMediumView;
    private AdSimpleSmallView adSimpleSmallView;
    private final Fragment fragment;
    private final ImageView btnView;
    private final ImageView btnShare;
    /**
     * This field is never set to null. Its tag holds the package name of whichever printing app
     * was found, and a null tag means neither was found.
     */
    private final ImageView btnPrintExterno;
    /**
     * This field and the other app buttons below it are set to null in the constructor when the
     * matching package is not installed, so every later use checks for null first.
     */
    private ImageView btnMessenger;
    private ImageView btnCorreo;
    private ImageView btnWhatsApp;
    private ImageView btnWhatsApp2;
    private ImageView btnTelegram;
    private final TemplateView template;
    private final TextView labTagApp;
    private final TextView btnPrintBluetooth;
    /**
     * Set by show(Activity, Object). onClick returns at once unless it is one of the five
     * supported model classes.
     */
    private Object transaccion;
    /**
     * Plain-text receipt used for copying and text sharing. When it is empty, show hides the
     * app-specific share buttons.
     */
    private String infoResumen;
    /**
     * Prebuilt chat link holding the counterpart's encoded phone and summary. It is null when
     * encoding threw.
     */
    private String urlWhatsApp;
    /**
     * Optional recipient address. show(Activity, Object) resets it to null, so setCorreo only
     * affects sharing when it is called after show.
     */
    private String correo;
    /**
     * Host activity, used for toasts, the clipboard, permissions and ads. It is null from
     * dismissal until the next show.
     */
    private Activity activity;
    /**
     * Reused for every print. It cannot be cancelled by the user, so it closes only when the print
     * callback reports 100 or a failure.
     */
    private final ProgressDialog progressDialogPrint;

    /**
     * The fragment must already be attached, because requireActivity supplies the dialog's
     * context. A type of 200 is the only value that shows the Bluetooth print button.
     */
    public SuccesTransaccionModal(final Fragment fragment, String title, int type) {
        super(fragment.requireActivity());
        // Inflated with no parent, because the AlertDialog hosts the view through setView at the
        // end of the constructor.
        @SuppressLint("InflateParams") View viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.view_succes_transaccion, null, false);
        labTotal = viewGroup.findViewById(R.id.labTotal);
        imgSucces = viewGroup.findViewById(R.id.imgSucces);
        // Animated check drawable; both show methods start it each time the dialog opens.
        imgSucces.setImageResource(R.drawable.avd_done);

        contentActions = viewGroup.findViewById(R.id.contentActions);
        contentPaths = viewGroup.findViewById(R.id.contentPath);
        // The number formatter and currency come from saved settings. Every total below goes
        // through getDoubleFormat and formatoShow.
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(getContext()));
        moneda = AppConfig.getMoneda(getContext());
        radContent = viewGroup.findViewById(R.id.radContentFormato);

        // When checkSystemX returns true, the whole ad container is hidden and both ad view fields
        // keep their default null.
        if(!SystemApp.checkSystemX(getContext())) {
            // The same id can resolve to either ad view class, so the instanceof test picks which
            // field to fill.
            if (viewGroup.findViewById(R.id.adSimple) instanceof AdSimpleMediumView) {
                adSimpleMediumView = viewGroup.findViewById(R.id.adSimple);
                adSimpleSmallView = null;
            } else {
                adSimpleMediumView = null;
                adSimpleSmallView = viewGroup.findViewById(R.id.adSimple);
            }
        } else{
            View view = viewGroup.findViewById(R.id.viewContentAds);
            if(view != null) view.setVisibility(View.GONE);
        }

        this.fragment = fragment;
        btnView = viewGroup.findViewById(R.id.btnView);
        btnShare = viewGroup.findViewById(R.id.btnShare);
        btnPrintExterno = viewGroup.findViewById(R.id.btnPrintExterna);
        btnMessenger = viewGroup.findViewById(R.id.btnMessenger);
        btnCorreo = viewGroup.findViewById(R.id.btnCorreo);
        // Only the view and share buttons are always wired. Each app button is wired only after
        // its icon lookup succeeds.
        btnView.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        template = viewGroup.findViewById(R.id.my_template);
        labTagApp = viewGroup.findViewById(R.id.labTagNegocio);

        btnWhatsApp = viewGroup.findViewById(R.id.btnWhatsApp);
        // getApplicationIcon throws when the package is not installed. The catch then hides the
        // button and sets the field to null so later code skips it.
        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon("com.whatsapp");
            btnWhatsApp.setImageDrawable(drawable);
            btnWhatsApp.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp.setVisibility(View.GONE);
            btnWhatsApp =null;
        }

        btnWhatsApp2 = viewGroup.findViewById(R.id.btnWhatsApp2);
        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b");
            btnWhatsApp2.setImageDrawable(drawable);
            btnWhatsApp2.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp2.setVisibility(View.GONE);
            btnWhatsApp2 =null;
        }

        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon("com.facebook.orca");
            btnMessenger.setImageDrawable(drawable);
            btnMessenger.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnMessenger.setVisibility(View.GONE);
            btnMessenger =null;
        }
        btnTelegram = viewGroup.findViewById(R.id.btnTelegram);
        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon("org.telegram.messenger");
            btnTelegram.setImageDrawable(drawable);
            btnTelegram.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnTelegram.setVisibility(View.GONE);
            btnTelegram =null;
        }
        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon("com.google.android.gm");
            btnCorreo.setImageDrawable(drawable);
            btnCorreo.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnCorreo.setVisibility(View.GONE);
            btnCorreo =null;
        }
        // Tries the first printing package, then the second. The tag records which one was found
        // and becomes the target package of the print intents in onClick.
        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon("ru.a402d.rawbtprinter");
            btnPrintExterno.setTag("ru.a402d.rawbtprinter");
            btnPrintExterno.setImageDrawable(drawable);
            btnPrintExterno.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Drawable drawable = getContext().getPackageManager().getApplicationIcon("com.dynamixsoftware.printershare");
                btnPrintExterno.setTag("com.dynamixsoftware.printershare");
                btnPrintExterno.setImageDrawable(drawable);
                btnPrintExterno.setOnClickListener(this);
            } catch (Exception e2) {
                e2.printStackTrace();
                // With neither package present the tag stays null, which keeps show() from making
                // this button visible again.
                btnPrintExterno.setVisibility(View.GONE);
            }
        }
        ((TextView) viewGroup.findViewById(R.id.labTitulo)).setText(title);
        btnPrintBluetooth = viewGroup.findViewById(R.id.btnPrintBluetooth);
        btnPrintBluetooth.setOnClickListener(this);
        // The PDF label uses the same onClick, where it only opens an information alert.
        viewGroup.findViewById(R.id.labTagPDF).setOnClickListener(this);
        if (type == 200) {
            btnPrintBluetooth.setVisibility(View.VISIBLE);
        } else {
            btnPrintBluetooth.setVisibility(View.GONE);
        }
        // Restores the last saved format: 200 checks the image option, 300 the text option and
        // anything else the PDF option, each with its matching view icon.
        if(AppConfig.getFormatRecibo(getContext()) == 200) {
            radContent.check(R.id.radJpg);
            btnView.setImageResource(R.drawable.round_collections_black_48);
        } else if(AppConfig.getFormatRecibo(getContext()) == 300){
            radContent.check(R.id.radText);
            btnView.setImageResource(R.drawable.copy_white_24dp);
        } else{
            radContent.check(R.id.radPdf);
            btnView.setImageResource(R.drawable.baseline_picture_as_pdf_black_48);
        }

        // Horizontal style, so the 0 to 100 values from the print callback move a bar.
        progressDialogPrint = new ProgressDialog(getContext());
        progressDialogPrint.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialogPrint.setCanceledOnTouchOutside(false);
        progressDialogPrint.setCancelable(false);
        progressDialogPrint.setMessage(getContext().getString(R.string.impresion));

        setView(viewGroup);
        setOnDismissListener(this);
        setOnShowListener(this);
        // Registered last, so the initial radio check above does not call onCheckedChanged and
        // save the format again.
        radContent.setOnCheckedChangeListener(this);
    }

    /**
     * Main entry point. It stores the activity and transaction, builds the total, summary and chat
     * link for the supported types, then shows the dialog. An unsupported object returns before
     * super.show(), so nothing appears.
     */
    public void show(Activity activity, Object object) {
        // Ads stay hidden until onShow decides which one, if any, to display.
        if(adSimpleMediumView != null) adSimpleMediumView.setVisibility(View.GONE);
        if(adSimpleSmallView != null) adSimpleSmallView.setVisibility(View.GONE);
        this.activity = activity;
        transaccion = object;
        // Clears the values of any earlier transaction, so a reused dialog does not carry over an
        // old address, summary or link.
        correo = null;
        infoResumen = null;
        urlWhatsApp = null;
        if (transaccion instanceof Compra) {
            // A purchase total is the subtotal plus tax on the subtotal, with no discount step.
            // For example, a subtotal of 100 and a tax decimal of 0.16 give a tax of 16 and a
            // displayed total of 116.
            double impuesto = 0;
            if (((Compra) transaccion).getImpuesto() != null) {
                impuesto = numeroFormato.getDoubleFormat(((Compra) transaccion).getSubTotal() * ((Compra) transaccion).getImpuesto().getValorDecimal());
            }
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(impuesto + ((Compra) transaccion).getSubTotal())));
            infoResumen = ((Compra) transaccion).getResumen(getContext());
            try {
                // The phone stays empty when there is no supplier or the phone is empty. Phone and
                // summary are URL-encoded as UTF-8, and any exception leaves the link null.
                urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", ((Compra) transaccion).getProveedor() == null || ValidarInput.isEmpty(((Compra) transaccion).getProveedor().getTelefono()) ? "" : URLEncoder.encode(((Compra) transaccion).getProveedor().getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
            } catch (Exception ignored) {
                urlWhatsApp = null;
            }
        } else if (transaccion instanceof Venta) {
            // A sale applies the discount first and then tax on the discounted amount. For
            // example, 200 with a discount rate of 0.1 becomes 180, and a tax decimal of 0.16 then
            // gives 208.8, with each step passed through getDoubleFormat.
            double total = ((Venta) transaccion).computeTotal();
            double total2;
            if (((Venta) transaccion).getDescuento() != 0) {
                total = numeroFormato.getDoubleFormat((1 - ((Venta) transaccion).getDescuentoRate()) * total);
            }
            if (((Venta) transaccion).getImpuesto() != null) {
                total2 = numeroFormato.getDoubleFormat((((Venta) transaccion).getImpuesto().getValorDecimal() + 1) * total);
            } else total2 = total;
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(total2)));
            infoResumen = ((Venta) transaccion).buildReceipt(getContext(), false);
            try {
                urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", ((Venta) transaccion).getCliente() == null || ValidarInput.isEmpty(((Venta) transaccion).getCliente().getTelefono()) ? "" : URLEncoder.encode(((Venta) transaccion).getCliente().getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
            } catch (Exception ignored) {
                urlWhatsApp = null;
            }
        } else if (transaccion instanceof Cotizacion) {
            // A quote uses the same discount-then-tax order as a sale, starting from
            // computeSubtotal and using getDescuentoFraction.
            double total = ((Cotizacion) transaccion).computeSubtotal();
            double total2;
            if (((Cotizacion) transaccion).getDescuento() != 0) {
                total = numeroFormato.getDoubleFormat((1 - ((Cotizacion) transaccion).getDescuentoFraction()) * total);
            }
            if (((Cotizacion) transaccion).getImpuesto() != null) {
                total2 = numeroFormato.getDoubleFormat((((Cotizacion) transaccion).getImpuesto().getValorDecimal() + 1) * total);
            } else total2 = total;
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(total2)));
            infoResumen = ((Cotizacion) transaccion).buildDocumentText(getContext());
            try {
                // Tipo 20 takes the phone from the quote's supplier. Any other tipo takes it from
                // the client.
                if (((Cotizacion) transaccion).getTipo() != 20) {
                    urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", ((Cotizacion) transaccion).getCliente() == null || ValidarInput.isEmpty(((Cotizacion) transaccion).getCliente().getTelefono()) ? "" : URLEncoder.encode(((Cotizacion) transaccion).getCliente().getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
                } else {
                    urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", ((Cotizacion) transaccion).getProveedor() == null || ValidarInput.isEmpty(((Cotizacion) transaccion).getProveedor().getTelefono()) ? "" : URLEncoder.encode(((Cotizacion) transaccion).getProveedor().getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
                }
            } catch (Exception ignored) {
                urlWhatsApp = null;
            }
        } else if (transaccion instanceof LoanItem) {
            // The loan total adds the interest percentage to the amount. For example, amount 1000
            // with interestRate 5 gives 1000 × 1.05 = 1050.
            double totalDeuda = ((LoanItem) transaccion).amount * (((LoanItem) transaccion).interestRate / 100d + 1);
            // Tipo 60 puts the yo_presto string before the amount, and any other tipo puts the
            // me_prestan string.
            labTotal.setText(String.format("%s: %s%s", ((LoanItem) transaccion).getTipo() == 60 ? getContext().getString(R.string.yo_presto) : getContext().getString(R.string.me_prestan), moneda, numeroFormato.formatoShow(totalDeuda)));
            infoResumen = ((LoanItem) transaccion).buildSummary(getContext());
            try {
                // Tipo 70 reads the phone from a Proveedor contact and other tipos read it from a
                // Cliente contact. A null contact or one of the other class fails the instanceof
                // test and leaves the phone empty.
                if (((LoanItem) transaccion).getTipo() == 70) {
                    urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", (!(((LoanItem) transaccion).contact instanceof Proveedor)) || ValidarInput.isEmpty(((Proveedor) ((LoanItem) transaccion).contact).getTelefono()) ? "" : URLEncoder.encode(((Proveedor) ((LoanItem) transaccion).contact).getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
                } else {
                    urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", (!(((LoanItem) transaccion).contact instanceof Cliente)) || ValidarInput.isEmpty(((Cliente) ((LoanItem) transaccion).contact).getTelefono()) ? "" : URLEncoder.encode(((Cliente) ((LoanItem) transaccion).contact).getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
                }
            } catch (Exception ignored) {
                urlWhatsApp = null;
            }
        } else if (transaccion instanceof Renta) {
            // A rental starts from getSubTotal and follows the same discount-then-tax order as a
            // sale.
            double total = ((Renta) transaccion).getSubTotal();
            double total2;
            if (((Renta) transaccion).getDescuento() != 0) {
                total = numeroFormato.getDoubleFormat((1 - ((Renta) transaccion).getDescuentoDecimal()) * total);
            }
            if (((Renta) transaccion).getImpuesto() != null) {
                total2 = numeroFormato.getDoubleFormat((((Renta) transaccion).getImpuesto().getValorDecimal() + 1) * total);
            } else total2 = total;
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(total2)));
            infoResumen = ((Renta) transaccion).getResumen(getContext(), false);
            try {
                urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", ((Renta) transaccion).getCliente() == null || ValidarInput.isEmpty(((Renta) transaccion).getCliente().getTelefono()) ? "" : URLEncoder.encode(((Renta) transaccion).getCliente().getTelefono(), StandardCharsets.UTF_8.name()), URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name()));
            } catch (Exception ignored) {
                urlWhatsApp = null;
            }
        } else {
            // For an unsupported object the method returns without showing the dialog. transaccion
            // still holds that object, so onClick also does nothing.
            return;
        }

        try {
            // The drawable can be the compat class or the platform class depending on the API
            // level. A failure to start the animation is only logged.
            Drawable drawable = imgSucces.getDrawable();
            if (drawable instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) drawable).start();
            } else if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a summary every app-specific share button is hidden. The generic view and share
        // buttons stay visible.
        if (ValidarInput.isEmpty(infoResumen)) {
            if(btnCorreo != null) btnCorreo.setVisibility(View.GONE);
            if(btnMessenger != null) btnMessenger.setVisibility(View.GONE);
            if(btnWhatsApp != null)btnWhatsApp.setVisibility(View.GONE);
            if(btnWhatsApp2 != null)btnWhatsApp2.setVisibility(View.GONE);
            if(btnTelegram != null) btnTelegram.setVisibility(View.GONE);
            if(btnPrintExterno != null) btnPrintExterno.setVisibility(View.GONE);
        } else {
            if(btnCorreo != null)btnCorreo.setVisibility(View.VISIBLE);
            // btnMessenger stays hidden while the PDF option is checked, matching
            // onCheckedChanged.
            if(btnMessenger != null)btnMessenger.setVisibility(radContent.getCheckedRadioButtonId() == R.id.radPdf? View.GONE:View.VISIBLE);
            if(btnWhatsApp != null)btnWhatsApp.setVisibility(View.VISIBLE);
            if(btnWhatsApp2 != null)btnWhatsApp2.setVisibility(View.VISIBLE);
            if(btnTelegram != null)btnTelegram.setVisibility(View.VISIBLE);
            // The external print button comes back only when the constructor found a printing
            // package and set the tag.
            if(btnPrintExterno != null && btnPrintExterno.getTag() != null)btnPrintExterno.setVisibility(View.VISIBLE);
        }
        // Showing the dialog triggers onShow, which uses the activity stored above to fill the ad
        // slot.
        super.show();
    }
    /**
     * Variant with no transaction. It hides the actions, paths, format choices and Bluetooth
     * print, leaving the title, animation and ad.
     */
    public void show(Activity activity) {
        if(adSimpleMediumView != null) adSimpleMediumView.setVisibility(View.GONE);
        if(adSimpleSmallView != null) adSimpleSmallView.setVisibility(View.GONE);
        this.activity = activity;
        contentActions.setVisibility(View.GONE);
        contentPaths.setVisibility(View.GONE);
        radContent.setVisibility(View.GONE);
        btnPrintBluetooth.setVisibility(View.GONE);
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
        super.show();
    }

    public String getCorreo() {
        return correo;
    }

    /**
     * The address is added as the e-mail extra of share intents. Call this after show(Activity,
     * Object), because show resets the address to null.
     */
    public void setCorreo(String correo) {
        this.correo = correo;
    }

    @Override
    public void onClick(View view) {
        // The receipt file is built on every click, before the view id is checked. The generator
        // depends on the transaction class and, for sales, rentals and tipo 10 quotes, on the
        // comprobante format, where 200 selects the ticket method.
        final File reciboPdf;
        if (transaccion instanceof Compra) {
            reciboPdf = new PDFManager(getContext()).reciboCompra((Compra) transaccion, null);
        } else if (transaccion instanceof Venta) {
            if(AppConfig.getComprobanteFormato(getContext()) == 200) {
                reciboPdf = new PDFManager(getContext()).ticketVenta((Venta) transaccion, null, false);
            } else reciboPdf = new PDFManager(getContext()).reciboVenta((Venta) transaccion, null, false);
        } else if (transaccion instanceof Cotizacion) {
            if (((Cotizacion) transaccion).getTipo() == 10 && AppConfig.getComprobanteFormato(getContext()) == 200) {
                reciboPdf = new PDFManager(getContext()).ticketCotizacion((Cotizacion) transaccion);
            } else reciboPdf = new PDFManager(getContext()).reciboCotizacion((Cotizacion) transaccion);
        } else if (transaccion instanceof LoanItem) {
            reciboPdf = new PDFManager(getContext()).reciboPrestamo((LoanItem) transaccion);
        } else if (transaccion instanceof Renta) {
            if (AppConfig.getComprobanteFormato(getContext()) == 200)
                reciboPdf = new PDFManager(getContext()).ticketRenta((Renta) transaccion, null, false);
            else reciboPdf = new PDFManager(getContext()).reciboRenta((Renta) transaccion, null, false);
        } else {
            return;
        }
        Uri uri;
        // From API 24 the file is exposed through the FileProvider authority as a content URI,
        // because file URIs passed to other apps throw there. Older versions use a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", reciboPdf);
        } else {
            uri = Uri.fromFile(reciboPdf);
        }
        int id = view.getId();
        // View button: text mode copies the summary to the clipboard, image mode opens one page
        // directly or a page picker for several, and PDF mode opens a viewer chooser.
        if (id == R.id.btnView) {
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                // Uses the stored activity, so this branch relies on show having run and dismissal
                // not yet having cleared it.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(activity.getString(R.string.texto_copiado), infoResumen);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, R.string.texto_copiado, Toast.LENGTH_SHORT).show();
            } else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                // Renders the PDF pages to JPEG files. A null result means opening, rendering or
                // writing failed.
                List<File> files = getFilesImages(reciboPdf);
                if(files == null){
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A single page opens straight away. Two or more pages go through a name list
                // first.
                if(files.size() == 1){
                    launchGallery(files.get(0));
                } else imagesLaunchDialog(files);
            } else {
                Intent intentVer = new Intent(Intent.ACTION_VIEW);
                intentVer.setDataAndType(uri, "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the
                // viewer open the content URI.
                intentVer.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentVer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    getContext().startActivity(Intent.createChooser(intentVer, ""));
                } catch (Exception e) {
                    Mensaje.alert(getContext(), R.string.error_accion, null);
                }
            }
        } else if (id == R.id.btnShare) {
            // Share button: a chooser with no target package. Image and PDF sharing add the
            // address, or an empty string when none is set.
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                // Text sharing goes through IntentComun with no package, passing the address as a
                // one-element array only when it is set.
                IntentComun.intentPackage(activity, null, infoResumen, correo == null? null:new String[]{correo});
            }else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                try {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{correo==null?"":correo});
                    sharingIntent.setType("image/jpeg");
                    // If rendering returns null, getUrisOfFile throws on the null list and the
                    // catch shows the error toast.
                    sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getUrisOfFile(getFilesImages(reciboPdf)));
                    Intent finalI = sharingIntent;
                    getContext().startActivity(Intent.createChooser(finalI, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{correo==null?"":correo});
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.setType("application/pdf");
                    Intent finalI = sharingIntent;
                    getContext().startActivity(Intent.createChooser(finalI, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.btnWhatsApp) {
            // Text mode opens the prebuilt chat link rather than sharing to a package. Both chat
            // buttons use the same link.
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                IntentComun.intentWeb(activity, urlWhatsApp);
            }else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                List<File> imagenes = getFilesImages(reciboPdf);
                if(imagenes == null) Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                else sendImagePackage(correo, "com.whatsapp", getUrisOfFile(imagenes));
            } else{
                // PDF mode sends the content URI only to this package. If the app cannot take it,
                // sendPdfPackage shows the error toast.
                sendPdfPackage(correo, "com.whatsapp", uri);
            }
        } else if (id == R.id.btnWhatsApp2) {
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                IntentComun.intentWeb(activity, urlWhatsApp);
            }else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                List<File> imagenes = getFilesImages(reciboPdf);
                if(imagenes == null) Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                else sendImagePackage(correo, "com.whatsapp.w4b", getUrisOfFile(imagenes));
            } else{
                sendPdfPackage(correo, "com.whatsapp.w4b", uri);
            }
        } else if (id == R.id.btnMessenger) {
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                // Text for this app and the next one goes through IntentComun with a target
                // package and no address.
                IntentComun.intentPackage(activity, "com.facebook.orca", infoResumen, null);
            }else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                List<File> imagenes = getFilesImages(reciboPdf);
                if(imagenes == null) Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                else sendImagePackage(correo, "com.facebook.orca", getUrisOfFile(imagenes));
            } else{
                sendPdfPackage(correo, "com.facebook.orca", uri);
            }
        } else if (id == R.id.btnTelegram) {
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                IntentComun.intentPackage(activity, "org.telegram.messenger", infoResumen, null);
            }else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                List<File> imagenes = getFilesImages(reciboPdf);
                if(imagenes == null) Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                else sendImagePackage(correo, "org.telegram.messenger", getUrisOfFile(imagenes));
            } else{
                sendPdfPackage(correo, "org.telegram.messenger", uri);
            }
        } else if (id == R.id.btnCorreo) {
            if(radContent.getCheckedRadioButtonId() == R.id.radText){
                // The address array is built even when correo is null, unlike the generic share
                // above.
                IntentComun.intentPackage(activity, "com.google.android.gm", infoResumen, new String[]{correo});
            }else if(radContent.getCheckedRadioButtonId() == R.id.radJpg){
                List<File> imagenes = getFilesImages(reciboPdf);
                if(imagenes == null) Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                else sendImagePackage(correo, "com.google.android.gm", getUrisOfFile(imagenes));
            } else{
                sendPdfPackage(correo, "com.google.android.gm", uri);
            }
        } else if (id == R.id.btnPrintBluetooth) {
            // On API 31 and later a missing connect permission is requested and the click ends.
            // The user must tap again after granting it.
            if(ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 41233);
                return;
            }
            // getBluetoothDevices answers through one of three callbacks: Bluetooth is disabled,
            // Bluetooth is not supported, or here is the set of devices.
            BluetoothConnections.getBluetoothDevices(activity, new BluetoothConnections.StateBluetooth() {
                @Override
                public void disabledBluetoothListener() {
                    // Asks the system to turn Bluetooth on. Printing does not resume by itself
                    // afterwards.
                    activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
                @Override
                public void notSupportBluetoothListener() {
                    Mensaje.alert(activity, R.string.bluetooth_no_disponible, null);
                }
                @Override
                public void supportBluetoothListener(Set<BluetoothDevice> bluetoothDevices) {
                    // Maps the saved scaling setting to the print scale: a setting of 1 gives 1.9
                    // and each further step adds 0.3, so a setting of 3 gives 2.5.
                    float scaling = (AppConfig.getScalingImpresion(activity) - 1f)*0.3f+1.9f;
                    int intensity = AppConfig.getIntensidadImpresion(activity);
                    int formatPrint = AppConfig.getFormatoPrint(activity);
                    // Looks up logo_vendedor when userModo is 200 and logo otherwise. Printing
                    // with a logo is on only when that item exists.
                    boolean usingLogo = ImageTools.getItem(activity, AppConfig.userModo(activity) == 200 ? "logo_vendedor" : "logo", 1) != null;
                    // Progress arrives off the UI thread. It is posted to the activity and ignored
                    // once the activity is gone, finishing or destroyed.
                    ClientConnectThread.PrintUpdate printUpdate = new ClientConnectThread.PrintUpdate() {
                        @Override
                        public void printUpdateListener(Integer progress) {
                            if(activity == null) return;
                            activity.runOnUiThread(() -> {
                                if(activity.isFinishing() || activity.isDestroyed()) return;
                                // A null progress signals failure and 100 signals completion, and
                                // both close the progress dialog. Other values move the bar.
                                if(progress == null){
                                    if(progressDialogPrint != null && progressDialogPrint.isShowing()) progressDialogPrint.dismiss();
                                    Mensaje.alert(activity, R.string.error_accion, null);
                                }
                                else if(progress == 100){
                                    if(progressDialogPrint != null && progressDialogPrint.isShowing()) progressDialogPrint.dismiss();
                                }
                                else{
                                    progressDialogPrint.setProgress(progress);
                                }
                            });
                        }
                    };
                    // The PDF is rendered again here, and only the first page is decoded and sent
                    // to the printer.
                    List<File> imagenes = getFilesImages(reciboPdf);
                    if(imagenes == null){
                        Mensaje.alert(activity, R.string.error_accion, null);
                        return;
                    }
                    Bitmap imagen = BitmapFactory.decodeFile(imagenes.get(0).getAbsolutePath());
                    String macPrinter = AppConfig.getPrinterMAC(activity);
                    // With no saved printer address, an alert leads to a device picker. The chosen
                    // device's address is saved so that later prints skip the picker.
                    if(ValidarInput.isEmpty(macPrinter)) {
                        Mensaje.alert(getContext(), R.string.print_bluetooth_beta, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BluetoothConnections.getInterfaceBluetoothDevices(activity, bluetoothDevices, new BluetoothConnections.DevicesBluetooth() {
                                    @Override
                                    public void deviceBluetoothSelect(BluetoothDevice bluetoothDevice) {
                                        // A null selection means no device was picked. The user is
                                        // told to pair the printer.
                                        if (bluetoothDevice == null) {
                                            Mensaje.alert(activity, R.string.inst_emparejar_impresora, null);
                                        } else{
                                            Bundle bundle = new Bundle();
                                            bundle.putString("printb_event", "launch");
                                            // This analytics event is logged only when a printer
                                            // is chosen through the picker, not when the saved
                                            // address is reused.
                                            FirebaseAnalytics.getInstance(activity).logEvent("log_printb", bundle);
                                            AppConfig.setPrinterMAC(activity, bluetoothDevice.getAddress());
                                            progressDialogPrint.show();
                                            // The print runs on its own thread and reports back
                                            // through printUpdate, which closes the progress
                                            // dialog.
                                            new ClientConnectThread(bluetoothDevice, imagen, scaling, usingLogo, intensity, formatPrint, printUpdate).start();
                                        }
                                    }
                                }).create().show();
                            }
                        });
                    } else{
                        BluetoothDevice bluetoothDevice = null;
                        // Looks for the saved address among the paired devices. If it is no longer
                        // there, the user is told to pair the printer, and the saved address is
                        // kept.
                        for (BluetoothDevice device : bluetoothDevices) {
                            if(macPrinter.equals(device.getAddress())){
                                bluetoothDevice = device;
                                break;
                            }
                        }
                        if (bluetoothDevice == null) {
                            Mensaje.alert(activity, R.string.inst_emparejar_impresora, null);
                        } else{
                            progressDialogPrint.show();
                            new ClientConnectThread(bluetoothDevice, imagen, scaling, usingLogo, intensity, formatPrint, printUpdate).start();
                        }
                    }
                }
            });

        } else if (id == R.id.btnPrintExterna) {
            // External print: image mode sends every page and any other mode sends the PDF. Either
            // goes only to the package named in the button tag.
            if (radContent.getCheckedRadioButtonId() == R.id.radJpg) {
                try {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    // Reached only when the tag is set, because the constructor attaches this
                    // listener only together with a tag.
                    sharingIntent.setPackage(view.getTag().toString());
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getUrisOfFile(getFilesImages(reciboPdf)));
                    Intent finalI = sharingIntent;
                    getContext().startActivity(Intent.createChooser(finalI, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.setType("application/pdf");
                    sharingIntent.setPackage(view.getTag().toString());
                    Intent finalI = sharingIntent;
                    getContext().startActivity(Intent.createChooser(finalI, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.labTagPDF) {
            // The PDF label only shows this information alert. The receipt built above for this
            // click goes unused.
            Mensaje.alert(getContext(), R.string.personalizar_recibo_info,null);
        }
    }

    /**
     * Sends the PDF content URI to one package through a chooser. A missing app or other failure
     * ends in the error toast rather than an uncaught exception.
     */
    private void sendPdfPackage(String email, String pack, Uri uri){
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            if(email != null) sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            sharingIntent.setPackage(pack);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.setType("application/pdf");
            getContext().startActivity(Intent.createChooser(sharingIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as sendPdfPackage, but for a list of JPEG URIs. A null package leaves the chooser
     * unrestricted.
     */
    private void sendImagePackage(String email, String pack, ArrayList<Uri> uris){
        try {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            if(email != null)  sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            if(pack != null) sharingIntent.setPackage(pack);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            getContext().startActivity(Intent.createChooser(sharingIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders every page of the PDF to a JPEG and returns the files in page order. It returns null
     * if anything in opening, rendering or writing throws, and the try-with-resources closes the
     * renderer and descriptor in either case.
     */
    private List<File> getFilesImages(File pdfFile){
        List<File> files = new ArrayList<>();
        int size;
        Bitmap bitmap;
        try (ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor)) {
            size = pdfRenderer.getPageCount();

            // Prefers the app's documents folder on external storage and falls back to the cache
            // folder when that storage is not mounted. Both paths end in the app name folder and
            // then the recibo folder.
            File dir = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), getContext().getString(R.string.app_name));
            String state = Environment.getExternalStorageState(dir);
            if(state == null || !state.equals(Environment.MEDIA_MOUNTED)){
                dir = new File(getContext().getCacheDir(),  getContext().getString(R.string.app_name));
            }
            dir = new File(dir, getContext().getString(R.string.recibo));
            dir.mkdirs();
            // Deletes the previous receipt's files first, so a shorter receipt does not leave
            // extra pages behind for a later share.
            if (dir.isDirectory()) {
                String[] children = dir.list();
                if(children != null) {
                    for (String child : children) {
                        new File(dir, child).delete();
                    }
                }
            }
            // Pages are opened one at a time because PdfRenderer allows only one open page. The
            // finally closes each page before the next one opens.
            for (int i = 0; i < size; i++) {
                PdfRenderer.Page pdfPage = pdfRenderer.openPage(i);
                try {
                    // The bitmap has the page's own size with no scaling. It starts transparent
                    // until the page is rendered onto it.
                    bitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Names are 1-based and prefixed with the recibo string, so a three-page PDF
                    // produces files ending in _1.jpg, _2.jpg and _3.jpg.
                    File fileSave = new File(dir, String.format("%s_%s.jpg", getContext().getString(R.string.recibo), i + 1));
                    try (OutputStream os = new FileOutputStream(fileSave)) {
                        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        // JPEG has no alpha: paint a white background first
                        outBitmap.eraseColor(Color.WHITE);
                        Canvas canvas = new Canvas(outBitmap);
                        canvas.drawBitmap(bitmap, 0f, 0f,null);

                        // Quality 100. A file is added to the list only after compress returns, so
                        // a page that throws is never listed.
                        outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        files.add(fileSave);
                        os.flush();
                        os.close();
                    }
                } finally {
                    pdfPage.close();
                }
            }
            // An empty list comes back for a PDF with zero pages. Callers then index or iterate an
            // empty list.
            return files;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts files to URIs with the same API 24 rule as onClick. A null list throws, and callers
     * inside a try turn that into the error toast.
     */
    private ArrayList<Uri> getUrisOfFile(List<File> files){
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (Build.VERSION.SDK_INT >= 24) {
                uris.add(FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file));
            } else {
                uris.add(Uri.fromFile(file));
            }
        }
        return uris;
    }

    /**
     * Lists the page file names. Tapping one opens that page through launchGallery.
     */
    private void imagesLaunchDialog(List<File> files){
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        String[] choiceString = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            choiceString[i] = files.get(i).getName();
        }
        builderSingle.setItems(choiceString, (dialog, position) -> launchGallery(files.get(position)));
        AlertDialog alertdialog = builderSingle.create();
        alertdialog.show();
    }

    /**
     * Opens one image in a viewer chooser, granting read access to the content URI.
     */
    private void launchGallery(File file){
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext(), "com.seldatia.minegocioplus.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(Intent.createChooser(intent, ""));
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).loadNative();
        }
        this.activity = null;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        labTagApp.setVisibility(View.VISIBLE);
        if (activity instanceof DetailActivity) {
            NativeAd nativeAd = ((DetailActivity) activity).getNative();
            if (nativeAd != null) {
                labTagApp.setVisibility(View.GONE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            } else {
                // The value 100 is passed to getAds as is. A null result, or no simple ad view,
                // leaves the app tag visible.
                final AdLocal ad = AdController.getAds(activity, 100);
                if (adSimpleMediumView != null && ad != null) {
                    adSimpleMediumView.updateInfo(ad);
                    labTagApp.setVisibility(View.GONE);
                    adSimpleMediumView.setVisibility(View.VISIBLE);
                } else if (adSimpleSmallView != null && ad != null) {
                    adSimpleSmallView.updateInfo(ad);
                    labTagApp.setVisibility(View.GONE);
                    adSimpleSmallView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.radJpg){
            AppConfig.setFormatRecibo(activity, 200);
            btnView.setImageResource(R.drawable.round_collections_black_48);
            if(btnMessenger !=null) btnMessenger.setVisibility(View.VISIBLE);
        } else if(checkedId == R.id.radText){
            AppConfig.setFormatRecibo(activity, 300);
            btnView.setImageResource(R.drawable.copy_white_24dp);
            if(btnMessenger !=null) btnMessenger.setVisibility(View.VISIBLE);
        } else{
            AppConfig.setFormatRecibo(activity, 100);
            btnView.setImageResource(R.drawable.baseline_picture_as_pdf_black_48);
            if(btnMessenger !=null) btnMessenger.setVisibility(View.GONE);
        }
    }

}
