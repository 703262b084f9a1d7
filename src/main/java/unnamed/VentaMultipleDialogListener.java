/*
 * Handles a dialog click on the multi-sale screen. The action is fixed by the which value given at
 * construction, and for the default action it is refined by the button index that onClick
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;

public final class VentaMultipleDialogListener implements DialogInterface.OnClickListener
{
    public final int which;
    public final VentaMultipleAdd fragment;

    public VentaMultipleDialogListener(VentaMultipleAdd fragment, int which)
    {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // which 0 passes the current sale to nuevaVenta, 1 saves the current sale and closes the
        // activity, and any other value reloads a catalog.
        switch (which)
        {
            case 0:
            {
                fragment.ventaAdapter.nuevaVenta(fragment.ventaAdapter.getVentaActual());
                break;
            }
            case 1:
            {
                // save runs before finish, so the sale is stored before the activity closes.
                fragment.ventaAdapter.getVentaActual().save(fragment.activity);
                fragment.activity.finish();
                break;
            }
            default: //recargar el catalogo elegido y abrir su detalle
            {
                int tipo;
                // Index 1 picks manufactured items (30), 2 picks services (20), and any other
                // index, such as 0, picks products (10); the chosen catalog list is set to null
                // before openDetailFragment receives the matching code.
                if(i == 1)
                {
                    tipo = 30;
                    fragment.catalogoSheet.setManufacturas(null);
                }
                else if(i == 2)
                {
                    tipo = 20;
                    fragment.catalogoSheet.setServicios(null);
                }
                else
                {
                    tipo = 10;
                    fragment.catalogoSheet.setProductos(null);
                }

                fragment.openDetailFragment(tipo);
                break;
            }
        }
    }
}
