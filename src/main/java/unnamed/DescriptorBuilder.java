package unnamed;

import android.os.Bundle;

/**
 * Builds the parameter bundle of an analytics event: one string value under one key, as in
 * bundleOf("printb_event", "launch").
 */
public final class DescriptorBuilder {

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
