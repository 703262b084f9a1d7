/*
 * Declares the SQLite schema of a business database and the SQLiteOpenHelper that builds and
 * migrates it. Table and column names are public string constants, and each CREATE TABLE is a
 * format string filled from them, so one constant names a column in every table that uses it. On
 * each open the helper runs onConfigure to turn on foreign keys. It then runs onCreate, which
 * builds every table for a new file, or onUpgrade, which walks an older file forward one version
 * at a time. Two parent tables hand out ids that other tables reuse: item for producto, servicio
 * and manufactura, and transaccion for venta, compra, renta, nomina, prestamo, comision and
 * tran_extra.
 */
package com.seldatia.minegocioplus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.SystemApp;

/**
 * Building an instance does not open the file. The first getWritableDatabase or
 * getReadableDatabase call runs onConfigure, then onCreate when the stored version is 0 or
 * onUpgrade when it is lower than DATABASE_VERSION, all before the database is returned.
 */
public class DB_MiNegocio extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "MiNegocio2.db";
    /**
     * Must stay at 1 or more. SQLiteOpenHelper rejects lower values, and a stored version of 0
     * means a new file, which calls onCreate instead of onUpgrade. Raising this needs a matching
     * step in onUpgrade. It must equal the version of unnamed/BusinessDatabaseHelper, which opens
     * the same file: a helper with a lower version fails to open a file the other has upgraded.
     */
    public static final int DATABASE_VERSION = 10;// no usar versiones 0

    // tablas:(usar R_ para tablas que solo asocian ids de otras tablas)
    public static final String T_JSON = "json";
    /**
     * A producto row extends an item row: its id is UNIQUE, not a primary key, and has a foreign
     * key to item.id. The item row must be inserted first and cannot be deleted while the producto
     * row exists.
     */
    public static final String T_PRODUCTO = "producto"; // productos
    /**
     * servicio extends item the same way as producto, with costo, precio, precios_adicional_json
     * and info but no stock, unit or category columns.
     */
    public static final String T_SERVICIO = "servicio";// servicios
    /**
     * item owns the AUTOINCREMENT id that producto, servicio and manufactura rows reuse. nombre is
     * NOT NULL UNIQUE; clave is UNIQUE but nullable, and SQLite lets many rows hold NULL in a
     * UNIQUE column.
     */
    public static final String T_ITEM = "item";// producto o servicio (productos y servicios)
    /**
     * evento.id is INTEGER PRIMARY KEY without AUTOINCREMENT. When it is left NULL, SQLite assigns
     * max(id)+1, so the id of a deleted last row can be handed out again.
     */
    public static final String T_EVENTO = "evento";
    /**
     * movimiento_inventario has no key and no foreign key: item is a plain NOT NULL integer and
     * fecha is text, so duplicate rows are allowed and differ only by SQLite's hidden rowid.
     */
    public static final String T_MOVIMIENTO_INVENTARIO = "movimiento_inventario";
    public static final String T_CLIENTE = "cliente"; // clientes
    public static final String T_EMPLEADO = "empleado"; // empleados
    public static final String T_PROVEEDOR = "proveedor"; // proveedores
    /**
     * renta has venta's layout without recibe: id is a UNIQUE reference to transaccion.id and
     * folio is its own AUTOINCREMENT primary key.
     */
    public static final String T_RENTA = "renta";
    /**
     * cliente_vendedor is keyed by a TEXT id; venta_vendedor and cotizacion_vendedor point at it
     * through a TEXT cliente column.
     */
    public static final String T_CLIENTE_VENDEDOR = "cliente_vendedor";
    public static final String T_VENTA_VENDEDOR = "venta_vendedor";
    public static final String T_COTIZACION_VENDEDOR = "cotizacion_vendedor";
    /**
     * Pairs one transaccion id, stored in column ventas, with one text referencia. Both columns
     * are UNIQUE NOT NULL, so each side appears at most once.
     */
    public static final String R_VENTA_VENDEDOR = "venta_vendedor_rel";
    /**
     * Pairs one cliente id with one text referencia, both UNIQUE NOT NULL, plus a required integer
     * tipo.
     */
    public static final String R_CLIENTE_VENDEDOR_2 = "cliente_vendedor_rel_2";
    /**
     * Each attendance row has an integer id, a required empleado that must exist in empleado, text
     * fecha, a required integer tipo and optional info.
     */
    public static final String R_EMPLEADO_ASISTENCIA = "empleado_asistencia";
    /**
     * historico keeps one row per id (UNIQUE NOT NULL) with five REAL totals: ventas, compras,
     * ingresos_extra, gastos_extra and nomina, each defaulting to 0.0.
     */
    public static final String T_HISTORICO = "historico";
    /**
     * cupon has no integer id; its text valor is UNIQUE NOT NULL and serves as the key.
     */
    public static final String T_CUPON = "cupon";// cupones de descuento devolucion
    public static final String T_UNIDAD = "unidad"; // catalogo unidades
    public static final String T_CATEGORIA = "categoria"; // catalogo categoria de producto
    public static final String T_MERMA = "merma"; // merma
    public static final String T_FORMA_PAGO = "forma_pago"; // catalogo de formas de pago
    public static final String T_TRAN_CATEGORIA = "tran_categoria"; // catalogo ingreso/gasto
    public static final String T_ETIQUETA = "etiqueta"; // catálogo de etiquetas
    public static final String T_IMPUESTO = "impuesto"; // catálogo de impuestos
    /**
     * manufactura.id is AUTOINCREMENT and also a foreign key to item.id. Any id it ends up with,
     * given or assigned, must already exist in item or the insert fails.
     */
    public static final String T_MANUFACTURA = "manufactura"; // catálogo de manufacturas
    /**
     * transaccion holds fecha, status, info and a required tipo. The detail tables keyed on its
     * id, or pointing to it, carry the rest of each record.
     */
    public static final String T_TRANSACCION = "transaccion"; // transacciones
    /**
     * Each line of a transaccion points to its transaccion and item. It stores costo,
     * costo_promedio, precio and cantidad as required REALs; descuento and porcentaje default to
     * 0.0.
     */
    public static final String R_TRANSACCION_ITEM = "transaccion_item"; // items de una transaccion
    public static final String R_TRANSACCION_PAGO = "transaccion_pago"; // pagos de una transaccion
    public static final String R_TRANSACCION_ETIQUETA = "transaccion_etiqueta"; // etiquetas de una transaccion
    /**
     * extra_item rows hang off a transaccion_item line: item_extra holds a transaccion_item.id,
     * beside the transaccion and item foreign keys.
     */
    public static final String R_EXTRA_ITEM = "extra_item"; // items extra de un item de transaccion
    public static final String T_VENTA = "venta";
    public static final String T_COMPRA = "compra";
    public static final String T_NOMINA = "nomina";
    /**
     * cotizacion has its own AUTOINCREMENT id and is not tied to transaccion. fecha and
     * fecha_caducidad are required text, and tipo is required.
     */
    public static final String T_COTIZACION = "cotizacion"; // cotizaciones
    /**
     * Here the transaccion column references cotizacion.id, not transaccion.id, even though it
     * uses the same column constant.
     */
    public static final String R_COTIZACION_ITEM = "cotizacion_item"; // items de una cotizacion
    public static final String T_PREVENTAS = "preventas";
    public static final String T_PRESTAMO = "prestamo";
    /**
     * tran_extra rows reuse a transaccion id and point categoria at tran_categoria, not at
     * categoria.
     */
    public static final String T_TRAN_EXTRA = "tran_extra";
    /**
     * transaccion_plantilla rows stand alone: cliente is a plain nullable integer with no foreign
     * key, while info and tipo are required.
     */
    public static final String T_TRANSACCION_PLANTILLA = "transaccion_plantilla";
    public static final String T_COMISION = "comision";
    /**
     * Lists the items that make up a manufactura, each with a required cantidad. There is no key
     * on the pair, so the same pair can be stored twice.
     */
    public static final String R_MANUFACTURA_ITEM = "manufactura_item";
    public static final String T_PRODUCCION = "produccion";
    /**
     * transaccion_produccion uses fecha as its INTEGER PRIMARY KEY, so no two rows can share a
     * fecha value.
     */
    public static final String T_TRANSACCION_PRODUCCION = "transaccion_produccion";
    public static final String T_ALMACEN = "almacen";
    /**
     * Stores a cantidad for each almacen and producto pair. With no key on the pair, the same pair
     * may appear more than once.
     */
    public static final String R_ALMACEN_PRODUCTO = "almacen_producto";

    // campos (no repetir)
    public static final String C_ID = "id"; // generico
    /**
     * In most tables id is the primary key. In producto, servicio, venta, compra, renta, nomina,
     * prestamo, comision and tran_extra it is a UNIQUE column with a foreign key to a parent's id.
     */
    public static final String C_INFO = "info"; // generico para mantener datos extra en formato json
    public static final String C_JSON_INFO = "json_info"; // generico para mantener datos extra en formato json
    public static final String C_COSTO_PROMEDIO = "costo_promedio"; // producto
    public static final String C_COSTO = "costo"; // producto
    public static final String C_PRECIO = "precio"; // producto
    /**
     * Defaults to the text '[]' in producto and servicio.
     */
    public static final String C_PRECIOS_ADICIONAL_JSON = "precios_adicional_json"; // producto (u otra)
    public static final String C_UNIDAD = "unidad"; // catalogo o producto
    /**
     * Integer foreign key to item.id in transaccion_item, extra_item, manufactura_item and
     * produccion; a plain integer in movimiento_inventario.
     */
    public static final String C_ITEM = "item"; // item o evento
    public static final String C_ITEM_EXTRA = "item_extra";
    public static final String C_ALIAS = "alias"; // clientes
    public static final String C_TELEFONO = "telefono"; // clientes
    public static final String C_DIRECCION = "direccion"; // clientes
    public static final String C_NOMBRE = "nombre"; // clientes
    public static final String C_CORREO = "correo"; // clientes
    public static final String C_CLIENTE = "cliente"; // clientes
    public static final String C_EMPRESA = "empresa"; // proveedores
    public static final String C_FECHA = "fecha"; // evento
    public static final String C_TIPO = "tipo"; // concepto de gasto o ingreso
    public static final String C_TIPO_PORCENTAJE = "tipo_pocentaje"; // manufactura
    public static final String C_VALOR = "valor";
    /**
     * A nullable integer in evento and cupon, but UNIQUE NOT NULL text in venta_vendedor_rel and
     * cliente_vendedor_rel_2.
     */
    public static final String C_REFERENCIA = "referencia"; // evento
    public static final String C_PORCENTAJE = "porcentaje";
    public static final String C_PRODUCTO = "producto"; // id en tabla producto
    public static final String C_CATEGORIA = "categoria"; // id en tabla categoria
    public static final String C_CANTIDAD = "cantidad";
    public static final String C_DESCUENTO = "descuento";
    public static final String C_TOTAL = "total";
    public static final String C_INTERES = "interes";
    /**
     * A required integer in item, transaccion_item and cotizacion_item.
     */
    public static final String C_PROTOTIPO = "prototipo";
    public static final String C_TRANSACCION = "transaccion"; // transacciones
    public static final String C_IMPUESTO = "impuesto"; // catalogo de impuestos
    /**
     * folio is the AUTOINCREMENT primary key of venta, compra and renta, declared right after the
     * id column that points at transaccion.
     */
    public static final String C_FOLIO = "folio";
    public static final String C_FORMA_PAGO = "forma_pago"; // catalogo de formas de pago
    public static final String C_PAGO = "pago";
    public static final String C_ETIQUETA = "etiqueta"; // catálogo de etiquetas
    /**
     * Names a REAL total in historico, and in venta_vendedor_rel the UNIQUE column that references
     * transaccion.id.
     */
    public static final String C_VENTAS = "ventas";
    public static final String C_COMPRAS = "compras";
    public static final String C_INGRESOS_EXTRA = "ingresos_extra";
    public static final String C_GASTOS_EXTRA = "gastos_extra";
    public static final String C_NOMINA = "nomina";
    public static final String C_RECIBE = "recibe"; // venta
    /**
     * INTEGER NOT NULL in venta_vendedor, a nullable integer in venta_vendedor_rel.
     */
    public static final String C_CAMBIO = "cambio";
    /**
     * Defaults to 1 in item and to 100 in empleado, cliente, proveedor and cliente_vendedor. It is
     * required with no default in transaccion, venta_vendedor and cupon.
     */
    public static final String C_STATUS = "status";
    public static final String C_FECHA_CADUCIDAD = "fecha_caducidad"; // Cotizaciones
    /**
     * Nullable text in venta, renta and cotizacion, next to the nullable cliente foreign key.
     */
    public static final String C_CLIENTE_TEMP = "cliente_temp"; // Cliente vendedor y cliente
    public static final String C_FECHA_INICIAL = "fecha_inicial";
    public static final String C_FECHA_FINAL = "fecha_final";
    /**
     * A producto column, REAL with default 0.0, placed right after cantidad.
     */
    public static final String C_RESERVA = "reserva";
    public static final String C_MANUFACTURA = "manufactura";
    public static final String C_CLAVE = "clave";
    public static final String C_PUESTO = "puesto";
    public static final String C_SALARIO = "salario";
    /**
     * A nullable foreign key to proveedor.id in compra and cotizacion.
     */
    public static final String C_PROVEEDOR = "proveedor";
    public static final String C_EMPLEADO = "empleado";
    /**
     * A nullable foreign key to almacen.id in compra; a required one in almacen_producto.
     */
    public static final String C_ALMACEN = "almacen";

    // otros valores
    public static final String LIMIT = "limit";


    // Constructor de referencia
    public DB_MiNegocio(Context context) {
        // The file name comes from SystemApp.baseDatos(context). A null cursor factory selects the
        // default cursors.
        super(context, SystemApp.baseDatos(context), null, DATABASE_VERSION);
    }

    // Constructor para crear una nueva BD respecto al nombre
    public DB_MiNegocio(Context context, String nombre) {
        // Same schema and version under a name chosen by the caller, so independent files can be
        // created or opened, each with its own onCreate and onUpgrade runs. A null name makes
        // SQLiteOpenHelper use an in-memory database.
        super(context, nombre, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no stored version. SQLiteOpenHelper wraps it in a transaction,
     * so if any statement throws, nothing is kept and the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each %s in a template is filled in order by the matching format call below.
        // String.format throws MissingFormatArgumentException when arguments run out and silently
        // ignores surplus ones, so the column list and the argument list must be edited together.
        String crearT_JSON = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s TEXT NOT NULL)";
        // Traced through its call, producto gets id, costo_promedio, costo, precio,
        // precios_adicional_json, info, unidad, categoria, cantidad, reserva and porcentaje. It
        // then gets foreign keys id→item, unidad→unidad and categoria→categoria: 21 slots in all.
        String crearT_PRODUCTO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL," +
                "%s TEXT DEFAULT '[]',%s TEXT DEFAULT '',%s INTEGER DEFAULT NULL,%s INTEGER DEFAULT NULL,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0,%s REAL DEFAULT NULL," +
                "FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_SERVICIO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s REAL NOT NULL,%s REAL NOT NULL," +
                "%s TEXT DEFAULT '[]',%s TEXT DEFAULT '',FOREIGN KEY (%s) REFERENCES %s(%s))";
        // Filled by its call, this reads CREATE TABLE IF NOT EXISTS item (id INTEGER PRIMARY KEY
        // AUTOINCREMENT,nombre TEXT NOT NULL UNIQUE,clave TEXT UNIQUE,status INTEGER DEFAULT
        // 1,prototipo INTEGER NOT NULL). The default value is also a slot.
        String crearT_ITEM = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE,%s TEXT UNIQUE,%s INTEGER DEFAULT %s,%s INTEGER NOT NULL)";
        String crearT_EVENTO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s INTEGER DEFAULT NULL,%s TEXT DEFAULT '',%s REAL DEFAULT NULL)";
        // Used for merma: cantidad, costo_promedio and costo are required, and producto must name
        // an existing producto row.
        String crearT_MERMA_TEMPORAL = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s TEXT DEFAULT '',FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // The last slot is the status default, filled with 100 by its call. nombre is unique among
        // empleados but not among clientes or proveedores.
        String crearT_EMPLEADO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE,%s TEXT DEFAULT '',%s REAL DEFAULT NULL,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER DEFAULT %s)";
        String crearT_CLIENTE = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER DEFAULT %s)";
        // In proveedor, telefono and correo are UNIQUE with no default. Rows that omit them hold
        // NULL and never collide, but two rows storing the same text, '' included, do.
        String crearT_PROVEEDOR = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL,%s TEXT DEFAULT '',%s TEXT UNIQUE,%s TEXT UNIQUE,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER DEFAULT %s)";
        String crearT_UNIDAD = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE)";
        String crearT_CATEGORIA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE)";
        String crearT_FORMA_PAGO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE)";
        // Adds a required integer tipo to the usual id and unique nombre.
        String crearT_TRAN_CATEGORIA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE,%s INTEGER NOT NULL)";
        String crearT_ETIQUETA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE)";
        // impuesto.nombre is not unique; valor is a required REAL.
        String crearT_IMPUESTO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL,%s REAL NOT NULL)";
        // Its call fills the tipo_pocentaje default with 10. categoria and unidad are plain
        // nullable integers here, without the foreign keys producto gives them.
        String crearT_MANUFACTURA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s REAL NOT NULL,%s TEXT DEFAULT '',%s INTEGER DEFAULT NULL,%s INTEGER DEFAULT NULL,%s INTEGER DEFAULT %s,%s REAL DEFAULT NULL,FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_MANUFACTURA_ITEM = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s)  )";
        String crearT_EMPLEADO_ASISTENCIA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s INTEGER NOT NULL,%s TEXT DEFAULT '',FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // transaccion has no foreign keys of its own. fecha is text, and status and tipo are
        // required integers.
        String crearT_TRANSACCION = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL,%s INTEGER NOT NULL,%s TEXT DEFAULT '',%s INTEGER NOT NULL )";
        String crearR_TRANSACCION_ITEM = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0,%s INTEGER NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearR_EXTRA_ITEM = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // The first column, id, is UNIQUE and points at transaccion; the second, folio, is the
        // AUTOINCREMENT primary key. They are followed by impuesto, descuento, cliente,
        // cliente_temp and recibe.
        String crearT_VENTA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER DEFAULT NULL,%s REAL DEFAULT 0.0,%s INTEGER DEFAULT NULL,%s TEXT DEFAULT NULL,%s REAL DEFAULT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // compra has no descuento, cliente or recibe columns. Its nullable impuesto, proveedor and
        // almacen each carry a foreign key.
        String crearT_COMPRA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER DEFAULT NULL,%s INTEGER DEFAULT NULL,%s INTEGER DEFAULT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearR_TRAN_EXTRA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_NOMINA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // fecha is required text, forma_pago may be NULL, and pago is a required REAL.
        String crearR_TRANSACCION_PAGO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s INTEGER DEFAULT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // Its call fills the tipo default with 10.
        String crearR_TRANSACCION_ETIQUETA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL DEFAULT %s,FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_COTIZACION = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL,%s TEXT NOT NULL,%s INTEGER DEFAULT NULL,%s REAL DEFAULT 0.0,%s TEXT DEFAULT '',%s INTEGER DEFAULT NULL,%s TEXT DEFAULT NULL,%s INTEGER DEFAULT NULL,%s INTEGER NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearR_COTIZACION_ITEM = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0,%s INTEGER NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_MOVIMIENTO_INVENTARIO = "CREATE TABLE IF NOT EXISTS %s (%s TEXT NOT NULL,%s INTEGER NOT NULL,%s TEXT DEFAULT '')";
        String crearT_HISTORICO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE NOT NULL,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0,%s REAL DEFAULT 0.0)";
        String crearT_PREVENTAS = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL UNIQUE,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER NOT NULL)";
        String crearT_PRESTAMO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER DEFAULT NULL,%s REAL NOT NULL,%s REAL DEFAULT 0.0,FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // Same columns as cliente, but with a TEXT primary key.
        String crearT_CLIENTE_VENDEDOR = "CREATE TABLE IF NOT EXISTS %s (%s TEXT PRIMARY KEY,%s TEXT NOT NULL,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER DEFAULT %s)";
        String crearT_VENTA_VENDEDOR = "CREATE TABLE IF NOT EXISTS %s (%s TEXT PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s TEXT DEFAULT NULL,%s TEXT NOT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_COTIZACION_VENDEDOR = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s TEXT DEFAULT NULL,%s TEXT NOT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearR_VENTA_VENDEDOR = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE NOT NULL,%s TEXT UNIQUE NOT NULL,%s INTEGER DEFAULT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearR_CLIENTE_VENDEDOR_2 = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE NOT NULL,%s TEXT UNIQUE NOT NULL,%s INTEGER NOT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )";
        // Column order is valor, fecha, descuento, info, referencia, status.
        String crearT_CUPON = "CREATE TABLE IF NOT EXISTS %s (%s TEXT UNIQUE NOT NULL,%s TEXT NOT NULL,%s REAL NOT NULL,%s TEXT DEFAULT NULL,%s INTEGER DEFAULT NULL,%s INTEGER NOT NULL )";
        String crearT_TRANSACCION_PLANTILLA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER DEFAULT NULL,%s TEXT DEFAULT NULL,%s TEXT NOT NULL,%s INTEGER NOT NULL )";
        // id reuses a transaccion id; empleado, fecha_inicial, fecha_final and valor are all
        // required.
        String crearT_COMISION = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s TEXT NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_RENTA = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER DEFAULT NULL,%s REAL DEFAULT 0.0,%s INTEGER DEFAULT NULL,%s TEXT DEFAULT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_PRODUCCION = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";
        String crearT_TRANSACCION_PRODUCCION = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY UNIQUE,%s INTEGER NOT NULL,%s REAL NOT NULL,%s TEXT NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s))";
        // compra.almacen references almacen, which is created last; SQLite checks a foreign key
        // parent only when rows are written. almacen_producto has no key, like manufactura_item.
        String crearT_ALMACEN = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE)";
        String crearR_ALMACEN_PRODUCTO = "CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )";

        // The catalog tables json, unidad, categoria and impuesto, then item, are created before
        // the tables whose foreign keys name them.
        db.execSQL(String.format(crearT_JSON,T_JSON,C_ID,C_INFO));
        db.execSQL(String.format(crearT_UNIDAD,T_UNIDAD,C_ID,C_NOMBRE));
        db.execSQL(String.format(crearT_CATEGORIA,T_CATEGORIA,C_ID,C_NOMBRE));
        db.execSQL(String.format(crearT_IMPUESTO,T_IMPUESTO,C_ID,C_NOMBRE,C_VALOR));
        // The literal 1 fills the DEFAULT slot, so an item inserted without status gets 1.
        db.execSQL(String.format(crearT_ITEM,T_ITEM,C_ID,C_NOMBRE,C_CLAVE,C_STATUS,1,C_PROTOTIPO));
        db.execSQL(String.format(crearT_PRODUCTO,T_PRODUCTO,C_ID,
                C_COSTO_PROMEDIO,C_COSTO,C_PRECIO,
                C_PRECIOS_ADICIONAL_JSON,C_INFO,C_UNIDAD,C_CATEGORIA,C_CANTIDAD,C_RESERVA,C_PORCENTAJE,
                C_ID,T_ITEM,C_ID,C_UNIDAD,T_UNIDAD,C_ID,C_CATEGORIA,T_CATEGORIA,C_ID));
        db.execSQL(String.format(crearT_SERVICIO,T_SERVICIO,C_ID,
                C_COSTO,C_PRECIO,C_PRECIOS_ADICIONAL_JSON,
                C_INFO,C_ID,T_ITEM,C_ID));
        // The 10 fills the tipo_pocentaje default, the same value upgrade step 3 uses.
        db.execSQL(String.format(crearT_MANUFACTURA,T_MANUFACTURA,C_ID,C_PORCENTAJE,C_INFO,C_CATEGORIA,C_UNIDAD,C_TIPO_PORCENTAJE,10,C_CANTIDAD,
                C_ID,T_ITEM,C_ID));
        db.execSQL(String.format(crearT_MANUFACTURA_ITEM,R_MANUFACTURA_ITEM,C_MANUFACTURA,C_ITEM,C_CANTIDAD,
                C_MANUFACTURA,T_MANUFACTURA,C_ID,C_ITEM,T_ITEM,C_ID));
        db.execSQL(String.format(crearT_EVENTO,T_EVENTO,C_ID,C_TIPO,C_FECHA,C_REFERENCIA,C_INFO,C_PAGO));
        db.execSQL(String.format(crearT_MERMA_TEMPORAL,T_MERMA,C_ID,C_PRODUCTO,C_FECHA,C_CANTIDAD,C_COSTO_PROMEDIO,C_COSTO,C_INFO,
                C_PRODUCTO,T_PRODUCTO,C_ID));
        db.execSQL(String.format(crearT_FORMA_PAGO, T_FORMA_PAGO, C_ID, C_NOMBRE));
        db.execSQL(String.format(crearT_TRAN_CATEGORIA, T_TRAN_CATEGORIA, C_ID, C_NOMBRE,C_TIPO));
        db.execSQL(String.format(crearT_ETIQUETA, T_ETIQUETA,C_ID,C_NOMBRE));
        // 100 fills the status default; cliente, proveedor and cliente_vendedor use the same
        // value.
        db.execSQL(String.format(crearT_EMPLEADO, T_EMPLEADO,C_ID,C_NOMBRE,C_PUESTO,C_SALARIO,C_TELEFONO,C_CORREO,C_INFO,C_DIRECCION,C_STATUS,100));
        db.execSQL(String.format(crearT_EMPLEADO_ASISTENCIA, R_EMPLEADO_ASISTENCIA,C_ID,C_EMPLEADO,C_FECHA,C_TIPO,C_INFO,
                C_EMPLEADO,T_EMPLEADO,C_ID));
        db.execSQL(String.format(crearT_CLIENTE, T_CLIENTE,C_ID,C_NOMBRE,C_ALIAS,C_TELEFONO,C_CORREO,C_INFO,C_DIRECCION,C_STATUS,100));
        db.execSQL(String.format(crearT_PROVEEDOR, T_PROVEEDOR,C_ID,C_NOMBRE,C_EMPRESA,C_TELEFONO,C_CORREO,C_INFO,C_DIRECCION,C_STATUS,100));
        db.execSQL(String.format(crearT_TRANSACCION, T_TRANSACCION,C_ID,C_FECHA,C_STATUS,C_INFO,C_TIPO));
        // transaccion_item is created before extra_item, whose item_extra foreign key names it.
        db.execSQL(String.format(crearR_TRANSACCION_ITEM, R_TRANSACCION_ITEM,C_ID,C_TRANSACCION,C_ITEM,C_COSTO,C_COSTO_PROMEDIO,C_PRECIO,C_CANTIDAD,C_DESCUENTO,C_PORCENTAJE,C_PROTOTIPO,
                C_TRANSACCION,T_TRANSACCION,C_ID,C_ITEM,T_ITEM,C_ID));
        db.execSQL(String.format(crearR_EXTRA_ITEM, R_EXTRA_ITEM,C_TRANSACCION,C_ITEM,C_ITEM_EXTRA,C_CANTIDAD,C_COSTO_PROMEDIO,C_COSTO,C_PRECIO,
                C_TRANSACCION,T_TRANSACCION,C_ID,C_ITEM,T_ITEM,C_ID,C_ITEM_EXTRA,R_TRANSACCION_ITEM,C_ID));
        db.execSQL(String.format(crearT_VENTA, T_VENTA,C_ID,C_FOLIO,C_IMPUESTO,C_DESCUENTO,C_CLIENTE,C_CLIENTE_TEMP,C_RECIBE,
                C_ID,T_TRANSACCION,C_ID,C_CLIENTE,T_CLIENTE,C_ID,C_IMPUESTO,T_IMPUESTO,C_ID));
        db.execSQL(String.format(crearT_COMPRA, T_COMPRA,C_ID,C_FOLIO,C_IMPUESTO,C_PROVEEDOR,C_ALMACEN,
                C_ID,T_TRANSACCION,C_ID,C_PROVEEDOR,T_PROVEEDOR,C_ID,C_IMPUESTO,T_IMPUESTO,C_ID,C_ALMACEN,T_ALMACEN,C_ID));
        db.execSQL(String.format(crearR_TRAN_EXTRA, T_TRAN_EXTRA,C_ID,C_CATEGORIA,C_TOTAL,
                C_ID,T_TRANSACCION,C_ID,C_CATEGORIA,T_TRAN_CATEGORIA,C_ID));
        db.execSQL(String.format(crearT_NOMINA, T_NOMINA,C_ID,C_EMPLEADO,C_ID,T_TRANSACCION,C_ID,C_EMPLEADO,T_EMPLEADO,C_ID));
        db.execSQL(String.format(crearR_TRANSACCION_PAGO, R_TRANSACCION_PAGO,C_ID,C_TRANSACCION,C_FECHA,C_FORMA_PAGO,C_PAGO,
                C_TRANSACCION,T_TRANSACCION,C_ID,C_FORMA_PAGO,T_FORMA_PAGO,C_ID));
        db.execSQL(String.format(crearR_TRANSACCION_ETIQUETA, R_TRANSACCION_ETIQUETA,C_ID,C_TRANSACCION,C_ETIQUETA,C_TIPO,10,
                C_TRANSACCION,T_TRANSACCION,C_ID));
        db.execSQL(String.format(crearT_COTIZACION, T_COTIZACION,C_ID,C_FECHA,C_FECHA_CADUCIDAD,C_IMPUESTO,C_DESCUENTO,C_INFO,
                C_CLIENTE,C_CLIENTE_TEMP,C_PROVEEDOR,C_TIPO,
                C_IMPUESTO,T_IMPUESTO,C_ID,C_CLIENTE,T_CLIENTE,C_ID,C_PROVEEDOR,T_PROVEEDOR,C_ID));
        // The foreign key built here binds cotizacion_item.transaccion to cotizacion.id.
        db.execSQL(String.format(crearR_COTIZACION_ITEM, R_COTIZACION_ITEM,C_ID,C_TRANSACCION,C_ITEM,C_PRECIO,C_CANTIDAD,
                C_DESCUENTO,C_PORCENTAJE,C_PROTOTIPO,
                C_TRANSACCION,T_COTIZACION,C_ID,C_ITEM,T_ITEM,C_ID));

        db.execSQL(String.format(crearT_MOVIMIENTO_INVENTARIO,T_MOVIMIENTO_INVENTARIO,C_FECHA,C_ITEM,C_INFO));
        db.execSQL(String.format(crearT_HISTORICO,T_HISTORICO,C_ID,C_VENTAS,C_COMPRAS,C_INGRESOS_EXTRA,C_GASTOS_EXTRA,C_NOMINA));
        db.execSQL(String.format(crearT_PREVENTAS,T_PREVENTAS,C_ID,C_ALIAS,C_INFO,C_TIPO));
        db.execSQL(String.format(crearT_PRESTAMO,T_PRESTAMO,C_ID,C_NOMBRE,C_TOTAL,C_INTERES,
                C_ID,T_TRANSACCION,C_ID));
        db.execSQL(String.format(crearT_CLIENTE_VENDEDOR, T_CLIENTE_VENDEDOR,C_ID,C_NOMBRE,C_ALIAS,C_TELEFONO,C_CORREO,C_INFO,C_DIRECCION,C_STATUS,100));
        db.execSQL(String.format(crearT_VENTA_VENDEDOR,T_VENTA_VENDEDOR,C_ID,C_CAMBIO,C_STATUS,C_CLIENTE,C_INFO,
                C_CLIENTE,T_CLIENTE_VENDEDOR,C_ID));
        db.execSQL(String.format(crearT_COTIZACION_VENDEDOR,T_COTIZACION_VENDEDOR,C_ID,C_CLIENTE,C_INFO,
                C_CLIENTE,T_CLIENTE_VENDEDOR,C_ID));
        // C_VENTAS names the column that references transaccion.id.
        db.execSQL(String.format(crearR_VENTA_VENDEDOR,R_VENTA_VENDEDOR,C_VENTAS,C_REFERENCIA,C_CAMBIO,
                C_VENTAS,T_TRANSACCION,C_ID));
        db.execSQL(String.format(crearR_CLIENTE_VENDEDOR_2,R_CLIENTE_VENDEDOR_2,C_CLIENTE,C_REFERENCIA,C_TIPO,
                C_CLIENTE,T_CLIENTE,C_ID));

        db.execSQL(String.format(crearT_CUPON,T_CUPON,C_VALOR,C_FECHA,C_DESCUENTO,C_INFO,C_REFERENCIA,C_STATUS));
        db.execSQL(String.format(crearT_TRANSACCION_PLANTILLA,T_TRANSACCION_PLANTILLA,C_ID,C_CLIENTE,C_ALIAS,C_INFO,C_TIPO)); // plantilla o preventa
        db.execSQL(String.format(crearT_COMISION,T_COMISION,C_ID,C_EMPLEADO,C_FECHA_INICIAL,C_FECHA_FINAL,C_VALOR,
                C_ID,T_TRANSACCION,C_ID,C_EMPLEADO,T_EMPLEADO,C_ID));
        db.execSQL(String.format(crearT_RENTA,T_RENTA,C_ID,C_FOLIO,C_IMPUESTO,C_DESCUENTO,C_CLIENTE,C_CLIENTE_TEMP,
                C_ID,T_TRANSACCION,C_ID,C_CLIENTE,T_CLIENTE,C_ID,C_IMPUESTO,T_IMPUESTO,C_ID));
        db.execSQL(String.format(crearT_PRODUCCION,T_PRODUCCION,C_MANUFACTURA,C_ITEM,C_COSTO_PROMEDIO,C_CANTIDAD,
                C_MANUFACTURA,T_MANUFACTURA,C_ID,C_ITEM,T_ITEM,C_ID));
        db.execSQL(String.format(crearT_TRANSACCION_PRODUCCION,T_TRANSACCION_PRODUCCION,C_FECHA,C_MANUFACTURA,C_CANTIDAD,C_JSON_INFO,
                C_MANUFACTURA,T_MANUFACTURA,C_ID));
        // Creating almacen and almacen_producto here, as well as in step 9, gives new and upgraded
        // files the same tables.
        db.execSQL(String.format(crearT_ALMACEN,T_ALMACEN,C_ID,C_ALIAS));
        db.execSQL(String.format(crearR_ALMACEN_PRODUCTO,R_ALMACEN_PRODUCTO,C_ALMACEN,C_PRODUCTO,C_CANTIDAD,
                C_ALMACEN,T_ALMACEN,C_ID,C_PRODUCTO,T_PRODUCTO,C_ID));
    }

    /**
     * The steps are separate ifs with no else, so a database at version n runs every step from n
     * up to 9, in ascending order; each step brings the schema one version forward. newVersion is
     * never read. SQLiteOpenHelper runs this in one transaction and stores the new version only if
     * no statement throws. When DATABASE_VERSION goes up, add an "oldVersion <= 10" step here and
     * put the same DDL in onCreate, because fresh installs never pass through this method. The
     * steps match unnamed/BusinessDatabaseHelper, which opens the same file at the same version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Worked case: a file at version 7 skips the first six blocks. It runs the blocks for 7, 8
        // and 9, adding manufactura.cantidad, produccion and transaccion_produccion, then
        // producto.porcentaje, then the almacen tables and compra.almacen.
        if(oldVersion <= 1){
            // These statements repeat the DDL onCreate uses for the same tables. Editing a table
            // in onCreate alone leaves already-upgraded files with the older definition.
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL UNIQUE,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER NOT NULL)",
                    T_PREVENTAS,C_ID,C_ALIAS,C_INFO,C_TIPO));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER DEFAULT NULL,%s REAL NOT NULL,%s REAL DEFAULT 0.0,FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    T_PRESTAMO,C_ID,C_NOMBRE,C_TOTAL,C_INTERES,
                    C_ID,T_TRANSACCION,C_ID));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT PRIMARY KEY,%s TEXT NOT NULL,%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s TEXT DEFAULT '',%s INTEGER DEFAULT %s)",
                    T_CLIENTE_VENDEDOR,C_ID,C_NOMBRE,C_ALIAS,C_TELEFONO,C_CORREO,C_INFO,C_DIRECCION,C_STATUS,100));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s TEXT DEFAULT NULL,%s TEXT NOT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    T_VENTA_VENDEDOR,C_ID,C_CAMBIO,C_STATUS,C_CLIENTE,C_INFO,
                    C_CLIENTE,T_CLIENTE_VENDEDOR,C_ID));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s TEXT DEFAULT NULL,%s TEXT NOT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    T_COTIZACION_VENDEDOR,C_ID,C_CLIENTE,C_INFO,
                    C_CLIENTE,T_CLIENTE_VENDEDOR,C_ID));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE NOT NULL,%s TEXT UNIQUE NOT NULL,%s INTEGER DEFAULT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    R_VENTA_VENDEDOR,C_VENTAS,C_REFERENCIA,C_CAMBIO,
                    C_VENTAS,T_TRANSACCION,C_ID));
            // Debug log under tag "traza", reached only when every statement in the step
            // succeeded.
            Log.d("traza","update db version 1");
        }
        if(oldVersion <= 2){
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE NOT NULL,%s TEXT UNIQUE NOT NULL,%s INTEGER NOT NULL, FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    R_CLIENTE_VENDEDOR_2,C_CLIENTE,C_REFERENCIA,C_TIPO,
                    C_CLIENTE,T_CLIENTE,C_ID));
            Log.d("traza","update db version 2");
        }
        if(oldVersion <= 3){
            // ADD COLUMN fails if the column already exists, so each ALTER step must run at most
            // once per file, which the stored version ensures. Rows already present read 10 here.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT %s",T_MANUFACTURA,C_TIPO_PORCENTAJE,10));
            Log.d("traza","update db version 3");
        }
        if(oldVersion <= 4){
            // Existing venta rows read NULL in recibe. The column is appended last, where onCreate
            // also places it.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL DEFAULT NULL",T_VENTA,C_RECIBE));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT UNIQUE NOT NULL,%s TEXT NOT NULL,%s REAL NOT NULL,%s TEXT DEFAULT NULL,%s INTEGER DEFAULT NULL,%s INTEGER NOT NULL )",
                    T_CUPON,C_VALOR,C_FECHA,C_DESCUENTO,C_INFO,C_REFERENCIA,C_STATUS));
            Log.d("traza","update db version 4");
        }
        if(oldVersion <= 5){
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER DEFAULT NULL,%s TEXT DEFAULT NULL,%s TEXT NOT NULL,%s INTEGER NOT NULL )",
                    T_TRANSACCION_PLANTILLA,C_ID,C_CLIENTE,C_ALIAS,C_INFO,C_TIPO)); // plantilla o preventa
            Log.d("traza","update db version 5");
        }
        if(oldVersion <= 6){
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s TEXT NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    T_COMISION,C_ID,C_EMPLEADO,C_FECHA_INICIAL,C_FECHA_FINAL,C_VALOR,
                    C_ID,T_TRANSACCION,C_ID,C_EMPLEADO,T_EMPLEADO,C_ID));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER UNIQUE,%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER DEFAULT NULL,%s REAL DEFAULT 0.0,%s INTEGER DEFAULT NULL,%s TEXT DEFAULT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    T_RENTA,C_ID,C_FOLIO,C_IMPUESTO,C_DESCUENTO,C_CLIENTE,C_CLIENTE_TEMP,
                    C_ID,T_TRANSACCION,C_ID,C_CLIENTE,T_CLIENTE,C_ID,C_IMPUESTO,T_IMPUESTO,C_ID));
            Log.d("traza","update db version 6");
        }
        if(oldVersion <= 7){
            // Existing manufactura rows get NULL cantidad. Since step 3 added tipo_pocentaje
            // first, the column order matches onCreate.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL DEFAULT NULL",T_MANUFACTURA,C_CANTIDAD)); // campo cantidad para manufactura
            // produccion references manufactura and item, which exist in every file that reaches
            // this step.
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    T_PRODUCCION,C_MANUFACTURA,C_ITEM,C_COSTO_PROMEDIO,C_CANTIDAD,
                    C_MANUFACTURA,T_MANUFACTURA,C_ID,C_ITEM,T_ITEM,C_ID));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY UNIQUE,%s INTEGER NOT NULL,%s REAL NOT NULL,%s TEXT NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s))",
                    T_TRANSACCION_PRODUCCION,C_FECHA,C_MANUFACTURA,C_CANTIDAD,C_JSON_INFO,
                    C_MANUFACTURA,T_MANUFACTURA,C_ID));
            Log.d("traza","update db version 7");
        }
        if(oldVersion <= 8){
            // Existing producto rows get NULL in porcentaje.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL DEFAULT NULL",T_PRODUCTO,C_PORCENTAJE));
            Log.d("traza","update db version 8");
        }
        // The last step. A file already at version 10 never enters onUpgrade.
        if(oldVersion <= 9){
            // almacen is created before the statements in this step that point at it.
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL UNIQUE)",
                    T_ALMACEN,C_ID,C_ALIAS));
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s REAL NOT NULL,FOREIGN KEY (%s) REFERENCES %s(%s),FOREIGN KEY (%s) REFERENCES %s(%s) )",
                    R_ALMACEN_PRODUCTO,C_ALMACEN,C_PRODUCTO,C_CANTIDAD,
                    C_ALMACEN,T_ALMACEN,C_ID,C_PRODUCTO,T_PRODUCTO,C_ID));
            // With foreign keys on, ADD COLUMN with REFERENCES needs a NULL default. Existing
            // compra rows start with no almacen.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER REFERENCES %s(%s) DEFAULT NULL",T_COMPRA,C_ALMACEN,T_ALMACEN,C_ID));
            Log.d("traza","update db version 9");
        }
    }

    /**
     * Runs on every open, before onCreate or onUpgrade, so foreign keys are checked while building
     * and migrating the schema as well as in normal use. SQLite ignores the foreign-key switch
     * inside a transaction, and onCreate and onUpgrade run inside one.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // With this on, inserting a row that names a missing parent, or deleting a parent that is
        // still referenced, fails with a constraint error, since none of the foreign keys here
        // declares ON DELETE or ON UPDATE actions.
        db.setForeignKeyConstraintsEnabled(true);
    }
}
