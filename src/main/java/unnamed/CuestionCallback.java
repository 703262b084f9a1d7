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
    public final boolean clave, unidad, precio, imagen, recibo, existencia, whatsapp, cotizacion;
    public final String telefono, color;

    public CuestionCallback(CallbackHub hub, List list, boolean clave, boolean unidad, boolean precio, boolean imagen, boolean recibo, boolean existencia, boolean whatsapp, boolean cotizacion, String telefono, String color, int kind) {
        this.kind = kind;
        this.hub = hub;
        this.list = list;
        this.clave = clave;
        this.unidad = unidad;
        this.precio = precio;
        this.imagen = imagen;
        this.recibo = recibo;
        this.existencia = existencia;
        this.whatsapp = whatsapp;
        this.cotizacion = cotizacion;
        this.telefono = telefono;
        this.color = color;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SitioWeb sitioWeb = (SitioWeb) ((BackgroundLoader) this.hub.target).target;
        // Same argument order as the direct build in CallbackHub; there the image files are off.
        new SitioWebBuildTask(sitioWeb, list, existencia, imagen, kind == 0, telefono, recibo, cotizacion, unidad, clave, whatsapp, color).execute(new Void[0]);
    }
}
