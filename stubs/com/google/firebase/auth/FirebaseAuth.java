// Stand-in for Firebase Authentication (the service is not served here): keeps the signed-in user
// for the app process. Under Robolectric every test gets a new Application, so the instance is tied
// to the current Application and starts signed out when that changes.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(phoneNumber.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; uid.length() < 28; i++) {
                uid.append(Character.forDigit((digest[i] >> 4) & 0xf, 16))
                        .append(Character.forDigit(digest[i] & 0xf, 16));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
