/*
 * Keeps a preference row's child views in a SparseArray keyed by view id, so repeated lookups can
 * skip findViewById. Also records the row's background and the title's text colors when the holder
 * is built.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

public final class PreferenceViewHolder extends BaseViewHolder {
    public final Drawable background;
    public final SparseArray viewCache;
    public boolean textChanged;
    public ColorStateList titleTextColors;
    public boolean iconChanged;

    public PreferenceViewHolder(View itemView) {
        super(itemView);
        // Five ids are looked up eagerly. Any view that is absent is stored as null, which
        // getCachedView treats as a miss.
        viewCache = new SparseArray<>(4);
        TextView textView = (TextView) itemView.findViewById(android.R.id.title);
        viewCache.put(android.R.id.title, textView);
        viewCache.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        viewCache.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        viewCache.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        viewCache.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
        background = itemView.getBackground();
        if (textView != null) {
            // titleTextColors stays null when the layout has no title view.
            titleTextColors = textView.getTextColors();
        }
    }

    /**
     * Returns the cached version if present. Otherwise, it finds the view and caches it.
     */
    public final View getCachedView(int viewId) {
        SparseArray sparseArray = viewCache;
        View view = (View) sparseArray.get(viewId);
        if (view != null) {
            return view;
        }
        // A view that is not found is not cached, so a missing id is searched again on every call.
        View findViewById = itemView.findViewById(viewId);
        if (findViewById != null) {
            sparseArray.put(viewId, findViewById);
        }
        return findViewById;
    }
}
