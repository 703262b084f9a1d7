/*
 * Builds and posts one notification each time a broadcast arrives, choosing its text from the
 * intent's "tipo" extra: the plain "info" text, a product expiry line read through Producto, or a
 * payment line joined with transaction details from the database. When more than one backup
 * database exists, the business name saved in preferences for the intent's database is added to
 * the text. Earlier unread texts are kept as a set in SettingsStore. Each new text is put first in
 * that set and, when a set already exists, the texts are shown as an inbox list with a count.
 * Every post uses the same notification id, so it replaces the previous one, and tapping it opens
 * MainActivity.
 */
package com.seldatia.minegocioplus.fragments.notificacion;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.CursorMapper;
import unnamed.DbAccess;
import unnamed.ImageFileUtils;
import unnamed.ItemRecord;
import unnamed.NumberFormats;
import unnamed.ReferenceCheck;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.StringUtils;

public class ReceptorNotificacion extends BroadcastReceiver {

    /**
     * The steps run in a fixed order: build the launch intent, pick the text, resolve the title,
     * create the channel, load the logo, merge with the pending texts, save them, then notify. It
     * returns without posting or saving anything when the admin-mode event check fails or no
     * NotificationManager is available.
     */
    @Override
    public final void onReceive(Context contexto, Intent intent) {
        String contenido;

        Log.d("traza", "receptor notificaion");

        //INICIAR LA APP
        Intent intentPrincipal = new Intent(contexto, MainActivity.class);
        intentPrincipal.putExtra("launch", 1010);
        intentPrincipal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets the tap fire only once, FLAG_UPDATE_CURRENT replaces the extras of a
        // matching pending intent, and FLAG_IMMUTABLE keeps the receiver of the tap from changing
        // it.
        PendingIntent pendingIntentPrincipal = PendingIntent.getActivity(contexto, 0, intentPrincipal, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String monedaSimbolo = SettingsStore.getCurrency(contexto);
        DecimalFormat decimalFormat = NumberFormats.create(SettingsStore.getNumericFormat(contexto)).decimalFormat;

        //SABER SI SE UTILIZA MULTIPLES BD
        ArrayList<String> lista = AppUtils.listBackupDatabases(contexto);
        String agregarNegocio = "";
        String dbName = intent.getStringExtra("id_negocio");
        // The suffix is added only when at least two backup databases exist and the intent names
        // one; otherwise agregarNegocio stays empty. "MiNegocio2.db" reads the "info_negocio"
        // preferences, and any other name reads preferences of the same name, so a stored name "X"
        // gives ": X".
        if(lista.size() > 1 && !StringUtils.isEmpty(dbName)) {
            String nombrePreferencias = dbName.equals("MiNegocio2.db") ? "info_negocio" : dbName;
            SharedPreferences shaPreNegocio = contexto.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
            agregarNegocio = ": " + shaPreNegocio.getString("negocio", "");
        }

        //TEXTO
        int tipoNotificacion = intent.getIntExtra("tipo", 1);
        switch (tipoNotificacion) {
            case 1:
                contenido = intent.getStringExtra("info") + " " + agregarNegocio;
                break;
            case 2: {
                String productoNombre;
                try {
                    // If loading the product throws, the "info" extra is shown in place of the
                    // expiry line.
                    ItemRecord producto = new Producto(contexto, intent.getLongExtra("referencia", 0), dbName);
                    productoNombre = contexto.getString(R.string.caducidad) + ": " + producto.getNombre() + " " + agregarNegocio;
                } catch (Exception e ) {
                    e.printStackTrace();
                    productoNombre = intent.getStringExtra("info");
                }
                contenido = productoNombre;
                break;
            }
            case 3: {
                int modoUsuario = SettingsStore.getUserModeCached(contexto);
                // In admin mode, the event with this reference in the "evento" table must pass
                // ReferenceCheck. The table is read from the intent's database, or from the
                // current one when the intent names none. A null or false result drops the whole
                // notification.
                if(modoUsuario == AppConfig.ADMINISTRADOR_MODO) {
                    long referencia = intent.getLongExtra("referencia", 0);

                    String id_negocio = intent.getStringExtra("id_negocio");
                    if (id_negocio == null) {
                        id_negocio = SettingsStore.getDatabaseName(contexto);
                    }

                    Boolean valido = (Boolean) new DbAccess(contexto).queryObject(id_negocio, "evento", null, SharedUtils.concatLong(referencia, "referencia="), null, null, new ReferenceCheck(referencia));
                    if(valido == null || !valido) {
                        Log.d("traza", "event no check");
                        return;
                    }
                }

                // The query joins the transaction with its optional sale client, purchase supplier
                // and extra category, and the record text is read through CursorMapper(0).
                String consultaRegistro = SharedUtils.concatLong(intent.getLongExtra("referencia", 0),
                        "SELECT t.tipo,cl.nombre as cliente,cl.alias,p.nombre as proveedor,p.empresa,ca.nombre as categoria FROM transaccion t LEFT JOIN venta v ON t.id=v.id LEFT JOIN cliente cl ON v.cliente=cl.id LEFT JOIN compra c ON t.id=c.id LEFT JOIN proveedor p ON c.proveedor=p.id LEFT JOIN tran_extra ex ON t.id=ex.id LEFT JOIN tran_categoria ca ON ex.categoria=ca.id WHERE t.id=");
                String registro = (String) new DbAccess(contexto).queryRawObject(consultaRegistro, new CursorMapper(0));

                String mensaje;
                // Without a record the text is the payment label, currency and amount plus the
                // suffix; with one, the record follows an arrow. For example, a payment of 12.5
                // with "$" and a "0.00" format gives "...: $12.50 -> record".
                if(StringUtils.isEmpty(registro)) {
                    String textoPago = contexto.getString(R.string.pago) + ": " + monedaSimbolo + decimalFormat.format(intent.getDoubleExtra("pago", 0)) + " ";
                    mensaje = textoPago + agregarNegocio;
                } else {
                    String textoPago = contexto.getString(R.string.pago) + ": " + monedaSimbolo + decimalFormat.format(intent.getDoubleExtra("pago", 0)) + " -> ";
                    mensaje = textoPago + registro + " " + agregarNegocio;
                }

                contenido = mensaje;
                break;
            }
            // An unknown type leaves the text empty, and it later shows R.string.sin_informacion
            // instead.
            default:
                contenido = "";
                break;
        }

        String titulo = SettingsStore.getBusinessName(contexto);
        if(titulo.equals("")) {
            titulo = contexto.getString(R.string.app_name);
        }

        NotificationManager notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null) {
            return;
        }

        final String CANAL = "com.seldatia.minegocioplus.NOTIFICACION";
        // Channels exist only from Android O. Creating an existing channel id again does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CANAL, "NOTIFICACION CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        //SONIDO
        Uri sonidoUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //LOGO
        Bitmap logo = null;
        // A stored "logo" PNG is used first; if no file is found or reading it throws IOException,
        // the app icon is decoded instead.
        File file = ImageFileUtils.findImageFile(contexto, ImageTools.PNG_FORMAT, "logo");
        if(file != null) {
            try {
                Uri uriImagen = Uri.fromFile(file);
                logo = MediaStore.Images.Media.getBitmap(contexto.getContentResolver(), uriImagen);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(logo == null) {
            logo = BitmapFactory.decodeResource(contexto.getResources(), R.mipmap.ic_app);
        }

        //CREAR NOTIFICACION
        NotificationCompat.Builder builder = new NotificationCompat.Builder(contexto, CANAL);
        builder.setSmallIcon(2131231239);
        builder.setLargeIcon(logo);
        builder.setContentTitle(titulo);
        builder.setAutoCancel(true);
        builder.setContentText(contenido != null && !contenido.equals("") ? contenido : contexto.getString(R.string.sin_informacion));
        builder.setSound(sonidoUri);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntentPrincipal);

        //AGREGAR BIGSTYLE
        Set<String> sinleerSet = SettingsStore.getPendingNotifications(contexto);
        // The new text goes first and the count includes it, replacing the plain content text. For
        // example, two saved texts plus the new one show a count of 3. Converting back to a
        // HashSet drops duplicates, so a repeated text is counted once the next time.
        if(sinleerSet != null) {
            ArrayList<String> sinleerLista = new ArrayList<>(sinleerSet);
            sinleerLista.add(0, contenido);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            String cantidad = contexto.getString(R.string.notificaciones) + ": " + sinleerLista.size();
            inboxStyle.setSummaryText(cantidad);
            builder.setContentText(cantidad);
            for (String e : sinleerLista) {
                if (e != null) {
                    inboxStyle.addLine(e);
                }
            }

            sinleerSet = new HashSet<>(sinleerLista);

            builder.setStyle(inboxStyle);
        } else {
            // With no saved set, only this text is stored and no inbox style is shown.
            sinleerSet = new HashSet<>();
            sinleerSet.add(contenido);
        }

        // The set is saved before posting so the next broadcast merges with it. The post below
        // always uses id 13137, replacing any earlier notification from this receiver.
        SettingsStore.setPendingNotifications(contexto, sinleerSet);

        //MOSTRAR NOTIFICACION
        notificationManager.notify(13137, builder.build());
    }
}
