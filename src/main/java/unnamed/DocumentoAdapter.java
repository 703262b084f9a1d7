/*
 * Drives the RecyclerView of an add-purchase or add-sale screen, showing one row per product
 * followed by a single footer with totals, tax, discount, payments, date, customer or supplier and
 * tags. The constructor fixes mode from the host fragment type (0 purchase, 1 sale), builds a
 * fresh model through initCompra or initVenta, and prepares date and time dialogs limited to a
 * window that ends today. onCreateViewHolder wires every row once to the shared click listener,
 * and onBindViewHolder fills the row and stores its position as a view tag so handlers can find
 * it. Dialog callbacks and addItem edit the model and then refresh the affected row or the footer,
 * and getCompra or getVenta hand the model out, stamping the current time when dates are not
 * editable.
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
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Cupon;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter concreto para documentos (como venta y compra)
 */
public final class DocumentoAdapter extends BaseItemAdapter implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, NumberIncrementModal.ListenerNumberIncrement, ProgramarPagosModal.SetOnDoneProgramarPagos {
    /**
     * Holds a Compra when mode is 0 and a Venta when mode is 1. Every access casts by mode,
     * so a model of the other type throws ClassCastException.
     */
    public SaleRecord model;
    /**
     * Typed as Fragment but always a CompraAdd or a VentaAdd; every method casts it according to
     * mode, so host and mode must agree.
     */
    public final Fragment host;
    // Indica si las fechas se pueden editar o no. Se calcula cuando se inicializa el Adapter
    public final boolean editableDates;
    /**
     * Mirrored into checkCompraPlantilla or checkVentaGuardar on every footer bind; initCompra and
     * initVenta reset it to false.
     */
    public boolean plantillaChecked;
    /**
     * Only cleared here, by initCompra and initVenta, when a new document starts.
     */
    public String pendingText;
    /**
     * Both dialogs report to this adapter through onDateSet and onTimeSet; they are built once per
     * adapter and reused for every edit.
     */
    public final DatePickerDialog datePicker;
    public final TimePickerDialog timePicker;
    /**
     * A ClickDispatcher in purchase mode and a VentaAddClickListener in sale mode;
     * onCreateViewHolder casts it back to VentaAddClickListener for sales, so the sale constructor
     * must keep assigning that type.
     */
    public final View.OnClickListener clickListener;
    public final SimpleSelectItemModal.OnItemListener listenerSelectItem;
    public final SimpleSelectItemModal.OnItemListener listenerSelectQty;
    /**
     * Both helpers are typed as Object; the only cast shown is the purchase constructor treating
     * pickerHelper as an EventoModal to set its title.
     */
    public final Object dialogHelper;
    public final Object pickerHelper;

    // Tipo de Adapter: 0 compras, 1 ventas
    public final int mode;

    // Items
    private static final int ITEM_PRODUCTO = 1;
    /**
     * View type for the single footer row, which always sits at position items.size(), just after
     * the last product.
     */
    private static final int FOOTER = 2;

    /**
     * Sale-mode constructor: helpers and the click listener are created before initVenta builds
     * the model, and editableDates is read last from SettingsStore.
     */
    public DocumentoAdapter(VentaAdd host) {
        mode = 1;
        this.host = host;
        pickerHelper = new CallbackAdapter2(10, this);
        listenerSelectItem = new TaggedCallbackAdapter(6, this);
        listenerSelectQty = new DelegatingListener2(6, this);
        dialogHelper = new VariantHandler(1, this);
        clickListener = new VentaAddClickListener(this);
        initVenta();

        // Configurar calendar
        final Calendar c = Calendar.getInstance();
        // Opens on today's date; DatePickerDialog takes a zero-based month, the same convention as
        // Calendar.MONTH, so no conversion is needed.
        datePicker = new DatePickerDialog(host.activity, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // Establecer fecha maxima posible del dia
        PriceCalculator.setCalendarMaxima(c, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(c, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        // The maximum comes from c after the two setCalendarMaxima calls, so any time on today's
        // date is accepted while later days are blocked.
        datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        // Establecer fecha minima posible (3 o 6 meses hacia atras segun el tipo de usuario)
        c.add(Calendar.MONTH, host.tipoUsuario == AppConfig.VENDEDOR_MODO ? AppConfig.MIN_TIME_TRANSACCION_OLD : AppConfig.MAX_TIME_TRANSACCION_OLD);
        // The same calendar is moved back by the month offset and clamped to the first millisecond
        // of that day; created at 15:30, the minimum becomes 00:00:00.000 of the day that many
        // months earlier, so the whole earliest day stays selectable.
        c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));
        // The minimum must be set after the maximum has already been read from c, because c is
        // mutated in between.
        datePicker.getDatePicker().setMinDate(c.getTimeInMillis());
        // Built from the clamped calendar, so the time dialog first opens at 00:00; the final true
        // selects the 24-hour layout.
        timePicker = new TimePickerDialog(host.activity, this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        // Read once per adapter; a settings change only takes effect when a new adapter is built,
        // and onCreateViewHolder and getVenta/getCompra both depend on it.
        editableDates = SettingsStore.isEditTransactionDate(host.activity);
    }

    /**
     * Purchase-mode constructor, which follows the sale version except for its own helpers, a
     * fixed six-month lower limit, and the EventoModal title.
     */
    public DocumentoAdapter(CompraAdd host) {
        mode = 0;
        this.host = host;
        pickerHelper = new EventoModal(host.activity);
        listenerSelectItem = new MultiListenerHolder(8, this);
        listenerSelectQty = new DelegatingListener2(8, this);
        dialogHelper = new ListenerRouter(5, this);
        clickListener = new ClickDispatcher(4, this);
        initCompra();

        // Configurar calendar
        final Calendar c = Calendar.getInstance();
        datePicker = new DatePickerDialog(host.activity, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // Establecer fecha maxima posible del dia
        PriceCalculator.setCalendarMaxima(c, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(c, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        // Establecer fecha minima posible (6 meses hacia atras)
        c.add(Calendar.MONTH, -6);
        // Clamps the lower limit to the start of the day six months back, matching what the sale
        // constructor does with its configured offset.
        c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));
        datePicker.getDatePicker().setMinDate(c.getTimeInMillis());
        timePicker = new TimePickerDialog(host.activity, this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        ((EventoModal) pickerHelper).setTitulo(host.getString(R.string.caducidad));
        // Assigned last, as in the sale constructor; nothing before this line in either
        // constructor reads it.
        editableDates = SettingsStore.isEditTransactionDate(host.activity);
    }

    /**
     * Any position equal to the product count is the footer; with 3 products, positions 0 to 2 are
     * ITEM_PRODUCTO and position 3 is FOOTER.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0:
                return position == ((Compra)model).items.size() ? FOOTER : ITEM_PRODUCTO;
            case 1:
            default:
                return position == ((Venta)model).getItems().size() ? FOOTER : ITEM_PRODUCTO;
        }
    }

    /**
     * Adds one row for the footer only when there is at least one product; an empty document shows
     * no rows at all, not even the footer.
     */
    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Example: 3 purchase items give 4 rows, while 0 items give 0, so the footer and
                // its totals disappear when the last item is removed.
                return ((Compra)model).items.size() != 0 ? ((Compra)model).items.size() + 1 : 0;
            case 1:
            default:
                return !((Venta)model).getItems().isEmpty() ? ((Venta)model).getItems().size() + 1 : 0;
        }
    }

    /**
     * Inflates and wires views only; no model data is read here, and per-row state such as
     * position tags is set later in onBindViewHolder because holders are recycled.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VentaFooterHolder ventaFooterHolder;
        VentaItemHolder productoHolder;
        CompraFooterHolder compraFooterHolder;
        CompraItemHolder compraItemHolder;
        switch (mode) {
            case 0:
                final CompraAdd compraAdd = (CompraAdd)host;
                final View.OnClickListener listenerCompra = clickListener;
                if (viewType == ITEM_PRODUCTO) {
                    View view;
                    // The inflated view is kept as root so onBindViewHolder can set the
                    // alternating background color on the whole row.
                    compraItemHolder = new CompraItemHolder(view = SharedUtils.inflateLayout(parent, R.layout.item_compra_producto, parent, false));
                    compraItemHolder.root = view;
                    compraItemHolder.img = view.findViewById(R.id.img);
                    compraItemHolder.labClave = view.findViewById(R.id.labClave);
                    compraItemHolder.labUnidad = view.findViewById(R.id.labUnidad);
                    compraItemHolder.labNombre = view.findViewById(R.id.labNombre);
                    compraItemHolder.labCantidad = view.findViewById(R.id.labCantidad);
                    compraItemHolder.labCosto = view.findViewById(R.id.labCosto);
                    compraItemHolder.labSubtotal = view.findViewById(R.id.labSubtotal);
                    compraItemHolder.btnRemove = view.findViewById(R.id.btnRemove);
                    compraItemHolder.btnInfo = view.findViewById(R.id.btnInfo);
                    compraItemHolder.btnCaducidad = view.findViewById(R.id.btnCaducidad);
                    compraItemHolder.btnMenos = view.findViewById(R.id.btnMenos);
                    compraItemHolder.btnMas = view.findViewById(R.id.btnMas);
                    // Every clickable control shares one listener, which tells rows apart through
                    // the position tag that onBindViewHolder sets on the same views.
                    compraItemHolder.btnMenos.setOnClickListener(listenerCompra);
                    compraItemHolder.btnMas.setOnClickListener(listenerCompra);
                    compraItemHolder.labCantidad.setOnClickListener(listenerCompra);
                    compraItemHolder.labCosto.setOnClickListener(listenerCompra);
                    compraItemHolder.btnRemove.setOnClickListener(listenerCompra);
                    compraItemHolder.btnInfo.setOnClickListener(listenerCompra);
                    compraItemHolder.btnCaducidad.setOnClickListener(listenerCompra);
                    // viewRefFocus gets the listener but no position tag in onBindViewHolder.
                    view.findViewById(R.id.viewRefFocus).setOnClickListener(listenerCompra);
                    compraItemHolder.img.setOnClickListener(listenerCompra);
                    return compraItemHolder;
                } else {
                    View view;
                    compraFooterHolder = new CompraFooterHolder(view = SharedUtils.inflateLayout(parent, R.layout.item_compra_footer, parent, false));
                    // Footer views are looked up once per holder and reused on every bind; only
                    // the listeners that never change are attached here.
                    compraFooterHolder.labTotal = view.findViewById(R.id.labTotal);
                    compraFooterHolder.labSubtotal = view.findViewById(R.id.labSubtotal);
                    compraFooterHolder.contentSubtotal = view.findViewById(R.id.contentSubtotal);
                    compraFooterHolder.labTagTotal = view.findViewById(R.id.labTagTotal);
                    compraFooterHolder.labTagSubtotal = view.findViewById(R.id.labTagSubtotal);
                    compraFooterHolder.labTagPago = view.findViewById(R.id.labTagPago);
                    compraFooterHolder.labTagDeuda = view.findViewById(R.id.labTagDeuda);
                    compraFooterHolder.contentImpuesto = view.findViewById(R.id.contentImpuesto);
                    compraFooterHolder.labImpuesto = view.findViewById(R.id.labImpuesto);
                    compraFooterHolder.chipImpuesto = view.findViewById(R.id.chipImpuesto);
                    compraFooterHolder.checkImpuesto = view.findViewById(R.id.checkImpuesto);
                    compraFooterHolder.checkCredito = view.findViewById(R.id.checkCredito);
                    compraFooterHolder.chipGroupFormaPago = view.findViewById(R.id.chipGroupFormaPago);
                    compraFooterHolder.labHintFormaPago = view.findViewById(R.id.labHintFormaPago);
                    TextView otro = view.findViewById(R.id.labHintEtiquetas);
                    compraFooterHolder.labProveedor = view.findViewById(R.id.labProveedor);
                    compraFooterHolder.contentAlmacen = view.findViewById(R.id.contentAlmacen);
                    compraFooterHolder.labAlmacen = view.findViewById(R.id.labAlmacen);
                    compraFooterHolder.labInfo = view.findViewById(R.id.labInfo);
                    compraFooterHolder.labPago = view.findViewById(R.id.labPago);
                    compraFooterHolder.labDeuda = view.findViewById(R.id.labDeuda);
                    compraFooterHolder.contentCredito = view.findViewById(R.id.contentCredito);
                    compraFooterHolder.labFecha = view.findViewById(R.id.labFecha);
                    compraFooterHolder.labHora = view.findViewById(R.id.labHora);
                    compraFooterHolder.labProgramarPagos = view.findViewById(R.id.labProgramarPagos);
                    ((TextView)view.findViewById(R.id.labTagEtiquetas)).setText(compraAdd.getString(R.string.etiquetas) + "/" + compraAdd.getString(R.string.empleados));
                    compraFooterHolder.contentFormaPago = view.findViewById(R.id.contentFormaPago);
                    compraFooterHolder.checkImpuesto.setOnClickListener(listenerCompra);
                    compraFooterHolder.checkCredito.setOnClickListener(listenerCompra);
                    compraFooterHolder.chipGroup = view.findViewById(R.id.chipGroup);
                    compraFooterHolder.viewSpaceExtraBottom = view.findViewById(R.id.viewSpaceExtraBottom);
                    view.findViewById(R.id.btnAddFormaPago).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.chipImpuesto).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnAddEtiqueta).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnAddEmpleado).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnEtiquetaHelp).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnRemoveProveedor).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnRemoveAlmacen).setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnHelpAlamcen).setOnClickListener(listenerCompra);
                    compraFooterHolder.labProgramarPagos.setOnClickListener(listenerCompra);
                    compraFooterHolder.labProveedor.setOnClickListener(listenerCompra);
                    compraFooterHolder.labAlmacen.setOnClickListener(listenerCompra);
                    compraFooterHolder.labInfo.setOnClickListener(listenerCompra);
                    compraFooterHolder.labPago.setOnClickListener(listenerCompra);
                    // Agregar listeners de fecha/hora. Importante solo si se puede editar fecha
                    if (editableDates) {
                        // Clicks on the date and time labels route through the shared listener.
                        compraFooterHolder.labFecha.setOnClickListener(listenerCompra);
                        compraFooterHolder.labHora.setOnClickListener(listenerCompra);
                    } else {
                        // When dates are not editable the labels are removed from the layout
                        // entirely, and getCompra later overwrites the date with the current time.
                        compraFooterHolder.labFecha.setVisibility(View.GONE);
                        compraFooterHolder.labHora.setVisibility(View.GONE);
                    }
                    compraFooterHolder.checkCompraPlantilla = view.findViewById(R.id.checkCompraPlantilla);
                    compraFooterHolder.checkCompraPlantilla.setOnClickListener(listenerCompra);
                    view.findViewById(R.id.btnHelpPlantilla).setOnClickListener(listenerCompra);
                    return compraFooterHolder;
                }
            case 1:
            default:
                final VentaAdd ventaAdd = (VentaAdd)host;
                // Sale rows use the listener already cast to VentaAddClickListener; the purchase
                // branch uses it as a plain View.OnClickListener.
                final VentaAddClickListener listener = (VentaAddClickListener)clickListener;
                if (viewType == ITEM_PRODUCTO) {
                    View view;
                    // Sale rows carry extra discount views (labDescuento, labCostoInit,
                    // labTagDescuento) and a stock status tag that purchase rows do not have.
                    productoHolder = new VentaItemHolder(view = SharedUtils.inflateLayout(parent, R.layout.item_venta_producto, parent, false));
                    productoHolder.root = view;
                    productoHolder.img = view.findViewById(R.id.img);
                    productoHolder.labClave = view.findViewById(R.id.labClave);
                    productoHolder.labUnidad = view.findViewById(R.id.labUnidad);
                    productoHolder.labNombre = view.findViewById(R.id.labNombre);
                    productoHolder.labCantidad = view.findViewById(R.id.labCantidad);
                    productoHolder.labCosto = view.findViewById(R.id.labCosto);
                    productoHolder.labSubtotal = view.findViewById(R.id.labSubtotal);
                    productoHolder.btnRemove = view.findViewById(R.id.btnRemove);
                    productoHolder.btnInfo = view.findViewById(R.id.btnInfo);
                    productoHolder.labDescuento = view.findViewById(R.id.labDescuento);
                    productoHolder.contentCosto = view.findViewById(R.id.contentCosto);
                    productoHolder.labCostoInit = view.findViewById(R.id.labCostoInit);
                    productoHolder.labTagDescuento = view.findViewById(R.id.labTagDescuento);
                    productoHolder.btnMenos = view.findViewById(R.id.btnMenos);
                    productoHolder.btnMas = view.findViewById(R.id.btnMas);
                    productoHolder.labTagStatus = view.findViewById(R.id.labTagStatus);
                    productoHolder.labDescuento.setOnClickListener(listener);
                    productoHolder.labCantidad.setOnClickListener(listener);
                    productoHolder.contentCosto.setOnClickListener(listener);
                    productoHolder.btnRemove.setOnClickListener(listener);
                    productoHolder.btnInfo.setOnClickListener(listener);
                    productoHolder.btnMenos.setOnClickListener(listener);
                    productoHolder.btnMas.setOnClickListener(listener);
                    productoHolder.labTagStatus.setOnClickListener(listener);
                    // As in purchase rows, viewRefFocus shares the listener but gets no position
                    // tag.
                    view.findViewById(R.id.viewRefFocus).setOnClickListener(listener);
                    productoHolder.img.setOnClickListener(listener);
                    return productoHolder;
                }
                View view;
                // The sale footer is created when viewType is not ITEM_PRODUCTO, which in practice
                // means FOOTER.
                ventaFooterHolder = new VentaFooterHolder(view = SharedUtils.inflateLayout(parent, R.layout.item_venta_footer, parent, false));
                ventaFooterHolder.labTotal = view.findViewById(R.id.labTotal);
                ventaFooterHolder.labSubtotal = view.findViewById(R.id.labSubtotal);
                ventaFooterHolder.contentSubtotal = view.findViewById(R.id.contentSubtotal);
                ventaFooterHolder.labDescuento = view.findViewById(R.id.labDescuento);
                ventaFooterHolder.contentDescuento = view.findViewById(R.id.contentDescuento);
                ventaFooterHolder.checkDescuento = view.findViewById(R.id.checkDescuento);
                Chip chip = ventaFooterHolder.chipDescuento = view.findViewById(R.id.chipDescuento);
                ventaFooterHolder.contentImpuesto = view.findViewById(R.id.contentImpuesto);
                ventaFooterHolder.labImpuesto = view.findViewById(R.id.labImpuesto);
                ventaFooterHolder.chipImpuesto = view.findViewById(R.id.chipImpuesto);
                ventaFooterHolder.checkImpuesto = view.findViewById(R.id.checkImpuesto);
                ventaFooterHolder.checkCredito = view.findViewById(R.id.checkCredito);
                ventaFooterHolder.labCliente = view.findViewById(R.id.labCliente);
                ventaFooterHolder.labInfo = view.findViewById(R.id.labInfo);
                ventaFooterHolder.labPago = view.findViewById(R.id.labPago);
                ventaFooterHolder.labDeuda = view.findViewById(R.id.labDeuda);
                ventaFooterHolder.contentCredito = view.findViewById(R.id.contentCredito);
                ventaFooterHolder.labFecha = view.findViewById(R.id.labFecha);
                ventaFooterHolder.labHora = view.findViewById(R.id.labHora);
                ventaFooterHolder.labTagSubtotal = view.findViewById(R.id.labTagSubtotal);
                ventaFooterHolder.labTagPago = view.findViewById(R.id.labTagPago);
                ventaFooterHolder.labTagDeuda = view.findViewById(R.id.labTagDeuda);
                ventaFooterHolder.labTagTotal = view.findViewById(R.id.labTagTotal);
                ventaFooterHolder.labProgramarPagos = view.findViewById(R.id.labProgramarPagos);
                ventaFooterHolder.contentLine = view.findViewById(R.id.contentLine);
                ventaFooterHolder.chipGroup = view.findViewById(R.id.chipGroup);
                ventaFooterHolder.btnRemoveCliente = view.findViewById(R.id.btnRemoveCliente);
                ventaFooterHolder.btnInfoCliente = view.findViewById(R.id.btnInfoCliente);
                ventaFooterHolder.viewSpaceExtraBottom = view.findViewById(R.id.viewSpaceExtraBottom);
                ((TextView)view.findViewById(R.id.labTagEtiquetas)).setText(ventaAdd.getString(R.string.etiquetas) + "/" + ventaAdd.getString(R.string.empleados));
                ventaFooterHolder.checkImpuesto.setOnClickListener(listener);
                ventaFooterHolder.checkDescuento.setOnClickListener(listener);
                ventaFooterHolder.checkCredito.setOnClickListener(listener);
                ventaFooterHolder.chipImpuesto.setOnClickListener(listener);
                ventaFooterHolder.chipDescuento.setOnClickListener(listener);
                ventaFooterHolder.contentFormaPago = view.findViewById(R.id.contentFormaPago);
                ventaFooterHolder.btnRemoveCliente.setOnClickListener(listener);
                view.findViewById(R.id.btnAddEtiqueta).setOnClickListener(listener);
                ventaFooterHolder.btnAddEmpleado = view.findViewById(R.id.btnAddEmpleado);
                ventaFooterHolder.chipGroupFormaPago = view.findViewById(R.id.chipGroupFormaPago);
                ventaFooterHolder.labHintFormaPago = view.findViewById(R.id.labHintFormaPago);
                ventaFooterHolder.labHintEtiquetas = view.findViewById(R.id.labHintEtiquetas);
                ventaFooterHolder.btnAddEmpleado.setOnClickListener(listener);
                view.findViewById(R.id.btnEtiquetaHelp).setOnClickListener(listener);
                view.findViewById(R.id.btnPrecioAdicional).setOnClickListener(listener);
                view.findViewById(R.id.btnAddFormaPago).setOnClickListener(listener);
                ventaFooterHolder.labCliente.setOnClickListener(listener);
                ventaFooterHolder.labInfo.setOnClickListener(listener);
                ventaFooterHolder.labPago.setOnClickListener(listener);
                // Agregar listeners de fecha/hora. Importante que solo si se puede editar la fecha
                if (editableDates) {
                    ventaFooterHolder.labFecha.setOnClickListener(listener);
                    ventaFooterHolder.labHora.setOnClickListener(listener);
                } else {
                    ventaFooterHolder.labFecha.setVisibility(View.GONE);
                    ventaFooterHolder.labHora.setVisibility(View.GONE);
                }
                ventaFooterHolder.labProgramarPagos.setOnClickListener(listener);
                ventaFooterHolder.btnInfoCliente.setOnClickListener(listener);
                ventaFooterHolder.checkVentaGuardar = view.findViewById(R.id.checkVentaGuardar);
                // The scroll position is adjusted in a posted ScrollPostAction, which runs after
                // the view has been laid out and has a measurable width.
                HorizontalScrollView scrollPorcentaje = view.findViewById(R.id.scrollPorcentajes);
                scrollPorcentaje.post(new ScrollPostAction(scrollPorcentaje, 1));
                // In VENDEDOR_MODO the coupon link, the save-as-template checkbox and its help
                // button are hidden and get no listener; every other user type gets all three.
                if (ventaAdd.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                    view.findViewById(R.id.labCanjearCupon).setVisibility(View.GONE);
                    ventaFooterHolder.checkVentaGuardar.setVisibility(View.GONE);
                    view.findViewById(R.id.btnHelpPlantilla).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.labCanjearCupon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.labCanjearCupon).setOnClickListener(listener);
                    ventaFooterHolder.checkVentaGuardar.setOnClickListener(listener);
                    view.findViewById(R.id.btnHelpPlantilla).setOnClickListener(listener);
                }
                return ventaFooterHolder;
        }
    }

    /**
     * Reads the model through the mode cast, so model must already hold a Compra or Venta matching
     * mode before any bind.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        Date date;
        VentaFooterHolder holderFooter;
        VentaItemHolder holderItem;
        CompraFooterHolder compraFooterHolder;
        CompraItemHolder compraItemHolder;
        // Dispatches on the holder's view type from getItemViewType, then on mode, so each holder
        // is cast to the class created for that combination in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case ITEM_PRODUCTO:
                switch (mode) {
                    case 0:
                        final CompraAdd compraAdd = (CompraAdd)host;
                        TransaccionItem item = ((Compra)model).items.get(position);
                        compraItemHolder = (CompraItemHolder) holder;
                        // Even positions use the a2 color and odd positions the b2 color, so rows
                        // alternate: 0 gets a2, 1 gets b2, 2 gets a2.
                        compraItemHolder.root.setBackgroundColor(compraAdd.activity.getColor(position % 2 == 0 ? R.color.filled_box_default_background_color_a2 : R.color.filled_box_default_background_color_b2));
                        // Missing clave or unidad values are replaced by the sin_clave and
                        // sin_unidad strings instead of being shown blank.
                        compraItemHolder.labClave.setText(item.getClave() == null ? host.getString(R.string.sin_clave) : item.getClave());
                        compraItemHolder.labNombre.setText(item.getNombre());
                        compraItemHolder.labUnidad.setText(item.getUnidad() == null ? host.getString(R.string.sin_unidad) : item.getUnidad());
                        compraItemHolder.labCantidad.setText("#" + compraAdd.configuracion.decimalFormat.format(item.getCantidad()));
                        // Every clickable control in the row gets the current position as its tag;
                        // these tags must be reset on each bind because a recycled holder keeps
                        // the tag of its previous row.
                        compraItemHolder.labCantidad.setTag(position);
                        compraItemHolder.btnMas.setTag(position);
                        compraItemHolder.btnMenos.setTag(position);
                        compraItemHolder.img.setTag(position);
                        compraItemHolder.labCosto.setText(compraAdd.monedaCodigo + compraAdd.configuracion.decimalFormat.format(item.getCosto()));
                        compraItemHolder.labCosto.setTag(position);
                        // The purchase subtotal is cantidad times costo, formatted without
                        // rounding here; 3 units at 2.5 show 7.5.
                        compraItemHolder.labSubtotal.setText(compraAdd.monedaCodigo + compraAdd.configuracion.decimalFormat.format(item.getCantidad() * item.getCosto()));
                        compraItemHolder.btnRemove.setTag(position);
                        compraItemHolder.btnInfo.setTag(position);
                        compraItemHolder.btnCaducidad.setTag(position);
                        // Only MATERIA_PRIMA_PROTOTIPO items get the weighable icon; every other
                        // prototype shows the generic check icon.
                        compraItemHolder.labNombre.setCompoundDrawablesWithIntrinsicBounds(item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? R.drawable.ic_pesable_24dp : R.drawable.ic_check_circle_grey_600_24dp, 0, 0, 0);
                        // When no JPG is found the purchase row falls back to a default product
                        // drawable, while sale rows hide the image instead.
                        File file = ImageFileUtils.findImageFile(compraAdd.activity, ImageTools.JPG_FORMAT, item.getImagenName());
                        if (file == null) {
                            compraItemHolder.img.setImageResource(R.drawable.ic_producto_default);
                            break;
                        } else {
                            compraItemHolder.img.setImageURI(Uri.fromFile(file));
                            break;
                        }
                    case 1:
                    default:
                        final VentaAdd ventaAdd = (VentaAdd)host;
                        TransaccionItem ventaItem = ((Venta)model).getItems().get(position);
                        holderItem = (VentaItemHolder) holder;
                        holderItem.root.setBackgroundColor(ventaAdd.activity.getColor(position % 2 == 0 ? R.color.filled_box_default_background_color_a2 : R.color.filled_box_default_background_color_b2));
                        holderItem.labClave.setText(ventaItem.getClave() == null ? host.getString(R.string.sin_clave) : ventaItem.getClave());
                        holderItem.labNombre.setText(ventaItem.getNombre());
                        holderItem.labUnidad.setText(ventaItem.getUnidad() == null ? host.getString(R.string.sin_unidad) : ventaItem.getUnidad());
                        holderItem.labCantidad.setText("#" + ventaAdd.formatter.decimalFormat.format(ventaItem.getCantidad()));
                        holderItem.labCantidad.setTag(position);
                        holderItem.btnMas.setTag(position);
                        holderItem.btnMenos.setTag(position);
                        holderItem.img.setTag(position);
                        // The shown unit price is PriceCalculator.computeItemTotal for the item's
                        // precio multiplied by getFactorDescuento; if that total is 50 and the
                        // factor 0.9, the row shows 45, and with cantidad 2 the subtotal is 90.
                        final double costo = PriceCalculator.computeItemTotal(ventaItem, ventaItem.getPrecio()) * ventaItem.getFactorDescuento();
                        holderItem.labCosto.setText(ventaAdd.currencyCode + ventaAdd.formatter.decimalFormat.format(costo));
                        holderItem.contentCosto.setTag(position);
                        holderItem.labSubtotal.setText(ventaAdd.currencyCode + ventaAdd.formatter.decimalFormat.format(costo * ventaItem.getCantidad()));
                        // With a positive discount, the undiscounted price is shown struck through
                        // beside the discount percentage; otherwise both views are removed from
                        // the layout.
                        if (ventaItem.getDescuento() > 0) {
                            holderItem.labTagDescuento.setVisibility(View.VISIBLE);
                            holderItem.labCostoInit.setVisibility(View.VISIBLE);
                            CharSequence stCostoInit = ventaAdd.currencyCode + ventaAdd.formatter.decimalFormat.format(PriceCalculator.computeItemTotal(ventaItem, ventaItem.getPrecio()));
                            SpannableString ssCostoInit = new SpannableString(stCostoInit);
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            // The strikethrough span covers the whole string, from index 0 to its
                            // length, with no span flags.
                            ssCostoInit.setSpan(strikethroughSpan, 0, ssCostoInit.length(), 0);
                            holderItem.labCostoInit.setText(ssCostoInit);
                            holderItem.labTagDescuento.setText("-" + ventaAdd.formatter.decimalFormat.format(ventaItem.getDescuento()) + "%");
                        } else {
                            holderItem.labTagDescuento.setVisibility(View.GONE);
                            holderItem.labCostoInit.setVisibility(View.GONE);
                        }
                        holderItem.labDescuento.setTag(position);
                        holderItem.btnRemove.setTag(position);
                        holderItem.btnInfo.setTag(position);
                        // Prototype 30 uses the variable icon, 20 the service icon, and 15 the
                        // weighable icon; any other value uses the generic check icon.
                        switch (ventaItem.getPrototipo()) {
                            case 30:
                                holderItem.labUnidad.setVisibility(View.VISIBLE);
                                holderItem.labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_variable_24dp, 0, 0, 0);
                                break;
                            case 20:
                                // INVISIBLE rather than GONE keeps the unit label's space, so
                                // service rows keep the same layout as the others.
                                holderItem.labUnidad.setVisibility(View.INVISIBLE);
                                holderItem.labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_servicio_24dp, 0, 0, 0);
                                break;
                            case 15:
                                holderItem.labUnidad.setVisibility(View.VISIBLE);
                                holderItem.labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pesable_24dp, 0, 0, 0);
                                break;
                            default:
                                holderItem.labUnidad.setVisibility(View.VISIBLE);
                                holderItem.labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_grey_600_24dp, 0, 0, 0);
                        }
                        // Cargar imagen segun el tipo de usuario
                        File file1 = ventaAdd.tipoUsuario == AppConfig.VENDEDOR_MODO
                                ? ImageFileUtils.findVendorImageFile(ventaAdd.activity, ventaItem.getImagenName())
                                : ImageFileUtils.findImageFile(ventaAdd.activity, ImageTools.JPG_FORMAT, ventaItem.getImagenName());
                        // Vendor users look images up with findVendorImageFile, everyone else as
                        // JPG files; with no file the bitmap is cleared and the image removed from
                        // the layout.
                        if (file1 == null) {
                            holderItem.img.setImageBitmap(null);
                            holderItem.img.setVisibility(View.GONE);
                        } else {
                            holderItem.img.setVisibility(View.VISIBLE);
                            holderItem.img.setImageURI(Uri.fromFile(file1));
                        }
                        // Only ADMINISTRADOR_MODO updates labTagStatus and its tag; in other modes
                        // their visibility and tag are left as they are.
                        if (ventaAdd.tipoUsuario == AppConfig.ADMINISTRADOR_MODO) {
                            // The stock warning shows only when an inventory count is known and is
                            // below the ordered quantity; inventory 2 with cantidad 5 shows it,
                            // while null inventory or inventory 5 hides it.
                            holderItem.labTagStatus.setVisibility(ventaItem.getCantidadInventario() == null || ventaItem.getCantidadInventario() >= ventaItem.getCantidad() ? View.GONE : View.VISIBLE);
                            holderItem.labTagStatus.setTag(position);
                            // For other user types, labDescuento stays visible when the item has a
                            // discount, or when hintVisible is set and the price is not editable;
                            // otherwise it is made invisible.
                            holderItem.labDescuento.setVisibility(ventaAdd.precioEditable ? View.INVISIBLE : View.VISIBLE);
                        } else
                            holderItem.labDescuento.setVisibility(ventaItem.getDescuento() <= 0 && (!ventaAdd.hintVisible || ventaAdd.precioEditable) ? View.INVISIBLE : View.VISIBLE);
                }
                break;

            case FOOTER:
                double total, impuestos;
                switch (mode) {
                    case 0:
                        final CompraAdd compraAdd = (CompraAdd)host;
                        compraFooterHolder = (CompraFooterHolder) holder;
                        compraFooterHolder.labTagTotal.setText(compraAdd.getString(R.string.total) + "  " + compraAdd.monedaCodigo);
                        compraFooterHolder.labTagSubtotal.setText(compraAdd.getString(R.string.subtotal) + "  " + compraAdd.monedaCodigo);
                        compraFooterHolder.labTagPago.setText(compraAdd.getString(R.string.pago_inicial) + "  " + compraAdd.monedaCodigo);
                        compraFooterHolder.labTagDeuda.setText(compraAdd.getString(R.string.deuda) + "  " + compraAdd.monedaCodigo);
                        // The purchase total starts from the model subtotal; M_Compra adds the
                        // rounded tax, if any, and fills the tax and subtotal views.
                        total = ((Compra)model).getSubTotal();
                        total = M_Compra(total, compraFooterHolder);
                        // Datos de pago
                        compraFooterHolder.labTotal.setText(compraAdd.configuracion.decimalFormat.format(total));
                        // A date string that fails to parse leaves the calendar at the current
                        // moment, so the footer then shows now instead of failing.
                        date = DateFormatter.getInstance().parse(((Compra)model).getFecha());
                        final Calendar calFechaCompra = Calendar.getInstance();
                        if (date != null)
                            calFechaCompra.setTime(date);
                        compraFooterHolder.labFecha.setText(DateFormatter.getInstance().formatDate(calFechaCompra));
                        compraFooterHolder.labHora.setText(DateFormatter.getInstance().timeFormat.format(calFechaCompra.getTime()));
                        compraFooterHolder.labProveedor.setText(((Compra)model).proveedor == null ? "" : ((Compra)model).proveedor.getNombre());
                        compraFooterHolder.labAlmacen.setText(((Compra)model).almacen == null ? "" : ((Compra)model).almacen.getAlias());
                        compraFooterHolder.labInfo.setText(((Compra)model).getInfo());
                        // Status 200 marks a credit document in both branches; it drives the
                        // credit checkbox, shows the credit block, and hides the payment-form
                        // chips.
                        final boolean isCredito = ((Compra)model).getStatus() == 200;
                        // Forma de pago usando cuentas por pagar
                        compraFooterHolder.checkCredito.setChecked(isCredito);
                        compraFooterHolder.contentCredito.setVisibility(isCredito ? View.VISIBLE : View.GONE);
                        compraFooterHolder.labProveedor.setHint(compraAdd.getString(R.string.proveedor) + " " + compraAdd.getString(R.string.opcional));
                        compraFooterHolder.checkCompraPlantilla.setChecked(plantillaChecked);
                        // Reset to visible on every bind so that a recycled footer does not keep
                        // the hidden state left by an earlier credit bind.
                        compraFooterHolder.contentFormaPago.setVisibility(View.VISIBLE);
                        if (isCredito) {
                            // On credit, only the first payment is read and treated as the initial
                            // payment; an empty list means no initial payment and an empty label.
                            final TransaccionPago transaccionPagoC = !((Compra)model).getPagos().isEmpty() ? ((Compra)model).getPagos().get(0) : null;
                            compraFooterHolder.labProveedor.setHint(compraAdd.getString(R.string.proveedor) + " " + compraAdd.getString(R.string.obligatorio));
                            compraFooterHolder.labPago.setText(transaccionPagoC == null ? "" : compraAdd.configuracion.decimalFormat.format(transaccionPagoC.getPago()));
                            // The debt is the total minus that initial payment: total 116 and
                            // payment 16 leave 100.
                            if (transaccionPagoC != null)
                                total -= transaccionPagoC.getPago();
                            compraFooterHolder.labDeuda.setText(compraAdd.configuracion.decimalFormat.format(total));
                            // The debt amount is stored as the labProgramarPagos tag, so the
                            // payment-scheduling click can read it without recomputing.
                            compraFooterHolder.labProgramarPagos.setTag(total);
                            compraFooterHolder.contentFormaPago.setVisibility(View.GONE);
                            // The first payment's form name is added on a second line of the
                            // initial payment tag, but only when that payment has a form set.
                            if (!((Compra)model).getPagos().isEmpty() && (((Compra)model).getPagos().get(0)).getFormaPago() != null)
                                compraFooterHolder.labTagPago.setText(compraAdd.getString(R.string.pago_inicial) + "  " + compraAdd.monedaCodigo + "\n" + (((Compra)model).getPagos().get(0)).getFormaPago().getNombre());
                        } else {
                            // The chips are rebuilt from scratch on each bind, so the indexes
                            // captured below always match the current positions in the payments
                            // list.
                            compraFooterHolder.chipGroupFormaPago.removeAllViews();
                            // The hint is shown only when there are no payments; each payment
                            // otherwise becomes a closable chip named after its payment form.
                            compraFooterHolder.labHintFormaPago.setVisibility(((Compra)model).getPagos().isEmpty() ? View.VISIBLE : View.GONE);
                            for (int i = 0; i < ((Compra)model).getPagos().size(); i++) {
                                final int opcion = i;
                                TransaccionPago transaccionPVC = ((Compra)model).getPagos().get(opcion);
                                Chip chipFormaPago = new Chip(compraAdd.activity);
                                chipFormaPago.setCloseIconVisible(true);
                                chipFormaPago.setText(transaccionPVC.getFormaPago().getNombre());
                                // The close icon removes by the index captured at bind time; this
                                // branch passes 0 and the sale branch passes 1, matching mode.
                                chipFormaPago.setOnCloseIconClickListener(new ItemRemoveClickListener(this, opcion, 0));
                                compraFooterHolder.chipGroupFormaPago.addView(chipFormaPago);
                            }
                        }
                        compraFooterHolder.chipGroup.removeAllViews();
                        // The extra bottom space mirrors the visibility of the host's
                        // controlContainer.
                        compraFooterHolder.viewSpaceExtraBottom.setVisibility(compraAdd.controlContainer.getVisibility());
                        if (((Compra)model).getEtiquetas() != null) {
                            for (final Etiqueta etiqueta : ((Compra)model).getEtiquetas()) {
                                Chip chip = new Chip(compraAdd.activity);
                                chip.setCloseIconVisible(true);
                                chip.setText(etiqueta.getNombre());
                                // Tag chips are removed by the Etiqueta object itself, not by
                                // index; the sale branch uses action 5 where this one uses 1.
                                chip.setOnCloseIconClickListener(new ClickActionListener(1, this, etiqueta));
                                compraFooterHolder.chipGroup.addView(chip);
                            }
                        }
                        break;
                    case 1:
                    default:
                        final VentaAdd ventaAdd = (VentaAdd)host;
                        holderFooter = (VentaFooterHolder) holder;
                        holderFooter.labTagTotal.setText(ventaAdd.getString(R.string.total) + "  " + ventaAdd.currencyCode);
                        holderFooter.labTagSubtotal.setText(ventaAdd.getString(R.string.subtotal) + "  " + ventaAdd.currencyCode);
                        holderFooter.labTagPago.setText(ventaAdd.getString(R.string.pago_inicial) + "  " + ventaAdd.currencyCode);
                        holderFooter.labTagDeuda.setText(ventaAdd.getString(R.string.deuda) + "  " + ventaAdd.currencyCode);
                        // The sale subtotal comes from computeTotal, then the discount is taken
                        // off and tax is added on the discounted base.
                        total = ((Venta)model).computeTotal();
                        holderFooter.labSubtotal.setText(ventaAdd.formatter.decimalFormat.format(total));
                        double descuento;
                        impuestos = 0;
                        // The discount is a percentage, as its chip label with % shows; a zero
                        // percentage hides the discount block and counts as a zero amount.
                        if (((Venta)model).getDescuento() == 0) {
                            holderFooter.checkDescuento.setChecked(false);
                            holderFooter.contentDescuento.setVisibility(View.GONE);
                            descuento = 0;
                        } else {
                            holderFooter.checkDescuento.setChecked(true);
                            holderFooter.contentDescuento.setVisibility(View.VISIBLE);
                            // The amount is getDescuentoRate times the subtotal, rounded by the
                            // formatter; a subtotal of 200 at rate 0.1 gives 20.
                            descuento = ventaAdd.formatter.round(((Venta)model).getDescuentoRate() * total);
                            holderFooter.chipDescuento.setText(" - " + ventaAdd.formatter.decimalFormat.format(((Venta)model).getDescuento()) + "%" + "    " + ventaAdd.currencyCode);
                            holderFooter.labDescuento.setText("- " + ventaAdd.formatter.decimalFormat.format(descuento));
                        }
                        if (((Venta)model).getImpuesto() == null) {
                            holderFooter.checkImpuesto.setChecked(false);
                            holderFooter.contentImpuesto.setVisibility(View.GONE);
                            total = total - descuento;
                        } else {
                            holderFooter.checkImpuesto.setChecked(true);
                            holderFooter.contentImpuesto.setVisibility(View.VISIBLE);
                            // Tax is charged after the discount: 0.16 on 200 minus 20 gives 28.8,
                            // rounded by the formatter, so the total becomes 200 − 20 + 28.8 =
                            // 208.8.
                            impuestos += ventaAdd.formatter.round(((Venta)model).getImpuesto().getValorDecimal() * (total - descuento));
                            holderFooter.chipImpuesto.setText(((Venta)model).getImpuesto().getNombre() + " +" + ventaAdd.formatter.decimalFormat.format(((Venta)model).getImpuesto().getValor()) + "%" + " " + ventaAdd.currencyCode);
                            holderFooter.labImpuesto.setText("+ " + ventaAdd.formatter.decimalFormat.format(impuestos));
                            total = total - descuento + impuestos;
                        }
                        holderFooter.labTotal.setText(ventaAdd.formatter.decimalFormat.format(total));
                        // The subtotal row and divider are hidden only when the computed discount
                        // amount is 0 and there is no tax, which is the case where subtotal and
                        // total are equal.
                        if (descuento == 0 && ((Venta)model).getImpuesto() == null) {
                            holderFooter.contentSubtotal.setVisibility(View.GONE);
                            holderFooter.contentLine.setVisibility(View.GONE);
                        } else {
                            holderFooter.contentSubtotal.setVisibility(View.VISIBLE);
                            holderFooter.contentLine.setVisibility(View.VISIBLE);
                        }
                        // As in the purchase footer, an unparseable date leaves the calendar at
                        // the current time.
                        date = DateFormatter.getInstance().parse(((Venta)model).getFecha());
                        final Calendar calFechaVenta = Calendar.getInstance();
                        if (date != null)
                            calFechaVenta.setTime(date);
                        holderFooter.labFecha.setText(DateFormatter.getInstance().formatDate(calFechaVenta));
                        holderFooter.labHora.setText(DateFormatter.getInstance().timeFormat.format(calFechaVenta.getTime()));
                        // The customer buttons and the info tag are reset first, because a
                        // recycled footer could still hold the previous customer.
                        holderFooter.btnRemoveCliente.setVisibility(View.GONE);
                        holderFooter.btnInfoCliente.setVisibility(View.GONE);
                        holderFooter.btnInfoCliente.setTag(null);
                        // A registered customer gets remove and info buttons, with the info button
                        // tagged by the customer object; a temporary name gets only the remove
                        // button; no customer clears the label.
                        if (((Venta)model).getCliente() != null) {
                            holderFooter.btnRemoveCliente.setVisibility(View.VISIBLE);
                            holderFooter.labCliente.setText(((Venta)model).getCliente().getNombre());
                            holderFooter.btnInfoCliente.setVisibility(View.VISIBLE);
                            holderFooter.btnInfoCliente.setTag(((Venta)model).getCliente());
                        } else if (((Venta)model).getClienteTemp() != null) {
                            holderFooter.btnRemoveCliente.setVisibility(View.VISIBLE);
                            holderFooter.labCliente.setText(((Venta)model).getClienteTemp());
                        } else
                            holderFooter.labCliente.setText(null);
                        holderFooter.labInfo.setText(((Venta)model).getInfo());
                        final boolean isCredito1 = ((Venta)model).getStatus() == 200;
                        holderFooter.checkCredito.setChecked(isCredito1);
                        holderFooter.contentCredito.setVisibility(isCredito1 ? View.VISIBLE : View.GONE);
                        // The customer hint says optional here and is switched to obligatorio
                        // below when the sale is on credit.
                        holderFooter.labCliente.setHint(ventaAdd.getString(R.string.cliente) + " " + ventaAdd.getString(R.string.opcional));
                        holderFooter.checkVentaGuardar.setChecked(plantillaChecked);
                        holderFooter.contentFormaPago.setVisibility(View.VISIBLE);
                        // The discount checkbox is hidden when prices are editable and no discount
                        // is set; in VENDEDOR_MODO this is overridden again at the end of the
                        // bind.
                        holderFooter.checkDescuento.setVisibility(ventaAdd.precioEditable && ((Venta)model).getDescuento() <= 0 ? View.GONE : View.VISIBLE);
                        if (isCredito1) {
                            holderFooter.labCliente.setHint(ventaAdd.getString(R.string.cliente) + " " + ventaAdd.getString(R.string.obligatorio));
                            final TransaccionPago transaccionPagoV = ((Venta)model).getPagos().isEmpty() ? null : ((Venta)model).getPagos().get(0);
                            // The debt is the total after discount and tax minus the first
                            // payment: 208.8 with an initial payment of 50 leaves 158.8, which is
                            // also stored as the labProgramarPagos tag.
                            total = transaccionPagoV == null ? total : total - transaccionPagoV.getPago();
                            holderFooter.labPago.setText(transaccionPagoV == null ? null : ventaAdd.formatter.decimalFormat.format(transaccionPagoV.getPago()));
                            holderFooter.labDeuda.setText(ventaAdd.formatter.decimalFormat.format(total));
                            holderFooter.labProgramarPagos.setTag(total);
                            holderFooter.contentFormaPago.setVisibility(View.GONE);
                            if (!((Venta)model).getPagos().isEmpty() && (((Venta)model).getPagos().get(0)).getFormaPago() != null)
                                holderFooter.labTagPago.setText(ventaAdd.getString(R.string.pago_inicial) + "  " + ventaAdd.currencyCode + "\n" + (((Venta)model).getPagos().get(0)).getFormaPago().getNombre());
                        } else {
                            // The payment-form chips are rebuilt on each bind, so the indexes
                            // captured below match the current list order.
                            holderFooter.chipGroupFormaPago.removeAllViews();
                            holderFooter.labHintFormaPago.setVisibility(((Venta)model).getPagos().isEmpty() ? View.VISIBLE : View.GONE);
                            for (int i = 0; i < ((Venta)model).getPagos().size(); i++) {
                                final int opcion = i;
                                final TransaccionPago transaccionPVV = ((Venta)model).getPagos().get(opcion);
                                Chip chipFormaPago = new Chip(ventaAdd.activity);
                                chipFormaPago.setCloseIconVisible(true);
                                chipFormaPago.setText(transaccionPVV.getFormaPago().getNombre());
                                // Sale chips pass 1 as the last argument where purchase chips pass
                                // 0, matching mode.
                                chipFormaPago.setOnCloseIconClickListener(new ItemRemoveClickListener(this, opcion, 1));
                                holderFooter.chipGroupFormaPago.addView(chipFormaPago);
                            }
                        }
                        holderFooter.chipGroup.removeAllViews();
                        holderFooter.viewSpaceExtraBottom.setVisibility(ventaAdd.controlContainer.getVisibility());
                        // The hint shows when the list is null or empty.
                        if (((Venta)model).getEtiquetas() != null) {
                            holderFooter.labHintEtiquetas.setVisibility(((Venta)model).getEtiquetas().isEmpty() ? View.VISIBLE : View.GONE);
                            for (final Etiqueta etiqueta : ((Venta)model).getEtiquetas()) {
                                Chip chip = new Chip(ventaAdd.activity);
                                chip.setCloseIconVisible(true);
                                chip.setText(etiqueta.getNombre());
                                // Tag and employee chips remove their Etiqueta by object, using
                                // action 5 for sales.
                                chip.setOnCloseIconClickListener(new ClickActionListener(5, this, etiqueta));
                                holderFooter.chipGroup.addView(chip);
                            }
                        } else
                            holderFooter.labHintEtiquetas.setVisibility(View.VISIBLE);
                        // Runs last so that its settings win over the earlier ones: vendors cannot
                        // add employees or use the tax chip, and see the discount checkbox only
                        // when hintVisible is set and prices are not editable.
                        if (ventaAdd.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                            holderFooter.btnAddEmpleado.setVisibility(View.INVISIBLE);
                            holderFooter.chipImpuesto.setEnabled(false);
                            holderFooter.chipImpuesto.setChipIconVisible(false);
                            holderFooter.checkDescuento.setVisibility(ventaAdd.hintVisible && !ventaAdd.precioEditable ? View.VISIBLE : View.GONE);
                        }
                }
                break;
        }
    }

    /**
     * Replaces only year, month and day; the time of day is kept from the stored date, or taken
     * from now if that date does not parse.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (mode) {
            case 0:
                final CompraAdd compraAdd = (CompraAdd)host;
                // The change is applied only when the picker widget reports isShown; otherwise the
                // callback leaves the model untouched.
                if (datePicker.isShown()) {
                    final Calendar c = Calendar.getInstance();
                    final Date date = compraAdd.sesion.parse(((Compra)model).getFecha());
                    if (date != null)
                        c.setTime(date);
                    // The month is zero-based in both DatePicker and Calendar, so it is passed
                    // through unchanged.
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DATE, dayOfMonth);
                    ((Compra)model).setFecha(compraAdd.sesion.dateFormat.format(c.getTime()));
                    // items.size() is the footer position, so only the footer that displays the
                    // date is redrawn.
                    notifyItemChanged(((Compra)model).items.size());
                }
                break;
            case 1:
            default:
                final VentaAdd ventaAdd = (VentaAdd)host;
                if (datePicker.isShown()) {
                    final Calendar c = Calendar.getInstance();
                    final Date date = ventaAdd.dateFormatter.parse(((Venta)model).getFecha());
                    if (date != null)
                        c.setTime(date);
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DATE, dayOfMonth);
                    ((Venta)model).setFecha(ventaAdd.dateFormatter.dateFormat.format(c.getTime()));
                    // Sale mode refreshes through MiscUtils.setSaleItemCount instead of notifying
                    // the footer directly, as the other sale edits also do.
                    MiscUtils.setSaleItemCount((Venta)model, this);
                }
        }
    }

    /**
     * Replaces only hour and minute; the date, seconds and milliseconds come from the stored
     * value, or from now if it does not parse.
     */
    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                final CompraAdd compraAdd = (CompraAdd)host;
                if (timePicker.isShown()) {
                    final Calendar c = Calendar.getInstance();
                    final Date date = compraAdd.sesion.parse(((Compra)model).getFecha());
                    if (date != null)
                        c.setTime(date);
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minute);
                    ((Compra)model).setFecha(compraAdd.sesion.dateFormat.format(c.getTime()));
                    // Redraws the purchase footer, where the time label lives.
                    notifyItemChanged(((Compra)model).items.size());
                }
                break;
            case 1:
            default:
                final VentaAdd ventaAdd = (VentaAdd)host;
                if (timePicker.isShown()) {
                    final Calendar c = Calendar.getInstance();
                    final Date date = ventaAdd.dateFormatter.parse(((Venta)model).getFecha());
                    if (date != null)
                        c.setTime(date);
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minute);
                    ((Venta)model).setFecha(ventaAdd.dateFormatter.dateFormat.format(c.getTime()));
                    MiscUtils.setSaleItemCount((Venta)model, this);
                }
        }
    }

    /**
     * Stores the scheduled-payment list on the model as given; for credit purchases getCompra
     * later replaces it with the almacenSelector adapter's items.
     */
    @Override
    public final void onDoneProgramarPagos(List data) {
        switch (mode) {
            case 0:
                ((Compra)model).setEventosPagos(data);
                break;
            case 1:
            default:
                ((Venta)model).setEventosPagos(data);
        }
    }

    /**
     * Applies a quantity picked in the increment dialog to the row whose position was stored as
     * the dialog's tag.
     */
    @Override
    public final void doneNumberIncrement(double a) {
        Integer posicion;
        switch (mode) {
            case 0:
                final CompraAdd compraAdd = (CompraAdd)host;
                // In purchase mode the row position is read from the pagoDialog tag; a null tag
                // means no row is targeted and nothing changes.
                posicion = compraAdd.pagoDialog.getTag();
                // Purchases ignore quantities of zero or less, so the row keeps its old value;
                // both the row and the footer total are then redrawn.
                if (posicion != null && !(a <= 0)) {
                    (((Compra)model).items.get(posicion)).setCantidad(a);
                    notifyItemChanged(posicion);
                    notifyItemChanged(((Compra)model).items.size());
                }
                break;
            case 1:
            default:
                final VentaAdd ventaAdd = (VentaAdd)host;
                // In sale mode the position comes from the cantidadInput tag, and only a null
                // position is rejected.
                posicion = ventaAdd.cantidadInput.getTag();
                if (posicion != null) {
                    (((Venta)model).getItems().get(posicion)).setCantidad(a);
                    notifyItemChanged(posicion);
                    MiscUtils.setSaleItemCount((Venta)model, this);
                }
        }
    }

    /**
     * Adds a product or, when an equal item is already listed, raises that item's quantity by one,
     * then tells whichever scanner or catalog panel is open and scrolls to the row.
     */
    public final void addItem(TransaccionItem ventaItem) {
        int index;
        switch (mode) {
            case 0:
                final CompraAdd compraAdd = (CompraAdd)host;
                compraAdd.hintContainer.setVisibility(View.GONE);
                // The lookup uses TransaccionItem equality; when a match is found, the passed
                // item's own quantity is ignored and the existing row gets +1.
                index = ((Compra)model).items.indexOf(ventaItem);
                if (index < 0) {
                    // The MAX_ITEMS_TRANSACCION limit applies only to new rows; once the list is
                    // full an alert is shown and the item is dropped, while increments to existing
                    // rows still go through.
                    if (((Compra)model).items.size() >= AppConfig.MAX_ITEMS_TRANSACCION) {
                        Mensaje.alert(compraAdd.activity, R.string.max_items, null);
                        return;
                    }
                    ((Compra)model).items.add(ventaItem);
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) compraAdd.listItems.getLayoutManager();
                    // Feedback goes to the first open surface in this order: catalog sheet, reader
                    // sheet, progress loader; with none open, only the scroll is done, using the
                    // larger offset.
                    if (compraAdd.catalogoSheet.isBottomSheetExpanded()) {
                        compraAdd.catalogoSheet.setMarcador(ventaItem.getNombre() + ": #" + compraAdd.configuracion.decimalFormat.format(ventaItem.getCantidad()));
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Compra)model).items.size() - 1, compraAdd.paddingSmall);
                    } else if (compraAdd.lectorSheet.isExpanded()) {
                        compraAdd.lectorSheet.setStatus(ventaItem.getNombre() + "\n#" + compraAdd.configuracion.decimalFormat.format(ventaItem.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Compra)model).items.size() - 1, compraAdd.paddingSmall);
                    } else if (compraAdd.progressLoader.isShowing()) {
                        compraAdd.progressLoader.setTextInfo(ventaItem.getNombre() + ": #" + compraAdd.configuracion.decimalFormat.format(ventaItem.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Compra)model).items.size() - 1, compraAdd.paddingSmall);
                    } else {
                        // paddingLarge is used when no sheet or loader covers the list, and
                        // paddingSmall when one is open.
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Compra)model).items.size() - 1, compraAdd.paddingLarge);
                    }
                    // Purchases notify the insert after scrolling, while sales notify it before.
                    // Both insert at the new last index; the first item also brings in the footer.
                    notifyItemRangeInserted(((Compra)model).items.size() - 1, ((Compra)model).items.size() == 1 ? 2 : 1);
                } else {
                    final TransaccionItem existente = ((Compra)model).items.get(index);
                    // The increment is always exactly 1, whatever the quantity unit, so a
                    // weighable item at 0.5 becomes 1.5.
                    existente.setCantidad(existente.getCantidad() + 1);
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) compraAdd.listItems.getLayoutManager();
                    if (compraAdd.catalogoSheet.isBottomSheetExpanded()) {
                        compraAdd.catalogoSheet.setMarcador(existente.getNombre() + ": #" + compraAdd.configuracion.decimalFormat.format(existente.getCantidad()));
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, compraAdd.paddingSmall);
                    } else if (compraAdd.lectorSheet.isExpanded()) {
                        compraAdd.lectorSheet.setStatus(existente.getNombre() + "\n#" + compraAdd.configuracion.decimalFormat.format(existente.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, compraAdd.paddingSmall);
                    } else if (compraAdd.progressLoader.isShowing()) {
                        compraAdd.progressLoader.setTextInfo(existente.getNombre() + ": #" + compraAdd.configuracion.decimalFormat.format(existente.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, compraAdd.paddingSmall);
                    } else {
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, compraAdd.paddingLarge);
                    }
                    // Only the changed row is redrawn here; the footer is refreshed after both
                    // branches.
                    notifyItemChanged(index);
                }
                // Refreshes the footer at position items.size() so the totals include the new or
                // incremented item.
                notifyItemChanged(((Compra)model).items.size());
                break;
            case 1:
            default:
                // Records a Crashlytics custom key marking that the sale adapter's add path was
                // entered.
                FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "adapter_add");
                final VentaAdd ventaAdd = (VentaAdd)host;
                ventaAdd.hintContainer.setVisibility(View.GONE);
                index = ((Venta)model).getItems().indexOf(ventaItem);
                if (index < 0) {
                    if (((Venta)model).getItems().size() >= AppConfig.MAX_ITEMS_TRANSACCION) {
                        Mensaje.alert(ventaAdd.activity, R.string.max_items, null);
                        return;
                    }
                    ((Venta)model).getItems().add(ventaItem);
                    // The insert is notified right after the add; going from 0 to 1 item the row
                    // count goes from 0 to 2, so two rows are inserted at position 0, the item and
                    // the footer.
                    notifyItemRangeInserted(((Venta)model).getItems().size() - 1, ((Venta)model).getItems().size() == 1 ? 2 : 1);
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ventaAdd.itemsRecycler.getLayoutManager();
                    // Same feedback order as purchases, with the scanDialog in place of the
                    // progress loader.
                    if (ventaAdd.catalogoBottomSheet.isBottomSheetExpanded()) {
                        ventaAdd.catalogoBottomSheet.setMarcador(ventaItem.getNombre() + ": #" + ventaAdd.formatter.decimalFormat.format(ventaItem.getCantidad()));
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Venta)model).getItems().size() - 1, ventaAdd.paddingSmall);
                    } else if (ventaAdd.lectorBottomSheet.isExpanded()) {
                        ventaAdd.lectorBottomSheet.setStatus(ventaItem.getNombre() + "\n#" + ventaAdd.formatter.decimalFormat.format(ventaItem.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Venta)model).getItems().size() - 1, ventaAdd.paddingSmall);
                    } else if (ventaAdd.scanDialog.isShowing()) {
                        ventaAdd.scanDialog.setTextInfo(ventaItem.getNombre() + ": #" + ventaAdd.formatter.decimalFormat.format(ventaItem.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(((Venta)model).getItems().size() - 1, ventaAdd.paddingSmall);
                    } else if (linearLayoutManager != null)
                        linearLayoutManager.scrollToPositionWithOffset(((Venta)model).getItems().size() - 1, ventaAdd.paddingLarge);
                } else {
                    final TransaccionItem existente = ((Venta)model).getItems().get(index);
                    // As for purchases, a repeated product gains exactly one unit.
                    existente.setCantidad(existente.getCantidad() + 1);
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ventaAdd.itemsRecycler.getLayoutManager();
                    if (ventaAdd.catalogoBottomSheet.isBottomSheetExpanded()) {
                        ventaAdd.catalogoBottomSheet.setMarcador(existente.getNombre() + ": #" + ventaAdd.formatter.decimalFormat.format(existente.getCantidad()));
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, ventaAdd.paddingSmall);
                    } else if (ventaAdd.lectorBottomSheet.isExpanded()) {
                        ventaAdd.lectorBottomSheet.setStatus(existente.getNombre() + "\n#" + ventaAdd.formatter.decimalFormat.format(existente.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, ventaAdd.paddingSmall);
                    } else if (ventaAdd.scanDialog.isShowing()) {
                        ventaAdd.scanDialog.setTextInfo(existente.getNombre() + ": #" + ventaAdd.formatter.decimalFormat.format(existente.getCantidad()), false);
                        if (linearLayoutManager != null)
                            linearLayoutManager.scrollToPositionWithOffset(index, ventaAdd.paddingSmall);
                    } else if (linearLayoutManager != null)
                        linearLayoutManager.scrollToPositionWithOffset(index, ventaAdd.paddingLarge);
                    notifyItemChanged(index);
                }
                // Called for both new and repeated items so the sale's dependent views are updated
                // after every add.
                MiscUtils.setSaleItemCount((Venta)model, this);
        }
    }

    /**
     * Stores the employee as an etiqueta with tipo EMPLEADO_TIPO. Adding the same employee twice is ignored,
     * according to Etiqueta.equals.
     */
    public void addEmpleadoVenta(Empleado empleado) {
        FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "adapter_addEmpleado");
        // The employee id and name become the Etiqueta's id and name, so employees and ordinary
        // tags share the model's etiquetas list and the same chip group in the footer.
        final Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
        etiqueta.setTipo(Etiqueta.EMPLEADO_TIPO);
        if (((Venta)model).getEtiquetas() == null)
            ((Venta)model).setEtiquetas(new ArrayList<>());
        // The list is created on first use, because a model may hold null etiquetas.
        if (!((Venta)model).getEtiquetas().contains(etiqueta)) {
            ((Venta)model).getEtiquetas().add(etiqueta);
            MiscUtils.setSaleItemCount((Venta)model, this);
        }
    }

    /**
     * Purchase version of addEmpleadoVenta: duplicates, as judged by Etiqueta.equals, are skipped,
     * and a successful add redraws the footer at position items.size().
     */
    public void addEmpleadoCompra(Empleado empleado) {
        final Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
        etiqueta.setTipo(Etiqueta.EMPLEADO_TIPO);
        // Starts the etiquetas list on first use when the purchase model holds null.
        if (((Compra)model).getEtiquetas() == null)
            ((Compra)model).setEtiquetas(new ArrayList<>());
        if (!((Compra)model).getEtiquetas().contains(etiqueta)) {
            ((Compra)model).getEtiquetas().add(etiqueta);
            // Only the footer is notified, because that is where the tag and employee chips are
            // shown.
            notifyItemChanged(((Compra)model).items.size());
        }
    }

    /**
     * Starts a new purchase: prepares the default payment, shows the empty-list hint, clears the
     * scheduled payments held by the almacenSelector adapter, and replaces model before notifying.
     */
    public void initCompra() {
        final CompraAdd compraAdd = (CompraAdd)host;
        double impuestos = 0;
        // A saved id above 0 selects a default payment form; when that form no longer exists the
        // setting is reset to 0 so the lookup is not repeated on the next purchase.
        final long formaPagoId = SettingsStore.getDefaultPaymentForm(compraAdd.activity);
        final List<TransaccionPago> transaccionesDePago = new ArrayList<>();
        if (formaPagoId > 0) {
            final FormaPago formaPago = FormaPago.findById(compraAdd.activity, formaPagoId);
            if (formaPago == null) {
                SettingsStore.setDefaultPaymentForm(compraAdd.activity, 0);
            } else {
                // The default payment starts with an amount of 0, which is the value of impuestos
                // at this point.
                final TransaccionPago pago = new TransaccionPago(-1, null, formaPago, impuestos);
                transaccionesDePago.add(pago);
            }
        }
        compraAdd.hintContainer.setVisibility(View.VISIBLE);
        // Clearing this adapter's items matters because getCompra copies that list into
        // eventosPagos for credit purchases.
        PaymentEventAdapter adapter = compraAdd.almacenSelector.adapter;
        adapter.items = null;
        adapter.notifyDataSetChanged();
        // InstanciarCompra
        model = new Compra(-1, compraAdd.sesion.format(Calendar.getInstance()), 100, "", 20, transaccionesDePago, -1, SettingsStore.isTaxActive(compraAdd.activity) ? compraAdd.ticketPrinter.impuesto : null, null, new ArrayList<>(), null);
        // -----------------------------------------------------------------------
        plantillaChecked = false;
        // Resets the per-document flags along with the model, then notifyDataSetChanged redraws
        // the list against the new model.
        pendingText = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the live model, not a copy, after last-moment updates to the date and the scheduled
     * payments.
     */
    public Compra getCompra() {
        final CompraAdd compraAdd = (CompraAdd)host;
        // When dates are not editable, the purchase is stamped with the current time at retrieval,
        // not with the time the form was opened.
        if (!editableDates)
            ((Compra)model).setFecha(compraAdd.sesion.format(Calendar.getInstance()));
        // For credit purchases, the scheduled payments are the almacenSelector adapter's list when
        // the purchase is retrieved.
        if (((Compra)model).getStatus() == 200)
            ((Compra)model).setEventosPagos(compraAdd.almacenSelector.adapter.items);
        return (Compra)model;
    }

    /**
     * Starts a new sale: a default payment if one is configured, the tax when enabled, an empty
     * tag list, and cleared per-document flags.
     */
    public void initVenta() {
        FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "adapter_clean");
        final VentaAdd ventaAdd = (VentaAdd)host;
        final long formaPagoId = SettingsStore.getDefaultPaymentForm(ventaAdd.activity);
        final List<TransaccionPago> transaccionesDePago = new ArrayList<>();
        if (formaPagoId > 0) {
            final FormaPago formaPago;
            // Vendor users resolve the payment form from JSON with findByIdFromJson, other users
            // with findById; a missing form resets the stored default to 0.
            if (ventaAdd.tipoUsuario == AppConfig.VENDEDOR_MODO)
                formaPago = FormaPago.findByIdFromJson(ventaAdd.activity, formaPagoId);
            else
                formaPago = FormaPago.findById(ventaAdd.activity, formaPagoId);
            if (formaPago == null) {
                SettingsStore.setDefaultPaymentForm(ventaAdd.activity, 0);
            } else {
                final TransaccionPago pago = new TransaccionPago(-1, null, formaPago, 0);
                transaccionesDePago.add(pago);
            }
        }
        // The empty-list hint is shown again because the new sale starts with no items.
        ventaAdd.hintContainer.setVisibility(View.VISIBLE);
        final String date = ventaAdd.dateFormatter.format(Calendar.getInstance());
        // The tax is attached only when SettingsStore reports tax as active; otherwise the sale
        // starts with a null tax, and the footer then hides the tax block.
        final Impuesto impuesto = SettingsStore.isTaxActive(ventaAdd.activity) ? ventaAdd.accionesControl.impuesto : null;
        final List<Etiqueta> etiquetas = new ArrayList<>();
        // InstanciarVenta
        model = new Venta(-1, date, 100, "", 10, transaccionesDePago, -1, impuesto, 0, null, etiquetas);
        // -----------------------------------------------------------------------
        plantillaChecked = false;
        pendingText = null;
        // Redraws the whole list against the new sale model.
        notifyDataSetChanged();
    }

    /**
     * Returns the live sale model; when dates are not editable, its date is first replaced with
     * the current time.
     */
    public Venta getVenta() {
        if (!editableDates)
            ((Venta)model).setFecha(((VentaAdd)host).dateFormatter.format(Calendar.getInstance()));
        return (Venta)model;
    }

    /**
     * Adds the purchase tax to a subtotal and fills the tax views; with no tax, the subtotal row
     * is hidden because subtotal and total would be equal.
     */
    private double M_Compra(double a, CompraFooterHolder holder) {
        final CompraAdd compraAdd = (CompraAdd)host;
        if (((Compra)model).impuesto == null) {
            holder.checkImpuesto.setChecked(false);
            holder.contentImpuesto.setVisibility(View.GONE);
            holder.contentSubtotal.setVisibility(View.GONE);
        } else {
            holder.checkImpuesto.setChecked(true);
            holder.contentImpuesto.setVisibility(View.VISIBLE);
            double impuesto = compraAdd.configuracion.round(((Compra)model).impuesto.getValorDecimal() * a);
            holder.chipImpuesto.setText(((Compra)model).impuesto.getNombre() + " +" + compraAdd.configuracion.decimalFormat.format(((Compra)model).impuesto.getValor()) + "%" + " " + compraAdd.monedaCodigo);
            holder.labImpuesto.setText("+ " + compraAdd.configuracion.decimalFormat.format(impuesto));
            //-------------------------------------------------------------------------------------------------------
            holder.contentSubtotal.setVisibility(View.VISIBLE);
            // The subtotal is shown before the tax is added, so the label holds the pre-tax
            // amount.
            holder.labSubtotal.setText(compraAdd.configuracion.decimalFormat.format(a));
            a += impuesto;
        }
        return a;
    }

    /**
     * Looks the coupon code up together with the current date and applies it only when exactly one
     * coupon matches.
     */
    public void canjearCupon(String codigoCupon) {
        // The query values are the code under "valor" and today's formatted date under "fecha".
        final ContentValues contentValues = MiscUtils.contentValuesOf("valor", codigoCupon);
        final VentaAdd host = (VentaAdd)this.host;
        contentValues.put("fecha", host.dateFormatter.format(Calendar.getInstance()));
        List<Cupon> couponList = Coupon.queryCoupons(host.activity, contentValues);
        // A null result, no match, or more than one match shows the error_canjear_cupon alert and
        // leaves the sale unchanged.
        if (couponList != null && couponList.size() == 1) {
            ((Venta)model).setCupon(couponList.get(0).getValor());
            ((Venta)model).setDescuento(couponList.get(0).getDescuento());
            // After the coupon's value and discount percentage are stored, this refresh lets the
            // footer show the new discount.
            MiscUtils.setSaleItemCount((Venta)model, this);
        } else
            Mensaje.alert(host.activity, R.string.error_canjear_cupon, null);
    }
}
