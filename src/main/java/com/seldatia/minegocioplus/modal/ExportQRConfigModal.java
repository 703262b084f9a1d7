package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.List;

import unnamed.CallbackAdapter3;
import unnamed.ProductoSelectDialog;

/**
 * QR code export: first the items of the prototipo are picked (ProductoSelectDialog, then
 * CallbackAdapter3 kind 20 stores them in products and shows this dialog), then the fields to print
 * are checked here. checkBoxView is the unit box, which lists without units hide.
 */
public class ExportQRConfigModal extends AlertDialog implements View.OnClickListener {

    public interface SelectResultConfigExportQR {
        /**
         * Delivers which fields to include in the QR export, plus the products.
         */
        void selectResultConfigExportQRListener(final boolean usarClave, final boolean usarUnidad, final boolean usarNombre, final boolean usarPrecio, final boolean textoLateral, final boolean usarQr, List<Producto> productos);
    }

    public final View checkBoxView;
    private final CheckBox checkClave, checkNombre, checkPrecio, checkCalidad, checkImagen;
    public List products;
    public SelectResultConfigExportQR resultListener;

    public ExportQRConfigModal(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_export_qr, null, false);
        checkClave = v.findViewById(R.id.checkClave);
        checkBoxView = v.findViewById(R.id.checkUnidad);
        checkNombre = v.findViewById(R.id.checkNombre);
        checkPrecio = v.findViewById(R.id.checkPrecio);
        checkCalidad = v.findViewById(R.id.checkCalidad);
        checkImagen = v.findViewById(R.id.checkImagen);
        v.findViewById(R.id.btnDone).setOnClickListener(this);
        setView(v);
    }

    /**
     * Opens the picker of the items of prototipo; this dialog shows once some are picked.
     */
    public void show(int prototipo, SelectResultConfigExportQR listener) {
        new ProductoSelectDialog(getContext(), prototipo).open(new CallbackAdapter3(20, this, listener), true);
    }

    @Override
    public void onClick(View v) {
        super.dismiss();
        resultListener.selectResultConfigExportQRListener(checkClave.isChecked(), checkBoxView.getVisibility() == View.VISIBLE && ((CheckBox) checkBoxView).isChecked(),
                checkNombre.isChecked(), checkPrecio.isChecked(), checkCalidad.isChecked(), checkImagen.isChecked(), products);
    }
}
