/*
 * Runs one of two background jobs, chosen by the constructor, and every step shares mode and the
 * four Object fields. In mode 1 it shows the fragment's loading indicator and runs three queries
 * for one item over a date range: sales by client, purchases by supplier and merma totals. It then
 * fills the fragment's labels, lists and charts. In mode 0 it shows a progress dialog, copies the
 * dialog's PDF file to a descriptor or a file, and reports the outcome with a toast or an alert.
 * AsyncTask calls onPreExecute, doInBackground and onPostExecute in that order, and every cast
 * depends on the mode the constructor set.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.ItemHistorialReporte;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ReportAsyncTask extends AsyncTask<Void, Void, Object[]>
{
	// Mode 1: report fragment, item and date range; mode 0: file share dialog, progress dialog, output descriptor and output file.
	final public Object owner;
	/**
	 * The fields are typed Object so both modes can share them. Each callback casts them back
	 * according to mode, so a constructor's arguments and the mode it sets must agree.
	 */
	final public Object subject;
	final public Object startOrDescriptor;
	final public Object endOrFile;

	final public int mode;

	/**
	 * The two calendars bound the range. The queries add fixed start-of-day and end-of-day times
	 * to formatSql's output, so both end days count in full.
	 */
	public ReportAsyncTask(ItemHistorialReporte fragment, ItemRecord record, Calendar calendar1, Calendar calendar2)
	{
		this.mode = 1;

		this.owner = fragment;
		this.subject = record;
		this.startOrDescriptor = calendar1;
		this.endOrFile = calendar2;
	}

	/**
	 * Either parcelFileDescriptor or file may be null. When a descriptor is given, the copy goes
	 * there, and the File serves only for cleanup and the success check.
	 */
	public ReportAsyncTask(FileShareDialog dialog, ProgressDialog progressDialog, ParcelFileDescriptor parcelFileDescriptor, File file)
	{
		this.mode = 0;

		this.owner = dialog;
		this.subject = progressDialog;
		this.startOrDescriptor = parcelFileDescriptor;
		this.endOrFile = file;
	}

	@Override
	public final void onPreExecute()
	{
		// Runs on the UI thread before doInBackground starts.
		switch (this.mode)
		{
			case 1:
				((ItemHistorialReporte) owner).loadIndicator.showLoading();
				break;

			case 0:
				((ProgressDialog) subject).show();
				break;
		}
	}

	@Override
	public final Object[] doInBackground(Void... voids)
	{
		switch (this.mode)
		{
			case 1:
			{
				String query;
				// Slots 0, 1 and 2 hold the sales, purchase and merma results in the order
				// onPostExecute reads them. That method shows zeros for any slot that is null.
				Object[] queryValues = new Object[3];

				// Only carries the item id and the two formatted dates, which each query reads
				// back with getAsLong and getAsString.
				ContentValues values = new ContentValues();
				values.put("item", ((ItemRecord) subject).getId());
				values.put("fechaInicial", DateFormatter.getInstance().formatSql((Calendar) startOrDescriptor));
				values.put("fechaFinal", DateFormatter.getInstance().formatSql((Calendar) endOrFile));

				// The fragment's dialogHelper context is used both for the cost setting and for
				// every DbAccess below.
				Context context = ((ItemHistorialReporte) owner).dialogHelper.context;
				String costo;

				// The chosen column name is spliced into the sales cost sums (ti. and te.
				// prefixes) and into the merma cost sum. The purchase query always uses ti.costo.
				if (SettingsStore.isUsingAvgCost(context) == true)
				{
					costo = "costo_promedio";
				}
				else
				{
					costo = "costo";
				}

				// Sales are transactions with tipo=10. The date range is inclusive, from 00:00:00
				// on the start date to 23:59:59 on the end date. One branch counts the item sold
				// directly (ti.item). The other counts it as an extra (te.item), with quantity
				// multiplied by te.cantidad. Each line price is rounded to 2 decimals before
				// summing. Example: 2 x 50 with a 10% line discount, 16% porcentaje and 0% sale
				// discount gives 100 x 0.9 x 1.16 = 104.4. The outer query adds up both branches per
				// client, so a client who bought it both ways is one row.
				query = SharedUtils.concat3Strings("SELECT id,nombre,alias,SUM(cantidad) as cantidad,SUM(precio) as precio,SUM(costo) as costo FROM (", PriceCalculator.appendAll(costo, ") as costo FROM transaccion t JOIN venta v ON t.id=v.id JOIN transaccion_item ti ON t.id=ti.transaccion JOIN extra_item te ON ti.id=te.item_extra LEFT JOIN cliente cl ON v.cliente=cl.id WHERE ", MiscUtils.appendTwo(values.getAsString("fechaFinal"), " 23:59:59'", new StringBuilder("t.tipo=10 AND te.item=").append(values.getAsLong("item")).append(" AND '").append(values.getAsString("fechaInicial")).append(" 00:00:00'<=t.fecha AND t.fecha<='")), " GROUP BY cl.id", PriceCalculator.joinToBuilder("SELECT cl.id,cl.nombre,cl.alias,SUM(ti.cantidad) as cantidad,SUM( ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0),2 ) ) as precio,SUM(ti.cantidad*ti.", costo, ") as costo FROM transaccion t JOIN venta v ON t.id=v.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN cliente cl ON v.cliente=cl.id WHERE ", MiscUtils.appendTwo(values.getAsString("fechaFinal"), " 23:59:59'", new StringBuilder("t.tipo=10 AND ti.item=").append(values.getAsLong("item")).append(" AND '").append(values.getAsString("fechaInicial")).append(" 00:00:00'<=t.fecha AND t.fecha<='")), " GROUP BY cl.id UNION ALL SELECT cl.id,cl.nombre,cl.alias,SUM(ti.cantidad*te.cantidad) as cantidad,SUM( ROUND(ti.cantidad*te.cantidad*te.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0),2 ) ) as precio,SUM(ti.cantidad*te.cantidad*te.")), ") GROUP BY id ORDER BY precio DESC");

				// Each query opens its own DbAccess with the same context and runs on the worker
				// thread.
				queryValues[0] = new DbAccess(context).queryRawObject(query, new Checks(8));
				// Purchases are tipo=20 transactions joined to compra, with an optional supplier,
				// and use the same inclusive day bounds. Each row costs quantity times the stored
				// ti.costo; for example, 3 units at 20 give 60. Suppliers are ordered by that
				// cost, highest first.
				query = SharedUtils.concat3Strings("SELECT pr.id,pr.nombre,pr.empresa,SUM(ti.cantidad) as cantidad,SUM(ti.cantidad*ti.costo) as costo FROM transaccion t JOIN compra c ON t.id=c.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN proveedor pr ON c.proveedor=pr.id WHERE ", MiscUtils.appendTwo(values.getAsString("fechaFinal"), " 23:59:59'", new StringBuilder("t.tipo=20 AND ti.item=").append(values.getAsLong("item")).append(" AND '").append(values.getAsString("fechaInicial")).append(" 00:00:00'<=t.fecha AND t.fecha<='")), " GROUP BY pr.id ORDER BY costo DESC");

				queryValues[1] = new DbAccess(context).queryRawObject(query, new Checks(9));
				// Merma rows match producto rather than item and use the merma table's own fecha.
				// Grouping by a single product id yields at most one row: the total quantity, and
				// quantity times the chosen cost column.
				query = MiscUtils.concatFive("SELECT SUM(cantidad) as cantidad,SUM(cantidad*", costo, ") as costo FROM merma WHERE ", MiscUtils.appendTwo(values.getAsString("fechaFinal"), " 23:59:59'", new StringBuilder("producto=").append(values.getAsLong("item")).append(" AND '").append(values.getAsString("fechaInicial")).append(" 00:00:00'<=fecha AND fecha<='")), " GROUP BY producto ORDER BY costo DESC");

				queryValues[2] = new DbAccess(context).queryRawObject(query, new ConnectionSpecDefaults(16));

				// Mode 1 always returns the three-slot array, never null.
				return queryValues;
			}

			case 0:
			{
				FileInputStream inputStream = null;
				FileOutputStream outputStream = null;

				try
				{
					// The source is always the owning dialog's pdfFile, whichever target is used.
					inputStream = new FileInputStream(((FileShareDialog) owner).pdfFile);

					// When both targets are given, the descriptor is written and the File is left
					// untouched.
					if (startOrDescriptor != null)
					{
						outputStream = new FileOutputStream(((ParcelFileDescriptor) startOrDescriptor).getFileDescriptor());
					}
					else
					{
						outputStream = new FileOutputStream((File) endOrFile);
					}

					// Copies in 1024-byte chunks and writes only the bytes each read returns. For
					// example, a 2500-byte file goes out as 1024, 1024 and 452. At end of stream
					// read returns -1, which ends the loop.
					byte[] array = new byte[1024];

					int read;

					while ((read = inputStream.read(array)) > 0)
					{
						outputStream.write(array, 0, read);
					}

					// A non-null result tells onPostExecute that the whole copy was written; a
					// failed copy returns null.
					return new Object[0];
				}
				catch (Exception e)
				{
					// Any failure, including a missing pdfFile, is printed. When a File target was
					// given, that file is deleted so no partial copy stays behind, and control
					// then reaches the null return.
					e.printStackTrace();

					if (endOrFile != null)
					{
						((File) endOrFile).delete();
					}
				}
				finally
				{
					// Runs after both success and failure. It closes the input stream, then the
					// output stream, then the descriptor. A close error is only printed and does
					// not change the returned value.
					try
					{
						if (inputStream != null)
						{
							inputStream.close();
						}

						if (outputStream != null)
						{
							outputStream.close();
						}

						if (startOrDescriptor != null)
						{
							((ParcelFileDescriptor) startOrDescriptor).close();
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}

				// Null tells onPostExecute that the copy failed.
				return null;
			}
		}

		// Reached only for a mode with no branch above.
		return null;
	}

	@Override
	public final void onPostExecute(Object[] result)
	{
		switch (this.mode)
		{
			case 1:
			{
				((ItemHistorialReporte) owner).loadIndicator.hideProgress();
				// Stays null unless the item is a Producto or Manufactura whose image file is
				// found; null selects a placeholder icon below.
				File imagePath = null;

				((ItemHistorialReporte) owner).loadIndicator.hide();
				((ItemHistorialReporte) owner).nombreLabel.setText(((ItemRecord) subject).getNombre());

				// Only Producto and Manufactura set the unit label, so any other ItemRecord leaves
				// unidadLabel unchanged. A null unit shows sin_unidad.
				if (subject instanceof Producto)
				{
					((ItemHistorialReporte) owner).unidadLabel.setText(((Producto) subject).getUnidad() == null ? ((ItemHistorialReporte) owner).getString(R.string.sin_unidad) : ((Producto) subject).getUnidad().getNombre());
					imagePath = ImageFileUtils.findImageFile(((ItemHistorialReporte) owner).activity, ImageTools.JPG_FORMAT, ((Producto) subject).getImgKey());
				}
				else if (subject instanceof Manufactura)
				{
					((ItemHistorialReporte) owner).unidadLabel.setText(((Manufactura) subject).getUnidad() == null ? ((ItemHistorialReporte) owner).getString(R.string.sin_unidad) : ((Manufactura) subject).getUnidad().getNombre());
					imagePath = ImageFileUtils.findImageFile(((ItemHistorialReporte) owner).activity, ImageTools.JPG_FORMAT, ((Manufactura) subject).getImgKey());
				}

				((ItemHistorialReporte) owner).claveLabel.setText(((ItemRecord) subject).getClave() == null ? ((ItemHistorialReporte) owner).getString(R.string.sin_clave) : ((ItemRecord) subject).getClave());
				// Shows the range as the first 10 characters of each formatted date, joined by " -
				// ". formatDate must return at least 10 characters, or substring throws.
				MiscUtils.setConcatTextThree(((ItemHistorialReporte) owner).configHelper.formatDate((Calendar) startOrDescriptor).substring(0, 10), " - ", ((ItemHistorialReporte) owner).configHelper.formatDate((Calendar) endOrFile).substring(0, 10), ((ItemHistorialReporte) owner).fechaLabel);

				// Without an image file, the icon is the receipt drawable when tipoReporte equals
				// 532 and the default product drawable otherwise.
				if (imagePath == null)
				{
					((ItemHistorialReporte) owner).imagen.setImageResource(((ItemHistorialReporte) owner).tipoReporte == 532 ? R.drawable.ic_receipt_white_48dp : R.drawable.ic_producto_default);
				}
				else
				{
					((ItemHistorialReporte) owner).imagen.setImageURI(Uri.fromFile(imagePath));
				}

				// Sales grouped by client
				List<GrupoAtributoItem> vresult = (List<GrupoAtributoItem>) result[0];
				// A null sales list sets the quantity, sum and check labels to a formatted 0.0,
				// clears the client list and passes a null list with zero colours to the chart.
				if (vresult == null)
				{
					TextView cantidadLabel = ((ItemHistorialReporte) owner).cantidadLabel;
					MiscUtils.setConcatText("#", (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), cantidadLabel);

					TextView totalLabel = ((ItemHistorialReporte) owner).totalLabel;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), totalLabel);

					TextView gananciaLabel = ((ItemHistorialReporte) owner).gananciaLabel;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.check), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), gananciaLabel);

					((ItemHistorialReporte) owner).clientesAdapter.items = null;
					((ItemHistorialReporte) owner).clientesAdapter.notifyDataSetChanged();

					ArrayList<ChartEntry> emptyList = null;
					((ItemHistorialReporte) owner).ventasChartHelper.show(emptyList,0,0);
				}
				else
				{
					// The totals run over every row, not only the charted or listed ones; rows
					// with totals 100 and 50 give sumaTotal 150. costoTotal adds up each row's
					// ganancia and is shown under the check label.
					double cantidadTotal = 0.0;
					double sumaTotal = 0.0;
					double costoTotal = 0.0;

					ArrayList<ChartEntry> chartEntries = new ArrayList<>();

					for (GrupoAtributoItem input :vresult)
					{
						cantidadTotal += input.cantidad;
						sumaTotal += input.total;
						costoTotal += input.ganancia;
						// Only the first 60 rows are charted
						if (chartEntries.size() < 60) {
							// Each entry is keyed by the row id and labelled with identificador,
							// or with no_registrado when that is empty. It carries total under the
							// suma label and ganancia under the check label.
							chartEntries.add(new ChartEntry(String.valueOf(input.id), StringUtils.isEmpty(input.identificador) ? ((ItemHistorialReporte) owner).getString(R.string.no_registrado) : input.identificador, ((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).getString(R.string.check), input.total, Double.valueOf(input.ganancia)));
						}
					}

					// These labels show the full totals, while the client list below is cut to the
					// first 300 rows. With 400 clients, the totals cover 400 and the list shows
					// 300.
					TextView cantidadLabel = ((ItemHistorialReporte) owner).cantidadLabel;
					MiscUtils.setConcatText("#", (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(cantidadTotal), cantidadLabel);

					TextView totalLabel = ((ItemHistorialReporte) owner).totalLabel;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(sumaTotal), totalLabel);

					TextView gananciaLabel = ((ItemHistorialReporte) owner).gananciaLabel;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.check), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(costoTotal), gananciaLabel);

					((ItemHistorialReporte) owner).clientesAdapter.items = vresult.size() > 300 ? vresult.subList(0, 300) : vresult;
					((ItemHistorialReporte) owner).clientesAdapter.notifyDataSetChanged();
					((ItemHistorialReporte) owner).ventasChartHelper.show(chartEntries, ((ItemHistorialReporte) owner).activity.getColor(R.color.colorAzul), ((ItemHistorialReporte) owner).activity.getColor(R.color.colorVerde));
				}

				// Purchases grouped by supplier
				List<GrupoAtributoItem> compras = (List<GrupoAtributoItem>) result[1];
				// Same reset as the sales section. This section has no ganancia label and gives
				// the chart no colours.
				if (compras == null)
				{
					TextView cantidad2Label = ((ItemHistorialReporte) owner).cantidad2Label;
					MiscUtils.setConcatText("#", (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), cantidad2Label);

					TextView total2Label = ((ItemHistorialReporte) owner).total2Label;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), total2Label);

					((ItemHistorialReporte) owner).proveedoresAdapter.items = null;
					((ItemHistorialReporte) owner).proveedoresAdapter.notifyDataSetChanged();

					ArrayList<ChartEntry> emptyList = null;
					((ItemHistorialReporte) owner).comprasChartHelper.show(emptyList,0,0);
				}
				else
				{
					// Purchases only track quantity and total. Entries get null as their second
					// label and value, and the chart gets 0 as its second colour.
					double cantidadCompra=0.0;
					double totalCompra=0.0;
					ArrayList<ChartEntry> chartEntries2 = new ArrayList<>();
					for (GrupoAtributoItem input2 :compras)
					{
						cantidadCompra += input2.cantidad;
						totalCompra += input2.total;
						// Only the first 60 rows are charted
						if (chartEntries2.size() < 60) {
							chartEntries2.add(new ChartEntry(String.valueOf(input2.id), StringUtils.isEmpty(input2.identificador) ? ((ItemHistorialReporte) owner).getString(R.string.no_registrado) : input2.identificador, ((ItemHistorialReporte) owner).getString(R.string.suma), null, input2.total, null));
						}
					}
					// The supplier list is cut to 300 rows like the client list, while the totals
					// keep every row.
					TextView cantidad2Label = ((ItemHistorialReporte) owner).cantidad2Label;
					MiscUtils.setConcatText("#", (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(cantidadCompra), cantidad2Label);

					TextView total2Label = ((ItemHistorialReporte) owner).total2Label;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(totalCompra), total2Label);

					((ItemHistorialReporte) owner).proveedoresAdapter.items = compras.size() > 300 ? compras.subList(0, 300) : compras;
					((ItemHistorialReporte) owner).proveedoresAdapter.notifyDataSetChanged();
				((ItemHistorialReporte) owner).comprasChartHelper.show(chartEntries2, ((ItemHistorialReporte) owner).activity.getColor(R.color.colorNaranja), 0);
				}

				// Shrinkage (merma) totals
				Double[] merma = (Double[]) result[2];

				// A null merma result shows zeros. Otherwise index 0 is shown as the quantity and
				// index 1 as the sum, and both must be non-null to unbox.
				if (merma == null)
				{
					TextView cantidad3Label = ((ItemHistorialReporte) owner).cantidad3Label;
					MiscUtils.setConcatText("#", (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), cantidad3Label);

					TextView total3Label = ((ItemHistorialReporte) owner).total3Label;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format(0.0), total3Label);
				}
				else
				{
					MiscUtils.setConcatText("#", (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format((double) merma[0]), ((ItemHistorialReporte) owner).cantidad3Label);

					TextView total3Label = ((ItemHistorialReporte) owner).total3Label;
					MiscUtils.setConcatTextTwo(((ItemHistorialReporte) owner).getString(R.string.suma), ((ItemHistorialReporte) owner).moneda, (((ItemHistorialReporte) owner).numberFormatter.decimalFormat).format((double) merma[1]), total3Label);
				}
				break;
			}

			// Dismisses the progress dialog shown in onPreExecute before reporting the outcome.
			case 0:
			{
				((ProgressDialog) subject).dismiss();

				// A failed copy has already deleted a given File in doInBackground, so its
				// existence here stands for success.
				File file = (File) endOrFile;

				// Success means the output file exists, or the whole copy was written to the
				// descriptor.
				if ((file != null && file.exists()) || (startOrDescriptor != null && result != null))
				{
					// The toast goes to the dialog's hostActivity; failure instead shows
					// error_carpeta_descargas through Mensaje.alert.
					Toast.makeText(((FileShareDialog) owner).hostActivity, R.string.done_carpeta_descargas, Toast.LENGTH_LONG).show();
				}
				else
				{
					Mensaje.alert(((FileShareDialog) owner).hostActivity, R.string.error_carpeta_descargas, null);
				}
			}
		}
	}
}
