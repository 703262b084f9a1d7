/*
 * Form for a flyer with a title, a footer text, an image and two colour swatches. The gallery
 * button, and a granted permission result for request 210, open the gallery. onActivityResult
 * handles the picked image (210) and the result of request 69, which is read back from a temporary
 * JPG file. imageView's tag records whether a usable image is loaded, and the save action checks
 * title, footer and that tag in order before starting a BackgroundLoader with this fragment. Each
 * swatch opens a colour picker seeded with its own background colour.
 */
package com.seldatia.minegocioplus.fragments.promo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.ColorPickerDialog;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.EditImageListener;
import unnamed.ItemHolder;
import unnamed.StringUtils;
import unnamed.ImageFileUtils;
import unnamed.BackgroundLoader;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.ViewKeyboardHelper;
import androidx.appcompat.app.ActionBar;

public class FolletoAdd extends Fragment implements View.OnClickListener {

    public Activity activity;
    public TextInputEditText titleInput;
    public TextInputEditText footerInput;
    public ImageView imageView;
    public View colorBackgroundView;
    public View colorTextView;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The cast requires a DetailActivity host. Up navigation is enabled so the home item
        // reaches onOptionsItemSelected.
        DetailActivity detailActivity = (DetailActivity)activity;
        ActionBar actionBar = detailActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.folleto);
        }

        return inflater.inflate(R.layout.fragment_folleto_add, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleInput = view.findViewById(R.id.txtTitulo);
        footerInput = view.findViewById(R.id.txtPie);
        imageView = view.findViewById(R.id.image);
        // Tag 0: no image selected yet, 1: image loaded
        imageView.setTag(0);

        View galleryButton = view.findViewById(R.id.btnGaleria);
        galleryButton.setOnClickListener(this);
        colorBackgroundView = view.findViewById(R.id.colorBackground);
        colorBackgroundView.setOnClickListener(this);
        colorTextView = view.findViewById(R.id.colorText);
        colorTextView.setOnClickListener(this);
        // Back and outside touches cannot dismiss this progress dialog, and it is only built here.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.load_info));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            activity = (Activity)context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGaleria:
                IntentComun.intentGaleria(this);
                break;
            case R.id.colorBackground:
            // Both swatches share this branch and differ only in the view passed to
            // ViewKeyboardHelper.
            case R.id.colorText:
                ColorPickerDialog colorPicker = new ColorPickerDialog(activity);
                colorPicker.colorListener = new ViewKeyboardHelper(view);
                // Seeds the picker with the swatch's current colour. The swatch's background must
                // be a ColorDrawable or this cast fails.
                colorPicker.currentColor = ((ColorDrawable) view.getBackground()).getColor();
                colorPicker.show();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem guardar = menu.add(Menu.NONE, 100, 100, "");
        guardar.setIcon(R.drawable.ic_save_white_24dp);
        guardar.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 100:
                // The checks run in order and stop at the first missing field. With an empty title
                // and no image, only the title message appears.
                if (StringUtils.isEmpty(titleInput.getText().toString())) {
                    PriceCalculator.showConfirmDialog(getString(R.string.titulo), ": ", getString(R.string.campos_obligatorios), activity, null);
                    return true;
                }
                if (StringUtils.isEmpty(footerInput.getText().toString())) {
                    PriceCalculator.showConfirmDialog(getString(R.string.pie_pagina), ": ", getString(R.string.campos_obligatorios), activity, null);
                    return true;
                }
                // The tag is an Integer set only by this fragment, and it stays 0 until request 69
                // yields a bitmap.
                if (((int)imageView.getTag()) == 0) {
                    PriceCalculator.showConfirmDialog(getString(R.string.imagen), ": ", getString(R.string.campos_obligatorios), activity, null);
                    return true;
                }
                // All three inputs passed, so the loader starts with this fragment and 12.
                BackgroundLoader builder = new BackgroundLoader(12, this);
                builder.execute();
                return true;
            case android.R.id.home:
                // The up arrow closes the whole host activity.
                activity.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int req, @NonNull String[] per, @NonNull int[] res) {
        // 210 is also the gallery request code. Only the first permission's result is checked, and
        // a denial does nothing.
        if (req == 210) {
            if (res.length > 0 && res[0] == PackageManager.PERMISSION_GRANTED) {
                IntentComun.intentGaleria(this);
            }
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        // Cancelled or failed results are ignored, so the image and its tag stay as they were.
        if (res == Activity.RESULT_OK) {
            // 210: image picked from the gallery, 69: cropped image ready
            if (req == 210) {
                // Without a data URI there is nothing to edit, so the user only gets an alert.
                if (intent == null || intent.getData() == null) {
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
                    return;
                }
                // Asks whether to edit the image, and both listeners get the result intent.
                Mensaje.confirm(activity, null, getString(R.string.editar_imagen),
                        new EditImageListener(this, intent),
                        new ItemHolder(4,this, intent));
            } else if (req == 69) {
                // Clearing first makes ImageView reload the temp file, because setImageURI ignores
                // a URI equal to the one already shown.
                imageView.setImageBitmap(null);
                imageView.setImageURI(Uri.fromFile(ImageFileUtils.createTempImageFile(activity,ImageTools.JPG_FORMAT)));
                BitmapDrawable drawable = (BitmapDrawable)imageView.getDrawable();
                // A missing drawable or bitmap means the file could not be decoded.
                Bitmap finalImage = drawable == null ? null : drawable.getBitmap();
                if (finalImage == null) {
                    imageView.setImageResource(R.drawable.ic_producto_default);
                    // Tag goes back to 0 so save is refused until a new image loads.
                    imageView.setTag(0);
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
                    return;
                }
                Log.d("traza", finalImage.getWidth() + "  " + finalImage.getHeight());
                // Marks a usable image so the save check passes.
                imageView.setTag(1);
            }
        }
    }
}
