// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (its servers cannot be reached here):
// it keeps the topics this app instance subscribed to, and send() plays FCM's servers and client:
// a message to a topic reaches the app only while it is subscribed to that topic, and then starts
// the app's messaging service (the manifest's service for MESSAGING_EVENT) with the message, as FCM
// does for an app in the foreground; else it goes nowhere. Under Robolectric every test gets a new
// Application, so the topics are tied to the current Application.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Application application;
    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    private FirebaseMessaging(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseMessaging(application);
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /**
     * A server's send to /topics/topic of a message with a notification (title, body and, when not
     * null, the image URL) and data.
     */
    public static void send(String topic, String title, String body, String image, Map<String, String> data) {
        FirebaseMessaging messaging = getInstance();
        Application application = messaging.application;
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.getPackageName());
        ResolveInfo service = application.getPackageManager().resolveService(intent, 0);
        if (!messaging.topics.contains(topic) || service == null) {
            return;
        }
        intent.setClassName(application, service.serviceInfo.name);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.putExtra("from", "/topics/" + topic);
        intent.putExtra("gcm.notification.title", title);
        intent.putExtra("gcm.notification.body", body);
        if (image != null) {
            intent.putExtra("gcm.notification.image", image);
        }
        application.startService(intent);
    }
}
