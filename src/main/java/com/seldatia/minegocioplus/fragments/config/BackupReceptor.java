package com.seldatia.minegocioplus.fragments.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;

/**
 * Daily backup reminder. ConfigBackup and DbAccess set this alarm (request code 0, inexact daily
 * repeat) while "recordatorio_backup" is on, and cancel it when it is off. Each alarm posts one
 * notification that opens the app, where the backup is made.
 */
public class BackupReceptor extends BroadcastReceiver {

    @Override
    public void onReceive(Context contexto, Intent intent) {
        // An alarm left from before the reminder was turned off shows nothing.
        if (!contexto.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recordatorio_backup", false))
            return;
        NotificationManager notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        final String CANAL = "com.seldatia.minegocioplus.BACKUP";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CANAL, contexto.getString(R.string.backup), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intentPrincipal = new Intent(contexto, MainActivity.class);
        intentPrincipal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(contexto, 0, intentPrincipal, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(contexto, CANAL)
                .setSmallIcon(R.mipmap.ic_app)
                .setContentTitle(contexto.getString(R.string.app_name))
                .setContentText(contexto.getString(R.string.backup))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(13138, builder.build());
    }
}
