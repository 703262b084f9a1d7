/*
 * Adds a copy action to a Preference's view. When the context menu opens, it offers one item.
 * Clicking that item puts the preference's text on the clipboard and confirms with a toast. The
 * same instance acts as both the menu creator and the item listener.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.seldatia.minegocioplus.R;

public final class PreferenceCopyMenu implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener
{
    public final Preference preference;

    public PreferenceCopyMenu(Preference preference)
    {
        this.preference = preference;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        Preference preference1 = this.preference;
        CharSequence text = preference1.g();
        // No entry is added unless V is true and g() returns non-empty text; that same text
        // becomes the menu header.
        if (preference1.V && !TextUtils.isEmpty(text))
        {
            contextMenu.setHeaderTitle(text);
            contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        Preference preference2 = this.preference;
        Context context = preference2.t;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // g() is read again at click time, so the copied text can differ from the header shown
        // when the menu opened.
        CharSequence text = preference2.g();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Preference", text));
        Toast.makeText(context, context.getString(R.string.preference_copied, text), Toast.LENGTH_SHORT).show();
        // Returning true marks the click as handled.
        return true;
    }
}
