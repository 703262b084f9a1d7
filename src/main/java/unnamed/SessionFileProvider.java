/*
 * Supplies a data store file under firebaseSessions each time it is invoked. Kind 0 gives
 * sessionConfigsDataStore.data and any other kind gives sessionDataStore.data. Each call resolves
 * the file through StringUtils.dataStoreFile and passes it to b.b before returning it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class SessionFileProvider implements Function0 {
    public SessionFileProvider(final Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final Context configContext = this.context;
                final String fileName = "firebaseSessions/sessionConfigsDataStore.data";
                final File file = StringUtils.dataStoreFile(configContext, fileName);
                com.google.firebase.sessions.b.b(file);
                return file;
            default:
                final Context context = this.context;
                final String fileName2 = "firebaseSessions/sessionDataStore.data";
                final File file2 = StringUtils.dataStoreFile(context, fileName2);
                com.google.firebase.sessions.b.b(file2);
                return file2;
        }
    }

    public final int kind;
    public final Context context;
}
