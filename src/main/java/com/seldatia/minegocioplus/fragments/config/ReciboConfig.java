/*
 * Builds the receipt and ticket settings screen, which shows and edits business details, the
 * receipt format, print options and the logo. onViewCreated fills each label, radio button and
 * checkbox from stored settings. It attaches the listeners only after that, so loading the values
 * does not trigger any saves. Clicks on a text label open the shared editDialog, with a text
 * handler given the field's index. Checkbox and radio changes are written straight to storage.
 * Logo changes come back through onActivityResult, which stores the image and asks MainActivity to
 * refresh its copy.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.json.JSONObject;

import unnamed.ItemHolder;
import unnamed.StringUtils;
import unnamed.ImageFileUtils;
import unnamed.SettingsStore;
import unnamed.DbResultAdapter;
import unnamed.ReciboTextHandler;
import unnamed.QrTextHandler;
import unnamed.ImageEditHandler;
import androidx.appcompat.app.ActionBar;

/**
 * A single fragment instance acts as the listener for text-label clicks, button clicks, the format
 * radio group and every checkbox, and it tells events apart by view id.
 */
public class ReciboConfig extends Fragment implements TextEditView.OnClickTextEditView,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, valid from onAttach until onDetach, where it is reset to null; every settings
     * read and write uses it as the Context.
     */
    public Activity activity;
    /**
     * One dialog is reused for every text field, so each branch that shows it first sets its hint,
     * input type, line count and length limit, and nothing carries over from the field edited
     * before.
     */
    public SimpleTextoModal editDialog;

    /**
     * Read once in onCreateView and compared with AppConfig.VENDEDOR_MODO in onViewCreated, which
     * runs later, to choose between the seller layout and the owner layout.
     */
    public int userMode;
    /**
     * Labels for the stored receipt texts; each is looked up in onViewCreated and must be set
     * before any click callback uses it.
     */
    public TextEditView businessView;
    public TextEditView contactView;
    public TextEditView phoneView;
    public TextEditView emailView;
    public TextEditView infoView;
    public TextEditView footerView;
    public TextEditView customQrView;
    /**
     * Shows the stored logo file, or the outline_vignette placeholder drawable when no file is
     * found.
     */
    public ImageView logoView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast only succeeds when the host Context is an Activity.
        try {
            activity = (Activity) context;
        } catch(ClassCastException ex) {
            // A host that is not an Activity is handed to this call instead of being stored.
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the reference here means the fragment stops holding the activity once it is
        // detached.
        activity = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set before the layout is inflated, and the subtitle is emptied so that no
        // subtitle from an earlier screen stays visible.
        ActionBar actionBar = ((MainActivity)activity).getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(R.string.recibo_ticket);
            actionBar.setSubtitle("");
        }
        // The dialog is built with the attached activity, so this step must run after onAttach.
        editDialog = new SimpleTextoModal(activity);
        // Cached here so that onViewCreated, which runs after this method returns, can branch on
        // it.
        userMode = SettingsStore.getUserModeCached(activity);
        return inflater.inflate(R.layout.fragment_recibo_config, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        businessView = view.findViewById(R.id.labNegocio);
        contactView = view.findViewById(R.id.labContacto);
        phoneView = view.findViewById(R.id.labTelefono);
        emailView = view.findViewById(R.id.labCorreo);
        infoView = view.findViewById(R.id.labInfo);
        footerView = view.findViewById(R.id.labTextoFinal);
        customQrView = view.findViewById(R.id.labCustomQR);

        // Holds the two format options, ticket and carta, that decide the stored receipt format.
        RadioGroup contentRadio = view.findViewById(R.id.contentRadio);

        String businessName = SettingsStore.getBusinessName(activity);
        businessView.setHint(R.string.nombre_negocio);
        // An empty stored value shows the sin_informacion placeholder, but the edit dialog later
        // prefills from SettingsStore and not from the label, so the placeholder never appears as
        // existing text.
        businessView.setText(StringUtils.isEmpty(businessName) ? getString(R.string.sin_informacion) : businessName);
        businessView.setOnClickSelectTextView(this);
        // The editable flag is cleared on each of these labels, and changes reach storage only
        // through the dialog opened in setOnClicktTextEditView.
        businessView.editable = false;
        businessView.setBackground(activity.getColor(R.color.colorCardBackground));

        String contact = SettingsStore.getContact(activity);
        contactView.setHint(R.string.contacto);
        contactView.setText(StringUtils.isEmpty(contact) ? getString(R.string.sin_informacion) : contact);
        contactView.setOnClickSelectTextView(this);
        contactView.editable = false;
        contactView.setBackground(activity.getColor(R.color.colorCardBackground));

        String phone = SettingsStore.getPhone(activity);
        phoneView.setHint(R.string.telefono);
        phoneView.setText(StringUtils.isEmpty(phone) ? getString(R.string.sin_informacion) : phone);
        phoneView.setOnClickSelectTextView(this);
        phoneView.editable = false;
        phoneView.setBackground(activity.getColor(R.color.colorCardBackground));

        String email = SettingsStore.getEmail(activity);
        emailView.setHint(R.string.correo);
        emailView.setText(StringUtils.isEmpty(email) ? getString(R.string.sin_informacion) : email);
        emailView.setOnClickSelectTextView(this);
        emailView.editable = false;
        emailView.setBackground(activity.getColor(R.color.colorCardBackground));

        String info = SettingsStore.getBusinessInfo(activity);
        infoView.setHint(R.string.info_adicional);
        infoView.setText(StringUtils.isEmpty(info) ? getString(R.string.sin_informacion) : info);
        infoView.setOnClickSelectTextView(this);
        infoView.editable = false;
        infoView.setBackground(activity.getColor(R.color.colorCardBackground));

        String footer = SettingsStore.getFinalText(activity);
        footerView.setHint(R.string.pie_pagina);
        footerView.setText(StringUtils.isEmpty(footer) ? getString(R.string.sin_informacion) : footer);
        footerView.setOnClickSelectTextView(this);
        footerView.editable = false;
        footerView.setBackground(activity.getColor(R.color.colorCardBackground));

        // The custom QR setting is a JSON object whose "i" value is shown on the label, while "t"
        // is read only when the edit dialog opens.
        String customQr = SettingsStore.getCustomQr(activity);
        customQrView.setHint("QR " + getString(R.string.personalziado));
        try {
            // Any exception, whether from invalid JSON or a missing "i" key, is caught below and
            // falls back to the placeholder text.
            JSONObject qrObj = new JSONObject(customQr);
            if (StringUtils.isEmpty(qrObj.getString("i"))) {
                customQrView.setText(getString(R.string.sin_informacion));
            } else {
                customQrView.setText(qrObj.getString("i"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            customQrView.setText(getString(R.string.sin_informacion));
        }
        customQrView.setOnClickSelectTextView(this);
        customQrView.setBackground(activity.getColor(R.color.colorCardBackground));

        logoView = view.findViewById(R.id.logo);
        // Any stored format other than TICKET_FORMATO selects the carta option.
        boolean isTicket = SettingsStore.getComprobanteFormat(activity) == AppConfig.TICKET_FORMATO;
        contentRadio.check(isTicket ? R.id.radTicket : R.id.radCarta);
        // The listener is attached after check(), so setting the initial selection does not save
        // the format again.
        contentRadio.setOnCheckedChangeListener(this);

        CheckBox addQR = view.findViewById(R.id.checkAddQR);
        String checkLabel = getString(R.string.agregar) + " " + getString(R.string.identificador) +
                " QR (" + getString(R.string.recibo_ticket) + ")";
        addQR.setText(checkLabel);
        // Each checkbox gets its stored state before setOnCheckedChangeListener, so filling it in
        // does not fire a write to storage.
        addQR.setChecked(SettingsStore.isUsingQrReceipt(activity));
        addQR.setOnCheckedChangeListener(this);

        CheckBox showClientInfo = view.findViewById(R.id.checkInfoCliente);
        showClientInfo.setChecked(SettingsStore.isUsingClientInfo(activity));
        showClientInfo.setOnCheckedChangeListener(this);

        CheckBox desglosePagos = view.findViewById(R.id.checkDesglosePagos);
        desglosePagos.setChecked(SettingsStore.isPaymentBreakdown(activity));
        desglosePagos.setOnCheckedChangeListener(this);

        CheckBox pagosProgramados = view.findViewById(R.id.checkPagosProgramados);
        pagosProgramados.setChecked(SettingsStore.isShowScheduledPayments(activity));
        pagosProgramados.setOnCheckedChangeListener(this);

        CheckBox claveUnidad = view.findViewById(R.id.checkClaveUnidad);
        claveUnidad.setChecked(SettingsStore.isShowUnitKey(activity));
        claveUnidad.setOnCheckedChangeListener(this);

        CheckBox showFolio = view.findViewById(R.id.checkShowFolio);
        showFolio.setChecked(SettingsStore.isShowFolio(activity));
        showFolio.setOnCheckedChangeListener(this);

        CheckBox showStatus = view.findViewById(R.id.checkShowStatus);
        showStatus.setChecked(SettingsStore.isShowStatus(activity));
        showStatus.setOnCheckedChangeListener(this);

        CheckBox imagenArticulos = view.findViewById(R.id.checkImagenArticulos);
        // This option is read straight from the "config" preferences file, under the same key that
        // onCheckedChanged writes, with false used when the key is absent.
        imagenArticulos.setChecked(activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("show_imagen_articulos", false));
        imagenArticulos.setOnCheckedChangeListener(this);

        // Seller mode: the business name and logo come from the seller profile and cannot be edited here
        if (userMode == AppConfig.VENDEDOR_MODO) {
            // The label is overwritten with the seller's business name and, with its edit button
            // hidden, this mode offers no way to change it.
            String businessSellerName = SettingsStore.getBusinessSellerName(activity);
            businessView.setText(StringUtils.isEmpty(businessSellerName) ? getString(R.string.sin_informacion) : businessSellerName);
            businessView.hideEditButton();
            businessView.editable = false;

            view.findViewById(R.id.btnGaleria).setVisibility(View.GONE);
            view.findViewById(R.id.btnRemove).setVisibility(View.GONE);

            // In seller mode the logo comes from the "logo_vendedor" file, and the gallery and
            // remove buttons that would change it are hidden.
            loadLogo("logo_vendedor");
        } else {
            view.findViewById(R.id.btnGaleria).setOnClickListener(this);
            view.findViewById(R.id.btnRemove).setOnClickListener(this);

            // Only the owner layout wires the gallery and remove buttons, and both act on the
            // "logo" file.
            loadLogo("logo");
        }
    }

    /**
     * The label's view id picks the hint, input type, line count and length limit for the dialog,
     * which opens with the stored value. ReciboTextHandler gets this fragment and an index from 0
     * to 5 for business name, contact, phone, email, extra info and footer in that order.
     */
    @Override
    public final void setOnClicktTextEditView(View view) {
        if (view.getId() == R.id.labNegocio) {
            editDialog.setHint(getString(R.string.nombre_negocio));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            editDialog.setLines(1);
            // Single-line fields use the normalExtraLength limit, while the multi-line info and
            // footer fields use the larger infoLength limit.
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            editDialog.show(SettingsStore.getBusinessName(activity),
                    new ReciboTextHandler(this, 0));
        } else if (view.getId() == R.id.labContacto) {
            editDialog.setHint(getString(R.string.contacto));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            editDialog.setLines(1);
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            editDialog.show(SettingsStore.getContact(activity),
                    new ReciboTextHandler(this, 1));
        } else if (view.getId() == R.id.labTelefono) {
            editDialog.setHint(getString(R.string.telefono));
            // Phone input type only, so no capitalization flag applies to this field.
            editDialog.setInputType(InputType.TYPE_CLASS_PHONE);
            editDialog.setLines(1);
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            editDialog.show(SettingsStore.getPhone(activity),
                    new ReciboTextHandler(this, 2));
        } else if (view.getId() == R.id.labCorreo) {
            editDialog.setHint(getString(R.string.correo));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            editDialog.setLines(1);
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            editDialog.show(SettingsStore.getEmail(activity),
                    new ReciboTextHandler(this, 3));
        } else if (view.getId() == R.id.labInfo) {
            editDialog.setHint(getString(R.string.info_adicional));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Extra info gets four lines and the footer below gets three, and both use the
            // multi-line input flag.
            editDialog.setLines(4);
            editDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            editDialog.show(SettingsStore.getBusinessInfo(activity),
                    new ReciboTextHandler(this, 4));
        } else if (view.getId() == R.id.labTextoFinal) {
            editDialog.setHint(getString(R.string.pie_pagina));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editDialog.setLines(3);
            editDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            editDialog.show(SettingsStore.getFinalText(activity),
                    new ReciboTextHandler(this, 5));
        } else if (view.getId() == R.id.labCustomQR) {
            // An empty stored value skips parsing and opens the dialog blank. A stored value
            // without an "i" or "t" key throws, and the catch below only logs it, so no dialog is
            // shown.
            try {
                String customQr = SettingsStore.getCustomQr(activity);
                String qrValue = "";
                String qrText = "";
                if (!StringUtils.isEmpty(customQr)) {
                    JSONObject qrObj = new JSONObject(customQr);
                    qrValue = qrObj.getString("i");
                    qrText = qrObj.getString("t");
                }
                editDialog.setHint("QR " + getString(R.string.personalziado) + " (" + getString(R.string.contenido) + ")");
                editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editDialog.setLines(3);
                editDialog.setTextLenght(getResources().getInteger(R.integer.infoMaxLength));
                // Only the "i" content is edited here; the current "t" value is passed to
                // QrTextHandler along with the fragment.
                editDialog.show(qrValue, new QrTextHandler(this, qrText, 0));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the custom QR label reacts to its clean action. Storing an empty string resets the
     * setting, and the label goes back to the placeholder right away.
     */
    @Override
    public final void setOnClickTextCleanView(View view) {
        if (view.getId() == R.id.labCustomQR) {
            SettingsStore.setCustomQr(activity, "");
            customQrView.setText(getString(R.string.sin_informacion));
        }
    }

    /**
     * The gallery request is launched through this fragment, so its result comes back to
     * onActivityResult here.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnGaleria) {
            IntentComun.intentGaleria(this);
        } else if (v.getId() == R.id.btnRemove) {
            // The placeholder and MainActivity's refresh happen only when the "logo" file was
            // actually deleted; a failed delete leaves the view unchanged.
            if (ImageFileUtils.deleteImage(activity, ImageTools.PNG_FORMAT, "logo")) {
                logoView.setImageResource(R.drawable.outline_vignette_black_144);

                // The instanceof check means MainActivity is only refreshed when it is the host.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).updateLogo();
                }
            }
        }
    }

    /**
     * The radio group only sets the receipt format; it does not reload any other part of the
     * screen.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked id other than radTicket is saved as RECIBO_FORMATO.
        SettingsStore.setComprobanteFormat(activity, checkedId == R.id.radTicket ? AppConfig.TICKET_FORMATO : AppConfig.RECIBO_FORMATO);
    }

    /**
     * Each checkbox stores its own boolean key in the "config" preferences file. apply() updates
     * the in-memory values at once and writes to disk in the background.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.checkAddQR) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("using_recibo_qr", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkInfoCliente) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("using_info_cliente", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkDesglosePagos) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("desglose_pagos", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkPagosProgramados) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("show_pagos_programados", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkClaveUnidad) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("show_clave_unidad", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkShowFolio) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("show_folio", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkShowStatus) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("show_status", isChecked)
                    .apply();
        } else if (compoundButton.getId() == R.id.checkImagenArticulos) {
            activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("show_imagen_articulos", isChecked)
                    .apply();
        }
    }

    /**
     * Looks up a PNG with the given base name, "logo" or "logo_vendedor", and shows the
     * placeholder when the lookup returns null.
     */
    public final void loadLogo(String filename) {
        File imageFile = ImageFileUtils.findImageFile(activity, ImageTools.PNG_FORMAT, filename);
        if (imageFile == null) {
            logoView.setImageResource(R.drawable.outline_vignette_black_144);
        } else {
            logoView.setImageURI(Uri.fromFile(imageFile));
        }
    }

    /**
     * Handles two results: a finished crop, which stores the new logo, and a gallery pick, which
     * asks whether to edit the image. Any result other than RESULT_OK is ignored, so a cancelled
     * pick leaves the logo as it was.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 69: edited image written to the temporary file, 210: image picked from the gallery
            if (requestCode == UCrop.REQUEST_CROP) {
                // Clearing the bitmap first drops the image the view is showing, so the following
                // setImageURI loads the temporary file fresh and does not keep the earlier
                // picture.
                logoView.setImageBitmap(null);
                logoView.setImageURI(Uri.fromFile(ImageFileUtils
                        .createTempImageFile(activity, ImageTools.PNG_FORMAT)));

                // The image just decoded from the temporary file is read back from the view, so
                // the bitmap that is saved is the one the view shows.
                Bitmap bitmap = logoView.getDrawable() instanceof BitmapDrawable
                        ? ((BitmapDrawable)logoView.getDrawable()).getBitmap() : null;
                // If the view holds no BitmapDrawable, nothing is saved and the existing "logo"
                // file is shown again.
                if (bitmap == null) {
                    loadLogo("logo");
                } else {
                    // The cropped image is saved as the "logo" PNG in the app's image directory,
                    // replacing any earlier logo with that name.
                    ImageFileUtils.saveBitmap(activity, bitmap,
                            ImageFileUtils.getImageDirName(activity), "logo", ImageTools.PNG_FORMAT);
                }

                // MainActivity is told to refresh after both branches, so it reloads the logo
                // whether or not a new one was saved.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).updateLogo();
                }
            } else if (requestCode == AppConfig.REQUEST_IMAGE_GALERIA) {
                // A result with no intent or no data URI is ignored, and no prompt is shown.
                if (data != null && data.getData() != null) {
                    // Asks with the editar_imagen prompt; both handlers get this fragment and the
                    // returned intent, so either answer can use the picked image.
                    Mensaje.confirm(activity, null, getString(R.string.editar_imagen),
                            new ImageEditHandler(this, data),
                            new ItemHolder(6, this, data));
                }
            }
        }
    }
}
