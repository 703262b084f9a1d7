/*
 * Relays SharedPreferences changes to one of two targets, chosen by the constructor used and
 * recorded in kind. kind 0 notifies every zzcev in a PreferenceListeners registry. kind 1
 * refreshes a value on a zzeas from the stored key.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.internal.ads.zzcev;
import com.google.android.gms.internal.ads.zzeas;

import java.util.ArrayList;
import java.util.Objects;

public final class PreferenceChangeRelay implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final String key;
    public final int kind;

    public PreferenceChangeRelay(PreferenceListeners preferenceListeners, String str) {
        this.kind = 0;
        Objects.requireNonNull(preferenceListeners);
        this.target = preferenceListeners;
        this.key = str;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.kind) {
            case 0:
                PreferenceListeners preferenceListeners = (PreferenceListeners) this.target;
                // Iterates while holding the registry's monitor, so code that changes the list
                // under the same lock waits until all listeners have run. Each listener gets the
                // stored key and the changed key, whichever key changed.
                synchronized (preferenceListeners) {
                    ArrayList listeners = preferenceListeners.listeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((zzcev) listener).zza(sharedPreferences, this.key, str);
                    }
                }
                return;
            default:
                zzeas zzeasVar = (zzeas) this.target;
                // Recomputes i from b and the stored key on every change, even when some other key
                // changed.
                zzeasVar.i.set(zzac.zzb(zzeasVar.b, this.key));
                return;
        }
    }

    public PreferenceChangeRelay(zzeas zzeasVar, String str) {
        this.kind = 1;
        this.target = zzeasVar;
        this.key = str;
    }
}
