/*
 * Prints a bitmap on a Bluetooth printer from a background thread. run opens an RFCOMM socket and
 * retries once with the serial-port UUID if the first connect fails. It then scales and crops the
 * image and writes it with one of two PrintCommand encoders, followed by a line feed. Progress
 * goes to the listener as 10, 30, 60, 90 and 100, and null marks a failure. The socket field is
 * shared by run and closeSocket, and every return path in run calls closeSocket.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.ParcelUuid;
import android.util.Log;

import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.bluetooth.PrintCommand;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class BitmapPrintThread extends Thread {
    public Bitmap image;
    public final int format;
    public final float scale;
    public final int quality;
    public final BluetoothDevice device;
    public final ClientConnectThread.PrintUpdate listener;
    public BluetoothSocket socket;

    public BitmapPrintThread(BluetoothDevice device, Bitmap image, float scale, int quality, int format, ClientConnectThread.PrintUpdate listener) {
        this.image = image;
        this.scale = scale;
        this.listener = listener;
        this.device = device;
        this.quality = quality;
        this.format = format;
    }

    /**
     * Picks the first UUID the device advertises, or the serial-port UUID when the device reports
     * none; the socket is only created here, so the caller must still connect it.
     */
    public static BluetoothSocket createSocket(final BluetoothDevice device) throws IOException {
        BluetoothSocket returnedSocket;
        Log.d("traza", "connectSecure1");
        ParcelUuid[] parcelUuids = device.getUuids();
        if (parcelUuids == null || parcelUuids.length <= 0) {
            // UUID del perfil de puerto serie (SPP)
            returnedSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        } else {
            returnedSocket = device.createRfcommSocketToServiceRecord(parcelUuids[0].getUuid());
        }
        return returnedSocket;
    }

    /**
     * A failed close is logged rather than thrown, so this can run on any path, even one that
     * already closed the socket.
     */
    public final void closeSocket() {
        try {
            BluetoothSocket socket = this.socket;
            if (socket != null) {
                socket.close();
            }
            Log.d("traza", "cerrado");
        } catch (IOException e1) {
            Log.e("traza", "Could not close the client socket", e1);
        }

    }

    @Override
    public final void run() {
        BluetoothDevice device = this.device;
        float scale = this.scale;
        final ClientConnectThread.PrintUpdate listener = this.listener;
        // First attempt uses the advertised UUID; an IOException closes that socket and retries
        // with the fixed serial-port UUID before reporting failure.
        try {
            listener.printUpdateListener(10);
            this.socket = createSocket(device);
            this.socket.connect();

        } catch (IOException e2) {
            e2.printStackTrace();
            closeSocket();
            try {
                //alternative
                Log.d("traza", "connectSecure2");
                this.socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
                this.socket.connect();
            } catch (IOException | SecurityException e1) {
                e1.printStackTrace();
                listener.printUpdateListener(null);
                closeSocket();
                return;
            }
        } catch (SecurityException e2) {
            e2.printStackTrace();
            listener.printUpdateListener(null);
            closeSocket();
            return;
        }
        try {
            // Waits one second after connecting before writing; an interruption is only logged and
            // printing goes on.
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        BluetoothSocket socket = this.socket;
        if (socket != null) {
            OutputStream outputStream = null;
            try {
                OutputStream outputStream2 = socket.getOutputStream();
                try {
                    listener.printUpdateListener(30);
                    // Margin grows with the scale and is truncated: scale 1.5 gives 15 pixels, and
                    // a negative scale clamps it to 0.
                    int margen = (int) (10 * scale);
                    if (margen < 0) {
                        margen = 0;
                    }
                    Log.d("traza", this.image.getWidth() + " " + this.image.getHeight());
                    // Resized without filtering: a 384x200 image at scale 1.5 becomes 576x300.
                    this.image = Bitmap.createScaledBitmap(this.image, (int) (this.image.getWidth() * scale), (int) (this.image.getHeight() * scale), false);
                    // Trims the margin from the left and top only, because x plus width still
                    // reaches the full edge: 576x300 with margin 15 keeps 561x285 starting at
                    // (15,15).
                    this.image = Bitmap.createBitmap(this.image, margen, margen, this.image.getWidth() - margen, this.image.getHeight() - margen);
                    Log.d("traza", this.image.getWidth() + " " + this.image.getHeight());
                    listener.printUpdateListener(60);
                    // Format 100 selects the ESC/POS encoder; any other value uses printImage, and
                    // both receive the quality value.
                    if (this.format == 100) {
                        PrintCommand.bitmapToESCPOS(outputStream2, this.image, this.quality);
                    } else {
                        PrintCommand.printImage(outputStream2, this.image, this.quality);
                    }
                    listener.printUpdateListener(90);
                    outputStream2.write(PrintCommand.LINE_FEED);
                    outputStream2.flush();
                    listener.printUpdateListener(100);
                    outputStream = outputStream2;
                } catch (Exception e) {
                    outputStream = outputStream2;
                    e.printStackTrace();
                    listener.printUpdateListener(null);
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.printUpdateListener(null);
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else {
            // A null socket is reported as a failure.
            listener.printUpdateListener(null);
        }
        // The socket is closed whether printing succeeded or not.
        closeSocket();
    }
}
