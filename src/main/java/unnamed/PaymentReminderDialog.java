/*
 * Dialog that builds a payment-reminder message for one client and lets the user send it through
 * installed messaging apps or edit the saved template. The five-argument show fills the template
 * stored in shared preferences with the client name, a short date and a formatted amount, then
 * shows the sending panel. The no-argument show switches to the editing panel instead. Both panels
 * live in one inflated layout, and only their visibility changes. When the host is a
 * DetailActivity, showing may bind an ad for non-premium users and dismissing asks it to load a
 * new one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public final class PaymentReminderDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener{
    /**
     * Filled by the five-argument show and read later by the click handlers; whatsAppUrl is null
     * when encoding failed.
     */
    public String whatsAppUrl, mensaje, clienteNombre, correo, celular;
    public final TextView labMessage;
    public final ImageView btnMessenger, btnCorreo, btnWhatsApp, btnWhatsApp2, btnTelegram;
    public Evento evento;
    public final ViewGroup contentEnvio, contentEditar;
    public final EditText txtRecordatorio;
    public final AdSimpleMediumView adSimpleMedium;
    public Activity activity;
    public final TemplateView template;
    public final TextView labTagNegocio;


    public PaymentReminderDialog(@NonNull Context context) {
        super(context, 0);
        // Inflated with no parent because setView at the end of the constructor makes it the
        // dialog's content.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.view_recordatorio_pago, null, false);
        labMessage=view.findViewById(R.id.labMessage);
        final ImageView btnShare = view.findViewById(R.id.btnShare);
        btnMessenger=view.findViewById(R.id.btnMessenger);
        btnCorreo=view.findViewById(R.id.btnCorreo);
        btnWhatsApp=view.findViewById(R.id.btnWhatsApp);
        btnShare.setOnClickListener(this);
        view.findViewById(R.id.btnRecordatorio).setOnClickListener(this);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        // Each app button shows that app's own icon. If the package is not installed,
        // getApplicationIcon throws, the button is hidden and it gets no click handler.
        try{
            final PackageManager manager = getContext().getPackageManager();
            final Drawable whatsAppIcon = manager.getApplicationIcon("com.whatsapp");
            btnWhatsApp.setImageDrawable(whatsAppIcon);
            btnWhatsApp.setOnClickListener(this);
        }catch (final Exception exception){
            exception.printStackTrace();
            btnWhatsApp.setVisibility(View.GONE);
        }
        // The second WhatsApp package gets its own button but opens the same URL as the first.
        btnWhatsApp2=view.findViewById(R.id.btnWhatsApp2);
        try{
            final PackageManager manager = getContext().getPackageManager();
            final Drawable whatsAppIcon = manager.getApplicationIcon("com.whatsapp.w4b");
            btnWhatsApp2.setImageDrawable(whatsAppIcon);
            btnWhatsApp2.setOnClickListener(this);
        }catch (final Exception exception){
            exception.printStackTrace();
            btnWhatsApp2.setVisibility(View.GONE);
        }
        try{
            final PackageManager manager = getContext().getPackageManager();
            final Drawable messengerIcon = manager.getApplicationIcon("com.facebook.orca");
            btnMessenger.setImageDrawable(messengerIcon);
            btnMessenger.setOnClickListener(this);
        }catch (Exception exception){
            exception.printStackTrace();
            btnMessenger.setVisibility(View.GONE);
        }
        btnTelegram=view.findViewById(R.id.btnTelegram);
        try{
            final PackageManager manager = getContext().getPackageManager();
            final Drawable telegramIcon = manager.getApplicationIcon("org.telegram.messenger");
            btnTelegram.setImageDrawable(telegramIcon);
            btnTelegram.setOnClickListener(this);
        }catch (Exception exception){
            exception.printStackTrace();
            btnTelegram.setVisibility(View.GONE);
        }
        try {
            final PackageManager manager = getContext().getPackageManager();
            final Drawable gmailIcon = manager.getApplicationIcon("com.google.android.gm");
            btnCorreo.setImageDrawable(gmailIcon);
            btnCorreo.setOnClickListener(this);
        }catch (Exception exception){
            exception.printStackTrace();
            btnCorreo.setVisibility(View.GONE);
        }
        final TextView labInstruccion = view.findViewById(R.id.labInstruccion);
        final String instruccion = getContext().getString(R.string.instruccion_recordatorio);
        final String nombre_tag = getContext().getString(R.string.nombre_tag);
        final String fecha_tag = getContext().getString(R.string.fecha_tag);
        final String pago_tag = getContext().getString(R.string.pago_tag);
        // The instruction lists the three placeholders the user may type into the template: the
        // name tag, the date tag and the payment tag, separated by commas.
        labInstruccion.setText(
                StringConcat.builder("*", instruccion, ": ", nombre_tag, ", ")
                .append(fecha_tag).append(", ")
                .append(pago_tag).toString()
        );
        contentEnvio=view.findViewById(R.id.contentEnvio);
        contentEditar=view.findViewById(R.id.contentEditar);
        txtRecordatorio=view.findViewById(R.id.txtRecordatorio);
        adSimpleMedium=view.findViewById(R.id.adSimpleMedium);
        template=view.findViewById(R.id.my_template);
        labTagNegocio=view.findViewById(R.id.labTagNegocio);
        // The dialog listens to its own show and dismiss, so ad binding and cleanup happen on
        // every display.
        setOnShowListener(this);
        setOnDismissListener(this);
        setView(view);
    }
    /**
     * eventoPlanTrabajo must be non-null, and cliente_nombre must be too, because String.replace
     * throws on a null replacement.
     */
    public final void show(final Activity activity, final String cliente_nombre, final Evento eventoPlanTrabajo, final String correo, final String celular){
        this.clienteNombre=cliente_nombre;
        this.evento=eventoPlanTrabajo;
        this.correo=correo;
        this.celular=celular;
        this.activity=activity;
        contentEnvio.setVisibility(View.VISIBLE);
        contentEditar.setVisibility(View.GONE);
        String fecha;
        // A missing date or amount becomes an empty string, so its tag is simply removed from the
        // message.
        if(eventoPlanTrabajo.getFecha()==null){
            fecha="";
        }else{
            final DateFormatter dateFormatter = DateFormatter.getInstance();
            fecha=dateFormatter.format(eventoPlanTrabajo.getFecha());
        }
        final String montoPago;
        if(eventoPlanTrabajo.getMonto()==null){
            montoPago="";
        }else {
            final String currency_symbol = AppSettings.getCurrencySymbol(getContext());
            final NumberFormatter formateador = NumberFormatter.of(AppSettings.getNumberPattern(getContext()));
            final double monto = eventoPlanTrabajo.getMonto();
            // The amount goes through the DecimalFormat inside the pattern-built formatter and is
            // then joined after the currency symbol.
            montoPago=StringConcat.concat(currency_symbol, ((DecimalFormat) formateador.numberFormat).format(monto));
        }
        // The template is re-read on every show, so a template saved through btnDone takes effect;
        // the default string resource is used until one is saved.
        final SharedPreferences preferences=getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        final String preferenceMessage=preferences
                .getString("mensaje_recordatorio_pago", getContext().getString(R.string.recordatorio_default));
        // The date is shown without its time part
        final String fechaCorta = fecha.length() >= 10 ? fecha.substring(0, 10) : fecha;
        // Each replace swaps every occurrence of its tag, so a tag used twice is filled twice, and
        // tags missing from the template are ignored.
        mensaje=preferenceMessage
                .replace(getContext().getString(R.string.nombre_tag), cliente_nombre)
                .replace(getContext().getString(R.string.fecha_tag), fechaCorta)
                .replace(getContext().getString(R.string.pago_tag), montoPago);
        labMessage.setText(mensaje);
        try {
            // Both parts are URL-encoded as UTF-8 so spaces and symbols survive in the query; a
            // number that TextUtil.isBlank reports blank leaves the phone parameter empty.
            final String phone=!TextUtil.isBlank(celular)?URLEncoder.encode(celular, StandardCharsets.UTF_8.name()):"";
            final String message=URLEncoder.encode(mensaje, StandardCharsets.UTF_8.name());
            whatsAppUrl="https://api.whatsapp.com/send?phone="+phone+"&text="+message;
        }catch (final Exception e){
            whatsAppUrl=null;
        }
        // super.show is called rather than this class's show, which would switch to the editing
        // panel.
        super.show();
    }
    @Override
    public void onClick(@NonNull final View view) {
        final int viewId=view.getId();
        if(viewId==R.id.btnShare) {
            // The generic share offers the client's email as a recipient only when one was given.
            ShareHelper.share(getContext(), null, mensaje, correo==null?null:new String[]{correo});
        }else if (viewId==R.id.btnWhatsApp) {
            // Both WhatsApp buttons open the prebuilt URL instead of sharing text to a package.
            ShareHelper.openUrl(getContext(), whatsAppUrl);
        } else if (viewId==R.id.btnWhatsApp2) {
            ShareHelper.openUrl(getContext(), whatsAppUrl);
        } else if (viewId==R.id.btnMessenger) {
            ShareHelper.share(getContext(), "com.facebook.orca", mensaje, null);
        } else if (viewId==R.id.btnTelegram){
            ShareHelper.share(getContext(), "org.telegram.messenger", mensaje, null);
        } else if (viewId==R.id.btnCorreo) {
            ShareHelper.share(getContext(), "com.google.android.gm", mensaje, new String[]{correo});
        } else if(viewId==R.id.btnDone){
            // Saves the edited template, then reruns the five-argument show with the stored client
            // data, so the message is rebuilt from the new template.
            final SharedPreferences preferences=getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            preferences.edit().putString("mensaje_recordatorio_pago", txtRecordatorio.getText().toString()).apply();
            dismiss();
            show(activity, clienteNombre, evento, correo, celular);
        }else if(viewId==R.id.btnRecordatorio){
            // Reopens through the no-argument show, which loads the saved template into the text
            // field for editing.
            dismiss();
            show();
        }
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {
        Log.d("traza", "dimiss RecordatorioPago");
        // When the dialog closes, a DetailActivity host is asked to load a fresh native ad, and
        // the reference is then dropped so the dialog no longer holds the activity.
        if(activity instanceof DetailActivity){
            ((DetailActivity)activity).loadNativeAd();
        }
        activity=null;
    }
    @Override
    public void onShow(final DialogInterface dialog) {
        // Ads are skipped for premium users and for hosts other than DetailActivity. A native ad
        // already loaded by the activity takes priority and hides the business tag and the simple
        // ad view. Otherwise AdProvider supplies data for the simple view, which keeps its current
        // visibility if none comes back.
        if(!AppSettings.isPremium(getContext())){
            if(activity instanceof DetailActivity){
                final NativeAd nativeAd=((DetailActivity)activity).nativeAd;
                if(nativeAd!=null) {
                    labTagNegocio.setVisibility(View.GONE);
                    adSimpleMedium.setVisibility(View.GONE);
                    final NativeAdStyles styles =
                            new NativeAdStyles();
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                    Log.d("traza", "ads dm");
                    return;
                }
                Log.d("traza", "ads3");
                final AdData data= AdProvider.getAd(activity);
                if(adSimpleMedium!=null&&data!=null) {
                    adSimpleMedium.bind(data);
                    adSimpleMedium.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Opens the editing panel and leaves mensaje and whatsAppUrl alone, so they keep the values
     * from the last five-argument show.
     */
    @Override
    public void show() {
        contentEnvio.setVisibility(View.GONE);
        contentEditar.setVisibility(View.VISIBLE);
        final SharedPreferences preferences=getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        final String preferenceMessage=preferences
                .getString("mensaje_recordatorio_pago", getContext().getString(R.string.recordatorio_default));
        txtRecordatorio.setText(preferenceMessage);
        // The task is posted to the text field and runs on the UI thread 400 ms later, after
        // super.show below has already run.
        txtRecordatorio.postDelayed(new DelayedRunnable2(5, this), 400L);
        super.show();
    }
}
