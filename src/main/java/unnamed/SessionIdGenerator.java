/*
 * Creates session records: a lowercase id made from a UUID with its dashes removed, the creation
 * time, and a first-session id and index chained from the previous session.
 */
package unnamed;

import com.google.firebase.sessions.TimeProvider;
import com.google.firebase.sessions.UuidGenerator;

import java.util.Locale;

public final class SessionIdGenerator {
   public final TimeProvider timeProvider;

   public final UuidGenerator uuidGenerator;

   public SessionIdGenerator(TimeProvider timeProvider, UuidGenerator uuidGenerator) {
      timeProvider.getClass();
      uuidGenerator.getClass();
      this.timeProvider = timeProvider;
      this.uuidGenerator = uuidGenerator;
   }

   public final SessionDetails createSession(SessionDetails previous) {
      var uuid = this.uuidGenerator.next().toString();
      uuid.getClass();
      // Convert UUID replace - with ""
      var sessionId = StringCodec.replace(uuid, "-", "").toLowerCase(Locale.ROOT);
      sessionId.getClass();

      String firstSessionId;
      int sessionIndex;
      // Chaining example: with no previous session the index is 0 and the first id is the new id;
      // passing that result back gives index 1 and keeps its first id, falling back to the new id
      // only if that is null.
      if (previous != null) {
         if ((firstSessionId = previous.firstSessionId) == null) {
            firstSessionId = sessionId;
         }
         sessionIndex = previous.sessionIndex + 1;
      } else {
         firstSessionId = sessionId;
         sessionIndex = 0;
      }

      var timeProvider = this.timeProvider.currentTime();
      var createdAtMs = timeProvider.b;

      return new SessionDetails(
            createdAtMs, sessionId, firstSessionId, sessionIndex
      );
   }
}
