/*
 * A Function3 that ignores all three of its arguments and returns null, shared through the single
 * INSTANCE created when the class loads.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NullTripleFunction implements Function3 {
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }

    public static final NullTripleFunction INSTANCE;

    static {
        NullTripleFunction predicate = new NullTripleFunction();
        INSTANCE = predicate;
    }
}
