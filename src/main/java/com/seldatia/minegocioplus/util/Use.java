package com.seldatia.minegocioplus.util;

/**
 * Piezas de SQL que arman texto JSON dentro de una consulta de SQLite, para traer en una sola fila
 * las listas de una transacción (etiquetas, items, pagos). Cada pieza es un par "nombre":valor; el
 * nombre es el de la columna, o el alias cuando se da uno.
 */
public class Use {

    /**
     * Valor numérico: "nombre":valor. Un NULL (LEFT JOIN sin fila) queda como null de JSON.
     */
    public static String jn(String columna, String tabla, String alias) {
        return String.format("'\"%s\":'||IFNULL(%s.%s,'null')", alias == null ? columna : alias, tabla, columna);
    }

    /**
     * Texto sin escapar (fechas): "nombre":"valor". Un NULL queda como texto vacío.
     */
    public static String js(String columna, String tabla, String alias) {
        return String.format("'\"%s\":\"'||IFNULL(%s.%s,'')||'\"'", alias == null ? columna : alias, tabla, columna);
    }

    /**
     * Texto libre: como js, pero escapa la diagonal invertida, las comillas y los saltos de línea
     * para que el JSON siga siendo válido.
     */
    public static String jsEscape(String columna, String tabla, String alias) {
        return String.format("'\"%s\":\"'||REPLACE(REPLACE(REPLACE(REPLACE(IFNULL(%s.%s,''),'\\','\\\\'),'\"','\\\"'),char(10),'\\n'),char(13),'\\r')||'\"'",
                alias == null ? columna : alias, tabla, columna);
    }

    /**
     * Arreglo JSON con un objeto por fila agrupada. DISTINCT quita las copias que salen al unir
     * varias listas en la misma consulta; sin filas da "[]".
     */
    public static String groupCatSql(String... campos) {
        return String.format("'['||IFNULL(GROUP_CONCAT(DISTINCT '{'||%s||'}'),'')||']'", String.join("||','||", campos));
    }
}
