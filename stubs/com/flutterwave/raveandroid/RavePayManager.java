// Stand-in for Flutterwave Rave's RavePayManager (not served here): collects the order and starts
// the stand-in payment screen, RavePayActivity, for a result with RaveConstants.RAVE_REQUEST_CODE.
// There is no gateway here, so the keys, country, environment and accepted methods go nowhere.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;

/**
 * Each kept setter stores its value in a field and returns this for chaining, so a field that is
 * never set reaches the Intent as null, or as 0 for amount and theme; initialize puts all of them
 * into one Intent for RavePayActivity.
 */
public class RavePayManager {
    private final Activity activity;
    private double amount;
    private String currency;
    private String firstName;
    private String lastName;
    private String email;
    private String txRef;
    private String narration;
    private int theme;

    public RavePayManager(Activity activity) {
        this.activity = activity;
    }

    public RavePayManager setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public RavePayManager setCountry(String country) {
        return this;
    }

    public RavePayManager setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public RavePayManager setfName(String fName) {
        this.firstName = fName;
        return this;
    }

    public RavePayManager setlName(String lName) {
        this.lastName = lName;
        return this;
    }

    public RavePayManager setEmail(String email) {
        this.email = email;
        return this;
    }

    public RavePayManager setTxRef(String txRef) {
        this.txRef = txRef;
        return this;
    }

    public RavePayManager setPublicKey(String publicKey) {
        return this;
    }

    public RavePayManager setEncryptionKey(String encryptionKey) {
        return this;
    }

    public RavePayManager acceptCardPayments(boolean accept) {
        return this;
    }

    public RavePayManager acceptGHMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RavePayManager onStagingEnv(boolean staging) {
        return this;
    }

    public RavePayManager withTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public RavePayManager setNarration(String narration) {
        this.narration = narration;
        return this;
    }

    public void initialize() {
        Intent intent = new Intent(activity, RavePayActivity.class)
                .putExtra(RavePayActivity.EXTRA_AMOUNT, amount)
                .putExtra(RavePayActivity.EXTRA_CURRENCY, currency)
                .putExtra(RavePayActivity.EXTRA_FIRST_NAME, firstName)
                .putExtra(RavePayActivity.EXTRA_LAST_NAME, lastName)
                .putExtra(RavePayActivity.EXTRA_EMAIL, email)
                .putExtra(RavePayActivity.EXTRA_TX_REF, txRef)
                .putExtra(RavePayActivity.EXTRA_NARRATION, narration)
                .putExtra(RavePayActivity.EXTRA_THEME, theme);
        activity.startActivityForResult(intent, RaveConstants.RAVE_REQUEST_CODE);
    }
}
