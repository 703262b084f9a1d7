/*
 * Tests the backup screen, opened as DetailActivity with fragment 230 after MainActivity starts.
 * It covers manual backup and restore, a rejected zip that is not a backup, the daily reminder
 * alarm with BackupReceptor, and the automatic backup when MainActivity starts. Clients are
 * written through DbAccess and settings through SettingsStore. A restore is then checked by the
 * client names, each followed by ';', and by the currency symbol. Picker results are delivered by
 * calling the fragment's onActivityResult with 1111 for the folder and 1112 for the file.
 */
package com.seldatia.minegocioplus.fragments.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.FileShareDialog;
import unnamed.SettingsStore;

/** Backup (DetailActivity 230, BackupReceptor and the automatic backup of MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Before
    public void almacenamiento() {
        // A device's shared storage, where the app keeps its files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void addCliente(Context context, String nombre) {
        // A failed insert makes persistAll return false, and the assertion stops the test there.
        assertTrue(new DbAccess(context).persistAll(db -> new Cliente(nombre, "", "555", "", 0).insertCliente(db)));
    }

    private static String clientes(Context context) {
        StringBuilder nombres = new StringBuilder();
        // One stored client named Ana gives "Ana;", and an empty table gives "".
        for (Object cliente : Cliente.listClientes(context, false, false)) nombres.append(((Cliente) cliente).getNombre()).append(';');
        return nombres.toString();
    }

    private static Backup abrir() {
        Screens.main();
        return (Backup) Screens.shown(Screens.detail(230, null));
    }

    private static void cargar(Backup backup, File archivo) {
        // Calls the fragment's result handler with request code 1112 and the file's URI, as the
        // document picker would return it.
        backup.onActivityResult(1112, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archivo)));
        Screens.idle();
    }

    @Test
    public void crearCompartirYCargar() throws Exception {
        Backup backup = abrir();
        Activity activity = backup.activity;
        addCliente(activity, "Ana");
        // EUR is set before the backup, so its return can be told apart from the later USD.
        SettingsStore.setCurrencySymbol(activity, "EUR");

        backup.getView().findViewById(R.id.btnCrearBackup).performClick();
        Screens.idle();
        FileShareDialog dialog = (FileShareDialog) Ui.latest();
        assertTrue(dialog.isShowing());
        File zip = dialog.pdfFile;
        // The shared file is a zip, and the last backup time is stored and shown formatted on the
        // screen.
        assertTrue(zip.getName().endsWith(".zip"));
        assertNotNull(SettingsStore.getLastBackup(activity));
        assertEquals(DateFormatter.getInstance().formatDate(SettingsStore.getLastBackup(activity)), backup.lastBackupView.getText().toString());

        addCliente(activity, "Beto");
        SettingsStore.setCurrencySymbol(activity, "USD");
        // The user keeps the file elsewhere (Drive, downloads...) and picks it from there.
        File copia = new File(activity.getCacheDir(), "descargado.zip");
        // Restoring from a copy under another name shows that the picked file itself is read.
        Files.copy(zip.toPath(), copia.toPath());
        cargar(backup, copia);
        assertEquals(activity.getString(R.string.done_guardar), Ui.message());
        // Only Ana remains and EUR is back: Beto and USD, added after the backup, are replaced.
        // The activity result becomes RESULT_OK.
        assertEquals("Ana;", clientes(activity));
        assertEquals("EUR", SettingsStore.getCurrency(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void archivoQueNoEsRespaldo() throws Exception {
        Backup backup = abrir();
        addCliente(backup.activity, "Ana");
        File otro = new File(backup.activity.getCacheDir(), "fotos.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(otro))) {
            zip.putNextEntry(new ZipEntry("foto.txt"));
            // A zip with one unrelated entry. Loading it must leave Ana in place, show a non-empty
            // message and set RESULT_CANCELED.
            zip.write(1);
        }
        cargar(backup, otro);
        assertEquals("Ana;", clientes(backup.activity));
        assertTrue(Ui.message(), Ui.message().length() > 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backup.activity).getResultCode());
    }

    @Test
    public void recordatorioDiario() {
        Backup backup = abrir();
        Context context = backup.activity;
        AlarmManager alarmas = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager avisos = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CheckBox check = backup.getView().findViewById(R.id.checkRecordatorio);

        check.performClick();
        assertTrue(AppConfig.getRecordatorioBackup(context));
        // Ticking the box stores the setting and schedules an alarm that repeats every
        // INTERVAL_DAY.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarmas).peekNextScheduledAlarm().getIntervalMs());
        // The alarm's saved intent is handed to BackupReceptor directly, and the resulting
        // notification carries the backup string.
        Intent alarma = shadowOf(shadowOf(alarmas).peekNextScheduledAlarm().operation).getSavedIntent();
        new BackupReceptor().onReceive(context, alarma);
        assertEquals(context.getString(R.string.backup), shadowOf(shadowOf(avisos).getAllNotifications().get(0)).getContentText());

        avisos.cancelAll();
        // Unticking removes the alarm. The notifications were cleared first, so the check below
        // starts from zero.
        check.performClick();
        assertNull(shadowOf(alarmas).peekNextScheduledAlarm());
        // An alarm that was already on its way shows nothing once the reminder is off.
        new BackupReceptor().onReceive(context, alarma);
        assertEquals(0, shadowOf(avisos).getAllNotifications().size());
    }

    @Test
    public void carpetaYRespaldoAutomatico() throws InterruptedException {
        Backup backup = abrir();
        Context context = backup.activity;
        // The folder is picked with Android's document tree ("Edit" on the storage row).
        backup.backupLocationView.listener.setOnClicktTextEditView(backup.backupLocationView);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(backup.activity).getNextStartedActivityForResult().intent.getAction());
        Uri carpeta = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ARespaldos");
        // Request code 1111 with the tree URI stores that URI's string and sets the label to
        // "primary:Respaldos".
        backup.onActivityResult(1111, Activity.RESULT_OK, new Intent().setData(carpeta));
        assertEquals(carpeta.toString(), SettingsStore.getBackupUrl(context));
        assertEquals("primary:Respaldos", backup.backupLocationView.getText());

        // The first start of a later day backs up into that folder; the documents app of a device
        // is not here, so the copy fails and the user is told.
        SettingsStore.setLastBackup(context, "2000-01-01 10:00:00");
        // Because the last backup is on an earlier day, this start runs the automatic backup.
        Activity activity = Screens.main();
        // Today's date in the same SQL format as the stored value, so startsWith compares only the
        // day.
        String hoy = DateFormatter.getInstance().formatSql(Calendar.getInstance());
        // It starts on the answer of the start-up check (here an error: no backend on this machine).
        Screens.esperar(() -> SettingsStore.getLastBackup(context).startsWith(hoy));
        assertTrue(SettingsStore.getLastBackup(context).startsWith(hoy));
        assertEquals(activity.getString(R.string.error_automatica_backup), Ui.message());

        // Started again the same day: no second backup.
        int dialogos = ShadowDialog.getShownDialogs().size();
        Screens.main();
        // Fifty rounds of 10 ms with idling give background work time to run, so a second backup
        // would have added a dialog by the end.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals(dialogos, ShadowDialog.getShownDialogs().size());
    }
}
