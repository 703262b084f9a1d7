/*
 * Shows a read-only summary of a cancelled transaction from a TransaccionInfo, with a button that
 * builds a PDF of it. show fills date, folio and entity from the item's fields and the payment
 * method, info, label and total from the JSON held in item.info under keys f, o, e and t. The PDF
 * button closes the dialog, builds a ticket or a receipt by the stored receipt format and opens it
 * in FileModal. Number, date and folio formatters and the currency are read once in the
 * constructor.
 */
package com.seldatia.minegocioplus.modal;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.FolioFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.PDFManager;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TransaccionAnuladaModal extends AlertDialog {

    private ImageView btnPdf;
    private NumeroFormato numeroFormato;
    private FechaFormato fechaFormato;
    private FolioFormato folioFormato;

    private TextView labEntidad;
    private TextView labFecha;
    private TextView labFormaPago;
    private TextView labFolio;
    private TextView labEtiqueta;
    private TextView labInfo;
    private TextView labTotal;
    private TextView labStatus;
    private TransaccionInfo item;
    /**
     * Currency text from AppConfig, placed before the formatted total.
     */
    private String moneda;

    public TransaccionAnuladaModal(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_transaccion_anulada, null, false);

        labStatus = v.findViewById(R.id.labStatus);
        labEntidad = v.findViewById(R.id.labEntidad);
        labFolio = v.findViewById(R.id.labFolio);
        labFecha = v.findViewById(R.id.labFecha);
        labEtiqueta = v.findViewById(R.id.labEtiqueta);
        labFormaPago = v.findViewById(R.id.labFormaPago);
        labInfo = v.findViewById(R.id.labInfo);
        labTotal = v.findViewById(R.id.labTotal);

        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        fechaFormato = FechaFormato.getInstance();
        folioFormato = FolioFormato.getInstance();

        moneda = AppConfig.getMoneda(getContext());

        btnPdf = v.findViewById(R.id.btnPdf);
        // Does nothing until show has stored an item. The context is cast to Activity for
        // FileModal, so this dialog needs an Activity context.
        btnPdf.setOnClickListener(v1 -> {
            if (item == null) {
                return;
            }
            super.dismiss();
            File file;
            // Receipt format 200 builds the ticket layout through ticketDevolucion; any other
            // value builds reciboDevolucion.
            if (AppConfig.getComprobanteFormato(context) == 200) {
                file = new PDFManager(context).ticketDevolucion(item);
            } else {
                file = new PDFManager(context).reciboDevolucion(item);
            }
            new FileModal(context, true)
                    .show((Activity) context, 20, file, String.format("%s %s", context.getString(R.string.venta), context.getString(R.string.eliminado)));

        });

        setView(v);
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space in the layout.
     */
    public void hideButtonPdf(){
        btnPdf.setVisibility(View.INVISIBLE);
    }

    public void show(TransaccionInfo item) {
        this.item = item;

        // In user mode 200 the folio row is hidden, though its text is still set below.
        if (AppConfig.userModo(getContext()) == 200){
            labFolio.setVisibility(View.GONE);
        }

        labFecha.setText(fechaFormato.formatSimpleShow(item.fecha));
        labFolio.setText(folioFormato.formatoShow(item.folio));
        labEntidad.setText(ValidarInput.isEmpty(item.identificador) ? getContext().getString(R.string.sin_informacion): item.identificador);
        // Labels fill in key order f, o, e, t; getString and getDouble throw on a missing key, so
        // the remaining labels keep their earlier text and the dialog still opens.
        try {
            JSONObject info = new JSONObject(item.info);
            labFormaPago.setText(ValidarInput.isEmpty(info.getString("f")) ? getContext().getString(R.string.sin_informacion): info.getString("f"));
            labInfo.setText(ValidarInput.isEmpty(info.getString("o")) ? getContext().getString(R.string.sin_informacion): info.getString("o"));
            labEtiqueta.setText(ValidarInput.isEmpty(info.getString("e")) ? getContext().getString(R.string.sin_informacion): info.getString("e"));
            // The total is the currency text followed by the formatted number, with no space
            // between them.
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(info.getDouble("t"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.show();
    }
}
