/*
 * Drives the RecyclerView of a rental being built in RentaAdd: one row per TransaccionItem of the
 * current SaleReceipt, then a single footer row with subtotal, discount, tax, total, client, date
 * and tags. All rows read from the shared renta field. addItem, doneNumberIncrement and the date,
 * time and payment-schedule callbacks change renta and then notify only the affected rows, with
 * the footer always at position items.size(). initRenta resets the receipt, and getRenta hands it
 * out after stamping the current time when date editing is off. Every clickable view routes to
 * onClickFooter, with its row position, the total or the client stored as its tag.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the quantity, date, time and payment-schedule listener interfaces, so those dialogs'
 * results land here and update renta directly.
 */
public final class ListPriceState extends BaseItemAdapter implements NumberIncrementModal.ListenerNumberIncrement, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, ProgramarPagosModal.SetOnDoneProgramarPagos {
    public final CallbackDispatcher bindItemEvent = new CallbackDispatcher(25, this);
    /**
     * One listener instance serves every clickable view in both row kinds. The tags set during
     * binding are what tell the views apart: row position for product rows, the computed total for
     * the footer's payment views, and the client for the info button.
     */
    public final ClickDispatcher onClickFooter = new ClickDispatcher(16, this);
    public final RentaAdd rentaFragment;
    public final DatePickerDialog datePickerDialog;
    public final TimePickerDialog timePickerDialog;
    /**
     * Read once at construction from SettingsStore.isEditTransactionDate. When true, the footer's
     * date and time labels are clickable and the receipt keeps the chosen date. When false, the
     * labels are hidden and getRenta overwrites the date with the current time.
     */
    public final boolean isTablet;
    /**
     * The receipt being edited. initRenta replaces it wholesale, so a reference held from before a
     * reset points at the old receipt.
     */
    public SaleReceipt renta;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 builds a product row; every other value, in practice 2 from getItemViewType,
        // builds the footer.
        if (viewType == 1) {
            View view = SharedUtils.inflateLayout(parent, R.layout.item_renta_producto, parent, false);
            VentaItemHolder holder = new VentaItemHolder(view);

            holder.root = view;
            holder.img = view.findViewById(R.id.img);
            holder.labClave = view.findViewById(R.id.labClave);
            holder.labUnidad = view.findViewById(R.id.labUnidad);
            holder.labNombre = view.findViewById(R.id.labNombre);
            holder.labCantidad = view.findViewById(R.id.labCantidad);
            holder.labCosto = view.findViewById(R.id.labCosto);
            holder.labSubtotal = view.findViewById(R.id.labSubtotal);
            holder.btnRemove = view.findViewById(R.id.btnRemove);
            holder.btnInfo = view.findViewById(R.id.btnInfo);
            holder.labDescuento = view.findViewById(R.id.labDescuento);
            holder.contentCosto = view.findViewById(R.id.contentCosto);
            holder.labCostoInit = view.findViewById(R.id.labCostoInit);
            holder.labTagDescuento = view.findViewById(R.id.labTagDescuento);
            holder.btnMenos = view.findViewById(R.id.btnMenos);
            holder.btnMas = view.findViewById(R.id.btnMas);
            holder.labTagStatus = view.findViewById(R.id.labTagStatus);
            TextView labProgramarPagos = view.findViewById(R.id.labProgramarPagos);

            holder.labDescuento.setOnClickListener(onClickFooter);
            holder.labCantidad.setOnClickListener(onClickFooter);
            holder.contentCosto.setOnClickListener(onClickFooter);
            holder.btnRemove.setOnClickListener(onClickFooter);
            holder.btnInfo.setOnClickListener(onClickFooter);
            holder.btnMenos.setOnClickListener(onClickFooter);
            holder.btnMas.setOnClickListener(onClickFooter);
            holder.labTagStatus.setOnClickListener(onClickFooter);
            // viewRefFocus is wired to the shared listener here, but bindProductHolder never gives
            // it a position tag.
            view.findViewById(R.id.viewRefFocus).setOnClickListener(onClickFooter);
            holder.img.setOnClickListener(onClickFooter);
            return holder;
        }
        View view = SharedUtils.inflateLayout(parent, R.layout.item_renta_footer, parent, false);
        FooterViewHolder holder = new FooterViewHolder(view);

        holder.labTotal = view.findViewById(R.id.labTotal);
        holder.labSubtotal = view.findViewById(R.id.labSubtotal);

        holder.contentSubtotal = view.findViewById(R.id.contentSubtotal);
        holder.labDescuento = view.findViewById(R.id.labDescuento);
        holder.contentDescuento = view.findViewById(R.id.contentDescuento);
        holder.checkDescuento = view.findViewById(R.id.checkDescuento);
        holder.labTagDescuento = view.findViewById(R.id.labTagDescuento);
        holder.contentImpuesto = view.findViewById(R.id.contentImpuesto);
        holder.labImpuesto = view.findViewById(R.id.labImpuesto);
        holder.labTagImpuesto = view.findViewById(R.id.labTagImpuesto);
        holder.checkImpuesto = view.findViewById(R.id.checkImpuesto);
        holder.labCliente = view.findViewById(R.id.labCliente);
        holder.labInfo = view.findViewById(R.id.labInfo);

        holder.contentCredito = view.findViewById(R.id.contentCredito);
        holder.labFecha = view.findViewById(R.id.labFecha);
        holder.labHora = view.findViewById(R.id.labHora);

        holder.labTagSubtotal = view.findViewById(R.id.labTagSubtotal);
        holder.labTagTotal = view.findViewById(R.id.labTagTotal);
        holder.contentLine = view.findViewById(R.id.contentLine);
        holder.btnRemoveCliente = view.findViewById(R.id.btnRemoveCliente);
        holder.btnInfoCliente = view.findViewById(R.id.btnInfoCliente);
        holder.viewSpaceExtraBottom = view.findViewById(R.id.viewSpaceExtraBottom);

        holder.checkPago = view.findViewById(R.id.checkPago);
        holder.labProgramarPagos = view.findViewById(R.id.labProgramarPagos);

        holder.labProgramarPagos.setOnClickListener(onClickFooter);

        holder.checkImpuesto.setOnClickListener(onClickFooter);
        holder.checkDescuento.setOnClickListener(onClickFooter);
        view.findViewById(R.id.btnEditImpuesto).setOnClickListener(onClickFooter);
        view.findViewById(R.id.btnEditDescuento).setOnClickListener(onClickFooter);
        holder.btnRemoveCliente.setOnClickListener(onClickFooter);
        view.findViewById(R.id.btnPrecioAdicional).setOnClickListener(onClickFooter);
        holder.labCliente.setOnClickListener(onClickFooter);
        holder.labInfo.setOnClickListener(onClickFooter);
        // Without date editing, the date and time labels are removed from the layout rather than
        // disabled.
        if (isTablet) {
            holder.labFecha.setOnClickListener(onClickFooter);
            holder.labHora.setOnClickListener(onClickFooter);
        } else {
            holder.labFecha.setVisibility(View.GONE);
            holder.labHora.setVisibility(View.GONE);
        }
        holder.btnInfoCliente.setOnClickListener(onClickFooter);
        holder.checkPago.setOnClickListener(onClickFooter);

        final HorizontalScrollView horizontalScrollView = view.findViewById(R.id.scrollPorcentajes);
        // post queues the action on the UI thread, so it runs after this inflation instead of
        // during it.
        horizontalScrollView.post(new ScrollPostAction(horizontalScrollView, 0));
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Type 1 rows index renta.items directly by adapter position. The footer needs no position
        // because it reads its totals from renta.
        if (holder.getItemViewType() == 1) {
            bindProductHolder(renta.items.get(position), (VentaItemHolder) holder, position);
        } else if (holder.getItemViewType() == 2) {
            bindFooterHolder((FooterViewHolder) holder);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer is the row just past the last item: with 3 items, positions 0 to 2 are
        // products and 3 is the footer.
        if (position == renta.items.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public final int getItemCount() {
        // An empty receipt shows no rows at all, not even a footer; otherwise one extra row is
        // counted for the footer.
        if (renta.items.size() == 0) {
            return 0;
        }
        return (renta.items.size() + 1);
    }

    @Override
    public final void doneNumberIncrement(double number) {
        // The dialog's tag holds the index of the row whose quantity was being edited. A null tag
        // means no row is attached, and the result is dropped.
        Integer tag = rentaFragment.cantidadDialog.getTag();
        if (tag == null) {
            return;
        }
        renta.items.get(tag).setCantidad(number);
        // Both the edited row and the footer are refreshed, because the quantity changes the row
        // subtotal and the receipt totals.
        notifyItemChanged(tag);
        notifyItemChanged(renta.items.size());
    }

    /**
     * Builds the first empty receipt through initRenta, then sets up the date and time pickers
     * that report back to this adapter.
     */
    public ListPriceState(RentaAdd r) {
        rentaFragment = r;

        initRenta();

        // Limit the date picker to the last six months
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(r.activity, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(calendar, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendar, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // Stepping back six months and resetting the time fields to their minimum gives the
        // earliest selectable instant, the start of that day.
        calendar.add(Calendar.MONTH, -6);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // The calendar now holds the minimum date with its time fields at their minimum, so the
        // time picker opens at 00:00 in 24-hour mode.
        timePickerDialog = new TimePickerDialog(r.activity, this,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        // Assigned last, since nothing earlier in the constructor reads isTablet.
        isTablet = SettingsStore.isEditTransactionDate(rentaFragment.activity);
    }

    public final void addItem(TransaccionItem item) {
        // The empty-list hint is hidden before the cap check, so it stays hidden even when the
        // item is rejected.
        rentaFragment.hintContainer.setVisibility(View.GONE);
        // indexOf matches through TransaccionItem.equals. Adding an item equal to one already
        // listed bumps that row's quantity instead of adding a row.
        int index = renta.items.indexOf(item);
        if (index < 0) {
            // New rows are refused once the list reaches AppConfig.MAX_ITEMS_TRANSACCION; the user
            // gets an alert and the list is left unchanged.
            if (renta.items.size() >= AppConfig.MAX_ITEMS_TRANSACCION) {
                Mensaje.alert(rentaFragment.activity, R.string.max_items, null);
                return;
            }
            renta.items.add(item);
            // The first item also brings in the footer, so two rows are inserted then.
            notifyItemRangeInserted(renta.items.size() - 1, renta.items.size() == 1 ? 2 : 1);

            LinearLayoutManager ll = (LinearLayoutManager) rentaFragment.recyclerView.getLayoutManager();
            // Feedback goes to the first open surface in this order: catalog sheet, reader sheet,
            // scan dialog. With one of them open, the list scrolls with paddingSmall, otherwise
            // with paddingLarge. The layout manager may be null, hence each check.
            if (rentaFragment.catalogoSheet.isBottomSheetExpanded()) {
                rentaFragment.catalogoSheet.setMarcador(item.getNombre() + ": #" + rentaFragment.decimalFormatter.decimalFormat.format(item.getCantidad()));
                if (ll != null) {
                    ll.scrollToPositionWithOffset(renta.items.size() - 1, rentaFragment.paddingSmall);
                }
            } else if (rentaFragment.lectorSheet.isExpanded()) {
                rentaFragment.lectorSheet.setStatus(item.getNombre() + "\n#" + rentaFragment.decimalFormatter.decimalFormat.format(item.getCantidad()), false);
                if (ll != null) {
                    ll.scrollToPositionWithOffset(renta.items.size() - 1, rentaFragment.paddingSmall);
                }
            } else if (rentaFragment.scanDialog.isShowing()) {
                rentaFragment.scanDialog.setTextInfo(item.getNombre() + ": #" + rentaFragment.decimalFormatter.decimalFormat.format(item.getCantidad()), false);
                if (ll != null) {
                    ll.scrollToPositionWithOffset(renta.items.size() - 1, rentaFragment.paddingSmall);
                }
            } else if (ll != null) {
                ll.scrollToPositionWithOffset(renta.items.size() - 1, rentaFragment.paddingLarge);
            }
        } else {
            TransaccionItem i = renta.items.get(index);
            // A repeated add always adds exactly 1 to the quantity, whatever the unit; for
            // example, 2.5 becomes 3.5.
            i.setCantidad(i.getCantidad() + 1);

            LinearLayoutManager ll = (LinearLayoutManager) rentaFragment.recyclerView.getLayoutManager();
            if (rentaFragment.catalogoSheet.isBottomSheetExpanded()) {
                rentaFragment.catalogoSheet.setMarcador(i.getNombre() + ": #" + rentaFragment.decimalFormatter.decimalFormat.format(i.getCantidad()));
                if (ll != null) {
                    ll.scrollToPositionWithOffset(index, rentaFragment.paddingSmall);
                }
            } else if (rentaFragment.lectorSheet.isExpanded()) {
                rentaFragment.lectorSheet.setStatus(i.getNombre() + "\n#" + rentaFragment.decimalFormatter.decimalFormat.format(i.getCantidad()), false);
                if (ll != null) {
                    ll.scrollToPositionWithOffset(index, rentaFragment.paddingSmall);
                }
            } else if (rentaFragment.scanDialog.isShowing()) {
                rentaFragment.scanDialog.setTextInfo(i.getNombre() + ": #" + rentaFragment.decimalFormatter.decimalFormat.format(i.getCantidad()), false);
                if (ll != null) {
                    ll.scrollToPositionWithOffset(index, rentaFragment.paddingSmall);
                }
            } else if (ll != null) {
                ll.scrollToPositionWithOffset(index, rentaFragment.paddingLarge);
            }
            notifyItemChanged(index);
        }
        // After any insertion the footer sits at items.size(), so this refreshes the totals in
        // both branches.
        notifyItemChanged(renta.items.size());
    }

    public final void initRenta() {
        // A stored default payment form id above 0 seeds the receipt with one payment of that
        // form; 0 or less means no payment.
        long file = SettingsStore.getDefaultPaymentForm(rentaFragment.activity);
        ArrayList<TransaccionPago> list = new ArrayList<>();
        if (file > 0) {
            FormaPago tipo = FormaPago.findById(rentaFragment.activity, file);
            // The stored form no longer resolves, so the setting is reset to 0 and later receipts
            // skip the lookup.
            if (tipo == null) {
                SettingsStore.setDefaultPaymentForm(rentaFragment.activity, 0L);
            } else {
                // The amount starts at 0.0. bindFooterHolder overwrites the first payment with the
                // current total on every footer bind.
                list.add(new TransaccionPago(-1L, null, tipo, 0.0));
            }
        }
        rentaFragment.hintContainer.setVisibility(View.VISIBLE);

        String fecha = rentaFragment.appConfig.format(Calendar.getInstance());
        Impuesto tax = null;
        // Tax is attached only when it is enabled in settings. A null tax means the footer shows
        // no tax line.
        if (SettingsStore.isTaxActive(rentaFragment.activity)) {
            tax = rentaFragment.impuestoHelper.impuesto;
        }
        renta = new SaleReceipt(-1L, fecha, 200, "", list, -1L, tax, 0.0, null, new ArrayList<Etiqueta>());
        // The whole receipt was replaced, so all rows are invalidated rather than a range.
        notifyDataSetChanged();
    }

    public final SaleReceipt getRenta() {
        // Without date editing, the date is the moment the receipt is fetched, not when it was
        // started.
        if (!isTablet) {
            renta.setFecha(rentaFragment.appConfig.format(Calendar.getInstance()));
        }
        return renta;
    }

    private void bindProductHolder(final TransaccionItem item, VentaItemHolder viewHolder, int position) {
        // Backgrounds alternate by position parity: even rows use the a2 color, odd rows use b2.
        viewHolder.root.setBackgroundColor(rentaFragment.activity.getColor(
                (position % 2) == 0 ? R.color.filled_box_default_background_color_a2 : R.color.filled_box_default_background_color_b2));

        viewHolder.labClave.setText(item.getClave() == null ? rentaFragment.getString(R.string.sin_clave) : item.getClave());
        viewHolder.labNombre.setText(item.getNombre());
        viewHolder.labUnidad.setText(item.getUnidad() == null ? rentaFragment.getString(R.string.sin_unidad) : item.getUnidad());
        viewHolder.labCantidad.setText("#" + rentaFragment.decimalFormatter.decimalFormat.format(item.getCantidad()));
        // Each clickable view carries its row position, so the shared click listener can map the
        // click back to renta.items.
        viewHolder.labCantidad.setTag(position);
        viewHolder.btnMas.setTag(position);
        viewHolder.btnMenos.setTag(position);
        viewHolder.img.setTag(position);

        // The row price is the computed item total scaled by the discount factor, and the row
        // subtotal multiplies that by the quantity. A total of 100 with factor 0.9 shows 90, and a
        // quantity of 3 gives 270.
        double t = PriceCalculator.computeItemTotal(item, item.getPrecio());
        double montoConDescuento = item.getFactorDescuento() * t;
        SharedUtils.setConcatenatedText(rentaFragment.storeCode, rentaFragment.decimalFormatter.decimalFormat.format(montoConDescuento), viewHolder.labCosto);
        viewHolder.contentCosto.setTag(position);
        viewHolder.labSubtotal.setText(rentaFragment.storeCode + rentaFragment.decimalFormatter.decimalFormat.format(montoConDescuento * item.getCantidad()));

        // Only a positive discount shows the struck-through undiscounted price and the percent
        // tag; zero or negative hides both.
        if (item.getDescuento() > 0) {
            viewHolder.labTagDescuento.setVisibility(View.VISIBLE);
            viewHolder.labCostoInit.setVisibility(View.VISIBLE);
            // The struck price is recomputed from the same inputs as t, so it is the value before
            // the factor is applied.
            String txtCosto = PriceCalculator.concat2(rentaFragment.storeCode, rentaFragment.decimalFormatter.decimalFormat.format(PriceCalculator.computeItemTotal(item, item.getPrecio())));
            SpannableString spanText = new SpannableString(txtCosto);
            spanText.setSpan(new StrikethroughSpan(), 0, spanText.length(), 0);
            viewHolder.labCostoInit.setText(spanText);
            MiscUtils.setConcatTextTwo("-", rentaFragment.decimalFormatter.decimalFormat.format(item.getDescuento()), "%", viewHolder.labTagDescuento);
        } else {
            viewHolder.labTagDescuento.setVisibility(View.GONE);
            viewHolder.labCostoInit.setVisibility(View.GONE);
        }

        viewHolder.labDescuento.setTag(position);

        String clave = item.getImagenName();
        viewHolder.btnRemove.setTag(position);
        viewHolder.btnInfo.setTag(position);

        // Badge drawable by product type
        int iconInfo;
        // Prototype 20 hides the unit with INVISIBLE, so the layout keeps its space; every other
        // prototype shows it.
        switch (item.getPrototipo()) {
            case 15:
                iconInfo = 2131230928;
                viewHolder.labUnidad.setVisibility(View.VISIBLE);
                break;
            case 20:
                iconInfo = 2131230966;
                viewHolder.labUnidad.setVisibility(View.INVISIBLE);
                break;
            case 30:
                iconInfo = 2131230921;
                viewHolder.labUnidad.setVisibility(View.VISIBLE);
                break;
            default:
                iconInfo = 2131231096;
                viewHolder.labUnidad.setVisibility(View.VISIBLE);
                break;
        }

        viewHolder.labNombre.setCompoundDrawablesWithIntrinsicBounds(iconInfo, 0, 0, 0);

        // With no image file the view is cleared and hidden, so a recycled holder never keeps a
        // previous product's picture.
        File image = ImageFileUtils.findImageFile(rentaFragment.activity, ImageTools.JPG_FORMAT, clave);
        if (image == null) {
            viewHolder.img.setImageBitmap(null);
            viewHolder.img.setVisibility(View.GONE);
        } else {
            viewHolder.img.setVisibility(View.VISIBLE);
            viewHolder.img.setImageURI(Uri.fromFile(image));
        }

        // The stock warning shows only when inventory is known and below the quantity. Inventory 2
        // with quantity 3 shows it; null inventory, or 3 with 3, hides it.
        viewHolder.labTagStatus.setVisibility(
                item.getCantidadInventario() == null || item.getCantidadInventario() >= item.getCantidad()
                        ? View.GONE : View.VISIBLE);
        viewHolder.labTagStatus.setTag(position);

        // In ventasMode the per-item discount control is made INVISIBLE, which keeps the row
        // layout unchanged.
        viewHolder.labDescuento.setVisibility(rentaFragment.ventasMode ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindFooterHolder(FooterViewHolder viewHolder) {
        MiscUtils.setConcatTextTwo(rentaFragment.getString(R.string.total), "  ", rentaFragment.storeCode, viewHolder.labTagTotal);
        MiscUtils.setConcatTextTwo(rentaFragment.getString(R.string.subtotal), "  ", rentaFragment.storeCode, viewHolder.labTagSubtotal);

        double subt = renta.computeSubtotal();
        viewHolder.labSubtotal.setText(rentaFragment.decimalFormatter.decimalFormat.format(subt));

        double descuento;
        // A discountPercent of exactly 0 means no discount. Any other value, even a negative one,
        // shows the discount row and subtracts the rounded rate times the subtotal: a rate of 0.10
        // on 200 takes off 20.
        if (renta.discountPercent == 0) {
            viewHolder.checkDescuento.setChecked(false);
            viewHolder.contentDescuento.setVisibility(View.GONE);
            descuento = 0;
        } else {
            viewHolder.checkDescuento.setChecked(true);
            viewHolder.contentDescuento.setVisibility(View.VISIBLE);
            descuento = rentaFragment.decimalFormatter.round(renta.getDiscountRate() * subt);
            viewHolder.labTagDescuento.setText(MiscUtils.concatFiveString(rentaFragment.getString(R.string.descuento), "(",
                    PriceCalculator.appendFormatted(rentaFragment.decimalFormatter.decimalFormat, renta.discountPercent, new StringBuilder(), "%"), ") ", rentaFragment.storeCode));
            MiscUtils.setConcatText("- ", rentaFragment.decimalFormatter.decimalFormat.format(descuento), viewHolder.labDescuento);
        }

        double total;
        if (renta.tax == null) {
            viewHolder.checkImpuesto.setChecked(false);
            viewHolder.contentImpuesto.setVisibility(View.GONE);
            total = subt - descuento;
        } else {
            viewHolder.checkImpuesto.setChecked(true);
            viewHolder.contentImpuesto.setVisibility(View.VISIBLE);
            total = subt - descuento;
            // Tax is charged on the amount after the discount and then rounded. Subtotal 200 minus
            // a discount of 20 leaves 180, and a valorDecimal of 0.16 adds 28.8, for a total of
            // 208.8.
            double impuesto = rentaFragment.decimalFormatter.round(renta.tax.getValorDecimal() * total);
            // Tax names longer than 4 characters get the smaller text size.
            if (renta.tax.getNombre().length() > 4) {
                viewHolder.labTagImpuesto.setTextSize(TypedValue.COMPLEX_UNIT_PX, rentaFragment.getResources().getDimension(R.dimen.text_13));
            } else {
                viewHolder.labTagImpuesto.setTextSize(TypedValue.COMPLEX_UNIT_PX, rentaFragment.getResources().getDimension(R.dimen.text_15));
            }
            viewHolder.labTagImpuesto.setText(MiscUtils.concatFiveString(renta.tax.getNombre(), "(",
                    PriceCalculator.appendFormatted(rentaFragment.decimalFormatter.decimalFormat, renta.tax.getValor(), new StringBuilder(), "%"), ") ", rentaFragment.storeCode));
            viewHolder.labImpuesto.setText("+ " + rentaFragment.decimalFormatter.decimalFormat.format(impuesto));
            total += impuesto;
        }
        viewHolder.labTotal.setText(rentaFragment.decimalFormatter.decimalFormat.format(total));

        // The total is stored on the payment checkbox and the schedule link, so their click
        // handling can read it without recomputing.
        viewHolder.checkPago.setTag(total);
        // While a payment exists, its first entry is set to the latest total on every bind, so the
        // up-front payment follows changes to items, discount and tax.
        if (renta.getPagos().size() > 0) {
            viewHolder.checkPago.setChecked(true);
            renta.getPagos().get(0).setPago(total);
        } else {
            viewHolder.checkPago.setChecked(false);
        }

        viewHolder.labProgramarPagos.setTag(total);

        // Subtotal and separator are hidden when they would repeat the total, that is, with no
        // discount and no tax.
        if (descuento == 0 && renta.tax == null) {
            viewHolder.contentSubtotal.setVisibility(View.GONE);
            viewHolder.contentLine.setVisibility(View.GONE);
        } else {
            viewHolder.contentSubtotal.setVisibility(View.VISIBLE);
            viewHolder.contentLine.setVisibility(View.VISIBLE);
        }

        // An unparseable date falls back to the current time, so the labels always show a value.
        Date date = DateFormatter.getInstance().parse(renta.getFecha());
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }

        viewHolder.labFecha.setText(DateFormatter.getInstance().formatDate(calendar));
        viewHolder.labHora.setText(DateFormatter.getInstance().timeFormat.format(calendar.getTime()));

        // These are reset before the branches because holders are reused. A client takes
        // precedence over a free-text note, and only a client gets the info button and its tag.
        viewHolder.btnRemoveCliente.setVisibility(View.GONE);
        viewHolder.btnInfoCliente.setVisibility(View.GONE);
        viewHolder.btnInfoCliente.setTag(null);

        if (renta.client != null) {
            viewHolder.btnRemoveCliente.setVisibility(View.VISIBLE);
            viewHolder.labCliente.setText(renta.client.getNombre());
            viewHolder.btnInfoCliente.setVisibility(View.VISIBLE);
            viewHolder.btnInfoCliente.setTag(renta.client);
        } else if (renta.note != null) {
            viewHolder.btnRemoveCliente.setVisibility(View.VISIBLE);
            viewHolder.labCliente.setText(renta.note);
        } else {
            viewHolder.labCliente.setText(null);
        }

        viewHolder.labInfo.setText(renta.getInfo());
        viewHolder.labCliente.setHint(rentaFragment.getString(R.string.cliente) + " " + rentaFragment.getString(R.string.opcional));

        // In ventasMode the discount checkbox stays visible only while a positive discount exists.
        viewHolder.checkDescuento.setVisibility(((rentaFragment.ventasMode && renta.discountPercent <= 0) ? View.GONE : View.VISIBLE));

        // The extra bottom space takes on the control container's visibility.
        viewHolder.viewSpaceExtraBottom.setVisibility(rentaFragment.controlContainer.getVisibility());

        // Chips are rebuilt on every bind, so the reused holder's old chips are cleared first.
        ChipGroup chipGroup = viewHolder.itemView.findViewById(R.id.chipGroup);
        chipGroup.removeAllViews();
        if (renta.getEtiquetas() != null) {
            for (Etiqueta etiqueta : renta.getEtiquetas()) {
                Chip c = new Chip(rentaFragment.activity);
                c.setCloseIconVisible(true);
                c.setText(etiqueta.getNombre());
                // Each chip's close icon gets a listener that holds that chip's Etiqueta.
                c.setOnCloseIconClickListener(new ClickActionListener(3, this, etiqueta));
                chipGroup.addView(c);
            }
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The selection is ignored unless the picker view is shown. Otherwise it starts from the
        // receipt's current date, so the time of day is kept and only year, month and day are
        // replaced; month is zero-based in both DatePicker and Calendar.
        if (view.isShown()) {
            Calendar calendar = Calendar.getInstance();
            Date date = rentaFragment.appConfig.parse(renta.getFecha());
            if (date != null) {
                calendar.setTime(date);
            }
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dayOfMonth);
            renta.setFecha(rentaFragment.appConfig.dateFormat.format(calendar.getTime()));
            // Only the footer shows the date, so only the footer is refreshed.
            notifyItemChanged(renta.items.size());
        }
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Works like onDateSet, but only hour and minute change; the date and every other field
        // keep their parsed values.
        if (view.isShown()) {
            Calendar calendar = Calendar.getInstance();
            Date date = rentaFragment.appConfig.parse(renta.getFecha());
            if (date != null) {
                calendar.setTime(date);
            }
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            renta.setFecha(rentaFragment.appConfig.dateFormat.format(calendar.getTime()));
            notifyItemChanged(renta.items.size());
        }
    }

    @Override
    public final void onDoneProgramarPagos(List list) {
        // Nothing is redrawn here. The scheduled payments are stored with the rental when it is saved.
        renta.setEventosPagos(list);
    }
}
