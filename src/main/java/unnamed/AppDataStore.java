/*
 * Opens a named androidx DataStore for a Context and offers a read call and an edit call, both of
 * which run their work through CoroutineRunner.run. The constructor builds a coroutine context and
 * a scope from it, then a ContextLazyProperty keyed by the store name. It reads the store through
 * that property, using the KProperty created in the static block, which class initialization runs
 * before any constructor.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class AppDataStore {
    public final ThreadLocal threadLocal;
    public final DataStore dataStore;
    public final String storeName;
    public static final KProperty[] delegatedProperties;

    public AppDataStore(Context context, String storeName) {
        // Calling getClass on the argument throws NullPointerException for a null context, before
        // any field is set.
        context.getClass();
        this.storeName = storeName;
        this.threadLocal = new ThreadLocal();

        DispatchHolder holder = new DispatchHolder(25, new DataStoreInitializer(this, 0));
        DataStoreInitializer initializer = new DataStoreInitializer(this, 1);

        SchedulerDispatcher dispatcher = ConfigDefaults.dispatcher;
        CoroutineContext context1 = DefaultContext.dispatcher;
        CoroutineContext.Element element = new EmptyContextElement();
        context1.getClass();
        CoroutineContext emptyElement = EmptyCoroutineContext.INSTANCE;
        // context1 + element, keeping any continuation interceptor last
        if (element != emptyElement) {
            // Removing the element's key first means that an entry with the same key in context1
            // is replaced rather than duplicated; if nothing else remains, the result is the
            // element alone.
            CoroutineContext rest = context1.minusKey(element.getKey());
            if (rest == emptyElement) {
                context1 = element;
            } else {
                // When an interceptor is present it is pulled out and re-added outermost. For
                // example, if rest held only an interceptor, withoutInterceptor is empty and the
                // result is CombinedContext(element, interceptor).
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) rest.get(interceptorKey);
                if (interceptor == null) {
                    context1 = new CombinedContext(rest, element);
                } else {
                    CoroutineContext withoutInterceptor = rest.minusKey(interceptorKey);
                    if (withoutInterceptor == emptyElement) {
                        context1 = new CombinedContext(element, interceptor);
                    } else {
                        context1 = new CombinedContext(new CombinedContext(withoutInterceptor, element), interceptor);
                    }
                }
            }
        }

        // The scope is built from the merged context and handed, with the store name and both
        // initializers, to the lazy property.
        ScopeHandle scope = ScopeFactory.create(context1);
        ContextLazyProperty factory = new ContextLazyProperty(storeName, holder, initializer, scope);

        KProperty property = delegatedProperties[0];

        // getValue receives the Android Context and the dataStore property descriptor; the result
        // is cast to DataStore, so a value of another type raises ClassCastException.
        Object stored = factory.getValue(context, property);
        this.dataStore = (DataStore)stored;
    }

    public final Object query(NonNullString key, Long id) {
        // A null key throws NullPointerException here, before any block is built.
        key.getClass();
        // Returns whatever CoroutineRunner.run produces for a ReadBlock holding this store, the
        // key and the id.
        return CoroutineRunner.run(new ReadBlock(this, key, id, null));
    }

    public final void edit(Function1 f) {
        // Wraps f in a SuspendLambdaImpl with selector 8 and runs it through CoroutineRunner.run;
        // the result is cast to EditedPreferences and is not returned.
        EditedPreferences prefs = (EditedPreferences)CoroutineRunner.run(new SuspendLambdaImpl(this, f, null, 8));
    }

    static {
        // Describes the delegated dataStore property by its name and its JVM getter signature; it
        // is the only entry in delegatedProperties and is what the constructor passes to getValue.
        ReflectiveFieldAccessor accessor = new ReflectiveFieldAccessor(ValueSupplier.INSTANCE, AppDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        ReflectionHolder.factory.getClass();
        delegatedProperties = new KProperty[]{accessor};
    }
}
