/*
 * Applies the results of the price and percentage modals to one quote item at a fixed adapter
 * position. Each callback changes the item, refreshes that row through adapter.updateItem, then
 * passes the adapter's items to CommonUtils.reportQuoteSize. The stored position must still point
 * at this item when a modal completes.
 */
package unnamed;

import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal.ListenerDonePrecioPorcentaje;
import com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

final public class PrecioPorcentajeListener implements OnTextDone, ListenerDonePrecioPorcentaje, ListenerDeletePrecioPorcentaje {
   public final int position;
   public final TransaccionItem item;
   public final CotizacionItemHolder fragment;
   public PrecioPorcentajeListener(CotizacionItemHolder fragment, TransaccionItem item, int i) {
      this.fragment = fragment;
      this.item = item;
      this.position = i;
   }

   @Override
   public void deletePrecioPorcentaje() {
      // Deleting the percentage stores 0.0 rather than clearing the field.
      this.item.setPrecioPorcentaje(0.0d);
      final CotizacionItemsAdapter adapter = this.fragment.adapter;
      adapter.updateItem(this.position);
      CommonUtils.reportQuoteSize(adapter.items, adapter);
   }

   @Override
   public void donePrecioPorcentaje(final double e) {
      this.item.setPrecioPorcentaje(e);
      final CotizacionItemsAdapter adapter = this.fragment.adapter;
      adapter.updateItem(this.position);
      CommonUtils.reportQuoteSize(adapter.items, adapter);
   }

   @Override
   public void setOnTextDone(String strPrecio) {
      CotizacionItemsAdapter adapter = this.fragment.adapter;
      // Text that StringUtils.isNumber rejects is ignored, leaving the item and the row unchanged.
      if (StringUtils.isNumber(strPrecio)) {
         double precio = Double.parseDouble(strPrecio);
         // The typed price goes through the adapter's configured priceConverter before it is
         // stored.
         double p = adapter.config.priceConverter.convert(precio);
         item.setPrecio(p);
         adapter.updateItem(this.position);
         CommonUtils.reportQuoteSize(adapter.items, adapter);
      }
   }
}
