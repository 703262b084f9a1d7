package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The constructor binds no views. Every field stays null until it is assigned, so any code reading
 * one must set it first.
 */
public final class ExecutionViewHolder extends BaseViewHolder {
    public ImageView thumbnailImage;
    public ImageView avatarImage;
    public ImageView iconImage;
    public TextView dateText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView footerText;
    public TextView labelText;
    public TextView statusText;
    public TextView countText;
    public TextView timeText;
    public TextView sizeText;
    public View divider;
    public ViewGroup actionContainer;
    public ImageButton primaryButton;
    public ImageButton secondaryButton;

    public ExecutionViewHolder(View convertView) {
        super(convertView);
    }
}
