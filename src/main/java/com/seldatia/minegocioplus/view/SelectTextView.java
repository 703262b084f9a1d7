/*
 * Selector-style field with a label that shows a hint, a tag that repeats the hint once a value is
 * set, and a trailing button that either picks or clears. setText shows the tag and swaps the
 * button icon, while clear hides the tag, empties the label and restores the first icon. Taps are
 * passed to an OnClickSelectTextView with the inflated root, and nothing happens until a listener
 * is set.
 */
package com.seldatia.minegocioplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

public class SelectTextView extends LinearLayout implements View.OnClickListener {


    /**
     * inflate with attachToRoot set to true returns the parent, so this is the view itself.
     */
    public final View root;
    public final TextView tagView;
    public final TextView labelView;

    public final ImageButton button;

    public interface OnClickSelectTextView{
        void setOnClickSelectTextView(View root);
        void setOnClickSelectTextViewClean(View root);
    }

    public OnClickSelectTextView listener;


    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.view_select_text, this, true);

        tagView = findViewById(R.id.labTag);
        labelView = findViewById(R.id.lab);
        button = findViewById(R.id.btn);
        tagView.setOnClickListener(this);
        labelView.setOnClickListener(this);
        button.setOnClickListener(this);
        // Starts cleared, so the tag is hidden and the button shows the empty-state icon.
        clear();
    }

    public void setHint(String str){
        labelView.setHint(str);
    }
    public void setOnClickSelectTextView(OnClickSelectTextView onClickSelectTextView) {
        listener = onClickSelectTextView;
    }

    /**
     * null acts like clear; any other string, even an empty one, shows the tag and the set-state
     * icon.
     */
    public void setText(String str){
        if(str == null)
            clear();
        else{
            tagView.setVisibility(VISIBLE);
            // The tag copies the current hint, so setHint should run before setText for the tag to
            // match.
            tagView.setText(labelView.getHint());
            labelView.setText(str);
            button.setImageResource(2131231320);
        }
    }

    public final void clear(){
        tagView.setVisibility(GONE);
            tagView.setText("");
        labelView.setText("");
        button.setImageResource(2131230851);
    }

    @Override
    public final void onClick(View v) {
        if (listener == null)
            return;

        if (v.getId() == R.id.btn) {
            // An empty label means nothing is chosen, so the button asks for a pick; otherwise it
            // reports a clear and empties the field.
            if(labelView.getText().toString().equals(""))
                listener.setOnClickSelectTextView(root);
            else{
                // The listener runs before clear(), so it can still read the old value from
                // labelView.
                listener.setOnClickSelectTextViewClean(root);
                clear();

            }
            return;
        }

        // Tapping the label or the tag always asks for a pick, even when a value is already set.
        if (v.getId() == R.id.lab || v.getId() == R.id.labTag) {
            listener.setOnClickSelectTextView(root);
        }
    }

    /**
     * value is a drawable resource id placed at the start of the label; 0 removes the drawable.
     */
    public void setThumb(int value) {
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(value, 0, 0, 0);
    }



}
