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
    public final float density;
    public final int height;
    public final Set selectedDevices;
    public final int width;
    public final ClientConnectThread.PrintUpdate printUpdate;

    public PrintDialogClickListener(BluetoothConnections.StateBluetooth bluetooth,
            Set set, Bitmap bitmap, float f, boolean z, int i, int i2, ClientConnectThread.PrintUpdate clientConnectThread$PrintUpdate, int i3) {
        this.action = i3;
        this.bluetooth = bluetooth;
        this.selectedDevices = set;
        this.bitmap = bitmap;
        this.density = f;
        this.width = i;
        this.height = i2;
        this.printUpdate = clientConnectThread$PrintUpdate;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        switch (i2) {
            case 0:
                BluetoothConnections.getInterfaceBluetoothDevices(((FileShareDialog) ((DispatchHolder) this.bluetooth).target).hostActivity,
                        this.selectedDevices,
                        new ListenerRouter(14, this)).create().show();
                return;
        }
    }
}
