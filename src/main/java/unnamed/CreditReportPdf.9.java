package unnamed;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;

import com.seldatia.minegocioplus.R;
import com.google.android.gms.internal.ads.zzba;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zznt;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.ads.zzxy;
import com.google.android.gms.internal.ads.zzxz;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.measurement.zzto;
import com.google.common.util.concurrent.AsyncCallable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {
    // Selects which role this instance plays; set by the constructor that was used.
    public final int kind;
    public final Object target;
    /**
     * In the PDF role, intValue is the current y position, first the page's Canvas and second the
     * current Page; ensureRoom keeps all three in step.
     */
    public int intValue;
    public Object first;
    public Object second;

    // Starts a new page when fewer than the requested points remain on the current one.
    public void ensureRoom(PdfDocument pdfDocument, int i) {
        // The lowest usable y is 812. For example, with i=20 and y at 800, 800 exceeds 792, so a
        // new page starts at y=30.
        if (intValue > 812 - i) {
            // PageInfo is read before finishPage so the next page gets the same size; the canvas
            // is refreshed because the old one belongs to the finished page.
            PdfDocument.PageInfo info = ((PdfDocument.Page) second).getInfo();
            pdfDocument.finishPage((PdfDocument.Page) second);
            PdfDocument.Page page = pdfDocument.startPage(info);
            second = page;
            intValue = 30;
            first = page.getCanvas();
        }
    }

    public File savePdf(PdfDocument pdfDocument, String str) {
        Context context = (Context) this.target;
        File externalFilesDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), context.getString(R.string.app_name));
        String externalStorageState = Environment.getExternalStorageState(externalFilesDir);
        // Uses the app storage directory unless the external location reports as mounted.
        if (externalStorageState == null || !externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            externalFilesDir = AppUtils.getAppStorageDir(context);
        }
        externalFilesDir.mkdirs();
        // A file with the same name is overwritten.
        File file = new File(externalFilesDir, CommonUtils.concat2(str, ".pdf"));
        FileOutputStream fileOutputStream = null;
        // Returns null if the file cannot be opened or the write fails. Once the stream is open,
        // the document is closed whichever way the write ends.
        try {
            fileOutputStream = new FileOutputStream(file);
            try {
                pdfDocument.writeTo(fileOutputStream);
            } catch (IOException e3) {
                e3.printStackTrace();
                file = null;
            } finally {
                pdfDocument.close();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    @Override
    public void zza(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                {
                    zznt listener = (zznt) o;
                    zzba first = (zzba) this.first;
                    zzba second = (zzba) this.second;
                    int intValue = this.intValue;
                    listener.zzde((zznr) target, first, second, intValue);
                    return;
                }
            // Every kind other than 2 ends up here and expects the fields set by the zzxy
            // constructor.
            default:
                {
                    zzxo current = ((zzxy) target).zzb;
                    ((zzxz) o).zzai(0, current, (zzxf) this.first, (zzxk) this.second, this.intValue);
                    return;
                }
        }
    }

    public CreditReportPdf(zzxy target, zzxf first, zzxk second, int intValue) {
        kind = 4;
        this.target = target;
        this.first = first;
        this.second = second;
        this.intValue = intValue;
    }

    public CreditReportPdf(zzto target, zzafc first, int intValue, ArrayList second) {
        kind = 3;
        this.target = target;
        this.first = first;
        this.intValue = intValue;
        this.second = second;
    }

    public CreditReportPdf(Context target) {
        kind = 1;
        this.target = target;
    }

    public CreditReportPdf(zznr target, zzba first, zzba second, int intValue) {
        kind = 2;
        this.target = target;
        this.intValue = intValue;
        this.first = first;
        this.second = second;
    }
}
