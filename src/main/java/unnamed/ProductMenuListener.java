/*
 * Handles clicks in the product list's popup menu. One item opens a detail screen for a result,
 * another opens a product selection dialog, and any other item is left unhandled.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;

public final class ProductMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ProductoList productoList;

    public ProductMenuListener(ProductoList productoList) {
        this.productoList = productoList;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.adminAlmacen) {
            Intent intent = new Intent(productoList.activity, DetailActivity.class);
            intent.putExtra("fragment", 237);
            intent.putExtra("producto", 10);
            // The request code equals the fragment extra, so the list can match the returned
            // result to this screen.
            productoList.startActivityForResult(intent, 237);
            return true;
        }
        if (itemId == R.id.masivaAlamcen) {
            ProductoSelectDialog dialog = new ProductoSelectDialog(this.productoList.getContext(), 10);
            dialog.open(new MenuItemHandler(this), true);
            return true;
        }
        // Returning false leaves unknown items to other handlers.
        return false;
    }
}
