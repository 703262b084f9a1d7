/*
 * Stateless singleton marker for a not-completed state that prints as "Active".
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted
{
    public static final ActiveState INSTANCE = new ActiveState();
    
    @Override
    public final String toString() {
        return "Active";
    }
}
