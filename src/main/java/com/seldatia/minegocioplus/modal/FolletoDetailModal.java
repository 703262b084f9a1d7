/*
 * A dialog that shows a flyer bitmap with share and delete buttons, reporting the choice through
 * FolletoDetailListener. show(bitmap, listener) sets the image and listener, displays the dialog
 * and then fixes its window at 300x450 density-independent pixels. Either button closes the dialog
 * first and then calls the matching listener method, so the listener is always called after the
 * dialog is gone.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class FolletoDetailModal extends AlertDialog implements View.OnClickListener {

    private ImageView image;
    private FolletoDetailListener listener;

    public FolletoDetailModal(Context context) {
        super(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.view_folleto_detail, null, false);

        image = view.findViewById(R.id.image);

        view.findViewById(R.id.btnSharer).setOnClickListener(this);
        view.findViewById(R.id.btnDelete).setOnClickListener(this);

        setView(view);
    }

    public void show(Bitmap bitmap, FolletoDetailListener listener) {
        image.setImageBitmap(bitmap);
        this.listener = listener;
        super.show();

        // Resizing needs the window, which exists only after super.show(); without it the default
        // size stays.
        if (getWindow() == null) {
            return;
        }
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());


        // Multiplying by density converts dp to pixels, so at density 2.0 the window is 600x900
        // px.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().density * 300);
        layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().density * 450);

        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        super.dismiss();

        final int idView = v.getId();
        if (idView == R.id.btnSharer) {
            listener.sharerFolletoListener();
        } else if (idView == R.id.btnDelete) {
            listener.deleteFolletoListener();
        }
    }

    public interface FolletoDetailListener {
        void deleteFolletoListener();

        void sharerFolletoListener();
    }
}
