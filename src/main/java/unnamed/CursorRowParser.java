/*
 * Turns database cursor rows into model lists (Unidad, Cliente, Empleado, Nomina, Comision,
 * Evento), reads an app's target SDK level as text, and offers small throw and Insets helpers. One
 * class serves three callback interfaces, and the int given at construction picks which query
 * shape each cursor callback parses. Cursor callbacks read the current row first and only then
 * advance with moveToNext, so they expect a cursor already positioned on its first row.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Insets;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Comision;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Nomina;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.exception.SuperCsvConstraintViolationException;
import org.supercsv.util.CsvContext;

public final class CursorRowParser implements ControllerDB.ResultQuery, DB_MiNegocioRetro.RequestSearchList, LibraryVersionComponent.VersionExtractor {
    // Chooses which variant of each implemented callback this instance performs.
    public final int kind;

    /**
     * Returns the left inset; the top, right and bottom helpers below read their side the same
     * way.
     */
    public static int insetsLeft(Insets insets) {
        return insets.left;
    }

    /**
     * Appends value to message and throws an IOException with that text, e.g. "bad id: " with 7
     * gives "bad id: 7"; sneakyThrow lets the checked exception escape without a throws clause, so
     * this method never returns normally.
     */
    public static void throwIoException(Object value, String message) {
        throw CursorRowParser.<RuntimeException>sneakyThrow(new IOException(new StringBuilder(message).append(value).toString()));
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * String.format runs first, so a placeholder with no matching arg fails there with an
     * IllegalFormatException instead of the constraint exception.
     */
    public static void throwConstraintViolation(String format, Object[] args, CsvContext context, CellProcessor processor) {
        String message = String.format(format, args);
        throw new SuperCsvConstraintViolationException(message, context, processor);
    }

    public static int insetsTop(Insets insets) {
        return insets.top;
    }

    public static int insetsRight(Insets insets) {
        return insets.right;
    }

    public static int insetsBottom(Insets insets) {
        return insets.bottom;
    }

    @Override
    public final List requestBDList(Cursor cursor) {
        switch (this.kind) {
            // Kind 27 yields Unidad objects; every other kind falls to the Cliente branch.
            case 27: {
                ArrayList unidades = new ArrayList();
                do {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent, so every column named in these branches must be in the query's
                    // result.
                    long idUnidad = cursor.getLong(cursor.getColumnIndexOrThrow("id_unidad"));
                    int nombreIndex = cursor.getColumnIndexOrThrow("nombre");
                    String nombre = cursor.getString(nombreIndex);
                    unidades.add(new Unidad(idUnidad, nombre));
                } while (cursor.moveToNext());
                return unidades;
            }
            default: {
                ArrayList clientes = new ArrayList();
                do {
                    long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                    String nombreCliente = cursor.getString(cursor.getColumnIndexOrThrow("nombre_cliente"));
                    String alias = cursor.getString(cursor.getColumnIndexOrThrow("alias"));
                    String telefono = cursor.getString(cursor.getColumnIndexOrThrow("telefono1"));
                    String correo = cursor.getString(cursor.getColumnIndexOrThrow("correo"));
                    String infoAdicional = cursor.getString(cursor.getColumnIndexOrThrow("info_adicional"));
                    String direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion"));
                    clientes.add(new Cliente(folio, nombreCliente, alias, telefono, correo, infoAdicional, direccion));
                } while (cursor.moveToNext());
                return clientes;
            }
        }
    }

    @Override
    public final Object onResult(Cursor cursor) {
        switch (this.kind) {
            case 8: {
                ArrayList empleados = new ArrayList();
                do {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                    String puesto = cursor.getString(cursor.getColumnIndexOrThrow("puesto"));
                    int salarioIndex = cursor.getColumnIndexOrThrow("salario");
                    // A NULL salario becomes null rather than whatever getDouble would read for a
                    // NULL cell.
                    Double salario = cursor.isNull(salarioIndex) ? null : Double.valueOf(cursor.getDouble(salarioIndex));
                    String telefono = cursor.getString(cursor.getColumnIndexOrThrow("telefono"));
                    String correo = cursor.getString(cursor.getColumnIndexOrThrow("correo"));
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    String direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion"));
                    empleados.add(new Empleado(id, nombre, puesto, salario, telefono, correo, info, direccion));
                } while (cursor.moveToNext());
                return empleados;
            }
            case 9:
                // Reads only the current row and leaves the cursor where it is, returning {num,
                // total}; e.g. num 3 and total 150.5 give [3.0, 150.5].
                return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
            case 10: {
                ArrayList entries = new ArrayList();
                do {
                    String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                    // Each row becomes its own Nomina holding a one-element payment list, so two
                    // rows with the same id produce two entries rather than one merged entry.
                    ArrayList pagos = new ArrayList();
                    long idPago = cursor.getLong(cursor.getColumnIndexOrThrow("idPago"));
                    FormaPago formaPago;
                    // The nombre column decides whether a payment method exists; when it is NULL,
                    // forma_pago is never read and the payment gets a null FormaPago.
                    if (cursor.isNull(cursor.getColumnIndexOrThrow("nombre"))) {
                        formaPago = null;
                    } else {
                        long idFormaPago = cursor.getLong(cursor.getColumnIndexOrThrow("forma_pago"));
                        String nombreFormaPago = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                        formaPago = new FormaPago(idFormaPago, nombreFormaPago);
                    }
                    double pago = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"));
                    pagos.add(new TransaccionPago(idPago, fecha, formaPago, pago));
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    entries.add(new Nomina(id, fecha, info, pagos, null));
                } while (cursor.moveToNext());
                return entries;
            }
            // Same per-row parsing as kind 10, plus the commission's start date, end date and
            // value columns.
            case 11: {
                ArrayList entries = new ArrayList();
                do {
                    String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                    ArrayList pagos = new ArrayList();
                    long idPago = cursor.getLong(cursor.getColumnIndexOrThrow("idPago"));
                    FormaPago formaPago;
                    if (cursor.isNull(cursor.getColumnIndexOrThrow("nombre"))) {
                        formaPago = null;
                    } else {
                        long idFormaPago = cursor.getLong(cursor.getColumnIndexOrThrow("forma_pago"));
                        String nombreFormaPago = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                        formaPago = new FormaPago(idFormaPago, nombreFormaPago);
                    }
                    double pago = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"));
                    pagos.add(new TransaccionPago(idPago, fecha, formaPago, pago));
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    String fechaInicial = cursor.getString(cursor.getColumnIndexOrThrow("fecha_inicial"));
                    String fechaFinal = cursor.getString(cursor.getColumnIndexOrThrow("fecha_final"));
                    double valor = cursor.getDouble(cursor.getColumnIndexOrThrow("valor"));
                    entries.add(new Comision(id, fecha, info, pagos, null, fechaInicial, fechaFinal, valor));
                } while (cursor.moveToNext());
                return entries;
            }
            case 15:
                return Evento.listFromCursorBasic(cursor);
            case 16:
                return Evento.listFromCursorMinimal(cursor);
            case 17:
                return Evento.listFromCotizacionCursor(cursor);
            case 18:
                return Evento.listFromCursorWithTransaccion(cursor);
            // Any kind not listed above, including 27, lands here.
            default:
                return Evento.listFromCursorWithDetalle(cursor);
        }
    }

    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    /**
     * kind stays fixed for the instance's lifetime; values without their own case use each
     * switch's default branch.
     */
    public CursorRowParser(int kind) {
        this.kind = kind;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable itself is thrown unchanged; the
        // declared RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
