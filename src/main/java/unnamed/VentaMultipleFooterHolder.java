package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds references to the item's views only. The constructor binds none of them, so every field
 * stays null until the caller assigns it after inflating the layout. Reading a field before that
 * assignment will throw on first use.
 */
public final class VentaMultipleFooterHolder extends BaseViewHolder {
    public ViewGroup groupFirst;
    public TextView titleView;
    public Chip chipPrimary;
    public CheckBox checkFirst;
    public CheckBox checkSecond;
    public CheckBox checkThird;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public TextView labelFour;
    public TextView labelFive;
    public TextView labelSix;
    public TextView labelSeven;
    public TextView labelEight;
    public TextView labelNine;
    public TextView labelTen;
    public TextView labelEleven;
    public ViewGroup groupSecond;
    public ViewGroup groupThird;
    public ChipGroup chipGroupMain;
    public ImageButton buttonFirst;
    public ImageButton buttonSecond;
    public ImageButton buttonThird;
    public CheckBox checkFourth;
    public ViewGroup containerRoot;
    public View dividerView;
    public ChipGroup chipGroupSecond;
    public TextView titleText;
    public TextView textBeta;
    public TextView textAlpha;
    public TextView subtitleText;
    public ViewGroup containerOne;
    public ViewGroup containerTwo;
    public ViewGroup creditContainer;
    public TextView labelSeed;
    public Chip chipSecondary;

    public VentaMultipleFooterHolder(View view) {
        super(view);
    }
}
