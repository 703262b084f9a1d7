/*
 * Dialog that offers a video, unlimited reports or the terms page, and passes the first two
 * choices to the listener given to show.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.IntentComun;

public class ReportesVistasModal extends AlertDialog implements View.OnClickListener {

    private SelectOptionReporteVistas listener;

    public ReportesVistasModal(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_reportes_vistas, null, false);
        view.findViewById(R.id.btnVerVideo).setOnClickListener(this);
        view.findViewById(R.id.btnReportesIlimitados).setOnClickListener(this);
        view.findViewById(R.id.labAvisoPrivacidad).setOnClickListener(this);
        setView(view);
    }

    /**
     * The listener must be set through this method before any click, because onClick calls it
     * without a check.
     */
    public void show(SelectOptionReporteVistas listener) {
        this.listener = listener;
        super.show();
    }

    @Override
    public void onClick(View view) {
        // Every click closes the dialog first, including the terms link, which opens the terms URL
        // in a browser intent.
        super.dismiss();
        if (view.getId() == R.id.btnVerVideo) {
            listener.launchVideosListener();
        } else if (view.getId() == R.id.btnReportesIlimitados) {
            listener.launchReportesIlimitadosListener();
        } else if (view.getId() == R.id.labAvisoPrivacidad) {
            IntentComun.intentWeb(getContext(), AppConfig.TERMINOS_CONDICIONES_URL);
        }
    }

    public interface SelectOptionReporteVistas {
        public void launchVideosListener();

        public void launchReportesIlimitadosListener();
    }
}
