/*
 * Fills the dialog with one row per theme resource id in THEMES. Each theme's colours are read
 * from the theme itself at bind time rather than stored here, so a new THEMES entry appears
 * without changes to this class. getItem returns the theme id and getItemId the position.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.databinding.ItemColorAppBinding;

/**
 * Rows of the app colour dialog (Configuracion): one per theme of SettingsStore.THEMES, showing
 * its primary and secondary colour. The row position is the index ConfigDialogClickListener
 * stores.
 */
public final class ColorPickerView extends BaseAdapter {

    @Override
    public int getCount() {
        return SettingsStore.THEMES.length;
    }

    @Override
    public Object getItem(int position) {
        return SettingsStore.THEMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound again instead of inflating a new layout.
        ItemColorAppBinding binding = convertView == null
                ? ItemColorAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : ItemColorAppBinding.bind(convertView);
        // Resolves colorPrimary within that theme, not the current one. A theme without the
        // attribute falls back to Color.GRAY.
        TypedArray primario = parent.getContext().obtainStyledAttributes(SettingsStore.THEMES[position], new int[]{R.attr.colorPrimary});
        binding.colorPrimario.setBackgroundColor(primario.getColor(0, Color.GRAY));
        // recycle returns the TypedArray to the system, so the colour must be read before this
        // call.
        primario.recycle();
        TypedArray secundario = parent.getContext().obtainStyledAttributes(SettingsStore.THEMES[position], new int[]{R.attr.colorAccent});
        binding.colorSecundario.setBackgroundColor(secundario.getColor(0, Color.GRAY));
        secundario.recycle();
        // White text is set on every bind, whatever background the theme gives.
        binding.colorPrimario.setTextColor(Color.WHITE);
        binding.colorSecundario.setTextColor(Color.WHITE);
        return binding.getRoot();
    }
}
