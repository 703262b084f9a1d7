/*
 * Dialog built from view_color_select with five coloured swatches and a preview view. show paints
 * the preview with currentColor, and Done hands the preview's colour to colorListener.colorSelect.
 */
package com.seldatia.minegocioplus.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

import unnamed.ClickActionListener;

/**
 * Picks a colour (layout view_color_select): the five swatches report their colour at once, and
 * Done reports the colour shown, which starts as currentColor.
 */
public class ColorPickerDialog extends AlertDialog implements View.OnClickListener {

    public interface OnColorChangedListener {
        void colorChanged(int color);

        void colorSelect(int color);
    }

    public OnColorChangedListener colorListener;
    public int currentColor;
    private final View viewColor;

    public ColorPickerDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_color_select, null, false);
        int[] swatches = {R.id.v1, R.id.v2, R.id.v3, R.id.v4, R.id.v5};
        // Paired by index with swatches, so both arrays must keep the same length and order.
        int[] colores = {R.color.colorAzul, R.color.colorVerde, R.color.colorNaranja, R.color.colorRojo, R.color.colorMorado};
        for (int i = 0; i < swatches.length; i++) {
            View swatch = view.findViewById(swatches[i]);
            swatch.setBackgroundColor(context.getColor(colores[i]));
            swatch.setOnClickListener(new ClickActionListener(0, this, swatch));
        }
        viewColor = view.findViewById(R.id.viewColor);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        setView(view);
    }

    @Override
    public void show() {
        // Repainted on every show, so currentColor must be set before show to take effect.
        viewColor.setBackgroundColor(currentColor);
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            dismiss();
            // The preview background is set with setBackgroundColor, so it reads back as a
            // ColorDrawable. colorListener must be set before Done is tapped.
            colorListener.colorSelect(((ColorDrawable) viewColor.getBackground()).getColor());
        }
    }
}
