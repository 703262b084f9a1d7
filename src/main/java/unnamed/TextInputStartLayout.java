/*
 * Horizontal row at the start of a TextInputLayout holding a start icon button and a prefix text
 * view. The constructor reads icon and prefix settings from the given styled attributes, then adds
 * the icon followed by the prefix. setStartIconDrawable drives setStartIconVisible, which re-pads
 * the prefix and recomputes visibility; updateVisibility shows the row whenever either child is
 * visible. Prefix padding follows the input layout's edit text and is re-applied on each measure
 * pass.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldatia.minegocioplus.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputStartLayout extends LinearLayout {

    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;
    /**
     * When true, the prefix stays hidden even if prefixText is set.
     */
    public boolean hidden;

    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * Last applied icon size; starts at 0 and is compared before changing the icon's minimum width
     * and height.
     */
    public int startIconSize;

    public TextInputStartLayout(TextInputLayout inputLayout, PersistenceAction attributeSource) {
        super(inputLayout.getContext());
        this.inputLayout = inputLayout;
        // Starts GONE; updateVisibility at the end of construction decides whether it appears.
        this.setVisibility(View.GONE);
        this.setOrientation(0);
        // Wraps content horizontally, fills the parent's height and sits at the start edge of the
        // frame.
        this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        this.startIconView = (CheckableImageButton) LayoutInflater.from(this.getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.prefixTextView = new AppCompatTextView(this.getContext());
        TypedArray attributes = (TypedArray) attributeSource.attributes;
        // In right-to-left layouts the icon keeps no end margin.
        if (ResourceHelper.isRtl(this.getContext())) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams();
            layoutParams.setMarginEnd(0);
        }

        this.startIconView.setOnClickListener(null);
        ViewUtils.setLongClickListener(this.startIconView, this.startIconLongClickListener);
        this.startIconLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        ViewUtils.setLongClickListener(this.startIconView, null);
        if (attributes.hasValue(70)) {
            this.startIconTintList = ResourceHelper.getColorStateList(this.getContext(), attributeSource, 70);
        }

        if (attributes.hasValue(71)) {
            this.startIconTintMode = ModeParser.toPorterDuffMode(attributes.getInt(71, -1), null);
        }

        if (attributes.hasValue(67)) {
            this.setStartIconDrawable(attributeSource.getDrawable(67));
            if (attributes.hasValue(66)) {
                this.setStartIconContentDescription(attributes.getText(66));
            }

            this.startIconView.setCheckable(attributes.getBoolean(65, true));
        }

        // The size defaults to the minimum touch target dimension when index 68 is absent, and a
        // negative value is rejected.
        int iconSize = attributes.getDimensionPixelSize(68, this.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (iconSize < 0) {
            ErrorUtils.throwIllegalArgumentWithMessage("startIconSize cannot be less than 0");
            throw null;
        }

        // With startIconSize at 0, a resolved size of 0 leaves the icon's minimums untouched.
        if (iconSize != this.startIconSize) {
            this.startIconSize = iconSize;
            this.startIconView.setMinimumWidth(iconSize);
            this.startIconView.setMinimumHeight(iconSize);
        }

        if (attributes.hasValue(69)) {
            this.startIconScaleType = ViewUtils.parseScaleType(attributes.getInt(69, -1));
            this.startIconView.setScaleType(this.startIconScaleType);
        }

        this.prefixTextView.setVisibility(View.GONE);
        this.prefixTextView.setId(R.id.textinput_prefix_text);
        this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.prefixTextView.setAccessibilityLiveRegion(1);
        this.prefixTextView.setTextAppearance(attributes.getResourceId(61, 0));
        if (attributes.hasValue(62)) {
            this.prefixTextView.setTextColor(attributeSource.getColorStateList(62));
        }

        CharSequence text = attributes.getText(60);
        // An empty prefix is kept as null so updateVisibility hides the prefix view, though the
        // text view still receives the text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        this.prefixTextView.setText(text);
        this.updateVisibility();
        this.addView(this.startIconView);
        this.addView(this.prefixTextView);
        this.startIconView.setOnFocusableChangedListener(new DelegatingListener(16, this));
    }

    /**
     * Sums this row's start padding, the prefix view's start padding and, only while the icon is
     * visible, its measured width plus end margin; padding 8, prefix padding 0 and a 48 px icon
     * with a 4 px margin give 60.
     */
    public final int getPrefixWidth() {
        int iconWidth = 0;
        if (this.startIconView.getVisibility() == View.VISIBLE) {
            iconWidth = this.startIconView.getMeasuredWidth() + ((MarginLayoutParams)this.startIconView.getLayoutParams()).getMarginEnd();
        }

        int paddingStart = this.getPaddingStart();
        return this.prefixTextView.getPaddingStart() + paddingStart + iconWidth;
    }

    public final void setStartIconContentDescription(CharSequence description) {
        // Compares references, so an equal description held in a different object is applied
        // again.
        if (this.startIconView.getContentDescription() != description) {
            this.startIconView.setContentDescription(description);
            ViewUtils.applyContentDescription(this.startIconView, this.startIconLongClickListener, description);
        }

    }

    public final void setStartIconDrawable(Drawable drawable) {
        this.startIconView.setImageDrawable(drawable);
        // A non-null drawable is tinted with the stored tint list and mode, then shown; a null one
        // hides the icon, drops its listeners and clears its description.
        if (drawable != null) {
            ViewUtils.applyIconTint(this.inputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
            this.setStartIconVisible(true);
            ViewUtils.applyTintState(this.inputLayout, this.startIconView, this.startIconTintList);
        } else {
            this.setStartIconVisible(false);
            this.startIconView.setOnClickListener(null);
            ViewUtils.setLongClickListener(this.startIconView, this.startIconLongClickListener);
            this.startIconLongClickListener = null;
            this.startIconView.setOnLongClickListener(null);
            ViewUtils.setLongClickListener(this.startIconView, null);
            this.setStartIconContentDescription(null);
        }

    }

    public final void setStartIconVisible(boolean visible) {
        boolean currentlyVisible = this.startIconView.getVisibility() == View.VISIBLE;

        // Does nothing when the icon already has the requested visibility.
        if (currentlyVisible != visible) {
            // Focus moves to the edit text before a focused icon goes GONE; with no edit text
            // nothing takes it.
            if (!visible && this.startIconView.hasFocus()) {
                EditText editText = this.inputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }

            this.startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.updatePrefixPadding();
            this.updateVisibility();
        }

    }

    public final void updatePrefixPadding() {
        EditText editText = this.inputLayout.editText;
        if (editText != null) {
            int paddingStart;
            // A visible icon already occupies the start, so the prefix gets no start padding;
            // otherwise it copies the edit text's start padding.
            if (this.startIconView.getVisibility() == View.VISIBLE) {
                paddingStart = 0;
            } else {
                paddingStart = editText.getPaddingStart();
            }

            // Top and bottom follow the edit text's compound padding and the end gap is a fixed
            // dimension; with no edit text the padding is left unchanged.
            int paddingTop = editText.getCompoundPaddingTop();
            int paddingEnd = this.getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
            int paddingBottom = editText.getCompoundPaddingBottom();
            this.prefixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }

    }

    public final void updateVisibility() {
        int prefixVisibility;
        // The prefix shows only when text is set and it is not hidden; 0 and 8 are VISIBLE and
        // GONE.
        if (this.prefixText != null && !this.hidden) {
            prefixVisibility = 0;
        } else {
            prefixVisibility = 8;
        }

        // The row stays visible while either child is.
        this.setVisibility(this.startIconView.getVisibility() == View.VISIBLE || prefixVisibility == 0 ? View.VISIBLE : View.GONE);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.inputLayout.s();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-applied after each measure so the prefix follows any change in the edit text's
        // padding.
        updatePrefixPadding();
    }
}
