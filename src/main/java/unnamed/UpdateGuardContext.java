/*
 * Coroutine context element that records which CoroutineHost is being updated and links to the
 * element of any enclosing update. checkNestedUpdate walks that chain and reports an illegal state
 * when the same host already appears. This blocks an update nested inside another update of the
 * same store.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class UpdateGuardContext implements CoroutineContext.Element {
    public final UpdateGuardContext parent;


    public final CoroutineHost dataStore;

    public UpdateGuardContext(UpdateGuardContext updateGuardContext, CoroutineHost coroutineHost) {
        this.parent = updateGuardContext;
        this.dataStore = coroutineHost;
    }

    public final void checkNestedUpdate(CoroutineHost dataStore) {
        // The comparison is by identity, so a different host with equal contents does not trigger
        // the error.
        if (this.dataStore == dataStore) {
            DbResultAdapter.throwIllegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
            return;
        }
        UpdateGuardContext updateGuardContext = this.parent;
        if (updateGuardContext != null) {
            // Recursion goes one level per enclosing update until it reaches an element with no
            // parent.
            updateGuardContext.checkNestedUpdate(dataStore);
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.e.a(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // The shared key means a context holds at most one such element. Adding another replaces
        // the previous one, so outer elements stay reachable only through parent.
        return UpdateGuardKey.INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context == kotlin.coroutines.f.t ? this : (CoroutineContext) context.fold(this, new ContextFoldFunction(1));
    }
}
