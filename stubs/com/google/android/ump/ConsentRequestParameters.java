// Stand-in for the User Messaging Platform SDK's ConsentRequestParameters (user-messaging-platform,
// not served by the registry): a request with no options.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
