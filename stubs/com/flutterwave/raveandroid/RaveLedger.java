// Part of the Flutterwave Rave stand-in (Rave is not served here): the billing side. There is no
// gateway, so a charge is unpaid: no member makes it paid, only code among the tests sets the
// private flag `paid` (by reflection); nothing in the app, no key and no setting can. The ledger
// tells each txRef's outcome to the listeners a backend replacement registers. It lives for the
// app process: under Robolectric every test gets a new Application, so it is tied to the current
// Application and starts without listeners and unpaid when that changes.
package com.flutterwave.raveandroid;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RaveLedger {
    private static RaveLedger instance;

    private final Application application;
    private final List<OutcomeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean paid;

    private RaveLedger(Application application) {
        this.application = application;
    }

    private static synchronized RaveLedger get() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new RaveLedger(application);
        }
        return instance;
    }

    /**
     * Tells {@code listener}, on the main looper, the outcome of every charge from now on: a card
     * payment made on RavePayActivity or a mobile-money charge.
     */
    public static void addOutcomeListener(OutcomeListener listener) {
        get().listeners.add(listener);
    }

    /** Charges the card or mobile-money order {@code txRef}: answers whether it was paid. */
    public static boolean charge(String txRef) {
        RaveLedger ledger = get();
        boolean paid = ledger.paid;
        Handler main = new Handler(Looper.getMainLooper());
        for (OutcomeListener listener : ledger.listeners) {
            main.post(() -> listener.onOutcome(txRef, paid));
        }
        return paid;
    }

    public interface OutcomeListener {
        void onOutcome(String txRef, boolean paid);
    }
}
