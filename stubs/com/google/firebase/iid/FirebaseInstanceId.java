// Stand-in for Firebase Instance ID (its servers cannot be reached here): the registration token
// is made on the device and stays the same for the app process. Under Robolectric every test gets
// a new Application, so it is tied to the current Application.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final Application application;
    private final String token;

    private FirebaseInstanceId(Application application) {
        this.application = application;
        SecureRandom random = new SecureRandom();
        token = randomString(random, 8) + ":" + randomString(random, 105);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseInstanceId(application);
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> token);
    }

    private static String randomString(SecureRandom random, int byteCount) {
        byte[] bytes = new byte[byteCount];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
