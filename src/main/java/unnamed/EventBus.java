/*
 * Registers event handlers per event class, each with the executor it should run on, in a map of
 * concurrent maps whose changes happen under the object's monitor. subscribe creates the inner map
 * for a type on first use, and unsubscribe drops that map once it is empty, so a type key exists
 * only while at least one handler is registered for it. The two-argument subscribe goes through
 * the three-argument one and passes defaultExecutor.
 */
package unnamed;

import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Keeps the event handlers registered per event type together with the executor to run them on. */
public final class EventBus implements Subscriber, Publisher {
    /**
     * Used for handlers subscribed without an executor; a null value here is rejected only when
     * such a subscribe call reaches requireNonNull.
     */
    public final Executor defaultExecutor;
    public final HashMap<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribersByType;

    public ArrayDeque<Event2<Object>> pendingEvents;

    public EventBus(Executor defaultExecutor) {
        this.subscribersByType = new HashMap<>();
        this.pendingEvents = new ArrayDeque<>();
        this.defaultExecutor = defaultExecutor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> void subscribe(
            Class<T> type, Executor executor, EventHandler<? super T> handler) {
        // All three arguments are checked before the map is touched, so a null argument leaves the
        // registrations unchanged.
        Objects.requireNonNull(type);
        Objects.requireNonNull(handler);
        Objects.requireNonNull(executor);
        if (!subscribersByType.containsKey(type)) {
            subscribersByType.put(type, new ConcurrentHashMap<>());
        }
        // The inner map is keyed by handler, so subscribing the same handler again for the same
        // type keeps a single entry and replaces its executor.
        subscribersByType.get(type).put((EventHandler<Object>) handler, executor);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        Objects.requireNonNull(type);
        Objects.requireNonNull(handler);
        if (!subscribersByType.containsKey(type)) {
            return;
        }
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = subscribersByType.get(type);
        handlers.remove(handler);
        // Removing the empty inner map keeps containsKey true only for types that still have
        // handlers.
        if (handlers.isEmpty()) {
            subscribersByType.remove(type);
        }
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, defaultExecutor, handler);
    }

    @Override
    public void publish(Event2<?> event) {
        throw null;
    }

}
