/*
 * Backups are created and loaded here, and a daily reminder is set. Creating runs a LoaderTask
 * that saves the file to the chosen folder or shares it. Loading opens the system file picker, and
 * the chosen URI goes to a DataTask. The static createBackupFile and saveBackup need only a
 * Context, so they can be called outside this screen. The two labels are filled from SettingsStore
 * by refreshBackupInfo, which is called again once a folder is chosen.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.FileData;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.modelo.controllers.ConfigBackup;
import com.seldatia.minegocioplus.view.TextEditView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BackupClickListener;
import unnamed.DataTask;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.DbResultAdapter;
import unnamed.DocumentFile;
import unnamed.FileShareDialog;
import unnamed.LoaderTask;
import unnamed.SettingsStore;

/**
 * The backup screen (DetailActivity 230): creates a file with the databases of every business,
 * their settings and their images, shares it or saves it in the chosen folder, and loads one. The
 * file is a zip as AppUtils.restoreBackupFiles reads it: the main database as "controller.fn" plus
 * the database version, the others under their own name (bd_*_xxmn.db) and the images with the
 * name of their database in front.
 */
public class Backup extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public Activity activity;
    public Context context;
    public ProgressDialog progressDialog;
    public DateFormatter dateFormat;
    public FileShareDialog fileSharer;
    public TextView lastBackupView;
    public TextEditView backupLocationView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
            this.context = context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be an AppCompatActivity, or this cast throws.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.backup);
            actionBar.setSubtitle("");
        }
        dateFormat = DateFormatter.getInstance();
        fileSharer = new FileShareDialog(activity, true);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        // The user cannot dismiss the dialog with back or with a touch outside it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_backup, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.btnCrearBackup).setOnClickListener(this);
        view.findViewById(R.id.btnCargarBackup).setOnClickListener(this);
        lastBackupView = view.findViewById(R.id.labLastBackup);
        CheckBox checkRecordatorio = view.findViewById(R.id.checkRecordatorio);
        // The stored state is set before the listener is attached, so showing the screen neither
        // schedules nor cancels the alarm.
        checkRecordatorio.setChecked(AppConfig.getRecordatorioBackup(activity));
        checkRecordatorio.setOnCheckedChangeListener(this);
        backupLocationView = view.findViewById(R.id.labRutaAlmacenamiento);
        backupLocationView.setOnClickSelectTextView(new BackupClickListener(this));
        refreshBackupInfo();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCrearBackup) {
            // With a folder chosen the backup is saved there; otherwise it is shared.
            new LoaderTask(this, SettingsStore.getBackupUrl(activity) != null, 0).execute();
        } else if (view.getId() == R.id.btnCargarBackup) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type can be picked, and the file is not checked here.
            intent.setType("*/*");
            startActivityForResult(intent, 1112);
        }
    }

    /**
     * The daily reminder (BackupReceptor) is scheduled or cancelled with the check box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.setRecordatorioBackup(activity, isChecked);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The setting is already saved at this point, so without an AlarmManager it changes and no
        // alarm is touched.
        if (alarmManager == null) return;
        // Request code 0 and the same intent give the same PendingIntent each time, so cancel
        // matches the alarm set earlier. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent broadcast = PendingIntent.getBroadcast(activity, 0, new Intent(activity, BackupReceptor.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (isChecked) {
            // The first reminder comes a day after the check. ELAPSED_REALTIME does not wake the
            // device, and an inexact repeat lets the system batch it with other alarms.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, broadcast);
        } else {
            alarmManager.cancel(broadcast);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no URI, is ignored.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        // The permission is made persistable so the folder can still be written after a restart.
        if (requestCode == 1111) {
            // The folder for the automatic backups and the ones created here.
            activity.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            AppConfig.setUrlBackup(activity, uri.toString());
            refreshBackupInfo();
        } else if (requestCode == 1112) {
            // The current data is backed up first, since loading replaces every business.
            new DataTask(this, true, uri).execute(new Void[0]);
        }
    }

    public final void refreshBackupInfo() {
        refreshLastBackup();
        String url = SettingsStore.getBackupUrl(activity);
        // Only the last path segment of the stored URI is shown, not the whole URI.
        backupLocationView.setText(url == null ? getString(R.string.sin_informacion) : Uri.parse(url).getLastPathSegment());
    }

    public final void refreshLastBackup() {
        String last = SettingsStore.getLastBackup(activity);
        lastBackupView.setText(last == null ? getString(R.string.sin_informacion) : dateFormat.formatDate(last));
    }

    public static File createBackup(Context context) {
        return createBackupFile(context);
    }

    /**
     * Stores the settings and each business's info in its database and zips everything into the
     * app's folder. Null when anything fails.
     */
    public static File createBackupFile(Context context) {
        try {
            // The settings and info are written into the databases before they are copied, so the
            // zip holds their current values.
            ConfigBackup configBackup = new ConfigBackup(context);
            configBackup.setJsonConfig();
            configBackup.setJsonInfo();
            configBackup.setInfoVendedor();
            List<File> files = new ArrayList<>();
            File mainDb = context.getDatabasePath("MiNegocio2.db");
            // 10 is the database version (BusinessDatabaseHelper).
            files.add(new FileData(mainDb.getPath(), "controller.fn10"));
            // The main database's images go in with no prefix.
            addImages(files, context.getDir("items", Context.MODE_PRIVATE), "");
            for (Negocio negocio : (List<Negocio>) AppUtils.listBackupDatabases(context)) {
                String dbName = negocio.getBaseDatos();
                // The main database is already in the list as controller.fn10, and adding it again
                // would zip it twice.
                if (dbName.equals("MiNegocio2.db")) continue;
                // Each business's config is exported into its own database before the file is
                // added.
                new DbAccess(context).exportConfig(dbName);
                files.add(context.getDatabasePath(dbName));
                // With this prefix an image a.jpg of database bd_1_xxmn.db goes into the zip as
                // bd_1_xxmn.db_a.jpg, which keeps images of different businesses apart.
                addImages(files, context.getDir(dbName, Context.MODE_PRIVATE), dbName + "_");
            }
            File zip = new File(AppUtils.getAppStorageDir(context),
                    "backup_" + DateFormatter.getInstance().formatSql(Calendar.getInstance()) + ".zip");
            // Any failure here or above returns null from the catch below, and callers must check
            // for it.
            AppUtils.zipFiles(zip, files.toArray(new File[0]), null);
            return zip;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void addImages(List<File> files, File dir, String prefix) {
        File[] images = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, so that business simply
        // adds no images.
        if (images == null) return;
        for (File image : images) {
            String name = image.getName();
            // The check is case-sensitive, so .JPG or .jpeg files are left out.
            if (name.endsWith(".jpg") || name.endsWith(".png")) {
                files.add(new FileData(image.getPath(), prefix + name));
            }
        }
    }

    /**
     * Copies the backup into the chosen folder (url_backup). False without a folder or when the
     * copy fails.
     */
    public static boolean saveBackup(Context context, File file) {
        String url = SettingsStore.getBackupUrl(context);
        if (url == null) return false;
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(context, Uri.parse(url));
            DocumentFile target = folder.createFile("application/zip", file.getName());
            // If the folder does not return a new file, nothing is written.
            if (target == null) return false;
            // try-with-resources closes both streams, even when the copy throws.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = context.getContentResolver().openOutputStream(target.uri)) {
                byte[] buffer = new byte[4096];
                int count;
                // read returns -1 at the end, and only count bytes are written. A 10000-byte file
                // is copied as 4096, 4096 and then 1808 bytes, with no stale buffer bytes at the
                // end.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
