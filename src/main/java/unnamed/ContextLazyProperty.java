/*
 * Builds one DataStoreWrapper per property instance the first time it is read through a Context,
 * then returns that same object on every later read. Creation uses double-checked locking. The
 * volatile field is read without the lock, and only a miss enters the lock and checks again, so
 * concurrent first reads construct the wrapper once.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class ContextLazyProperty implements ReadOnlyProperty {

    public volatile DataStoreWrapper cachedValue;
    public final String name;
    public final DispatchHolder config;
    public final Function1 factory;
    public final CoroutineScope scope;
    public final Object lock;

    public ContextLazyProperty(String str, DispatchHolder dispatchHolder, Function1 function1, CoroutineScope coroutineScope) {
        this.name = str;
        this.config = dispatchHolder;
        this.factory = function1;
        this.scope = coroutineScope;
        this.lock = new Object();
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Context context = (Context) thisRef;
        DataStoreWrapper cached = cachedValue;
        if (cached != null) {
            return cached;
        }
        synchronized (lock) {
            if (cachedValue == null) {
                // Only the application context reaches the factory and FileProvider2. The
                // receiving Context is not kept by the cached object.
                Context applicationContext = context.getApplicationContext();
                DispatchHolder config = this.config;
                Function1 factory = this.factory;
                List list = (List) factory.invoke(applicationContext);
                FileProvider2 fileProvider2 = new FileProvider2(0, applicationContext, this);
                PreferencesRegistry preferencesRegistry = new PreferencesRegistry(PreferencesSerializer.INSTANCE, DefaultCoordinatorProducer.INSTANCE, new DeferredAction(2, fileProvider2));
                // The factory's list is wrapped in a SuspendLambdaImpl and then in a
                // single-element list before it reaches CoroutineHost.
                List wrappedList = AbstractCollection2.listOf(new SuspendLambdaImpl(list, null, 3));
                CoroutineHost coroutineHost = new CoroutineHost(preferencesRegistry, wrappedList, config, scope);
                cachedValue = new DataStoreWrapper(new DataStoreWrapper(coroutineHost));
            }
            cached = cachedValue;
        }
        return cached;
    }
}
