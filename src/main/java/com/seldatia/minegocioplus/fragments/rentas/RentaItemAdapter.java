/*
 * Renders the items of one rental in a list, one row per item. Each row shows the item's code,
 * name, unit, quantity, prices, any discount with the original price struck through, and an icon
 * chosen by the item's prototype. Rows are not clickable; only an edit button, shown while the
 * rental's status is 100 or 200, starts work, through a RentaDetailLoadTask with a callback. The
 * adapter also receives the edit dialog's results: a finished edit runs another load task, and a
 * delete is checked against the rental's status and item count before it goes ahead.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ItemEditVentaModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;

import unnamed.PriceCalculator;
import unnamed.ItemActionListener;
import unnamed.ItemRecord;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import androidx.appcompat.app.AlertDialog;

public final class RentaItemAdapter
    extends BaseAdapter
    implements View.OnClickListener, ItemEditVentaModal.OnResultItemEditTransaccion {

  /**
   * Host screen that supplies strings, the number formatter, the currency symbol, the rental whose
   * status gates editing, and the activity used for dialogs and colors.
   */
  public final RentaDetail detail;

  /**
   * Holds TransaccionItem objects, which getView casts, and is assigned from outside; a null list
   * counts as empty in getCount.
   */
  public ArrayList items;

  public static final int ITEM_TYPE = 0;

  public RentaItemAdapter(RentaDetail detail) {
    this.detail = detail;
  }

  @Override
  public int getCount() {
    // A null list yields zero rows, so the list can be bound before any items are set.
    return items == null? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    // Returns false for every row so the list itself never selects or clicks a row; the edit
    // button's own listener is the only entry point for changes.
    return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled rows keep the text and visibility of the item they showed before, so every field
    // below is set on both sides of each branch.
    View v = (convertView != null)?
        convertView :
        SharedUtils.inflateLayout(parent, R.layout.item_venta_item_simple, null, false);

    TransaccionItem item = (TransaccionItem) items.get(position);
    TextView labClave = (TextView) v.findViewById(R.id.labClave),
        labCantidad = (TextView) v.findViewById(R.id.labCantidad),
        labNombre = (TextView) v.findViewById(R.id.labNombre),
        labCosto = (TextView) v.findViewById(R.id.labCosto),
        labPrecioInicial = (TextView) v.findViewById(R.id.labPrecioInicial),
        labDescuento = (TextView) v.findViewById(R.id.labDescuento),
        labUnidad = (TextView) v.findViewById(R.id.labUnidad);

    // A missing code or unit falls back to a localized placeholder instead of leaving the label
    // blank.
    labClave.setText((item.getClave() == null)? detail.getString(R.string.sin_clave) : item.getClave());
    labNombre.setText(item.getNombre());
    labUnidad.setText((item.getUnidad() == null)? detail.getString(R.string.sin_unidad) : item.getUnidad());
    labCantidad.setText(
        "#" + detail.numberFormatter.decimalFormat.format(item.getCantidad()));

    // Both discounted figures are the computed total times the discount factor; for example a
    // total of 50 with factor 0.9 and quantity 2 shows 45 as the unit cost and 90 as the subtotal.
    double total = PriceCalculator.computeItemTotal(item, item.getPrecio()),
        totalSubtotal = total * item.getFactorDescuento(),
        totalCosto = total * item.getFactorDescuento();

    ((TextView) PriceCalculator.setTextAndFindView(
        detail.monedaSymbol,
        detail.numberFormatter.decimalFormat.format(totalCosto),
        labCosto,
        v,
        R.id.labSubtotal))
        .setText(
            detail.monedaSymbol + detail.numberFormatter.decimalFormat.format(
                totalSubtotal * item.getCantidad()));

    // Only a positive discount shows the discount and original-price labels; zero or negative
    // takes the else branch.
    if (item.getDescuento() > 0) {
      labDescuento.setVisibility(View.VISIBLE);
      labPrecioInicial.setVisibility(View.VISIBLE);

      String tag = PriceCalculator.concat2(
          detail.monedaSymbol,
          detail.numberFormatter.decimalFormat.format(
              PriceCalculator.computeItemTotal(item, item.getPrecio())));

      SpannableString spannableString = new SpannableString(tag);
      // The strikethrough spans from index 0 to the string's full length, so the whole
      // undiscounted price, currency symbol included, is crossed out.
      spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);

      MiscUtils.setConcatTextThree(
          "-",
          detail.numberFormatter.decimalFormat.format(item.getDescuento()),
          "%",
          labDescuento);

      labPrecioInicial.setText(spannableString);
    } else {
      // Clears and hides both labels so a recycled row that last showed a discounted item does not
      // keep its old values.
      labDescuento.setText("");
      labPrecioInicial.setText("");
      labDescuento.setVisibility(View.GONE);
      labPrecioInicial.setVisibility(View.GONE);
    }

    int iconId;
    // Every case sets labUnidad's visibility; services use INVISIBLE, which keeps the label's
    // space in the layout, while the other prototypes and the default show it.
    switch (item.getPrototipo()) {
      case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
        iconId = 2131230928;
        labUnidad.setVisibility(View.VISIBLE);
        break;
      case ItemRecord.SERVICIO_PROTOTIPO:
        iconId = 2131230966;
        labUnidad.setVisibility(View.INVISIBLE);
        break;
      case ItemRecord.MANUFACTURA_PROTOTIPO:
        iconId = 2131230921;
        labUnidad.setVisibility(View.VISIBLE);
        break;
      default:
        iconId = 2131231096;
        labUnidad.setVisibility(View.VISIBLE);
        break;
    }
    labNombre.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    ImageButton btnEditItem = (ImageButton) v.findViewById(R.id.btnEditItem);
    // The edit button appears only for rental status 100 or 200; its tag carries this row's item
    // for the click handler.
    if (detail.renta.getStatus() == 100 || detail.renta.getStatus() == 200) {
      btnEditItem.setVisibility(View.VISIBLE);
      btnEditItem.setTag(item);
      btnEditItem.setOnClickListener(this);
    } else {
      btnEditItem.setVisibility(View.GONE);
    }

    // Even positions use color a and odd ones color b, so position 3 gets b and rows alternate.
    if (position % 2 == 0) {
      v.setBackgroundColor(
          detail.activity.getColor(
              R.color.filled_box_item_background_color_a));
    } else {
      v.setBackgroundColor(
          detail.activity.getColor(
              R.color.filled_box_item_background_color_b));
    }

    return v;
  }

  @Override
  public void onClick(View v) {
    // The click does not edit directly: it starts a RentaDetailLoadTask whose ItemTagUpdater gets
    // this adapter and the clicked button, which holds the item in its tag.
    new RentaDetailLoadTask(detail, new ItemTagUpdater(this, v)).execute();
  }

  @Override
  public void doneResultItemEditTransaccion(TransaccionItem item) {
    // A finished edit is passed on through a RentaDetailLoadTask with a RentaActionCallback
    // carrying the edited item and the value 2.
    new RentaDetailLoadTask(detail, new RentaActionCallback(this, item, 2)).execute();
  }

  @Override
  public void deleteResultItemEditTransaccion(TransaccionItem item) {
    // A rental in status 300 cannot lose items; an alert explains why and nothing changes.
    if (detail.renta.getStatus() == 300) {
      Mensaje.alert(detail.activity, R.string.pagado_credito_no_editar, null);
      return;
    }

    // With fewer than two items the delete is refused, so a rental always keeps at least one item.
    if (detail.renta.items.size() < 2) {
      Mensaje.alert(
          detail.activity,
          R.string.error_minimo_elementos,
          null);
      return;
    }

    // Services are removed at once through sendReceipt; on success the totals are refreshed and a
    // toast confirms, otherwise an error alert is shown.
    if (item.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
      if (detail.renta.sendReceipt(detail.activity, item, true)) {
        detail.refreshTotals();

        Toast.makeText(
            detail.activity,
            R.string.done_guardar,
            Toast.LENGTH_SHORT)
            .show();
      } else {
        Mensaje.alert(
            detail.activity,
            R.string.error_guardar,
            null);
      }
    } else {
      // Other prototypes ask how to remove the item: the dialog offers two options, inventory
      // return and inventory loss, and ItemActionListener receives the choice by index together
      // with the item.
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail.activity);
      String title = PriceCalculator.concat3(
          detail.getString(R.string.eliminar),
          " ", item.getNombre());
      alertDialogBuilder.setTitle(title);
      alertDialogBuilder.setItems(
          new String[]{
              detail.getString(R.string.devolucion_inevntario),
              detail.getString(R.string.perdida_inevntario)},
          new ItemActionListener(detail, item, 0));
      alertDialogBuilder.create().show();
    }
  }
}
