/*
 * Routes many UI, network, database and task callbacks through one class. The constructor fixes an
 * integer kind and a target object. Each interface method casts target to the type it needs, and
 * methods that serve several screens switch on kind to pick a branch. The two final fields are the
 * only state, so a caller must pair each kind with a target of the matching type or the cast
 * throws ClassCastException. Results go back into the target's views, adapters, database rows or
 * callbacks.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.StaticLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.SolicitudPassword;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.reporte.PersonHistorialReporte;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraAdd;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosAddModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.VentaController;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Shared callback implementation; {@code kind} selects the behaviour and {@code target} is the object it acts on. */
public final class DelegatingListener implements Response.ErrorListener, Response.Listener, SimpleSelectItemModal.OnItemListener, AccessRestrictedManager.SuccesAccessBiometric, IntervaloModal.OnSelectIntervaloListener, ProgramarPagosModal.SetOnDoneProgramarPagos, SimpleTextoModal.OnTextDone, ControllerDB.RequestPersistencia, ProductoByCategoriaModal.PostLoadInfoProductoByCategoria, ProgramarPagosAddModal.OnResultPagoEvento, OnApplyWindowInsetsListener, ImpuestoModal.ImpuestoResult, PopupMenu.OnMenuItemClickListener, StaticLayoutBuilderConfigurer, VentaController.ListenerExportVentas, Continuation {
    /**
     * Only the values tested in a switch or if matter (13, 7, 20, 3, 8, 19, 18 and 22); any other
     * value takes that method's default branch.
     */
    public final int kind;
    /**
     * Cast afresh in every callback, so its runtime type must match what the called method and the
     * chosen kind expect.
     */
    public final Object target;

    public DelegatingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.seldatia.minegocioplus.modal.ImpuestoModal$ImpuestoResult
    public void setImpuesto(Impuesto impuesto) {
        // Kind 13 applies the chosen tax to a rental and any other kind applies it to a sale; both
        // branches return without saving when the chosen tax has the same id as the current one.
        switch (this.kind) {
            case 13:
                // For kind 13 the target is a MultiClickListener, and the rental screen is that
                // listener's own target.
                RentaDetail rentaDetail = (RentaDetail) ((MultiClickListener) this.target).target;
                if (rentaDetail.renta.tax != null && rentaDetail.renta.tax.getId() == impuesto.getId()) {
                    return;
                }
                double subtotal = rentaDetail.renta.computeSubtotal();
                // The discount is the rounded product of the discount rate and the subtotal.
                double discount = rentaDetail.numberFormatter.round(rentaDetail.renta.getDiscountRate() * subtotal);
                rentaDetail.numberFormatter.round((subtotal - discount) * impuesto.getValorDecimal());
                // persistAll runs the CallbackAdapter3 write; true refreshes the totals on screen
                // and false shows a save-error toast with nothing refreshed.
                if (new DbAccess(rentaDetail.activity).persistAll(new CallbackAdapter3(3, rentaDetail.renta, impuesto))) {
                    rentaDetail.refreshTotals();
                    return;
                } else {
                    Toast.makeText(rentaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                VentaDetail ventaDetail = ((VentaConfirmListener) this.target).detail;
                if (ventaDetail.venta.getImpuesto() != null && ventaDetail.venta.getImpuesto().getId() == impuesto.getId()) {
                    return;
                }
                // Worked example: total 100 and discount rate 0.1 give discounted 90; a tax value
                // of 0.16 adds round(14.4), so newTotal is 104.4.
                double total = ventaDetail.venta.computeTotal();
                double discounted = total - ventaDetail.numberFormats.round(ventaDetail.venta.getDescuentoRate() * total);
                NumberFormats numberFormats = ventaDetail.numberFormats;
                double newTotal = numberFormats.round(discounted * impuesto.getValorDecimal()) + discounted;
                // With status 200 the tax change is refused when the new total would not exceed
                // the payments already recorded; payments of 104.4 against a newTotal of 104.4
                // show the alert and change nothing.
                if (ventaDetail.venta.getStatus() == 200 && newTotal <= ventaDetail.venta.getPagosTotal()) {
                    Mensaje.alert(ventaDetail.activity, R.string.total_menor_pagos, null);
                    return;
                }
                int userMode = ventaDetail.userMode;
                Venta venta = ventaDetail.venta;
                // Outside VENDEDOR_MODO the change is saved locally through DbAccess. Only
                // VENDEDOR_MODO goes through sendSale below.
                if (userMode != AppConfig.VENDEDOR_MODO) {
                    if (new DbAccess(ventaDetail.activity).persistAll(new PersistenceRequest(venta, impuesto, newTotal, 2))) {
                        ventaDetail.refreshTotals();
                        return;
                    } else {
                        Toast.makeText(ventaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The old tax and first payment amount are kept so they can be restored if
                // sendSale fails; get(0) requires at least one payment in the list.
                Impuesto previousTax = venta.getImpuesto();
                double amount = ventaDetail.venta.getPagos().get(0).getPago();
                ventaDetail.venta.setImpuesto(impuesto);
                // With status 100 the first payment is overwritten so it equals the new total.
                if (ventaDetail.venta.getStatus() == 100) {
                    ventaDetail.venta.getPagos().get(0).setPago(newTotal);
                }
                if (ventaDetail.venta.sendSale(ventaDetail.activity)) {
                    ventaDetail.refreshTotals();
                    ventaDetail.updateDateLabel();
                    return;
                }
                // Rolls back the in-memory tax and payment so the screen keeps matching what was
                // last saved.
                ventaDetail.venta.setImpuesto(previousTax);
                if (ventaDetail.venta.getStatus() == 100) {
                    ventaDetail.venta.getPagos().get(0).setPago(amount);
                }
                Toast.makeText(ventaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleSelectItemModal$OnItemListener
    public void selectItem(SimpleSelectItem item) {
        // Kind 2: the payment method picked on the extra income/expense form.
        TranExtraAdd tranExtraAdd = (TranExtraAdd) this.target;
        tranExtraAdd.labFormPagoId.setText(item.getItemText());
        // The tag keeps the chosen FormaPago so editItem can compare ids later.
        tranExtraAdd.labFormPagoId.setTag(item);
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleSelectItemModal$OnItemListener
    public void editItem(SimpleSelectItem item) {
        // Only an edit of the selected method matters; a null name means it was deleted.
        SelectTextView selectTextView = ((TranExtraAdd) this.target).labFormPagoId;
        // The tag is null until selectItem has run, and then every edit is ignored; item is cast
        // to FormaPago, so the modal must list FormaPago objects.
        FormaPago selected = (FormaPago) selectTextView.getTag();
        if (selected != null && selected.getId() == ((FormaPago) item).getId()) {
            if (item.getItemText() == null) {
                selectTextView.clear();
                selectTextView.setTag(null);
            } else {
                selectTextView.setText(item.getItemText());
                selectTextView.setTag(item);
            }
        }
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleTextoModal$OnTextDone
    public void setOnTextDone(String texto) {
        // Kind 7 saves a loan note, kind 20 saves an extra transaction note, and any other kind
        // filters the credit report by tag.
        switch (kind) {
            case 7:
                PrestamoDetail prestamoDetail = (PrestamoDetail) target;
                // The label is refreshed only after updateInfo reports success; an empty saved
                // note shows the no-information string instead.
                if (prestamoDetail.prestamo.updateInfo(prestamoDetail.activity, texto)) {
                    prestamoDetail.infoView.setText(StringUtils.isEmpty(prestamoDetail.prestamo.getInfo()) ? prestamoDetail.getString(R.string.sin_informacion) : prestamoDetail.prestamo.getInfo());
                } else {
                    Mensaje.alert(prestamoDetail.activity, R.string.error_guardar, null);
                }
                return;
            case 20:
                TranExtraDetail tranExtraDetail = (TranExtraDetail) target;
                if (tranExtraDetail.modelo.updateInfo(tranExtraDetail.actividad, texto)) {
                    // Shows the entered text directly instead of rereading it from the model.
                    tranExtraDetail.infoView.setText(texto);
                } else {
                    Toast.makeText(tranExtraDetail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                TransaccionCreditoReporte transaccionCreditoReporte = (TransaccionCreditoReporte) target;
                ArrayList matching = new ArrayList();
                double total = 0.0d;
                double paid = 0.0d;
                // keep only the transactions whose tag contains the entered text
                for (TransaccionInfo creditTransaction : transaccionCreditoReporte.items) {
                    String tag = creditTransaction.etiquetas;
                    // The match is a case-insensitive substring test, so "Cred" matches the tag
                    // "credito"; a null tag never matches, and empty text matches every non-null
                    // tag.
                    if (tag != null && tag.toLowerCase().contains(texto.toLowerCase())) {
                        total += creditTransaction.total;
                        paid = creditTransaction.getPagos() + paid;
                        matching.add(creditTransaction);
                    }
                }
                DecimalFormat format = transaccionCreditoReporte.amountFormats.decimalFormat;
                // The three labels read total, "-" paid and "=" debt; matches totalling 500 with
                // 200 paid show a debt of 300.
                SharedUtils.setConcatenatedText(transaccionCreditoReporte.currencySymbol, format.format(total), transaccionCreditoReporte.totalLabel);
                MiscUtils.setConcatTextThree("-", transaccionCreditoReporte.currencySymbol, format.format(paid), transaccionCreditoReporte.paymentsLabel);
                MiscUtils.setConcatTextThree("=", transaccionCreditoReporte.currencySymbol, format.format(total - paid), transaccionCreditoReporte.debtLabel);
                MiscUtils.setConcatTextThree("'", texto, "'", transaccionCreditoReporte.tagLabel);
                // The grid is left with only the matching transactions, and the load indicator is
                // hidden even when nothing matched.
                transaccionCreditoReporte.gridAdapter.setItems(matching);
                transaccionCreditoReporte.loadIndicator.setVisibility(View.GONE);
                return;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsWrapper) {
        // Kind 18 writes to the employee list and any other kind to the supplier list; the search
        // view's tag becomes TRUE when the bottom inset is positive and null otherwise, so other
        // code can read it.
        Insets insets = insetsWrapper.getInsets(8);
        Log.d("traza", "setOnApplyWindowInsetsListener bottom:" + insets.bottom);
        // Kind 18 is the employee list, any other kind the supplier list.
        if (this.kind == 18) {
            ((EmpleadoList) this.target).searchView.setTag(insets.bottom > 0 ? Boolean.TRUE : null);
        } else {
            ((ProveedorList) this.target).searchView.setTag(insets.bottom > 0 ? Boolean.TRUE : null);
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insetsWrapper;
    }

    @Override // com.google.android.material.internal.StaticLayoutBuilderConfigurer
    public void configure(StaticLayout.Builder builder) {
        // Copies the edit text's break strategy into the builder so the laid-out text breaks lines
        // the same way as the field.
        builder.setBreakStrategy(((TextInputLayout) this.target).getEditText().getBreakStrategy());
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        MainActivityCallbacks mainActivityCallbacks = (MainActivityCallbacks) this.target;
        Log.d("traza", "Error buffer ");
        // Any Volley error is passed to the callback as result(true).
        mainActivityCallbacks.result(true);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        BillingResponseUpdateListener callback = (BillingResponseUpdateListener) this.target;
        String body = (String) response;
        try {
            Log.d("traza", body);
            // Reports true only when the body is JSON whose integer "status" is 200; another
            // status gives false, and a body that is not JSON or has no status key throws inside
            // the try and also gives false.
            callback.result(new JSONObject(body).getInt("status") == 200);
        } catch (Exception e) {
            Log.d("traza", "Error cath cupon");
            e.printStackTrace();
            callback.result(false);
        }
    }

    @Override // com.seldatia.minegocioplus.util.AccessRestrictedManager$SuccesAccessBiometric
    public void succesAccesBiometricListener() {
        // Kind 3 hands a successful biometric check to the access section; any other kind opens
        // the option fragment of the password request screen.
        switch (kind) {
            case 3:
                ((PasswordAccessModal.AccessSection) target).accessSectionLstener();
                return;
            default:
                ((SolicitudPassword) target).openOptionFragment();
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.modal.IntervaloModal$OnSelectIntervaloListener
    public void selectIntervaloListener(Calendar desde, Calendar hasta) {
        PersonHistorialReporte personHistorialReporte = (PersonHistorialReporte) this.target;
        // Branches on the runtime type of the selected item; a client, supplier or employee starts
        // a PersonHistorialTask with its id and the chosen range, and any other value, null
        // included, starts nothing.
        Object selectedItem = personHistorialReporte.selectedItem;
        if (selectedItem instanceof Cliente) {
            new PersonHistorialTask(personHistorialReporte, ((Cliente) personHistorialReporte.selectedItem).getId(), desde, hasta).execute(new Void[0]);
        } else if (selectedItem instanceof Proveedor) {
            new PersonHistorialTask(personHistorialReporte, ((Proveedor) personHistorialReporte.selectedItem).getId(), desde, hasta).execute(new Void[0]);
        } else if (selectedItem instanceof Empleado) {
            new PersonHistorialTask(personHistorialReporte, ((Empleado) personHistorialReporte.selectedItem).getId(), desde, hasta).execute(new Void[0]);
        }
    }

    @Override // com.seldatia.minegocioplus.modal.ProgramarPagosModal$SetOnDoneProgramarPagos
    public void onDoneProgramarPagos(List list) {
        ((View) this.target).setTag(list);
    }

    @Override // androidx.appcompat.widget.PopupMenu$OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        TextEditView textEditView = (TextEditView) this.target;
        View view = textEditView.root;
        // The delete item clears the field and any other item opens it for editing; both paths
        // return true, so the click counts as handled.
        if (menuItem.getItemId() == R.id.deleteItem) {
            textEditView.listener.setOnClickTextCleanView(view);
            return true;
        }
        textEditView.listener.setOnClicktTextEditView(view);
        return true;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB$RequestPersistencia
    public void onPersistencia(SQLiteDatabase sQLiteDatabase) {
        // Kind 8 writes a pre-sale row, kind 19 inserts a transaction category, and any other kind
        // lets the payment insert itself.
        switch (kind) {
            case 8:
                PreSaleRecord preSaleRecord = (PreSaleRecord) target;
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", Long.valueOf(preSaleRecord.id));
                contentValues.put("alias", preSaleRecord.alias);
                // The whole sale is stored as Gson JSON in the info column.
                contentValues.put("info", new Gson().toJson(preSaleRecord.venta));
                contentValues.put("tipo", Integer.valueOf(preSaleRecord.tipo));
                // A row with the same id is replaced instead of raising an error.
                sQLiteDatabase.insertWithOnConflict("preventas", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                return;
            case 19:
                CategoryItem categoryItem = (CategoryItem) target;
                ContentValues categoriaValues = new ContentValues();
                categoriaValues.put("nombre", categoryItem.name);
                categoriaValues.put("tipo", Integer.valueOf(categoryItem.type));
                // insertOrThrow throws on failure instead of returning -1, and the returned row id
                // is written back to the item.
                categoryItem.id = sQLiteDatabase.insertOrThrow("tran_categoria", null, categoriaValues);
                return;
            default:
                ((TransaccionPago) target).insertInto(sQLiteDatabase);
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.modal.ProductoByCategoriaModal$PostLoadInfoProductoByCategoria
    public void postLoadInfoProductoByCategoriaListener() {
        ((CategoriaProductoAdapter) this.target).refresh();
    }

    @Override // com.seldatia.minegocioplus.modal.ProgramarPagosAddModal$OnResultPagoEvento
    public void setOnDonePagoEvento(String fecha, double pago, String info) {
        ProgramarPagosDialog programarPagosDialog = (ProgramarPagosDialog) this.target;
        // A new event is built from the dialog's input, and the adapter's list is created on first
        // use.
        Evento evento = new Evento(-1L, 3, fecha, null, info);
        evento.setPago(pago);
        PaymentEventAdapter paymentEventAdapter = programarPagosDialog.adapter;
        List list = paymentEventAdapter.items;
        if (list == null) {
            list = new ArrayList<>();
            paymentEventAdapter.items = list;
        }
        list.add(evento);
        // Sorting after each add keeps the list in the order SortComparator(5) defines, including
        // the new event.
        Collections.sort(paymentEventAdapter.items, new SortComparator(5));
        paymentEventAdapter.notifyDataSetChanged();
        // Totals are recomputed only after the list has changed.
        programarPagosDialog.updateTotals(true);
    }

    @Override // com.seldatia.minegocioplus.modelo.controllers.VentaController$ListenerExportVentas
    public File exportVentas(Cursor cursor) {
        File file;
        File file2 = null;
        // Kind 22 builds a PDF of the credit report from the cursor; any other kind exports the
        // sales cursor to CSV.
        switch (kind) {
            case 22:
                TransaccionCreditoReporte transaccionCreditoReporte = ((CreditReportTask) target).report;
                HashMap rowsById = new HashMap();
                try {
                    // The do-while reads the current row before moving, so the cursor must already
                    // sit on its first row.
                    do {
                        // Each entry holds three values in order: the items JSON array, the total
                        // discount (0 when null) and an Impuesto, or null when valor is null;
                        // entries are keyed by the row id.
                        ArrayList row = new ArrayList(3);
                        row.add(new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("items"))));
                        row.add(Double.valueOf(cursor.isNull(cursor.getColumnIndexOrThrow("descuentoTotal")) ? 0.0d : cursor.getDouble(cursor.getColumnIndexOrThrow("descuentoTotal"))));
                        Impuesto impuesto = null;
                        if (!cursor.isNull(cursor.getColumnIndexOrThrow("valor"))) {
                            impuesto = new Impuesto(-1L, cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")), cursor.getDouble(cursor.getColumnIndexOrThrow("valor")));
                        }
                        row.add(impuesto);
                        rowsById.put(cursor.getLong(cursor.getColumnIndexOrThrow("id")), row);
                    } while (cursor.moveToNext());
                    // The PDF takes the label texts exactly as shown on screen together with the
                    // grid data and the per-row map.
                    file2 = new CreditReportPdf(transaccionCreditoReporte.activity).buildReport(transaccionCreditoReporte.getString(R.string.ventas_credito), transaccionCreditoReporte.tagLabel.getText().toString(), transaccionCreditoReporte.totalLabel.getText().toString(), transaccionCreditoReporte.paymentsLabel.getText().toString(), transaccionCreditoReporte.debtLabel.getText().toString(), (List) transaccionCreditoReporte.gridAdapter.data, rowsById);
                    return file2;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return file2;
                }
            default:
                ExportTask2 exportTask2 = (ExportTask2) target;
                try {
                    // Any exception from the CSV export gives a null file.
                    file = new CSVManager(((VentaList) exportTask2.target).activity).exportarVentas(cursor);
                } catch (Exception unused) {
                    file = null;
                }
                return file;
        }
    }
}
