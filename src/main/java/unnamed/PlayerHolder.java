/*
 * Handles two unrelated jobs chosen by kind, with owner and argument passed as Object and cast
 * where used. For printing, run starts the Bluetooth lookup. Its callbacks either print at once on
 * the saved printer, or show a notice and then a device picker, saving the chosen device before
 * printing. For the discount, donePrecioPorcentaje ticks the check box, stores the percentage on
 * the sale and recomputes the sale's item count.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;

import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * kind 7: the receipt of SuccessTransactionDialog (owner) printed on the Bluetooth printer after
 * the ad; argument is the receipt PDF and only its first page is printed. The saved printer is
 * used when it is paired; without one the user picks it and it is saved. Progress reaches owner
 * through TaggedCallbackAdapter. kind 10 and 11: the sale discount of VentaAddClickListener and
 * VentaMultipleClickListener (owner); argument is the discount check box, ticked once the
 * discount is set.
 */
public final class PlayerHolder implements Runnable, BluetoothConnections.StateBluetooth, BluetoothConnections.DevicesBluetooth, DialogInterface.OnClickListener, PrecioPorcentajeModal.ListenerDonePrecioPorcentaje {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final boolean flag;
    /**
     * Holds the paired devices between supportBluetoothListener and onClick; it is set only when
     * no printer address is saved.
     */
    public Set<BluetoothDevice> devices;

    public PlayerHolder(int kind, Object owner, Object argument, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void donePrecioPorcentaje(double porcentaje) {
        ((CheckBox) argument).setChecked(true);
        // Kind 10 reaches the sale through the presenter's model; every other kind goes through
        // the state's venta.
        if (kind == 10) {
            DocumentoAdapter adapter = ((VentaAddClickListener) owner).presenter;
            ((Venta) adapter.model).setDescuento(porcentaje);
            MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
        } else {
            VentaItemsAdapter state = ((VentaMultipleClickListener) owner).state;
            state.venta.setDescuento(porcentaje);
            MiscUtils.setSaleItemCountAlt(state.venta, state);
        }
    }

    @Override
    public final void run() {
        // Results come back through this object's Bluetooth callbacks below.
        BluetoothConnections.getBluetoothDevices(((SuccessTransactionDialog) owner).activity, this);
    }

    @Override
    public final void notSupportBluetoothListener() {
        Mensaje.alert(((SuccessTransactionDialog) owner).activity, R.string.bluetooth_no_disponible, null);
    }

    /**
     * Only asks the system to turn Bluetooth on; no print starts from this call.
     */
    @Override
    public final void disabledBluetoothListener() {
        ((SuccessTransactionDialog) owner).activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    @Override
    public final void supportBluetoothListener(Set<BluetoothDevice> bluetoothDevices) {
        Activity activity = ((SuccessTransactionDialog) owner).activity;
        String address = SettingsStore.getPrinterAddress(activity);
        if (StringUtils.isEmpty(address)) {
            // First print: a notice, then the paired devices to choose from (onClick).
            this.devices = bluetoothDevices;
            // This object is the alert's click listener, so closing the notice leads to onClick
            // and the device list.
            Mensaje.alert(activity, R.string.print_bluetooth_beta, this);
            return;
        }
        // The saved address is compared with each paired device; the first match prints and ends
        // the search.
        for (BluetoothDevice device : bluetoothDevices) {
            if (address.equals(device.getAddress())) {
                print(device);
                return;
            }
        }
        // A saved printer that is not among the paired devices ends here, without offering the
        // picker.
        Mensaje.alert(activity, R.string.inst_emparejar_impresora, null);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The picker built from the stored devices reports its choice to deviceBluetoothSelect on
        // this same object.
        BluetoothConnections.getInterfaceBluetoothDevices(((SuccessTransactionDialog) owner).activity, this.devices, this).create().show();
    }

    @Override
    public final void deviceBluetoothSelect(BluetoothDevice device) {
        Activity activity = ((SuccessTransactionDialog) owner).activity;
        if (device == null) {
            Mensaje.alert(activity, R.string.inst_emparejar_impresora, null);
            return;
        }
        // Once the address is saved, later prints take the matching branch in
        // supportBluetoothListener and skip the picker.
        SettingsStore.setPrinterAddress(activity, device.getAddress());
        print(device);
    }

    public final void print(BluetoothDevice device) {
        SuccessTransactionDialog dialog = (SuccessTransactionDialog) owner;
        // Same scale and intensity as the other prints: stored scale 1 prints at 1.9.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(dialog.activity);
        // Each stored step adds 0.3, so a stored 3 gives (3 - 1) * 0.3 + 1.9 = 2.5.
        float escala = (preferences.getInt("escalaImpresora", 1) - 1) * 0.3f + 1.9f;
        // The intensity defaults to 165 when none is stored.
        int intensidad = preferences.getInt("intensidadImpresora", 165);
        ArrayList<File> imagenes = dialog.renderPdfToJpegs((File) argument);
        // A null list means the PDF could not be turned into images; nothing is printed.
        if (imagenes == null) {
            Mensaje.alert(dialog.activity, R.string.error_accion, null);
            return;
        }
        Bitmap imagen = BitmapFactory.decodeFile(imagenes.get(0).getAbsolutePath());
        // The progress dialog opens before the thread starts. The thread reports its outcome
        // through the kind-7 TaggedCallbackAdapter that wraps this object.
        dialog.progressDialog.show();
        new BitmapPrintThread(device, imagen, escala, intensidad, SettingsStore.getPrintDriver(dialog.activity), new TaggedCallbackAdapter(7, this)).start();
    }
}
