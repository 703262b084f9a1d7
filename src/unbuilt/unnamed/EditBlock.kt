/*
 * A set of suspend helpers that each pass a coroutine step on to a session, settings,
 * window-layout or data-store object. Most of them only unwrap their arguments and delegate. The
 * ones with logic decide whether to listen to lifecycle events, guard preference edits against
 * nesting, parse fetched JSON settings into a cache, generate a session locally when a foreground
 * store update fails, and drain a channel while a shared counter stays positive. The class keeps
 * no state of its own; shared state lives in the holders passed in, such as the thread-local edit
 * flag and the atomic pending count.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.util.Log

import androidx.datastore.core.InitializerApi
import androidx.datastore.preferences.core.MutablePreferences

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzgdh
import com.google.firebase.sessions.api.SessionSubscriber
import com.google.firebase.sessions.settings.SettingsCache

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONException
import org.json.JSONObject

class EditBlock {

    suspend fun collectSessionEvents(producer: ProducerScope<*>, source: SessionEventSource) {
        source.collectTo(producer)
    }

    /**
     * The cast means any SessionFlowSource that is not a SessionFlowImpl fails with
     * ClassCastException before collection starts.
     */
    suspend fun collectFlowInto(collector: FlowCollector<Any?>, source: SessionFlowSource) {
        (source as SessionFlowImpl).flow.collect(collector)
    }

    suspend fun sendResults(scope: CoroutineScope, channel: SendChannel<Any?>): SuccessState {
        // Exactly one Unit is sent; on success the returned SuccessState wraps Unit.
        val result = runCatching { channel.send(Unit) }
        // A failed send is reported as a closed result carrying the cause.
        return SuccessState(if (result.isFailure) FailedState(result.exceptionOrNull()) else Unit)
    }

    suspend fun initializeSessions(initializer: InitializerApi, list: List<*>) {
        SessionDataStore.migrationRunner.runMigrations(list, initializer)
    }

    suspend fun mapSettings(block: suspend (Any?) -> Any?, entry: SettingsEntry): Any? {
        return block(entry.value)
    }

    suspend fun subscribeListener(scope: SubscriptionScope, listener: SessionListener) {
        listener.attach(scope)
    }

    suspend fun observeLifecycle(initiator: SessionInitiator, scope: ContextScope) {
        val registry = scope.settings
        val subscribers: Map<*, SessionSubscriber> = SubscriberRegistry.registeredSubscribers()
        val values = subscribers.values
        // Listening stops early when there are no registered subscribers or when every subscriber
        // has data collection disabled; settings are not refreshed in that case.
        if (values.isEmpty() ||
            values.none { it.isDataCollectionEnabled }
        ) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }
        // The refresh runs before either settings source is read, so the enabled flag reflects the
        // refreshed values.
        registry.refresh()
        // Primary settings win, and the fallback is read only when primary returns null; if both
        // are null, sessions count as enabled. For example, primary null and fallback false gives
        // false, so only the log line runs.
        var enabled: Boolean? = registry.primarySettings.getSessionEnabled()
        if (enabled == null) {
            enabled = registry.fallbackSettings.getSessionEnabled()
        }
        val sessionEnabled = enabled ?: true
        if (!sessionEnabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val repository = scope.repository
            val callback = IntCallback(20, initiator)
            // The repository is made available before the callback is added to its listeners list.
            repository.ensureAvailable()
            Preconditions.checkNotNull(callback)
            repository.listeners.add(callback)
        }
    }

    suspend fun listenWindowLayout(observer: WindowLayoutObserver, activity: Activity) {
        val flow: Flow<DisplayFeaturesHolder> = observer.tracker.windowLayoutInfo(activity)
        val mapped: Flow<*> = MappedFlow(8, flow, observer)
        // A StateFlow is collected directly, and any other flow is wrapped in FlowAdapter first.
        val flowStateAware: Flow<*> =
            if (mapped is StateFlow<*>) mapped else FlowAdapter(mapped)
        val collector = SessionLifecycleCallbacks(2, observer)
        flowStateAware.collect(collector)
    }

    suspend fun editStore(store: ThreadLocalEditor, transform: (MutablePreferences) -> Unit): Any? {
        val threadLocal = store.inEdit
        // A true value means this thread is already running inside an edit started through this
        // store.
        val current = threadLocal.get()
        // Nested edits on the same thread would deadlock the store.
        if (current == true) {
            throw IllegalStateException(
                "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                    "This causes deadlocks, and is generally indicative of a code smell.\n" +
                    "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
            )
        }
        // The flag travels in the coroutine context, so it is set on whichever thread runs the
        // update and restored when the update suspends, finishes or throws.
        val dataStore = store.dataStore
        val result = withContext(threadLocal.asContextElement(true)) {
            dataStore.updateData(PreferencesUpdate(SuspendTransform(transform, null, 2), null, 1))
        }
        return result
    }

    suspend fun handleUri(source: UriSource, uri: Uri) {
        source.handler.handle(uri)
    }

    suspend fun fetchSettings(settings: JSONObject, target: SettingsProviderFactory) {
        Log.d("FirebaseSessions", "Fetched settings: $settings")
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var timeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        // Each key under app_quality is optional, and a missing key leaves its value null. If a
        // JSONException is thrown, values assigned before it are kept, the rest stay null, and the
        // configs are still written to the cache.
        if (settings.has("app_quality")) {
            val quality = settings.get("app_quality") as JSONObject
            try {
                sessionsEnabled = if (quality.has("sessions_enabled"))
                    quality.get("sessions_enabled") as Boolean else null
                samplingRate = if (quality.has("sampling_rate"))
                    quality.get("sampling_rate") as Double else null
                timeoutSeconds = if (quality.has("session_timeout_seconds"))
                    quality.get("session_timeout_seconds") as Int else null
                if (quality.has("cache_duration")) {
                    cacheDuration = quality.get("cache_duration") as Int
                }
            } catch (e: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
        }
        val cache: SettingsCache = target.cache
        // A missing cache_duration falls back to DEFAULT_CACHE_DURATION, and the entry is stamped
        // with the current time from the target's timeProvider.
        val duration = cacheDuration ?: SettingsProviderFactory.DEFAULT_CACHE_DURATION
        val cacheTime = target.timeProvider.currentTime().value
        val configs = SessionConfigs(
            sessionsEnabled,
            samplingRate,
            timeoutSeconds,
            duration,
            cacheTime
        )
        cache.updateConfigs(configs)
    }

    suspend fun handleForeground(handler: ForegroundHandler, details: SessionDetails) {
        try {
            // A successful update returns at once, so the local fallback below runs only after an
            // exception.
            handler.dataStore.updateData(ForegroundDataUpdate(handler, null, 1))
            return
        } catch (e: Exception) {
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: ${e.message}")
        }
        // The store could not be updated, so a session is generated locally instead.
        if (!handler.shouldGenerateSession(details)) {
            return
        }
        val session = handler.sessionGenerator.generate(details.session)
        // The current details are replaced before the session is logged and recorded with the
        // FALLBACK source, so both of those steps run after the new details are set.
        handler.currentDetails = SessionDetails.copyWith(details, session, null, null, 4)
        handler.sessionLogger.mayLogSession(session)
        handler.updateSession(session.id, SessionDataSource.FALLBACK)
    }

    suspend fun runChannelLoop(holder: ScopedChannelHolder) {
        // Precondition: the pending count must be positive on entry, otherwise an
        // IllegalStateException is thrown and nothing is received.
        if ((holder.remaining.count as AtomicInteger).get() <= 0) {
            throw IllegalStateException("Check failed.")
        }
        // Consume queued messages until the pending count drops to zero.
        while (true) {
            // Cancellation is checked on every pass before suspending on receive, so a cancelled
            // scope stops the loop between messages.
            CoroutineContextLogger.ensureActive(holder.scope.coroutineContext)
            val block = holder.consumer
            val channel = holder.channel
            val value = channel.receive()
            block(value)
            // The loop returns only when a decrement lands exactly on zero. For example, a count
            // of 3 means three values are received and consumed, and the call then returns.
            if ((holder.remaining.count as AtomicInteger).decrementAndGet() == 0) {
                return
            }
        }
    }

    suspend fun updateTopics(request: TopicsRequest, helper: SessionSettingsHolder): Any? {
        // The result of submit is returned unchanged to the caller.
        return helper.store.submit(request)
    }

    suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(value)
    }

    suspend fun dispatchToAds(client: zzgdh, value: String) {
        zzgdh.zzi(client, value)
    }
}
