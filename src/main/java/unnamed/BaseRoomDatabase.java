/*
 * Base for a database wrapper that owns an open helper and an invalidation tracker, and routes
 * transactions and queries through the helper's writable database. Subclasses supply the tracker
 * and the helper. beginTransaction gives the tracker the database before the transaction opens,
 * and endTransaction queues one tracker refresh on the tracker database's query executor once the
 * outermost transaction has closed. Queries and transaction starts first check the calling thread,
 * unless allowMainThreadQueries is set.
 */
package unnamed;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseRoomDatabase {
    public SupportSQLiteOpenHelper openHelper;
    public final InvalidationTracker invalidationTracker;
    public boolean writeAheadLoggingEnabled;
    public boolean allowMainThreadQueries;
    public List typeConverters;

    public BaseRoomDatabase() {
        new ConcurrentHashMap<String, Object>();
        // The abstract factory runs from this base constructor, so a subclass override executes
        // before the subclass's own fields are initialised.
        invalidationTracker = createInvalidationTracker();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    public final void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            DbResultAdapter.throwIllegalState("Cannot access database on the main thread since it"
                    + " may potentially lock the UI for a long period of time.");
        }
    }

    public final ThreadLocal<Object> suspendingTransactionId = new ThreadLocal<>();

    public final void assertNotSuspendingTransaction() {
        // Throws only when the thread-local marker is set but the writable database has no open
        // transaction; inside a transaction the marker is allowed.
        if (!openHelper.getWritableDatabase().inTransaction() && suspendingTransactionId.get() != null) {
            DbResultAdapter.throwIllegalState("Cannot access database on a different coroutine"
                    + " context inherited from a suspending transaction.");
        }
    }

    public final void beginTransaction() {
        assertNotMainThread();
        SupportSQLiteDatabase database = openHelper.getWritableDatabase();
        // The tracker is handed the database before the transaction opens.
        invalidationTracker.prepareDatabase(database);
        database.beginTransaction();
    }

    public final void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
        if (!openHelper.getWritableDatabase().inTransaction()) {
            // enqueue refresh only if we are NOT in a transaction. Otherwise, wait for the last
            // endTransaction call to do it.
            InvalidationTracker tracker = this.invalidationTracker;
            // compareAndSet lets only one caller queue the refresh while the flag stays set, so
            // several transactions closing in a row queue a single refresh.
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                tracker.database.queryExecutor.execute(tracker.refreshRunnable);
            }
        }
    }

    public final Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return openHelper.getWritableDatabase().query(query);
    }

    public final void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public volatile DatabaseHolder cachedDatabase;

    public DatabaseCallback callback;

    public Executor queryExecutor;
}
