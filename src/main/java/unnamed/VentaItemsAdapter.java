/*
 * Drives a RecyclerView for a multi-item sale: one row per line item of `venta`, then a single
 * footer row that works out discount, tax, total, initial payment and debt, and shows the client,
 * payment forms, labels and the sale date. `venta` is always the sale held inside `ventaWrapper`;
 * `initVenta`, `nuevaVenta` and `setVentaActual` are the only places that swap them, and they do
 * it together. Item additions, quantity changes, labels, coupons and date or time picks change
 * `venta` in place and then pass the sale and this adapter to `MiscUtils.setSaleItemCountAlt`.
 * Every clickable view in both row kinds goes to the shared `clickListener`, and item views carry
 * their adapter position as their view tag.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.chip.Chip;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The adapter is itself the callback target for the quantity modal, the date and time pickers and
 * the payment-scheduling modal, so the results of those dialogs are written straight into `venta`.
 */
public final class VentaItemsAdapter extends BaseItemAdapter
        implements NumberIncrementModal.ListenerNumberIncrement,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        ProgramarPagosModal.SetOnDoneProgramarPagos {
    /**
     * The hosting screen, which supplies the activity, number and date formats, bottom sheets,
     * dialogs and mode flags used throughout. It is assigned in the constructor before `initVenta`
     * runs, because `initVenta` reads it.
     */
    public final VentaMultipleAdd fragment;

    /**
     * The sale being edited. It always refers to `ventaWrapper.venta`, so changing it also changes
     * the record that `getVentaActual` returns.
     */
    public Venta venta;
    /**
     * The pre-sale record that owns `venta`. `nuevaVenta` saves it and puts it in the pre-sale
     * list, while `initVenta` only creates it in memory.
     */
    public PreSaleRecord ventaWrapper;
    /**
     * Shown as the checked state of the footer's save checkbox on every bind. It is reset to false
     * whenever a new sale starts.
     */
    public boolean guardarVenta;
    public final CallbackAdapter2 numberListener = new CallbackAdapter2(12, this);
    public final TaggedCallbackAdapter empleadoListener = new TaggedCallbackAdapter(10, this);
    public final DelegatingListener2 etiquetaListener = new DelegatingListener2(9, this);
    public final VariantHandler ventaListener = new VariantHandler(4, this);
    /**
     * One listener instance serves every item and footer view. The item views it is attached to
     * get their row position as a tag in `onBindViewHolder`.
     */
    public final VentaMultipleClickListener clickListener;
    public final DatePickerDialog datePickerDialog;
    public final TimePickerDialog timePickerDialog;
    /**
     * Read from `SettingsStore.isEditTransactionDate`. When false, the footer hides the date and
     * time labels, and `getVentaActual` overwrites the sale date with the current moment.
     */
    public final boolean esPantallaGrande;
    /**
     * Cleared to null whenever a fresh sale is started by `initVenta` or `nuevaVenta`.
     */
    public String searchText;

    public VentaItemsAdapter(VentaMultipleAdd add) {
        this.clickListener = new VentaMultipleClickListener(this);
        this.fragment = add;
        // `initVenta` has to run after `fragment` is set, since it reads the default payment form,
        // the tax setting and the date format from the fragment.
        this.initVenta();
        Calendar aux = Calendar.getInstance();
        // The date dialog opens on today.
        this.datePickerDialog = new DatePickerDialog(add.activity, this, aux.get(Calendar.YEAR), aux.get(Calendar.MONTH), aux.get(Calendar.DAY_OF_MONTH));
        // `aux` is passed through `PriceCalculator.setCalendarMaxima` for the hour, minute, second
        // and millisecond fields. Its resulting time then becomes the latest date the picker
        // allows.
        PriceCalculator.setCalendarMaxima(aux, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(aux, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        datePickerDialog.getDatePicker().setMaxDate(aux.getTimeInMillis());
        // The earliest selectable date is three months back in seller mode and six months
        // back otherwise, counted from midnight of that day.
        int meses = add.tipoVenta == AppConfig.VENDEDOR_MODO ? AppConfig.MIN_TIME_TRANSACCION_OLD : AppConfig.MAX_TIME_TRANSACCION_OLD;
        // The month offset is applied to the same `aux`, so the lower bound is counted back from
        // the day that set the upper bound.
        aux.add(Calendar.MONTH, meses);
        // Setting each time field to its minimum moves aux to the start of the day.
        aux.set(Calendar.HOUR_OF_DAY, aux.getMinimum(Calendar.HOUR_OF_DAY));
        aux.set(Calendar.MINUTE, aux.getMinimum(Calendar.MINUTE));
        aux.set(Calendar.SECOND, aux.getMinimum(Calendar.SECOND));
        aux.set(Calendar.MILLISECOND, aux.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(aux.getTimeInMillis());
        // `aux` now sits at midnight, so the time dialog opens at 00:00 in 24-hour format rather
        // than at the current time.
        this.timePickerDialog = new TimePickerDialog(add.activity, this, aux.get(Calendar.HOUR_OF_DAY), aux.get(Calendar.MINUTE), true);
        this.esPantallaGrande = SettingsStore.isEditTransactionDate(add.activity);
    }

    // One extra row for the footer with the totals, only when there are items
    @Override
    public int getItemCount() {
        return this.venta.getItems().isEmpty() ? 0 : this.venta.getItems().size() + 1;
    }

    /**
     * Rows 0 to size-1 are items (type 1) and row `size` is the footer (type 2). For example, with
     * 3 items, positions 0, 1 and 2 are type 1 and position 3 is type 2. With no items the count
     * is 0, so this is never asked.
     */
    @Override
    public int getItemViewType(int position) {
        if (position != this.venta.getItems().size()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Receives the new quantity from the quantity modal. The row it applies to comes from the
     * modal's tag, which holds the item position. A null tag means no row was recorded, and
     * nothing changes.
     */
    @Override
    public void doneNumberIncrement(double cantidad) {
        Integer posicion = this.fragment.cantidadDialog.getTag();
        if (posicion == null) {
            return;
        }
        this.venta.getItems().get(posicion).setCantidad(cantidad);
        // Only the edited item row is rebound here. Anything else that depends on the quantity is
        // left to the following `MiscUtils` call.
        this.notifyItemChanged(posicion);
        MiscUtils.setSaleItemCountAlt(this.venta, this);
    }

    /**
     * Fills an item row or the footer, depending on the view type. Views are recycled, so every
     * branch sets each visibility and text explicitly and does not rely on what the previous
     * binding left behind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder vh, int posicion) {
        switch(vh.getItemViewType()) {
            case 1:
                // The position indexes `venta.getItems()` directly. This holds because type 1 is
                // only given to positions below the item count.
                TransaccionItem aux = this.venta.getItems().get(posicion);
                ExecutionViewHolder itemHolder = (ExecutionViewHolder) vh;
                View view = itemHolder.root;
                ImageView imageView = itemHolder.img;
                TextView txtTitle = itemHolder.labClave;
                TextView txtSubTitle = itemHolder.labUnidad;
                TextView txtName = itemHolder.labNombre;
                TextView txtCant = itemHolder.labCantidad;
                TextView txtCosto = itemHolder.labCosto;
                TextView txtSubtol = itemHolder.labSubtotal;
                ImageView btnRemove = itemHolder.btnRemove;
                ImageView btnInfoItem = itemHolder.btnInfo;
                TextView txtDescuento = itemHolder.labDescuento;
                ViewGroup cont = itemHolder.contentCosto;
                TextView txtCost = itemHolder.labCostoInit;
                TextView txtDes = itemHolder.labTagDescuento;
                ImageButton btnMenos = itemHolder.btnMenos;
                ImageButton btnMas = itemHolder.btnMas;
                View txtStatus = itemHolder.labTagStatus;
                // Rows alternate background by position: even positions use the a2 colour and odd
                // positions use b2.
                view.setBackgroundColor(this.fragment.activity.getColor(posicion % 2 == 0 ? R.color.filled_box_default_background_color_a2 : R.color.filled_box_default_background_color_b2));
                txtTitle.setText(aux.getClave() == null ? this.fragment.getString(R.string.sin_clave) : aux.getClave());
                txtName.setText(aux.getNombre());
                txtSubTitle.setText(aux.getUnidad() == null ? this.fragment.getString(R.string.sin_unidad) : aux.getUnidad());
                txtCant.setText("#" + this.fragment.decimalFormats.decimalFormat.format(aux.getCantidad()));
                // Each touchable view in the row gets the current position as its tag, which is
                // refreshed on every bind because recycled views move between positions.
                txtCant.setTag(posicion);
                btnMenos.setTag(posicion);
                btnMas.setTag(posicion);
                imageView.setTag(posicion);
                // The shown unit price is `PriceCalculator.computeItemTotal` for the item's price,
                // multiplied by the item's discount factor. The row subtotal is that unit price
                // times the quantity. For example, a computed cost of 100 with factor 0.9 shows
                // 90, and a quantity of 3 gives a subtotal of 270.
                double costo = PriceCalculator.computeItemTotal(aux, aux.getPrecio());
                double precio = costo * aux.getFactorDescuento();
                SharedUtils.setConcatenatedText(this.fragment.sucursalId, this.fragment.decimalFormats.decimalFormat.format(precio), txtCosto);
                cont.setTag(posicion);
                txtSubtol.setText(this.fragment.sucursalId + this.fragment.decimalFormats.decimalFormat.format(precio * aux.getCantidad()));
                // With a positive discount, the undiscounted computed cost is shown struck through
                // across its whole length, together with a "-N%" tag built from `getDescuento()`.
                // Otherwise both views are removed from the layout.
                if (aux.getDescuento() > 0.0) {
                    txtDes.setVisibility(View.VISIBLE);
                    txtCost.setVisibility(View.VISIBLE);
                    String s = PriceCalculator.concat2(this.fragment.sucursalId, this.fragment.decimalFormats.decimalFormat.format(PriceCalculator.computeItemTotal(aux, aux.getPrecio())));
                    SpannableString sp = new SpannableString(s);
                    sp.setSpan(new StrikethroughSpan(), 0, sp.length(), 0);
                    txtCost.setText(sp);
                    MiscUtils.setConcatTextTwo("-", this.fragment.decimalFormats.decimalFormat.format(aux.getDescuento()), "%", txtDes);
                } else {
                    txtDes.setVisibility(View.GONE);
                    txtCost.setVisibility(View.GONE);
                }
                txtDescuento.setTag(posicion);
                btnRemove.setTag(posicion);
                btnInfoItem.setTag(posicion);
                // The item's prototype chooses the icon drawn at the left of the name. It also
                // decides whether the unit subtitle shows. The service prototype makes the
                // subtitle INVISIBLE, so it keeps its space, while every other prototype shows it.
                int tipo = aux.getPrototipo();
                int id;
                switch(tipo) {
                    case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                        id = R.drawable.bg_ic_servicio;
                        txtSubTitle.setVisibility(View.VISIBLE);
                        break;
                    case ItemRecord.SERVICIO_PROTOTIPO:
                        id = R.drawable.bg_ic_articulo;
                        txtSubTitle.setVisibility(View.INVISIBLE);
                        break;
                    case ItemRecord.MANUFACTURA_PROTOTIPO:
                        id = R.drawable.ic_labels_gray_18dp;
                        txtSubTitle.setVisibility(View.VISIBLE);
                        break;
                    default:
                        id = R.drawable.bg_ic_producto;
                        txtSubTitle.setVisibility(View.VISIBLE);
                }
                txtName.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
                File imgFile;
                // Seller mode looks the image up with `findVendorImageFile`, and other modes look
                // for a JPG by image name.
                if (this.fragment.tipoVenta == AppConfig.VENDEDOR_MODO) {
                    imgFile = ImageFileUtils.findVendorImageFile(this.fragment.activity, aux.getImagenName());
                } else {
                    imgFile = ImageFileUtils.findImageFile(this.fragment.activity, ImageTools.JPG_FORMAT, aux.getImagenName());
                }

                // When no file is found, the bitmap is cleared as well as hidden, so a recycled
                // row cannot briefly show another item's picture.
                if (imgFile == null) {
                    imageView.setImageBitmap(null);
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageURI(Uri.fromFile(imgFile));
                }

                // In administrator mode, the status tag appears when a stock quantity is known and
                // it is not at least the sold quantity. For example, stock 2 with quantity 3 shows
                // it, and stock 3 with quantity 3 hides it. A null stock always hides it. In this
                // mode the discount field is hidden only when discounts are blocked.
                if (this.fragment.tipoVenta == AppConfig.ADMINISTRADOR_MODO) {
                    txtStatus.setVisibility(aux.getCantidadInventario() != null && !(aux.getCantidadInventario().doubleValue() >= aux.getCantidad()) ? View.VISIBLE : View.GONE);
                    txtStatus.setTag(posicion);
                    txtDescuento.setVisibility(this.fragment.discountBlocked ? View.INVISIBLE : View.VISIBLE);
                } else {
                    // Outside administrator mode, the discount field stays visible whenever the item
                    // already has a discount, even when the sale is locked.
                    txtDescuento.setVisibility(aux.getDescuento() <= 0.0 && (!this.fragment.viewReady || this.fragment.discountBlocked) ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            // The footer is rebuilt completely on each bind. Chip groups are emptied before they
            // are refilled, so rebinding does not duplicate chips.
            case 2:
                VentaMultipleFooterHolder holder = (VentaMultipleFooterHolder) vh;
                ViewGroup contLabels = holder.chipGroup;
                ViewGroup contPays = holder.chipGroupFormaPago;
                View contPagos = holder.contentFormaPago;
                View contLinea = holder.contentLine;
                View contSubtotal = holder.contentSubtotal;
                View contImpuesto = holder.contentImpuesto;
                View contDes = holder.contentDescuento;
                TextView txtFPagoHint = holder.labTagPago;
                View btnRemoveCliente = holder.btnRemoveCliente;
                Chip txtImpuesto = holder.chipImpuesto;
                CheckBox checkDes = holder.checkDescuento;
                View btnInfo = holder.btnInfoCliente;
                TextView txtNameCliente = holder.labCliente;
                TextView txtInfo = holder.labInfo;
                TextView txtInicial = holder.labPago;
                TextView txtDeuda = holder.labDeuda;
                View txtVerPagos = holder.labProgramarPagos;
                TextView txtTotal = holder.labTagTotal;
                // Each caption is its label text, two spaces, then `fragment.sucursalId`, matching
                // the prefix used on the item prices.
                MiscUtils.setConcatTextTwo(this.fragment.getString(R.string.total), "  ", this.fragment.sucursalId, txtTotal);
                TextView txtHintSubtotal = holder.labTagSubtotal;
                MiscUtils.setConcatTextTwo(this.fragment.getString(R.string.subtotal), "  ", this.fragment.sucursalId, txtHintSubtotal);
                MiscUtils.setConcatTextTwo(this.fragment.getString(R.string.pago_inicial), "  ", this.fragment.sucursalId, txtFPagoHint);
                TextView txtHintDeuda = holder.labTagDeuda;
                MiscUtils.setConcatTextTwo(this.fragment.getString(R.string.deuda), "  ", this.fragment.sucursalId, txtHintDeuda);
                // The running total starts as `venta.computeTotal()` and is then reduced by the
                // discount, raised by tax and, for credit sales, reduced by the initial payment.
                double subtotal = this.venta.computeTotal();
                holder.labSubtotal.setText(this.fragment.decimalFormats.decimalFormat.format(subtotal));
                double descuento = 0.0;
                // A discount of exactly 0 unchecks the box and hides the discount line, leaving
                // `descuento` at 0. Otherwise the amount is the rounded discount rate times the
                // subtotal. For example, a subtotal of 200 at rate 0.1 gives 20.
                if (this.venta.getDescuento() == 0.0) {
                    checkDes.setChecked(false);
                    contDes.setVisibility(View.GONE);
                } else {
                    checkDes.setChecked(true);
                    contDes.setVisibility(View.VISIBLE);
                    descuento = this.fragment.decimalFormats.round(this.venta.getDescuentoRate() * subtotal);
                    holder.chipDescuento.setText(" - " + PriceCalculator.appendFormatted(this.fragment.decimalFormats.decimalFormat, this.venta.getDescuento(), new StringBuilder(), "%") + "    " + this.fragment.sucursalId);
                    MiscUtils.setConcatText("- ", this.fragment.decimalFormats.decimalFormat.format(descuento), holder.labDescuento);
                }

                // The discount is subtracted in both branches, so tax is always charged on the
                // already discounted amount.
                Impuesto imp = this.venta.getImpuesto();
                if (imp == null) {
                    holder.checkImpuesto.setChecked(false);
                    contImpuesto.setVisibility(View.GONE);
                    subtotal -= descuento;
                } else {
                    holder.checkImpuesto.setChecked(true);
                    contImpuesto.setVisibility(View.VISIBLE);
                    subtotal -= descuento;
                    // The tax is rounded on the discounted base. For example, 200 - 20 = 180, and
                    // 180 × 0.16 = 28.8, giving a total of 208.8.
                    double impuestoMonto = this.fragment.decimalFormats.round(this.venta.getImpuesto().getValorDecimal() * subtotal);
                    txtImpuesto.setText(MiscUtils.concatFiveString(this.venta.getImpuesto().getNombre(), " +", PriceCalculator.appendFormatted(this.fragment.decimalFormats.decimalFormat, this.venta.getImpuesto().getValor(), new StringBuilder(), "%"), " ", this.fragment.sucursalId));
                    holder.labImpuesto.setText("+ " + this.fragment.decimalFormats.decimalFormat.format(impuestoMonto));
                    subtotal += impuestoMonto;
                }

                holder.labTotal.setText(this.fragment.decimalFormats.decimalFormat.format(subtotal));
                // The subtotal line and its divider show only when a discount amount or a tax
                // exists. A nonzero discount percentage whose rounded amount is 0 still hides
                // them.
                if (descuento == 0.0 && this.venta.getImpuesto() == null) {
                    contSubtotal.setVisibility(View.GONE);
                    contLinea.setVisibility(View.GONE);
                } else {
                    contSubtotal.setVisibility(View.VISIBLE);
                    contLinea.setVisibility(View.VISIBLE);
                }

                // If the stored date text does not parse (null result), the calendar keeps the
                // current moment, so the footer shows now.
                Date date = DateFormatter.getInstance().parse(this.venta.getFecha());
                Calendar calendar = Calendar.getInstance();
                if (date != null) {
                    calendar.setTime(date);
                }

                holder.labFecha.setText(DateFormatter.getInstance().formatDate(calendar));
                holder.labHora.setText(DateFormatter.getInstance().timeFormat.format(calendar.getTime()));
                // The client views are reset to the no-client state first, because a recycled
                // footer may still show a previous client.
                btnRemoveCliente.setVisibility(View.GONE);
                btnInfo.setVisibility(View.GONE);
                btnInfo.setTag(null);
                // A registered client shows the remove button and an info button tagged with the
                // client object. A typed-in temporary client name only gets the remove button.
                // With neither, the name is cleared.
                if (this.venta.getCliente() != null) {
                    btnRemoveCliente.setVisibility(View.VISIBLE);
                    txtNameCliente.setText(this.venta.getCliente().getNombre());
                    btnInfo.setVisibility(View.VISIBLE);
                    btnInfo.setTag(this.venta.getCliente());
                } else if (this.venta.getClienteTemp() != null) {
                    btnRemoveCliente.setVisibility(View.VISIBLE);
                    txtNameCliente.setText(this.venta.getClienteTemp());
                } else {
                    txtNameCliente.setText((CharSequence) null);
                }

                txtInfo.setText(this.venta.getInfo());
                // A `getTipo()` of 200 checks the credit box and reveals the credit section. Sales
                // created in this file start at 100, so they begin unchecked.
                boolean credito = this.venta.getTipo() == 200;
                holder.checkCredito.setChecked(credito);
                holder.contentCredito.setVisibility(credito ? View.VISIBLE : View.GONE);
                txtNameCliente.setHint(this.fragment.getString(R.string.cliente) + " " + this.fragment.getString(R.string.opcional));
                holder.checkVentaGuardar.setChecked(this.guardarVenta);
                contPagos.setVisibility(View.VISIBLE);
                // For credit sales the client hint changes to mandatory. The first entry in the
                // payment list acts as the initial payment, and the payment-form chip area is
                // hidden.
                if (credito) {
                    txtNameCliente.setHint(this.fragment.getString(R.string.cliente) + " " + this.fragment.getString(R.string.obligatorio));

                    TransaccionPago pago = this.venta.getPagos().isEmpty() ? null : this.venta.getPagos().get(0);
                    // The debt is the total minus the initial payment. For example, 208.8 - 50 =
                    // 158.8. With no payment, the debt equals the full total.
                    if (pago != null) {
                        subtotal -= pago.getPago();
                    }

                    txtInicial.setText(pago == null ? null : this.fragment.decimalFormats.decimalFormat.format(pago.getPago()));
                    txtDeuda.setText(this.fragment.decimalFormats.decimalFormat.format(subtotal));
                    // The debt is stored as the tag of the schedule-payments view, so the click
                    // handler can read the amount to split.
                    txtVerPagos.setTag(subtotal);
                    contPagos.setVisibility(View.GONE);
                    // When the initial payment has a form, its name is added on a second line of
                    // the caption. Otherwise the plain caption set above stays.
                    if (!this.venta.getPagos().isEmpty() && this.venta.getPagos().get(0).getFormaPago() != null) {
                        txtFPagoHint.setText(MiscUtils.concatFiveString(this.fragment.getString(R.string.pago_inicial), "  ", this.fragment.sucursalId, "\n", this.venta.getPagos().get(0).getFormaPago().getNombre()));
                    }
                } else {
                    // For non-credit sales, each payment becomes a closable chip showing its
                    // form's name, so every payment here must have a non-null form. The hint text
                    // appears only when there are no payments.
                    contPays.removeAllViews();
                    holder.labHintFormaPago.setVisibility(this.venta.getPagos().isEmpty() ? View.VISIBLE : View.GONE);

                    for(int i = 0; i < this.venta.getPagos().size(); ++i) {
                        TransaccionPago pago = this.venta.getPagos().get(i);
                        Chip chip = new Chip(this.fragment.activity);
                        chip.setCloseIconVisible(true);
                        chip.setText((CharSequence)pago.getFormaPago().getNombre());
                        // Each chip's close action is built with the payment's index and the code
                        // 2, so the removal refers to the list position at bind time.
                        chip.setOnCloseIconClickListener(new ItemRemoveClickListener(this, i, 2));
                        contPays.addView((View)chip);
                    }
                }

                // The label chips are rebuilt from `venta.getEtiquetas()`. The hint shows only
                // when the list is null, so an empty but non-null list shows neither chips nor the
                // hint.
                contLabels.removeAllViews();
                // The extra bottom spacer copies the visibility of the fragment's control
                // container.
                holder.viewSpaceExtraBottom.setVisibility(this.fragment.controlContainer.getVisibility());
                List etiquetas = this.venta.getEtiquetas();
                View txtHintEtiqueta = holder.labHintEtiquetas;
                if (etiquetas != null) {
                    txtHintEtiqueta.setVisibility(View.GONE);
                    Iterator iterator = this.venta.getEtiquetas().iterator();

                    while(iterator.hasNext()) {
                        Etiqueta label = (Etiqueta)iterator.next();
                        Chip chip = new Chip(this.fragment.activity);
                        chip.setCloseIconVisible(true);
                        chip.setText((CharSequence)label.getNombre());
                        // Each label chip's close action carries the `Etiqueta` object itself, not
                        // an index.
                        chip.setOnCloseIconClickListener(new ClickActionListener(7, this, label));
                        contLabels.addView((View)chip);
                    }
                } else {
                    txtHintEtiqueta.setVisibility(View.VISIBLE);
                }

                // Outside seller mode, the discount checkbox is hidden only when discounts are
                // blocked and no discount is set.
                checkDes.setVisibility(this.fragment.discountBlocked && this.venta.getDescuento() <= 0.0 ? View.GONE : View.VISIBLE);
                // Seller mode hides the add-employee button with INVISIBLE, which keeps its space,
                // and makes the tax chip inert with its icon hidden.
                if (this.fragment.tipoVenta == AppConfig.VENDEDOR_MODO) {
                    holder.btnAddEmpleado.setVisibility(View.INVISIBLE);
                    txtImpuesto.setEnabled(false);
                    txtImpuesto.setChipIconVisible(false);
                    // In seller mode this replaces the rule above: the checkbox shows only when
                    // the view is ready and not locked.
                    checkDes.setVisibility(this.fragment.viewReady && !this.fragment.discountBlocked ? View.VISIBLE : View.GONE);
                }
                break;
        }

    }

    /**
     * The int parameter is the view type from `getItemViewType`, despite its name. Views are
     * looked up once here and stored in the holder so binding avoids repeated `findViewById`
     * calls.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int posicion) {
        VentaMultipleClickListener aux = this.clickListener;
        BaseViewHolder holder = null;
        View view;
        // Type 1 inflates the item layout. Any other type, in practice 2, inflates the footer.
        switch(posicion) {
            case 1:
                view = SharedUtils.inflateLayout(viewGroup, R.layout.item_venta_producto, viewGroup, false);
                holder = new ExecutionViewHolder(view);
                ExecutionViewHolder itemHolder = (ExecutionViewHolder) holder;
                itemHolder.root = view;
                ImageView imageView = itemHolder.img = view.findViewById(R.id.img);
                itemHolder.labClave = view.findViewById(R.id.labClave);
                itemHolder.labUnidad = view.findViewById(R.id.labUnidad);
                itemHolder.labNombre = view.findViewById(R.id.labNombre);
                TextView txtCant = itemHolder.labCantidad = view.findViewById(R.id.labCantidad);
                itemHolder.labCosto = view.findViewById(R.id.labCosto);
                itemHolder.labSubtotal = view.findViewById(R.id.labSubtotal);
                ImageView btnRemove = itemHolder.btnRemove = view.findViewById(R.id.btnRemove);
                ImageView btnInfoItem = itemHolder.btnInfo = view.findViewById(R.id.btnInfo);
                TextView txtDescuento = itemHolder.labDescuento = view.findViewById(R.id.labDescuento);
                ViewGroup cont = itemHolder.contentCosto = view.findViewById(R.id.contentCosto);
                itemHolder.labCostoInit = view.findViewById(R.id.labCostoInit);
                itemHolder.labTagDescuento = view.findViewById(R.id.labTagDescuento);
                ImageButton btnMenos = itemHolder.btnMenos = view.findViewById(R.id.btnMenos);
                ImageButton btnMas = itemHolder.btnMas = view.findViewById(R.id.btnMas);
                View txtStatus = itemHolder.labTagStatus = view.findViewById(R.id.labTagStatus);
                // Every interactive item view, including the hidden `viewRefFocus` target, is
                // wired to the same `clickListener`, which tells them apart by view id and tag.
                txtDescuento.setOnClickListener(aux);
                txtCant.setOnClickListener(aux);
                cont.setOnClickListener(aux);
                btnRemove.setOnClickListener(aux);
                btnInfoItem.setOnClickListener(aux);
                btnMenos.setOnClickListener(aux);
                btnMas.setOnClickListener(aux);
                txtStatus.setOnClickListener(aux);
                view.findViewById(R.id.viewRefFocus).setOnClickListener(aux);
                imageView.setOnClickListener(aux);
                break;
            default:
                // The footer's checkboxes, chips, buttons and text fields are all wired to
                // `clickListener` here. Per-sale state is applied later in `onBindViewHolder`.
                view = SharedUtils.inflateLayout(viewGroup, R.layout.item_venta_footer, viewGroup, false);
                holder = new VentaMultipleFooterHolder(view);
                VentaMultipleFooterHolder footerHolder = (VentaMultipleFooterHolder) holder;
                footerHolder.labTotal = view.findViewById(R.id.labTotal);
                footerHolder.labSubtotal = view.findViewById(R.id.labSubtotal);
                footerHolder.contentSubtotal = view.findViewById(R.id.contentSubtotal);
                footerHolder.labDescuento = view.findViewById(R.id.labDescuento);
                footerHolder.contentDescuento = view.findViewById(R.id.contentDescuento);
                CheckBox checkDes = footerHolder.checkDescuento = view.findViewById(R.id.checkDescuento);
                footerHolder.chipDescuento = view.findViewById(R.id.chipDescuento);
                footerHolder.contentImpuesto = view.findViewById(R.id.contentImpuesto);
                footerHolder.labImpuesto = view.findViewById(R.id.labImpuesto);
                Chip txtImpuesto = footerHolder.chipImpuesto = view.findViewById(R.id.chipImpuesto);
                CheckBox checkImp = footerHolder.checkImpuesto = view.findViewById(R.id.checkImpuesto);
                CheckBox checkCredito = footerHolder.checkCredito = view.findViewById(R.id.checkCredito);
                TextView txtNameCliente = footerHolder.labCliente = view.findViewById(R.id.labCliente);
                TextView txtInfoCliente = footerHolder.labInfo = view.findViewById(R.id.labInfo);
                TextView txtPagosPer = footerHolder.labPago = view.findViewById(R.id.labPago);
                footerHolder.labDeuda = view.findViewById(R.id.labDeuda);
                footerHolder.contentCredito = view.findViewById(R.id.contentCredito);
                TextView txtFecha = footerHolder.labFecha = view.findViewById(R.id.labFecha);
                TextView txtHora = footerHolder.labHora = view.findViewById(R.id.labHora);
                footerHolder.labTagSubtotal = view.findViewById(R.id.labTagSubtotal);
                footerHolder.labTagPago = view.findViewById(R.id.labTagPago);
                footerHolder.labTagDeuda = view.findViewById(R.id.labTagDeuda);
                footerHolder.labTagTotal = view.findViewById(R.id.labTagTotal);
                TextView txtVerPagos = footerHolder.labProgramarPagos = view.findViewById(R.id.labProgramarPagos);
                footerHolder.contentLine = view.findViewById(R.id.contentLine);
                footerHolder.chipGroup = view.findViewById(R.id.chipGroup);
                ImageButton btnRemoveCliente = footerHolder.btnRemoveCliente = view.findViewById(R.id.btnRemoveCliente);
                footerHolder.contentFormaPago = view.findViewById(R.id.contentFormaPago);
                TextView txtLabelsEmpleados = (TextView) view.findViewById(R.id.labTagEtiquetas);
                // The header reads "labels/employees" from two string resources joined by "/".
                MiscUtils.setConcatTextTwo(this.fragment.getString(R.string.etiquetas), "/", this.fragment.getString(R.string.empleados), txtLabelsEmpleados);
                checkImp.setOnClickListener(aux);
                checkDes.setOnClickListener(aux);
                checkCredito.setOnClickListener(aux);
                txtImpuesto.setOnClickListener(aux);
                ImageButton btnInfoCliente = footerHolder.btnInfoCliente = view.findViewById(R.id.btnInfoCliente);
                view.findViewById(R.id.chipDescuento).setOnClickListener(aux);
                btnRemoveCliente.setOnClickListener(aux);
                view.findViewById(R.id.btnAddEtiqueta).setOnClickListener(aux);
                footerHolder.btnAddEmpleado = view.findViewById(R.id.btnAddEmpleado);
                footerHolder.btnAddEmpleado.setOnClickListener(aux);
                footerHolder.chipGroupFormaPago = view.findViewById(R.id.chipGroupFormaPago);
                footerHolder.labHintFormaPago = (TextView) view.findViewById(R.id.labHintFormaPago);
                footerHolder.labHintEtiquetas = (TextView) view.findViewById(R.id.labHintEtiquetas);
                view.findViewById(R.id.btnEtiquetaHelp).setOnClickListener(aux);
                view.findViewById(R.id.btnAddFormaPago).setOnClickListener(aux);
                view.findViewById(R.id.btnPrecioAdicional).setOnClickListener(aux);
                txtNameCliente.setOnClickListener(aux);
                txtInfoCliente.setOnClickListener(aux);
                txtPagosPer.setOnClickListener(aux);
                // Date and time become tappable only when date editing is enabled. Otherwise they
                // are removed from the layout, and `getVentaActual` stamps the current time
                // instead.
                if (this.esPantallaGrande) {
                    txtFecha.setOnClickListener(aux);
                    txtHora.setOnClickListener(aux);
                } else {
                    txtFecha.setVisibility(View.GONE);
                    txtHora.setVisibility(View.GONE);
                }

                txtVerPagos.setOnClickListener(aux);
                btnInfoCliente.setOnClickListener(aux);
                CheckBox checkSave = footerHolder.checkVentaGuardar = view.findViewById(R.id.checkVentaGuardar);
                footerHolder.viewSpaceExtraBottom = view.findViewById(R.id.viewSpaceExtraBottom);
                HorizontalScrollView scrollPorcentajes = (HorizontalScrollView) view.findViewById(R.id.scrollPorcentajes);
                // The scroll adjustment is deferred with `post` rather than run now, because a
                // freshly inflated scroll view has not yet been measured.
                scrollPorcentajes.post(new ScrollPostAction(scrollPorcentajes, 2));
                // Seller mode hides the coupon, save-sale and template-help views and never
                // attaches listeners to them. Other modes show and wire all three.
                if (this.fragment.tipoVenta == AppConfig.VENDEDOR_MODO) {
                    view.findViewById(R.id.labCanjearCupon).setVisibility(View.GONE);
                    checkSave.setVisibility(View.GONE);
                    view.findViewById(R.id.btnHelpPlantilla).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.labCanjearCupon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.labCanjearCupon).setOnClickListener(aux);
                    checkSave.setOnClickListener(aux);
                    view.findViewById(R.id.btnHelpPlantilla).setOnClickListener(aux);
                }
        }

        return holder;
    }

    /**
     * Adds an item, or adds one to the quantity of an equal item already in the sale. Equality is
     * decided by `indexOf`, which uses `TransaccionItem.equals`. Each call then shows feedback and
     * scrolls to the affected row.
     */
    public void addItem(TransaccionItem item) {
        // The first item of an empty sale resets the sale date to now, so the date reflects when
        // selling started rather than when the blank sale was made.
        if (this.venta.getItems().size() == 0) {
            this.venta.setFecha(this.fragment.dateFormats.format(Calendar.getInstance()));
        }

        this.fragment.hintContainer.setVisibility(View.GONE);
        int indexOf = this.venta.getItems().indexOf(item);
        String s;
        double cantidad;
        if (indexOf < 0) {
            // A sale holds at most 75 different items
            if (this.venta.getItems().size() >= 75) {
                // When the item limit is reached, an alert is shown and the sale is left
                // unchanged, without calling `MiscUtils` at the end.
                Mensaje.alert(this.fragment.activity, R.string.max_items, null);
                return;
            }

            this.venta.getItems().add(item);
            // Inserting a row before the footer also moves the footer down one position. The
            // first item also brings in the footer row, so two rows are inserted then.
            this.notifyItemRangeInserted(this.venta.getItems().size() - 1, this.venta.getItems().size() == 1 ? 2 : 1);
            // Feedback goes to the first open surface in this order: the catalogue sheet, the
            // barcode-reader sheet, then the message dialog. Each gets the item name and quantity
            // and scrolls with the small padding. With none open, the list scrolls with the large
            // padding.
            LinearLayoutManager layoutManager = (LinearLayoutManager)this.fragment.listItems.getLayoutManager();
            if (this.fragment.catalogoSheet.isBottomSheetExpanded()) {
                s = item.getNombre();
                cantidad = item.getCantidad();
                this.fragment.catalogoSheet.setMarcador(s + ": #" + this.fragment.decimalFormats.decimalFormat.format(cantidad));
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(this.venta.getItems().size() - 1, this.fragment.paddingSmall);
                }
            } else if (this.fragment.lectorSheet.isExpanded()) {
                s = item.getNombre();
                cantidad = item.getCantidad();
                this.fragment.lectorSheet.setStatus(s + "\n#" + this.fragment.decimalFormats.decimalFormat.format(cantidad), false);
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(this.venta.getItems().size() - 1, this.fragment.paddingSmall);
                }
            } else if (this.fragment.messageDialog.isShowing()) {
                s = item.getNombre();
                cantidad = item.getCantidad();
                this.fragment.messageDialog.setTextInfo(s + ": #" + this.fragment.decimalFormats.decimalFormat.format(cantidad), false);
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(this.venta.getItems().size() - 1, this.fragment.paddingSmall);
                }
            } else if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(this.venta.getItems().size() - 1, this.fragment.paddingLarge);
            }
        } else {
            // A repeated item always goes up by exactly 1, whatever quantity the incoming item
            // carries. For example, an existing quantity of 2 becomes 3.
            TransaccionItem aux = this.venta.getItems().get(indexOf);
            double v = aux.getCantidad() + 1.0;
            aux.setCantidad(v);
            LinearLayoutManager layoutManager = (LinearLayoutManager)this.fragment.listItems.getLayoutManager();
            if (this.fragment.catalogoSheet.isBottomSheetExpanded()) {
                s = aux.getNombre();
                cantidad = aux.getCantidad();
                this.fragment.catalogoSheet.setMarcador(s + ": #" + this.fragment.decimalFormats.decimalFormat.format(cantidad));
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(indexOf, this.fragment.paddingSmall);
                }
            } else if (this.fragment.lectorSheet.isExpanded()) {
                s = aux.getNombre();
                cantidad = aux.getCantidad();
                this.fragment.lectorSheet.setStatus(s + "\n#" + this.fragment.decimalFormats.decimalFormat.format(cantidad), false);
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(indexOf, this.fragment.paddingSmall);
                }
            } else if (this.fragment.messageDialog.isShowing()) {
                s = aux.getNombre();
                cantidad = aux.getCantidad();
                this.fragment.messageDialog.setTextInfo(s + ": #" + this.fragment.decimalFormats.decimalFormat.format(cantidad), false);
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(indexOf, this.fragment.paddingSmall);
                }
            } else if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(indexOf, this.fragment.paddingLarge);
            }

            // Only the changed row is refreshed. The row count is unchanged, so no insert
            // notification is needed.
            this.notifyItemChanged(indexOf);
        }

        MiscUtils.setSaleItemCountAlt(this.venta, this);
    }

    /**
     * Turns an employee into a label of type 20, using the employee's id and name, so employees
     * and labels share one list. The list is created on first use.
     */
    public void addEtiqueta(Empleado label) {
        Etiqueta aux = new Etiqueta(label.getId(), label.getNombre());
        aux.setTipo(20);
        if (this.venta.getEtiquetas() == null) {
            this.venta.setEtiquetas(new ArrayList());
        }

        // A label equal to one already present, by `Etiqueta.equals`, is skipped without a
        // refresh.
        if (!this.venta.getEtiquetas().contains(aux)) {
            this.venta.getEtiquetas().add(aux);
            MiscUtils.setSaleItemCountAlt(this.venta, this);
        }
    }

    /**
     * Looks up coupons matching the entered value and today's date. Only a result of exactly one
     * coupon is applied, storing its code on the sale and its value as the sale discount.
     */
    public void canjearCupon(String valor) {
        ContentValues cv = MiscUtils.contentValuesOf("valor", valor);
        cv.put("fecha", this.fragment.dateFormats.format(Calendar.getInstance()));
        List res = Coupon.queryCoupons(this.fragment.activity, cv);
        if (res != null && res.size() == 1) {
            this.venta.setCupon(((Coupon)res.get(0)).code);
            this.venta.setDescuento(((Coupon)res.get(0)).value);
            MiscUtils.setSaleItemCountAlt(this.venta, this);
        } else {
            // A null result, no match, or more than one match all show the same error and leave
            // the sale unchanged.
            Mensaje.alert(this.fragment.activity, R.string.error_canjear_cupon, null);
        }

    }

    /**
     * Only the date fields are replaced. The stored hour, minute and second are kept, or the
     * current time is used when the stored date does not parse.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dia) {
        // The change is applied only while the picker is actually on screen. A callback arriving
        // for a picker that is not shown changes nothing.
        if (datePicker.isShown()) {
            Calendar calendar = Calendar.getInstance();
            Date date = this.fragment.dateFormats.parse(this.venta.getFecha());
            if (date != null) {
                calendar.setTime(date);
            }

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dia);
            // `fragment.noPreguntar` is set before the new date is stored and the sale handed to
            // `MiscUtils`.
            this.fragment.noPreguntar = true;
            this.venta.setFecha(this.fragment.dateFormats.dateFormat.format(calendar.getTime()));
            MiscUtils.setSaleItemCountAlt(this.venta, this);
        }
    }

    @Override
    public void onDoneProgramarPagos(List listaPagos) {
        // The list is stored as given and no row is refreshed here.
        this.venta.setEventosPagos(listaPagos);
    }

    /**
     * Only the hour and minute are replaced, on top of the stored date. Seconds and milliseconds
     * carry over from the parsed value.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        if (timePicker.isShown()) {
            Calendar calendar = Calendar.getInstance();
            Date date = this.fragment.dateFormats.parse(this.venta.getFecha());
            if (date != null) {
                calendar.setTime(date);
            }

            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            this.fragment.noPreguntar = true;
            this.venta.setFecha(this.fragment.dateFormats.dateFormat.format(calendar.getTime()));
            MiscUtils.setSaleItemCountAlt(this.venta, this);
        }
    }

    /**
     * Starts a blank sale that keeps the id and alias of the given pre-sale record. It saves the
     * record at once and puts it in the pre-sale dialog's list, replacing the matching entry or
     * appending it.
     */
    public void nuevaVenta(PreSaleRecord venta) {
        // A positive stored default payment form is looked up in the JSON store in seller mode and
        // in the regular store otherwise.
        long formaPago = SettingsStore.getDefaultPaymentForm(this.fragment.activity);
        Object pagos = new ArrayList();
        FormaPago fp;
        if (formaPago > 0L) {
            if (this.fragment.tipoVenta == AppConfig.VENDEDOR_MODO) {
                fp = FormaPago.findByIdFromJson(this.fragment.activity, formaPago);
            } else {
                fp = FormaPago.findById(this.fragment.activity, formaPago);
            }

            // An id that no longer resolves resets the setting to 0, so later sales skip the
            // lookup. A found form becomes one placeholder payment with id -1 and amount 0.
            if (fp == null) {
                SettingsStore.setDefaultPaymentForm(this.fragment.activity, 0L);
            } else {
                ((ArrayList)pagos).add(new TransaccionPago(-1L, null, fp, 0.0));
            }
        }

        this.fragment.hintContainer.setVisibility(View.VISIBLE);
        // The position is found by list equality with the incoming record, before `ventaWrapper`
        // is replaced.
        int index = this.fragment.preventaDialog.adapter.items.indexOf(venta);
        // The fresh sale uses id -1, the current date, type 100 and empty item and label state. It
        // takes the wrap panel's tax only when the tax setting is active.
        this.ventaWrapper = new PreSaleRecord(venta.id, venta.alias, new Venta(-1L, this.fragment.dateFormats.format(Calendar.getInstance()), 100, "", 10, (List)pagos, -1L, SettingsStore.isTaxActive(this.fragment.activity) ? this.fragment.wrapPanel.impuesto : null, 0.0, null, new ArrayList()), this.fragment.tipoVenta);
        this.ventaWrapper.save(this.fragment.activity);
        this.venta = this.ventaWrapper.venta;
        if (index < 0) {
            this.fragment.preventaDialog.adapter.items.add(this.ventaWrapper);
        } else {
            this.fragment.preventaDialog.adapter.items.set(index, this.ventaWrapper);
        }

        // Per-sale UI state is reset and every row is redrawn, which also drops the footer because
        // the new sale has no items.
        this.guardarVenta = false;
        this.searchText = null;
        this.notifyDataSetChanged();
    }

    public void initVenta() {
        // Same default-payment resolution as `nuevaVenta`, including clearing a setting that no
        // longer resolves.
        long formaPago = SettingsStore.getDefaultPaymentForm(this.fragment.activity);
        Object pagos = new ArrayList();
        FormaPago fp;
        if (formaPago > 0L) {
            if (this.fragment.tipoVenta == AppConfig.VENDEDOR_MODO) {
                fp = FormaPago.findByIdFromJson(this.fragment.activity, formaPago);
            } else {
                fp = FormaPago.findById(this.fragment.activity, formaPago);
            }

            if (fp == null) {
                SettingsStore.setDefaultPaymentForm(this.fragment.activity, 0L);
            } else {
                ((ArrayList)pagos).add(new TransaccionPago(-1L, null, fp, 0.0));
            }
        }

        this.fragment.hintContainer.setVisibility(View.VISIBLE);
        // Unlike `nuevaVenta`, this record gets a new id from the current time and an empty alias.
        // It is neither saved nor added to the pre-sale list.
        this.ventaWrapper = new PreSaleRecord(System.currentTimeMillis(), "", new Venta(-1L, this.fragment.dateFormats.format(Calendar.getInstance()), 100, "", 10, (List)pagos, -1L, SettingsStore.isTaxActive(this.fragment.activity) ? this.fragment.wrapPanel.impuesto : null, 0.0, null, new ArrayList()), this.fragment.tipoVenta);
        this.venta = this.ventaWrapper.venta;
        this.guardarVenta = false;
        this.searchText = null;
        this.notifyDataSetChanged();
    }

    /**
     * A new empty pre-sale of the current sale type, for the first pre-sale of the screen.
     */
    public PreSaleRecord createRecord() {
        // Unlike `initVenta`, the record has no default payment and no tax, whatever the settings
        // are.
        return new PreSaleRecord(System.currentTimeMillis(), "", new Venta(-1L, this.fragment.dateFormats.format(Calendar.getInstance()), 100, "", 10, new ArrayList(), -1L, null, 0.0, null, new ArrayList()), this.fragment.tipoVenta);
    }

    public PreSaleRecord getVentaActual() {
        // Without date editing the sale always takes the current date and time
        if (!this.esPantallaGrande) {
            this.venta.setFecha(this.fragment.dateFormats.format(Calendar.getInstance()));
        }

        // The returned record is the one this adapter keeps editing, so later changes to `venta`
        // appear in it.
        return this.ventaWrapper;
    }

    public void setVentaActual(PreSaleRecord venta) {
        // A null record falls back to a fresh in-memory sale from `initVenta`.
        if (venta == null) {
            this.initVenta();
        } else {
            // The given record is adopted as is. The empty-list hint shows only when it has no
            // items, and every row is redrawn.
            this.ventaWrapper = venta;
            this.venta = this.ventaWrapper.venta;
            this.fragment.hintContainer.setVisibility(this.venta.getItems().size() > 0 ? View.GONE : View.VISIBLE);
            this.notifyDataSetChanged();
        }

    }
}
