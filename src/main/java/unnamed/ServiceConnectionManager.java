/*
 * Holds one service binding for a ConnectionManager and passes its callbacks on to every
 * ServiceConnection registered in the connections map. The bind methods start the bind through the
 * manager's ConnectionTracker and post a message with what 1, delayed by timeoutMillis; the
 * callbacks and unbind then call clearTimeout or remove those messages. Shared fields are read and
 * written under the manager's bindings lock. state is 2 after construction, a refused bind, unbind
 * or disconnect, 3 while binding, and 1 once connected. With useTimeoutTokens, callbacks are
 * copied under the lock and delivered outside it, and a generation number lets a newer event stop
 * an older delivery round.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.StrictMode;
import android.os.UserHandle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.internal.zzam;
import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.common.internal.zzu;
import com.google.android.gms.common.stats.ConnectionTracker;
import com.google.android.gms.common.util.zze;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager implements ServiceConnection, zzu {
    public ComponentName componentName;
    public ConnectionDeathRecipient deathRecipient;
    /**
     * Registered connections; during delivery, each snapshot entry is compared by identity with
     * the current value for its key, and the callback goes to that value.
     */
    public final HashMap connections;
    /**
     * Raised on each connect or disconnect in the token path; a delivery round stops once it no
     * longer matches the number that round started with.
     */
    public int generation;
    public IBinder binder;
    public final zzo connectionSpec;
    public boolean bound;
    public final ConnectionManager manager;
    public int state;

    public ServiceConnectionManager(ConnectionManager connectionManager, zzo spec) {
        this.manager = connectionManager;
        this.generation = 0;
        this.connectionSpec = spec;
        this.connections = new HashMap();
        this.state = 2;
    }

    /**
     * When the zzak exception is thrown, its ConnectionResult is returned and state stays
     * unchanged.
     */
    public final ConnectionResult bindService(String str, Executor executor) {
        Intent intent;
        try {
            intent = zzam.a(this.manager.context, this.connectionSpec);
        } catch (zzak e) {
            return e.zza;
        }
        this.state = 3;
        // The StrictMode VM policy returned by zze.zza() is restored in the finally block on every
        // path.
        StrictMode.VmPolicy policy = zze.zza();
        try {
            ConnectionManager connectionManager = this.manager;
            ConnectionTracker connectionTracker = connectionManager.connectionTracker;
            Context context = connectionManager.context;
            zzo spec = this.connectionSpec;
            boolean isBound = connectionTracker.zza(context, str, intent, this, 4225, executor);
            this.bound = isBound;
            if (isBound) {
                // With tokens, the timeout message carries a new ConnectionDeathRecipient.
                // Otherwise it carries connectionSpec, the object that unbind and the callbacks
                // pass to removeMessages.
                if (connectionManager.useTimeoutTokens) {
                    this.deathRecipient = new ConnectionDeathRecipient(spec, this);
                    connectionManager.handler.sendMessageDelayed(connectionManager.handler.obtainMessage(1, this.deathRecipient), connectionManager.timeoutMillis);
                } else {
                    connectionManager.handler.sendMessageDelayed(connectionManager.handler.obtainMessage(1, spec), connectionManager.timeoutMillis);
                }
                return ConnectionResult.RESULT_SUCCESS;
            }
            // A refused bind resets state to 2, still calls unbindService while ignoring
            // IllegalArgumentException, and returns ConnectionResult(16).
            this.state = 2;
            try {
                connectionManager.connectionTracker.unbindService(connectionManager.context, this);
            } catch (IllegalArgumentException unused) {
            }
            return new ConnectionResult(16);
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    /**
     * Follows bindService, but binds through zzb for the given user, and after a refused bind
     * calls unbindService only when useTimeoutTokens is set.
     */
    public final ConnectionResult bindServiceAsUser(String str, UserHandle userHandle) {
        Intent intent;
        try {
            intent = zzam.a(this.manager.context, this.connectionSpec);
        } catch (zzak e) {
            return e.zza;
        }
        this.state = 3;
        StrictMode.VmPolicy policy = zze.zza();
        try {
            ConnectionManager connectionManager = this.manager;
            ConnectionTracker connectionTracker = connectionManager.connectionTracker;
            Context context = connectionManager.context;
            zzo spec = this.connectionSpec;
            boolean isBound = connectionTracker.zzb(context, str, intent, this, 4225, userHandle);
            this.bound = isBound;
            if (isBound) {
                if (connectionManager.useTimeoutTokens) {
                    this.deathRecipient = new ConnectionDeathRecipient(spec, this);
                    connectionManager.handler.sendMessageDelayed(connectionManager.handler.obtainMessage(1, this.deathRecipient), connectionManager.timeoutMillis);
                } else {
                    connectionManager.handler.sendMessageDelayed(connectionManager.handler.obtainMessage(1, spec), connectionManager.timeoutMillis);
                }
                return ConnectionResult.RESULT_SUCCESS;
            }
            this.state = 2;
            if (connectionManager.useTimeoutTokens) {
                try {
                    connectionManager.connectionTracker.unbindService(connectionManager.context, this);
                } catch (IllegalArgumentException unused) {
                }
            }
            return new ConnectionResult(16);
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    /**
     * Drops the pending timeout, then unbinds; the finally block resets bound and state even if
     * unbindService throws.
     */
    public final void unbind() {
        if (this.manager.useTimeoutTokens) {
            synchronized (this.manager.bindings) {
                this.manager.clearTimeout(this);
            }
        } else {
            this.manager.handler.removeMessages(1, this.connectionSpec);
        }
        try {
            ConnectionManager connectionManager = this.manager;
            connectionManager.connectionTracker.unbindService(connectionManager.context, this);
        } finally {
            this.bound = false;
            this.state = 2;
        }
    }

    /**
     * Delivers disconnect callbacks from a snapshot taken under the lock. Each entry is rechecked
     * under the lock and delivered only if the map still holds the same value for its key, so
     * connections removed in the meantime are skipped.
     */
    public final void notifyDisconnected(ArrayList arrayList, int i, ComponentName componentName2) {
        Object value;
        Object obj;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object obj2 = arrayList.get(i2);
            i2++;
            Map.Entry entry = (Map.Entry) obj2;
            synchronized (this.manager.bindings) {
                // A newer connect/disconnect event supersedes this notification round
                if (this.generation != i) {
                    return;
                }
                obj = this.connections.get(entry.getKey());
                value = entry.getValue();
            }
            if (obj == value) {
                ((ServiceConnection) entry.getValue()).onServiceDisconnected(componentName2);
            }
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName2) {
        onServiceDisconnected(componentName2);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName2, IBinder iBinder) {
        ArrayList arrayList;
        Object value;
        Object obj;
        int i;
        if (this.manager.useTimeoutTokens) {
            synchronized (this.manager.bindings) {
                this.manager.clearTimeout(this);
                this.binder = iBinder;
                this.componentName = componentName2;
                this.state = 1;
                // Raising generation under the lock ends any delivery round still running from an
                // earlier event.
                i = this.generation + 1;
                this.generation = i;
                // The snapshot lets the callbacks below run without holding the bindings lock.
                arrayList = new ArrayList(this.connections.size());
                for (Map.Entry simpleImmutableEntry : (Set<Map.Entry>) this.connections.entrySet()) {
                    arrayList.add(new AbstractMap.SimpleImmutableEntry((ServiceConnection) simpleImmutableEntry.getKey(), (ServiceConnection) simpleImmutableEntry.getValue()));
                }
            }
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                Map.Entry entry = (Map.Entry) arrayList.get(i2);
                synchronized (this.manager.bindings) {
                    // Same generation check and identity check as in notifyDisconnected.
                    if (this.generation != i) {
                        return;
                    }
                    obj = this.connections.get(entry.getKey());
                    value = entry.getValue();
                }
                if (obj == value) {
                    ((ServiceConnection) entry.getValue()).onServiceConnected(componentName2, iBinder);
                }
            }
            return;
        }
        // Without tokens, callbacks run while the bindings lock is held, and state becomes 1 only
        // after all of them have returned.
        synchronized (this.manager.bindings) {
            this.manager.handler.removeMessages(1, this.connectionSpec);
            this.binder = iBinder;
            this.componentName = componentName2;
            for (ServiceConnection onServiceConnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceConnected.onServiceConnected(componentName2, iBinder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName2) {
        ArrayList arrayList;
        int i;
        if (this.manager.useTimeoutTokens) {
            synchronized (this.manager.bindings) {
                this.manager.clearTimeout(this);
                this.binder = null;
                this.componentName = componentName2;
                this.state = 2;
                i = this.generation + 1;
                this.generation = i;
                arrayList = new ArrayList(this.connections.size());
                for (Map.Entry simpleImmutableEntry : (Set<Map.Entry>) this.connections.entrySet()) {
                    arrayList.add(new AbstractMap.SimpleImmutableEntry((ServiceConnection) simpleImmutableEntry.getKey(), (ServiceConnection) simpleImmutableEntry.getValue()));
                }
            }
            notifyDisconnected(arrayList, i, componentName2);
            return;
        }
        // Without tokens, disconnect callbacks run under the lock, and state becomes 2 only after
        // all of them have returned.
        synchronized (this.manager.bindings) {
            this.manager.handler.removeMessages(1, this.connectionSpec);
            this.binder = null;
            this.componentName = componentName2;
            for (ServiceConnection onServiceDisconnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceDisconnected.onServiceDisconnected(componentName2);
            }
            this.state = 2;
        }
    }
}
