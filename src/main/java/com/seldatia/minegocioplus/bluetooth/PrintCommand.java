/*
 * Encodes a bitmap as ESC/POS printer bytes and writes them to a stream, in one of two ways.
 * printImage samples every pixel and compares its luminance with the caller's intensity threshold.
 * It emits bit-image bands 24 dots high, packing each column into three bytes. bitmapToESCPOS
 * converts the image to gray, applies error-diffusion dithering and thresholds it again. It then
 * sends a single GS v 0 raster block with eight pixels per byte. Both methods build the whole
 * command in memory and write it with one call.
 */
package com.seldatia.minegocioplus.bluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintCommand {
    public static final byte[] LINE_FEED = { 0x0A };
    private static final byte[] CUT_PAPER = new byte[] { 0x1D, 'V', 0x00 };
    public static final byte[] INIT_PRINTER = new byte[] { 0x1B, '@' };
    /**
     * ESC * with mode 33 selects 24-dot double-density bit images, which is why printImage sends
     * three bytes per column.
     */
    private static byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A, 33};
    private static final byte[] SET_LINE_SPACE_24 = new byte[] { 0x1B, 0x33, 24 };
    private static final char ESC_CHAR = 0x1B;
    private static final char GS = (char) 0x1D;

    public static void printImage(OutputStream outputStream, Bitmap bitmap, int intensidad) throws IOException {
        int[][] pixels = getPixelsSlow(bitmap);

        List<byte[]> allPrint = new ArrayList<>();

        byte[] tempSlice;

        for(int y = 0; y < pixels.length; y +=24){
            allPrint.add(SELECT_BIT_IMAGE_MODE);
            // Sends the column count as a low byte then a high byte; a 384-pixel-wide image gives
            // 0x80 and 0x01.
            allPrint.add(new byte[]{((byte) (pixels[y].length & 0xFF)), ((byte) ((pixels[y].length & 0xFF00) >> 8))});
            for (int x = 0; x < pixels[y].length; x++){
                tempSlice = recollectSlice(y, x, pixels,intensidad);
                allPrint.add(tempSlice);
            }
            // A line feed closes each 24-row band before the next mode header.
            allPrint.add(LINE_FEED);
        }
        // The full image is concatenated first so it goes to the stream in a single write.
        outputStream.write(sysCopy(allPrint));
    }

    /**
     * Stores pixels as [row][col] so the band loops can index by y first.
     */
    private static int[][] getPixelsSlow(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[][] result = new int[height][width];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[row][col] = image.getPixel(col, row);
            }
        }
        return result;
    }

    /**
     * Packs one column of a 24-row band into three bytes, with the top row in the high bit of the
     * first byte. Rows below the image end stay 0, so a last band with only 10 rows fills the
     * first byte and the top two bits of the second.
     */
    private static byte[] recollectSlice(int y, int x, int[][] img,int intensidad) {
        byte[] slices = new byte[]{0, 0, 0};
        for (int yy = y, i = 0; yy < y + 24 && i < 3; yy += 8, i++) {
            byte slice = 0;
            for (int b = 0; b < 8; b++) {
                int yyy = yy + b;
                if (yyy >= img.length) {
                    continue;
                }
                int col = img[yyy][x];
                boolean v = shouldPrintColor(col,intensidad);
                slice |= (byte) ((v ? 1 : 0) << (7 - b));
            }
            slices[i] = slice;
        }
        return slices;
    }
    /**
     * Sums the lengths first so the result array is allocated once, then copies each piece in list
     * order.
     */
    private static byte[] sysCopy(List<byte[]> ary) {
        int length = 0;
        for (byte[] bytes : ary) {
            length += bytes.length;
        }
        byte[] bytes = new byte[length];
        int destPos = 0;
        for (byte[] ints : ary) {
            System.arraycopy(ints, 0, bytes, destPos, ints.length);
            destPos += ints.length;
        }
        return bytes;
    }
private static boolean shouldPrintColor(int colorInt,int intensidad) {
        int alpha = 0xff & (colorInt >> 24);
        // Any pixel that is not fully opaque is left blank regardless of its color.
        if(alpha != 255) return false;
        int red = 0xff & (colorInt >> 16);
        int green = 0xff & (colorInt >> 8);
        int blue = 0xff & (colorInt);
        // Weighted luminance below the threshold prints a dot. Pure red gives about 76, so it
        // prints at intensity 128, while pure white (255) does not.
        return red*0.299 + green*0.587 + blue*0.114 < intensidad;
    }
    private static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for(int y = 0; y < height; y ++){
            for(int x = 0; x < width; x ++){
                int pixel = bmpOriginal.getPixel(x, y);
                // Each pixel becomes gray with 30, 59 and 11 percent weights, and Color.rgb makes
                // the output fully opaque.
                int gray = (int) (Color.red(pixel) * 0.3 + Color.green(pixel) * 0.59 + Color.blue(pixel) * 0.11);
                bmpGrayscale.setPixel(x, y, Color.rgb(gray, gray, gray));
            }
        }
        return bmpGrayscale;
    }
    private static Bitmap dither(Bitmap bmpOriginal)
    {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpDitherd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int oldPixel;
        int newPixel;
        int pixel;
        int quant_error;
        int[][] pixels = new int[height][width];

        for(int y = 0 ; y < height; y++) {
            for(int x = 0 ; x < width ; x++) {
                pixel = bmpOriginal.getPixel(x,y);
                // Only the red channel is read because the input here is the output of
                // toGrayscale, where all three channels are equal.
                pixels[y][x] = Color.red(pixel);
            }
        }

        for (int y = 0 ; y < height ; y++) {
            for (int x = 0; x < width; x++) {
                oldPixel = pixels[y][x];
                // Error diffusion: the rounding error is spread to the right neighbour and to the
                // three pixels below, with weights of 7, 3, 5 and 1 sixteenths. For example, a
                // value of 100 becomes 0 and passes 43 to its right neighbour.
                newPixel = oldPixel < 128 ? 0 : 255;
                quant_error = oldPixel - newPixel;
                pixels[y][x] = newPixel;
                if (x + 1 < width) pixels[y][x+1] += 7 * quant_error / 16;
                if (x - 1 >= 0 && y + 1 < height) pixels[y+1][x-1] += 3 * quant_error / 16;
                if (y + 1 < height) pixels[y+1][x] += 5 * quant_error / 16;
                if (x + 1 < width && y + 1 < height) pixels[y+1][x+1] += quant_error / 16;
            }
        }

        for(int y = 0 ; y < height ; y ++) {
            for(int x = 0 ; x < width ; x++) {
                int grayPixel = pixels[y][x] < 128 ? 0 : 255;
                bmpDitherd.setPixel(x, y, Color.rgb(grayPixel, grayPixel, grayPixel));
            }
        }
        return bmpDitherd;
    }

    public static void bitmapToESCPOS(OutputStream outputStream,Bitmap bitmap, int intensidad) throws IOException {
        bitmap = toGrayscale(bitmap);
        bitmap = dither(bitmap);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Rows are padded to whole bytes: a 100-pixel width needs 13 bytes, and the last byte's
        // low 4 bits stay 0.
        int bytesPerRow = (width + 7) / 8;
        byte[] rasterData = new byte[bytesPerRow * height];
        int byteIndex = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x += 8) {
                int byteValue = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int px = x + bit;
                    if (px < width) {
                        int color = bitmap.getPixel(px, y);
                        int gray = Color.red(color);
                        // After dithering every pixel is 0 or 255, so any threshold from 1 to 255
                        // prints exactly the black pixels.
                        if (gray < intensidad) {
                            byteValue |= (1 << (7 - bit));
                        }
                    }
                }
                rasterData[byteIndex++] = (byte) byteValue;
            }
        }

        // Encabezado de impresión raster GS v 0
        ByteArrayOutputStream rasterStream= new ByteArrayOutputStream();
        byte[] header = new byte[8];
        header[0] = 0x1D; // GS
        header[1] = 'v';
        header[2] = '0';
        header[3] = 0x00; // m (modo normal)
        // Width in bytes and height in dots are sent as little-endian pairs; a 600-dot height goes
        // out as 88 then 2.
        header[4] = (byte) (bytesPerRow % 256);
        header[5] = (byte) (bytesPerRow / 256);
        header[6] = (byte) (height % 256);
        header[7] = (byte) (height / 256);

        try {
            rasterStream.write(header);
            rasterStream.write(rasterData);
            rasterStream.write(LINE_FEED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header, the raster data and a line feed reach the printer stream in one write.
        outputStream.write(rasterStream.toByteArray());
    }


}
