/*
 * Handles SQLite corruption reports by deleting the affected database files. It maps the raw
 * SQLiteDatabase to its DatabaseHolder and logs the path. If the database is still open, it reads
 * the attached list, closes the holder, and then deletes either every attached file or, when the
 * list could not be read, the main file.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class CorruptionHandler2 implements DatabaseErrorHandler {
    public final NumberFormats databaseHandler;
    public final DatabaseHolder[] databases;

    public CorruptionHandler2(NumberFormats databaseHandler, DatabaseHolder[] databases) {
        this.databaseHandler = databaseHandler;
        this.databases = databases;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        DatabaseHolder holder = DatabaseOpenHelper.getWrappedDatabase(this.databases, database);
        this.databaseHandler.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + holder.database.getPath());
        SQLiteDatabase dbObj = holder.database;
        // A database that is already closed skips both the attached lookup and the close, and only
        // its main path is deleted.
        if (!dbObj.isOpen()) {
            NumberFormats.deleteDatabaseFile(dbObj.getPath());
        } else {
            List<Pair<String, String>> attachedDb = null;

            try {
                try {
                    // A SQLiteException here leaves attachedDb null, so the finally block falls
                    // back to deleting the main file.
                    attachedDb = dbObj.getAttachedDbs();
                } catch (SQLiteException ignored) {
                }

                // Keeps the IOException handler valid whatever close() declares.
                if (false) {
                    throw (IOException) null;
                }
                holder.close();
            } catch (IOException ignored) {
                return;
            } finally {
                Iterator iter;
                // Android's attached list includes the main database entry, so this loop removes
                // the main file along with any attached ones.
                if (attachedDb != null) {
                     iter = attachedDb.iterator();

                    while(iter.hasNext()) {
                        Pair<String, String> pair = (Pair<String,String>) iter.next();
                        NumberFormats.deleteDatabaseFile((String) pair.second);
                    }
                } else {
                    NumberFormats.deleteDatabaseFile(dbObj.getPath());
                }
            }
        }



    }
}
