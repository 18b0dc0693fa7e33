// Stand-in for Firebase Realtime Database (not served here): the entry point to a small in-process
// server (see Server) holding the app's tree. There is one server per app process. Under
// Robolectric every test gets a new Application, so the instance is tied to the current Application
// and a fresh server, started from the seed, replaces it when that changes.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import java.util.Collections;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Application application;
    final Server server;

    private FirebaseDatabase(Application application, Server server) {
        this.application = application;
        this.server = server;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            // ---- The one place where a new server starts, for a new app process. ----
            instance = new FirebaseDatabase(application, Server.fromSeed());
            // What stands in for the app's backend (its functions and database triggers) is to be
            // started here, on this instance, through the public API (getReference, listeners, writes).
            com.ie.smartticket.server.Backend.start(instance);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }

    /** The reference at path; ".info/connected" reads true. */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
