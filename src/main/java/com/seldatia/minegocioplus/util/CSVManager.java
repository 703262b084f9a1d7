/*
 * Moves the app's records between the database or in-memory model lists and CSV files, using Super
 * CSV for both reading and writing. Each export writes a header of localized texts and one row per
 * record into a file in the app storage directory named from a string resource, then returns that
 * File; the cursor-based and quote variants return null on failure instead of throwing. Each
 * import reads rows from a content Uri or a ZIP and checks them column by column. It then finds or
 * creates matching units, categories, products, services, clients or suppliers through in-memory
 * lists, saves through the db handle that ControllerDB.persistenciaMultiple provides, and returns
 * a trimmed report of the rows it rejected. For inventory, raw material, services, clients and
 * suppliers, the importers read the columns at the positions the matching exporter writes them, so
 * an exported file can be read back. Several importers retry once with semicolon-delimited parsing
 * when the first pass finds no usable row.
 */
package com.seldatia.minegocioplus.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Merma;
import unnamed.InventoryItem;
import unnamed.ItemRecord;
import unnamed.PriceAdjustment;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.supercsv.cellprocessor.Optional;
import org.supercsv.cellprocessor.ParseDouble;
import org.supercsv.cellprocessor.constraint.NotNull;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvListReader;
import org.supercsv.io.CsvListWriter;
import org.supercsv.io.ICsvListReader;
import org.supercsv.io.ICsvListWriter;
import org.supercsv.prefs.CsvPreference;
import unnamed.AppUtils;

/**
 * Holds only the Context and one shared number formatter, so an instance can run any export or
 * import in any order. Each method opens and closes its own writer or reader and keeps its working
 * lists local to the call. The exceptions are importarClientes and importarProveedores, which
 * append every record they insert to the list the caller passes in, so the caller sees those
 * additions after the call.
 */
public class CSVManager {
    /**
     * Supplies the localized header and message texts, the app storage directory, the
     * ContentResolver that opens import Uris, and the AppConfig settings such as the currency
     * symbol and the numeric format.
     */
    private final Context context;
    /**
     * Formats the plain numeric cells of most exports. The cursor-based and quote exports build
     * NumeroFormato instances from the user's numeric-format setting instead, and
     * exportarVentas(Cursor) hides this field behind a local variable of the same name.
     */
    private final SimpleNumeroFormato numeroFormato;

    public CSVManager(Context context) {
        this.context = context;
        numeroFormato = SimpleNumeroFormato.getInstance();
    }

    /**
     * Writes one row per event with the date, a type label and a text built according to the event
     * type, for types 1 to 4. FileWriter opens the file without append, so each call replaces the
     * previous export of the same name.
     */
    public File exportarEventos(List<Evento> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.evento_extension)));
        // try-with-resources closes the writer, which flushes the buffered rows to the file, both
        // when the loop finishes and when an exception propagates to the caller through the throws
        // clause.
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {
            listWriter.writeHeader(context.getString(R.string.fecha), context.getString(R.string.tipo), context.getString(R.string.informacion));

            FechaFormato fechaFormato = FechaFormato.getInstance();
            // Money amounts in payment and quote rows use this formatter, chosen by the user's
            // numeric-format setting, together with the currency symbol from AppConfig, rather
            // than the plain numeroFormato used by the other exports.
            NumeroFormato formato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
            String simbolo = AppConfig.getMoneda(context);

            // Declared outside the loop and not reset for each event. An event type outside 1 to 4
            // is written with the type and info left by the previous row, or empty strings on the
            // first row. A type-3 event whose transaction type is null or unlisted keeps only the
            // previous type text, because info is rebuilt for it.
            String tipo = "";
            String info = "";
            for (Evento evento : items) {

                switch (evento.getTipo()) {
                    case 1:
                        tipo = context.getString(R.string.evento);
                        // A plain event shows its own info, or the sin_informacion text when that
                        // info is empty.
                        info = ValidarInput.isEmpty(evento.getInfo()) ? context.getString(R.string.sin_informacion) : evento.getInfo();
                        break;
                    case 2:
                        tipo = context.getString(R.string.caducidad);
                        // For an expiry event, clave "A1", name "Leche" and info "vence" give "A1:
                        // Leche -> vence": the clave part ends in a space and the format adds
                        // another. With no clave the text starts with the format's single space,
                        // and with no info the arrow part is dropped.
                        info = String.format("%s %s%s",
                                evento.getClave() == null ? "" : evento.getClave() + ": ",
                                evento.getNombre(),
                                ValidarInput.isEmpty(evento.getInfo()) ? "" : " -> " + evento.getInfo()
                        );
                        break;
                    case 3:
                        String pago;
                        // The transaction type picks the label after the pago text: 10 gives
                        // venta, 20 compra, 30 ingreso_extra, 40 gasto_extra, 60 yo_presto and 70
                        // me_prestan.
                        if (evento.getTipoTransaccion() != null) {
                            switch (evento.getTipoTransaccion()) {
                                case 10:
                                    tipo = String.format("%s: %s", context.getString(R.string.pago), context.getString(R.string.venta));
                                    break;
                                case 20:
                                    tipo = String.format("%s: %s", context.getString(R.string.pago), context.getString(R.string.compra));
                                    break;
                                case 30:
                                    tipo = String.format("%s: %s", context.getString(R.string.pago), context.getString(R.string.ingreso_extra));
                                    break;
                                case 40:
                                    tipo = String.format("%s: %s", context.getString(R.string.pago), context.getString(R.string.gasto_extra));
                                    break;
                                case 60:
                                    tipo = String.format("%s: %s", context.getString(R.string.pago), context.getString(R.string.yo_presto));
                                    break;
                                case 70:
                                    tipo = String.format("%s: %s", context.getString(R.string.pago), context.getString(R.string.me_prestan));
                                    break;
                            }
                        }
                        // Empty when the event has no payment. Otherwise it is " -> " followed by
                        // the currency symbol and the formatted amount, with no space between the
                        // symbol and the number.
                        pago = evento.getPago() == null ? "" : String.format(" -> %s%s", simbolo, formato.formatoShow(evento.getPago()));
                        // Joins the name (or sin_informacion), an optional ": info" and the
                        // payment suffix. Name "Juan", info "abono" and a payment of 50 give
                        // "Juan: abono -> " followed by the symbol and 50 as formatted.
                        info = String.format("%s%s%s",

                                ValidarInput.isEmpty(evento.getNombre()) ? context.getString(R.string.sin_informacion) : evento.getNombre(),
                                ValidarInput.isEmpty(evento.getInfo()) ? "" : ": " + evento.getInfo(),
                                pago
                        );
                        break;
                    case 4:
                        // Only transaction type 20 is labelled orden_compra, and any other value,
                        // including null, is labelled cotizacion. The null test comes first, so
                        // the comparison with 20 never unboxes a null.
                        tipo = evento.getTipoTransaccion() != null && evento.getTipoTransaccion() == 20 ? context.getString(R.string.orden_compra) : context.getString(R.string.cotizacion);
                        String nombre = ValidarInput.isEmpty(evento.getNombre()) ? context.getString(R.string.sin_informacion) : evento.getNombre();
                        String informacion = ValidarInput.isEmpty(evento.getInfo()) ? context.getString(R.string.sin_informacion) : evento.getInfo();
                        pago = evento.getPago() == null ? "" : String.format(" -> %s%s", simbolo, formato.formatoShow(evento.getPago()));
                        // Unlike type 3, both the name and the info fall back to sin_informacion,
                        // so the text always has the "name: info" shape before the optional
                        // payment suffix.
                        info = String.format("%s: %s%s", nombre, informacion, pago);
                        break;
                }

                // The date cell comes from FechaFormato.formatSimpleShow, and the other two cells
                // are whatever the switch left in tipo and info.
                listWriter.write(Arrays.asList(fechaFormato.formatSimpleShow(evento.getFecha()), tipo, info));
            }
        }

        return file;
    }

    /**
     * Writes the product catalogue in twelve columns, in the order that importarInventario and
     * importarInventarioZIP read them back: clave, unidad, nombre, cantidad, costo, precio,
     * reserva, additional prices, info, categoria, costo promedio and image. permisoImages decides
     * whether the last column carries each product's image key.
     */
    public File exportarInventario(List<Producto> items, boolean permisoImages) throws Exception {

        // One processor per column, applied by position as each row is written. NotNull on nombre,
        // costo and precio makes a null in those cells throw and end the whole export. ParseDouble
        // turns the cantidad, costo, precio, reserva and costo promedio values into Double before
        // writing, so those cells must hold values it can parse.
        final CellProcessor[] processors = new CellProcessor[]{
                new Optional(),
                new Optional(),
                new NotNull(),
                new Optional(new ParseDouble()),
                new NotNull(new ParseDouble()),
                new NotNull(new ParseDouble()),
                new Optional(new ParseDouble()),
                new Optional(),
                new Optional(),
                new Optional(),
                new Optional(new ParseDouble()),
                new Optional()
        };

        // The name comes from a string resource, so each export overwrites the previous inventory
        // file in the app storage directory.
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.inventario_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            // When permisoImages is false the last header is written as an empty string rather
            // than dropped. This keeps twelve header cells, matching the twelve processors and the
            // twelve row cells.
            listWriter.writeHeader(context.getString(R.string.clave),
                    context.getString(R.string.unidad),
                    context.getString(R.string.nombre),
                    context.getString(R.string.cantidad),
                    context.getString(R.string.costo),
                    context.getString(R.string.precio),
                    context.getString(R.string.reserva),
                    context.getString(R.string.precios_adicionales),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.categoria),
                    context.getString(R.string.costo_promedio),
                    permisoImages ? context.getString(R.string.imagen) : ""
            );

            // One builder is reused for every product; setLength(0) at the top of the loop clears
            // the previous product's price text before the next one is built.
            StringBuilder sb = new StringBuilder();

            for (Producto producto : items) {
                sb.setLength(0);
                // Decodes the additional-price JSON stored on the product. A null or empty list
                // leaves the builder empty, so the cell is written as an empty string.
                List<PriceAdjustment> adicionals = PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson());
                if (adicionals != null && adicionals.size() > 0) {
                    for (PriceAdjustment precio : adicionals) {
                        // A flat adjustment is exported as the final price, base plus value. With
                        // precio 100 and value 15 under the label "Mayoreo" the entry is
                        // "Mayoreo:115:+#", with 115 as formatted. An empty label drops the
                        // "label:" prefix and gives "115:+#".
                        if (precio.isFlat) {
                            String concatenacion = ValidarInput.isEmpty(precio.label) ? "" : precio.label + ":";
                            concatenacion += numeroFormato.formato(producto.getPrecio() + precio.value) + ":";
                            concatenacion += "+";
                            concatenacion += "#";
                            sb.append(concatenacion);//a:b:+:#
                        } else {
                            // A percentage adjustment is exported as precio times getMultiplier(),
                            // so a multiplier of 0.9 on precio 100 gives "Mayoreo:90:%#". The
                            // importers pass this text, together with the row's precio, to
                            // PriceAdjustment.specToJson to rebuild the JSON.
                            String concatenacion = ValidarInput.isEmpty(precio.label) ? "" : precio.label + ":";
                            concatenacion += numeroFormato.formato(producto.getPrecio() * precio.getMultiplier()) + ":";
                            concatenacion += "%";
                            concatenacion += "#";
                            sb.append(concatenacion); //a:b:%:#
                        }
                    }
                    // Every entry ends in '#', so the last one is removed: two entries become
                    // "A:115:+#B:90:%". Entries are therefore separated by '#' with no marker
                    // after the final one.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }

                // Unit and category are written by name, or as null, which the Optional processor
                // lets through and the writer outputs as an empty cell. The image cell holds the
                // key as stored without checking that an image file exists, unlike
                // exportarServicio.
                listWriter.write(
                        Arrays.asList(
                                producto.getClave(),
                                producto.getUnidad() == null ? null : producto.getUnidad().getNombre(),
                                producto.getNombre(), numeroFormato.formato(producto.getCantidad()),
                                numeroFormato.formato(producto.getCosto()),
                                numeroFormato.formato(producto.getPrecio()),
                                numeroFormato.formato(producto.getReserva()),
                                sb.toString(),
                                producto.getInfo(),
                                producto.getCategoria() == null ? null : producto.getCategoria().getNombre(),
                                numeroFormato.formato(producto.getCostoPromedio()),
                                permisoImages ? producto.getImgKey() : ""
                        )
                        , processors);
            }
        }

        return file;
    }

    /**
     * Writes raw materials in nine columns, with no price column and no processors, at the
     * positions importarMateriaPrima reads: clave 0, unidad 1, nombre 2, cantidad 3, costo 4,
     * reserva 5, info 6, categoria 7 and costo promedio 8.
     */
    public File exportarMateriaPrima(List<Producto> items) throws Exception {

        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.materia_prima_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.clave),
                    context.getString(R.string.unidad),
                    context.getString(R.string.nombre),
                    context.getString(R.string.cantidad),
                    context.getString(R.string.costo),
                    context.getString(R.string.reserva),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.categoria),
                    context.getString(R.string.costo_promedio)
            );

            // With no processors each cell is written through its string form, and a null unit or
            // category comes out as an empty cell.
            for (Producto producto : items) {

                listWriter.write(
                        Arrays.asList(
                                producto.getClave(),
                                producto.getUnidad() == null ? null : producto.getUnidad().getNombre(),
                                producto.getNombre(),
                                numeroFormato.formato(producto.getCantidad()),
                                numeroFormato.formato(producto.getCosto()),
                                numeroFormato.formato(producto.getReserva()),
                                producto.getInfo(),
                                producto.getCategoria() == null ? null : producto.getCategoria().getNombre(),
                                numeroFormato.formato(producto.getCostoPromedio())
                        )
                );
            }
        }

        return file;
    }

    /**
     * Writes services in seven columns that importarServicio and importarServicioZIP read back by
     * position: clave, nombre, costo, precio, additional prices, info and, when imageActive is
     * true, the image key.
     */
    public File exportarServicio(List<Servicio> items, boolean imageActive) throws Exception {

        // Matches the seven columns. nombre and precio must be non-null or the export throws,
        // costo may be empty, and costo and precio pass through ParseDouble before they are
        // written.
        final CellProcessor[] processors = new CellProcessor[]{
                new Optional(),
                new NotNull(),
                new Optional(new ParseDouble()),
                new NotNull(new ParseDouble()),
                new Optional(),
                new Optional(),
                new Optional()
        };

        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.servicio_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.clave),
                    context.getString(R.string.nombre),
                    context.getString(R.string.costo),
                    context.getString(R.string.precio),
                    context.getString(R.string.precios_adicionales),
                    context.getString(R.string.info_adicional),
                    imageActive ? context.getString(R.string.imagen) : ""
            );

            // Additional prices are encoded with the same label:price:marker# text as in
            // exportarInventario, computed from the service's own precio.
            StringBuilder sb = new StringBuilder();

            for (Servicio servicio : items) {
                sb.setLength(0);
                List<PriceAdjustment> adicionals = PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson());
                if (adicionals != null && adicionals.size() > 0) {
                    for (PriceAdjustment precio : adicionals) {
                        // A flat entry carries base plus value and ends in "+", and a percentage
                        // entry carries base times multiplier and ends in "%". Both are followed
                        // by '#' until the trim below.
                        if (precio.isFlat) {
                            String concatenacion = ValidarInput.isEmpty(precio.label) ? "" : precio.label + ":";
                            concatenacion += numeroFormato.formato(servicio.getPrecio() + precio.value) + ":";
                            concatenacion += "+";
                            concatenacion += "#";
                            sb.append(concatenacion);//a:b:+:#
                        } else {
                            String concatenacion = ValidarInput.isEmpty(precio.label) ? "" : precio.label + ":";
                            concatenacion += numeroFormato.formato(servicio.getPrecio() * precio.getMultiplier()) + ":";
                            concatenacion += "%";
                            concatenacion += "#";
                            sb.append(concatenacion); //a:b:%:#
                        }
                    }
                    // Removes the final '#' so the cell ends with the last entry's marker, as the
                    // importers' specToJson input expects from the inventory export.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }

                // The image key is written only when imageActive is true and ImageTools.getItem
                // returns a non-null item for it in JPG format; otherwise the cell is empty. On
                // re-import an empty cell is read as null, and containServiciosTagsImages never
                // matches a null tag.
                listWriter.write(
                        Arrays.asList(
                                servicio.getClave(),
                                servicio.getNombre(),
                                numeroFormato.formato(servicio.getCosto()),
                                numeroFormato.formato(servicio.getPrecio()),
                                sb.toString(),
                                servicio.getInfo(),
                                imageActive && ImageTools.getItem(context, servicio.getImgKey(), ImageTools.JPG_FORMAT) != null ? servicio.getImgKey() : ""
                        )
                        , processors);
            }
        }

        return file;
    }

    /**
     * Writes each manufactured item with its clave, unit, name, cost, percentage, final price,
     * info and category, plus a comma-joined list of its component names in the last column.
     */
    public File exportarManufactura(List<Manufactura> items) throws Exception {

        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.materia_prima_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.clave),
                    context.getString(R.string.unidad),
                    context.getString(R.string.nombre),
                    context.getString(R.string.costo),
                    context.getString(R.string.porcentaje),
                    context.getString(R.string.total),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.categoria),
                    context.getString(R.string.elementos)
            );

            StringBuilder sb = new StringBuilder();
            for (Manufactura manufactura : items) {

                sb.setLength(0);
                // cargarItems(context) runs before getItems() is read, so the component names come
                // from the items loaded in this call.
                manufactura.cargarItems(context);
                if (manufactura.getItems() != null) {
                    for (ManufacturaItem manufacturaItem : manufactura.getItems()) {
                        // Each name is prefixed with a comma, and replaceFirst later removes the
                        // first one. Components Harina and Azucar give "Harina,Azucar", and an
                        // item with no components gives an empty cell.
                        sb.append(",");
                        sb.append(manufacturaItem.getNombre());
                    }
                }

                // The cost, percentage and final price are written from the item's getters as they
                // are, and this method does not recompute them from the components.
                listWriter.write(
                        Arrays.asList(
                                manufactura.getClave(),
                                manufactura.getUnidad() == null ? null : manufactura.getUnidad().getNombre(),
                                manufactura.getNombre(),
                                numeroFormato.formato(manufactura.getCosto()),
                                numeroFormato.formato(manufactura.getPorcentaje()),
                                numeroFormato.formato(manufactura.getPrecioFinal()),
                                manufactura.getInfo(),
                                manufactura.getCategoria() == null ? null : manufactura.getCategoria().getNombre(),
                                sb.toString().replaceFirst(",", "")
                        )
                );
            }
        }

        return file;
    }

    /**
     * Writes employees in seven columns. The salary cell is empty when the salary is null;
     * otherwise it is the salary's double value formatted by numeroFormato.
     */
    public File exportarEmpleados(List<Empleado> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.empleados_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.nombre),
                    context.getString(R.string.puesto),
                    context.getString(R.string.telefono),
                    context.getString(R.string.correo),
                    context.getString(R.string.direccion),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.salario)
            );

            for (Empleado empleado : items) {

                listWriter.write(
                        Arrays.asList(
                                empleado.getNombre(),
                                empleado.getPuesto(),
                                empleado.getTelefono(),
                                empleado.getCorreo(),
                                empleado.getDireccion(),
                                empleado.getInfo(),
                                empleado.getSalario() == null ? "" : numeroFormato.formato(empleado.getSalario().doubleValue()))
                );
            }
        }

        return file;
    }

    /**
     * Writes clients in six columns, plus an identificador column when checkReferencia is true.
     * The header branch and the row branch test the same flag, so every row has as many cells as
     * the header.
     */
    public File exportarClientes(List<Cliente> items, boolean checkReferencia) throws Exception {

        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.clientes_extension)));
        // Pads ids to at least six digits for generated identifiers: id 42 becomes "000042", and
        // ids with more digits are printed in full.
        DecimalFormat decimalFormat = new DecimalFormat("000000");
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            if (checkReferencia) {
                listWriter.writeHeader(context.getString(R.string.nombre),
                        context.getString(R.string.alias),
                        context.getString(R.string.telefono),
                        context.getString(R.string.correo),
                        context.getString(R.string.direccion),
                        context.getString(R.string.info_adicional),
                        context.getString(R.string.identificador)
                );
            } else {
                listWriter.writeHeader(context.getString(R.string.nombre),
                        context.getString(R.string.alias),
                        context.getString(R.string.telefono),
                        context.getString(R.string.correo),
                        context.getString(R.string.direccion),
                        context.getString(R.string.info_adicional)
                );
            }

            for (Cliente cliente : items) {

                if (checkReferencia) {
                    // A client with no stored referencia gets one built from its padded id and
                    // "#000", so id 42 gives "000042#000". For tipo other than 200,
                    // importarClientes splits such a value on '#' and compares the number with
                    // client ids to find duplicates.
                    String referencia =
                            ValidarInput.isEmpty(cliente.getReferencia()) ?
                                    decimalFormat.format(cliente.getId()) + "#000"
                                    : cliente.getReferencia()
                            ;
                    listWriter.write(
                            Arrays.asList(
                                    cliente.getNombre(),
                                    cliente.getAlias(),
                                    cliente.getTelefono(),
                                    cliente.getCorreo(),
                                    cliente.getDireccion(),
                                    cliente.getInfo(),
                                    referencia
                            ));
                } else {
                    // Without checkReferencia the identificador is left out entirely rather than
                    // written as an empty cell, matching the six-column header.
                    listWriter.write(
                            Arrays.asList(
                                    cliente.getNombre(),
                                    cliente.getAlias(),
                                    cliente.getTelefono(),
                                    cliente.getCorreo(),
                                    cliente.getDireccion(),
                                    cliente.getInfo()
                            ));
                }
            }
        }

        return file;
    }

    /**
     * Writes suppliers in the column order importarProveedores reads: nombre, empresa, telefono,
     * correo, direccion and info, with no numeric formatting.
     */
    public File exportarProveeedores(List<Proveedor> items) throws Exception {

        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.proveedor_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.nombre),
                    context.getString(R.string.empresa),
                    context.getString(R.string.telefono),
                    context.getString(R.string.correo),
                    context.getString(R.string.direccion),
                    context.getString(R.string.info_adicional)
            );

            for (Proveedor proveedor : items) {

                listWriter.write(
                        Arrays.asList(proveedor.getNombre(),
                                proveedor.getEmpresa(),
                                proveedor.getTelefono(),
                                proveedor.getCorreo(),
                                proveedor.getDireccion(),
                                proveedor.getInfo()
                        )
                );
            }
        }

        return file;
    }

    // BackgroundLoader 4 (AlmacenHome chip "exportar"): the stock of the chosen warehouse.
    public File exportarAlmacen(List<InventoryItem> items) throws Exception {
        // The columns are clave, name, unit and quantity. The unit is written as the item's unidad
        // field, and only the quantity goes through numeroFormato.
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.almacen)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.clave),
                    context.getString(R.string.nombre),
                    context.getString(R.string.unidad),
                    context.getString(R.string.cantidad)
            );

            for (InventoryItem item : items) {
                listWriter.write(Arrays.asList(item.clave, item.name, item.unidad, numeroFormato.formato(item.quantity)));
            }
        }

        return file;
    }

    /**
     * Writes write-offs in seven columns. Unlike the product exports, the unit cell is whatever
     * getUnidad() returns, written through its string form rather than through a nested
     * getNombre().
     */
    public File exportarMermas(List<Merma> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.merma_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(context.getString(R.string.clave),
                    context.getString(R.string.unidad),
                    context.getString(R.string.nombre),
                    context.getString(R.string.cantidad),
                    context.getString(R.string.costo),
                    context.getString(R.string.costo_promedio),
                    context.getString(R.string.info_adicional)
            );

            for (Merma merma : items) {

                listWriter.write(
                        Arrays.asList(
                                merma.getClave(),
                                merma.getUnidad(),
                                merma.getNombre(),
                                numeroFormato.formato(merma.getCantidad()),
                                numeroFormato.formato(merma.getCosto()),
                                numeroFormato.formato(merma.getCostoPromedio()),
                                merma.getInfo()
                        )
                );
            }
        }

        return file;
    }

    /**
     * Writes purchases in ten columns. The status code picks the status text, payments are summed
     * from a JSON array, and deleted purchases take their figures from a JSON object in info
     * instead of the record's fields.
     */
    public File exportarCompras(List<TransaccionInfo> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.compras_extension)));
        // Formats each folio number for display in the first column of every row, whether the
        // purchase is deleted or not.
        FolioFormato formatoLong = FolioFormato.getInstance();
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(
                    context.getString(R.string.folio),
                    context.getString(R.string.fecha),
                    context.getString(R.string.status),
                    context.getString(R.string.proveedor),
                    context.getString(R.string.forma_pago),
                    context.getString(R.string.etiquetas),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.total),
                    context.getString(R.string.pagos),
                    context.getString(R.string.deuda)
            );

            JSONObject jsonObject;
            String status;
            double pagos;
            for (TransaccionInfo compra : items) {

                // Status 200 is shown as credito, 300 as credito_pagado, 100 as pagado and 900 as
                // eliminado; any other code gives an empty status cell.
                switch (compra.status) {
                    case 200:
                        status = context.getString(R.string.credito);
                        break;
                    case 300:
                        status = context.getString(R.string.credito_pagado);
                        break;
                    case 100:
                        status = context.getString(R.string.pagado);
                        break;
                    case 900:
                        status = context.getString(R.string.eliminado);
                        break;
                    default:
                        status = "";
                }


                // Reset for each row, and replaced by the sum of every element's "pago" only when
                // the whole array parses: [{"pago":30},{"pago":20}] gives 50. Malformed JSON or an
                // element without "pago" leaves 0, because suma is copied into pagos only after
                // the loop completes.
                pagos = 0;
                if (compra.pagosJson != null)
                    try {
                        JSONArray pagosArray = new JSONArray(compra.pagosJson);
                        double suma = 0;
                        for (int i = 0; i < pagosArray.length(); i++) {
                            suma += pagosArray.getJSONObject(i).getDouble("pago");
                        }
                        pagos = suma;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                // A deleted purchase is written from the JSON object stored in info, using keys f,
                // e, o and t for the forma_pago, etiquetas, info_adicional and total columns, with
                // pagos and deuda written as 0. If info does not parse or a key is missing, the
                // exception skips the row and the export continues.
                if (compra.status == 900) {
                    try {
                        jsonObject = new JSONObject(compra.info);

                        listWriter.write(
                                Arrays.asList(
                                        formatoLong.formatoShow(compra.folio),
                                        compra.fecha,
                                        status,
                                        compra.identificador,
                                        jsonObject.getString("f"),
                                        jsonObject.getString("e"),
                                        jsonObject.getString("o"),
                                        numeroFormato.formato(jsonObject.getDouble("t")),
                                        0,
                                        0
                                )
                        );

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Debt is total minus the summed payments only for status 200, and every other
                    // status writes 0. Total 100 with 40 paid therefore shows 60 while the
                    // purchase is on credit and 0 once it has another status.
                    listWriter.write(
                            Arrays.asList(
                                    formatoLong.formatoShow(compra.folio),
                                    compra.fecha,
                                    status,
                                    compra.identificador,
                                    compra.formaPago,
                                    compra.etiquetas,
                                    compra.info,
                                    numeroFormato.formato(compra.total),
                                    numeroFormato.formato(pagos),
                                    compra.status == 200 ? numeroFormato.formato(compra.total - pagos) : 0
                            )
                    );

                }
            }
        }

        return file;
    }

    /**
     * Writes extra income and expense records in nine columns. The identificador goes under the
     * categoria header, and the last cell is ingreso for tipo 30 and gasto for any other tipo.
     */
    public File exportarTranExtra(List<TransaccionInfo> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.tran_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(
                    context.getString(R.string.fecha),
                    context.getString(R.string.status),
                    context.getString(R.string.categoria),
                    context.getString(R.string.forma_pago),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.total),
                    context.getString(R.string.pagos),
                    context.getString(R.string.deuda),
                    context.getString(R.string.tipo)
            );

            JSONObject jsonObject;
            String status;
            double pagos;
            for (TransaccionInfo item : items) {

                switch (item.status) {
                    case 200:
                        status = context.getString(R.string.credito);
                        break;
                    case 300:
                        status = context.getString(R.string.credito_pagado);
                        break;
                    case 100:
                        status = context.getString(R.string.pagado);
                        break;
                    case 900:
                        status = context.getString(R.string.eliminado);
                        break;
                    default:
                        status = "";
                }

                // Starts from the stored getPagos() value and is replaced by the JSON sum only
                // when pagosJson is present and parses completely. A parse error therefore keeps
                // the stored figure instead of 0 as in exportarCompras.
                pagos = item.getPagos();
                if (item.pagosJson != null)
                    try {
                        JSONArray pagosArray = new JSONArray(item.pagosJson);
                        double suma = 0;
                        for (int i = 0; i < pagosArray.length(); i++) {
                            suma += pagosArray.getJSONObject(i).getDouble("pago");
                        }
                        pagos = suma;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                // Deleted rows read keys f, o and t from the info JSON. No e key is read because
                // this export has no etiquetas column.
                if (item.status == 900) {
                    try {
                        jsonObject = new JSONObject(item.info);

                        listWriter.write(
                                Arrays.asList(
                                        item.fecha,
                                        status,
                                        item.identificador,
                                        jsonObject.getString("f"),
                                        jsonObject.getString("o"),
                                        numeroFormato.formato(jsonObject.getDouble("t")),
                                        0,
                                        0,
                                        item.tipo == 30 ? context.getString(R.string.ingreso) : context.getString(R.string.gasto)
                                )
                        );

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // As in exportarCompras, the debt cell is total minus payments only for status
                    // 200 and 0 for every other status.
                    listWriter.write(
                            Arrays.asList(
                                    item.fecha,
                                    status,
                                    item.identificador,
                                    item.formaPago,
                                    item.info,
                                    numeroFormato.formato(item.total),
                                    numeroFormato.formato(pagos),
                                    item.status == 200 ? numeroFormato.formato(item.total - pagos) : 0,
                                    item.tipo == 30 ? context.getString(R.string.ingreso) : context.getString(R.string.gasto)
                            )
                    );

                }
            }
        }

        return file;
    }

    /**
     * Writes loans in nine columns; the last cell is yo_presto for tipo 60 and me_prestan for any
     * other tipo.
     */
    public File exportarPrestamo(List<TransaccionInfo> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.prestamo_extension)));
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(
                    context.getString(R.string.fecha),
                    context.getString(R.string.status),
                    context.getString(R.string.contacto),
                    context.getString(R.string.forma_pago),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.total),
                    context.getString(R.string.pagos),
                    context.getString(R.string.deuda),
                    context.getString(R.string.tipo)
            );

            JSONObject jsonObject;
            String status;
            double pagos;
            double deuda;
            int prestar;
            for (TransaccionInfo compra : items) {

                // Statuses 100 and 300 share the pagado text here, while 200 is credito and 900
                // eliminado; any other code leaves the status cell empty.
                switch (compra.status) {
                    case 200:
                        status = context.getString(R.string.credito);
                        break;
                    case 100:
                    case 300:
                        status = context.getString(R.string.pagado);
                        break;
                    case 900:
                        status = context.getString(R.string.eliminado);
                        break;
                    default:
                        status = "";
                }

                // Deleted loans are rebuilt from the f, o and t keys of the info JSON, with pagos
                // and deuda written as 0. A parse failure or missing key skips the row.
                if (compra.status == 900) {
                    try {
                        jsonObject = new JSONObject(compra.info);

                        listWriter.write(
                                Arrays.asList(
                                        compra.fecha,
                                        status,
                                        compra.identificador,
                                        jsonObject.getString("f"),
                                        jsonObject.getString("o"),
                                        numeroFormato.formato(jsonObject.getDouble("t")),
                                        0,
                                        0,
                                        compra.tipo == 60 ? context.getString(R.string.yo_presto) : context.getString(R.string.me_prestan)
                                )
                        );

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    prestar = compra.tipo == 60 ? 1 : -1;

                    double total = compra.total;
                    // The paid amount comes from the nullable pagos field, counted as 0 when null.
                    // Loans read no JSON payment array.
                    double pagosDouble = compra.pagos == null ? 0 : compra.pagos;
                    pagos = pagosDouble;
                    // Unlike purchases and sales, the debt is total minus paid for every
                    // non-deleted status, so total 500 with 200 paid writes 300 even when the
                    // status reads pagado.
                    deuda = compra.total - pagos;

                    listWriter.write(
                            Arrays.asList(
                                    compra.fecha,
                                    status,
                                    compra.identificador,
                                    compra.formaPago,
                                    compra.info,
                                    numeroFormato.formato(compra.total),
                                    numeroFormato.formato(pagos),
                                    numeroFormato.formato(deuda),
                                    compra.tipo == 60 ? context.getString(R.string.yo_presto) : context.getString(R.string.me_prestan)
                            )
                    );

                }
            }
        }

        return file;
    }

    /**
     * Writes the sales summary with the same ten-column layout, status texts, payment summing and
     * debt rule as exportarCompras, with the client in the fourth column.
     */
    public File exportarVentas(List<TransaccionInfo> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.venta_extension)));
        FolioFormato formatoLong = FolioFormato.getInstance();
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(
                    context.getString(R.string.folio),
                    context.getString(R.string.fecha),
                    context.getString(R.string.status),
                    context.getString(R.string.cliente),
                    context.getString(R.string.forma_pago),
                    context.getString(R.string.etiquetas),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.total),
                    context.getString(R.string.pagos),
                    context.getString(R.string.deuda)
            );

            JSONObject jsonObject;
            String status;
            double pagos;
            for (TransaccionInfo compra : items) {

                switch (compra.status) {
                    case 200:
                        status = context.getString(R.string.credito);
                        break;
                    case 300:
                        status = context.getString(R.string.credito_pagado);
                        break;
                    case 100:
                        status = context.getString(R.string.pagado);
                        break;
                    case 900:
                        status = context.getString(R.string.eliminado);
                        break;
                    default:
                        status = "";
                }

                pagos = 0;
                if (compra.pagosJson != null)
                    try {
                        JSONArray pagosArray = new JSONArray(compra.pagosJson);
                        double suma = 0;
                        for (int i = 0; i < pagosArray.length(); i++) {
                            suma += pagosArray.getJSONObject(i).getDouble("pago");
                        }
                        pagos = suma;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Logs the raw payment JSON together with the folio when it fails to
                        // parse. The row is still written, with pagos 0.
                        Log.d("traza csv pagos json", compra.pagosJson + " " + compra.folio);
                    }

                if (compra.status == 900) {
                    try {
                        jsonObject = new JSONObject(compra.info);

                        listWriter.write(
                                Arrays.asList(
                                        formatoLong.formatoShow(compra.folio),
                                        compra.fecha,
                                        status,
                                        compra.identificador,
                                        jsonObject.getString("f"),
                                        jsonObject.getString("e"),
                                        jsonObject.getString("o"),
                                        numeroFormato.formato(jsonObject.getDouble("t")),
                                        0,
                                        0
                                )
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    listWriter.write(
                            Arrays.asList(
                                    formatoLong.formatoShow(compra.folio),
                                    compra.fecha,
                                    status,
                                    compra.identificador,
                                    compra.formaPago,
                                    compra.etiquetas,
                                    compra.info,
                                    numeroFormato.formato(compra.total),
                                    numeroFormato.formato(pagos),
                                    compra.status == 200 ? numeroFormato.formato(compra.total - pagos) : 0
                            )
                    );

                }
            }
        }

        return file;
    }

    /**
     * Writes rentals in seven columns without payment or debt columns. Status 200 reads activo and
     * 300 reads finalizado instead of the credit texts used elsewhere.
     */
    public File exportarRentas(List<TransaccionInfo> items) throws Exception {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.renta_extension)));
        FolioFormato formatoLong = FolioFormato.getInstance();
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {

            listWriter.writeHeader(
                    context.getString(R.string.folio),
                    context.getString(R.string.fecha),
                    context.getString(R.string.status),
                    context.getString(R.string.cliente),
                    context.getString(R.string.forma_pago),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.total)
            );

            JSONObject jsonObject;
            String status;
            for (TransaccionInfo compra : items) {

                switch (compra.status) {
                    case 200:
                        status = context.getString(R.string.activo);
                        break;
                    case 300:
                        status = context.getString(R.string.finalizado);
                        break;
                    case 100:
                        status = context.getString(R.string.pagado);
                        break;
                    case 900:
                        status = context.getString(R.string.eliminado);
                        break;
                    default:
                        status = "";
                }

                if (compra.pagosJson != null) try {
                    JSONArray pagosArray = new JSONArray(compra.pagosJson);
                    for (int i = 0; i < pagosArray.length(); i++) {
                        double pago = pagosArray.getJSONObject(i).getDouble("pago");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("traza csv pagos json", compra.pagosJson + " " + compra.folio);
                }

                // Deleted rentals take their forma_pago, info and total cells from the f, o and t
                // keys of the info JSON; a parse failure or missing key skips the row.
                if (compra.status == 900) {
                    try {
                        jsonObject = new JSONObject(compra.info);

                        listWriter.write(
                                Arrays.asList(
                                        formatoLong.formatoShow(compra.folio),
                                        compra.fecha,
                                        status,
                                        compra.identificador,
                                        jsonObject.getString("f"),
                                        jsonObject.getString("o"),
                                        numeroFormato.formato(jsonObject.getDouble("t"))
                                )
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    listWriter.write(
                            Arrays.asList(
                                    formatoLong.formatoShow(compra.folio),
                                    compra.fecha,
                                    status,
                                    compra.identificador,
                                    compra.formaPago,
                                    compra.info,
                                    numeroFormato.formato(compra.total)
                            )
                    );
                }
            }
        }

        return file;
    }

    /**
     * Writes a detailed sales file from a cursor: two header rows, then for each non-deleted sale
     * a summary row followed by one row per sold item. Subtotal, discount, tax, total and debt are
     * recomputed from the items JSON and the percentage columns, not read from a stored total.
     */
    public File exportarVentas(Cursor c) {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", context.getString(R.string.venta_extension)));

        FolioFormato formatoLong = FolioFormato.getInstance();
        // Local formatter driven by the user's numeric-format setting. It hides the numeroFormato
        // field for the rest of this method, so every numeroFormato call below uses the display
        // format.
        NumeroFormato numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        // formatoLargos, built with getInstance(3), passes each item subtotal and each payment
        // through getDoubleFormat before they are added, and formats the item subtotal cell.
        NumeroFormato formatoLargos = NumeroFormato.getInstance(3);
        double descuento_unidad;
        double costoDouble;
        double descuento_firmeza;
        double iva;
        double total;
        double pagos;
        String status;
        JSONArray itemsJSONArray;
        JSONArray pagosArray;
        // Every failure inside the block lands in the catch below and makes the method return
        // null. This includes a missing column, a null or malformed JSON value, and reading from a
        // cursor that is not on a row.
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {
            // The first header row describes the sale rows and the second describes the item rows
            // that follow each sale, so the file mixes two row shapes that a reader has to tell
            // apart.
            listWriter.writeHeader(
                    context.getString(R.string.folio),
                    context.getString(R.string.fecha),
                    context.getString(R.string.status),
                    context.getString(R.string.cliente),
                    context.getString(R.string.forma_pago),
                    context.getString(R.string.etiquetas),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.subtotal),
                    context.getString(R.string.descuento),
                    context.getString(R.string.impuesto),
                    context.getString(R.string.total),
                    context.getString(R.string.pagos),
                    context.getString(R.string.deuda)
            );

            listWriter.writeHeader(
                    context.getString(R.string.nombre),
                    context.getString(R.string.clave),
                    context.getString(R.string.unidad),
                    context.getString(R.string.cantidad),
                    context.getString(R.string.precio),
                    context.getString(R.string.descuento),
                    context.getString(R.string.subtotal)
            );


            // el cursor llega posicionado en el primer registro
            do {
                // The client name falls back from nombreCliente to cliente_temp and then to an
                // empty string. getColumnIndexOrThrow makes a cursor lacking either column fail
                // the whole export.
                String nombre = !c.isNull(c.getColumnIndexOrThrow("nombreCliente")) ?
                        c.getString(c.getColumnIndexOrThrow("nombreCliente")) : !c.isNull(c.getColumnIndexOrThrow("cliente_temp")) ?
                        c.getString(c.getColumnIndexOrThrow("cliente_temp")) : "";

                // The continue for deleted sales jumps to the while (c.moveToNext()) test of the
                // do-while, so the cursor still advances past the skipped row.
                int status_db = c.getInt(c.getColumnIndexOrThrow("status"));
                // las ventas eliminadas no se exportan
                if (status_db == 900) continue;
                // Any status other than 200 and 300, including 100, is shown as pagado; deleted
                // sales have already been skipped and never reach this switch.
                switch (status_db) {
                    case 200:
                        status = context.getString(R.string.credito);
                        break;
                    case 300:
                        status = context.getString(R.string.credito_pagado);
                        break;
                    default:
                        status = context.getString(R.string.pagado);
                }

                // The items and pagos columns must hold JSON arrays. Both are parsed once, so the
                // sale totals and the item rows below read the same array.
                itemsJSONArray = new JSONArray(c.getString(c.getColumnIndexOrThrow("items")));
                pagosArray = new JSONArray(c.getString(c.getColumnIndexOrThrow("pagos")));

                costoDouble = 0;
                for (int i = 0; i < itemsJSONArray.length(); i++) {
                    // The item subtotal is cantidad × precio × (1 − descuento/100), then
                    // multiplied by (1 + porcentaje/100). Cantidad 2, precio 50, descuento 10 and
                    // porcentaje 16 give 90 and then 104.4, which is passed through
                    // getDoubleFormat and added to costoDouble.
                    double subtotalItem = itemsJSONArray.getJSONObject(i).getDouble("cantidad") * itemsJSONArray.getJSONObject(i).getDouble("precio") * (1 - itemsJSONArray.getJSONObject(i).getDouble("descuento") / 100);
                    costoDouble += formatoLargos.getDoubleFormat(subtotalItem * ((itemsJSONArray.getJSONObject(i).getDouble("porcentaje") / 100) + 1));
                }

                // Payments whose "pago" is missing or JSON null are skipped and the rest are
                // summed, so [{"pago":30},{"pago":null}] gives 30.
                pagos = 0;
                for (int i = 0; i < pagosArray.length(); i++) {
                    if (!pagosArray.getJSONObject(i).isNull("pago")) {
                        pagos += formatoLargos.getDoubleFormat(pagosArray.getJSONObject(i).getDouble("pago"));
                    }
                }

                // The sale-level discount and tax are percentages applied in that order. A sum of
                // 104.4 with descuentoTotal 10 gives a discount of 10.44 and 93.96; valor 16 then
                // adds 15.0336 tax for a total of 108.9936. A null column counts as 0.
                descuento_firmeza = c.isNull(c.getColumnIndexOrThrow("descuentoTotal")) ? 0 : ((c.getDouble(c.getColumnIndexOrThrow("descuentoTotal")) * costoDouble) / 100);
                total = costoDouble - descuento_firmeza;
                iva = c.isNull(c.getColumnIndexOrThrow("valor")) ? 0 : (c.getDouble(c.getColumnIndexOrThrow("valor")) * total) / 100;
                total = total + iva;


                // The debt cell is total minus payments for every status written here, including
                // pagado, unlike the ten-column exportarVentas, which writes 0 for statuses other
                // than 200.
                listWriter.write(
                        Arrays.asList(
                                formatoLong.formatoShow(c.getLong(c.getColumnIndexOrThrow("folio"))),
                                c.getString(c.getColumnIndexOrThrow("fecha")),
                                status,
                                nombre,
                                c.isNull(c.getColumnIndexOrThrow("formaPago")) ? null :
                                        c.getString(c.getColumnIndexOrThrow("formaPago")),
                                c.isNull(c.getColumnIndexOrThrow("etiquetas")) ? null :
                                        c.getString(c.getColumnIndexOrThrow("etiquetas")),
                                c.getString(c.getColumnIndexOrThrow("info")),
                                numeroFormato.formatoShow(costoDouble),
                                numeroFormato.formatoShow(descuento_firmeza),
                                numeroFormato.formatoShow(iva),
                                numeroFormato.formatoShow(total),
                                numeroFormato.formatoShow(pagos),
                                numeroFormato.formatoShow(total - pagos)
                        )
                );

                // Item rows reuse costoDouble, descuento_unidad and descuento_firmeza after the
                // sale row has been written, so that write must stay before this loop. Here they
                // hold the quantity, the line amount including porcentaje but before discount, and
                // the discount amount.
                for (int i = 0; i < itemsJSONArray.length(); i++) {

                    costoDouble = itemsJSONArray.getJSONObject(i).getDouble("cantidad");
                    // For cantidad 2, precio 50 and porcentaje 16 the line amount is 116. A
                    // descuento of 10 then gives 11.6, and a subtotal cell of 104.4, the same
                    // figure this item added to the sale total.
                    descuento_unidad = itemsJSONArray.getJSONObject(i).getDouble("precio") * costoDouble * (1 + (itemsJSONArray.getJSONObject(i).getDouble("porcentaje") / 100));
                    descuento_firmeza = (descuento_unidad * itemsJSONArray.getJSONObject(i).getDouble("descuento")) / 100;

                    listWriter.write(
                            Arrays.asList(
                                    itemsJSONArray.getJSONObject(i).getString("nombre"),
                                    itemsJSONArray.getJSONObject(i).getString("clave"),
                                    itemsJSONArray.getJSONObject(i).getString("unidad"),
                                    numeroFormato.formatoShow(costoDouble),
                                    numeroFormato.formatoShow(descuento_unidad),
                                    numeroFormato.formatoShow(descuento_firmeza),
                                    formatoLargos.formatoShow(descuento_unidad - descuento_firmeza)
                            )
                    );
                }
            } while (c.moveToNext());

            // Explicit close; the try-with-resources statement closes the writer again on exit.
            listWriter.close();
        } catch (Exception e) {
            // On failure the partly written file stays where it is, and the caller gets null
            // instead of an exception.
            e.printStackTrace();
            Log.d("traza", "catch");
            return null;
        }

        return file;
    }

    /**
     * Writes quotes or purchase orders from a cursor in the same two-header, summary-plus-items
     * layout as exportarVentas(Cursor), without folio, status or payments. tipoFiltro 10 picks the
     * cotizacion file name and any other value the orden_compra one.
     */
    public File exportarCotizacion(Cursor c, int tipoFiltro) {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", tipoFiltro == 10 ? context.getString(R.string.cotizacion_extension) : context.getString(R.string.orden_compra)));

        NumeroFormato formato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        NumeroFormato formatoLargos = NumeroFormato.getInstance(3);
        double descuento_unidad;
        double costoDouble;
        double descuento_firmeza;
        double iva;
        double total;
        JSONArray itemsJSONArray;
        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {
            listWriter.writeHeader(
                    context.getString(R.string.fecha),
                    context.getString(R.string.fecha_vencimiento),
                    context.getString(R.string.cliente),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.subtotal),
                    context.getString(R.string.descuento),
                    context.getString(R.string.impuesto),
                    context.getString(R.string.total)
            );

            listWriter.writeHeader(
                    context.getString(R.string.nombre),
                    context.getString(R.string.clave),
                    context.getString(R.string.unidad),
                    context.getString(R.string.cantidad),
                    context.getString(R.string.precio),
                    context.getString(R.string.descuento),
                    context.getString(R.string.subtotal)
            );


            // el cursor llega posicionado en el primer registro
            do {
                // The party name falls back from nombreCliente to cliente_temp to nombreProveedor
                // and finally to an empty string. All three columns must exist in the cursor, or
                // getColumnIndexOrThrow fails the export.
                String nombre = !c.isNull(c.getColumnIndexOrThrow("nombreCliente")) ? c.getString(c.getColumnIndexOrThrow("nombreCliente")) :
                        !c.isNull(c.getColumnIndexOrThrow("cliente_temp")) ?
                                c.getString(c.getColumnIndexOrThrow("cliente_temp")) :
                                !c.isNull(c.getColumnIndexOrThrow("nombreProveedor")) ?
                                        c.getString(c.getColumnIndexOrThrow("nombreProveedor")) : "";

                // Unlike the sales export there is no status filter, so every cursor row produces
                // a summary row and its item rows.
                itemsJSONArray = new JSONArray(c.getString(c.getColumnIndexOrThrow("items")));

                costoDouble = 0;
                // Each item adds cantidad × precio × (1 − descuento/100) × (1 + porcentaje/100),
                // passed through getDoubleFormat, to costoDouble, as in exportarVentas(Cursor).
                for (int i = 0; i < itemsJSONArray.length(); i++) {
                    double subtotalItem = itemsJSONArray.getJSONObject(i).getDouble("cantidad") * itemsJSONArray.getJSONObject(i).getDouble("precio") * (1 - itemsJSONArray.getJSONObject(i).getDouble("descuento") / 100);
                    costoDouble += formatoLargos.getDoubleFormat(subtotalItem * ((itemsJSONArray.getJSONObject(i).getDouble("porcentaje") / 100) + 1));
                }

                // The sale-level discount percentage comes from the descuento column here, not
                // descuentoTotal. total is not increased by iva, so the total cell adds iva at the
                // moment it is written.
                descuento_firmeza = c.isNull(c.getColumnIndexOrThrow("descuento")) ? 0 : ((c.getDouble(c.getColumnIndexOrThrow("descuento")) * costoDouble) / 100);
                total = costoDouble - descuento_firmeza;
                iva = c.isNull(c.getColumnIndexOrThrow("valor")) ? 0 : (c.getDouble(c.getColumnIndexOrThrow("valor")) * total) / 100;


                listWriter.write(
                        Arrays.asList(
                                c.getString(c.getColumnIndexOrThrow("fecha")),
                                c.getString(c.getColumnIndexOrThrow("fecha_caducidad")),
                                nombre,
                                c.getString(c.getColumnIndexOrThrow("info")),
                                formato.formatoShow(costoDouble),
                                formato.formatoShow(descuento_firmeza),
                                formato.formatoShow(iva),
                                formato.formatoShow(total + iva)
                        )
                );

                // Item rows read the producto and unidad_producto keys, whereas sales items use
                // nombre and unidad. Line amount, discount and subtotal are computed as in
                // exportarVentas(Cursor).
                for (int i = 0; i < itemsJSONArray.length(); i++) {

                    costoDouble = itemsJSONArray.getJSONObject(i).getDouble("cantidad");
                    descuento_unidad = itemsJSONArray.getJSONObject(i).getDouble("precio") * costoDouble * (1 + (itemsJSONArray.getJSONObject(i).getDouble("porcentaje") / 100));
                    descuento_firmeza = (descuento_unidad * itemsJSONArray.getJSONObject(i).getDouble("descuento")) / 100;

                    listWriter.write(
                            Arrays.asList(
                                    itemsJSONArray.getJSONObject(i).getString("producto"),
                                    itemsJSONArray.getJSONObject(i).getString("clave"),
                                    itemsJSONArray.getJSONObject(i).getString("unidad_producto"),
                                    formato.formatoShow(costoDouble),
                                    formato.formatoShow(descuento_unidad),
                                    formato.formatoShow(descuento_firmeza),
                                    formatoLargos.formatoShow(descuento_unidad - descuento_firmeza)
                            )
                    );
                }
            } while (c.moveToNext());

            listWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "catch");
            return null;
        }

        return file;
    }

    /**
     * Summary-only variant. It writes one row per quote with dates, party, info and total from the
     * in-memory CotizacionInfo list, and returns null on any failure.
     */
    public File exportarCotizacion(List<CotizacionController.CotizacionInfo> items, int tipoFiltro) {
        File file = new File(AppUtils.getAppStorageDir(context), String.format("%s.csv", tipoFiltro == 10 ? context.getString(R.string.cotizacion_extension) : context.getString(R.string.orden_compra)));

        NumeroFormato formato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));

        try (ICsvListWriter listWriter = new CsvListWriter(new FileWriter(file), CsvPreference.STANDARD_PREFERENCE)) {
            listWriter.writeHeader(
                    context.getString(R.string.fecha),
                    context.getString(R.string.fecha_vencimiento),
                    context.getString(R.string.cliente),
                    context.getString(R.string.info_adicional),
                    context.getString(R.string.total)
            );


            for (CotizacionController.CotizacionInfo cotizacion : items) {
                listWriter.write(
                        Arrays.asList(
                                cotizacion.fecha,
                                cotizacion.fechaCaducidad,
                                cotizacion.persona,
                                cotizacion.info,
                                formato.formatoShow(cotizacion.total)
                        )
                );
            }

            listWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "catch");
            return null;
        }

        return file;
    }

    /**
     * Imports products from a CSV Uri and returns a report of rejected or adjusted rows, one
     * message per line. Each row with at least seven columns is validated, upper-cased and saved.
     * A product whose clave or name already matches is saved under that product's id, and any
     * other row as a new product.
     */
    public String importarInventario(Uri uri, CsvPreference csvPreference) {
        // A null preference means standard comma parsing on this pass and allows the semicolon
        // retry at the end. A preference supplied by the caller is used once, with no retry.
        CsvPreference preferenceUsed = csvPreference == null ? CsvPreference.STANDARD_PREFERENCE : csvPreference;
        final StringBuilder res = new StringBuilder();
        // Existing units, categories and products are loaded once into mutable copies so every row
        // can be matched in memory. Rows that create records add them to these copies, so later
        // rows see them.
        List<Unidad> unidadList = Unidad.listAll(context);
        List<Categoria> categoriaList = Categoria.listAll(context);
        List<Unidad> unidadsTemp = new ArrayList<>();
        List<Categoria> categoriasTemp = new ArrayList<>();
        if (unidadList != null) unidadsTemp.addAll(unidadList);
        if (categoriaList != null) categoriasTemp.addAll(categoriaList);

        // The same ContentValues serves first as the filter for active products of the product
        // prototype, then for inactive ones, and is then passed to every save call.
        ContentValues sqlValues = new ContentValues();
        List<Producto> productosTemp = new ArrayList<>();

        sqlValues.put("prototipo", ItemRecord.PRODUCTO_PROTOTIPO);
        sqlValues.put("status", ItemRecord.ACTIVO_STATUS);
        List<Producto> productos = Producto.listFiltered(context, sqlValues);
        sqlValues.put("status", ItemRecord.INACTIVO_STATUS);
        List<Producto> productosInActive = Producto.listFiltered(context, sqlValues);

        if (productos != null) productosTemp.addAll(productos);
        if (productosInActive != null) productosTemp.addAll(productosInActive);

        // The maximum lengths come from integer resources: normalLength for unit and category,
        // claveLength for clave, nombreLength for the name and infoLength for info.
        int normal = context.getResources().getInteger(R.integer.normalLength);
        int claveLarge = context.getResources().getInteger(R.integer.claveLength);
        int exceso_nombre = context.getResources().getInteger(R.integer.nombreLength);
        int exceso_info = context.getResources().getInteger(R.integer.infoLength);
        // Stays true until a row with enough columns is read. A lambda may only capture
        // effectively final locals, so the flag is held in an AtomicBoolean that the callback can
        // change.
        AtomicBoolean isDetectProtoColumn = new AtomicBoolean(true);
        // All reading and saving happen inside this callback, using the db handle it receives.
        // Exceptions raised while reading are caught inside the callback and added to the report.
        new ControllerDB<Producto>(context).persistenciaMultiple(db -> {
            String clave;
            String nombre;
            double cantidad;
            double costo;
            double costoPromedio;
            double precio;
            String unidad;
            String precios;
            String categoria;
            String info;
            String cont;
            double reserva;
            try (
                    ICsvListReader listReader = new CsvListReader(
                            new InputStreamReader(
                                    context.getContentResolver().openInputStream(uri)),
                            preferenceUsed
                    )
            ) {

                List<String> lista;
                // getLineNumber gives the file line of the current row and appears in every
                // message. A row with fewer than seven columns falls through to the format error
                // at the bottom of the loop.
                while ((lista = listReader.read()) != null) {

                    // costo, precio, cantidad and reserva are checked in that order, at positions
                    // 4, 5, 3 and 6, and the first non-numeric one rejects the row.
                    if (lista.size() >= 7) {

                        isDetectProtoColumn.set(false);
                        if (!ValidarInput.isNumberParse(lista.get(4))) {
                            // A non-numeric value on the first file line is taken as the header
                            // and skipped without a message. On any other line it adds "<fila> N:
                            // <costo> <error_numerico>" to the report.
                            if (listReader.getLineNumber() != 1) {
                                cont = String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.costo),
                                        context.getString(R.string.error_numerico)
                                );
                                res.append(cont);
                            }
                            continue;
                        }
                        costo = Double.parseDouble(lista.get(4));

                        // The average cost is optional. A missing or non-numeric column 10 falls
                        // back to costo, so a seven-column file imports with costo promedio equal
                        // to costo.
                        costoPromedio = lista.size() > 10 && ValidarInput.isNumberParse(lista.get(10)) ? Double.parseDouble(lista.get(10)) : costo;

                        if (!ValidarInput.isNumberParse(lista.get(5))) {

                            if (listReader.getLineNumber() != 1) {
                                cont = String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.precio),
                                        context.getString(R.string.error_numerico)
                                );
                                res.append(cont);
                            }
                            continue;
                        }
                        precio = Double.parseDouble(lista.get(5));


                        if (!ValidarInput.isNumberParse(lista.get(3))) {

                            if (listReader.getLineNumber() != 1) {
                                cont = String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.cantidad),
                                        context.getString(R.string.error_numerico)
                                );
                                res.append(cont);
                            }
                            continue;
                        }
                        cantidad = Double.parseDouble(lista.get(3));


                        if (!ValidarInput.isNumberParse(lista.get(6))) {

                            if (listReader.getLineNumber() != 1) {
                                cont = String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.reserva),
                                        context.getString(R.string.error_numerico)
                                );
                                res.append(cont);
                            }
                            continue;
                        }
                        reserva = Double.parseDouble(lista.get(6));

                        unidad = lista.get(1);
                        // Category and info are optional trailing columns and become empty strings
                        // when the row is too short to hold them.
                        categoria = lista.size() > 9 ? lista.get(9) : "";
                        nombre = lista.get(2);
                        clave = lista.get(0);
                        info = lista.size() > 8 ? lista.get(8) : "";

                        // A row without a name is skipped with no report line. Super CSV reads an
                        // empty cell as null, so both an empty cell and blank text end here.
                        if (nombre == null || ValidarInput.isEmpty(nombre)) continue;

                        // The limits are checked on trimmed values. An over-long unit, name, clave
                        // or info rejects the row with its own message.
                        if (unidad != null && unidad.trim().length() > normal) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.unidad),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        // An over-long category is the only length problem that does not reject
                        // the row: it is reported with exceso_caracteres2, cut to its first 25
                        // characters and imported.
                        if (categoria != null && categoria.trim().length() > normal) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.categoria),
                                    context.getString(R.string.exceso_caracteres2)
                            );
                            res.append(cont);
                            categoria = categoria.substring(0, 25);
                        }
                        if (nombre.trim().length() > exceso_nombre) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        if (clave != null && clave.trim().length() > claveLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.clave),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        if (info != null && info.trim().length() > exceso_info) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        // Unit, category, clave and name are stored upper-cased and trimmed, and
                        // the lookups below compare names and claves ignoring case.
                        if (unidad != null) unidad = unidad.toUpperCase().trim();
                        if (categoria != null) categoria = categoria.toUpperCase().trim();
                        if (clave != null) clave = clave.toUpperCase().trim();
                        nombre = nombre.toUpperCase().trim();


                        // A blank category or unit leaves the product without one. Otherwise
                        // categoriaManager and unidadManager return an existing record or create
                        // one with this db.
                        Categoria categoriaItem = ValidarInput.isEmpty(categoria) ? null : categoriaManager(categoriasTemp, categoria, db);
                        Unidad unidadItem = ValidarInput.isEmpty(unidad) ? null : unidadManager(unidadsTemp, unidad, db);

                        // A product whose clave or name matches keeps its id, so the save applies
                        // to that record. With no match, AppConfig.NEW_OBJECT marks the product as
                        // new.
                        Producto productoSearch = productoFiltro(productosTemp, nombre, clave);
                        long productoId = productoSearch == null ? AppConfig.NEW_OBJECT : productoSearch.getId();
                        // Column 7 holds the text exportarInventario writes, and specToJson turns
                        // it back into JSON using this row's precio. With fewer than eight columns
                        // the product gets an empty string instead.
                        precios = lista.size() > 7 ? PriceAdjustment.specToJson(lista.get(7), precio) : "";
                        Producto productoImport = new Producto(
                                productoId,
                                clave,
                                nombre,
                                costoPromedio,
                                costo,
                                precio,
                                precios,
                                info,
                                1,
                                unidadItem,
                                categoriaItem,
                                cantidad,
                                reserva,
                                10
                        );

                        try {
                            // A new product that saves is appended to productosTemp, so a later
                            // row with the same name or clave is matched against it rather than
                            // treated as new again. A false return adds no report line, and an
                            // SQLException is reported for the row without stopping the import.
                            boolean successInsert = productoImport.save(sqlValues, db);
                            if (successInsert && productoId == AppConfig.NEW_OBJECT) {
                                productosTemp.add(productoImport);

                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                            cont = String.format("%s %s: %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.no_insetar_elemento)
                            );
                            res.append(cont);

                        }
                        continue;

                    }

                    // Reached only by rows with fewer than seven columns, because every longer row
                    // ends in a continue.
                    cont = String.format("%s %s: %s\n",
                            context.getString(R.string.fila),
                            listReader.getLineNumber(),
                            context.getString(R.string.error_importar_formato)
                    );
                    res.append(cont);
                }

            } catch (Exception e) {
                // An exception not handled per row, including a failure to open the Uri, ends the
                // reading and adds one general format error to the report.
                e.printStackTrace();
                res.append(context.getString(R.string.error_importar_formato));
                Log.d("traza", "error import inve");
            }
        });

        // When no row had seven columns and the caller gave no preference, the file is read again
        // with Super CSV's semicolon-delimited Excel preference and that report is returned. The
        // first pass saved nothing, because every row failed the column check.
        if (isDetectProtoColumn.get() && csvPreference == null)
            return importarInventario(uri, CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE);

        return res.toString().trim();
    }

    /**
     * Imports services like importarInventario, with four required columns (clave 0, nombre 1,
     * costo 2, precio 3) followed by optional additional prices at 4 and info at 5.
     */
    public String importarServicio(Uri uri, CsvPreference csvPreference) {
        CsvPreference preferenceUsed = csvPreference == null ? CsvPreference.STANDARD_PREFERENCE : csvPreference;
        final StringBuilder res = new StringBuilder();
        ContentValues sqlValues = new ContentValues();
        List<Servicio> servicioTemp = new ArrayList<>();

        // Active and inactive services are both loaded, so an imported row with the clave or name
        // of an inactive service is matched to it instead of being treated as new.
        List<Servicio> servicios = Servicio.getAll(context, ItemRecord.ACTIVO_STATUS);
        List<Servicio> serviciosInActive = Servicio.getAll(context, ItemRecord.INACTIVO_STATUS);
        if (servicios != null) servicioTemp.addAll(servicios);
        if (serviciosInActive != null) servicioTemp.addAll(serviciosInActive);

        int normal = context.getResources().getInteger(R.integer.normalLength);
        int claveLarge = context.getResources().getInteger(R.integer.claveLength);
        int exceso_nombre = context.getResources().getInteger(R.integer.nombreLength);
        int exceso_info = context.getResources().getInteger(R.integer.infoLength);
        AtomicBoolean isDetectProtoColumn = new AtomicBoolean(true);
        new ControllerDB<Servicio>(context).persistenciaMultiple(db -> {
            String clave;
            String nombre;

            double costo;
            double precio;

            String info;
            String cont;
            try (
                    ICsvListReader listReader = new CsvListReader(
                            new InputStreamReader(
                                    context.getContentResolver().openInputStream(uri)),
                            preferenceUsed
                    )
            ) {

                List<String> lista;
                while ((lista = listReader.read()) != null) {

                    if (lista.size() >= 4) {

                        isDetectProtoColumn.set(false);
                        // costo at position 2 is checked before precio at position 3. On the first
                        // file line a non-numeric value is treated as the header and skipped
                        // without a message.
                        if (!ValidarInput.isNumberParse(lista.get(2))) {
                            if (listReader.getLineNumber() != 1) {
                                cont = String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.costo),
                                        context.getString(R.string.error_numerico)
                                );
                                res.append(cont);
                            }
                            continue;
                        }
                        costo = Double.parseDouble(lista.get(2));


                        if (!ValidarInput.isNumberParse(lista.get(3))) {

                            if (listReader.getLineNumber() != 1) {
                                cont = String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.precio),
                                        context.getString(R.string.error_numerico)
                                );
                                res.append(cont);
                            }
                            continue;
                        }
                        precio = Double.parseDouble(lista.get(3));

                        nombre = lista.get(1);
                        clave = lista.get(0);
                        // Info is read only when a sixth column exists. Column 4, the additional
                        // prices, is decoded later with this row's precio.
                        info = lista.size() > 5 ? lista.get(5) : "";

                        // Only a null name skips the row. Because empty cells are read as null, an
                        // empty name is skipped without a report line.
                        if (nombre == null) continue;

                        // Services have no unit or category, so only the name, clave and info
                        // lengths are checked, each on trimmed text.
                        if (nombre.trim().length() > exceso_nombre) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        if (clave != null && clave.trim().length() > claveLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.clave),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        if (info != null && info.trim().length() > exceso_info) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        // Only clave and name are normalised to trimmed upper case; info keeps its
                        // case and spacing.
                        if (clave != null) clave = clave.toUpperCase().trim();
                        nombre = nombre.toUpperCase().trim();

                        // servicioFiltro matches on clave or name ignoring case. A match keeps its
                        // id, so the save applies to that service.
                        Servicio servicioSearch = servicioFiltro(servicioTemp, nombre, clave);
                        long productoId = servicioSearch == null ? AppConfig.NEW_OBJECT : servicioSearch.getId();
                        Servicio servicioImport = new Servicio(
                                productoId,
                                clave,
                                1,
                                nombre,
                                costo,
                                precio,
                                lista.size() > 4 ? PriceAdjustment.specToJson(lista.get(4), precio) : "",
                                info
                        );

                        // There is no per-row SQLException handling here. A save that throws
                        // reaches the outer catch and stops reading the remaining rows.
                        boolean successInsert = servicioImport.save(sqlValues, db);
                        if (successInsert && productoId == AppConfig.NEW_OBJECT) {
                            servicioTemp.add(servicioImport);

                        }
                        continue;

                    }

                    cont = String.format("%s %s: %s\n",
                            context.getString(R.string.fila),
                            listReader.getLineNumber(),
                            context.getString(R.string.error_importar_formato)
                    );
                    res.append(cont);
                }

            } catch (Exception e) {
                e.printStackTrace();
                res.append(context.getString(R.string.error_importar_formato));
                Log.d("traza", "error");
            }
        });

        // Same semicolon retry as importarInventario, triggered when no row reached four columns.
        if (isDetectProtoColumn.get() && csvPreference == null)
            return importarServicio(uri, CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE);

        return res.toString().trim();
    }

    /**
     * Imports clients and rejects rows that are too long or duplicate a known client by e-mail,
     * phone digits or contact reference. clientesTemp must hold the existing clients and receives
     * each client inserted. tipo 200 selects insertInVendedor with a contact id; any other tipo
     * selects insertWithVendedor.
     */
    public String importarClientes(Uri uri, CsvPreference csvPreference, List<Cliente> clientesTemp, int tipo) {
        final StringBuilder res = new StringBuilder();
        CsvPreference preferenceUsed = csvPreference == null ? CsvPreference.STANDARD_PREFERENCE : csvPreference;

        ContentValues sqlValues = new ContentValues();

        int normal = context.getResources().getInteger(R.integer.normalLength);
        // Name, phone and e-mail are limited by normalExtraLength, alias by normalLength, and
        // address and info by infoLength.
        int largeLarge = context.getResources().getInteger(R.integer.normalExtraLength);
        int infoLarge = context.getResources().getInteger(R.integer.infoLength);
        AtomicBoolean isDetectProtoColumn = new AtomicBoolean(true);
        // Seeds generated contact ids with the current time in milliseconds. It is held in an
        // AtomicLong outside the lambda so the callback can advance it.
        AtomicLong referenciaNumber = new AtomicLong(System.currentTimeMillis());


        new ControllerDB<Producto>(context).persistenciaMultiple(db -> {
            String correo;
            String info;
            String cont;
            String contactoManual;
            String nombre;
            String alias;
            String telefono;
            String direccion;

            try (
                    ICsvListReader listReader = new CsvListReader(
                            new InputStreamReader(
                                    context.getContentResolver().openInputStream(uri)),
                            preferenceUsed
                    )
            ) {

                List<String> lista;
                while ((lista = listReader.read()) != null) {

                    // A single column is enough, so any row the reader returns switches off the
                    // semicolon retry. Later columns that are missing or null become empty
                    // strings.
                    if (lista.size() >= 1) {
                        isDetectProtoColumn.set(false);

                        nombre = lista.get(0);
                        alias = lista.size() > 1 && lista.get(1) != null ? lista.get(1) : "";
                        telefono = lista.size() > 2 && lista.get(2) != null ? lista.get(2) : "";
                        correo = lista.size() > 3 && lista.get(3) != null ? lista.get(3) : "";
                        direccion = lista.size() > 4 && lista.get(4) != null ? lista.get(4) : "";
                        info = lista.size() > 5 && lista.get(5) != null ? lista.get(5) : "";
                        // The seventh column is used as a manual contact reference only when it is
                        // shorter than 60 characters. A longer value is ignored rather than
                        // rejected.
                        contactoManual = lista.size() > 6 && lista.get(6) != null && lista.get(6).length() < 60 ? lista.get(6) : "";

                        // The first file line is skipped as a header only when its first cell
                        // equals the localized nombre text exactly. A header in another language
                        // is checked like a client row.
                        if (listReader.getLineNumber() == 1 && nombre.equals(context.getString(R.string.nombre)))
                            continue;


                        // Each over-long field rejects the row with a message naming that field;
                        // lengths are measured after trimming.
                        if (nombre.trim().length() > largeLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        if (alias.trim().length() > normal) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.alias),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (telefono.trim().length() > largeLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.telefono),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (correo.trim().length() > largeLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.correo),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (direccion.trim().length() > infoLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.direccion),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (info.trim().length() > infoLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        // The candidate client carries NEW_OBJECT as its id and the manual
                        // reference, if any, so it can be compared with known clients and then
                        // inserted.
                        Cliente clienteSearch = new Cliente(AppConfig.NEW_OBJECT, nombre, alias, telefono, correo, info, direccion);
                        if (!ValidarInput.isEmpty(contactoManual)) {
                            clienteSearch.setReferencia(contactoManual);
                        }

                        boolean existTelefonorRegister = false;

                        // Checks the candidate against every known client, including those
                        // inserted earlier in this import. The first client that matches under any
                        // rule marks the row as a duplicate.
                        for (Cliente client : clientesTemp) {
                            // Phones are compared after removing everything except digits and
                            // dots, so "(55) 1234-5678" and "55 1234 5678" both become
                            // "5512345678".
                            String telefonoSearch = clienteSearch.getTelefono().replaceAll("[^\\d.]", "");

                            String telefonoRegitered = ValidarInput.isEmpty(client.getTelefono()) ? "" : client.getTelefono().replaceAll("[^\\d.]", "");
                            boolean sameContactoID = false;
                            // For tipo 200 a reference matches another client's equal reference.
                            // For any other tipo, a reference ending in "000" is split on '#' and
                            // its first part is compared with client ids, so "000042#000" matches
                            // id 42; other references must be equal.
                            if (!ValidarInput.isEmpty(clienteSearch.getReferencia())) {
                                if (tipo == 200) {
                                    sameContactoID = !ValidarInput.isEmpty(client.getReferencia()) && clienteSearch.getReferencia().equals(client.getReferencia());
                                } else {

                                    if (clienteSearch.getReferencia().endsWith("000")) {

                                        String[] contactos = clienteSearch.getReferencia().split("#");
                                        sameContactoID = contactos.length > 0 && ValidarInput.isNumberParse(contactos[0]) && client.getId() == Long.parseLong(contactos[0]);
                                    } else {
                                        sameContactoID = !ValidarInput.isEmpty(client.getReferencia()) && clienteSearch.getReferencia().equals(client.getReferencia());
                                    }

                                }
                            }
                            // E-mails must be non-empty on both sides and equal including case,
                            // and phone digits must likewise be non-empty on both sides and equal.
                            if ((!ValidarInput.isEmpty(clienteSearch.getCorreo()) && !ValidarInput.isEmpty(client.getCorreo()) && clienteSearch.getCorreo().equals(client.getCorreo()))
                                    || (!ValidarInput.isEmpty(telefonoSearch) && !ValidarInput.isEmpty(telefonoRegitered) && telefonoSearch.equals(telefonoRegitered))
                                    || sameContactoID) {
                                existTelefonorRegister = true;
                                break;
                            }
                        }

                        if (existTelefonorRegister) {
                            cont = String.format("%s %s: %s \n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.duplicado_telefono_correo)
                            );
                            res.append(cont);
                            continue;
                        }
                        // tipo 200 advances the counter by 3 for each row that reaches this point.
                        // Without a manual reference the contact id is
                        // "<counter>#<getVendedorTemp>", so from a start of 1000 the first two
                        // such rows get 1003 and 1006.
                        if (tipo == 200) {
                            referenciaNumber.set(referenciaNumber.get() + 3);
                            String contactoID = ValidarInput.isEmpty(clienteSearch.getReferencia()) ? String.format("%s#%s", referenciaNumber.get(), AppConfig.getVendedorTemp(context)) : contactoManual;
                            // Only a successful insert adds the client to clientesTemp, so later
                            // rows are compared only against clients that were actually stored; a
                            // failed insert is reported with error_guardar.
                            if (clienteSearch.insertInVendedor(sqlValues, db, contactoID))
                                clientesTemp.add(clienteSearch);
                            else {
                                cont = String.format("%s %s: %s \n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.error_guardar)
                                );
                                res.append(cont);
                            }
                        } else {

                            // Any other tipo inserts through insertWithVendedor with no generated
                            // contact id, and applies the same success and failure handling.
                            if (clienteSearch.insertWithVendedor(sqlValues, db)) clientesTemp.add(clienteSearch);
                            else {
                                cont = String.format("%s %s: %s \n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.error_guardar)
                                );
                                res.append(cont);
                            }
                        }
                        continue;

                    }

                    cont = String.format("%s %s: %s\n",
                            context.getString(R.string.fila),
                            listReader.getLineNumber(),
                            context.getString(R.string.error_importar_formato)
                    );
                    res.append(cont);
                }

            } catch (Exception e) {
                e.printStackTrace();
                res.append(context.getString(R.string.error_importar_formato));
                Log.d("traza", "error");
            }
        });

        // Retries with the semicolon preference only when the reader returned no row at all,
        // passing the same clientesTemp and tipo.
        if (isDetectProtoColumn.get() && csvPreference == null)
            return importarClientes(uri, CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE, clientesTemp, tipo);

        return res.toString().trim();
    }

    /**
     * Imports suppliers in the column order exportarProveeedores writes, and rejects over-long
     * fields and rows whose e-mail or phone digits match a supplier already in proveedoresTemp.
     * Successful saves are appended to that list, which belongs to the caller.
     */
    public String importarProveedores(Uri uri, CsvPreference csvPreference, List<Proveedor> proveedoresTemp) {
        final StringBuilder res = new StringBuilder();
        CsvPreference preferenceUsed = csvPreference == null ? CsvPreference.STANDARD_PREFERENCE : csvPreference;

        ContentValues sqlValues = new ContentValues();

        int normal = context.getResources().getInteger(R.integer.normalLength);
        int largeLarge = context.getResources().getInteger(R.integer.normalExtraLength);
        int infoLarge = context.getResources().getInteger(R.integer.infoLength);
        AtomicBoolean isDetectProtoColumn = new AtomicBoolean(true);


        new ControllerDB<Producto>(context).persistenciaMultiple(db -> {
            String correo;
            String info;
            String cont;
            String nombre;
            String empresa;
            String telefono;
            String direccion;

            try (
                    ICsvListReader listReader = new CsvListReader(
                            new InputStreamReader(
                                    context.getContentResolver().openInputStream(uri)),
                            preferenceUsed
                    )
            ) {
                List<String> lista;
                while ((lista = listReader.read()) != null) {

                    if (lista.size() >= 1) {
                        isDetectProtoColumn.set(false);

                        nombre = lista.get(0);
                        empresa = lista.size() > 1 && lista.get(1) != null ? lista.get(1) : "";
                        telefono = lista.size() > 2 && lista.get(2) != null ? lista.get(2) : "";
                        correo = lista.size() > 3 && lista.get(3) != null ? lista.get(3) : "";
                        direccion = lista.size() > 4 && lista.get(4) != null ? lista.get(4) : "";
                        info = lista.size() > 5 && lista.get(5) != null ? lista.get(5) : "";

                        // The first file line is skipped only when its first cell equals the
                        // localized nombre text.
                        if (listReader.getLineNumber() == 1 && nombre.equals(context.getString(R.string.nombre)))
                            continue;
                        if (nombre.trim().length() > largeLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }
                        // empresa has the shorter normalLength limit, while name, phone and e-mail
                        // use normalExtraLength and address and info use infoLength.
                        if (empresa.trim().length() > normal) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.empresa),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (telefono.trim().length() > largeLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.telefono),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (correo.trim().length() > largeLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.correo),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (direccion.trim().length() > infoLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.direccion),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        if (info.trim().length() > infoLarge) {
                            cont = String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            );
                            res.append(cont);
                            continue;
                        }

                        Proveedor proveedorSearch = new Proveedor(AppConfig.NEW_OBJECT, nombre, empresa, telefono, correo, info, direccion);
                        boolean existTelefonorRegister = false;

                        // Applies the e-mail and phone-digit rules of importarClientes, with no
                        // contact-reference check.
                        for (Proveedor provider : proveedoresTemp) {
                            String telefonoSearch = proveedorSearch.getTelefono().replaceAll("[^\\d.]", "");

                            String telefonoRegitered = ValidarInput.isEmpty(provider.getTelefono()) ? "" : provider.getTelefono().replaceAll("[^\\d.]", "");
                            if ((!ValidarInput.isEmpty(proveedorSearch.getCorreo())
                                            && !ValidarInput.isEmpty(provider.getCorreo())
                                            && proveedorSearch.getCorreo().equals(provider.getCorreo()))
                                    || (!ValidarInput.isEmpty(telefonoSearch) && !ValidarInput.isEmpty(telefonoRegitered) && telefonoSearch.equals(telefonoRegitered))) {
                                existTelefonorRegister = true;
                                break;
                            }
                        }

                        if (existTelefonorRegister) {
                            cont = String.format("%s %s: %s \n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.duplicado_telefono_correo)
                            );
                            res.append(cont);
                            continue;
                        }


                        // saveMigrar stores the supplier. On success the supplier joins
                        // proveedoresTemp, so later rows are checked against it too; on failure
                        // the row is reported with error_guardar.
                        if (proveedorSearch.saveMigrar(db, sqlValues)) proveedoresTemp.add(proveedorSearch);
                        else {
                            cont = String.format("%s %s: %s \n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.error_guardar)
                            );
                            res.append(cont);
                        }
                        continue;

                    }

                    cont = String.format("%s %s: %s\n",
                            context.getString(R.string.fila),
                            listReader.getLineNumber(),
                            context.getString(R.string.error_importar_formato)
                    );
                    res.append(cont);
                }

            } catch (Exception e) {
                e.printStackTrace();
                res.append(context.getString(R.string.error_importar_formato));
                Log.d("traza", "error");
            }
        });

        // Same semicolon retry as importarProveedores, used only when the reader returned no row
        // at all.
        if (isDetectProtoColumn.get() && csvPreference == null)
            return importarProveedores(uri, CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE, proveedoresTemp);

        return res.toString().trim();
    }

    /**
     * Imports products from a ZIP that holds one CSV and JPG images. The first entry ending in
     * .csv is read into memory and imported with the rules of importarInventario. The ZIP is then
     * opened a second time to store images for products tagged by column 11 or matched by clave.
     */
    public String importarInventarioZIP(Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        ZipInputStream zis = new ZipInputStream(inputStream);
        ZipEntry zipEntry = null;

        // One 1024-byte buffer serves both the CSV read and every image copy below.
        byte[] buffer = new byte[1024];
        StringBuilder sb = new StringBuilder();
        int len;
        boolean isCSV = true;
        String rutaCSV;
        try {
            // Stops after the first CSV entry, because isCSV turns false. Entries before it are
            // passed over without being read, and later CSV entries are ignored.
            while ((zipEntry = zis.getNextEntry()) != null && isCSV) {
                rutaCSV = zipEntry.getName();
                if (rutaCSV.endsWith(".csv")) {
                    ByteArrayOutputStream csvBytes = new ByteArrayOutputStream();
                    while ((len = zis.read(buffer, 0, buffer.length)) != -1) {
                        csvBytes.write(buffer, 0, len);
                    }
                    // ByteArrayOutputStream.toString() decodes the collected bytes with the
                    // platform default charset.
                    sb.append(csvBytes.toString());
                    zis.closeEntry();
                    isCSV = false;
                }
            }
        } finally {
            zis.close();
        }

        StringBuilder res = new StringBuilder();
        // With no CSV entry the method returns only the format error, and neither the database nor
        // the image folder is touched.
        if (isCSV) return res.append(context.getString(R.string.error_importar_formato)).toString().trim();

        //region***Inicia importar csv
        List<Unidad> unidadList = Unidad.listAll(context);
        List<Categoria> categoriaList = Categoria.listAll(context);
        final List<Unidad> unidadsTemp = new ArrayList<>();
        final List<Categoria> categoriasTemp = new ArrayList<>();
        if (unidadList != null) unidadsTemp.addAll(unidadList);
        if (categoriaList != null) categoriasTemp.addAll(categoriaList);

        ContentValues sqlValues = new ContentValues();
        final List<Producto> productosTemp = new ArrayList<>();
        sqlValues.put("prototipo", ItemRecord.PRODUCTO_PROTOTIPO);
        sqlValues.put("status", ItemRecord.ACTIVO_STATUS);
        List<Producto> productos = Producto.listFiltered(context, sqlValues);
        sqlValues.put("status", ItemRecord.INACTIVO_STATUS);
        List<Producto> productosInActive = Producto.listFiltered(context, sqlValues);

        if (productos != null) productosTemp.addAll(productos);
        if (productosInActive != null) productosTemp.addAll(productosInActive);

        int normal = context.getResources().getInteger(R.integer.normalLength);
        int claveLarge = context.getResources().getInteger(R.integer.claveLength);
        int exceso_nombre = context.getResources().getInteger(R.integer.nombreLength);
        int exceso_info = context.getResources().getInteger(R.integer.infoLength);

        new ControllerDB<Producto>(context).persistenciaMultiple(db -> {
            String clave;
            String nombre;
            double cantidad;
            double costo;
            double costoPromedio;
            double precio;
            String unidad;
            String categoria;
            String info;
            String imagen;
            double reserva;
            // The CSV is always parsed with the standard comma preference, and this method has no
            // semicolon retry.
            try (
                    ICsvListReader listReader = new CsvListReader(new StringReader(sb.toString()), CsvPreference.STANDARD_PREFERENCE)
            ) {

                List<String> lista;
                while ((lista = listReader.read()) != null) {
                    if (lista.size() >= 7) {

                        nombre = lista.get(2);

                        if (!ValidarInput.isNumberParse(lista.get(4))) {
                            // Numeric errors are reported only when the row has a name and is not
                            // on the first file line; a nameless row that fails a numeric check is
                            // dropped without a message.
                            if (listReader.getLineNumber() != 1 && !ValidarInput.isEmpty(nombre)) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.costo),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        costo = Double.parseDouble(lista.get(4));

                        // The average cost falls back to costo when column 10 is missing or not
                        // numeric, as in importarInventario.
                        costoPromedio = lista.size() > 10 && ValidarInput.isNumberParse(lista.get(10)) ? Double.parseDouble(lista.get(10)) : costo;

                        if (!ValidarInput.isNumberParse(lista.get(5))) {
                            if (listReader.getLineNumber() != 1 && !ValidarInput.isEmpty(nombre)) {
                                Log.d("traza n", nombre);
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.precio),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        precio = Double.parseDouble(lista.get(5));

                        if (!ValidarInput.isNumberParse(lista.get(3))) {
                            if (listReader.getLineNumber() != 1 && !ValidarInput.isEmpty(nombre)) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.cantidad),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        cantidad = Double.parseDouble(lista.get(3));

                        if (!ValidarInput.isNumberParse(lista.get(6))) {
                            if (listReader.getLineNumber() != 1 && !ValidarInput.isEmpty(nombre)) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.reserva),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        reserva = Double.parseDouble(lista.get(6));

                        unidad = lista.get(1);
                        categoria = lista.size() > 9 ? lista.get(9) : "";

                        clave = lista.get(0);
                        info = lista.size() > 8 ? lista.get(8) : "";

                        if (unidad != null && unidad.trim().length() > normal) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.unidad),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        // As in importarInventario, an over-long category is reported, cut to its
                        // first 25 characters and kept.
                        if (categoria != null && categoria.trim().length() > normal) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.categoria),
                                    context.getString(R.string.exceso_caracteres2)
                            ));
                            categoria = categoria.substring(0, 25);
                        }
                        if (nombre.trim().length() > exceso_nombre) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (clave != null && clave.trim().length() > claveLarge) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.clave),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (info != null && info.trim().length() > exceso_info) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }

                        if (unidad != null) unidad = unidad.toUpperCase().trim();
                        if (categoria != null) categoria = categoria.toUpperCase().trim();
                        if (clave != null) clave = clave.toUpperCase().trim();
                        nombre = nombre.toUpperCase().trim();


                        Categoria categoriaItem = ValidarInput.isEmpty(categoria) ? null : categoriaManager(categoriasTemp, categoria, db);
                        Unidad unidadItem = ValidarInput.isEmpty(unidad) ? null : unidadManager(unidadsTemp, unidad, db);

                        // The match by clave or name decides between keeping an existing id and
                        // NEW_OBJECT, as in importarInventario.
                        Producto productoSearch = productoFiltro(productosTemp, nombre, clave);
                        long productoId = productoSearch == null ? AppConfig.NEW_OBJECT : productoSearch.getId();
                        Producto productoImport = new Producto(
                                productoId,
                                clave,
                                nombre,
                                costoPromedio,
                                costo,
                                precio,
                                lista.size() > 7 ? PriceAdjustment.specToJson(lista.get(7), precio) : "",
                                info,
                                1,
                                unidadItem,
                                categoriaItem,
                                cantidad,
                                reserva,
                                10
                        );

                        // Column 11 names the row's image. The tag is set on the new product and
                        // on the matched existing one, because productosTemp holds the existing
                        // object and only new products are added to it, and the image pass
                        // searches productosTemp.
                        if (lista.size() > 11) {
                            imagen = lista.get(11);
                            productoImport.setTag(imagen);
                            if (productoSearch != null) productoSearch.setTag(imagen);
                        }

                        // There is no per-row SQLException handling here. A save that throws
                        // reaches the catch below and stops the CSV pass, and the image pass still
                        // runs.
                        boolean successInsert = productoImport.save(sqlValues, db);
                        if (successInsert && productoId == AppConfig.NEW_OBJECT) {
                            productosTemp.add(productoImport);

                        }

                        continue;

                    }

                    res.append(String.format("%s %s: %s\n",
                            context.getString(R.string.fila),
                            listReader.getLineNumber(),
                            context.getString(R.string.error_importar_formato)
                    ));
                }

            } catch (Exception e) {
                // Errors here are logged and reported with one general format error, and the
                // image pass still runs.
                e.printStackTrace();
                res.append(context.getString(R.string.error_importar_formato));
                Log.d("traza", "error");
            }
        });
        //endregion

        //region***inicia importar imagenes
        inputStream = context.getContentResolver().openInputStream(uri);
        // A ZipInputStream cannot be rewound, so the Uri is opened again and every entry is
        // scanned from the start for images.
        zis = new ZipInputStream(inputStream);

        try {
            while ((zipEntry = zis.getNextEntry()) != null) {

                rutaCSV = zipEntry.getName();
                Log.d("traza", "pre: " + rutaCSV + " :" + zipEntry.getSize());
                // An entry qualifies when its name contains ".jpg" or its declared size is at
                // least 120000 bytes. ZipEntry.getSize() returns -1 when the size is not known in
                // advance.
                if (rutaCSV.contains(".jpg") || zipEntry.getSize() >= 120000) {
                    Log.d("traza", "suc:" + rutaCSV + " :" + zipEntry.getSize());

                    // The entry name with ".jpg" removed, including any folder part, is matched
                    // against product tags and claves ignoring case. "A1.jpg" matches a product
                    // whose tag or clave is A1, while "fotos/A1.jpg" does not.
                    Producto producto = containProductosTagsImages(productosTemp, rutaCSV.replace(".jpg", ""));
                    Log.d("traza", "producto:" + (producto == null ? "null" : "no null"));

                    if (producto != null) {
                        Log.d("traza", "add");
                        // The destination is named after the product's image key, not the entry
                        // name, and Picasso's cached copy of that file is invalidated so the new
                        // image is loaded from disk.
                        File img = new File(ImageTools.getPathImages(context), producto.getImgKey() + ".jpg");
                        Picasso.get().invalidate(img);

                        // Bytes go to a .tmp file next to the destination, and the current image
                        // is replaced only by renaming the finished temporary file.
                        File tmp = new File(img.getPath() + ".tmp");
                        FileOutputStream fos = new FileOutputStream(tmp, false);
                        long sumFileSize = 0;
                        BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
                        int i;

                        try {
                            // Reads to the end of the current entry and counts the bytes actually
                            // written, because the declared size may be unknown.
                            while ((i = zis.read(buffer, 0, buffer.length)) != -1) {
                                sumFileSize += i;
                                bos.write(buffer, 0, i);

                            }
                            zis.closeEntry();
                        } finally {
                            // The finally block flushes and closes the temporary file even when
                            // reading the entry fails.
                            bos.flush();
                            bos.close();
                        }

                        // Files that end up larger than 120000 bytes are deleted after writing, so
                        // only images up to that size are kept. The previous file at that path is
                        // replaced only when the new one is kept.
                        if (sumFileSize > 120000) {
                            tmp.delete();
                            Log.d("traza", "del:" + rutaCSV + " :" + zipEntry.getSize());
                        } else if (!tmp.renameTo(img)) {
                            tmp.delete();
                        }
                    }
                }
            }


        } finally {
            zis.close();
        }
        //endregion

        return res.toString().trim();
    }

    /**
     * Imports services from a ZIP like importarInventarioZIP, but takes a csvPreference and uses
     * the same semicolon retry as importarServicio. Column 6 tags a service with its image name,
     * and the image pass matches entries by tag only.
     */
    public String importarServicioZIP(Uri uri, CsvPreference csvPreference) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        ZipInputStream zis = new ZipInputStream(inputStream);
        ZipEntry zipEntry = null;

        byte[] buffer = new byte[1024];
        StringBuilder sb = new StringBuilder();
        int len;
        boolean isCSV = true;
        String rutaCSV;
        try {
            while ((zipEntry = zis.getNextEntry()) != null && isCSV) {
                rutaCSV = zipEntry.getName();

                if (rutaCSV.endsWith(".csv")) {
                    ByteArrayOutputStream csvBytes = new ByteArrayOutputStream();
                    while ((len = zis.read(buffer, 0, buffer.length)) != -1) {
                        csvBytes.write(buffer, 0, len);
                    }
                    sb.append(csvBytes.toString());
                    zis.closeEntry();
                    isCSV = false;
                }
            }
        } finally {
            zis.close();
        }

        StringBuilder res = new StringBuilder();
        // Without a CSV entry only the format error is returned, before any service is loaded or
        // saved.
        if (isCSV) return res.append(context.getString(R.string.error_importar_formato)).toString().trim();

        // Importar csv
        ContentValues sqlValues = new ContentValues();
        final List<Servicio> servicioTemp = new ArrayList<>();
        // Active and inactive services are loaded for matching, and this ContentValues is passed
        // to every save call.
        sqlValues.put("prototipo", ItemRecord.SERVICIO_PROTOTIPO);
        sqlValues.put("status", ItemRecord.ACTIVO_STATUS);
        List<Servicio> servicios = Servicio.getAll(context, ItemRecord.ACTIVO_STATUS);
        sqlValues.put("status", ItemRecord.INACTIVO_STATUS);
        List<Servicio> serviciosInActive = Servicio.getAll(context, ItemRecord.INACTIVO_STATUS);
        if (servicios != null) servicioTemp.addAll(servicios);
        if (serviciosInActive != null) servicioTemp.addAll(serviciosInActive);


        int exceso_nombre = context.getResources().getInteger(R.integer.nombreLength);
        int exceso_info = context.getResources().getInteger(R.integer.infoLength);
        int medium = context.getResources().getInteger(R.integer.normalLength);
        int claveLarge = context.getResources().getInteger(R.integer.claveLength);
        AtomicBoolean isDetectProtoColumn = new AtomicBoolean(true);

        new ControllerDB<Servicio>(context).persistenciaMultiple(db -> {
            String clave;
            String nombre;
            double costo;
            double precio;
            String info;
            String imagen;
            try (
                    ICsvListReader listReader = new CsvListReader(new StringReader(sb.toString()), csvPreference == null ? CsvPreference.STANDARD_PREFERENCE : csvPreference)
            ) {

                List<String> lista;
                while ((lista = listReader.read()) != null) {
                    // Four columns are enough for a service row: clave, nombre, costo and precio,
                    // with additional prices, info and image optional after them.
                    if (lista.size() >= 4) {

                        isDetectProtoColumn.set(false);

                        if (!ValidarInput.isNumberParse(lista.get(2))) {
                            if (listReader.getLineNumber() != 1) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.costo),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        costo = Double.parseDouble(lista.get(2));


                        if (!ValidarInput.isNumberParse(lista.get(3))) {
                            if (listReader.getLineNumber() != 1) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.precio),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        precio = Double.parseDouble(lista.get(3));

                        nombre = lista.get(1);
                        clave = lista.get(0);
                        info = lista.size() > 5 ? lista.get(5) : "";

                        if (nombre.trim().length() > exceso_nombre) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (clave != null && clave.trim().length() > claveLarge) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.clave),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (info != null && info.trim().length() > exceso_info) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }

                        if (clave != null) clave = clave.toUpperCase().trim();
                        nombre = nombre.toUpperCase().trim();

                        // servicioFiltro matches by clave or name ignoring case; a match keeps its
                        // id and otherwise NEW_OBJECT marks the service as new.
                        Servicio servicioSearch = servicioFiltro(servicioTemp, nombre, clave);
                        long productoId = servicioSearch == null ? AppConfig.NEW_OBJECT : servicioSearch.getId();
                        Servicio servicioImport = new Servicio(
                                productoId,
                                clave,
                                1,
                                nombre,
                                costo,
                                precio,
                                lista.size() > 4 ? PriceAdjustment.specToJson(lista.get(4), precio) : "",
                                info
                        );

                        // Column 6 names the image. Tagging the matched existing service matters,
                        // because only new services are added to servicioTemp and the image pass
                        // searches that list.
                        if (lista.size() > 6) {
                            imagen = lista.get(6);
                            servicioImport.setTag(imagen);
                            if (servicioSearch != null) servicioSearch.setTag(imagen);
                        }

                        boolean successInsert = servicioImport.save(sqlValues, db);
                        if (successInsert && productoId == AppConfig.NEW_OBJECT) {
                            servicioTemp.add(servicioImport);

                        }

                        continue;

                    }

                    res.append(String.format("%s %s: %s\n",
                            context.getString(R.string.fila),
                            listReader.getLineNumber(),
                            context.getString(R.string.error_importar_formato)
                    ));
                }

            } catch (Exception e) {
                e.printStackTrace();
                res.append(context.getString(R.string.error_importar_formato));
                Log.d("traza", "error");
            }
        });

        // The retry re-reads the whole ZIP with the semicolon preference and returns its report.
        // On a retried file the images are therefore stored only by the second call.
        if (isDetectProtoColumn.get() && csvPreference == null)
            return importarServicioZIP(uri, CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE);

        inputStream = context.getContentResolver().openInputStream(uri);
        zis = new ZipInputStream(inputStream);

        try {
            while ((zipEntry = zis.getNextEntry()) != null) {

                rutaCSV = zipEntry.getName();
                Log.d("traza", "pre: " + rutaCSV + " :" + zipEntry.getSize());
                // Qualifying entries are matched only against service tags, so a service with no
                // column 6 in this CSV gets no image.
                if (rutaCSV.contains(".jpg") || zipEntry.getSize() >= 120000) {
                    Servicio servicio = containServiciosTagsImages(servicioTemp, rutaCSV.replace(".jpg", ""));
                    if (servicio != null) {
                        Log.d("traza", "add");
                        File img = new File(ImageTools.getPathImages(context), servicio.getImgKey() + ".jpg");
                        Picasso.get().invalidate(img);

                        long sumFileSize = 0;
                        File tmp = new File(img.getPath() + ".tmp");
                        FileOutputStream fos = new FileOutputStream(tmp, false);
                        BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
                        int i;

                        try {
                            while ((i = zis.read(buffer, 0, buffer.length)) != -1) {
                                sumFileSize += i;
                                bos.write(buffer, 0, i);
                            }
                            zis.closeEntry();
                        } finally {
                            bos.flush();
                            bos.close();
                        }

                        // As in importarInventarioZIP, an image of more than 120000 bytes is
                        // discarded and the current file is kept. A failed rename also removes the
                        // temporary file.
                        if (sumFileSize > 120000) {
                            tmp.delete();
                            Log.d("traza", "del:" + rutaCSV + " :" + zipEntry.getSize());
                        } else if (!tmp.renameTo(img)) {
                            tmp.delete();
                        }
                    }
                }
            }


        } finally {
            zis.close();
        }

        return res.toString().trim();
    }

    /**
     * Returns the first product whose tag text or clave equals the file name ignoring case, or
     * null. For each product the tag is tried before the clave, but list order decides between
     * products.
     */
    private Producto containProductosTagsImages(List<Producto> productos, String nameFile) {
        for (Producto producto : productos) {

            if ((producto.getTag() != null && nameFile.toUpperCase().equals(producto.getTag().toString().toUpperCase())) ||
                    (!ValidarInput.isEmpty(producto.getClave()) && nameFile.toUpperCase().equals(producto.getClave().toUpperCase())))

                return producto;
        }

        return null;
    }

    /**
     * Matches a file name against service tags only, ignoring case. A service with a null tag is
     * never returned, and an empty list gives null.
     */
    private Servicio containServiciosTagsImages(List<Servicio> servicios, String nameFile) {
        Log.d("traza", "size:" + servicios.size());
        for (Servicio servicio : servicios) {
            Log.d("traza", "res:" + servicio.getTag() + " " + nameFile);
            if (servicio.getTag() != null && nameFile.equalsIgnoreCase(servicio.getTag())) {
                return servicio;
            }
        }
        return null;
    }

    /**
     * Imports raw materials from a CSV Uri with standard comma parsing. The first line is consumed
     * as a header, and rows need six columns. Each row is saved as a raw-material product whose
     * price equals its cost and whose additional prices are an empty JSON array.
     */
    public String importarMateriaPrima(Uri uri) {
        final StringBuilder res = new StringBuilder();
        List<Unidad> unidadList = Unidad.listAll(context);
        List<Categoria> categoriaList = Categoria.listAll(context);
        final List<Unidad> unidadsTemp = new ArrayList<>();
        final List<Categoria> categoriasTemp = new ArrayList<>();
        if (unidadList != null) unidadsTemp.addAll(unidadList);
        if (categoriaList != null) categoriasTemp.addAll(categoriaList);

        ContentValues sqlValues = new ContentValues();
        final List<Producto> productosTemp = new ArrayList<>();
        // Only raw-material products, active and inactive, are loaded for matching, so a row named
        // like a regular product is not matched to it.
        sqlValues.put("prototipo", ItemRecord.MATERIA_PRIMA_PROTOTIPO);
        sqlValues.put("status", ItemRecord.ACTIVO_STATUS);
        List<Producto> materiaPrima = Producto.listFiltered(context, sqlValues);
        sqlValues.put("status", ItemRecord.INACTIVO_STATUS);
        List<Producto> materiaPrimaInActive = Producto.listFiltered(context, sqlValues);

        if (materiaPrima != null) productosTemp.addAll(materiaPrima);
        if (materiaPrimaInActive != null) productosTemp.addAll(materiaPrimaInActive);

        int normal = context.getResources().getInteger(R.integer.normalLength);
        int claveLarge = context.getResources().getInteger(R.integer.claveLength);
        int exceso_nombre = context.getResources().getInteger(R.integer.nombreLength);
        int exceso_info = context.getResources().getInteger(R.integer.infoLength);

        new ControllerDB<Producto>(context).persistenciaMultiple(db -> {
            String clave;
            String nombre;
            double cantidad;
            double costo;
            double costoPromedio;
            String unidad;
            String categoria;
            String info;
            double reserva;
            try (
                    ICsvListReader listReader = new CsvListReader(new InputStreamReader(context.getContentResolver().openInputStream(uri)), CsvPreference.STANDARD_PREFERENCE)
            ) {
                listReader.getHeader(true);
                List<String> lista;
                while ((lista = listReader.read()) != null) {

                    if (lista.size() >= 6) {
                        // Numbers are checked as costo at position 4, cantidad at 3 and reserva at
                        // 5; this file has no price column.
                        if (!ValidarInput.isNumberParse(lista.get(4))) {
                            if (listReader.getLineNumber() != 1) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.costo),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        costo = Double.parseDouble(lista.get(4));

                        // The average cost falls back to costo when column 8 is missing or not
                        // numeric.
                        costoPromedio = lista.size() > 8 && ValidarInput.isNumberParse(lista.get(8)) ? Double.parseDouble(lista.get(8)) : costo;

                        if (!ValidarInput.isNumberParse(lista.get(3))) {
                            if (listReader.getLineNumber() != 1) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.cantidad),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        cantidad = Double.parseDouble(lista.get(3));

                        if (!ValidarInput.isNumberParse(lista.get(5))) {
                            if (listReader.getLineNumber() != 1) {
                                res.append(String.format("%s %s: %s %s\n",
                                        context.getString(R.string.fila),
                                        listReader.getLineNumber(),
                                        context.getString(R.string.reserva),
                                        context.getString(R.string.error_numerico)
                                ));
                            }
                            continue;
                        }
                        reserva = Double.parseDouble(lista.get(5));


                        unidad = lista.get(1);
                        categoria = lista.size() > 7 ? lista.get(7) : "";

                        nombre = lista.get(2);

                        clave = lista.get(0);
                        info = lista.size() > 6 ? lista.get(6) : "";

                        // The limits are checked on untrimmed text here, and an over-long category
                        // rejects the row instead of being truncated as in importarInventario.
                        if (unidad != null && unidad.length() > normal) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.unidad),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (categoria != null && categoria.length() > normal) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.categoria),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (nombre.length() > exceso_nombre) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.nombre),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (clave != null && clave.length() > claveLarge) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.clave),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }
                        if (info != null && info.length() > exceso_info) {
                            res.append(String.format("%s %s: %s %s\n",
                                    context.getString(R.string.fila),
                                    listReader.getLineNumber(),
                                    context.getString(R.string.info_adicional),
                                    context.getString(R.string.exceso_caracteres)
                            ));
                            continue;
                        }

                        if (unidad != null) unidad = unidad.toUpperCase().trim();
                        if (categoria != null) categoria = categoria.toUpperCase().trim();
                        if (clave != null) clave = clave.toUpperCase().trim();
                        nombre = nombre.toUpperCase().trim();


                        Categoria categoriaItem = ValidarInput.isEmpty(categoria) ? null : categoriaManager(categoriasTemp, categoria, db);
                        Unidad unidadItem = ValidarInput.isEmpty(unidad) ? null : unidadManager(unidadsTemp, unidad, db);

                        Producto productoSearch = productoFiltro(productosTemp, nombre, clave);
                        long productoId = productoSearch == null ? AppConfig.NEW_OBJECT : productoSearch.getId();
                        // The price is set to the cost and the additional prices to "[]", because
                        // the raw-material file carries no price columns.
                        Producto productoImport = new Producto(
                                productoId,
                                clave,
                                nombre,
                                costoPromedio,
                                costo,
                                costo,
                                "[]",
                                info,
                                1,
                                unidadItem,
                                categoriaItem,
                                cantidad,
                                reserva,
                                15
                        );
                        boolean successInsert = productoImport.save(sqlValues, db);
                        if (successInsert && productoId == AppConfig.NEW_OBJECT) {
                            productosTemp.add(productoImport);

                        }

                        continue;

                    }

                    res.append(String.format("%s %s: %s\n", context.getString(R.string.fila), listReader.getLineNumber(), context.getString(R.string.error_importar_formato)));
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("traza", "error");
                // Unlike the other importers, any exception is rethrown as
                // android.database.SQLException instead of being added to the report. That type is
                // unchecked, so it can leave the lambda, and what follows depends on
                // persistenciaMultiple.
                throw new SQLException();
            }
        });

        return res.toString().trim();
    }

    /**
     * Finds a category by name ignoring case, or saves a new one with db. The new category is
     * appended to the list, so later rows in the same import reuse it instead of saving it again.
     */
    private Categoria categoriaManager(List<Categoria> categorias, String categoria, SQLiteDatabase db) {
        for (Categoria categoriaRegister : categorias) {

            if (categoriaRegister.getNombre().toLowerCase().equals(categoria.toLowerCase()))
                return categoriaRegister;
        }

        Categoria categoriaSaved = Categoria.save(categoria, db);
        categorias.add(categoriaSaved);

        return categoriaSaved;
    }

    /**
     * Same find-or-create rule for units: a case-insensitive name match, otherwise Unidad.save
     * with db and an append to the list.
     */
    private Unidad unidadManager(List<Unidad> unidades, String unidad, SQLiteDatabase db) {
        for (Unidad unidadRegister : unidades) {

            if (unidadRegister.getNombre().toLowerCase().equals(unidad.toLowerCase()))
                return unidadRegister;
        }

        Unidad unidadSaved = Unidad.save(unidad, db);
        unidades.add(unidadSaved);

        return unidadSaved;
    }

    /**
     * Returns the first product in list order whose clave matches ignoring case, with both claves
     * non-null, or whose name matches ignoring case. If product X with clave A1 comes before
     * product Y named LECHE, a row with clave A1 and name LECHE resolves to X.
     */
    private Producto productoFiltro(List<Producto> productos, String nombre, String clave) {

        for (Producto producto : productos) {

            if ((producto.getClave() != null && clave != null && producto.getClave().toLowerCase().equals(clave.toLowerCase())) ||
                    producto.getNombre().toLowerCase().equals(nombre.toLowerCase()))
                return producto;
        }

        return null;

    }

    /**
     * Same rule for services. equalsIgnoreCase returns false for a null argument, so a row without
     * a clave is matched only by name.
     */
    private Servicio servicioFiltro(List<Servicio> servicios, String nombre, String clave) {

        for (Servicio servicio : servicios) {

            if ((servicio.getClave() != null && servicio.getClave().equalsIgnoreCase(clave)) ||
                    servicio.getNombre().equalsIgnoreCase(nombre))
                return servicio;
        }

        return null;

    }
}
