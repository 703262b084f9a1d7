/*
 * Runs the SQL built by Use against in-memory SQLite tables and parses the result as JSON. It
 * checks that groupCatSql turns the joined rows of each group into a JSON array with one object
 * per distinct row. consulta puts the built expression into the query, reads the first column of
 * the first row, and fails if there is no row. One test checks that rows repeated by a second join
 * come out once and that escaped text, NULL text and NULL numbers survive; the other checks what a
 * LEFT JOIN with no match yields.
 */
package com.seldatia.minegocioplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseTest {

    private static JSONArray consulta(SQLiteDatabase db, String columna, String sql) throws Exception {
        try (Cursor cursor = db.rawQuery(String.format(sql, columna), null)) {
            assertTrue(cursor.moveToFirst());
            return new JSONArray(cursor.getString(0));
        }
    }

    @Test
    public void armaUnObjetoPorFilaSinCopiasYConTextoEscapado() throws Exception {
        // SQLiteDatabase.create(null) gives a database held in memory, so each test starts from
        // empty tables.
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE t (id INTEGER)");
            db.execSQL("CREATE TABLE i (t INTEGER, id INTEGER, nombre TEXT, precio REAL)");
            db.execSQL("CREATE TABLE p (t INTEGER, id INTEGER)");
            db.execSQL("INSERT INTO t VALUES (1)");
            // The name holds quotes, a backslash and a newline, which jsEscape must escape for the
            // JSON to parse back to the same string.
            db.execSQL("INSERT INTO i VALUES (1, 7, ?, 2.5)", new Object[]{"Caja \"grande\"\\ 1\nx"});
            db.execSQL("INSERT INTO i VALUES (1, 8, NULL, NULL)");
            db.execSQL("INSERT INTO p VALUES (1, 1)");
            db.execSQL("INSERT INTO p VALUES (1, 2)");
            // The first argument of jn and jsEscape is the column and the second the table alias.
            // The third, when given, is the JSON key; with null the key is the column name, as id
            // and precio show.
            String items = Use.groupCatSql(Use.jn("id", "i", null), Use.jsEscape("nombre", "i", "producto"), Use.jn("precio", "i", null));

            // Two payments double every item row of the join: each item must still come once.
            JSONArray array = consulta(db, items, "SELECT %s FROM t JOIN i ON i.t=t.id JOIN p ON p.t=t.id GROUP BY t.id");
            assertEquals(2, array.length());
            // The order inside the group is not fixed, so the object for item 7 is found by its
            // id.
            JSONObject primero = array.getJSONObject(0).getLong("id") == 7 ? array.getJSONObject(0) : array.getJSONObject(1);
            JSONObject segundo = primero == array.getJSONObject(0) ? array.getJSONObject(1) : array.getJSONObject(0);
            assertEquals("Caja \"grande\"\\ 1\nx", primero.getString("producto"));
            assertEquals(2.5, primero.getDouble("precio"), 0.0);
            // A NULL text is empty, a NULL number is JSON null.
            assertEquals("", segundo.getString("producto"));
            assertTrue(segundo.isNull("precio"));
        }
    }

    @Test
    public void unLeftJoinSinFilasDaUnObjetoConIdNulo() throws Exception {
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE t (id INTEGER, fecha TEXT)");
            db.execSQL("CREATE TABLE pa (t INTEGER, id INTEGER, fecha TEXT)");
            db.execSQL("INSERT INTO t VALUES (1, '2024-01-02 10:00:00')");
            String pagos = Use.groupCatSql(Use.jn("id", "pa", null), Use.js("fecha", "pa", null));

            // With no payment the LEFT JOIN still gives one row of NULLs, so the array holds one
            // object rather than none: its id is JSON null and its fecha is empty text.
            JSONArray array = consulta(db, pagos, "SELECT %s FROM t LEFT JOIN pa ON pa.t=t.id GROUP BY t.id");
            assertEquals(1, array.length());
            assertTrue(array.getJSONObject(0).isNull("id"));
            assertEquals("", array.getJSONObject(0).getString("fecha"));
        }
    }
}
