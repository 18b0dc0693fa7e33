// Stand-in for Cloud Functions for Firebase's FirebaseFunctionsException (the service is not served
// here): why a call failed.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    public enum Code { NOT_FOUND, INTERNAL }

    private final Code code;

    FirebaseFunctionsException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
