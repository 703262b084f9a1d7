/*
 * Shows a payment reminder in one of two modes: send mode shows the saved template filled with the
 * payment data, and edit mode lets the user change that template. show(activity, …) fills the tags
 * with name, date and amount, builds an encoded web link and opens send mode. The no-argument show
 * opens edit mode with the stored template. Done saves the template and, when a payment was given,
 * reopens send mode with the new text. onShow fills the ad area from a DetailActivity host, and
 * onDismiss asks that host to load a native ad and drops the activity reference.
 */
package com.seldatia.minegocioplus.modal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.AppConfig.SystemApp;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.AdLocal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.templete.NativeTemplateStyle;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RecordatorioPagoModal extends AlertDialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private String correo;
    /**
     * Set to null when encoding the message fails.
     */
    private String urlWhatsApp;
    private final TextView labMessage;
    private String infoResumen;
    private final ImageView btnShare;
    private final ImageView btnMessenger;
    private final ImageView btnCorreo;
    private final ImageView btnWhatsApp;
    private final ImageView btnTelegram;
    private final ImageView btnWhatsApp2;
    private final ViewGroup contentEnviar;
    private final ViewGroup contentEditar;
    private EditText txtRecordatorio;
    /**
     * Kept only while the dialog is shown; onDismiss sets it to null.
     */
    private Activity activity;
    private String nombre;
    /**
     * Null until show is called with a payment; btnDone checks it before reopening send mode.
     */
    private Evento pago;
    private String telefono;
    private AdSimpleMediumView adSimpleMediumView;
    private final TemplateView template;
    private final TextView labTagApp;

    public RecordatorioPagoModal(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_recordatorio_pago, null, false);
        labMessage = (TextView) view.findViewById(R.id.labMessage);
        btnShare = (ImageView) view.findViewById(R.id.btnShare);
        btnMessenger = (ImageView) view.findViewById(R.id.btnMessenger);
        btnCorreo = (ImageView) view.findViewById(R.id.btnCorreo);
        btnWhatsApp = (ImageView) view.findViewById(R.id.btnWhatsApp);


        btnShare.setOnClickListener(this);
        view.findViewById(R.id.btnRecordatorio).setOnClickListener(this);
        view.findViewById(R.id.btnDone).setOnClickListener(this);

        // Each messaging button is only shown when its app is installed
        try {
            // getApplicationIcon throws when the package is not installed; the catch hides the
            // button, and it gets no click listener.
            btnWhatsApp.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp"));
            btnWhatsApp.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp.setVisibility(View.GONE);
        }
        btnWhatsApp2 = (ImageView) view.findViewById(R.id.btnWhatsApp2);


        try {
            btnWhatsApp2.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b"));
            btnWhatsApp2.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnWhatsApp2.setVisibility(View.GONE);
        }
        try {
            btnMessenger.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.facebook.orca"));
            btnMessenger.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnMessenger.setVisibility(View.GONE);
        }
        btnTelegram = (ImageView) view.findViewById(R.id.btnTelegram);

        try {
            btnTelegram.setImageDrawable(getContext().getPackageManager().getApplicationIcon("org.telegram.messenger"));
            btnTelegram.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnTelegram.setVisibility(View.GONE);
        }
        try {
            btnCorreo.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.google.android.gm"));
            btnCorreo.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            btnCorreo.setVisibility(View.GONE);
        }

        TextView textView = (TextView) view.findViewById(R.id.labInstruccion);

        // Lists the three tags that show replaces in the saved template.
        textView.setText(String.format("*%s: %s, %s, %s",
                getContext().getString(R.string.instruccion_recordatorio),
                getContext().getString(R.string.nombre_tag),
                getContext().getString(R.string.fecha_tag),
                getContext().getString(R.string.pago_tag)));

        contentEnviar = (ViewGroup) view.findViewById(R.id.contentEnvio);
        contentEditar = (ViewGroup) view.findViewById(R.id.contentEditar);
        txtRecordatorio = (EditText) view.findViewById(R.id.txtRecordatorio);
        adSimpleMediumView = view.findViewById(R.id.adSimpleMedium);
        template = view.findViewById(R.id.my_template);
        labTagApp = (TextView) view.findViewById(R.id.labTagNegocio);
        // The dialog is its own show and dismiss listener, which drives the ad setup and the host
        // callback.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
        setView(view);
    }

    public void show(Activity activity, String nombre, Evento pago, String correo, String telefono) {
        this.nombre = nombre;
        this.pago = pago;
        this.correo = correo;
        this.telefono = telefono;

        this.activity = activity;
        contentEnviar.setVisibility(View.VISIBLE);
        // Always opens in send mode; the editor is hidden.
        contentEditar.setVisibility(View.GONE);


        // A null date or amount becomes an empty string, so its tag is replaced by nothing.
        String fecha = pago.getFecha() == null ? "" : FechaFormato.getInstance().formatSimpleShow(pago.getFecha());
        // Currency symbol followed directly by the formatted amount, with no space between them.
        String pagoInfo = pago.getPago() == null ? "" : String.format("%s%s",
                AppConfig.getMoneda(getContext()),
                NumeroFormato.getInstance(AppConfig.getFormatoNumerico(getContext())).formatoShow(pago.getPago().doubleValue())
        );


        // Replace the tags of the saved template with the payment data
        infoResumen = AppConfig.getMensajeRecordatorioPago(getContext())
                .replace(getContext().getString(R.string.nombre_tag), nombre)
                .replace(getContext().getString(R.string.fecha_tag), fecha.length() >= 10 ? fecha.substring(0, 10) : fecha)
                .replace(getContext().getString(R.string.pago_tag), pagoInfo);

        labMessage.setText(infoResumen);

        try {


            // An empty phone gives an empty phone parameter; both values are URL-encoded as UTF-8
            // so spaces and line breaks survive in the link.
            String celular = ValidarInput.isEmpty(telefono) ?
                    "" : URLEncoder.encode(telefono, StandardCharsets.UTF_8.name());
            String mensaje = URLEncoder.encode(infoResumen, StandardCharsets.UTF_8.name());
            urlWhatsApp = String.format("https://api.whatsapp.com/send?phone=%s&text=%s", celular, mensaje);
        } catch (Exception e) {
            urlWhatsApp = null;
        }


        super.show();
    }

    @Override
    public void show() {
        contentEnviar.setVisibility(View.GONE);
        contentEditar.setVisibility(View.VISIBLE);
        txtRecordatorio.setText(AppConfig.getMensajeRecordatorioPago(getContext()));
        txtRecordatorio.postDelayed(() -> {
            txtRecordatorio.requestFocus();
            txtRecordatorio.setSelection(txtRecordatorio.getText().length());
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(txtRecordatorio, InputMethodManager.SHOW_IMPLICIT);
        }, 400);

        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnShare) {
            // The share intent gets the address as a recipient only when correo is not null; the
            // mail button below always passes it.
            IntentComun.intentPackage(getContext(), null, infoResumen, correo == null ? null : new String[]{correo});
        } else if (view.getId() == R.id.btnWhatsApp) {
            // Both buttons open the same prebuilt link, which is null if encoding failed.
            IntentComun.intentWeb(getContext(), urlWhatsApp);
        } else if (view.getId() == R.id.btnWhatsApp2) {
            IntentComun.intentWeb(getContext(), urlWhatsApp);
        } else if (view.getId() == R.id.btnMessenger) {
            IntentComun.intentPackage(getContext(), "com.facebook.orca", infoResumen, null);
        } else if (view.getId() == R.id.btnTelegram) {
            IntentComun.intentPackage(getContext(), "org.telegram.messenger", infoResumen, null);
        } else if (view.getId() == R.id.btnCorreo) {
            IntentComun.intentPackage(getContext(), "com.google.android.gm", infoResumen, new String[]{correo});
        } else if (view.getId() == R.id.btnDone) {
            // Saves the edited template, then reopens in send mode with the stored recipient data
            // so the new text is applied. An editor opened with no payment only closes.
            AppConfig.setMensajeRecordatorioPago(getContext(), txtRecordatorio.getText().toString());
            dismiss();
            if (pago != null)
                show(activity, nombre, pago, correo, telefono);
        } else if (view.getId() == R.id.btnRecordatorio) {
            // dismiss runs onDismiss, which clears activity, before edit mode opens.
            dismiss();
            show();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Ads show only when checkSystemX returns false and the host is a DetailActivity; the
        // host's native ad is preferred and hides the tag label and the local ad view; otherwise a
        // local ad from AdController is bound when one exists.
        if (!SystemApp.checkSystemX(getContext())) {
            if (activity instanceof DetailActivity) {
                NativeAd ad = ((DetailActivity) activity).nativeAd;
                if (ad != null) {
                    labTagApp.setVisibility(View.GONE);
                    adSimpleMediumView.setVisibility(View.GONE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(ad);
                    Log.d("traza", "ads dm");
                } else {
                    Log.d("traza", "ads3");

                    AdLocal ad_ = AdController.getAds(activity, AdLocal.SIMPLE_TIPO);

                    if (adSimpleMediumView != null && ad_ != null) {
                        adSimpleMediumView.bind(ad_);
                        adSimpleMediumView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("traza", "dimiss RecordatorioPago");
        // The host loads a native ad, which a later onShow reads from its nativeAd field.
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).loadNativeAd();
        }
        activity = null;
    }
}
