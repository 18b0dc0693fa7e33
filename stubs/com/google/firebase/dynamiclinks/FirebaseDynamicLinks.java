// Stand-in for Firebase Dynamic Links (the link service is a server that is not to be had here):
// it shortens links itself, keeping each short link's deep link, and resolves an incoming VIEW
// intent's short link back to its deep link. Short links live for the app process: under
// Robolectric every test gets a new Application, so they are tied to the current Application.
package com.google.firebase.dynamiclinks;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final String SUFFIX_CHARACTERS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int SUFFIX_LENGTH = 17;
    private static FirebaseDynamicLinks instance;

    private final Application application;
    private final Map<String, Uri> deepLinks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private FirebaseDynamicLinks(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseDynamicLinks(application);
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /**
     * Resolves the intent's data: a short link made here gives its deep link; any other intent
     * gives null data.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link;
        synchronized (deepLinks) {
            link = deepLinks.get(String.valueOf(intent.getData()));
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }

    Uri shorten(String domainUriPrefix, Uri link) {
        synchronized (deepLinks) {
            Uri shortLink;
            do {
                StringBuilder suffix = new StringBuilder();
                for (int i = 0; i < SUFFIX_LENGTH; i++) {
                    suffix.append(SUFFIX_CHARACTERS.charAt(random.nextInt(SUFFIX_CHARACTERS.length())));
                }
                shortLink = Uri.parse(domainUriPrefix + "/" + suffix);
            } while (deepLinks.containsKey(shortLink.toString()));
            deepLinks.put(shortLink.toString(), link);
            return shortLink;
        }
    }
}
