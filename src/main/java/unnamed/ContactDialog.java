/*
 * A reusable AlertDialog that either shows one client or supplier with buttons to call, email or
 * open WhatsApp, or collects the fields for a new client or supplier. The constructor inflates one
 * of three layouts by mode and binds the same eight public view fields to it, so each field's
 * widget type depends on the mode, and later methods cast to whatever their mode bound.
 * showContact in mode 1, or prepareClientAdd or prepareSupplierAdd in the add modes, stores a
 * target in selected and shows the dialog. onClick then reads selected to dial, email or message
 * the contact, or to pass a new Cliente or Proveedor to the stored result callback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.modal.ClienteAddModal;
import com.seldatia.minegocioplus.modal.ProveedorAddModal;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;

public final class ContactDialog extends AlertDialog implements View.OnClickListener{
    // 1 shows a contact's info, 2 adds a supplier, anything else adds a client
    public final int mode;
    /**
     * In mode 1 this is the name label. In the add modes it is the TextInputLayout around the name
     * input, used only to show or clear the required-field error.
     */
    public final View nameView;
    /**
     * In the add modes aliasView holds the name input, infoView the company input (mode 2) or
     * alias input (client mode), and addressView the phone input.
     */
    public final TextView aliasView, addressView, infoView;
    /**
     * In the add modes this holds the address input; in mode 1 it is the WhatsApp image button.
     */
    public final View whatsView;
    /**
     * In the add modes phoneView holds the email input and emailView the info input; in mode 1
     * both are image buttons, which showContact casts to ImageButton.
     */
    public final View emailView, phoneView;
    /**
     * In the add modes this is the import FloatingActionButton, which extends ImageView and so
     * fits this field type.
     */
    public final ImageView whatsBusinessView;
    /**
     * Holds the shown Modelo item in mode 1, or the AddClienteResult or AddProveedorResult
     * callback in the add modes; onClick casts it according to the mode.
     */
    public Object selected;
    public ContactDialog(Context context, int mode){
        super(context, 0);
        this.mode = mode;
        switch (mode){
            case 1:
                // In mode 1 the phone and email buttons always get this dialog as listener, while
                // each WhatsApp button gets one only if its app is found below.
                View view = LayoutInflater.from(context).inflate(R.layout.view_info_cliente, null , false);
                nameView = view.findViewById(R.id.labNombre);
                aliasView = view.findViewById(R.id.labAlias);
                infoView = view.findViewById(R.id.labInfo);
                addressView = view.findViewById(R.id.labDireccion);
                phoneView = view.findViewById(R.id.btnTelefono);
                emailView = view.findViewById(R.id.btnCorreo);
                whatsView = view.findViewById(R.id.btnWhats);
                whatsBusinessView = view.findViewById(R.id.btnWhatsBu);
                phoneView.setOnClickListener(this);
                emailView.setOnClickListener(this);
                // getApplicationIcon throws NameNotFoundException when the package isn't
                // installed; the button is then hidden and never gets a listener, which
                // showContact relies on.
                try {
                    ImageView btn = whatsBusinessView;
                    btn.setImageDrawable(getContext().getPackageManager().getApplicationIcon("com.whatsapp.w4b"));
                    btn.setOnClickListener(this);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    whatsBusinessView.setVisibility(View.GONE);
                    Log.d("traza", "ca w");
                }
                try {
                    ImageView btn = (ImageView) whatsView;
                    Drawable ic = getContext().getPackageManager().getApplicationIcon("com.whatsapp");
                    btn.setImageDrawable(ic);
                    btn.setOnClickListener(this);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d("traza", "ca wb");
                    ImageView btn = (ImageView) whatsView;
                    btn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Mode 1 has no done or import button, so dismissal comes only from onClick or the
                // platform.
                setView(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.view_proveedor_add, null , false);
                nameView = (TextInputLayout) view.findViewById(R.id.inputNombre);
                aliasView = (TextInputEditText) view.findViewById(R.id.txtNombre);
                infoView = (TextInputEditText) view.findViewById(R.id.txtEmpresa);
                addressView = (TextInputEditText) view.findViewById(R.id.txtTelefono);
                phoneView = (TextInputEditText) view.findViewById(R.id.txtCorreo);
                emailView = (TextInputEditText) view.findViewById(R.id.txtInfo);
                whatsView = (TextInputEditText) view.findViewById(R.id.txtDireccion);
                whatsBusinessView = (FloatingActionButton) view.findViewById(R.id.btnImport);
                // Both the done and import buttons route back to onClick, which tells them apart
                // by view id.
                view.findViewById(R.id.btnDone).setOnClickListener(this);
                ((FloatingActionButton) whatsBusinessView).setOnClickListener(this);
                setView(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.view_cliente_add, null , false);
                nameView = (TextInputLayout) view.findViewById(R.id.inputNombre);
                aliasView = (TextInputEditText) view.findViewById(R.id.txtNombre);
                infoView = (TextInputEditText) view.findViewById(R.id.txtAlias);
                addressView = (TextInputEditText) view.findViewById(R.id.txtTelefono);
                phoneView = (TextInputEditText) view.findViewById(R.id.txtCorreo);
                emailView = (TextInputEditText) view.findViewById(R.id.txtInfo);
                whatsView = (TextInputEditText) view.findViewById(R.id.txtDireccion);
                whatsBusinessView = (FloatingActionButton) view.findViewById(R.id.btnImport);
                view.findViewById(R.id.btnDone).setOnClickListener(this);
                ((FloatingActionButton) whatsBusinessView).setOnClickListener(this);
                setView(view);
                break;
        }
    }
    /**
     * Fills the info layout from a Cliente or Proveedor and shows the dialog; it casts views to
     * ImageButton and TextView, so it needs a dialog built in mode 1.
     */
    public void showContact(Modelo item){
        selected = item;
        ((ImageButton)phoneView).setVisibility(View.VISIBLE);
        // A WhatsApp button has a listener only if its app was found in the constructor, so a
        // missing app stays hidden here.
        if(whatsView.hasOnClickListeners()) whatsView.setVisibility(View.VISIBLE);
        if(whatsBusinessView.hasOnClickListeners()) whatsBusinessView.setVisibility(View.VISIBLE);
        if(item instanceof Cliente){
            Cliente i = (Cliente) item;
            ((TextView)nameView).setText(i.getNombre());
            // A supplier shown before puts the company icon on this row; clients show none.
            aliasView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            // Empty values are replaced with placeholder strings: an empty alias shows sin_alias,
            // and an empty address or info shows sin_informacion.
            aliasView.setText(StringUtils.isEmpty(i.getAlias())?getContext().getString(R.string.sin_alias):i.getAlias());
            addressView.setText(StringUtils.isEmpty(i.getDireccion())?getContext().getString(R.string.sin_informacion):i.getDireccion());
            infoView.setText(StringUtils.isEmpty(i.getInfo())?getContext().getString(R.string.sin_informacion):i.getInfo());
            // All three buttons use the phone number, so an empty phone hides dialing and both
            // WhatsApp buttons together.
            boolean hide = StringUtils.isEmpty(i.getTelefono());
            if(hide) {
                ((ImageButton) phoneView).setVisibility(View.GONE);
                ((ImageView) whatsView).setVisibility(View.GONE);
                whatsBusinessView.setVisibility(View.GONE);
            }
            ((ImageButton)emailView).setVisibility(StringUtils.isEmpty(i.getCorreo())?View.GONE:View.VISIBLE);
        }else if(item instanceof Proveedor){
            Proveedor i = (Proveedor) item;
            ((TextView)nameView).setText(i.getNombre());
            aliasView.setCompoundDrawablesWithIntrinsicBounds(2131230914, 0,0,0);
            // For a supplier the alias row shows the company instead, falling back to
            // sin_informacion when it is empty.
            aliasView.setText(StringUtils.isEmpty(i.getEmpresa())?getContext().getString(R.string.sin_informacion):i.getEmpresa());
            addressView.setText(StringUtils.isEmpty(i.getDireccion())?getContext().getString(R.string.sin_informacion):i.getDireccion());
            infoView.setText(StringUtils.isEmpty(i.getInfo())?getContext().getString(R.string.sin_informacion):i.getInfo());
            boolean hide = StringUtils.isEmpty(i.getTelefono());
            if(hide) {
                ((ImageButton) phoneView).setVisibility(View.GONE);
                ((ImageView) whatsView).setVisibility(View.GONE);
                whatsBusinessView.setVisibility(View.GONE);
            }
            ((ImageButton)emailView).setVisibility(StringUtils.isEmpty(i.getCorreo())?View.GONE:View.VISIBLE);
        }
        // An item that is neither Cliente nor Proveedor only gets the button reset, so the texts
        // from the previous contact stay on screen.
        show();
    }
    /**
     * Clears every input, stores the callback that onClick uses in client mode, shows the dialog
     * and then resizes its window.
     */
    public void prepareClientAdd(ClienteAddModal.AddClienteResult result){
        selected = result;
        ((TextInputEditText)aliasView).setText(null);
        ((TextInputEditText)infoView).setText(null);
        ((TextInputEditText)phoneView).setText(null);
        ((TextInputEditText)emailView).setText(null);
        ((TextInputEditText)addressView).setText(null);
        ((TextInputEditText)whatsView).setText(null);
        show();
        // The size step is skipped when there is no window, but the dialog has already been shown.
        if(getWindow() == null) return;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every other window setting, so only width and
        // height change.
        layoutParams.copyFrom(getWindow().getAttributes());
        // The tipo_device resource picks the size. For a 1080 by 1920 pixel display, a value of 1
        // gives 972 by 1536, and any other value gives 756 by 1344; the int cast truncates
        // fractions.
        if(getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        }else{
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(layoutParams);
    }
    /**
     * Same steps as prepareClientAdd for supplier mode, plus focus moves to the name input once
     * the dialog is showing.
     */
    public void prepareSupplierAdd(ProveedorAddModal.AddProveedorResult result){
        selected = result;
        ((TextInputEditText)aliasView).setText(null);
        ((TextInputEditText)infoView).setText(null);
        ((TextInputEditText)phoneView).setText(null);
        ((TextInputEditText)emailView).setText(null);
        ((TextInputEditText)addressView).setText(null);
        ((TextInputEditText)whatsView).setText(null);
        show();
        aliasView.requestFocus();
        if(getWindow() == null) return;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        if(getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        }else{
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(layoutParams);
    }
    @Override
    public final void onClick(View v) {
        // Only mode 2 takes the supplier path here; every mode other than 1 and 2, including 0,
        // takes the client path.
        switch (mode) {
            default:
                // Client path: selected is cast to AddClienteResult here.
                int id = v.getId();
                switch (id) {
                    case R.id.btnImport:
                        // The dialog closes before importarCliente runs.
                        dismiss();
                        ((ClienteAddModal.AddClienteResult) selected).importarCliente();
                        break;
                    case R.id.btnDone:
                        // The name input is required. A null or empty text sets the obligatorio
                        // error and leaves the dialog open with the typed values.
                        if(((TextInputEditText)aliasView).getText() != null && !StringUtils.isEmpty(((TextInputEditText)aliasView).getText().toString())) {
                            ((TextInputLayout) nameView).setErrorEnabled(false);
                            // With no stored callback nothing further happens and the dialog stays
                            // open.
                            if (((ClienteAddModal.AddClienteResult) selected) != null) {
                                // The Cliente is built with id -1L and the inputs in this order:
                                // name, alias, phone, email, info, address.
                                dismiss();
                                ((ClienteAddModal.AddClienteResult) selected).addClienteResult(
                                        new Cliente(-1L,
                                                ((TextInputEditText)aliasView).getText().toString(),
                                                ((TextInputEditText) infoView).getText().toString(),
                                                ((TextInputEditText) addressView).getText().toString(),
                                                ((TextInputEditText) phoneView).getText().toString(),
                                                ((TextInputEditText) emailView).getText().toString(),
                                                ((TextInputEditText) whatsView).getText().toString()
                                        ));
                            }
                        }else{
                            ((TextInputLayout) nameView).setError(getContext().getText(R.string.obligatorio));
                        }
                        break;
                }
                break;
            case 2:
                id = v.getId();
                switch (id) {
                    case R.id.btnImport:
                        ((ProveedorAddModal.AddProveedorResult) selected).importContact();
                        dismiss();
                        break;
                    case R.id.btnDone:
                        if(((TextInputEditText)aliasView).getText() != null && !StringUtils.isEmpty(((TextInputEditText)aliasView).getText().toString())) {
                            ((TextInputLayout) nameView).setErrorEnabled(false);
                            if (((ProveedorAddModal.AddProveedorResult) selected) != null) {
                                // Built with id -1L from name, company, phone, email, info and
                                // address, in the same field order as the client path.
                                Proveedor prov = new Proveedor(-1L,
                                        ((TextInputEditText)aliasView).getText().toString(),
                                        ((TextInputEditText) infoView).getText().toString(),
                                        ((TextInputEditText) addressView).getText().toString(),
                                        ((TextInputEditText) phoneView).getText().toString(),
                                        ((TextInputEditText) emailView).getText().toString(),
                                        ((TextInputEditText) whatsView).getText().toString());
                                // The dialog closes before the checks below, so a failed check
                                // shows only the alert.
                                dismiss();
                                // the supplier is only added if its email and phone are not already registered
                                if(prov.isContactoDisponible(getContext()) && prov.save(getContext())) {
                                    ((ProveedorAddModal.AddProveedorResult) selected).addProveedorResult(prov);
                                }else{
                                    // The same alert covers a taken contact and a failed save.
                                    Mensaje.alert(getContext(), R.string.error_correo_telefono_registrados, null);
                                }

                            }
                        }else{
                            ((TextInputLayout) nameView).setError(getContext().getText(R.string.obligatorio));
                        }
                        break;
                }
                break;
            case 1:
                // Each button checks the type of selected, so an item that is neither Cliente nor
                // Proveedor starts no intent.
                if(v.getId() == R.id.btnTelefono) {
                    if (selected instanceof Cliente)
                        IntentComun.intentMarcar(getContext(), ((Cliente) selected).getTelefono());
                    else if (selected instanceof Proveedor)
                        IntentComun.intentMarcar(getContext(), ((Proveedor) selected).getTelefono());
                }else if(v.getId() == R.id.btnCorreo) {
                    // The address goes in as a one-element array, with an empty string as the last
                    // argument.
                    if (selected instanceof Cliente)
                        IntentComun.intentEmail(getContext(), new String[]{((Cliente) selected).getCorreo()}, "");
                    else if (selected instanceof Proveedor)
                        IntentComun.intentEmail(getContext(), new String[]{((Proveedor) selected).getCorreo()}, "");
                }else if(v.getId() == R.id.btnWhats) {
                    // Both WhatsApp buttons use the contact's phone number, as the dial button
                    // does.
                    if (selected instanceof Cliente)
                        IntentComun.intenWhatsApp(getContext(), ((Cliente) selected).getTelefono());
                    else if (selected instanceof Proveedor)
                        IntentComun.intenWhatsApp(getContext(), ((Proveedor) selected).getTelefono());
                }else if(v.getId() == R.id.btnWhatsBu) {
                    if (selected instanceof Cliente)
                        IntentComun.intenWhatsAppBussines(getContext(), ((Cliente) selected).getTelefono());
                    else if (selected instanceof Proveedor)
                        IntentComun.intenWhatsAppBussines(getContext(), ((Proveedor) selected).getTelefono());
                }
                // In mode 1 any click closes the dialog, including one whose id matches none of
                // the buttons above.
                dismiss();
                break;
        }
    }
}
