/*
 * Consumer that receives an Integer profiling status for one session, wraps it in ProfilingStatus
 * and ProfilingManagerInfo, encodes that as a string and writes it to the session's
 * "profiling-manager-info" file in the owner's persistence store.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

public final class ProfilingInfoPersister implements Consumer {
   public final ProfilingInfoRecorder owner;
   public final String sessionId;

   @Override
   public final void accept(Object value) {
      String sessionId = this.sessionId;
      Integer status = (Integer)value;
      ReportPersistence persistence = this.owner.persistence;
      ProfilingStatus profilingStatus = new ProfilingStatus(status.intValue());
      ProfilingManagerInfo info = new ProfilingManagerInfo(profilingStatus);

      try {
         // Fails with NullPointerException before anything is written if the serializer field is
         // null.
         ReportPersistence.serializer.getClass();
         String json = com.google.firebase.crashlytics.internal.model.serialization.b.a.encode(info);
         File file = persistence.fileStore.getSessionFile(sessionId, "profiling-manager-info");
         ReportPersistence.writeTextFile(file, json);
      } catch (IOException e) {
         Log.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + sessionId, e);
      }
   }

   public ProfilingInfoPersister(ProfilingInfoRecorder owner, String sessionId) {
      this.owner = owner;
      this.sessionId = sessionId;
   }
}
