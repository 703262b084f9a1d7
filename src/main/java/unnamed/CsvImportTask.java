/*
 * Runs inside a database persistence callback to import products, in one of two modes fixed by the
 * constructor used. Mode 0 opens a CSV document from a content Uri and checks each row's numeric
 * columns and text lengths. It then uppercases and trims the text, resolves category and unit
 * through ResponseHandler helpers, matches an existing product by name and key, and saves a
 * Producto with the supplied database. A bad row is reported in the shared error buffer and
 * skipped, while a failure of the whole read becomes an SQLException. Mode 1 hands a text buffer,
 * the same limits and the same lists to owner.importText.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.supercsv.io.CsvListReader;
import org.supercsv.prefs.CsvPreference;

public final class CsvImportTask implements ControllerDB.RequestPersistencia {
    /**
     * Holds the Uri in mode 0 and the text StringBuilder in mode 1; both types are Comparable, and
     * onPersistencia casts it back according to mode.
     */
    public final Comparable payload;
    public final ResponseHandler owner;
    public final StringBuilder errors;
    /**
     * Maximum length for the unit column and also for the category column.
     */
    public final int unitLimit;
    public final int nameLimit;
    public final int keyLimit;
    public final int infoLimit;
    /**
     * These lists come from the caller and are modified here: mode 0 appends each product saved
     * without a matching id to products.
     */
    public final ArrayList categories;
    public final ArrayList units;
    public final ArrayList products;
    public final ContentValues values;
    public final int mode;

    public CsvImportTask(ResponseHandler owner, Uri uri, StringBuilder errors, int unitLimit, int nameLimit, int keyLimit, int infoLimit, ArrayList categories, ArrayList units, ArrayList products, ContentValues values) {
        this.mode = 0;
        this.owner = owner;
        this.payload = uri;
        this.errors = errors;
        this.unitLimit = unitLimit;
        this.nameLimit = nameLimit;
        this.keyLimit = keyLimit;
        this.infoLimit = infoLimit;
        this.categories = categories;
        this.units = units;
        this.products = products;
        this.values = values;
    }

    /**
     * Mode 1 constructor: the first StringBuilder becomes the error buffer and the second is the
     * text to import.
     */
    public CsvImportTask(ResponseHandler owner, StringBuilder state, StringBuilder builder, int unitLimit, int nameLimit, int keyLimit, int infoLimit, ArrayList categories, ArrayList units, ArrayList products, ContentValues values) {
        this.mode = 1;
        this.owner = owner;
        this.errors = state;
        this.payload = builder;
        this.unitLimit = unitLimit;
        this.nameLimit = nameLimit;
        this.keyLimit = keyLimit;
        this.infoLimit = infoLimit;
        this.categories = categories;
        this.units = units;
        this.products = products;
        this.values = values;
    }

    // mode 0 reads the products from a CSV file, mode 1 hands text content to the owner
    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        // Any mode other than 0 takes the text path.
        switch (mode) {
            case 0: {
                Uri uri = (Uri) payload;
                ArrayList categories = this.categories;
                ArrayList units = this.units;
                ArrayList products = this.products;
                ContentValues values = this.values;
                Context context = (Context) owner.context;

                CsvListReader reader = null;
                try {
                    InputStream input = context.getContentResolver().openInputStream(uri);
                    // openInputStream may return null; throwing here sends that case down the same
                    // SQLException path as read failures.
                    if (input == null) throw new Exception();
                    reader = new CsvListReader(new InputStreamReader(input), CsvPreference.STANDARD_PREFERENCE);

                    // The first line is consumed as a header and never imported.
                    reader.getHeader(true);
                    while (true) {
                        List<String> row = reader.read();
                        if (row == null) break;
                        // Columns 0 to 5 (key, unit, name, quantity, cost, reserve) are required
                        // and shorter rows are reported and skipped; 6 (info), 7 (category) and 8
                        // (second cost) are optional.
                        if (row.size() < 6) {
                            errors.append(context.getString(R.string.fila) + " " + context.getString(R.string.error_importar_formato) + ": " + reader.getLineNumber() + "\n");
                            continue;
                        }

                        double costoRaw;
                        double costoCostoRaw;
                        double cantidadRaw;
                        double reservaRaw;

                        if (StringUtils.isNumeric(row.get(4))) {
                            costoRaw = Double.parseDouble(row.get(4));
                        } else if (reader.getLineNumber() != 1) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.costo) + " " + context.getString(R.string.error_numerico) + "\n");
                            continue;
                        } else {
                            continue;
                        }
                        // Column 8 is used only when present and numeric, otherwise it silently
                        // falls back to the cost, so an 8-column row with cost 12.5 passes 12.5
                        // for this value too.
                        boolean hasCosto = row.size() > 8 && StringUtils.isNumeric(row.get(8));
                        if (hasCosto) {
                            costoCostoRaw = Double.parseDouble(row.get(8));
                        } else {
                            costoCostoRaw = costoRaw;
                        }
                        if (StringUtils.isNumeric(row.get(3))) {
                            cantidadRaw = Double.parseDouble(row.get(3));
                        } else if (reader.getLineNumber() != 1) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.cantidad) + " " + context.getString(R.string.error_numerico) + "\n");
                            continue;
                        } else {
                            continue;
                        }
                        if (StringUtils.isNumeric(row.get(5))) {
                            reservaRaw = Double.parseDouble(row.get(5));
                        } else if (reader.getLineNumber() != 1) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.reserva) + " " + context.getString(R.string.error_numerico) + "\n");
                            continue;
                        } else {
                            continue;
                        }

                        String unidad = row.get(1);
                        // Optional columns become null when the row is too short: a 7-column row
                        // has info but no category.
                        String categoria = row.size() > 7 ? row.get(7) : null;
                        String nombre = row.get(2);
                        String clave = row.get(0);
                        String info = row.size() > 6 ? row.get(6) : null;

                        int limiteUnidad = unitLimit;

                        // Lengths are checked on the raw values, before trimming, so surrounding
                        // spaces count against the limits.
                        if (unidad != null && unidad.length() > limiteUnidad) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.unidad) + " " + context.getString(R.string.exceso_caracteres) + "\n");
                            continue;
                        }
                        if (categoria != null && categoria.length() > limiteUnidad) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.categoria) + " " + context.getString(R.string.exceso_caracteres) + "\n");
                            continue;
                        }
                        // The name is required; Super CSV reads an empty column as null.
                        if (nombre == null) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.nombre) + " " + context.getString(R.string.error_importar_formato) + "\n");
                            continue;
                        }
                        if (nombre.length() > nameLimit) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.nombre) + " " + context.getString(R.string.exceso_caracteres) + "\n");
                            continue;
                        }
                        if (clave != null && clave.length() > keyLimit) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.clave) + " " + context.getString(R.string.exceso_caracteres) + "\n");
                            continue;
                        }
                        if (info != null && info.length() > infoLimit) {
                            errors.append(context.getString(R.string.fila) + " " + reader.getLineNumber() + ": " + context.getString(R.string.info_adicional) + " " + context.getString(R.string.exceso_caracteres) + "\n");
                            continue;
                        }

                        // Normalising after the checks keeps the stored text within the limits,
                        // since trimming can only shorten it.
                        if (unidad != null) unidad = unidad.toUpperCase().trim();
                        if (categoria != null) categoria = categoria.toUpperCase().trim();
                        if (clave != null) clave = clave.toUpperCase().trim();
                        nombre = nombre.toUpperCase().trim();

                        // An empty unit or category, including one that was only spaces before
                        // trimming, is stored as null without any lookup.
                        Categoria categoriaObj = StringUtils.isEmpty(categoria) ? null : ResponseHandler.resolveCategoria(categories, categoria, db);
                        Unidad unidadObj = StringUtils.isEmpty(unidad) ? null : ResponseHandler.resolveUnidad(units, unidad, db);

                        // The match searches products, which also holds products created by
                        // earlier rows of this import, so later rows are compared against them
                        // too.
                        ItemRecord existingProduct = ResponseHandler.findProducto(nombre, clave, products);

                        double cantidad = cantidadRaw;
                        double reserva = reservaRaw;

                        long existingId = existingProduct == null ? -1 : existingProduct.getId();

                        // With no match the id is -1; otherwise the matched product's id is
                        // carried into the saved record. Column 4 fills two price positions and
                        // column 8, or its fallback, the one before them.
                        Producto nuevoProducto = new Producto(existingId, clave, nombre, costoCostoRaw, costoRaw, costoRaw, "[]", info, 1, unidadObj, categoriaObj, cantidad, reserva, 15);
                        nuevoProducto.save(values, db);

                        // Only products saved without a matched id are appended, so a matched row
                        // does not add a second list entry.
                        if (existingId == -1) {
                            products.add(nuevoProducto);
                        }
                    }
                } catch (Exception e) {
                    // Every exception ends here and is rethrown as a bare SQLException; the cause
                    // is only printed and logged, and rows saved before the failure are not undone
                    // by this code.
                    e.printStackTrace();
                    Log.d("traza", "error");
                    throw new SQLException();
                } finally {
                    if (reader != null) {
                        // A close failure is only printed so it cannot replace the exception
                        // already in flight.
                        try { reader.close(); } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                return;
            }
            default: {
                StringBuilder content = (StringBuilder) payload;
                ArrayList products = this.products;
                ContentValues values = this.values;
                owner.importText(errors, content, unitLimit, nameLimit, keyLimit, infoLimit, categories, units, products, values, db);
                return;
            }
        }
    }
}
