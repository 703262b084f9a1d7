package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a two-argument SerialExecutor shared by all instances, plus an atomic flag and counter for
 * each instance.
 */
public final class SharedState {
    public static final SerialExecutor EXECUTOR = new SerialExecutor(2);
    public final AtomicBoolean flag = new AtomicBoolean(false);
    public final AtomicInteger counter = new AtomicInteger(0);
}
