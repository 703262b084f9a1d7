/*
 * Shows one supplier, taken from the "proveedor" argument, in six rows. A click on a row opens a
 * shared text dialog set up for that field. Each row's dialog reports through EditCallback with
 * its own number. All rows except the name also pass a second callback. Deleting is a toolbar item
 * that first asks for confirmation through DialogClickHandler2. Leaving by Up or back sets
 * RESULT_OK on the host, which is what makes ProveedorList reload after request 225.
 */
package com.seldatia.minegocioplus.fragments.proveedores;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackListener;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;

import androidx.appcompat.app.ActionBar;
import unnamed.DbResultAdapter;
import unnamed.DialogClickHandler2;
import unnamed.EditCallback;
import unnamed.StringUtils;

public class ProveedorDetail extends Fragment implements TextEditView.OnClickTextEditView, PressBackListener {

    public Activity activity;
    public Proveedor proveedor;
    public TextEditView nombreView, empresaView, telefonoView, correoView, direccionView, infoView;
    /**
     * One dialog is reused for every row. Each branch below sets hint, input type, lines and
     * length before show, so a row never inherits the previous row's setup.
     */
    public SimpleTextoModal editDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Assumes the host is DetailActivity; any other host throws ClassCastException here.
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.proveedor);
        }

        editDialog = new SimpleTextoModal(activity);

        return inflater.inflate(R.layout.fragment_proveedor_detail, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The empty title leaves only the delete icon. Id 100 is the value matched in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, 100, Menu.NONE, "")
                .setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 100) {
            Mensaje.confirm(activity, null, getString(R.string.eliminar_elemento),
                    new DialogClickHandler2(15, this), null);
            return true;
        } else if (id == android.R.id.home) {
            // The result is set before finish() so that the caller receives RESULT_OK.
            onBackPressed();
            activity.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Bundle b = getArguments();
        // Without arguments there is no supplier. Finishing and returning here stops before any
        // row reads from it.
        if (b == null) {
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;
        }

        proveedor = b.getParcelable("proveedor");

        nombreView = view.findViewById(R.id.labNombre);
        empresaView = view.findViewById(R.id.labEmpresa);
        telefonoView = view.findViewById(R.id.labTelefono);
        correoView = view.findViewById(R.id.labCorreo);
        direccionView = view.findViewById(R.id.labDireccion);
        infoView = view.findViewById(R.id.labInfo);

        nombreView.setHint(R.string.nombre);
        // The name is shown as is. The other rows substitute the no-information text when their
        // value is empty.
        nombreView.setText(proveedor.getNombre());
        nombreView.setDrawableStart(2131231322);
        // Every row routes its clicks back to setOnClicktTextEditView, which picks the dialog
        // setup by view id.
        nombreView.setOnClickSelectTextView(this);
        nombreView.editable = false;

        empresaView.setHint(R.string.empresa);
        empresaView.setText(StringUtils.isEmpty(proveedor.getEmpresa()) ? getString(R.string.sin_informacion) : proveedor.getEmpresa());
        empresaView.setDrawableStart(2131230914);
        empresaView.setOnClickSelectTextView(this);
        empresaView.editable = false;

        telefonoView.setHint(R.string.telefono);
        // Contact-type rows from here on use setTextLink rather than setText.
        telefonoView.setTextLink(StringUtils.isEmpty(proveedor.getTelefono()) ? getString(R.string.sin_informacion) : proveedor.getTelefono());
        telefonoView.setDrawableStart(2131230937);
        telefonoView.setOnClickSelectTextView(this);
        telefonoView.editable = false;

        correoView.setHint(R.string.correo);
        correoView.setTextLink(StringUtils.isEmpty(proveedor.getCorreo()) ? getString(R.string.sin_informacion) : proveedor.getCorreo());
        correoView.setDrawableStart(2131230925);
        correoView.setOnClickSelectTextView(this);
        correoView.editable = false;

        direccionView.setHint(R.string.direccion);
        direccionView.setTextLink(StringUtils.isEmpty(proveedor.getDireccion()) ? getString(R.string.sin_informacion) : proveedor.getDireccion());
        direccionView.setDrawableStart(2131230936);
        direccionView.setOnClickSelectTextView(this);
        direccionView.editable = false;

        infoView.setHint(R.string.info_adicional);
        infoView.setTextLink(StringUtils.isEmpty(proveedor.getInfo()) ? getString(R.string.sin_informacion) : proveedor.getInfo());
        infoView.setDrawableStart(2131231274);
        infoView.setOnClickSelectTextView(this);
        infoView.editable = false;
    }

    @Override
    public void onBackPressed() {
        // Only records the result; closing the screen is left to the caller, as the Up branch does
        // with finish().
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void setOnClickTextCleanView(View view) {
    }

    @Override
    public void setOnClicktTextEditView(View view) {
        int id = view.getId();
        if (id == R.id.labNombre) {

            editDialog.setHint(getString(R.string.nombre));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            editDialog.setLines(1);
            // The maximum length comes from an integer resource: normalExtraLength here,
            // normalLength for company, infoLength for address and info.
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            // the name can only be edited, not cleared
            editDialog.show(proveedor.getNombre(), new EditCallback(this, 0));

        } else if (id == R.id.labEmpresa) {

            editDialog.setHint(getString(R.string.empresa));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            editDialog.setLines(1);
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
            editDialog.show(proveedor.getEmpresa(), new EditCallback(this, 3), new EditCallback(this, 4));

        } else if (id == R.id.labTelefono) {

            editDialog.setHint(getString(R.string.telefono));
            editDialog.setInputType(InputType.TYPE_CLASS_PHONE);
            editDialog.setLines(1);
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            editDialog.show(proveedor.getTelefono(), new EditCallback(this, 5), new EditCallback(this, 6));

        } else if (id == R.id.labCorreo) {

            editDialog.setHint(getString(R.string.correo));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            editDialog.setLines(1);
            editDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            editDialog.show(proveedor.getCorreo(), new EditCallback(this, 7), new EditCallback(this, 8));

        } else if (id == R.id.labDireccion) {

            editDialog.setHint(getString(R.string.direccion));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Address and info allow three lines with multi-line input; every other field is
            // limited to one.
            editDialog.setLines(3);
            editDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            editDialog.show(proveedor.getDireccion(), new EditCallback(this, 9), new EditCallback(this, 10));

        } else if (id == R.id.labInfo) {

            editDialog.setHint(getString(R.string.info_adicional));
            editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editDialog.setLines(3);
            editDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            editDialog.show(proveedor.getInfo(), new EditCallback(this, 1), new EditCallback(this, 2));

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
