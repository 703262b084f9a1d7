/*
 * A small progress dialog showing a title, a progress bar and an "N% / 100%" label. Show resets it
 * to 0%, and updateProgress moves the primary and secondary bars and relabels the text.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class ProgressModal extends AlertDialog {
    private ProgressBar progressBar;
    private TextView labVal;
    public ProgressModal(Context context, String titulo) {
        super(context);
        View view= LayoutInflater.from(context).inflate(R.layout.progress_view,null,false);
        ((TextView)view.findViewById(R.id.labTitulo)).setText(titulo);
        this.progressBar=view.findViewById(R.id.progress);
        this.labVal=view.findViewById(R.id.labVal);
        setView(view);
    }

    @Override
    public void show() {
        progressBar.setProgress(0);
        labVal.setText(String.format("%s / %s","0%","100%"));
        super.show();
    }

    /**
     * The progress value is written into the label as a percentage; the secondary value only moves
     * the bar.
     */
    public void updateProgress(int progress, int secodaryProgress){
        progressBar.setProgress(progress);
        progressBar.setSecondaryProgress(secodaryProgress);
        labVal.setText(String.format("%s / %s",progress+"%","100%"));
    }
}
