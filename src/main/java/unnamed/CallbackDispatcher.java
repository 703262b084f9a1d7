/*
 * Routes callbacks from many dialogs, menus, database and network helpers to the screen object
 * stored in target. The kind field, set once in the constructor, picks the branch only in
 * editItem, selectItem, selectCliente and importCliente. Every other callback casts target to the
 * single type it expects. A kind and target pair that does not match the callbacks an instance
 * receives fails with a ClassCastException at the cast. Shared state lives on the target screens,
 * such as view tags, the loaded sale or purchase models and adapters, so each callback reads or
 * updates what other callbacks of the same screen left there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.promo.CuponList;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.CuponDetailModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.network.NetworkManager;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;


public final class CallbackDispatcher implements SimpleSelectItemModal.OnItemListener, ProveedorModal.SetProveedorResult, PagoModal.SetOnPago, AccessRestrictedManager.SuccesAccessBiometric, CuponDetailModal.CuponDetailListener, MenuItemCompat.OnActionExpandListener, ClienteModal.SetClienteResult, ControllerDB.RequestPersistencia, SimpleTextoModal.OnTextDone, NetworkManager.ListenerResult {
    // Selects which callback target this instance serves.
    public final int kind;
    /**
     * Never reassigned after construction. Each callback casts it to its own type, and for OnPago
     * and OnPagoRemove the cast goes one level deeper, through a ClickDispatcher's target.
     */
    public final Object target;

    @Override
    public final void editItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 1:
                AlmacenHome almacenHome = (AlmacenHome) this.target;
                Almacen almacen = (Almacen) almacenHome.almacenContent.getTag();
                Almacen almacenEditado = (Almacen) simpleSelectItem;
                // An edited warehouse with a null alias is handled like a removed one: the tag is
                // cleared and products reload with no warehouse. For example, with warehouse 5
                // shown, an edit of warehouse 5 with a null alias resets the screen, an edit of 5
                // with an alias only relabels it, and an edit of warehouse 7 changes nothing.
                if (almacen != null && almacen.getId() == almacenEditado.getId() && almacenEditado.getAlias() == null) {
                    almacenHome.almacenContent.setTag(null);
                    almacenHome.loadProducts(null);
                } else if (almacen != null && almacen.getId() == almacenEditado.getId()) {
                    ((TextView) almacenHome.almacenContent.findViewById(R.id.labAlmacen)).setText(simpleSelectItem.getItemText());
                }
                return;
            // Edits coming from the employee list leave this screen unchanged.
            case 8:
                break;
            default:
                // Every kind other than 1 and 8 treats target as a PagoDialog whose payment-form
                // field holds the selected FormaPago in its tag.
                SelectTextView selectTextView = ((PagoDialog) this.target).formaPagoView;
                FormaPago formaPago = (FormaPago) selectTextView.getTag();
                if (formaPago != null) {
                    FormaPago formaPagoEditada = (FormaPago) simpleSelectItem;
                    if (formaPago.getId() == formaPagoEditada.getId()) {
                        // A null name means the selected payment form no longer exists, so both
                        // the text and the tag are cleared and nothing else is set.
                        if (formaPagoEditada.getNombre() == null) {
                            selectTextView.setText(null);
                            selectTextView.setTag(null);
                            break;
                        }
                        selectTextView.setText(formaPagoEditada.getNombre());
                        selectTextView.setTag(formaPagoEditada);
                    }
                }
                break;
        }
    }

    @Override
    public final void selectItem(SimpleSelectItem simpleSelectItem) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                AlmacenHome almacenHome = (AlmacenHome) target;
                // The tag has to be set before loadProducts so that a later editItem can compare
                // ids against the warehouse shown.
                almacenHome.almacenContent.setTag(simpleSelectItem);
                ((TextView) almacenHome.almacenContent.findViewById(R.id.labAlmacen)).setText(simpleSelectItem.getItemText());
                almacenHome.loadProducts((Almacen) simpleSelectItem);
                break;
            case 8:
                Empleado empleado = (Empleado) simpleSelectItem;
                // An id of -1 marks an employee entry that is sent to saveEmpleado. Any other id
                // is added as a label on the purchase detail.
                if (empleado.getId() == -1L) {
                    ((CompraDetail) target).saveEmpleado(empleado);
                    break;
                } else {
                    ((CompraDetail) target).addEtiquetaFromEmpleado(empleado);
                    break;
                }
            default:
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView = ((PagoDialog) target).formaPagoView;
                selectTextView.setText(formaPago.getNombre());
                selectTextView.setTag(formaPago);
                break;
        }
    }

    private final void clearItem(SimpleSelectItem simpleSelectItem) {
    }

    @Override
    public final void selectCliente(Cliente cliente, boolean selectList) {
        switch (this.kind) {
            case 22:
                PrestamoAdd prestamoAdd = (PrestamoAdd) this.target;
                if (cliente.getId() == 0L) {
                    prestamoAdd.contactoSet.setText(cliente.getNombre());
                    prestamoAdd.contactoSet.setTag(null);
                } else if (selectList) {
                    prestamoAdd.contactoSet.setText(cliente.getNombre());
                    prestamoAdd.contactoSet.setTag(cliente);
                } else {
                    prestamoAdd.setClienteContacto(cliente);
                }
                break;
            default:
                ListPriceState listPriceState = (ListPriceState) this.target;
                if (cliente.getId() == 0L) {
                    SaleReceipt saleReceipt = listPriceState.renta;
                    saleReceipt.client = null;
                    saleReceipt.note = cliente.getNombre();
                    // The row after the last item is refreshed, so with 3 items position 3 is
                    // redrawn. That row shows the client or the note.
                    listPriceState.notifyItemChanged(listPriceState.renta.items.size());
                    break;
                } else if (selectList) {
                    SaleReceipt saleReceipt = listPriceState.renta;
                    saleReceipt.client = cliente;
                    saleReceipt.note = null;
                    listPriceState.notifyItemChanged(saleReceipt.items.size());
                    break;
                } else {
                    listPriceState.rentaFragment.selectCliente(cliente);
                    break;
                }
        }
    }

    @Override
    public final void importCliente() {
        switch (this.kind) {
            case 22:
                // Both kinds use AppConfig.REQUEST_CONTACTO, so the import result is handled the
                // same way whichever screen opened the dialog.
                IntentComun.importContact((PrestamoAdd) this.target, AppConfig.REQUEST_CONTACTO);
                break;
            // For every kind but 22 the rental fragment held by ListPriceState hosts the contact
            // pick, not ListPriceState itself.
            default:
                IntentComun.importContact(((ListPriceState) this.target).rentaFragment, AppConfig.REQUEST_CONTACTO);
                break;
        }
    }

    @Override
    public final void importContact() {
    }

    @Override
    public final void selectProveedor(Proveedor proveedor) {
        CompraAdd compraAdd = (CompraAdd) this.target;
        new AppAsyncTask(3, compraAdd, proveedor).execute(new Void[0]);
    }

    @Override
    public final void OnPago(TransaccionPago transaccionPago) {
        DocumentoAdapter salePresenter = (DocumentoAdapter) ((ClickDispatcher) this.target).target;
        if (((Compra) salePresenter.model).getPagos().size() > 0) {
            ((Compra) salePresenter.model).getPagos().set(0, transaccionPago);
        } else {
            ((Compra) salePresenter.model).getPagos().add(transaccionPago);
        }
        salePresenter.notifyItemChanged(((Compra) salePresenter.model).getItems().size());
    }

    @Override
    public final void OnPagoRemove(TransaccionPago transaccionPago) {
        DocumentoAdapter salePresenter = (DocumentoAdapter) ((ClickDispatcher) this.target).target;
        ((Compra) salePresenter.model).getPagos().clear();
        salePresenter.notifyItemChanged(((Compra) salePresenter.model).getItems().size());
    }

    @Override
    public final void succesAccesBiometricListener() {
        ((Configuracion) this.target).openAccessSettings();
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        ManufacturaList manufacturaList = (ManufacturaList) this.target;
        boolean expandido = manufacturaList.searchView.getTag() != null;
        if (expandido) {
            ((InputMethodManager) manufacturaList.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(manufacturaList.searchView.getWindowToken(), 0);
            manufacturaList.searchView.postDelayed(new SwitchRunnable(23, this), 400L);
        }
        return !expandido || !manufacturaList.searchView.hasFocus();
    }

    @Override
    public final void setOnTextDone(String text) {
        ServicioDetail servicioDetail = (ServicioDetail) this.target;
        if (StringUtils.isNotEmpty(text)) {
            double dNormalize = servicioDetail.numberFormats.round(Double.parseDouble(text));
            // Both values are compared as formatted by the same input format. For example, a price
            // of 10 and an entry of "10.00" that format to the same text skip the database write
            // entirely.
            if (!servicioDetail.numberFormats.inputFormat.format(dNormalize).equals(servicioDetail.numberFormats.inputFormat.format(servicioDetail.servicio.getPrecio()))) {
                Servicio servicio = servicioDetail.servicio;
                Activity activity = servicioDetail.activity;
                // After a successful write the field and the price adapter are refreshed from
                // servicio.getPrecio(), not from dNormalize. If the write fails, only an alert is
                // shown.
                if (new DbAccess(activity).persistAll(new ServicioPersistenceRequest(servicio, activity, dNormalize, 1))) {
                    TextEditView textEditView = servicioDetail.priceField;
                    String moneda = servicioDetail.currency;
                    MiscUtils.setConcatEditText(moneda, servicioDetail.numberFormats.decimalFormat.format(servicioDetail.servicio.getPrecio()), textEditView);
                    servicioDetail.priceAdapter.setPrecioBase(servicioDetail.servicio.getPrecio());
                    return;
                }
                Mensaje.alert(servicioDetail.activity, R.string.error_guardar, null);
            }
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        ((ManufacturaList) this.target).searchView.setTag(Boolean.TRUE);
        return true;
    }

    @Override
    public final void detailCuponResult(Cupon cupon, boolean withDelete) {
        BackgroundLoader loadTask;
        CuponList cuponList = (CuponList) this.target;
        if (withDelete) {
            cuponList.loadTask = new BackgroundLoader(9, cuponList);
            loadTask = cuponList.loadTask;
            loadTask.execute(new Void[0]);
        } else {
            cuponList.cuponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPersistencia(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase.delete("preventas", SharedUtils.concatLong(((PreSaleRecord) this.target).id, "id="), null) != 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }

    @Override
    public final void detailCuponResultView(Cupon cupon) {
        CuponList cuponList = (CuponList) this.target;
        Activity activity = cuponList.activity;
        FileShareDialog fileShareDialog = new FileShareDialog(activity, true);
        CreditReportPdf creditReportPdf = new CreditReportPdf(activity);
        TextPaint textPaint = MiscUtils.createTextPaint(12.0f);
        creditReportPdf.yOffset = 0;
        DateFormatter dateFormatter = DateFormatter.getInstance();
        NumberFormats numberFormatsForPattern = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        // In seller mode the seller's business name heads the coupon instead of the business name.
        String businessName = SettingsStore.getUserModeCached(activity) == AppConfig.VENDEDOR_MODO ? SettingsStore.getBusinessSellerName(activity) : SettingsStore.getBusinessName(activity);
        String contact = SettingsStore.getContact(activity);
        String phone = SettingsStore.getPhone(activity);
        String email = SettingsStore.getEmail(activity);
        TextPaint boldPaint = MiscUtils.createTextPaint(13.0f);
        boldPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        TextPaint smallPaint = new TextPaint();
        smallPaint.setTextSize(11.0f);
        int i;
        StaticLayout businessLayout;
        if (!StringUtils.isEmpty(businessName)) {
            // Layouts are 200 wide and drawn at x 10 on a 220-wide page, which leaves a 10-point
            // margin on each side.
            businessLayout = new StaticLayout(businessName, boldPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i = businessLayout.getHeight() + 10;
        } else {
            i = 10;
            businessLayout = null;
        }
        StaticLayout contactLayout = null;
        if (!StringUtils.isEmpty(contact)) {
            contactLayout = new StaticLayout(contact, smallPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i += contactLayout.getHeight();
        }
        StaticLayout phoneLayout = null;
        if (!StringUtils.isEmpty(phone)) {
            phoneLayout = new StaticLayout(phone, smallPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i += phoneLayout.getHeight();
        }
        StaticLayout emailLayout = null;
        if (!StringUtils.isEmpty(email)) {
            emailLayout = new StaticLayout(email, smallPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i += emailLayout.getHeight();
        }
        String cuponText = activity.getString(R.string.cupon);
        double dDoubleValue = cupon.getDescuento();
        String info = cupon.getInfo();
        String fecha = cupon.getFecha();
        String titulo = MiscUtils.concatFive(cuponText, "\n", numberFormatsForPattern.decimalFormat.format(dDoubleValue), "% ", activity.getString(R.string.descuento));
        StaticLayout tituloLayout = new StaticLayout(titulo, textPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int height = tituloLayout.getHeight() + (i + 10);
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        ImageView imageViewCode = null;
        try {
            // If encoding the coupon value fails, imageViewCode stays null. The 140 points are
            // then not reserved and the QR drawing step is skipped.
            Bitmap bitmapEncodeBitmap = barcodeEncoder.encodeBitmap(cupon.getValor(), BarcodeFormat.QR_CODE, 120, 120);
            imageViewCode = new ImageView(activity);
            imageViewCode.setImageBitmap(bitmapEncodeBitmap);
            imageViewCode.measure(120, 120);
            imageViewCode.layout(0, 0, 120, 120);
            // The 140 points reserved here match the 20-point gap plus the 120-point image drawn
            // later.
            height += 140;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        StaticLayout valorLayout = new StaticLayout(cupon.getValor(), boldPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int height2 = valorLayout.getHeight() + height;
        String strFormat = dateFormatter.formatDate(fecha);
        // The expiry shows only the first 10 characters of the formatted cupon fecha. If
        // formatting gives null or 10 characters or fewer, the raw fecha is shown instead.
        String expira = strFormat != null && strFormat.length() > 10 ? strFormat.substring(0, 10) : fecha;
        StaticLayout expiraLayout = new StaticLayout(PriceCalculator.concat3(activity.getString(R.string.expira), ": ", expira), smallPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int height3 = expiraLayout.getHeight() + height2 + 10;
        StaticLayout infoLayout = null;
        if (!StringUtils.isEmpty(info)) {
            // Info of 50 characters or more is left-aligned, and shorter info is centered.
            infoLayout = new StaticLayout(info, smallPaint, 200, info.length() >= 50 ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            height3 = infoLayout.getHeight() + height3 + 20;
        }
        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.Page pagePdfPage = MiscUtils.startPdfPage(220, height3 + 20, 1, pdfDocument);
        creditReportPdf.page = pagePdfPage;
        creditReportPdf.canvas = pagePdfPage.getCanvas();
        creditReportPdf.yOffset += 10;
        if (businessLayout != null) {
            creditReportPdf.drawLayout(10, businessLayout, true);
        }
        if (contactLayout != null) {
            creditReportPdf.drawLayout(10, contactLayout, true);
        }
        if (phoneLayout != null) {
            creditReportPdf.drawLayout(10, phoneLayout, true);
        }
        if (emailLayout != null) {
            creditReportPdf.drawLayout(10, emailLayout, true);
        }
        creditReportPdf.yOffset += 10;
        creditReportPdf.drawLayout(10, tituloLayout, true);
        if (imageViewCode != null) {
            creditReportPdf.yOffset += 20;
            // An x of 50 centers the 120-wide code on the 220-wide page: (220 - 120) / 2 = 50.
            creditReportPdf.drawView(imageViewCode, 50.0f, 120, 120, true);
        }
        creditReportPdf.drawLayout(10, valorLayout, true);
        creditReportPdf.yOffset += 10;
        creditReportPdf.drawLayout(10, expiraLayout, true);
        if (infoLayout != null) {
            creditReportPdf.yOffset += 20;
            creditReportPdf.drawLayout(10, infoLayout, true);
        }
        // The page must be finished before savePdf writes the document. The returned file is then
        // passed to the share dialog with the coupon title.
        pdfDocument.finishPage((PdfDocument.Page) creditReportPdf.page);
        fileShareDialog.showFile(activity, 20, creditReportPdf.savePdf(pdfDocument, activity.getString(R.string.cupon_extension)), cuponList.getString(R.string.cupon));
    }

    /**
     * Kind and target are fixed for the life of the instance, so the pair must fit every callback
     * this instance is registered for.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void result(boolean valido) {
        ((SitioWeb) this.target).uploadDialog.dismiss();
    }

}
