// Stand-in for Cloud Functions for Firebase's client (the service is not served here): callable
// functions are looked up in a registry that a replacement of the app's backend fills with
// register(name, function). Registrations live for the app process: under Robolectric every test
// gets a new Application, so the registry is tied to the current Application and starts empty
// when that changes.
package com.google.firebase.functions;

import android.app.ActivityThread;
import android.app.Application;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    private final Application application;
    private final Map<String, Function> functions = new HashMap<>();

    private FirebaseFunctions(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseFunctions getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseFunctions(application);
        }
        return instance;
    }

    /**
     * Stand-in only: makes {@code function} answer the callable {@code name}, replacing any
     * function registered under that name before.
     */
    public static void register(String name, Function function) {
        FirebaseFunctions functions = getInstance();
        synchronized (functions.functions) {
            functions.functions.put(name, function);
        }
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Function lookUp(String name) {
        synchronized (functions) {
            return functions.get(name);
        }
    }

    /**
     * A callable function of the backend replacement. It runs on the main looper and gets the
     * data as the wire gives it (maps as HashMap, lists as ArrayList, whole numbers as Integer or
     * Long, others as Double). It returns the result (sent through the same wire), or a
     * {@link com.google.android.gms.tasks.Task} of the result when it has to wait for something.
     */
    public interface Function {
        Object call(Object data) throws Exception;
    }
}
