/*
 * A dialog showing one coupon: date, code, note, discount, folio and status. It lets the user
 * delete it, open it, or toggle whether it is assigned. show() stores the coupon and listener.
 * onClick then works on that coupon, saves through its own delete and updateStatus methods, and
 * reports the outcome to CuponDetailListener.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.FolioFormato;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

public class CuponDetailModal extends AlertDialog implements View.OnClickListener {

    private final TextView labStatus, labFecha, labCupon, labInfo, labDescuento, labFolio;
    private CuponDetailListener listener;
    private FechaFormato fechaFormato;
    private Cupon cupon;
    private NumeroFormato numeroFormato;
    private CheckBox checkAsignar;
    private FolioFormato folioFormato;

    public CuponDetailModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_cupon_detail, null, false);
        labStatus = view.findViewById(R.id.labStatus);
        labFecha = view.findViewById(R.id.labFecha);
        labCupon = view.findViewById(R.id.labCupon);
        labInfo = view.findViewById(R.id.labInfo);
        labDescuento = view.findViewById(R.id.labDescuento);
        labFolio = view.findViewById(R.id.labReferencia);
        setView(view);

        fechaFormato = FechaFormato.getInstance();
        folioFormato = FolioFormato.getInstance();
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        view.findViewById(R.id.btnDelete).setOnClickListener(this);
        view.findViewById(R.id.btnView).setOnClickListener(this);
        checkAsignar = view.findViewById(R.id.checkAsignar);
        checkAsignar.setOnClickListener(this);
    }

    /**
     * Every label is refilled on each call, and a missing note or folio is shown as the
     * no-information text.
     */
    public void show(Cupon cupon, CuponDetailListener detailListener) {
        listener = detailListener;
        this.cupon = cupon;
        labFecha.setText(fechaFormato.formatSimpleShow(cupon.getFecha()));
        labCupon.setText(String.format("%s: %s", getContext().getString(R.string.cupon), cupon.getValor()));
        labInfo.setText(ValidarInput.isEmpty(cupon.getInfo()) ? getContext().getText(R.string.sin_informacion) : cupon.getInfo());
        labDescuento.setText(numeroFormato.formatoShow(cupon.getDescuento()) + "%");
        labFolio.setText(String.format("%s: %s", getContext().getString(R.string.folio), cupon.getReferencia() == null ?
                getContext().getString(R.string.sin_informacion) : cupon.getReferencia()));
        // status: 300 canjeado, 400 asignado, 500 activo
        switch (cupon.getStatus()) {
            case 300:
                // A redeemed coupon stays checked and can no longer be toggled.
                checkAsignar.setEnabled(false);
                checkAsignar.setChecked(true);
                labStatus.setText(getContext().getString(R.string.canjeado));
                break;
            case 400:
                checkAsignar.setEnabled(true);
                checkAsignar.setChecked(true);
                labStatus.setText(String.format("%s/%s", getContext().getString(R.string.activo),
                        getContext().getString(R.string.asignado)));
                break;
            case 500:
                checkAsignar.setEnabled(true);
                checkAsignar.setChecked(false);
                labStatus.setText(getContext().getString(R.string.activo));
                break;
        }

        super.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog closes before the delete. The listener hears of it only on success, with the
        // flag true; on failure an error alert is shown.
        if (id == R.id.btnDelete) {
            super.dismiss();
            if (cupon.delete(getContext())) listener.detailCuponResult(cupon, true);
            else Mensaje.alert(getContext(), R.string.error_guardar, null);
        } else if (view.getId() == R.id.checkAsignar) {
            Log.d("traza", "check asignar");
            // The checkbox has already flipped by the time the click arrives. Checked saves status
            // 400 (assigned) and unchecked saves 500 (active), and on success the listener gets
            // the flag false.
            if (cupon.updateStatus(getContext(), checkAsignar.isChecked() ? 400 : 500)) {
                listener.detailCuponResult(cupon, false);
            } else {
                Mensaje.alert(getContext(), R.string.error_guardar, null);
                // After a failed save the box goes back to its previous state.
                checkAsignar.setChecked(!checkAsignar.isChecked());
            }
        } else if (id == R.id.btnView) {
            // Closes the dialog and hands the coupon to the listener to be opened.
            super.dismiss();
            listener.detailCuponResultView(cupon);
        }
    }

    public static interface CuponDetailListener {
        void detailCuponResult(Cupon cupon, boolean whitDelete);

        void detailCuponResultView(Cupon cupon);
    }
}
