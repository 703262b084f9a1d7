/*
 * Looks up the device's Bluetooth adapter and reports what it finds to a caller's callback, then
 * turns a set of paired devices into a selection dialog. getBluetoothDevices calls exactly one
 * StateBluetooth method: one for no adapter, one for an adapter that is switched off, or one that
 * receives the bonded device set. That set feeds getInterfaceBluetoothDevices. The builder it
 * returns reports the chosen device through DevicesBluetooth, or null for the fixed leading entry.
 */
package com.seldatia.minegocioplus.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

import java.util.Set;

public class BluetoothConnections {
    public interface StateBluetooth{
        public void notSupportBluetoothListener();
        public void supportBluetoothListener(Set<BluetoothDevice> bluetoothDevicesList);
        public void disabledBluetoothListener();
    }
    public static void getBluetoothDevices(Context context,StateBluetooth stateBluetooth){
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A null adapter means the hardware has no Bluetooth, so the enabled check below is never
        // reached.
        if(bluetoothManager.getAdapter()==null){
            stateBluetooth.notSupportBluetoothListener();
        }else{
            if(!bluetoothManager.getAdapter().isEnabled()){
                stateBluetooth.disabledBluetoothListener();
            }else{
                stateBluetooth.supportBluetoothListener(bluetoothManager.getAdapter().getBondedDevices());
            }
        }
    }
    public interface DevicesBluetooth{
        public void deviceBluetoothSelect(BluetoothDevice device);
    }
    public static AlertDialog.Builder getInterfaceBluetoothDevices(Context context, Set<BluetoothDevice> bluetoothDevicesList, DevicesBluetooth devicesBluetooth){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        String seleccione=context.getString(R.string.seleccione);
        String dispAsociado=context.getString(R.string.impresora_vinculada);
        builder.setTitle(String.format("%s: %s",seleccione,dispAsociado));
        // One extra slot holds the fixed entry at index 0, so every device name is shifted down by
        // one; an empty set yields a dialog with only that entry.
        String[] itemsOptions=new String[bluetoothDevicesList.size()+1];
        BluetoothDevice[] bluetoothDevicesSelect=new BluetoothDevice[bluetoothDevicesList.size()];
        int item=1;
        itemsOptions[0]=context.getString(R.string.no_aparece_impresora);
        for(BluetoothDevice device:bluetoothDevicesList){
            bluetoothDevicesSelect[item-1]=device;
            itemsOptions[item]=device.getName();
            item++;
        }
        builder.setItems(itemsOptions, (dialog, which) -> {
            // Maps the tapped row back to its device: with two paired devices, tapping the third
            // row (which is 2) returns bluetoothDevicesSelect[1].
            devicesBluetooth.deviceBluetoothSelect(which==0?null:bluetoothDevicesSelect[which-1]);
        });
        return builder;
    }

}
