/*
 * Records a key into a named string set stored in an EditablePrefs, and keeps a shared counter and
 * a last-key entry beside it. If the key already equals the last key, it only re-files the key
 * when HeartbeatStorage holds it under a different owner. Otherwise it adds the key to setKey,
 * bumps the counter and marks the key as last. When the counter would reach 30, it first evicts
 * the smallest string across all stored sets.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class PendingKeyUpdater implements Function1 {
    public final String key;
    public final String owner;
    public final NonNullString setKey;

    public PendingKeyUpdater(HeartbeatStorage heartbeatStorage, String str, String str2, NonNullString nonNullString) {
        this.key = str;
        this.owner = str2;
        this.setKey = nonNullString;
    }

    @Override
    public final Object invoke(Object obj) {
        EditablePrefs prefs = (EditablePrefs) obj;
        Long l = 0L;
        NonNullString nonNullString = HeartbeatStorage.countKey;
        NonNullString nonNullString2 = HeartbeatStorage.lastKey;
        String oldestSetName = "";
        // An empty default means a store with no last key always takes the adding path below.
        if (((String) SettingsStore.getOrDefault(prefs, nonNullString2, "")).equals(this.key)) {
            NonNullString existing = HeartbeatStorage.findKey(prefs, this.key);
            // Nothing is written when no stored entry exists or it already belongs to this owner.
            if (existing == null || existing.value.equals(this.owner)) {
                return null;
            }
            HeartbeatStorage.removeValue(prefs, this.key);
            // A fresh copy is written back, so the set read from the prefs is never changed in
            // place.
            HashSet set = new HashSet((Collection) SettingsStore.getOrDefault(prefs, this.setKey, new HashSet()));
            set.add(this.key);
            prefs.put(this.setKey, set);
            return null;
        }
        // The counter defaults to 0 when absent.
        long longValue = (Long) SettingsStore.getOrDefault(prefs, nonNullString, l);
        if (longValue + 1 == 30) {
            long longValue2 = (Long) SettingsStore.getOrDefault(prefs, nonNullString, l);
            // find the set holding the smallest value and drop that value
            Set oldestSet = new HashSet();
            String oldest = null;
            for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    Set set2 = (Set) entry.getValue();
                    for (String str2 : (Set<String>) set2) {
                        // Strings are compared lexicographically; on a tie the first one found is
                        // kept.
                        if (oldest == null || oldest.compareTo(str2) > 0) {
                            oldestSetName = ((NonNullString) entry.getKey()).value;
                            oldest = str2;
                            oldestSet = set2;
                        }
                    }
                }
            }
            HashSet hashSet2 = new HashSet(oldestSet);
            hashSet2.remove(oldest);
            prefs.put(new NonNullString(oldestSetName), hashSet2);
            // Example: a stored count of 29 triggers eviction, is stored as 28 here, and ends as
            // 29 after the increment below, so the count stays below 30.
            longValue = longValue2 - 1;
            prefs.put(nonNullString, longValue);
        }
        // setKey is read again after eviction, so if the evicted string came from this set its
        // removal is kept.
        HashSet hashSet3 = new HashSet((Collection) SettingsStore.getOrDefault(prefs, this.setKey, new HashSet()));
        hashSet3.add(this.key);
        prefs.put(this.setKey, hashSet3);
        prefs.put(nonNullString, longValue + 1);
        prefs.put(nonNullString2, this.key);
        return null;
    }
}
