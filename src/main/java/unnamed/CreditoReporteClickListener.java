/*
 * Handles clicks in the credit report's dialogs, with action naming the menu and position the
 * chosen entry, and works only through fields and methods of the TransaccionCreditoReporte it
 * holds. Action 0 and any action other than 1 or 2 share a reset to all items that recomputes the
 * total, payment and debt labels from reporte.items. Action 0 also opens refresh, text-input, tag
 * and employee pickers. Action 1 exports the grid or a PDF, action 2 re-sorts the items and
 * updates totals, and the default branch builds a filtered list for LoanIdentifierListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CreditoReporteClickListener implements DialogInterface.OnClickListener
{
    /**
     * Selects the branch in onClick: 0, 1 and 2 each have their own menu, and every other value
     * falls to the default branch.
     */
    public final int action;
    public final TransaccionCreditoReporte reporte;

    public CreditoReporteClickListener(TransaccionCreditoReporte reporte, int action)
    {
        this.action = action;
        this.reporte = reporte;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position)
    {
        // Both sums start at zero, so a null items list shows zero credit, zero payments and zero
        // debt.
        double creditSum, paymentSum;
        switch (action)
        {
            case 0:
                if (position == 0)
                {
                    // Credit adds each item's total and payments add getPagos(); for example
                    // totals 100 and 50 with payments 30 show 150, -30 and =120.
                    creditSum = 0;
                    paymentSum = 0d;
                    if (reporte.items != null)
                    for (TransaccionInfo m : reporte.items)
                    {
                        creditSum += m.total;
                        paymentSum += m.getPagos();
                    }

                    reporte.tagLabel.setText(reporte.getString(R.string.todos));
                    SharedUtils.setConcatenatedText(reporte.currencySymbol, reporte.amountFormats.decimalFormat.format(creditSum), reporte.totalLabel);
                    MiscUtils.setConcatTextThree("-", reporte.currencySymbol, reporte.amountFormats.decimalFormat.format(paymentSum), reporte.paymentsLabel);
                    MiscUtils.setConcatTextThree("=", reporte.currencySymbol, reporte.amountFormats.decimalFormat.format(creditSum - paymentSum), reporte.debtLabel);
                    // The grid is given the full, unfiltered item list and the payments container
                    // is hidden.
                    reporte.gridAdapter.setItems(reporte.items);
                    reporte.paymentsContainer.setVisibility(View.GONE);
                } else
                if (position == 1)
                    reporte.refreshList();
                else
                if (position == 2)
                {
                    // The shared dialog helper is set up as a single-line, sentence-capitalised
                    // text field capped at the normalLength resource before it is shown with a
                    // SectionCallback carrying 21.
                    reporte.dialogHelper.setLines(1);
                    reporte.dialogHelper.setHint(reporte.getString(R.string.info_adicional));
                    reporte.dialogHelper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    reporte.dialogHelper.setTextLenght(reporte.getResources().getInteger(R.integer.normalLength));
                    reporte.dialogHelper.show(null, new SectionCallback(21, reporte));
                } else
                if (position == 3)
                    reporte.tagPicker.show(new CreditReportFilterListener(reporte));
                else
                if (position == 4)
                    reporte.employeePicker.show(new CreditPaymentHandler(reporte));
                break;

            case 1:
                if (position == 0)
                {
                    // Exporting through CreditReportTask needs at least one row in the grid's
                    // current data; with null or empty data only an alert is shown.
                    if (reporte.gridAdapter.data == null || ((List) reporte.gridAdapter.data).size() == 0)
                        Mensaje.alert(reporte.activity, R.string.sin_informacion_exportar, null);
                    else
                        new CreditReportTask(reporte, 0).execute(new Void[0]);
                } else
                    reporte.exportPdf();
                break;

            case 2:
                // With no items the click does nothing, and totals are not recomputed either.
                if (reporte.items == null || reporte.items.size() == 0)
                    return;

                if (position == 0)
                {
                    // Positions 0 to 3 pick comparator modes 14 to 17; the list is sorted in place
                    // and then handed back to the grid.
                    Collections.sort(reporte.items, new SortComparator(14));
                    reporte.gridAdapter.setItems(reporte.items);
                } else
                if (position == 1)
                {
                    Collections.sort(reporte.items, new SortComparator(15));
                    reporte.gridAdapter.setItems(reporte.items);
                } else
                if (position == 2)
                {
                    Collections.sort(reporte.items, new SortComparator(16));
                    reporte.gridAdapter.setItems(reporte.items);
                } else
                if (position == 3)
                {
                    Collections.sort(reporte.items, new SortComparator(17));
                    reporte.gridAdapter.setItems(reporte.items);
                }
                // Runs for every position that reaches this point, including positions above 3
                // that leave the order unchanged.
                reporte.updateTotals(reporte.items);
                break;

            default:
                // Same reset to all items and totals as action 0, position 0.
                if (position == 0)
                {
                    creditSum = 0;
                    paymentSum = 0d;
                    if (reporte.items != null)
                    for (TransaccionInfo m : reporte.items)
                    {
                        creditSum += m.total;
                        paymentSum += m.getPagos();
                    }

                    reporte.tagLabel.setText(reporte.getString(R.string.todos));
                    SharedUtils.setConcatenatedText(reporte.currencySymbol, reporte.amountFormats.decimalFormat.format(creditSum), reporte.totalLabel);
                    MiscUtils.setConcatTextThree("-", reporte.currencySymbol, reporte.amountFormats.decimalFormat.format(paymentSum), reporte.paymentsLabel);
                    MiscUtils.setConcatTextThree("=", reporte.currencySymbol, reporte.amountFormats.decimalFormat.format(creditSum - paymentSum), reporte.debtLabel);
                    reporte.gridAdapter.setItems(reporte.items);
                    reporte.paymentsContainer.setVisibility(View.GONE);
                } else
                    if (position == 1 || position == 2)
                    {
                        // Matching items are gathered in their current list order.
                        List<TransaccionInfo> lack = new ArrayList<>();
                        for (TransaccionInfo cp : reporte.items)
                        {
                            // Entries with a blank identificador are never offered.
                            if (StringUtils.isEmpty(cp.identificador))
                                continue;

                            // Position 2 keeps entries with tipo 60 and position 1 keeps those
                            // with tipo 70.
                            if (cp.tipo == (position == 2 ? 60 : 70))
                                lack.add(cp);
                        }

                        // The filter listener is removed, the search text cleared and the
                        // selection listener replaced with a LoanIdentifierListener carrying the
                        // position and 10, before AppAsyncTask mode 8 loads the filtered list into
                        // the adapter.
                        reporte.itemAdapter.filterListener = null;
                        LoanIdentifierListener callback = new LoanIdentifierListener(position, 10, reporte);
                        reporte.itemAdapter.searchInput.getText().clear();
                        reporte.itemAdapter.listener = callback;
                        new AppAsyncTask(8, reporte.itemAdapter, lack).execute(new Void[0]);
                    }
        }
    }
}
