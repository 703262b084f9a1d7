/*
 * Supplies one of two callbacks for the store's DataStore setup, chosen by kind. Kind 0 handles a
 * corruption error: it logs a warning with the store name and process id and returns a new
 * PreferencesData(true) to use in place of the corrupt data. Any other kind takes a Context and
 * returns a one-element list holding a SharedPrefsMigration for the store's file name and fixed
 * key sets.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class DataStoreInitializer implements Function1 {
    public final int kind;
    public final AppDataStore store;

    public DataStoreInitializer(AppDataStore appDataStore, int kind) {
        this.kind = kind;
        this.store = appDataStore;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AppDataStore store = this.store;
        switch (kind) {
            case 0:
                WrappedIOException exception = (WrappedIOException) obj;
                // The getClass() calls throw NullPointerException on a null argument before any
                // other work is done.
                exception.getClass();
                Log.w(ReflectionHelper.kotlinClass(AppDataStore.class).getSimpleName(),
                        "CorruptionException in " + store.storeName + " DataStore running in process "
                                + android.os.Process.myPid(), exception);
                return new PreferencesData(true);
            default:
                Context context = (Context) obj;
                context.getClass();
                String migrationDataFilename = store.storeName;
                LinkedHashSet keysToMigrate = MigrationKeys.defaultKeys;
                keysToMigrate.getClass();
                // The EditBlockRunner receives the default key set, while the migration itself is
                // given the separate PrefsMigrationKeys set.
                EditBlockRunner shouldRunMigration = new EditBlockRunner(keysToMigrate, null, 4);
                MigrationBlock migrate = new MigrationBlock(3, null);
                LinkedHashSet migratedKeys = PrefsMigrationKeys.keysToMigrate;
                return CollectionHelper.listOf(new SharedPrefsMigration(context, migrationDataFilename, migratedKeys,
                        shouldRunMigration, migrate));
        }
    }
}
