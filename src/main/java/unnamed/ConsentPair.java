/*
 * Holds two zzsz values in public final fields, first and second, set once at construction.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzsz;

public final class ConsentPair {
    public final zzsz first;
    public final zzsz second;

    public ConsentPair(zzsz first, zzsz second) {
        this.first = first;
        this.second = second;
    }
}
