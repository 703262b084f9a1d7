/*
 * Routes callbacks from several listener interfaces to one target object, with the integer kind
 * choosing which concrete type that target is cast to where a callback serves more than one
 * caller. Each callback casts target to the type it expects, so kind, target and the interface the
 * instance is registered as must agree, or the cast throws. Payment-form selection and editing
 * change a sale's payment list and then recount it through MiscUtils. The search menu callbacks
 * use the search view's tag as a flag passed from expand to collapse, and the persistence callback
 * deletes one template row.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import androidx.core.view.MenuItemCompat.OnActionExpandListener
import androidx.fragment.app.Fragment

import com.seldatia.minegocioplus.R
import com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem
import com.seldatia.minegocioplus.modal.EmpleadoAddModal.AddEmpleadoResult
import com.seldatia.minegocioplus.modal.PagoModal.SetOnPago
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal.OnItemListener
import com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
import com.seldatia.minegocioplus.modelo.Empleado
import com.seldatia.minegocioplus.modelo.TransaccionPago
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla
import com.seldatia.minegocioplus.modelo.gsn.FormaPago
import com.seldatia.minegocioplus.modelo.gsn.Venta
import com.seldatia.minegocioplus.util.IntentComun
import com.seldatia.minegocioplus.util.Mensaje

class CallbackAdapter2   : OnActionExpandListener, AddEmpleadoResult,
    SetOnPago, OnItemListener, RequestPersistencia, OnTextDone {

    /**
     * Chooses the branch in editItem, selectItem and setOnTextDone: 10 and 8 have their own
     * branches there, 11 has its own in setOnTextDone, and any other value takes the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Cast afresh in every callback, so it can be reassigned after construction.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int,target: Any?){
        this.target = target
        this.kind = kind
    }

    /**
     * Stores pre as target, next to kind.
     */
    constructor(kind: Int,callback: Any?,pre: Any?) {
        target = pre
        this.kind = kind
    }

    private fun handleError(e: Throwable) {
    }

    private fun handleItem(it: SimpleSelectItem) {
    }

    /**
     * Uses kind 5 and a null target, so any callback that casts target fails until target is set.
     */
    constructor() : this(
        5,
        null
    )

    /**
     * Refreshes the view and alerts only when addPago reports that the payment was added.
     */
    override fun OnPago(pago: TransaccionPago?) {
        val detail = target as TranExtraDetail
        if (detail.modelo.addPago(detail.actividad, pago)) {
            detail.actualizarVista()
            Mensaje.alert(detail.actividad, R.string.deuda_confirmada, null)
        }
    }

    override fun OnPagoRemove(pago: TransaccionPago?) {

    }

    /**
     * Passes the new employee on to the open select modal's item listener, as if the employee had
     * been picked from its list.
     */
    override fun addEmpleadoResult(empleado: Empleado?) {
        (target as SimpleSelectItemModal<*>).onItemListener.selectItem(empleado)
    }

    /**
     * Kind 10 edits a Venta, kind 8 ignores the edit, every other kind edits the Venta of a
     * multiple sale.
     * Pagos are matched by FormaPago id and only the first match counts. For example, pagos with
     * ids [3, 7] and an item with id 7 and a null nombre (deleted) give i = 1 and leave [3].
     */
    override fun editItem(item: SimpleSelectItem) {
        when (kind) {
            10 -> {
                val form = target as DocumentoAdapter
                val formaPago = item as FormaPago
                var i = -1
                // The bound is read once, but the list is read again on each pass.
                for (index in 0 until (form.model as Venta).getPagos().size) {
                    val pago = (form.model as Venta).getPagos()[index] as TransaccionPago
                    if (pago.getFormaPago() != null && pago.getFormaPago()!!.getId() == formaPago.getId()) {
                        if (formaPago.getNombre() != null) {
                            pago.setFormaPago(formaPago)
                        } else {
                            i = index
                        }
                        // Stopping at the first match keeps i pointing at that entry, and removing
                        // it after the loop avoids changing the list while it is being walked.
                        break
                    }
                }
                // a found entry whose forma de pago has no value is removed
                if (i > -1) {
                    (form.model as Venta).getPagos().removeAt(i)
                }
                // Recounts even when no entry matched, so the count is refreshed after every edit.
                MiscUtils.setSaleItemCount(form.model as Venta, form)
            }

            8 -> {
            }
            else -> {
                val form = target as VentaItemsAdapter
                val formaPago = item as FormaPago
                var i = -1
                for (index in 0 until form.venta.getPagos().size) {
                    val pago = form.venta.getPagos()[index] as TransaccionPago
                    if (pago.getFormaPago() != null && pago.getFormaPago()!!.getId() == formaPago.getId()) {
                        if (formaPago.getNombre() != null) {
                            pago.setFormaPago(formaPago)
                        } else {
                            i = index
                        }
                        break
                    }
                }
                // a found entry whose forma de pago has no value is removed
                if (i > -1) {
                    form.venta.getPagos().removeAt(i)
                }
                MiscUtils.setSaleItemCountAlt(form.venta, form)
            }
        }
    }

    /**
     * Does nothing when the modal has no fragment; otherwise it starts a contact import with
     * request code 221.
     */
    override fun importarEmpleado() {
        val fragment: Fragment? = (target as SimpleSelectItemModal<*>).fragment
        if (fragment != null) {
            IntentComun.importContact(fragment, 221)
        }
    }

    /**
     * The tag is set only by onMenuItemActionExpand, so it marks a search that was opened through
     * the menu.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        (target as ServicioList).run {
            val hasContent = searchView.tag != null
            if (hasContent) {
                val inputMethodManager =
                    requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                inputMethodManager.hideSoftInputFromWindow(
                    searchView.windowToken,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
                )
                // The tag is cleared 400 ms later, after the keyboard has been asked to hide.
                searchView.postDelayed({ searchView.tag = null }, 400L)
            }
            // Returning false stops the collapse. For example, with the tag set and the view
            // focused, the first collapse returns false; once the tag is cleared 400 ms later, the
            // next collapse returns true.
            return !hasContent || !searchView.hasFocus()
        }
    }

    /**
     * Marks the search as expanded for the collapse check and always allows the expansion.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        (target as ServicioList).searchView.tag = true
        return true
    }

    override fun onPersistencia(db: SQLiteDatabase) {
        // Exactly one template row must be deleted; 0 or several rows throw, so the
        // transaction is rolled back.
        if (1 != db.delete(
                "transaccion_plantilla",
                SharedUtils.concatLong((target as TransaccionPlantilla).getId(), "id="),
                null
            )
        ) {
            RowMapperDispatcher.throwSqlError()
        }
    }

    /**
     * Adds each FormaPago to the sale at most once. With pagos whose ids are [3], selecting id 3
     * returns early and changes nothing, while selecting id 5 appends a new entry built from -1,
     * null, the form and 0.0, giving [3, 5].
     */
    override fun selectItem(item: SimpleSelectItem) {
        when (kind) {
            10 -> {
                val form = target as DocumentoAdapter
                for (paga in (form.model as Venta).getPagos()) {
                    if ((paga as TransaccionPago).getFormaPago() != null && paga.getFormaPago()!!
                            .getId() == (item as FormaPago).getId()
                    ) {
                        // Returning here also skips the recount, because the list is unchanged.
                        return
                    }
                }
                (form.model as Venta).getPagos().add(
                    TransaccionPago(
                        -1,
                        null,
                        item as FormaPago,
                        0.0
                    )
                )
                MiscUtils.setSaleItemCount(form.model as Venta, form)
            }
            // Here target is a PaymentDialogListener; the chosen form and its emailSend value go
            // on to the credit report held in its parent's target.
            8 -> {
                (target as PaymentDialogListener).run {
                    (this.parent.target as TransaccionCreditoReporte).loadPayments(item as FormaPago, emailSend)
                    return
                }
            }
            else -> {
                // Same check and append as kind 10, but on the adapter's own venta and recounted
                // with setSaleItemCountAlt.
                val form = target as VentaItemsAdapter
                for (paga in form.venta.getPagos()) {
                    if ((paga as TransaccionPago).getFormaPago() != null && paga.getFormaPago()!!
                            .getId() == (item as FormaPago).getId()
                    ) {
                        return
                    }
                }
                form.venta.getPagos().add(
                    TransaccionPago(
                        -1,
                        null,
                        item as FormaPago,
                        0.0
                    )
                )
                MiscUtils.setSaleItemCountAlt(form.venta, form)
            }
        }
    }

    /**
     * Stores the text on the presenter or on the state object; it is not saved directly.
     */
    override fun setOnTextDone(x: String?) {
        when (kind) {
            // Kind 11 stores the template alias of a sale, every other kind that of a multiple
            // sale; a null string is stored as is.
            11 -> (target as VentaAddClickListener).presenter.pendingText = x
            else -> (target as VentaMultipleClickListener).state.searchText = x
        }
    }
}
