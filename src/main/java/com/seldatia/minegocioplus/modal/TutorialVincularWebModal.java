/*
 * Shows a dialog with two tappable labels and reports which one was chosen to a SelectOptionResult
 * callback before closing.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class TutorialVincularWebModal extends AlertDialog implements View.OnClickListener{

    private SelectOptionResult selectOptionResult;

    public TutorialVincularWebModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_tutorial_web_vincular,null,false);
        view.findViewById(R.id.lab1).setOnClickListener(this);
        view.findViewById(R.id.lab2).setOnClickListener(this);
        setView(view);
    }

    /**
     * The callback has to be set before a label is tapped, so this stores it first and then
     * displays the dialog.
     */
    public void show(SelectOptionResult listener){
        this.selectOptionResult = listener;
        super.show();
    }

    @Override
    public void onClick(View view) {
        // lab1 reports 10 and lab2 reports 20; the dialog is dismissed after either tap.
        if(view.getId() == R.id.lab1)
            selectOptionResult.selectOption(10);
        else if(view.getId() == R.id.lab2)
            selectOptionResult.selectOption(20);
        super.dismiss();
    }

    public interface SelectOptionResult{
        void selectOption(int opcion);
    }
}
