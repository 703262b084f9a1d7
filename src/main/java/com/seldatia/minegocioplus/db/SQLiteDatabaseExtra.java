/*
 * Runs one row-changing SQL statement on a wrapped SQLiteDatabase and returns the number of rows
 * it affected; get returns the wrapped database.
 */
package com.seldatia.minegocioplus.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SQLiteDatabaseExtra {
    private SQLiteDatabase db;

    public SQLiteDatabaseExtra(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The statement is closed even when it throws, and the exception still reaches the caller.
     */
    public int updateOrThrow(String sql){
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public SQLiteDatabase get(){
        return db;
    }


}
