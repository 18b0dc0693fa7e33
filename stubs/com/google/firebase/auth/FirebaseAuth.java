// Stand-in for Firebase Authentication (the service is not served here): keeps the signed-in user
// for the app process. Under Robolectric every test gets a new Application, so the instance is tied
// to the current Application and starts signed out when that changes.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import com.google.common.hash.Hashing;
import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Application application;
    private volatile FirebaseUser currentUser;

    private FirebaseAuth(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseAuth getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAuth(application);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Stand-in only: signs in the account of a phone number, as the phone provider does once the
     * number is verified. The same number always gives the same uid (28 characters, like the
     * service's).
     */
    public FirebaseUser signInWithPhoneNumber(String phoneNumber) {
        currentUser = new FirebaseUser(uidOf(phoneNumber));
        return currentUser;
    }

    private static String uidOf(String phoneNumber) {
        return Hashing.sha256().hashString(phoneNumber, StandardCharsets.UTF_8).toString().substring(0, 28);
    }
}
