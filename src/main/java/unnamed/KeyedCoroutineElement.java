/*
 * Builds a coroutine context element by passing a context key and a one-argument function straight
 * to the Kotlin superclass constructor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class KeyedCoroutineElement extends kotlin.coroutines.b {
    public KeyedCoroutineElement(CoroutineContext.Key key, Function1 function1) {
        super(key, function1);
    }
}
