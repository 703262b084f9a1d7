/*
 * Labelled text row with an edit button: the tag shows the hint and the main text shows the value,
 * optionally with clickable links. Edit taps are ignored until a listener is set. When editable is
 * true, as the constructor sets it, a tap opens a menu_edit popup whose item clicks go to
 * DelegatingListener; otherwise the tap calls setOnClicktTextEditView with the inflated root.
 */
package com.seldatia.minegocioplus.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.seldatia.minegocioplus.R;

import unnamed.DelegatingListener;

public class TextEditView extends LinearLayout implements View.OnClickListener {


    /**
     * inflate with attachToRoot set to true returns the parent, so this is the view itself.
     */
    public final View root;
    public final TextView tagView;
    public final TextView textView;
    public final ViewGroup contentView;
    public final ImageButton editButton;
    public static final int DEFAULT_VALUE = 0;
    public OnClickTextEditView listener;
    public boolean editable;


    public interface OnClickTextEditView {
        void setOnClicktTextEditView(View root);

        void setOnClickTextCleanView(View root);
    }



    public TextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.view_text_edit, this, true);

        tagView = findViewById(R.id.labTag);
        textView = findViewById(R.id.lab);
        editButton = findViewById(R.id.btnEdit);

        contentView = findViewById(R.id.contentMain);
        // Starts editable, so taps open the popup unless a caller sets this to false.
        editable = true;
        // Only the edit button is wired, so tapping the text or the tag never reaches the
        // listener.
        editButton.setOnClickListener(this);

    }

    /**
     * Writes the hint into the tag view, not as textView's hint; the int overload does the same
     * with a string resource.
     */
    public void setHint(String hint){
        tagView.setText(hint);
    }

    public void setText(String text){
        textView.setText(text);
    }


    public void setBackground(int background) {
    }

    public String getText(){
        return textView.getText().toString();
    }

    public void setHint(int hint){
        tagView.setText(hint);
    }

    public void setDrawableStart(int d){
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d, 0, 0, 0);
    }

    /**
     * Linkify.ALL turns web addresses, email addresses and phone numbers into link spans, and
     * LinkMovementMethod makes taps on those spans work.
     */
    public void setTextLink(String path){
        SpannableString spannableString = new SpannableString(path);
        Linkify.addLinks(spannableString, Linkify.ALL);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * INVISIBLE keeps the button's space, so the text width does not change.
     */
    public final void hideEditButton() {
        editButton.setVisibility(INVISIBLE);
    }

    /**
     * Limits the text to one line and ends longer values with an ellipsis.
     */
    public final void ellipsizeSingleLine() {
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public final void onClick(View v) {
        if (listener ==  null)
            return;

        if(editable) {
            PopupMenu overflowMenu = new PopupMenu(v.getContext(), v);
            overflowMenu.getMenuInflater().inflate(R.menu.menu_edit, overflowMenu.getMenu());
            overflowMenu.show();
            // Menu item clicks go to a DelegatingListener that holds this view; the listener is
            // attached after show.
            overflowMenu.setOnMenuItemClickListener(new DelegatingListener(17, this));
            return;
        }
        listener.setOnClicktTextEditView(root);
    }

    /**
     * Despite its name, this stores the OnClickTextEditView that onClick uses.
     */
    public void setOnClickSelectTextView(OnClickTextEditView onClickSelectTextView) {
        listener = onClickSelectTextView;
    }


}
