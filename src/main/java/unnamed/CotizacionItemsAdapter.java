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
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.seldatia.minegocioplus.modelo.Proveedor;

/**
 * Adapter for the quote items list. Each item gets one row, and a single footer row follows the
 * last item. It also receives the expiry date from the date picker and the quantity from the
 * quantity modal.
 */
public final class CotizacionItemsAdapter extends BaseItemAdapter
        implements DatePickerDialog.OnDateSetListener,
        NumberIncrementModal.ListenerNumberIncrement {

    public Cotizacion cotizacion;
    public final CotizacionAdd fragment;
    public final String initialDate;
    public int tipo;
    public final DatePickerDialog datePickerDialog;

    public CotizacionItemsAdapter(CotizacionAdd cotizacionAdd) {
        // The fragment must be assigned before resetCotizacion, which reads it. At this point tipo
        // still holds its default 0, so the first quote gets type 0.
        this.fragment = cotizacionAdd;
        resetCotizacion();
        Calendar instance = Calendar.getInstance();
        initialDate = cotizacionAdd.userSession.formatDate(instance);
        // The picker opens on today.
        datePickerDialog = new DatePickerDialog(cotizacionAdd.activity, this, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        // Hour, minute, second and millisecond are set to their minimums so the minimum date is
        // the start of today. Today stays selectable and earlier days do not.
        instance.set(Calendar.HOUR_OF_DAY, instance.getMinimum(Calendar.HOUR_OF_DAY));
        instance.set(Calendar.MINUTE, instance.getMinimum(Calendar.MINUTE));
        instance.set(Calendar.SECOND, instance.getMinimum(Calendar.SECOND));
        instance.set(Calendar.MILLISECOND, instance.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
    }

    @Override

    public final int getItemCount() {
        // An empty quote shows no footer either, which leaves only the hint container.
        if (cotizacion.getItems().size() == 0) {
            return 0;
        }
        // One extra row for the footer
        return cotizacion.getItems().size() + 1;
    }

    @Override

    public final int getItemViewType(int i) {
        // The position just past the last item is the footer (type 2), and every earlier position
        // is an item (type 1). onCreateViewHolder inflates the footer for any type other than 1.
        if (i == cotizacion.getItems().size()) {



            return 2;
        }
        return 1;
    }

    @Override

    public final void doneNumberIncrement(double d) {
        // selectedPosition is the row the quantity dialog was opened for. A null row or a value of
        // 0 or less is ignored, so this path never stores a non-positive quantity.
        CotizacionAdd cotizacionAdd = this.fragment;
        Integer num = cotizacionAdd.cantidadDialog.getTag();
        if (num == null || d <= 0.0d) {
            return;
        }
        // The quantity is rounded by configLoader before it is stored.
        double t = cotizacionAdd.configLoader.round(d);
        cotizacion.getItems().get(num).setCantidad(t);
        notifyItemChanged(num.intValue());
        PriceCalculator.reportQuoteSize(this.cotizacion, this);
    }

    @Override

    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        int i2 = baseViewHolder.getItemViewType();
        CotizacionAdd cotizacionAdd = this.fragment;
        if (i2 != 1) {
            if (i2 != 2) {
                return;
            }


            // Footer: subtotal, discount, tax, total, expiry date, notes and client or supplier.
            FooterHolder footerHolder = (FooterHolder) baseViewHolder;
            View view = footerHolder.clienteActionView;
            TextView textView = footerHolder.fechaText;
            View view2 = footerHolder.summaryDivider;
            View view3 = footerHolder.subtotalRow;
            TextView textView2 = footerHolder.totalText;
            View view4 = footerHolder.impuestoRow;
            View view5 = footerHolder.descuentoRow;
            TextView textView3 = footerHolder.subtotalLabel;
            CheckBox checkBox = footerHolder.descuentoCheck;
            TextView textView4 = footerHolder.clienteText;
            TextView textView5 = footerHolder.totalLabel;
            MiscUtils.setConcatTextTwo(cotizacionAdd.getString(R.string.total), "  ", cotizacionAdd.currencyCode, textView5);
            MiscUtils.setConcatTextTwo(cotizacionAdd.getString(R.string.subtotal), "  ", cotizacionAdd.currencyCode, textView3);
            double subtotal = this.cotizacion.computeSubtotal();
            footerHolder.subtotalText.setText(cotizacionAdd.configLoader.decimalFormat.format(subtotal));
            MiscUtils.setConcatTextTwo(cotizacionAdd.getString(R.string.subtotal), " ", cotizacionAdd.currencyCode, textView3);
            TextView textView6 = footerHolder.descuentoLabel;
            StringBuilder sb = new StringBuilder();
            NumberFormats numberFormats = cotizacionAdd.configLoader;
            double descuento = this.cotizacion.getDescuento();
            textView6.setText(" - " + PriceCalculator.appendFormatted(numberFormats.decimalFormat, descuento, sb, "%") + "  " + cotizacionAdd.currencyCode);
            TextView textView7 = footerHolder.descuentoText;
            // The discount amount is the rounded factor times the subtotal. For example, subtotal
            // 200 with factor 0.1 gives 20.
            double descuentoMonto = cotizacionAdd.configLoader.round(this.cotizacion.getDescuentoFraction() * subtotal);
            String strFormat = cotizacionAdd.configLoader.decimalFormat.format(descuentoMonto);
            MiscUtils.setConcatText("- ", strFormat, textView7);
            if (this.cotizacion.getDescuento() > 0.0d) {
                checkBox.setChecked(true);
                view5.setVisibility(View.VISIBLE);
            } else {
                checkBox.setChecked(false);
                view5.setVisibility(View.GONE);
            }
            Impuesto impuesto = this.cotizacion.getImpuesto();
            CompoundButton compoundButton = footerHolder.impuestoSwitch;
            // Without a tax the total is subtotal minus discount, and the tax row is gone.
            if (impuesto == null) {
                compoundButton.setChecked(false);
                view4.setVisibility(View.GONE);
                textView2.setText(cotizacionAdd.configLoader.decimalFormat.format(subtotal - descuentoMonto));
            } else {
                compoundButton.setChecked(true);
                view4.setVisibility(View.VISIBLE);
                double d = subtotal - descuentoMonto;
                // Tax applies after the discount. For example, with factor 0.16 on 200 - 20 = 180,
                // the tax is 28.8 and the total is 208.8.
                double impuestoMonto = cotizacionAdd.configLoader.round(this.cotizacion.getImpuesto().getValorDecimal() * d);
                TextView textView8 = footerHolder.impuestoLabel;
                String impuestoNombre = this.cotizacion.getImpuesto().getNombre();
                StringBuilder sb3 = new StringBuilder();
                NumberFormats numberFormats2 = cotizacionAdd.configLoader;
                double porcentaje = this.cotizacion.getImpuesto().getValor();
                textView8.setText(MiscUtils.concatFiveString(impuestoNombre, " +", PriceCalculator.appendFormatted(numberFormats2.decimalFormat, porcentaje, sb3, "%"), " ", cotizacionAdd.currencyCode));
                footerHolder.impuestoText.setText("+ " + cotizacionAdd.configLoader.decimalFormat.format(impuestoMonto));
                textView2.setText(cotizacionAdd.configLoader.decimalFormat.format(d + impuestoMonto));
            }
            // The divider and subtotal row show only when a tax or a discount makes the total
            // differ from the subtotal.
            if (this.cotizacion.getImpuesto() != null || this.cotizacion.getDescuento() != 0.0d) {
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
            } else {
                view3.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
            // A missing or unparseable expiry date falls back to now, so the footer then shows
            // today.
            Date fecha = DateFormatter.getInstance().parse(this.cotizacion.getFechaCaducidad());
            Calendar calendarInstance = Calendar.getInstance();
            if (fecha != null) {
                calendarInstance.setTime(fecha);
            }
            String fechaTexto = cotizacionAdd.userSession.formatDate(calendarInstance);
            textView.setText(fechaTexto);
            // The date turns red when it equals the date formatted at adapter creation.
            // initialDate does not change while the adapter lives.
            textView.setTextColor(cotizacionAdd.activity.getColor(fechaTexto.equals(this.initialDate) ? R.color.colorTextRojo : R.color.colorTextGris));
            footerHolder.notasText.setText(this.cotizacion.getInfo());
            footerHolder.toolsRow.setVisibility(cotizacionAdd.controlContainer.getVisibility());
            // Type 20 names a supplier instead of a client and hides both the discount checkbox
            // and the client action. The method returns here.
            if (this.cotizacion.getTipo() == 20) {



                checkBox.setVisibility(View.GONE);
                textView4.setHint(R.string.proveedor);
                view.setVisibility(View.GONE);
                if (this.cotizacion.getProveedor() == null) {
                    textView4.setText((CharSequence) null);
                    return;
                } else {
                    textView4.setText(this.cotizacion.getProveedor().getNombre());
                    return;
                }
            }
            checkBox.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            textView4.setHint(R.string.cliente);
            if (this.cotizacion.getCliente() != null) {
                textView4.setText(this.cotizacion.getCliente().getNombre());
            } else if (this.cotizacion.getClienteTemp() != null) {
                textView4.setText(this.cotizacion.getClienteTemp());
            } else {
                textView4.setText((CharSequence) null);
            }
            // This decides the checkbox visibility for non-20 types, replacing the value set
            // above. The checkbox shows only when isBusy is true and hasPermission is false.
            checkBox.setVisibility((cotizacionAdd.isBusy && !cotizacionAdd.hasPermission) ? View.VISIBLE : View.GONE);
            return;
        }


        // Item row. Every clickable view is tagged with position i so its handler can find the
        // item. Tags must be set on every bind because holders are reused.
        TransaccionItem transaccionItem = cotizacion.getItems().get(i);
        ItemHolder2 itemHolder2 = (ItemHolder2) baseViewHolder;
        View view6 = itemHolder2.descuentoButton;
        TextView textView9 = itemHolder2.descuentoText;
        TextView textView10 = itemHolder2.precioText;
        TextView textView11 = itemHolder2.cantidadText;
        TextView textView12 = itemHolder2.nombreText;
        TextView textView13 = itemHolder2.precioOriginalText;
        ImageView imageView = itemHolder2.imagen;
        TextView textView14 = itemHolder2.unidadText;
        // Background colour alternates by row parity.
        itemHolder2.container.setBackgroundColor(cotizacionAdd.activity.getColor(i % 2 == 0 ? R.color.filled_box_default_background_color_a2 : R.color.filled_box_default_background_color_b2));
        itemHolder2.claveText.setText(transaccionItem.getClave() == null ? cotizacionAdd.getString(R.string.sin_clave) : transaccionItem.getClave());
        textView12.setText(transaccionItem.getNombre());
        textView14.setText(transaccionItem.getUnidad() == null ? cotizacionAdd.getString(R.string.sin_unidad) : transaccionItem.getUnidad());
        NumberFormats numberFormats3 = cotizacionAdd.configLoader;
        double cantidad = transaccionItem.getCantidad();
        StringBuilder sb4 = new StringBuilder();
        sb4.append("#");
        sb4.append(numberFormats3.decimalFormat.format(cantidad));
        textView11.setText(sb4.toString());
        textView11.setTag(Integer.valueOf(i));
        itemHolder2.incrementButton.setTag(Integer.valueOf(i));
        itemHolder2.decrementButton.setTag(Integer.valueOf(i));
        imageView.setTag(Integer.valueOf(i));
        // Unit price after the item discount is the item total times factorDescuento. For example,
        // 50 with factor 0.9 gives 45, and quantity 3 gives an importe of 135.
        double dComputeItemTotal = PriceCalculator.computeItemTotal(transaccionItem, transaccionItem.getPrecio()) * transaccionItem.getFactorDescuento();
        String strFormat2 = cotizacionAdd.configLoader.decimalFormat.format(dComputeItemTotal);
        SharedUtils.setConcatenatedText(cotizacionAdd.currencyCode, strFormat2, textView10);
        itemHolder2.precioButton.setTag(Integer.valueOf(i));
        textView10.setTag(Integer.valueOf(i));
        TextView textView15 = itemHolder2.importeText;
        StringBuilder sb6 = new StringBuilder();
        sb6.append(cotizacionAdd.currencyCode);
        sb6.append(cotizacionAdd.configLoader.decimalFormat.format(dComputeItemTotal * transaccionItem.getCantidad()));
        textView15.setText(sb6.toString());
        // With a discount above 0, the pre-discount price is shown struck through next to the
        // percentage. Otherwise both views are removed.
        if (transaccionItem.getDescuento() > 0.0d) {
            textView9.setVisibility(View.VISIBLE);
            textView13.setVisibility(View.VISIBLE);
            String strConcat2 = PriceCalculator.concat2(cotizacionAdd.currencyCode, cotizacionAdd.configLoader.decimalFormat.format(PriceCalculator.computeItemTotal(transaccionItem, transaccionItem.getPrecio())));
            SpannableString spannableString = new SpannableString(strConcat2);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
            textView13.setText(spannableString);
            double descuentoItem = transaccionItem.getDescuento();
            MiscUtils.setConcatTextThree("-", cotizacionAdd.configLoader.decimalFormat.format(descuentoItem), "%", textView9);
        } else {
            textView9.setVisibility(View.GONE);
            textView13.setVisibility(View.GONE);
        }
        itemHolder2.editButton.setTag(Integer.valueOf(i));
        itemHolder2.deleteButton.setTag(Integer.valueOf(i));
        int tipoItem = transaccionItem.getPrototipo();
        // The icon depends on the item tipo: 15, 20, 30 or anything else. i2 is reused here to
        // hold the drawable id.
        if (tipoItem == 15) {
            textView14.setVisibility(View.VISIBLE);
            i2 = R.drawable.bypass_blue;
        } else if (tipoItem != 20) {
            if (tipoItem != 30) {
                textView14.setVisibility(View.VISIBLE);
                i2 = R.drawable.box_blue;
            } else {
                textView14.setVisibility(View.VISIBLE);
                i2 = R.drawable.chef_blue;
            }
        } else {
            // For tipo 20 the unit text is invisible (4) rather than gone, so it keeps its space.
            textView14.setVisibility(View.INVISIBLE);
            i2 = R.drawable.pizza_green;
        }
        textView12.setCompoundDrawablesWithIntrinsicBounds(i2, 0, 0, 0);
        // userType 200 looks the image up as a vendor image. When no file is found, the image view
        // is cleared and hidden.
        File imageFile = cotizacionAdd.userType == 200 ? ImageFileUtils.findVendorImageFile(cotizacionAdd.activity, transaccionItem.getImagenName()) : ImageFileUtils.findImageFile(cotizacionAdd.activity, 2, transaccionItem.getImagenName());
        if (imageFile == null) {
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageURI(Uri.fromFile(imageFile));
            imageView.setVisibility(View.VISIBLE);
        }
        if (this.cotizacion.getTipo() == 20) {
            view6.setVisibility(View.INVISIBLE);
        } else {
            // For quotes other than tipo 20, the discount button shows when the item already has a
            // discount, or under the same isBusy/hasPermission rule as the footer checkbox.
            view6.setVisibility((transaccionItem.getDescuento() <= 0.0d && (!cotizacionAdd.isBusy || cotizacionAdd.hasPermission)) ? View.INVISIBLE : View.VISIBLE);
        }
        view6.setTag(Integer.valueOf(i));
    }

    @Override

    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new ItemHolder2(this, SharedUtils.inflateLayout(viewGroup, R.layout.item_cotizacion_item, viewGroup, false));
        }
        return new FooterHolder(this, SharedUtils.inflateLayout(viewGroup, R.layout.item_cotizacion_footer, viewGroup, false));
    }

    /**
     * Items are merged by productoId. A matching row gets its quantity raised by 1 and the
     * incoming item's own quantity is ignored. An unmatched item is appended as a new last row.
     */
    public final void addItem(TransaccionItem transaccionItem) {
        int i;
        CotizacionAdd cotizacionAdd = this.fragment;
        // The hint is hidden because the list is about to hold at least one item.
        cotizacionAdd.hintContainer.setVisibility(View.GONE);
        Cotizacion cotizacion2 = this.cotizacion;
        List list = cotizacion2.getItems();
        int i2 = 0;
        while (true) {
            if (i2 >= list.size()) {
                i = -1;
                break;
            }
            if (((TransaccionItem) list.get(i2)).getItem() == transaccionItem.getItem()) {
                i = i2;
                break;
            }
            i2++;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) cotizacionAdd.itemsList.getLayoutManager();
        if (i < 0) {
            cotizacion2.getItems().add(transaccionItem);
            notifyItemInserted(this.cotizacion.getItems().size() - 1);
            // Feedback goes to the first open surface, checked in order: catalog sheet, scanner
            // sheet, message dialog. Scrolling uses paddingSmall while one of these is open and
            // paddingLarge otherwise.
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
                StringBuilder sb2 = new StringBuilder();
                sb2.append(transaccionItem.getNombre());
                sb2.append("\n#");
                NumberFormats numberFormats2 = cotizacionAdd.configLoader;
                double cantidad = transaccionItem.getCantidad();
                sb2.append(numberFormats2.decimalFormat.format(cantidad));
                lectorBottomSheetView.setStatus(sb2.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.messageDialog.isShowing()) {
                EscannerExternoModal messageDialog = cotizacionAdd.messageDialog;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(transaccionItem.getNombre());
                sb3.append(": #");
                NumberFormats numberFormats3 = cotizacionAdd.configLoader;
                double cantidad = transaccionItem.getCantidad();
                sb3.append(numberFormats3.decimalFormat.format(cantidad));
                messageDialog.setTextInfo(sb3.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingSmall);
                }
            } else if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(this.cotizacion.getItems().size() - 1, cotizacionAdd.paddingLarge);
            }
        } else {
            TransaccionItem transaccionItem2 = cotizacion2.getItems().get(i);
            // Only the stored item changes. The incoming item is not inserted.
            transaccionItem2.setCantidad(transaccionItem2.getCantidad() + 1.0d);
            if (cotizacionAdd.catalogoSheet.isBottomSheetExpanded()) {
                CatalogoBottomSheetView catalogoBottomSheetView2 = cotizacionAdd.catalogoSheet;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(transaccionItem.getNombre());
                sb4.append(": #");
                NumberFormats numberFormats4 = cotizacionAdd.configLoader;
                double cantidad = transaccionItem2.getCantidad();
                sb4.append(numberFormats4.decimalFormat.format(cantidad));
                catalogoBottomSheetView2.setMarcador(sb4.toString());
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.scannerSheet.isExpanded()) {
                LectorBottomSheetView lectorBottomSheetView2 = cotizacionAdd.scannerSheet;
                StringBuilder sb5 = new StringBuilder();
                sb5.append(transaccionItem2.getNombre());
                sb5.append("\n#");
                NumberFormats numberFormats5 = cotizacionAdd.configLoader;
                double cantidad = transaccionItem2.getCantidad();
                sb5.append(numberFormats5.decimalFormat.format(cantidad));
                lectorBottomSheetView2.setStatus(sb5.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, cotizacionAdd.paddingSmall);
                }
            } else if (cotizacionAdd.messageDialog.isShowing()) {
                EscannerExternoModal messageDialog2 = cotizacionAdd.messageDialog;
                StringBuilder sb6 = new StringBuilder();
                sb6.append(transaccionItem2.getNombre());
                sb6.append(": #");
                NumberFormats numberFormats6 = cotizacionAdd.configLoader;
                double cantidad = transaccionItem2.getCantidad();
                sb6.append(numberFormats6.decimalFormat.format(cantidad));
                messageDialog2.setTextInfo(sb6.toString(), false);
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, cotizacionAdd.paddingSmall);
                }
            } else if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(i, cotizacionAdd.paddingLarge);
            }
            notifyItemChanged(i);
        }
        PriceCalculator.reportQuoteSize(this.cotizacion, this);
    }

    /**
     * Starts an empty quote with id -1. The creation date is now, including time. The expiry date
     * is today with hour, minute and second zeroed.
     */
    public final void resetCotizacion() {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
        calendarInstance.set(Calendar.MINUTE, 0);
        calendarInstance.set(Calendar.SECOND, 0);
        CotizacionAdd cotizacionAdd = this.fragment;
        String fechaCaducidad = cotizacionAdd.userSession.dateFormat.format(calendarInstance.getTime());
        String fecha = cotizacionAdd.userSession.format(Calendar.getInstance());
        Impuesto impuesto = null;
        // A default tax is attached only when the tax setting is active and a default exists.
        if (SettingsStore.isTaxActive(cotizacionAdd.activity) && cotizacionAdd.actionButtons.impuesto != null) {
            impuesto = cotizacionAdd.actionButtons.impuesto;
        }
        // The current tipo is reused, so a reset keeps the type of the last quote passed to
        // setCotizacion.
        cotizacion = new Cotizacion(-1L, fecha, fechaCaducidad, impuesto, 0.0d, "", tipo, new ArrayList());
        notifyDataSetChanged();
        cotizacionAdd.hintContainer.setVisibility(View.VISIBLE);
    }

    public final void setCotizacion(Cotizacion cotizacion2) {
        // A null quote is ignored. tipo is copied so that a later reset keeps the same type.
        if (cotizacion2 != null) {
            tipo = cotizacion2.getTipo();
            cotizacion = cotizacion2;
            notifyDataSetChanged();
            fragment.hintContainer.setVisibility(View.GONE);
        }
    }

    @Override

    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Acts only while the picker is shown on screen.
        if (datePicker.isShown()) {
            Calendar instance = Calendar.getInstance();
            CotizacionAdd cotizacionAdd = this.fragment;
            // The existing expiry date is the starting point, so only year, month and day are
            // replaced. The time is then zeroed.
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
