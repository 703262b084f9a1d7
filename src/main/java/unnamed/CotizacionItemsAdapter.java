/*
 * Drives the RecyclerView of the quote-editing screen: it shows each TransaccionItem of the
 * current Cotizacion as an item row and, after them, one footer row with subtotal, discount, tax,
 * total, expiry date, notes and client or supplier. The CotizacionAdd fragment supplies formats,
 * session, dialogs and views, and the adapter reads its fields on every bind. Items enter through
 * addItem, quantities change through the number-increment dialog callback, and the expiry date
 * changes through the date picker; each of these calls PriceCalculator.reportQuoteSize afterwards.
 * The cotizacion field is replaced as a whole by resetCotizacion or setCotizacion, each followed
 * by a full refresh.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.seldatia.minegocioplus.modelo.Proveedor;

public final class CotizacionItemsAdapter extends BaseItemAdapter
        implements DatePickerDialog.OnDateSetListener,
        NumberIncrementModal.ListenerNumberIncrement {

    /**
     * The quote shown. Item i of its list is adapter position i, and the footer sits at position
     * items.size(); every method reads it, so it must exist before the first layout, which the
     * constructor ensures.
     */
    public Cotizacion cotizacion;
    public final CotizacionAdd fragment;
    /**
     * Today's date as formatted by the session when the adapter is built; the footer paints the
     * expiry date red when its text equals this.
     */
    public final String initialDate;
    /**
     * Kind of quote given to each new empty Cotizacion by resetCotizacion; setCotizacion copies it
     * from the loaded quote. It is still 0 when the constructor calls resetCotizacion.
     */
    public int tipo;
    /**
     * Expiry-date picker; it reports the chosen date back to onDateSet on this adapter.
     */
    public final DatePickerDialog datePickerDialog;

    public CotizacionItemsAdapter(CotizacionAdd cotizacionAdd) {
        this.fragment = cotizacionAdd;
        // Must come after the fragment is stored, since resetCotizacion reads its session,
        // settings and hint view, and before any count or bind, since those read cotizacion.
        resetCotizacion();
        Calendar instance = Calendar.getInstance();
        initialDate = cotizacionAdd.userSession.formatDate(instance);
        // The picker opens on today.
        datePickerDialog = new DatePickerDialog(cotizacionAdd.activity, this, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        // These four lines run after the dialog got its year, month and day, and move the calendar
        // to the earliest time of today, so the minimum date still allows today but no earlier
        // day. Example: opened at 15:42, the minimum becomes today at 00:00:00.000.
        instance.set(Calendar.HOUR_OF_DAY, instance.getMinimum(Calendar.HOUR_OF_DAY));
        instance.set(Calendar.MINUTE, instance.getMinimum(Calendar.MINUTE));
        instance.set(Calendar.SECOND, instance.getMinimum(Calendar.SECOND));
        instance.set(Calendar.MILLISECOND, instance.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
    }

    @Override

    public final int getItemCount() {
        // With no items the footer is hidden too, so an empty quote shows zero rows; 3 items give
        // 4 rows with the footer at position 3.
        if (cotizacion.getItems().size() == 0) {
            return 0;
        }
        // One extra row for the footer
        return cotizacion.getItems().size() + 1;
    }

    @Override

    public final int getItemViewType(int position) {
        // Type 2 is the footer and type 1 an item; onCreateViewHolder inflates the matching layout
        // for each.
        if (position == cotizacion.getItems().size()) {



            return 2;
        }
        return 1;
    }

    @Override

    public final void doneNumberIncrement(double cantidad) {
        // The dialog's tag carries the adapter position of the item being edited. A missing tag or
        // a quantity of zero or less leaves the quote unchanged; otherwise the quantity is rounded
        // by the fragment's configLoader, stored, and that row is redrawn.
        CotizacionAdd cotizacionAdd = this.fragment;
        Integer num = cotizacionAdd.cantidadDialog.getTag();
        if (num == null || cantidad <= 0.0d) {
            return;
        }
        double t = cotizacionAdd.configLoader.round(cantidad);
        cotizacion.getItems().get(num).setCantidad(t);
        notifyItemChanged(num.intValue());
        // Follows every change to the quote, as in addItem and onDateSet.
        PriceCalculator.reportQuoteSize(this.cotizacion, this);
    }

    @Override

    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        int viewType = baseViewHolder.getItemViewType();
        CotizacionAdd cotizacionAdd = this.fragment;
        // Any view type other than 1 or 2 is left unbound.
        if (viewType != 1) {
            if (viewType != 2) {
                return;
            }


            FooterHolder footerHolder = (FooterHolder) baseViewHolder;
            View clienteActionView = footerHolder.clienteActionView;
            TextView fechaText = footerHolder.fechaText;
            View summaryDivider = footerHolder.summaryDivider;
            View subtotalRow = footerHolder.subtotalRow;
            TextView totalText = footerHolder.totalText;
            View impuestoRow = footerHolder.impuestoRow;
            View descuentoRow = footerHolder.descuentoRow;
            TextView subtotalLabel = footerHolder.subtotalLabel;
            CheckBox descuentoCheck = footerHolder.descuentoCheck;
            TextView clienteText = footerHolder.clienteText;
            TextView totalLabel = footerHolder.totalLabel;
            MiscUtils.setConcatTextTwo(cotizacionAdd.getString(R.string.total), "  ", cotizacionAdd.currencyCode, totalLabel);
            MiscUtils.setConcatTextTwo(cotizacionAdd.getString(R.string.subtotal), "  ", cotizacionAdd.currencyCode, subtotalLabel);
            // Amounts are computed in this order: subtotal, discount on the subtotal, tax on the
            // discounted base, total.
            double subtotal = this.cotizacion.computeSubtotal();
            footerHolder.subtotalText.setText(cotizacionAdd.configLoader.decimalFormat.format(subtotal));
            MiscUtils.setConcatTextTwo(cotizacionAdd.getString(R.string.subtotal), " ", cotizacionAdd.currencyCode, subtotalLabel);
            TextView descuentoLabel = footerHolder.descuentoLabel;
            StringBuilder sb = new StringBuilder();
            double descuento = this.cotizacion.getDescuento();
            descuentoLabel.setText(" - " + PriceCalculator.appendFormatted(cotizacionAdd.configLoader.decimalFormat, descuento, sb, "%") + "  " + cotizacionAdd.currencyCode);
            TextView descuentoText = footerHolder.descuentoText;
            // The discount amount is the rounded product of the quote's discount fraction and the
            // subtotal: a subtotal of 200.00 with a fraction of 0.10 gives 20.00.
            double descuentoMonto = cotizacionAdd.configLoader.round(this.cotizacion.getDescuentoFraction() * subtotal);
            String strFormat = cotizacionAdd.configLoader.decimalFormat.format(descuentoMonto);
            MiscUtils.setConcatText("- ", strFormat, descuentoText);
            // The check box and the row follow whether the quote-level discount is positive.
            if (this.cotizacion.getDescuento() > 0.0d) {
                descuentoCheck.setChecked(true);
                descuentoRow.setVisibility(View.VISIBLE);
            } else {
                descuentoCheck.setChecked(false);
                descuentoRow.setVisibility(View.GONE);
            }
            Impuesto impuesto = this.cotizacion.getImpuesto();
            CompoundButton compoundButton = footerHolder.impuestoSwitch;
            // Without a tax the total is subtotal minus discount, e.g. 200.00 - 20.00 = 180.00.
            if (impuesto == null) {
                compoundButton.setChecked(false);
                impuestoRow.setVisibility(View.GONE);
                totalText.setText(cotizacionAdd.configLoader.decimalFormat.format(subtotal - descuentoMonto));
            } else {
                compoundButton.setChecked(true);
                impuestoRow.setVisibility(View.VISIBLE);
                // Tax is charged on the discounted base. Example: a base of 180.00 with
                // getValorDecimal 0.16 gives 28.80 and a total of 208.80; the label shows the tax
                // name and its getValor percentage.
                double baseImpuesto = subtotal - descuentoMonto;
                double impuestoMonto = cotizacionAdd.configLoader.round(this.cotizacion.getImpuesto().getValorDecimal() * baseImpuesto);
                TextView impuestoLabel = footerHolder.impuestoLabel;
                String impuestoNombre = this.cotizacion.getImpuesto().getNombre();
                StringBuilder sbImpuesto = new StringBuilder();
                double porcentaje = this.cotizacion.getImpuesto().getValor();
                impuestoLabel.setText(MiscUtils.concatFiveString(impuestoNombre, " +", PriceCalculator.appendFormatted(cotizacionAdd.configLoader.decimalFormat, porcentaje, sbImpuesto, "%"), " ", cotizacionAdd.currencyCode));
                footerHolder.impuestoText.setText("+ " + cotizacionAdd.configLoader.decimalFormat.format(impuestoMonto));
                totalText.setText(cotizacionAdd.configLoader.decimalFormat.format(baseImpuesto + impuestoMonto));
            }
            // The subtotal row and its divider appear only when the quote has a tax or a nonzero
            // discount.
            if (this.cotizacion.getImpuesto() != null || this.cotizacion.getDescuento() != 0.0d) {
                summaryDivider.setVisibility(View.VISIBLE);
                subtotalRow.setVisibility(View.VISIBLE);
            } else {
                subtotalRow.setVisibility(View.GONE);
                summaryDivider.setVisibility(View.GONE);
            }
            // When parse returns null, the calendar keeps the current moment, so today's date is
            // shown.
            Date fecha = DateFormatter.getInstance().parse(this.cotizacion.getFechaCaducidad());
            Calendar calendarInstance = Calendar.getInstance();
            if (fecha != null) {
                calendarInstance.setTime(fecha);
            }
            String fechaTexto = cotizacionAdd.userSession.formatDate(calendarInstance);
            fechaText.setText(fechaTexto);
            // Red marks an expiry whose text equals initialDate; any other date is grey.
            fechaText.setTextColor(cotizacionAdd.activity.getColor(fechaTexto.equals(this.initialDate) ? R.color.colorTextRojo : R.color.colorTextGris));
            footerHolder.notasText.setText(this.cotizacion.getInfo());
            // The tools row mirrors the fragment's control container, visible or not.
            footerHolder.toolsRow.setVisibility(cotizacionAdd.controlContainer.getVisibility());
            // A quote of tipo 20 names a supplier instead of a client: there is no discount check
            // and no client action, and the method returns here.
            if (this.cotizacion.getTipo() == 20) {



                descuentoCheck.setVisibility(View.GONE);
                clienteText.setHint(R.string.proveedor);
                clienteActionView.setVisibility(View.GONE);
                if (this.cotizacion.getProveedor() == null) {
                    clienteText.setText((CharSequence) null);
                    return;
                } else {
                    clienteText.setText(this.cotizacion.getProveedor().getNombre());
                    return;
                }
            }
            descuentoCheck.setVisibility(View.VISIBLE);
            clienteActionView.setVisibility(View.VISIBLE);
            clienteText.setHint(R.string.cliente);
            // The client text falls back from the linked client's name to the temporary client
            // text, then to empty.
            if (this.cotizacion.getCliente() != null) {
                clienteText.setText(this.cotizacion.getCliente().getNombre());
            } else if (this.cotizacion.getClienteTemp() != null) {
                clienteText.setText(this.cotizacion.getClienteTemp());
            } else {
                clienteText.setText((CharSequence) null);
            }
            // This overrides the VISIBLE set above: for quotes other than tipo 20, the discount
            // check shows only when the fragment is busy and lacks the permission.
            descuentoCheck.setVisibility((cotizacionAdd.isBusy && !cotizacionAdd.hasPermission) ? View.VISIBLE : View.GONE);
            return;
        }


        // Item row. Every clickable view is tagged with its position so its handler can find the
        // item. Tags must be set on every bind because holders are reused.
        TransaccionItem transaccionItem = cotizacion.getItems().get(position);
        CotizacionItemHolder itemHolder = (CotizacionItemHolder) baseViewHolder;
        View descuentoButton = itemHolder.descuentoButton;
        TextView descuentoText = itemHolder.descuentoText;
        TextView precioText = itemHolder.precioText;
        TextView cantidadText = itemHolder.cantidadText;
        TextView nombreText = itemHolder.nombreText;
        TextView precioOriginalText = itemHolder.precioOriginalText;
        ImageView imageView = itemHolder.imagen;
        TextView unidadText = itemHolder.unidadText;
        // Even positions use the a2 background and odd ones b2, giving striped rows.
        itemHolder.container.setBackgroundColor(cotizacionAdd.activity.getColor(position % 2 == 0 ? R.color.filled_box_default_background_color_a2 : R.color.filled_box_default_background_color_b2));
        // A missing key or unit shows a placeholder string rather than empty text.
        itemHolder.claveText.setText(transaccionItem.getClave() == null ? cotizacionAdd.getString(R.string.sin_clave) : transaccionItem.getClave());
        nombreText.setText(transaccionItem.getNombre());
        unidadText.setText(transaccionItem.getUnidad() == null ? cotizacionAdd.getString(R.string.sin_unidad) : transaccionItem.getUnidad());
        double cantidad = transaccionItem.getCantidad();
        StringBuilder sbCantidad = new StringBuilder();
        sbCantidad.append("#");
        sbCantidad.append(cotizacionAdd.configLoader.decimalFormat.format(cantidad));
        cantidadText.setText(sbCantidad.toString());
        cantidadText.setTag(Integer.valueOf(position));
        itemHolder.incrementButton.setTag(Integer.valueOf(position));
        itemHolder.decrementButton.setTag(Integer.valueOf(position));
        imageView.setTag(Integer.valueOf(position));
        // The shown unit price is PriceCalculator.computeItemTotal for the item's price times its
        // discount factor, and the line amount multiplies that by the quantity: 50.00 with a
        // factor of 0.90 shows 45.00, and a quantity of 2 gives 90.00.
        double precioUnitario = PriceCalculator.computeItemTotal(transaccionItem, transaccionItem.getPrecio()) * transaccionItem.getFactorDescuento();
        String precioTexto = cotizacionAdd.configLoader.decimalFormat.format(precioUnitario);
        SharedUtils.setConcatenatedText(cotizacionAdd.currencyCode, precioTexto, precioText);
        itemHolder.precioButton.setTag(Integer.valueOf(position));
        precioText.setTag(Integer.valueOf(position));
        TextView importeText = itemHolder.importeText;
        StringBuilder sbImporte = new StringBuilder();
        sbImporte.append(cotizacionAdd.currencyCode);
        sbImporte.append(cotizacionAdd.configLoader.decimalFormat.format(precioUnitario * transaccionItem.getCantidad()));
        importeText.setText(sbImporte.toString());
        // For a discounted item, the undiscounted price is shown struck through next to the
        // percentage, e.g. -10%; otherwise both views are hidden, covering anything a reused
        // holder showed before.
        if (transaccionItem.getDescuento() > 0.0d) {
            descuentoText.setVisibility(View.VISIBLE);
            precioOriginalText.setVisibility(View.VISIBLE);
            String precioOriginal = PriceCalculator.concat2(cotizacionAdd.currencyCode, cotizacionAdd.configLoader.decimalFormat.format(PriceCalculator.computeItemTotal(transaccionItem, transaccionItem.getPrecio())));
            SpannableString spannableString = new SpannableString(precioOriginal);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
            precioOriginalText.setText(spannableString);
            double descuentoItem = transaccionItem.getDescuento();
            MiscUtils.setConcatTextThree("-", cotizacionAdd.configLoader.decimalFormat.format(descuentoItem), "%", descuentoText);
        } else {
            descuentoText.setVisibility(View.GONE);
            precioOriginalText.setVisibility(View.GONE);
        }
        itemHolder.editButton.setTag(Integer.valueOf(position));
        itemHolder.deleteButton.setTag(Integer.valueOf(position));
        int tipoItem = transaccionItem.getPrototipo();
        // The icon depends on the item tipo: 15, 20, 30 or anything else.
        int iconoId;
        // Every branch sets the unit view's visibility, because holders are reused.
        if (tipoItem == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
            unidadText.setVisibility(View.VISIBLE);
            iconoId = R.drawable.bypass_blue;
        } else if (tipoItem != ItemRecord.SERVICIO_PROTOTIPO) {
            if (tipoItem != ItemRecord.MANUFACTURA_PROTOTIPO) {
                unidadText.setVisibility(View.VISIBLE);
                iconoId = R.drawable.box_blue;
            } else {
                unidadText.setVisibility(View.VISIBLE);
                iconoId = R.drawable.chef_blue;
            }
        } else {
            // For tipo 20 the unit text is invisible rather than gone, so it keeps its space.
            unidadText.setVisibility(View.INVISIBLE);
            iconoId = R.drawable.pizza_green;
        }
        nombreText.setCompoundDrawablesWithIntrinsicBounds(iconoId, 0, 0, 0);
        // Vendor-mode users look the image up with findVendorImageFile; others look it up as a JPG
        // file through findImageFile.
        File imageFile = cotizacionAdd.userType == AppConfig.VENDEDOR_MODO ? ImageFileUtils.findVendorImageFile(cotizacionAdd.activity, transaccionItem.getImagenName()) : ImageFileUtils.findImageFile(cotizacionAdd.activity, ImageTools.JPG_FORMAT, transaccionItem.getImagenName());
        // With no file, the bitmap is cleared and the view hidden, so a recycled row never keeps
        // another item's picture.
        if (imageFile == null) {
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageURI(Uri.fromFile(imageFile));
            imageView.setVisibility(View.VISIBLE);
        }
        // The row's discount button is invisible for tipo 20; otherwise it shows when the item has
        // a discount or when the fragment is busy without permission. It becomes INVISIBLE rather
        // than GONE, so it keeps its space.
        if (this.cotizacion.getTipo() == 20) {
            descuentoButton.setVisibility(View.INVISIBLE);
        } else {
            descuentoButton.setVisibility((transaccionItem.getDescuento() <= 0.0d && (!cotizacionAdd.isBusy || cotizacionAdd.hasPermission)) ? View.INVISIBLE : View.VISIBLE);
        }
        descuentoButton.setTag(Integer.valueOf(position));
    }

    @Override

    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 gets the item layout; every other type, including 2, gets the footer.
        if (viewType == 1) {
            return new CotizacionItemHolder(this, SharedUtils.inflateLayout(viewGroup, R.layout.item_cotizacion_item, viewGroup, false));
        }
        return new FooterHolder(this, SharedUtils.inflateLayout(viewGroup, R.layout.item_cotizacion_footer, viewGroup, false));
    }

    /**
     * Adds an item to the quote or, when an entry with the same getItem() value (compared with ==)
     * exists, raises that entry's quantity by one. It then writes a status line to the first open
     * input panel, in the order catalog sheet, scanner sheet, external-scanner dialog, and scrolls
     * the list to the row.
     */
    public final void addItem(TransaccionItem transaccionItem) {
        int position;
        CotizacionAdd cotizacionAdd = this.fragment;
        // The hint is hidden up front, because the list holds at least one item after this call.
        cotizacionAdd.hintContainer.setVisibility(View.GONE);
        List list = this.cotizacion.getItems();
        int index = 0;
        while (true) {
            if (index >= list.size()) {
                position = -1;
                break;
            }
            if (((TransaccionItem) list.get(index)).getItem() == transaccionItem.getItem()) {
                position = index;
                break;
            }
            index++;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) cotizacionAdd.itemsList.getLayoutManager();
        // A new item is appended at the end with its own quantity; the first item inserts
        // positions 0 and 1, while a fourth one inserts only position 3.
        if (position < 0) {
            this.cotizacion.getItems().add(transaccionItem);
            // The first item also brings in the footer row, so two rows are inserted then.
            notifyItemRangeInserted(this.cotizacion.getItems().size() - 1, this.cotizacion.getItems().size() == 1 ? 2 : 1);
            // With a panel open, the row is scrolled into place with the small padding; with none
            // open, the large padding is used.
            if (cotizacionAdd.catalogoSheet.isBottomSheetExpanded()) {
                CatalogoBottomSheetView catalogoBottomSheetView = cotizacionAdd.catalogoSheet;
                StringBuilder sb = new StringBuilder();
                sb.append(transaccionItem.getNombre());
                sb.append(": #");
                NumberFormats numberFormats = cotizacionAdd.configLoader;
                double cantidad = transaccionItem.getCantidad();
                sb.append(numberFormats.decimalFormat.format(cantidad));
                catalogoBottomSheetView.setMarcador(sb.toString());
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.scannerSheet.isExpanded()) {
                LectorBottomSheetView lectorBottomSheetView = cotizacionAdd.scannerSheet;
                StringBuilder sb = new StringBuilder();
                sb.append(transaccionItem.getNombre());
                // The scanner sheet puts the quantity on its own line; the catalog sheet and the
                // dialog use ': #'.
                sb.append("\n#");
                NumberFormats numberFormats = cotizacionAdd.configLoader;
                double cantidad = transaccionItem.getCantidad();
                sb.append(numberFormats.decimalFormat.format(cantidad));
                lectorBottomSheetView.setStatus(sb.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.messageDialog.isShowing()) {
                EscannerExternoModal messageDialog = cotizacionAdd.messageDialog;
                StringBuilder sb = new StringBuilder();
                sb.append(transaccionItem.getNombre());
                sb.append(": #");
                NumberFormats numberFormats = cotizacionAdd.configLoader;
                double cantidad = transaccionItem.getCantidad();
                sb.append(numberFormats.decimalFormat.format(cantidad));
                messageDialog.setTextInfo(sb.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingSmall);
                }
            } else if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingLarge);
            }
        } else {
            TransaccionItem existente = this.cotizacion.getItems().get(position);
            // The incoming item's own quantity is ignored here; the existing entry grows by
            // exactly 1, e.g. 2.0 becomes 3.0.
            existente.setCantidad(existente.getCantidad() + 1.0d);
            if (cotizacionAdd.catalogoSheet.isBottomSheetExpanded()) {
                CatalogoBottomSheetView catalogoBottomSheetView = cotizacionAdd.catalogoSheet;
                StringBuilder sb = new StringBuilder();
                sb.append(transaccionItem.getNombre());
                sb.append(": #");
                NumberFormats numberFormats = cotizacionAdd.configLoader;
                double cantidad = existente.getCantidad();
                sb.append(numberFormats.decimalFormat.format(cantidad));
                catalogoBottomSheetView.setMarcador(sb.toString());
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(position, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.scannerSheet.isExpanded()) {
                LectorBottomSheetView lectorBottomSheetView = cotizacionAdd.scannerSheet;
                StringBuilder sb = new StringBuilder();
                sb.append(existente.getNombre());
                sb.append("\n#");
                NumberFormats numberFormats = cotizacionAdd.configLoader;
                double cantidad = existente.getCantidad();
                sb.append(numberFormats.decimalFormat.format(cantidad));
                lectorBottomSheetView.setStatus(sb.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(position, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.messageDialog.isShowing()) {
                EscannerExternoModal messageDialog = cotizacionAdd.messageDialog;
                StringBuilder sb = new StringBuilder();
                sb.append(existente.getNombre());
                sb.append(": #");
                NumberFormats numberFormats = cotizacionAdd.configLoader;
                double cantidad = existente.getCantidad();
                sb.append(numberFormats.decimalFormat.format(cantidad));
                messageDialog.setTextInfo(sb.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(position, cotizacionAdd.paddingSmall);
                }
            } else if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(position, cotizacionAdd.paddingLarge);
            }
            // Only the changed row is redrawn, since no rows were inserted.
            notifyItemChanged(position);
        }
        // Runs in both cases, after the list and the rows are updated.
        PriceCalculator.reportQuoteSize(this.cotizacion, this);
    }

    /**
     * Replaces the quote with a new empty one: id -1, creation date now, expiry today at midnight,
     * no discount, empty info, the current tipo and an empty item list. A tax is preset only when
     * the tax setting is active and the fragment's action buttons hold one.
     */
    public final void resetCotizacion() {
        Calendar calendarInstance = Calendar.getInstance();
        // Milliseconds are not cleared; the expiry is stored as text formatted by the session's
        // dateFormat.
        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
        calendarInstance.set(Calendar.MINUTE, 0);
        calendarInstance.set(Calendar.SECOND, 0);
        CotizacionAdd cotizacionAdd = this.fragment;
        String fechaCaducidad = cotizacionAdd.userSession.dateFormat.format(calendarInstance.getTime());
        String fecha = cotizacionAdd.userSession.format(Calendar.getInstance());
        Impuesto impuesto = null;
        if (SettingsStore.isTaxActive(cotizacionAdd.activity) && cotizacionAdd.actionButtons.impuesto != null) {
            impuesto = cotizacionAdd.actionButtons.impuesto;
        }
        cotizacion = new Cotizacion(-1L, fecha, fechaCaducidad, impuesto, 0.0d, "", tipo, new ArrayList());
        // After the refresh the hint is shown, as the quote now has no rows.
        notifyDataSetChanged();
        cotizacionAdd.hintContainer.setVisibility(View.VISIBLE);
    }

    /**
     * A null quote is ignored and the current one kept. Otherwise tipo is copied, so a later reset
     * starts a quote of the same kind.
     */
    public final void setCotizacion(Cotizacion nuevaCotizacion) {
        if (nuevaCotizacion != null) {
            tipo = nuevaCotizacion.getTipo();
            cotizacion = nuevaCotizacion;
            notifyDataSetChanged();
            fragment.hintContainer.setVisibility(View.GONE);
        }
    }

    @Override

    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Date callbacks are applied only while the picker is on screen.
        if (datePicker.isShown()) {
            Calendar instance = Calendar.getInstance();
            CotizacionAdd cotizacionAdd = this.fragment;
            // The current expiry is the starting point when it parses. The chosen year, month and
            // day then replace it, and the time is set to 00:00:00. DatePicker's month is 0-based
            // like Calendar.MONTH, so it is set as is.
            Date date = cotizacionAdd.userSession.parse(cotizacion.getFechaCaducidad());
            if (date != null) {
                instance.setTime(date);
            }
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            cotizacion.setFechaCaducidad(cotizacionAdd.userSession.dateFormat.format(instance.getTime()));
            PriceCalculator.reportQuoteSize(cotizacion, this);
        }
    }
}
