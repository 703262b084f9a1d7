/*
 * Runs one report in three steps on the AsyncTask lifecycle. onPreExecute, on the UI thread,
 * clears the adapter, shows the loader and copies the date range and credit checkbox into fields.
 * doInBackground reads only those fields and the report's helpers to build a list of rows.
 * onPostExecute puts that list into the adapter and refreshes the labels and totals. Apart from
 * the result, hasResults is the only value passed from the background step to the UI step, and it
 * decides whether the profit label is shown. Most SQL report codes return rows with id,
 * identificador, alias, cantidad, total and ganancia, bounded from 00:00:00 of the start day to
 * 23:59:59 of the end day.
 */
package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoReporte;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Builds one report for GrupoAtributoReporte off the UI thread. Seller mode aggregates sales in
 * memory; any other mode runs SQL chosen by report.transaccion. Results are handed to the adapter
 * on completion.
 */
public final class ReportTask extends AsyncTask<Void, Void, List> {

	/**
	 * Owning screen. It supplies the mode, the report code, the widgets, the formatters and the
	 * database helper that every step reads.
	 */
	public final GrupoAtributoReporte report;

	/**
	 * Copied from menuHelper in onPreExecute so the background step works on values taken on the
	 * UI thread.
	 */
	public Calendar startDate, endDate;
	/**
	 * hasResults is set by most report branches and read in onPostExecute to show or hide the
	 * profit label. includeCredit mirrors creditCheck as it was when the task started.
	 */
	public boolean hasResults, includeCredit;

	/**
	 * Only stores the screen. Nothing is read from it until onPreExecute runs.
	 */
	public ReportTask(final GrupoAtributoReporte report) {
		this.report = report;
	}

	@Override
	public final void onPreExecute() {
		// The adapter lists are nulled and redrawn before the query starts, so the old report does
		// not stay on screen while the new one loads.
		report.loadIndicator.showLoading();
		report.adapter.products = null;
		report.adapter.data = null;
		report.adapter.notifyDataSetChanged();
		((GrupoAtributoReporte) report.adapter.owner).loadIndicator.setVisibility(View.VISIBLE);
		// Widgets must be read on the UI thread, so the range and the checkbox state are captured
		// here rather than in doInBackground.
		startDate = report.menuHelper.getStart();
		endDate = report.menuHelper.getEnd();
		includeCredit = report.creditCheck.isChecked();
	}

	@Override
	public final List doInBackground(final Void... voids) {
		// Seller mode builds rows in memory from stored sales instead of querying the transaction
		// tables. Every other mode takes the switch on report.transaccion below.
		if (report.modo == AppConfig.VENDEDOR_MODO) {
			VentaRepository data = new VentaRepository(report.activity, 5);

			// Loads the sales with a null argument and then filters them by status and date in the
			// loop. A null list skips straight to the final return null.
			List<Venta> listaVentas = data.findVentaVendedores(null);
			// desde and hasta use the same formatSql text as the SQL branches, so the in-memory
			// date filter compares like with like.
			final String desde = report.config.formatSql(startDate);
			final String hasta = report.config.formatSql(endDate);

			if (listaVentas != null) {
				// Sales are grouped in memory by client or by item
				HashMap<String, GrupoAtributoItem> mapa = new HashMap<String, GrupoAtributoItem>();
				// Each sale either adds one client row (code 514) or adds one row per qualifying
				// cart line. For any other code the lines are unfiltered by the switch and all of
				// them are counted.
				for (Venta itemVenta : listaVentas) {
					// Status 900 is always excluded. Status 200 is excluded only when
					// includeCredit is false, matching the estado fragments used by the SQL
					// branches.
					if (itemVenta.getStatus() == 900)
						continue;
					if (!includeCredit)
						if (itemVenta.getStatus() == 200)
							continue;

					// Keeps the first ten characters of the sale date. The checks below compare
					// strings lexicographically, so a sale is kept when desde <= fecha <= hasta,
					// both ends inclusive.
					final String fecha = itemVenta.getFecha().substring(0, 10);
					if (desde.compareTo(fecha) > 0 || hasta.compareTo(fecha) < 0)
						continue;

					// Client report: counts sales per client and sums their taxed, discounted
					// totals, matching what the SQL branch for 514 returns as cantidad and total.
					if (report.transaccion == 514) {
						// Sales without a client are left out of the client report entirely.
						if (itemVenta.getCliente() == null)
							continue;
						// Rows are keyed by the client's referencia, but the row's own id is the
						// client's getId. Two clients with the same referencia would share one
						// row.
						GrupoAtributoItem itemReporte = mapa.get(itemVenta.getCliente()
								.getReferencia());

						// First sale of a client: cantidad starts at 1. The total is (1 - discount
						// rate) * computeTotal * (1 + tax valor), rounded. For example, rate 0.1,
						// computeTotal 100 and valor 0.16 give 0.9 * 100 * 1.16 = 104.4.
						if (itemReporte == null) {
							mapa.put(
									itemVenta.getCliente().getReferencia(),
									new GrupoAtributoItem(itemVenta.getCliente().getId(),
											itemVenta.getCliente().getNombre(), null,
											1, report.formatos.round((1.0 - itemVenta.getDescuentoRate())
													* itemVenta.computeTotal()
													* (1.0 + ((itemVenta.getImpuesto() == null) ? 0 : itemVenta.getImpuesto().getValor()))), 0));
						} else {
							// Each further sale adds one to the count and its own rounded total.
							// The running sum is therefore a sum of per-sale rounded amounts.
							itemReporte.cantidad += 1;
							itemReporte.total += report.formatos.round((1.0 - itemVenta.getDescuentoRate())
									* itemVenta.computeTotal()
									* (1.0 + ((itemVenta.getImpuesto() == null) ? 0 : itemVenta.getImpuesto().getValor())));
						}
					} else {
						// Once set, manufactured items are broken down into their components
						boolean expandManufactura = false;
						// expandManufactura is declared per sale. Once a 505 line sets it, it
						// stays true for every later line of that same sale.
						for (TransaccionItem itemCart : itemVenta.getItems()) {
							// continue inside this switch skips to the next cart line, while break
							// only leaves the switch. Lines that survive fall through to the
							// aggregation below.
							switch (report.transaccion) {
							// Product report: keeps only product and manufactured lines, and turns
							// on expansion so manufactured lines are replaced by their components.
							case 505:
								if (itemCart.getPrototipo() != ItemRecord.PRODUCTO_PROTOTIPO
										&& itemCart.getPrototipo() != ItemRecord.MANUFACTURA_PROTOTIPO)
									continue;
								expandManufactura = true;
								break;
							// Manufactured report: keeps only manufactured lines. Expansion is
							// never turned on here, so each such line is counted as itself.
							case 508:
								if (itemCart.getPrototipo() != ItemRecord.MANUFACTURA_PROTOTIPO)
									continue;
								break;
							// Service report: keeps only service lines.
							case 509:
								if (itemCart.getPrototipo() != ItemRecord.SERVICIO_PROTOTIPO)
									continue;
								break;
							}

							// Only reached for code 505. A manufactured line with no component
							// list adds nothing to the report.
							if (expandManufactura && itemCart.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
								if (itemCart.getItems() == null)
									continue;

								// Component quantity is the cart quantity times the component
								// quantity. For example, 3 units of a recipe using 2 of a
								// component add 6. Its total is 6 * component precio * line
								// discount factor * line percentage factor, rounded.
								for (ManufacturaItem itemU : itemCart.getItems()) {
									// Components are keyed by itemU.getItem(), while plain lines
									// are keyed by itemCart.getId(). When the two strings are
									// equal, both add to the same row.
									GrupoAtributoItem itemReporte = mapa.get(String.valueOf(itemU.getItem()));

									if (itemReporte == null) {
										mapa.put(String.valueOf(itemU.getItem()),
												new GrupoAtributoItem(itemU.getItem(), itemU.getNombre(), null,
														itemCart.getCantidad() * itemU.getCantidad(),
														(report.formatos.round(itemCart.getCantidad() * itemU.getCantidad()
																* itemU.getPrecio()
																* itemCart.getFactorDescuento()
																* itemCart.getFactorPorcentaje())), 0));
									} else {
										itemReporte.cantidad += itemCart.getCantidad() * itemU.getCantidad();
										itemReporte.total += (report.formatos.round(itemCart.getCantidad() * itemU.getCantidad()
												* itemU.getPrecio()
												* itemCart.getFactorDescuento()
												* itemCart.getFactorPorcentaje()));
									}
								}
							} else {
								// Plain line: the quantity is the line's cantidad, and the total
								// is cantidad * precio * discount factor * percentage factor,
								// rounded per line before it is added.
								GrupoAtributoItem itemReporte = mapa.get(String.valueOf(itemCart.getId()));

								if (itemReporte == null) {
									mapa.put(String.valueOf(itemCart.getId()),
											new GrupoAtributoItem(itemCart.getId(), itemCart.getNombre(), null,
													itemCart.getCantidad(),
													(report.formatos.round(itemCart.getCantidad()
															* itemCart.getPrecio()
															* itemCart.getFactorDescuento()
															* itemCart.getFactorPorcentaje())),
													0));
								} else {
									itemReporte.cantidad += itemCart.getCantidad();
									itemReporte.total += (report.formatos.round(itemCart.getCantidad()
											* itemCart.getPrecio()
											* itemCart.getFactorDescuento()
											* itemCart.getFactorPorcentaje()));
								}
							}
						}
					}
				}
				// In-memory rows carry 0 as their last constructor value, so the profit label is
				// hidden for seller mode.
				hasResults = false;
				// The rows come from a HashMap, so their order is not by name or amount.
				return new ArrayList<GrupoAtributoItem>(mapa.values());
			}
		} else {

			final ContentValues valuesVenta = new ContentValues();
			valuesVenta.put("status", 200);

			// Column used as unit cost in the profit expressions. Branches that query
			// SettingsStore switch it to costo_promedio when average cost is enabled. It is
			// spliced into SQL right after "ti.", "te.", "m." or "p.", or on its own for 514.
			String cost = "costo";
			switch (report.transaccion) {
			// Codes 519, 523, 535 and 536 hand the formatted bounds and the credit flag to helper
			// methods. 535 and 536 leave hasResults unchanged.
			case 519:
				hasResults = true;
				return report.helper.labelReport(
						report.config.formatSql(startDate),
						10,
						report.config.formatSql(endDate), includeCredit);
			case 523:
				hasResults = false;
				return report.helper
						.labelReport(report.config.formatSql(startDate),
								20,
								report.config.formatSql(endDate), includeCredit);
			case 535:
				return report.helper
						.categoryReport(report.config.formatSql(startDate),
								30,
								report.config.formatSql(endDate), includeCredit);
			case 536:
				return report.helper
						.categoryReport(report.config.formatSql(startDate),
								40,
								report.config.formatSql(endDate), includeCredit);
			// Products sold. The inner query unions lines sold directly (prototipo 10) with
			// extra_item components of product type, and the outer query sums both per id. For
			// example, 2 units sold directly plus one line of 3 with 1 component each gives
			// cantidad 5.
			case 505: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				// Cancelled transactions (status 900) are always excluded. Status 200 is excluded
				// too unless credit is included. The same pattern repeats in the later branches.
				final String estado = includeCredit ? "AND t.status<>900"
						: "AND t.status<>900 AND t.status<>200";
				// Percent discounts are divided by 100. For v.descuento 10, ti.descuento 5,
				// cantidad 2 and precio 50, total is 0.9 * 2 * 50 * 0.95 = 85.5. With costo 30,
				// ganancia is 2 * (42.75 - 30) = 25.5.
				return report.helper.runSelect("SELECT id,identificador,alias,SUM(cantidad) as cantidad,SUM(total) as total,SUM(ganancia) as ganancia,extra as extra FROM ("
						+ PriceCalculator.appendAll(desde, " 00:00:00'<=fecha AND fecha<='", hasta, " 23:59:59' GROUP BY ti.item",
								PriceCalculator.joinToBuilder("SELECT ti.item as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND( (1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0),2) ) as total,SUM( ROUND(ti.cantidad*((1.0-v.descuento/100.0)*(1.0-ti.descuento/100.0)*ti.precio-ti.",
										cost,
										"),2) ) as ganancia,p.categoria as extra FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id LEFT JOIN producto p ON i.id=p.id WHERE t.tipo=10 AND ti.prototipo=10 ",
										estado, " AND '"))
								.concat(PriceCalculator.appendAll(desde, " 00:00:00'<=fecha AND fecha<='", hasta, " 23:59:59' GROUP BY te.item",
										PriceCalculator.joinToBuilder(" UNION ALL SELECT i.id as id,i.nombre as identificador,i.clave as alias,SUM(ROUND(te.cantidad*ti.cantidad,2)) as cantidad,SUM( ROUND( (1.0-v.descuento/100.0)*te.cantidad*ti.cantidad*te.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0),2 ) ) as total,SUM( ROUND(te.cantidad*ti.cantidad*(te.precio*(1.0-ti.descuento/100.0)*(1.0-v.descuento/100.0)*(1.0+ti.porcentaje/100.0)-te.",
												cost,
												"),2) ) as ganancia,p.categoria as extra FROM extra_item te JOIN transaccion t ON te.transaccion=t.id JOIN transaccion_item ti ON te.item_extra=ti.id JOIN item i ON te.item=i.id JOIN venta v ON t.id=v.id LEFT JOIN producto p ON i.id=p.id WHERE i.prototipo=10 ",
												estado, " AND '")))
						+ ") GROUP BY id ORDER BY identificador");
			}
			// Purchases (tipo 20) of product lines grouped per item. Total is cantidad * costo,
			// and ganancia uses precio - costo. The credit and status filter works as in sales.
			case 506: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper.runSelect(
						PriceCalculator
								.joinToBuilder("SELECT ti.id as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM(ROUND(ti.cantidad*ti.costo,2)) as total,SUM(ROUND(ti.cantidad*(ti.precio-ti.costo),2)) as ganancia,p.categoria as extra FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id  LEFT JOIN producto p ON i.id=p.id  WHERE t.tipo=20 AND ti.prototipo=10 ",
										includeCredit ? "AND t.status<>900"
												: "AND t.status<>900 AND t.status<>200",
										" AND '", desde,
										" 00:00:00'<=fecha AND fecha<='")
								.append(hasta).append(" 23:59:59' GROUP BY ti.item")
								.toString());
			}
			// Same as 506, but for lines with prototipo 15.
			case 507: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper.runSelect(
						PriceCalculator
								.joinToBuilder("SELECT ti.id as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM(ROUND(ti.cantidad*ti.costo,2)) as total,SUM( ROUND(ti.cantidad*(ti.precio-ti.costo),2) ) as ganancia,p.categoria as extra FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN producto p ON i.id=p.id  WHERE t.tipo=20 AND ti.prototipo=15 ",
										includeCredit ? "AND t.status<>900"
												: "AND t.status<>900 AND t.status<>200",
										" AND '", desde,
										" 00:00:00'<=fecha AND fecha<='")
								.append(hasta).append(" 23:59:59' GROUP BY ti.item")
								.toString());
			}
			// Manufactured items sold (prototipo 30). Total applies the line discount, the line
			// percentage and the sale discount. The extra column comes from the manufactura
			// category through a left join, so it may be null.
			case 508: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				return report.helper.runSelect(PriceCalculator.appendAll(desde, " 00:00:00'<=fecha AND fecha<='", hasta, " 23:59:59' GROUP BY ti.item",
						PriceCalculator.joinToBuilder("SELECT ti.id as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND((1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0),2) ) as total,SUM( ROUND(ti.cantidad*(ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0)-ti.",
								cost,
								"),2) ) as ganancia,m.categoria as extra FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id LEFT JOIN manufactura m ON i.id=m.id WHERE t.tipo=10 AND ti.prototipo=30 ",
								includeCredit ? "AND t.status<>900"
										: "AND t.status<>900 AND t.status<>200",
								" AND '")));
			}
			// Services sold. Like 505, it unions direct service lines (prototipo 20) with
			// service-type extra_item components and sums them per id in the outer query. It has
			// no extra column.
			case 509: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				final String estado = includeCredit ? "AND t.status<>900"
						: "AND t.status<>900 AND t.status<>200";
				return report.helper.runSelect("SELECT id,identificador,alias,SUM(cantidad) as cantidad,SUM(total) as total,SUM(ganancia) as ganancia FROM ("
						+ PriceCalculator.appendAll(desde, " 00:00:00'<=fecha AND fecha<='", hasta, " 23:59:59' GROUP BY ti.item",
								PriceCalculator.joinToBuilder("SELECT i.id as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND((1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0),2) ) as total,SUM( ROUND(ti.cantidad*(ti.precio*(1.0-ti.descuento/100.0)*(1.0-v.descuento/100.0)-ti.",
										cost,
										"),2) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id WHERE t.tipo=10 AND ti.prototipo=20 ",
										estado, " AND '"))
								.concat(PriceCalculator.appendAll(desde, " 00:00:00'<=fecha AND fecha<='", hasta, " 23:59:59' GROUP BY te.item",
										PriceCalculator.joinToBuilder(" UNION ALL SELECT i.id as id,i.nombre as identificador,i.clave as alias,SUM(ROUND(te.cantidad*ti.cantidad,2)) as cantidad,SUM( ROUND( (1.0-v.descuento/100.0)*te.cantidad*ti.cantidad*te.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0),2 ) ) as total,SUM( ROUND(te.cantidad*ti.cantidad*(te.precio*(1.0-ti.descuento/100.0)*(1.0-v.descuento/100.0)*(1.0+ti.porcentaje/100.0)-te.",
												cost,
												"),2) ) as ganancia FROM extra_item te JOIN transaccion t ON te.transaccion=t.id JOIN transaccion_item ti ON te.item_extra=ti.id JOIN item i ON te.item=i.id JOIN venta v ON t.id=v.id WHERE i.prototipo=20 ",
												estado, " AND '")))
						+ ") GROUP BY id ORDER BY identificador");
			}
			// Product sales grouped by product category rather than item. The alias is an empty
			// string. These dates are qualified as t.fecha because several joined tables are
			// involved.
			case 510: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				final String estado = includeCredit ? "AND t.status<>900"
						: "AND t.status<>900 AND t.status<>200";
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				// In the direct-sales half, ROUND is applied to the unit margin before multiplying
				// by cantidad. In the extra_item half, it is applied after multiplying. Totals can
				// therefore differ by rounding from the per-item reports.
				return report.helper.runSelect("SELECT id,identificador,alias,SUM(cantidad) as cantidad,SUM(total) as total,SUM(ganancia) as ganancia FROM ("
						+ PriceCalculator.appendAll(desde, " 00:00:00'<=t.fecha AND t.fecha<='", hasta, " 23:59:59' GROUP BY p.categoria",
								PriceCalculator.joinToBuilder("SELECT p.categoria as id,ca.nombre as identificador,'' as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND(ti.cantidad*(1.0-v.descuento/100.0)*ti.precio*(1.0-ti.descuento/100.0),2) ) as total,SUM( ti.cantidad*ROUND((1.0-v.descuento/100.0)*ti.precio*(1.0-ti.descuento/100.0) - ti.",
										cost,
										" ,2) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN venta v ON t.id=v.id JOIN item i ON ti.item=i.id JOIN producto p ON i.id=p.id LEFT JOIN categoria ca ON p.categoria=ca.id WHERE t.tipo=10 AND ti.prototipo=10 ",
										estado, " AND '"))
								.concat(PriceCalculator.appendAll(desde, " 00:00:00'<=t.fecha AND t.fecha<='", hasta,
										" 23:59:59' GROUP BY p.categoria",
										PriceCalculator.joinToBuilder(" UNION ALL SELECT p.categoria as id,ca.nombre as identificador,'' as alias,SUM(ROUND(te.cantidad*ti.cantidad,2)) as cantidad,SUM( ROUND( (1.0-v.descuento/100.0)*te.cantidad*ti.cantidad*te.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0),2 ) ) as total,SUM( ROUND(te.cantidad*ti.cantidad*(te.precio*(1.0-ti.descuento/100.0)*(1.0-v.descuento/100.0)*(1.0+ti.porcentaje/100.0)-te.",
												cost,
												"),2) ) as ganancia FROM extra_item te JOIN transaccion t ON te.transaccion=t.id JOIN transaccion_item ti ON te.item_extra=ti.id JOIN item i ON te.item=i.id JOIN venta v ON t.id=v.id JOIN producto p ON i.id=p.id LEFT JOIN categoria ca ON p.categoria=ca.id WHERE i.prototipo=10 ",
												estado, " AND '")))
						+ ") GROUP BY id ORDER BY identificador");
			}
			// Purchases of product lines grouped by category. Unlike 506, the sums here are not
			// rounded per line.
			case 511: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper
						.runSelect(PriceCalculator
								.joinToBuilder("SELECT p.categoria as id,ca.nombre as identificador,'' as alias,SUM(ti.cantidad) as cantidad,SUM(ti.cantidad*ti.costo) as total,SUM(ti.cantidad*(ti.precio-ti.costo) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id JOIN producto p ON i.id=p.id LEFT JOIN categoria ca ON p.categoria=ca.id WHERE t.tipo=20 AND ti.prototipo=10 ",
										includeCredit ? "AND t.status<>900"
												: "AND t.status<>900 AND t.status<>200",
										" AND '", desde,
										" 00:00:00'<=t.fecha AND t.fecha<='")
								.append(hasta)
								.append(" 23:59:59' GROUP BY p.categoria").toString());
			}
			// Same as 511, but for lines with prototipo 15.
			case 512: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper
						.runSelect(PriceCalculator
								.joinToBuilder("SELECT p.categoria as id,ca.nombre as identificador,'' as alias,SUM(ti.cantidad) as cantidad,SUM(ti.cantidad*ti.costo) as total,SUM(ti.cantidad*(ti.precio-ti.costo) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id JOIN producto p ON i.id=p.id LEFT JOIN categoria ca ON p.categoria=ca.id WHERE t.tipo=20 AND ti.prototipo=15 ",
										includeCredit ? "AND t.status<>900"
												: "AND t.status<>900 AND t.status<>200",
										" AND '", desde,
										" 00:00:00'<=t.fecha AND t.fecha<='")
								.append(hasta)
								.append(" 23:59:59' GROUP BY p.categoria").toString());
			}
			// Manufactured sales grouped by the manufactura category. The inner join to
			// manufactura drops lines whose item has no manufactura row.
			case 513: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				return report.helper
						.runSelect(PriceCalculator.appendAll(desde, " 00:00:00'<=t.fecha AND t.fecha<='", hasta,
								" 23:59:59' GROUP BY m.categoria",
								PriceCalculator.joinToBuilder("SELECT m.categoria as id,ca.nombre as identificador,'' as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0) ,2) ) as total,SUM( ROUND( ti.cantidad*(ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0) - ti.",
										cost,
										" ),2 )  ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN venta v ON t.id=v.id JOIN  item i ON ti.item=i.id JOIN manufactura m ON i.id=m.id LEFT JOIN categoria ca ON m.categoria=ca.id WHERE t.tipo=10 AND ti.prototipo=30 ",
										includeCredit ? "AND t.status<>900"
												: "AND t.status<>900 AND t.status<>200",
										" AND '")));
			}
			// Sales per client. COUNT(DISTINCT t.id) counts sales, not lines, and the total adds
			// tax as IFNULL(im.valor,0)/100, so an untaxed sale counts at rate 0.
			case 514: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				final String where2 = includeCredit ? "AND t.status<>900"
						: "AND t.status<>900 AND t.status<>200";
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				// The cost column has no table prefix here, so it is resolved from the joined
				// tables.
				final String query = PriceCalculator.appendAll(desde, " 00:00:00'<=t.fecha AND t.fecha<='", hasta, " 23:59:59' GROUP BY v.cliente",
						PriceCalculator.joinToBuilder("SELECT v.cliente as id,cl.nombre as identificador,cl.alias as alias,COUNT(DISTINCT t.id) as cantidad,SUM( ROUND( ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0)*(1.0+IFNULL(im.valor,0.0)/100.0) ,2) ) as total,SUM( ROUND(ti.cantidad*( ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0) - ",
								cost,
								"),2) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN venta v ON t.id=v.id JOIN cliente cl ON v.cliente=cl.id LEFT JOIN impuesto im ON v.impuesto=im.id WHERE t.tipo=10 ",
								where2, " AND '"));
				// Writes the full query to the debug log before it runs.
				Log.d("traza", query);
				return report.helper.runSelect(query);
			}
			// Purchases per supplier. cantidad counts distinct purchases, and the total is cost
			// with tax added at IFNULL(im.valor,0)/100.
			case 515: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper.runSelect(PriceCalculator.joinToBuilder(
						"SELECT c.proveedor as id,pr.nombre as identificador,pr.empresa as alias,COUNT(DISTINCT t.id) as cantidad,SUM( ROUND(ti.cantidad*ti.costo*(1.0+IFNULL(im.valor,0.0)/100.0),2) ) as total,SUM( ROUND( ti.cantidad*(ti.precio-ti.costo),2 ) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN compra c ON t.id=c.id JOIN proveedor pr ON c.proveedor=pr.id LEFT JOIN impuesto im ON c.impuesto=im.id  WHERE t.tipo=20 ",
						includeCredit ? "AND t.status<>900"
								: "AND t.status<>900 AND t.status<>200",
						" AND '", desde,
						" 00:00:00'<=t.fecha AND t.fecha<='")
						.append(hasta)
						.append(" 23:59:59' GROUP BY c.proveedor").toString());
			}
			// Waste records from the merma table for product type 10. Total is quantity times the
			// chosen cost column, and ganancia is always 0.0.
			case 516: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				return report.helper.runSelect(PriceCalculator
						.joinToBuilder("SELECT i.id as id,i.nombre as identificador,i.clave as alias,SUM(m.cantidad) as cantidad,SUM(m.cantidad*m.",
								cost,
								") as total,0.0 as ganancia FROM merma m JOIN item i ON m.producto=i.id WHERE i.prototipo=10 AND '",
								desde, " 00:00:00'<=m.fecha AND m.fecha<='")
						.append(hasta).append(" 23:59:59' GROUP BY i.id")
						.toString());
			}
			// Same as 516, but for items of type 15.
			case 517: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				return report.helper.runSelect(PriceCalculator
						.joinToBuilder("SELECT i.id as id,i.nombre as identificador,i.clave as alias,SUM(m.cantidad) as cantidad,SUM(m.cantidad*m.",
								cost,
								") as total,0.0 as ganancia FROM merma m JOIN item i ON m.producto=i.id WHERE i.prototipo=15 AND '",
								desde, " 00:00:00'<=m.fecha AND m.fecha<='")
						.append(hasta).append(" 23:59:59' GROUP BY i.id")
						.toString());
			}
			// Production report. transaccion_produccion.fecha is compared against the raw
			// millisecond values of the two Calendars, not against formatted day strings, so the
			// bounds are exact instants.
			case 539: {
				hasResults = false;
				long milis = startDate.getTimeInMillis();
				long milis2 = endDate.getTimeInMillis();
				final String query = "SELECT fecha,manufactura,tp.cantidad,json_info,nombre,clave FROM transaccion_produccion tp JOIN item i ON tp.manufactura=i.id WHERE "
						+ milis + "<=fecha AND fecha<=" + milis2 + " ORDER BY nombre";
				// Rows are mapped by RowMapperDispatcher rather than runSelect, so this list holds
				// a different row type from the other branches.
				return (List) new DbAccess(report.helper.context).queryRawObject(query,
						new RowMapperDispatcher(29));
			}
			// Products with no sale (tipo 10) anywhere in the range. Total values stock on hand at
			// the chosen cost, and ganancia at sale price; both are 0.0 when the stock is zero or
			// negative.
			case 540: {
				hasResults = true;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				if (SettingsStore.isUsingAvgCost(report.helper.context))
					cost = "costo_promedio";
				return report.helper.runSelect(PriceCalculator.joinToBuilder(
						"SELECT i.id,i.nombre as identificador,i.clave as alias,p.cantidad,CASE WHEN p.cantidad > 0.0 THEN p.cantidad*p.",
						cost,
						" ELSE 0.0  END total,CASE WHEN p.cantidad > 0.0 THEN p.cantidad*p.precio ELSE 0.0  END ganancia FROM item i JOIN producto p ON i.id=p.id WHERE  NOT EXISTS ( SELECT 1 FROM transaccion_item ti JOIN transaccion t ON ti.transaccion = t.id WHERE t.tipo = 10 AND ti.item = i.id AND t.fecha >= '",
						desde, " 00:00:00' AND t.fecha <= '")
						.append(hasta).append(" 23:59:59')").toString());
			}
			// Services with no sale in the range. All numeric columns are fixed at 0.0.
			case 541: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper.runSelect(MiscUtils.concatFiveString(
						"SELECT i.id,i.nombre as identificador,i.clave as alias,0.0 as cantidad,0.0 as total,0.0 as ganancia FROM item i JOIN servicio s ON i.id=s.id WHERE  NOT EXISTS ( SELECT 1 FROM transaccion_item ti JOIN transaccion t ON ti.transaccion = t.id WHERE t.tipo = 10 AND ti.item = i.id AND t.fecha >= '",
						desde, " 00:00:00' AND t.fecha <= '", hasta, " 23:59:59')"));
			}
			// Manufactured items with no sale in the range. All numeric columns are fixed at 0.0.
			case 542: {
				hasResults = false;
				final String desde = report.config.formatSql(startDate);
				final String hasta = report.config.formatSql(endDate);
				return report.helper.runSelect(MiscUtils.concatFiveString(
						"SELECT i.id,i.nombre as identificador,i.clave as alias,0.0 as cantidad,0.0 as total,0.0 as ganancia FROM item i JOIN manufactura m ON i.id=m.id WHERE  NOT EXISTS ( SELECT 1 FROM transaccion_item ti JOIN transaccion t ON ti.transaccion = t.id WHERE t.tipo = 10 AND ti.item = i.id AND t.fecha >= '",
						desde, " 00:00:00' AND t.fecha <= '", hasta, " 23:59:59')"));
			}
			}
		}

		// Null is returned when findVentaVendedores gives null in seller mode, or when transaccion
		// matches no case. onPostExecute treats null the same as an empty list.
		return null;
	}

	@Override
	public final void onPostExecute(final List result) {
		// Reads hasResults, which was written by doInBackground before this UI-thread callback
		// runs.
		report.gananciaLabel.setVisibility(hasResults ? View.VISIBLE : View.GONE);
		report.loadIndicator.hide();
		// Sets the empty-state text with the range taken again from menuHelper. It is only visible
		// when the loader view is shown below for a null or empty result.
		report.loadIndicator.setText(MiscUtils.concatFiveString(
				report.getString(R.string.sin_informacion), "\n",
				report.config.formatDate(report.menuHelper.getStart()),
				" - ",
				report.config.formatDate(report.menuHelper.getEnd())));
		// Writes the same formatted range into dateLabel.
		MiscUtils.setConcatTextTwo(
				report.config.formatDate(report.menuHelper.getStart()),
				" - ",
				report.config.formatDate(report.menuHelper.getEnd()),
				report.dateLabel);
		// products and data get the same list reference. A null result leaves both null and the
		// adapter empty.
		report.adapter.products = result;
		report.adapter.data = result;
		report.adapter.notifyDataSetChanged();
		((GrupoAtributoReporte) report.adapter.owner).loadIndicator
				.setVisibility((result == null || result.size() == 0) ? View.VISIBLE
						: View.GONE);
		// Totals are recomputed from the same result list, which is passed even when it is null.
		report.actualizarTotales(result);
	}
}
