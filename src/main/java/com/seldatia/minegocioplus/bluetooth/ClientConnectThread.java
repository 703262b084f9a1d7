/*
 * Runs a Bluetooth print job on its own thread. It opens an RFCOMM socket to a paired device,
 * scales and trims a bitmap, encodes it with PrintCommand in one of two formats, and writes it to
 * the socket. Progress goes to the PrintUpdate listener as 10, 30, 60, 90 and 100, and null is
 * sent on each failure path. Connecting tries the device's first advertised UUID, then retries
 * once with a fixed UUID. cancel closes the socket at the end of run, whether or not printing
 * succeeded.
 */
package com.seldatia.minegocioplus.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import com.seldatia.minegocioplus.AppConfig.AppConfig;

public class ClientConnectThread extends Thread {
    private Bitmap bitmap;
    private final boolean usingLogo;
    private final BluetoothDevice bluetoothDevice;
    /**
     * Kept as a field so cancel can close whichever socket the latest connection attempt created.
     */
    private BluetoothSocket mmSocket;
    private final PrintUpdate listener;
    private final float scale;
    private final int intensidadColor;
    private final int tipoPrint;
    public interface PrintUpdate{
        /**
         * Receives progress steps between 10 and 100, or null when connecting or printing failed.
         */
        public void printUpdateListener(@Nullable Integer percent);
    }
    public ClientConnectThread(BluetoothDevice bluetoothDevice,Bitmap bitmap, float scale,boolean usingLogo, int intensidadColor, int tipoPrint, PrintUpdate listener) {
        this.bitmap=bitmap;
        this.scale=scale;
        this.listener=listener;
        this.usingLogo=usingLogo;
        this.bluetoothDevice = bluetoothDevice;
        this.intensidadColor=intensidadColor;
        this.tipoPrint = tipoPrint;
    }

    @SuppressLint("MissingPermission")
    public void run() {
        try {
            listener.printUpdateListener(10);
            mmSocket = connectSecure1(this.bluetoothDevice);
            mmSocket.connect();
        } catch (IOException e1) {
            e1.printStackTrace();
            // Closes the failed first socket before a second one is created with the fixed UUID.
            cancel();
            try {
                mmSocket = connectSecure2(this.bluetoothDevice);
                mmSocket.connect();
            } catch (IOException | SecurityException e2) {
                e2.printStackTrace();
                listener.printUpdateListener(null);
                cancel();
                return;
            }
        }catch (SecurityException e1){
            e1.printStackTrace();
            listener.printUpdateListener(null);
            cancel();
            return;
        }
        try {
            // Gives the freshly connected link a second before data is written; an interruption is
            // only logged, and the job continues.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(mmSocket!=null){
            OutputStream outputStream = null;

            try {
                outputStream = mmSocket.getOutputStream();
                listener.printUpdateListener(30);
                // Trims 10 pixels per unit of scale from the left and top edges of the scaled
                // image. At scale 2, a 200 by 100 bitmap becomes 400 by 200, then 380 by 180
                // starting at offset 20.
                int scaleWidth = Math.max((int) (10 * scale), 0);
                Log.d("traza",bitmap.getWidth()+" "+bitmap.getHeight());
                bitmap=Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
                bitmap=Bitmap.createBitmap(bitmap, scaleWidth, scaleWidth, bitmap.getWidth() - scaleWidth, bitmap.getHeight() - scaleWidth);
                Log.d("traza",bitmap.getWidth()+" "+bitmap.getHeight());
                listener.printUpdateListener(60);
                // The receipt format goes through the dithered raster encoder; any other type uses
                // the column-based bit-image encoder.
                if(tipoPrint==AppConfig.RECIBO_FORMATO) {
                    PrintCommand.bitmapToESCPOS(outputStream, bitmap, intensidadColor);
                }else{
                    PrintCommand.printImage(outputStream, bitmap, intensidadColor);
                }
                listener.printUpdateListener(90);
                outputStream.write(PrintCommand.LINE_FEED);
                outputStream.flush();
                listener.printUpdateListener(100);
            } catch (Exception e) {
                e.printStackTrace();
                listener.printUpdateListener(null);
                if(outputStream!=null){
                    try {
                        outputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }else {
            listener.printUpdateListener(null);
        }
        cancel();
    }

    private BluetoothSocket connectSecure1(BluetoothDevice device) throws IOException {
            Log.d("traza","connectSecure1");
            ParcelUuid[] uuids = device.getUuids();
            // Falls back to the fixed UUID when the device reports no service UUIDs, which
            // getUuids signals with null or an empty array.
            UUID uuid = uuids != null && uuids.length > 0
                    ? uuids[0].getUuid()
                    : UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

            return device.createRfcommSocketToServiceRecord(uuid);
    }

    private BluetoothSocket connectSecure2(BluetoothDevice device) throws IOException {
        Log.d("traza","connectSecure2");
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
    }

    private static Boolean check;
    /**
     * Closes the current socket if there is one; errors while closing are only logged.
     */
    public void cancel() {
        try {
            if(mmSocket!=null)mmSocket.close();
            Log.d("traza","cerrado");
        } catch (IOException e) {
            Log.e("traza", "Could not close the client socket", e);
        }
    }
}
