package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;

public final class ContentInsetsListener implements OnApplyWindowInsetsListener {
    public final AlmacenHome almacen;

    public ContentInsetsListener(AlmacenHome almacenHome) {
        this.almacen = almacenHome;
    }

    /**
     * Type mask 8 is the IME inset; the search view's tag is TRUE while the keyboard shows and null
     * otherwise. The insets are returned unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(8);
        Log.d("traza", "setOnApplyWindowInsetsListener bottom:" + insets.bottom);
        almacen.searchView.setTag(insets.bottom > 0 ? Boolean.TRUE : null);
        return windowInsetsCompat;
    }
}
