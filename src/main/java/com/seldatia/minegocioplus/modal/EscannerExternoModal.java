/*
 * A dialog that reads codes typed into a text field by an external scanner and reports each one
 * through CodigoExternoReconocido. show(isContinuo, callback) clears the field, focuses it and
 * stores the mode and callback. When the text ends with a newline, a short AsyncTask shows a
 * scanning label, pauses in the background, then passes the cleaned code to the callback on the
 * main thread. In single mode the dialog then closes; in continuous mode it stays open for the
 * next code, and setTextInfo lets the caller report each result.
 */
package com.seldatia.minegocioplus.modal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.R;

public class EscannerExternoModal extends AlertDialog {
    private CodigoExternoReconocido codigoExternoReconocido;

    private TextView lab;
    private EditText txt;
    /**
     * True keeps the dialog open after each recognised code; false closes it after the first.
     */
    private boolean isContinuo;

    public EscannerExternoModal(@NonNull Context context) {
        super(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.view_scanner_externo, null, false);


        lab = view.findViewById(R.id.lab);

        txt = view.findViewById(R.id.txt);
        txt.setLongClickable(false);

        // Tapping the root view only hides the soft keyboard, so focus stays in the field for
        // scanner input.
        view.findViewById(R.id.view).setOnClickListener(v -> hideKeyboard());



        txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A trailing newline marks the end of one code; text without it keeps
                // accumulating.
                if (txt.getText().toString().endsWith("\n")) {
                    hideKeyboard();
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            lab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            lab.setText("");
                            lab.setTextColor(Color.BLACK);
                            lab.setText(String.format("%s...", getContext().getString(R.string.escanner)));
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                // Only the background thread sleeps; the label change in
                                // onPreExecute stays visible during the 150 ms pause.
                                Thread.sleep(150);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            lab.setText("");

                            // Uppercases, trims and removes every newline, so " ab12\n" becomes
                            // "AB12".
                            codigoExternoReconocido.codigoExternoReconocidoListener(txt.getText().toString().toUpperCase().trim().replace("\n", ""));

                            // Clearing fires afterTextChanged again, but the empty text has no
                            // trailing newline, so no second report is made.
                            txt.getText().clear();
                            if (!isContinuo) {
                                EscannerExternoModal.super.dismiss();
                            }
                        }
                    }.execute();
                }
            }
        });

        setView(view);
    }

    public void show(boolean isContinuo, CodigoExternoReconocido codigoExternoReconocido) {
        // The field is cleared after showing so any earlier text is dropped. That clear cannot
        // trigger a report because empty text has no newline.
        super.show();
        txt.getText().clear();
        txt.requestFocus();
        lab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        lab.setText("");


        hideKeyboard();

        this.isContinuo = isContinuo;

        this.codigoExternoReconocido = codigoExternoReconocido;
    }

    /**
     * An error shows red text with an error icon above it; otherwise the text is green with a done
     * icon.
     */
    public void setTextInfo(String info, boolean isError) {
        lab.setText(info);
        lab.setTextColor(isError ? Color.RED : ContextCompat.getColor(getContext(), R.color.colorTextVerde));
        lab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isError ? R.drawable.error_24dp : R.drawable.done_circle_green_24dp, 0, 0);
    }

    /**
     * Returns silently when the input method service is unavailable.
     */
    public void hideKeyboard() {
        final InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        manager.hideSoftInputFromWindow(txt.getWindowToken(), 0);
    }

    public interface CodigoExternoReconocido {
        void codigoExternoReconocidoListener(String codigo);
    }
}
