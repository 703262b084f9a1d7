/*
 * Shows a contact dialog for a client or supplier, with buttons to call, email or message the
 * person. The constructor inflates the layout, wires the phone and email buttons, and enables each
 * WhatsApp button only if that app's icon can be loaded from the PackageManager. show(Modelo)
 * stores the person, fills the labels from the Cliente or Proveedor fields and hides the buttons
 * whose data is missing. onClick reads the stored person to launch the matching intent and then
 * closes the dialog.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.ValidarInput;

/**
 * Acts as its own click listener, so one onClick handles all four buttons by view id.
 */
public class InfoPersonModal extends AlertDialog implements View.OnClickListener {

    /**
     * Person from the latest show call; onClick reads it, so show must run before any button can
     * act.
     */
    private Modelo person;
    private TextView labNombre;
    private TextView labAlias;
    private TextView labInfo;
    private TextView labDireccion;
    private ImageButton btnTelefono;
    private ImageButton btnCorreo;
    private ImageView btnWhatsApp;
    private ImageView btnWhatsAppBu;

    public InfoPersonModal(Context context){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_info_cliente,null,false);
        labNombre = view.findViewById(R.id.labNombre);
        labAlias = view.findViewById(R.id.labAlias);
        labInfo = view.findViewById(R.id.labInfo);
        labDireccion = view.findViewById(R.id.labDireccion);
        btnTelefono = view.findViewById(R.id.btnTelefono);
        btnCorreo = view.findViewById(R.id.btnCorreo);
        btnWhatsApp = view.findViewById(R.id.btnWhats);
        btnWhatsAppBu = view.findViewById(R.id.btnWhatsBu);

        btnTelefono.setOnClickListener(this);
        btnCorreo.setOnClickListener(this);

        // getApplicationIcon throws NameNotFoundException when the package is not installed; the
        // button is then hidden and gets no listener, which show relies on later.
        try{
            btnWhatsAppBu.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b"));
            btnWhatsAppBu.setOnClickListener(this);
        } catch (PackageManager.NameNotFoundException c){
            c.printStackTrace();
            btnWhatsAppBu.setVisibility(View.GONE);
            Log.d("traza","ca w");
        }

        // Same check for the regular WhatsApp app, hiding its button when the package is absent.
        try {
            btnWhatsApp.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp"));
            btnWhatsApp.setOnClickListener(this);
        } catch (PackageManager.NameNotFoundException c){
            Log.d("traza","ca wb");
            btnWhatsApp.setVisibility(View.GONE);
            c.printStackTrace();
        }

        this.setView(view);
    }

    /**
     * Takes the person to display and opens the dialog; one instance can be shown again for
     * different people.
     */
    public void show(Modelo person){
        this.person = person;
        // The phone button is restored here, and each WhatsApp button too when its app was found
        // at construction.
        btnTelefono.setVisibility(View.VISIBLE);
        btnWhatsApp.setVisibility(btnWhatsApp.hasOnClickListeners() ? View.VISIBLE : View.GONE);
        btnWhatsAppBu.setVisibility(btnWhatsAppBu.hasOnClickListeners() ? View.VISIBLE : View.GONE);

        // Only Cliente and Proveedor fill the labels; any other Modelo leaves them as the previous
        // call set them.
        if(person instanceof Cliente){
            Cliente cliente = (Cliente) person;
            labNombre.setText(cliente.getNombre());
            // Clears the business icon that a previous Proveedor may have set on the alias label.
            labAlias.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            labAlias.setText(ValidarInput.isEmpty(cliente.getAlias()) ? getContext().getString(R.string.sin_alias) : cliente.getAlias());
            labDireccion.setText(ValidarInput.isEmpty(cliente.getDireccion()) ? getContext().getString(R.string.sin_informacion) : cliente.getDireccion());
            labInfo.setText(ValidarInput.isEmpty(cliente.getInfo()) ? getContext().getString(R.string.sin_informacion) : cliente.getInfo());
            // Without a phone number the call button and both WhatsApp buttons are hidden, since
            // all three use that number.
            if(ValidarInput.isEmpty(cliente.getTelefono())) {
                btnTelefono.setVisibility(View.GONE);
                btnWhatsApp.setVisibility(View.GONE);
                btnWhatsAppBu.setVisibility(View.GONE);
            }
            btnCorreo.setVisibility(ValidarInput.isEmpty(cliente.getCorreo()) ? View.GONE : View.VISIBLE);

        } else if(person instanceof Proveedor){
            Proveedor proveedor = (Proveedor) person;
            labNombre.setText(proveedor.getNombre());
            // Suppliers show their company in the alias label, marked with a business icon.
            labAlias.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_business_black_18,0,0,0);
            labAlias.setText(ValidarInput.isEmpty(proveedor.getEmpresa()) ? getContext().getString(R.string.sin_informacion) : proveedor.getEmpresa());
            labDireccion.setText(ValidarInput.isEmpty(proveedor.getDireccion()) ? getContext().getString(R.string.sin_informacion) : proveedor.getDireccion());
            labInfo.setText(ValidarInput.isEmpty(proveedor.getInfo()) ? getContext().getString(R.string.sin_informacion) : proveedor.getInfo());
            if(ValidarInput.isEmpty(proveedor.getTelefono())) {
                btnTelefono.setVisibility(View.GONE);
                btnWhatsApp.setVisibility(View.GONE);
                btnWhatsAppBu.setVisibility(View.GONE);
            }
            btnCorreo.setVisibility(ValidarInput.isEmpty(proveedor.getCorreo()) ? View.GONE : View.VISIBLE);
        }

        super.show();
    }

    /**
     * Matches the clicked view by id and passes the stored person's phone or email to IntentComun;
     * the email call gets a one-element array holding the address and an empty string.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnTelefono){
            if(person instanceof Cliente) IntentComun.intentMarcar(getContext(), ((Cliente) person).getTelefono());
            else if(person instanceof Proveedor) IntentComun.intentMarcar(getContext(), ((Proveedor) person).getTelefono());
        } else if(v.getId() == R.id.btnCorreo){
            if(person instanceof Cliente) IntentComun.intentEmail(getContext(),new String[]{((Cliente) person).getCorreo()}, "");
            else if(person instanceof Proveedor) IntentComun.intentEmail(getContext(),new String[]{((Proveedor) person).getCorreo()}, "");
        } else if(v.getId() == R.id.btnWhats){
            if(person instanceof Cliente) IntentComun.intenWhatsApp(getContext(),((Cliente) person).getTelefono());
            else if(person instanceof Proveedor) IntentComun.intenWhatsApp(getContext(), ((Proveedor) person).getTelefono());
        } else if(v.getId() == R.id.btnWhatsBu){
            if(person instanceof Cliente) IntentComun.intenWhatsAppBussines(getContext(), ((Cliente) person).getTelefono());
            else if(person instanceof Proveedor) IntentComun.intenWhatsAppBussines(getContext(), ((Proveedor) person).getTelefono());
        }
        // Any click, whichever button, dismisses the dialog after its intent is started.
        super.dismiss();
    }
}
