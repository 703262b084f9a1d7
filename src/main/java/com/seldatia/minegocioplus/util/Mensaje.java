/*
 * Shows AndroidX AlertDialogs: one-button alerts, yes/no confirmations, non-dismissable versions
 * of both, a list of options, and a confirmation carrying a checkbox whose state is reported
 * through ConfirmCheckListener. Each method builds and shows its dialog at once and returns
 * nothing, so results reach the caller only through the listeners passed in.
 */
package com.seldatia.minegocioplus.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class Mensaje {

    /**
     * A null listener still gives a working button, and pressing it only closes the dialog.
     */
    public static void alert(Context context, int msgID, DialogInterface.OnClickListener listenerOK) {
        new AlertDialog.Builder(context)
                .setMessage(msgID)
                .setPositiveButton(R.string.aceptar, listenerOK)
                .create().show();
    }

    public static void alert(Context context, String message, DialogInterface.OnClickListener listenerOK){
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.aceptar, listenerOK)
                .create().show();
    }

    public static void confirm(Context context, String title, String message, DialogInterface.OnClickListener listenerSI, DialogInterface.OnClickListener listenerNO){
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.si, listenerSI)
                .setNegativeButton(R.string.no, listenerNO)
                .create().show();
    }

    /**
     * Back press and outside touch are both disabled, so the dialog can only end through its
     * button.
     */
    public static void alertForce(Context context, String message, DialogInterface.OnClickListener listenerOK){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.aceptar, listenerOK)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public static void confirmForce(Context context, String title, String message, DialogInterface.OnClickListener listenerSI, DialogInterface.OnClickListener listenerNO){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.si, listenerSI)
                .setNegativeButton(R.string.no, listenerNO)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * A null title leaves the dialog untitled. The listener receives the index of the tapped item
     * in which, and the dialog closes after the tap.
     */
    public static void messageOptions(Context context, String title, String[] items, DialogInterface.OnClickListener listenerItem){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(title != null) {
            builder.setTitle(title);
        }
        builder.setItems(items, listenerItem)
                .create().show();
    }

    /**
     * Null or empty YES and No fall back to the si and no strings. The dialog stays cancelable, so
     * closing it with back or an outside tap calls neither listener method.
     */
    public static void confirmCheck(Context context, String title, String message, String messageCkeck, boolean isChek, ConfirmCheckListener checkListener, String YES, String No){
        View view = LayoutInflater.from(context).inflate(R.layout.view_msg_check_confirm, null, false);
        ((TextView)view.findViewById(R.id.msg)).setText(message);
        CheckBox checkBox = view.findViewById(R.id.check);
        checkBox.setText(messageCkeck);
        checkBox.setChecked(isChek);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(ValidarInput.isEmpty(YES)? context.getString(R.string.si) : YES, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checkbox is read when the button is clicked, so the value reflects
                        // any toggling the user did inside the dialog.
                        checkListener.listenerDone(checkBox.isChecked());
                    }
                })
                .setNegativeButton(ValidarInput.isEmpty(No)? context.getString(R.string.no) : No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkListener.listenerCancel(checkBox.isChecked());
                    }
                })
                .create().show();
    }


    /**
     * Both callbacks receive the checkbox state as it was when the button was pressed.
     */
    public interface ConfirmCheckListener{
        void listenerDone(boolean check);
        void listenerCancel(boolean check);
    }
}
