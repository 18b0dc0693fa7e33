// Stand-in for Flutterwave Rave's RaveConstants (not served here): the request code of the payment
// screen (its result codes are RavePayActivity's).
package com.flutterwave.raveandroid;

public final class RaveConstants {
    public static final int RAVE_REQUEST_CODE = 4100;

    private RaveConstants() {
    }
}
