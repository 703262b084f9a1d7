/*
 * Asks for one line or block of text in a dialog with an OK button and an optional remove button.
 * Callers set up the field with the setters (hint, input type, length, lines, size, icon) and then
 * call show with a callback; OK closes the dialog and passes the trimmed text on. The remove
 * button appears only through the three-argument show. Each show replaces the stored callbacks, so
 * one instance can be reused for different fields.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SimpleTextoModal extends AlertDialog implements View.OnClickListener {

    private TextView labTitulo;
    private FloatingActionButton btnRemove;

    /**
     * Called once per OK press with the trimmed text, which is empty rather than null for blank
     * input.
     */
    public interface OnTextDone {
        void setOnTextDone(String text);
    }

    public interface OnTextRemove {
        void setOnTextRemove();
    }

    private EditText editText;
    private OnTextDone onTextDone;
    private OnTextRemove onTextRemove;

    public SimpleTextoModal(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_simple_texto, null, false);

        labTitulo = v.findViewById(R.id.labTitulo);

        editText = v.findViewById(R.id.txt);

        btnRemove = v.findViewById(R.id.btnRemove);
        v.findViewById(R.id.btnOk).setOnClickListener(this);
        btnRemove.setOnClickListener(this);

        setView(v);
    }

    public void setHint(String hint){
        labTitulo.setText(hint);
        editText.setHint(hint);
    }

    public void setInputType(int inputType){
        editText.setInputType(inputType);
    }

    /**
     * null clears every input filter; a number replaces all filters with a length cap, e.g. 20
     * stops typing after 20 characters.
     */
    public void setTextLenght(Integer lenght) {
        if (lenght == null) {
            editText.setFilters(new InputFilter[0]);
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
        }
    }

    /**
     * Text size is read in pixels from a dimension resource and the text is centred.
     */
    public void setTextMax(){
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_20));
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setTextNormal(){
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_15));
        editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.START);
    }

    /**
     * Any value other than 1 gives a multi-line, top-aligned field whose Enter key inserts a line
     * break; 1 gives a single line with a Done action.
     */
    public void setLines(int lines) {
        if (lines != 1) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setLines(lines);
            editText.setSingleLine(false);
            editText.setGravity(Gravity.TOP | Gravity.START);
        } else {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setLines(1);
            editText.setSingleLine(true);
            editText.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void setIconText(int drawable){
        editText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0,0,0);
    }

    /**
     * Resets the text, hides remove, focuses the field and asks for the keyboard on each call, so
     * earlier input never carries over.
     */
    public void show(String text, OnTextDone onTextDone) {
        this.onTextDone = onTextDone;
        editText.setText(text);

        btnRemove.hide();

        editText.requestFocus();

        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        try{
            // Moves the cursor to the end of the prefilled text; an empty text leaves it at the
            // start.
            if (!ValidarInput.isEmpty(text)){
                editText.setSelection(text.length());
            }
        }catch(Exception ignored){
            ignored.printStackTrace();
        }

        super.show();
    }

    /**
     * Runs the two-argument show first, which hides remove and opens the dialog, then stores the
     * remove callback and reveals the button.
     */
    public void show(String text, OnTextDone onTextDone, OnTextRemove onTextRemove) {
        show(text, onTextDone);
        this.onTextRemove = onTextRemove;
        btnRemove.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            super.dismiss();
            if (onTextDone != null) {
                // Trimmed text is passed on, e.g. "  abc " becomes "abc"; the dialog is closed
                // before the callback runs.
                onTextDone.setOnTextDone( ValidarInput.isEmpty(editText.getText().toString().trim()) ? "" : editText.getText().toString().trim());
                return;
            }
        }else if (v.getId() == R.id.btnRemove) {
            super.dismiss();
            if (onTextRemove != null) {
                onTextRemove.setOnTextRemove();
                return;
            }
        }

    }


}
