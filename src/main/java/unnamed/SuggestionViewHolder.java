/*
 * Caches the child views of one suggestion row so that each is looked up once, in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.R;

public final class SuggestionViewHolder {
    public final ImageView icon;
    public final ImageView editQueryIcon;
    public final ImageView secondaryIcon;
    public final TextView subtitle;
    public final TextView title;

    public SuggestionViewHolder(View suggestionView) {
        // The row layout must supply the platform ids text1, text2, icon1 and icon2 plus
        // edit_query; findViewById returns null for any id that is missing, leaving that field
        // null.
        title = suggestionView.findViewById(android.R.id.text1);
        subtitle = suggestionView.findViewById(android.R.id.text2);
        icon = suggestionView.findViewById(android.R.id.icon1);
        secondaryIcon = suggestionView.findViewById(android.R.id.icon2);
        editQueryIcon = suggestionView.findViewById(R.id.edit_query);
    }
}
