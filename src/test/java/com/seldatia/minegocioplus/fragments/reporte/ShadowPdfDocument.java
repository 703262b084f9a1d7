/*
 * Replaces PdfDocument's native methods under Robolectric so that report exports can run. Creating
 * a document returns a constant handle, starting a page hands back a fresh Canvas, and finishing a
 * page or closing the document does nothing. Writing emits a minimal PDF text with one empty page
 * for each page started, sized from that page's PageInfo.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric has no PdfDocument: this shadow stands in for its native half. Pages take the
 * drawing calls on a plain canvas; writeTo writes a PDF with one empty page of each page's size.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        // None of the shadowed methods reads the handle, so one constant serves every document.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // The page's drawing calls land on this new Canvas, and nothing is kept afterwards.
        return new Canvas().getNativeCanvasWrapper();
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n2 0 obj <</Type/Pages/Kids[");
        int n = real.getPages().size();
        // Object 1 is the catalog, object 2 the page tree, and pages start at object 3; with two
        // pages, Kids reads "3 0 R 4 0 R ".
        for (int i = 0; i < n; i++) pdf.append(3 + i).append(" 0 R ");
        pdf.append("]/Count ").append(n).append(">> endobj\n");
        for (int i = 0; i < n; i++) {
            PdfDocument.PageInfo info = real.getPages().get(i);
            pdf.append(3 + i).append(" 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 ")
                    .append(info.getPageWidth()).append(' ').append(info.getPageHeight()).append("]>> endobj\n");
        }
        pdf.append("trailer <</Root 1 0 R>>\n%%EOF\n");
        // Every character written is ASCII, so US_ASCII encodes the text byte for byte.
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
