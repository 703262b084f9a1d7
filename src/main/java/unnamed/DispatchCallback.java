/*
 * One callback object stands in for several listener interfaces. Its target and argument are cast
 * to whatever each callback expects, and kind picks the branch only in onPersistencia and
 * setImpuesto. The callbacks cover a database write, confirming a rental, the answer to consuming
 * a purchase, a loaded rewarded ad, a chosen date range to export and a chosen tax. In each one,
 * target is the screen, adapter or holder to update, and argument is its extra input.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.widget.CheckBox;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.VideoWebAds;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Renta;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.VideoRewadLocalAds;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.List;
import com.seldatia.minegocioplus.modal.MasivaConfiguracionModal;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Shared callback whose behaviour depends on {@link #kind}.
 */
public final class DispatchCallback implements ControllerDB.RequestPersistencia, ConfirmarVentaModal.OnConfirmVenta, ImpuestoModal.ImpuestoResult, AdController.Listener, ConsumeResponseListener, IntervaloModal.OnSelectIntervaloListener
{

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchCallback(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onPersistencia(final SQLiteDatabase sqLiteDatabase) {
        // Each case delegates the write and returns. Only a kind-8 delete that removes no row
        // leaves the switch and reaches throwSqlError. Any kind not listed inserts a sale.
        switch (this.kind) {
            default: {
                ((Venta)this.target).insertSale((Context)this.argument, sqLiteDatabase);
                return;
            }
            case 12:
            {
                ((Venta)this.target).updateRecibe((Double)this.argument, sqLiteDatabase);
                return;
            }
            case 0:
            {
                Producto.updateBatchPrices((List)this.target, (MasivaConfiguracionModal.ConfiguracionMasiva)this.argument, sqLiteDatabase);
                return;
            }
            case 2:
            {
                ((Producto)this.target).updateUnidad((Unidad)this.argument, sqLiteDatabase);
                return;
            }
            case 9:
            {
                ((Unidad)this.target).update(sqLiteDatabase, (String)this.argument);
                return;
            }
            case 1:
            {
                ((Producto)this.target).insert((Context)this.argument, sqLiteDatabase);
                return;
            }
            case 3:
            {
                ((Producto)this.target).updateCategoria((Categoria)this.argument, sqLiteDatabase);
                return;
            }
            case 8:
            {
                // argument is the WHERE clause, with no bind arguments. delete returns the number
                // of rows removed, and a positive count clears the item's name.
                if (sqLiteDatabase.delete("tran_categoria", (String)this.argument, null) > 0) {
                    ((CategoryItem)this.target).name = null;
                    return;
                }
                break;
            }
        }
        RowMapperDispatcher.throwSqlError();
    }

    @Override
    public void confirmVentaListaner(final Double n) {
        final RentaAdd target = (RentaAdd)this.target;
        final SaleReceipt saleReceipt = (SaleReceipt)this.argument;
        final Activity activity = target.activity;
        boolean persistAll = false;
        if (saleReceipt.id == -1L) {
            // The rental is stored by modelo.Renta's save; the ids it assigns come back to the receipt.
            Renta nueva = new Renta(-1L, saleReceipt.fecha, saleReceipt.status, saleReceipt.info, saleReceipt.pagos, -1L, saleReceipt.tax, saleReceipt.discountPercent, saleReceipt.client, saleReceipt.items);
            nueva.setClienteTemp(saleReceipt.note);
            nueva.setEventosPagos(saleReceipt.eventosPagos);
            persistAll = nueva.save(activity);
            // Copy back the assigned id and folio, so the document shown below carries them.
            saleReceipt.id = nueva.id;
            saleReceipt.folioNumber = nueva.getFolio();
        }
        if (persistAll) {
            // Reset the rental items and start a background load of kind 4 for the cleared screen.
            target.itemAdapter.initRenta();
            (target.loadTask = new BackgroundLoadTask(target, null, 4)).execute(new Void[0]);
            target.mensajeGuardado.showDocument(target.activity, saleReceipt);
            final SuccessTransactionDialog mensajeGuardado = target.mensajeGuardado;
            final Cliente client = saleReceipt.client;
            String correo;
            // The email is kept only when there is a client with a non-empty address; otherwise it
            // is set to null.
            if (client != null && !StringUtils.isEmpty(client.getCorreo())) {
                correo = saleReceipt.client.getCorreo();
            }
            else {
                correo = null;
            }
            mensajeGuardado.email = correo;
        }
        else {
            Mensaje.alert(target.activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void onConsumeResponse(final BillingResult billingResult, final String s) {
        final Reportes target = (Reportes)this.target;
        final Purchase purchase = (Purchase)this.argument;
        Log.d("traza", "consumeAsync:" + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == 0) {
            final String originalJson = purchase.getOriginalJson();
            final String signature = purchase.getSignature();
            boolean verified = false;
            // verify the purchase signature against the app's public key
            try {
                final byte[] decode = Base64.decode("MIIBIj|NBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArF/ROwsVleyuwqnmKraLXQbbJhFoqKpvdrlv4V745Q8J7qm6iVsMnLIyDIOmQV5gC9HnsCAhRczP6ktw1H3yQZL6rs5JedKQ7CzYIlw8A5GYcgRx240vLGt3GhdjO26bWekRH7E+ivdXYmA8SfcfKF3rhBQLmH4E7EbQW1yBhEMNdzxzQQhQO9Z1B7TlGYCd+gj+EK0WQy2rLWUxTB|pbeppZ6b3+DRBALmI2UmYzjoCSEFPFLR+/K7tBbMOAWOWU4YdlAsP7A4ZaAUzWVnNHQqo38U1V9ZSJujkpxGC5EXX5AzBOyd+nQBcXhvjSw56E5elWXy6BYexJw2z|R5YYwIDAQAB-0BAQEFAAOCAQ8sP7A4ZaAUzWVnNHQqo38U1V9ZSJujkpxGC5".split("-")[0].replace("|", "A").replace("?", "s").replace("&", "w"), 0);
                // The decoded bytes are read as an X.509-encoded RSA public key. The Base64
                // signature is then checked with SHA1withRSA over the bytes of the purchase's
                // original JSON.
                final KeyFactory instance = KeyFactory.getInstance("RSA");
                final PublicKey generatePublic = instance.generatePublic(new X509EncodedKeySpec(decode));
                final Signature instance2 = Signature.getInstance("SHA1withRSA");
                instance2.initVerify(generatePublic);
                instance2.update(originalJson.getBytes());
                verified = instance2.verify(Base64.decode(signature, 0));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                verified = false;
            }
            if (!verified) {
                Log.d("traza", "fail verificado");
                // UI changes are posted with runOnUiThread, because this callback may run off the
                // main thread.
                target.activity.runOnUiThread(new ReportesActionRunnable(target, 1));
            }
            else {
                // Verified purchases split on the order id prefix. The matching branch stores
                // settings, reports the purchase and clears pendingPurchase; all others go to
                // TaskRunnable kind 4.
                final boolean startsWith = purchase.getOrderId().toUpperCase().startsWith("GPA.33");
                final Activity activity = target.activity;
                if (startsWith) {
                    SettingsStore.saveSystemAppValues(activity, 751L);
                    target.activity.runOnUiThread(new ReportesActionRunnable(target, 0));
                    // An empty report title is sent as the text "null". The status string joins a
                    // fixed prefix, the version name and a fixed suffix.
                    new BillingReporter(target.activity).report(purchase.getOrderId(), purchase.getPurchaseToken(), StringUtils.isEmpty(target.reportTitle) ? "null" : target.reportTitle, SharedUtils.concat3Strings("ok-checkApp-", SettingsStore.getVersionName(), " -> VP"));
                    final Activity activity1 = target.activity;
                    if (activity1 instanceof MainActivity) {
                        ((MainActivity)activity1).pendingPurchase = null;
                    }
                    Log.d("traza", "REPORT_UNLIMITED");
                }
                else {
                    final BillingReporter billingReporter = new BillingReporter(activity);
                    activity.runOnUiThread(new TaskRunnable(4, target, billingReporter, purchase));
                }
            }
        }
    }

    @Override
    public void result(final Object o) {
        final Reportes target = (Reportes)this.target;
        final ProgressDialog progressDialog = (ProgressDialog)this.argument;
        final VideoRewadLocalAds videoRewadLocalAds = (VideoRewadLocalAds)o;
        progressDialog.dismiss();
        if (videoRewadLocalAds == null) {
            // With no ad, an alert shows the stored ad error code on one line and the no-access
            // message below it.
            final StringBuilder sb = new StringBuilder();
            sb.append("Error: ");
            sb.append(MainActivity.adErrorCode);
            sb.append("\n");
            sb.append(target.getString(R.string.sin_acceso_videos));
            Mensaje.alert(target.activity, sb.toString(), null);
            return;
        }
        // Hands the ad to DetailActivity as an extra keyed by the VideoWebAds class name. Request
        // code 45623 marks this return in the activity-result callback.
        final Intent intent = new Intent(target.activity, DetailActivity.class);
        intent.putExtra("fragment", 820);
        intent.putExtra(VideoWebAds.class.getName(), videoRewadLocalAds);
        target.startActivityForResult(intent, 45623);
    }

    @Override
    public void selectIntervaloListener(final Calendar desde, final Calendar hasta) {
        final ItemHolder target = (ItemHolder)this.target;
        final Object[] array = (Object[])this.argument;
        final ContentValues contentValues = new ContentValues();
        final VentaList ventaList = (VentaList)target.host;
        contentValues.put("fecha_inicial", ventaList.dateFormatter.formatSql(desde) + " 00:00:00");
        contentValues.put("fecha_final", ventaList.dateFormatter.formatSql(hasta) + " 23:59:59");
        new ExportTask2(ventaList, (boolean)array[2], contentValues).execute(new Void[0]);
    }

    @Override
    public void setImpuesto(final Impuesto impuesto) {
        // Kind 14 comes from a single sale and kind 5 from a rental; any other kind from a
        // multiple sale. Each path turns on the tax setting, ticks the box, applies the tax and
        // refreshes the counts.
        switch (this.kind) {
            default: {
                final VentaMultipleClickListener target = (VentaMultipleClickListener)this.target;
                final CheckBox checkBox = (CheckBox)this.argument;
                final VentaItemsAdapter state = target.state;
                SettingsStore.setTaxActive(state.fragment.activity, true);
                checkBox.setChecked(true);
                state.venta.setImpuesto(impuesto);
                // The multiple-sale path recounts with the Alt variant and passes the adapter
                // state.
                MiscUtils.setSaleItemCountAlt(state.venta, state);
                return;
            }
            case 14:
            {
                final VentaAddClickListener ventaAddListener = (VentaAddClickListener)this.target;
                final CheckBox checkVenta = (CheckBox)this.argument;
                final DocumentoAdapter presenter = ventaAddListener.presenter;
                SettingsStore.setTaxActive(((VentaAdd)presenter.host).activity, true);
                checkVenta.setChecked(true);
                ((Venta)presenter.model).setImpuesto(impuesto);
                // The single-sale path takes the Venta from the adapter's model and recounts with
                // the adapter.
                MiscUtils.setSaleItemCount((Venta)presenter.model, presenter);
                return;
            }
            case 5:
            {
                final ClickDispatcher rentaDispatcher = (ClickDispatcher)this.target;
                final CheckBox checkRenta = (CheckBox)this.argument;
                final ListPriceState rentaItems = (ListPriceState)rentaDispatcher.target;
                SettingsStore.setTaxActive(rentaItems.rentaFragment.activity, true);
                checkRenta.setChecked(true);
                final SaleReceipt renta = rentaItems.renta;
                // The rental stores the tax directly on the receipt. It refreshes position
                // items.size(), the row after the last item: with 3 items, position 3.
                renta.tax = impuesto;
                rentaItems.notifyItemChanged(renta.items.size());
                return;
            }
        }
    }
}
