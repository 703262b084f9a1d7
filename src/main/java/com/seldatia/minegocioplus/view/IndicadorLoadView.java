/*
 * Loading indicator with a progress bar and a hint text, plus an optional icon button and caption
 * that both fire one ListenerButton. showLoading makes the view and the progress bar visible and
 * sets the stock loading text; hide removes both. The button and caption start hidden. setButton
 * fills them and stores the listener but does not show them; setButtonVisibility does that.
 */
package com.seldatia.minegocioplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

public class IndicadorLoadView extends LinearLayout implements View.OnClickListener{

        public final ProgressBar progress;
        public final ImageView button;
        public final TextView hintView;
        public final TextView tagButtonView;
        public ListenerButton listener;


    public IndicadorLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_indicador_load, this, true);

        hintView = findViewById(R.id.labHint);
        tagButtonView = findViewById(R.id.labTagButton);
        button = findViewById(R.id.btn);
        // The button and caption stay hidden until setButtonVisibility is called with VISIBLE.
        button.setVisibility(GONE);
        tagButtonView.setVisibility(GONE);
        progress = findViewById(R.id.progress);
        button.setOnClickListener(this);
        tagButtonView.setOnClickListener(this);
    }

    public interface ListenerButton{
        void onListenerButton();
    }

    public final void hideProgress(){
        progress.setVisibility(GONE);
    }

    public final void hide(){
            progress.setVisibility(GONE);
            setVisibility(GONE);
    }

    /**
     * Changes only the caption, icon and listener; visibility stays as it was.
     */
    public final void setButton(String str, ListenerButton listenerButton){
        tagButtonView.setText(str);
        button.setImageResource(2131231046);
        listener = listenerButton;
    }

    /**
     * Checks only the progress bar, so after hideProgress this returns false even though the view
     * itself is still shown.
     */
    public final boolean isLoading(){
        return progress.getVisibility() == VISIBLE;
    }

    public final void showLoading(){
        hintView.setText(R.string.load_info);
        progress.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setText(String str){
        hintView.setText(str);
    }

    /**
     * One value goes to both views, so the icon and caption always show or hide together.
     */
    public final void setButtonVisibility(int visibility){
        button.setVisibility(visibility);
        tagButtonView.setVisibility(visibility);
    }

    @Override
    public final void onClick(View v) {
            // The icon and the caption fire the same callback; with no listener set, taps are
            // ignored.
            if ((v.getId() == R.id.btn || v.getId() == R.id.labTagButton) && listener != null) {
                listener.onListenerButton();
            }
    }

}
