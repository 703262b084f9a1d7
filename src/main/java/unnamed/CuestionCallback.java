package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.config.SitioWebBuildTask;

import java.util.List;

/**
 * Answer to the question whether the product images go up with the web site (CallbackHub kind 2):
 * kind 0 is yes, kind 1 is no. Both start the build with the options the user chose; only the
 * image files differ.
 */
public final class CuestionCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final CallbackHub hub;
    public final List list;
    public final boolean z, z2, z3, z4, z5, z6, z7, z8;
    public final String str, str2;

    public CuestionCallback(CallbackHub hub, List list, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, String str, String str2, int kind) {
        this.kind = kind;
        this.hub = hub;
        this.list = list;
        this.z = z;
        this.z2 = z2;
        this.z3 = z3;
        this.z4 = z4;
        this.z5 = z5;
        this.z6 = z6;
        this.z7 = z7;
        this.z8 = z8;
        this.str = str;
        this.str2 = str2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SitioWeb sitioWeb = (SitioWeb) ((BackgroundLoader) this.hub.target).target;
        // Same argument order as the direct build in CallbackHub; there the image files are off.
        new SitioWebBuildTask(sitioWeb, list, z6, z4, kind == 0, str, z5, z8, z2, z, z7, str2).execute(new Void[0]);
    }
}
