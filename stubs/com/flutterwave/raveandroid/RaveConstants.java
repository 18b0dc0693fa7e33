// Stand-in for Flutterwave Rave's RaveConstants (not served here): the request code of the payment
// screen and its result codes.
package com.flutterwave.raveandroid;

public final class RaveConstants {
    public static final int RAVE_REQUEST_CODE = 4100;
    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;

    private RaveConstants() {
    }
}
