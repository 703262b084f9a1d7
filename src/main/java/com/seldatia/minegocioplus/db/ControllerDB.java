/*
 * Wraps each access to the DB_MiNegocio database in its own open-and-close cycle. Every method
 * builds a new helper, opens the database, hands the SQLiteDatabase or a positioned Cursor to a
 * callback supplied by the caller, then closes the cursor, the database and the helper. Reads use
 * ResultQuery and return whatever the callback builds, or null. Writes use RequestPersistencia and
 * report success as a boolean. Overloads with a database name pass it to the two-argument
 * DB_MiNegocio constructor. No state is kept between calls beyond the Context, so calls need no
 * particular order.
 */
package com.seldatia.minegocioplus.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ControllerDB<E> {
    /**
     * The only state kept; every call builds its helper from it.
     */
    private Context context;

    /**
     * Called at most once per read, with the cursor on its first row. It is never called when the
     * result set is empty.
     */
    public interface ResultQuery<E>{
        E onResult(Cursor data);
    }

    public interface RequestPersistencia{
        void onPersistencia(SQLiteDatabase db);
    }
    /**
     * Redeclares the same single method as RequestPersistencia, so one implementation serves both
     * types, and both write methods accept either.
     */
    public interface RequestPersistenciaAvanzado extends RequestPersistencia{
        void onPersistencia(SQLiteDatabase db);
    }

    /**
     * Transaction body in the form modelo.Renta writes it; persistenciaMultiple runs lanzarDB like
     * any RequestPersistencia.
     */
    public static abstract class AccionDB implements RequestPersistencia{
        public abstract void lanzarDB(SQLiteDatabase db);

        @Override
        public void onPersistencia(SQLiteDatabase db){
            lanzarDB(db);
        }
    }

    public ControllerDB(Context context) {
        this.context = context;
    }

    /**
     * Returns null both when the query finds no rows and when it fails. The callback gets the
     * cursor already on its first row and must copy what it needs, because the cursor is closed
     * afterwards. There are no selection arguments, so values must be written into whereClause.
     * The result has the callback's type, whatever the class parameter is (callers write
     * new ControllerDB<>(context) as the receiver).
     */
    public <T> T queryObject(String table, String[]collums, String whereClause, String orederClause, String limitClause, String groupBy, String having, ResultQuery<T>result){
        // A new helper for each call, closed at the end, so no connection outlives the call.
        DB_MiNegocio dbHelper = new DB_MiNegocio(context);
        SQLiteDatabase db = null;
        T r = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Null clauses are left out of the generated SQL, and a null collums selects every
            // column.
            cursor = db.query(table, collums, whereClause, null, groupBy, having, orederClause, limitClause);
            // moveToFirst is false on an empty result, so r stays null and the callback is
            // skipped.
            if(cursor != null && cursor.moveToFirst()) {
                r = result.onResult(cursor);
            }
        }catch (Exception e){
            // Any exception, including one thrown by the callback, is caught here and becomes a
            // null result.
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 1");
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        dbHelper.close();
        return r;
    }
    /**
     * Same rules as the structured query, but the SQL runs verbatim with no bound arguments.
     */
    public <T> T queryObject(String querySQL, ResultQuery<T> result){
        DB_MiNegocio dbHelper = new DB_MiNegocio(context);
        SQLiteDatabase db = null;
        T r = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(querySQL, null);
            if(cursor != null && cursor.moveToFirst()) {
                r = result.onResult(cursor);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 2");
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        dbHelper.close();
        return r;
    }

    /**
     * Commits only when the callback returns normally. If the callback throws, endTransaction
     * rolls back every statement it ran and the method returns false. For example, a callback that
     * inserts two rows and throws on the second leaves neither row.
     */
    public boolean persistenciaMultiple(RequestPersistencia requestPersistencia){
        DB_MiNegocio dbHelper = new DB_MiNegocio(context);
        SQLiteDatabase db = null;
        boolean success = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            requestPersistencia.onPersistencia(db);
            // Must come after the callback and before endTransaction; without it, endTransaction
            // rolls back even a successful callback.
            db.setTransactionSuccessful();
            success = true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "error db:persistenciaMultiple");
        }finally {
            if(db != null){
                // endTransaction is what commits or rolls back, so it must run before close.
                db.endTransaction();
                db.close();
            }
        }

        dbHelper.close();
        return success;
    }

    /**
     * Opens no transaction, so each statement the callback runs commits on its own. If the
     * callback throws midway, the earlier statements stay written and the method still returns
     * false. try-with-resources closes db.
     */
    public boolean persistenciaAvanzado(RequestPersistencia requestPersistencia){
        DB_MiNegocio dbHelper = new DB_MiNegocio(context);
        boolean success = false;
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()){
            requestPersistencia.onPersistencia(db);
            success = true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "error db:persistenciaMultiple");
        }

        dbHelper.close();
        return success;
    }

    /**
     * Same transaction rules as the one-argument version, run against the database that
     * DB_MiNegocio opens for mNombreDBUser.
     */
    public boolean persistenciaMultiple(RequestPersistencia requestPersistencia, String mNombreDBUser){
        DB_MiNegocio dbHelper = new DB_MiNegocio(context, mNombreDBUser);
        SQLiteDatabase db = null;
        boolean success = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            requestPersistencia.onPersistencia(db);
            db.setTransactionSuccessful();
            success = true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "error db:persistenciaMultiple");
        }finally {
            if(db != null){
                db.endTransaction();
                db.close();
            }
        }

        dbHelper.close();
        return success;
    }

    /**
     * Named-database form of the structured query, with the same null result on empty rows or
     * error.
     */
    public <T> T queryObject(String nombreDBUser, String table, String[]collums, String whereClause, String orederClause, String limitClause, String groupBy, String having, ResultQuery<T>result){
        DB_MiNegocio dbHelper = new DB_MiNegocio(context, nombreDBUser);
        SQLiteDatabase db = null;
        T r = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(table, collums, whereClause, null, groupBy, having, orederClause, limitClause);
            if(cursor != null && cursor.moveToFirst()) {
                r = result.onResult(cursor);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 1");
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        dbHelper.close();
        return r;
    }
    /**
     * Named-database form of the raw query, with the same null-on-empty-or-error rule.
     */
    public <T> T queryObject(String nombreDBUser, String querySQL, ResultQuery<T> result){
        DB_MiNegocio dbHelper = new DB_MiNegocio(context, nombreDBUser);
        SQLiteDatabase db = null;
        T r = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(querySQL, null);
            if(cursor != null && cursor.moveToFirst()) {
                r = result.onResult(cursor);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 2");
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        dbHelper.close();
        return r;
    }
}
