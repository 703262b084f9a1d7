package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;

import java.util.Set;

public final class PrintDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BluetoothConnections.StateBluetooth bluetooth;
    public final Bitmap bitmap;
    public final float scale;
    public final int printDriver;
    public final Set selectedDevices;
    public final int intensity;
    public final ClientConnectThread.PrintUpdate printUpdate;

    public PrintDialogClickListener(BluetoothConnections.StateBluetooth bluetooth,
            Set selectedDevices, Bitmap bitmap, float scale, boolean printLogo, int intensity, int printDriver, ClientConnectThread.PrintUpdate printUpdate, int action) {
        this.action = action;
        this.bluetooth = bluetooth;
        this.selectedDevices = selectedDevices;
        this.bitmap = bitmap;
        this.scale = scale;
        this.intensity = intensity;
        this.printDriver = printDriver;
        this.printUpdate = printUpdate;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // The bluetooth field must be a DispatchHolder whose target is a FileShareDialog,
                // or these casts throw ClassCastException.
                BluetoothConnections.getInterfaceBluetoothDevices(((FileShareDialog) ((DispatchHolder) this.bluetooth).target).hostActivity,
                        this.selectedDevices,
                        new ListenerRouter(14, this)).create().show();
                return;
        }
    }
}
