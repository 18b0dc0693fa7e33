// Stand-in for Cloud Functions for Firebase's FirebaseFunctionsException (the service is not served
// here): why a call failed.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    FirebaseFunctionsException(String message, Throwable cause) {
        super(message, cause);
    }
}
