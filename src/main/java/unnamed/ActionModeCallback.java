package unnamed;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.modal.NegociosModal;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Set;

/**
 * One class for several callbacks, chosen by kind. What fragment and argument hold depends on it:
 * 9 the restore's DataTask and its NegociosDialog (the user picks the business to open);
 * 14 a Categoria and the WHERE of its row (deletes it);
 * 15 the printer preference and its stored MAC (shows the printer's name);
 * 17 Configuracion and the printer preference (pick the printer);
 * 18 Configuracion and the stored MAC (prints a test page).
 */
public final class ActionModeCallback implements NegociosModal.NegociosChangeListener, ControllerDB.RequestPersistencia, BluetoothConnections.StateBluetooth {
    public final int kind;
    public final Object fragment;
    public final Object argument;

    public ActionModeCallback(int kind, Object fragment, Object argument) {
        this.kind = kind;
        this.fragment = fragment;
        this.argument = argument;
    }

    /** Same as the other constructor, with the two values given in the other order. */
    public ActionModeCallback(int kind, Object argument, Object fragment, boolean reversed) {
        this.kind = kind;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public void succesChange(Negocio negocio) {
        // Kind 9: after a restore with several businesses the chosen one becomes the active one.
        Backup backup = (Backup) ((DataTask) fragment).source;
        ((NegociosDialog) argument).dismiss();
        SettingsStore.setDatabaseName(backup.activity, negocio.getBaseDatos());
        SettingsStore.setBusinessName(backup.activity, negocio.getNombre());
    }

    @Override
    public void onPersistencia(SQLiteDatabase db) {
        // Kind 14: deleting no row is an error, so the transaction is rolled back.
        if (db.delete("categoria", (String) argument, null) <= 0) {
            throw new SQLException();
        }
    }

    @Override
    public void notSupportBluetoothListener() {
        if (kind != 15) {
            Configuracion configuracion = (Configuracion) fragment;
            Mensaje.alert(configuracion.activity, R.string.bluetooth_no_disponible, null);
        }
    }

    @Override
    public void disabledBluetoothListener() {
        // Only asks the user to turn Bluetooth on; the action is not resumed afterwards.
        if (kind != 15) {
            ((Configuracion) fragment).activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    @Override
    public void supportBluetoothListener(Set<BluetoothDevice> devices) {
        switch (kind) {
            case 15: {
                BluetoothDevice device = buscar(devices, (String) argument);
                if (device != null) {
                    ((Preference) fragment).setSummary(device.getName());
                }
                return;
            }
            case 17: {
                Configuracion configuracion = (Configuracion) fragment;
                BluetoothConnections.getInterfaceBluetoothDevices(configuracion.activity, devices, new ListenerRouter(7, this)).show();
                return;
            }
            default: {
                Configuracion configuracion = (Configuracion) fragment;
                Context context = configuracion.activity;
                BluetoothDevice device = buscar(devices, (String) argument);
                if (device == null) {
                    Mensaje.alert(context, R.string.inst_emparejar_impresora, null);
                    return;
                }
                // Test page: the app's name and the printer's name, on a 384 px (58 mm) strip.
                Bitmap prueba = Bitmap.createBitmap(384, 160, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(prueba);
                canvas.drawColor(Color.WHITE);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                paint.setTextSize(28);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(context.getString(R.string.app_name), 192, 60, paint);
                canvas.drawText(String.valueOf(device.getName()), 192, 110, paint);

                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(context.getString(R.string.impresion));
                progressDialog.show();
                // Same scale and intensity as the ticket print: stored scale 1 prints at 1.9.
                float escala = (PreferenceManager.getDefaultSharedPreferences(context).getInt("escalaImpresora", 1) - 1) * 0.3f + 1.9f;
                int intensidad = PreferenceManager.getDefaultSharedPreferences(context).getInt("intensidadImpresora", 165);
                new BitmapPrintThread(device, prueba, escala, intensidad, SettingsStore.getPrintDriver(context),
                        new CallbackAdapter3(0, this, progressDialog)).start();
            }
        }
    }

    /**
     * The paired device with the stored address, or null.
     */
    private static BluetoothDevice buscar(Set<BluetoothDevice> devices, String mac) {
        for (BluetoothDevice device : devices) {
            if (device.getAddress().equals(mac)) {
                return device;
            }
        }
        return null;
    }
}
