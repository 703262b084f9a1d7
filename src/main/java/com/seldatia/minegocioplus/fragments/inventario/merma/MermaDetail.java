/*
 * Shows one stored Merma passed in the "merma" argument: its date, key, unit, name, quantity,
 * cost, total, info text and an optional image. onCreateView reads the record and builds the
 * formatters and dialogs, and onViewCreated then fills the views from them. Taps on the info view
 * and on the quantity button open a text or number dialog, and the delete menu item asks for
 * confirmation. The results go back through ComponentWrapper, IntCallback and DialogClickHandler2
 * instances that carry this fragment.
 */
package com.seldatia.minegocioplus.fragments.inventario.merma;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;

import java.io.File;

import unnamed.ComponentWrapper;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.DialogClickHandler2;
import unnamed.ImageFileUtils;
import unnamed.IntCallback;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.SettingsStore;

/**
 * Listens for the quantity button and the info view.
 */
public class MermaDetail extends Fragment implements View.OnClickListener,
        TextEditView.OnClickTextEditView {

    public Activity activity;
    /**
     * Read from the arguments in onCreateView; onViewCreated dereferences it, so the fragment
     * needs a "merma" argument to show anything.
     */
    public Merma merma;
    public SimpleTextoModal infoDialog;
    public NumberIncrementModal quantityDialog;
    public TextEditView infoView;
    public TextView quantityLabel, totalLabel;
    public NumberFormats numberFormat;
    public DateFormatter dateFormat;
    public String currency;
    public boolean averageCost;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        }
        catch(ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void setOnClicktTextEditView(View v) {

        infoDialog.setHint(getString(R.string.info_adicional));
        infoDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        infoDialog.setLines(4);
        infoDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
        // The text dialog is limited to R.integer.infoLength characters and starts from the stored
        // info; its result goes to a ComponentWrapper with code 24.
        infoDialog.show(merma.getInfo(), new ComponentWrapper(24, this));
    }

    @Override
    public void setOnClickTextCleanView(View v) {
        //no se configura
    }

    @Override
    public void onClick(View v) {
        // The number dialog starts at the stored quantity and reports through an IntCallback with
        // code 27.
        if (v.getId() == R.id.btnEditCantidad)
            quantityDialog.show(merma.getCantidad(),
                    new IntCallback(27, this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.merma);
        }
        // The dialogs and formatters are built here, before onViewCreated needs them.
        if(getArguments() != null)
            merma = getArguments().getParcelable("merma");
        dateFormat = DateFormatter.getInstance();
        numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        currency = SettingsStore.getCurrency(activity);
        infoDialog = new SimpleTextoModal(activity);
        quantityDialog = new NumberIncrementModal(activity);
        quantityDialog.setTitulo(getString(R.string.cantidad));
        averageCost = SettingsStore.isUsingAvgCost(activity);
        return inflater.inflate(R.layout.fragment_merma_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        TextView textView = view.findViewById(R.id.labFecha);
        // Missing key or unit values fall back to placeholder strings instead of showing blank
        // text.
        textView.setText(dateFormat.formatDate(merma.getFecha()));
        textView = view.findViewById(R.id.labClave);
        textView.setText(merma.getClave() != null ? merma.getClave() : getString(R.string.sin_clave));
        textView = view.findViewById(R.id.labUnidad);
        textView.setText(merma.getUnidad() != null ? merma.getUnidad() : getString(R.string.sin_unidad));
        textView = view.findViewById(R.id.labNombre);
        textView.setText(merma.getNombre());
        quantityLabel = view.findViewById(R.id.labCantidad);
        quantityLabel.setText(numberFormat.decimalFormat.format(merma.getCantidad()));
        // The cost follows the averageCost setting, so the screen matches the add form. Quantity 3
        // at cost 12.5 gives a total of 37.5.
        double cost = averageCost ? merma.getCostoPromedio() : merma.getCosto();
        textView = view.findViewById(R.id.labCosto);
        textView.setText(numberFormat.decimalFormat.format(cost));
        totalLabel = view.findViewById(R.id.labTotal);
        totalLabel.setText(numberFormat.decimalFormat
                .format(merma.getCantidad() * cost));
        infoView = view.findViewById(R.id.labInfo);
        infoView.setHint(R.string.info_adicional);
        infoView.setDrawableStart(R.drawable.outline_info_24);
        // An empty info string is shown as R.string.sin_informacion.
        infoView.setText(merma.getInfo().equals("") ? getString(R.string.sin_informacion) :
                merma.getInfo());
        infoView.setOnClickSelectTextView(this);
        // With editable set to false, the info text can only change through the dialog opened by
        // setOnClicktTextEditView.
        infoView.editable = false;
        infoView.setBackground(activity.getColor(R.color.colorCardBackground));
        TextView totalTag = view.findViewById(R.id.labTagTotal);
        MiscUtils.setConcatTextTwo(getString(R.string.total), " ", currency, totalTag);
        TextView costTag = view.findViewById(R.id.labTagCosto);
        MiscUtils.setConcatTextTwo(getString(averageCost ? R.string.costo_promedio :
                R.string.costo), " ",
                currency, costTag);

        // The image is looked up as a JPG file by the record's image key. When no file exists the
        // ImageView is hidden, so no empty frame remains.
        File img = ImageFileUtils.findImageFile(activity, ImageTools.JPG_FORMAT, merma.getImageKey());
        ImageView imgView = view.findViewById(R.id.img);
        if(img == null)
            imgView.setVisibility(View.GONE);
        else {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageURI(Uri.fromFile(img));
        }

        view.findViewById(R.id.btnEditCantidad).setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                activity.finish();
                return true;
            // Item 200 is the delete item; deletion happens only after the confirm dialog calls
            // back through DialogClickHandler2 with code 10.
            case 200:
                Mensaje.confirm(activity, getString(R.string.eliminar_elemento), null,
                        new DialogClickHandler2(10, this), null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // The delete item is added only when arguments exist, which is also the only case in which
        // merma was loaded.
        if(getArguments() != null)
            menu.add(Menu.NONE, 200, 200, "").setIcon(R.drawable.outline_delete_outline_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
}
