/*
 * Mutable holder for a session's UUID, state and a set of keys, with no behavior.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public final class SessionInfo
{

    public UUID sessionId;
    public SessionState sessionState;
    public HashSet activeKeys;
}
