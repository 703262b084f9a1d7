// Stand-in for the User Messaging Platform SDK's FormError (user-messaging-platform, not served by the
// registry): an error code and message; the stand-in never reports one.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
