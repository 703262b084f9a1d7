/*
 * Shows one Cliente from the fragment arguments in six TextEditView rows and edits them through
 * one shared text dialog. The toolbar carries a delete action. onAttach keeps the host Activity,
 * and onCreateView sets up the toolbar and the dialog. onViewCreated fills the rows and routes
 * their taps to setOnClicktTextEditView, which configures the dialog for that row and shows it
 * with DialogClickAction callbacks. The host must be a DetailActivity. activity is cleared in
 * onDetach, so code that uses it must run while the fragment is attached.
 */
package com.seldatia.minegocioplus.fragments.clientes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackListener;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;

import androidx.appcompat.app.ActionBar;
import unnamed.DbResultAdapter;
import unnamed.DialogClickAction;
import unnamed.DialogClickHandler2;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class ClienteDetail extends Fragment implements TextEditView.OnClickTextEditView, PressBackListener {
    public TextEditView addressView;
    /**
     * Set in onAttach and set back to null in onDetach.
     */
    public Activity activity;
    public TextEditView aliasView;
    /**
     * Read from SettingsStore.getUserModeCached each time the view is created.
     */
    public int mode;
    public Cliente cliente;
    /**
     * A single dialog shared by all six rows, built anew in every onCreateView.
     */
    public SimpleTextoModal dialogBuilder;
    public TextEditView emailView;
    public TextEditView nameView;
    public TextEditView phoneView;
    public TextEditView infoView;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context is not an Activity, it is not stored; DbResultAdapter.throwClassCast
            // is called instead.
            this.activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Every back press reports OK to the caller.
     */
    @Override // com.seldatia.minegocioplus.interfaces.PressBackListener
    public final void onBackPressed() {
        this.activity.setResult(Activity.RESULT_OK);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item 100 is the delete action, shown as an icon only.
        menu.add(Menu.NONE, 100, 0, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without this call, onCreateOptionsMenu is never invoked and the delete item does not
        // appear.
        setHasOptionsMenu(true);
        // This cast requires the host to be a DetailActivity; any other Activity type throws
        // ClassCastException here.
        ActionBar supportActionBar = ((DetailActivity) this.activity).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.cliente);
        }
        this.dialogBuilder = new SimpleTextoModal(this.activity);
        this.mode = SettingsStore.getUserModeCached(this.activity);
        return layoutInflater.inflate(R.layout.fragment_cliente_detail, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the host after it detaches.
        this.activity = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != 100) {
            // The up arrow reports OK and closes the screen.
            if (itemId != android.R.id.home) {
                return super.onOptionsItemSelected(menuItem);
            }
            onBackPressed();
            this.activity.finish();
            return true;
        }
        // Delete is not immediate. It first asks for confirmation with the eliminar_elemento text,
        // with DialogClickHandler2 as the action, and the item counts as handled either way.
        Mensaje.confirm(this.activity, null, getString(R.string.eliminar_elemento), new DialogClickHandler2(2, this), null);
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Without arguments there is no Cliente to show, so the screen is finished and an error
        // toast is shown.
        if (getArguments() == null) {
            this.activity.finish();
            Toast.makeText(this.activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;
        }
        // The arguments must carry a Cliente under "cliente", because it is dereferenced below
        // without a null check.
        this.cliente = (Cliente) getArguments().getParcelable("cliente");
        this.nameView = (TextEditView) view.findViewById(R.id.labNombre);
        this.aliasView = (TextEditView) view.findViewById(R.id.labAlias);
        this.phoneView = (TextEditView) view.findViewById(R.id.labTelefono);
        this.emailView = (TextEditView) view.findViewById(R.id.labCorreo);
        this.addressView = (TextEditView) view.findViewById(R.id.labDireccion);
        this.infoView = (TextEditView) view.findViewById(R.id.labInfo);
        this.nameView.setHint(R.string.nombre);
        // The name is set as plain text with no empty check. The other five rows use setTextLink
        // and show a placeholder when their value is empty.
        this.nameView.setText(this.cliente.getNombre());
        this.nameView.setDrawableStart(R.drawable.round_emoji_emotions_24);
        this.nameView.setOnClickSelectTextView(this);
        // editable is cleared on every row, and each row reports its taps to this fragment.
        this.nameView.editable = false;
        this.aliasView.setHint(R.string.alias);
        // An empty alias shows sin_alias; the other optional rows show sin_informacion.
        this.aliasView.setText(StringUtils.isEmpty(this.cliente.getAlias()) ? getString(R.string.sin_alias) : this.cliente.getAlias());
        this.aliasView.setDrawableStart(R.drawable.baseline_tag_24);
        this.aliasView.setOnClickSelectTextView(this);
        this.aliasView.editable = false;
        this.phoneView.setHint(R.string.telefono);
        this.phoneView.setTextLink(StringUtils.isEmpty(this.cliente.getTelefono()) ? getString(R.string.sin_informacion) : this.cliente.getTelefono());
        this.phoneView.setDrawableStart(R.drawable.baseline_local_phone_24);
        this.phoneView.setOnClickSelectTextView(this);
        this.phoneView.editable = false;
        this.emailView.setHint(R.string.correo);
        this.emailView.setTextLink(StringUtils.isEmpty(this.cliente.getCorreo()) ? getString(R.string.sin_informacion) : this.cliente.getCorreo());
        this.emailView.setDrawableStart(R.drawable.baseline_alternate_email_24);
        this.emailView.setOnClickSelectTextView(this);
        this.emailView.editable = false;
        this.addressView.setHint(R.string.direccion);
        this.addressView.setTextLink(StringUtils.isEmpty(this.cliente.getDireccion()) ? getString(R.string.sin_informacion) : this.cliente.getDireccion());
        this.addressView.setDrawableStart(R.drawable.baseline_place_24);
        this.addressView.setOnClickSelectTextView(this);
        this.addressView.editable = false;
        this.infoView.setHint(R.string.info_adicional);
        this.infoView.setTextLink(StringUtils.isEmpty(this.cliente.getInfo()) ? getString(R.string.sin_informacion) : this.cliente.getInfo());
        this.infoView.setDrawableStart(R.drawable.round_info_gray_24);
        this.infoView.setOnClickSelectTextView(this);
        this.infoView.editable = false;
    }

    @Override // com.seldatia.minegocioplus.view.TextEditView.OnClickTextEditView
    public final void setOnClickTextCleanView(View view) {
    }

    @Override // com.seldatia.minegocioplus.view.TextEditView.OnClickTextEditView
    public final void setOnClicktTextEditView(View view) {
        int id = view.getId();
        if (id == R.id.labNombre) {
            this.dialogBuilder.setHint(getString(R.string.nombre));
            this.dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            this.dialogBuilder.setLines(1);
            this.dialogBuilder.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            this.dialogBuilder.show(this.cliente.getNombre(), new DialogClickAction(this, 2));
        } else if (id == R.id.labAlias) {
            this.dialogBuilder.setHint(getString(R.string.alias));
            this.dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            this.dialogBuilder.setLines(1);
            // Only the alias row uses normalLength; the name, phone and email rows use
            // normalExtraLength.
            this.dialogBuilder.setTextLenght(getResources().getInteger(R.integer.normalLength));
            this.dialogBuilder.show(this.cliente.getAlias(), new DialogClickAction(this, 4), new DialogClickAction(this, 5));
        } else if (id == R.id.labTelefono) {
            this.dialogBuilder.setHint(getString(R.string.telefono));
            this.dialogBuilder.setInputType(InputType.TYPE_CLASS_PHONE);
            this.dialogBuilder.setLines(1);
            this.dialogBuilder.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            this.dialogBuilder.show(this.cliente.getTelefono(), new DialogClickAction(this, 6), new DialogClickAction(this, 7));
        } else if (id == R.id.labCorreo) {
            this.dialogBuilder.setHint(getString(R.string.correo));
            this.dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.dialogBuilder.setLines(1);
            this.dialogBuilder.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            this.dialogBuilder.show(this.cliente.getCorreo(), new DialogClickAction(this, 8), new DialogClickAction(this, 9));
        } else if (id == R.id.labDireccion) {
            this.dialogBuilder.setHint(getString(R.string.direccion));
            // The multi-line flag fits the three-line limit.
            this.dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.dialogBuilder.setLines(3);
            // The address and info rows allow three lines and the infoLength limit.
            this.dialogBuilder.setTextLenght(getResources().getInteger(R.integer.infoLength));
            this.dialogBuilder.show(this.cliente.getDireccion(), new DialogClickAction(this, 10), new DialogClickAction(this, 0));
        } else if (id == R.id.labInfo) {
            this.dialogBuilder.setHint(getString(R.string.info_adicional));
            this.dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.dialogBuilder.setLines(3);
            this.dialogBuilder.setTextLenght(getResources().getInteger(R.integer.infoLength));
            this.dialogBuilder.show(this.cliente.getInfo(), new DialogClickAction(this, 1), new DialogClickAction(this, 3));
        }
    }
}
