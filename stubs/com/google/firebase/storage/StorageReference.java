// Stand-in for Firebase Storage's StorageReference (the service is not served here): the object
// at a path is the file firebase-storage/<path> in the files dir of the current Application, and
// each upload gives it a new token, so that its download URL changes as Firebase Storage's does.
// Uploads and download URLs complete on the main looper, and their listeners are then called there.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder child = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                child.append('/').append(segment);
            }
        }
        return new StorageReference(child.toString());
    }

    /** The object's path from the root, starting with "/". */
    public String getPath() {
        return path.isEmpty() ? "/" : path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public UploadTask putFile(Uri uri) {
        Application application = ActivityThread.currentApplication();
        return new UploadTask(Tasks.call(() -> {
            try (InputStream in = application.getContentResolver().openInputStream(uri)) {
                return write(application, in);
            }
        }));
    }

    /** A file: Uri of the stored object with its upload's token; fails when nothing was stored at this path. */
    public Task<Uri> getDownloadUrl() {
        Application application = ActivityThread.currentApplication();
        return Tasks.call(() -> {
            File file = file(application);
            if (!file.isFile()) {
                throw new FileNotFoundException("Object does not exist at location " + getPath());
            }
            return Uri.fromFile(file).buildUpon()
                    .appendQueryParameter("token", tokens(application).getString(path, "")).build();
        });
    }

    private UploadTask.TaskSnapshot write(Application application, InputStream in) throws IOException {
        if (in == null) {
            throw new FileNotFoundException("Cannot read " + path);
        }
        Files.copy(in, prepareFile(application).toPath(), StandardCopyOption.REPLACE_EXISTING);
        renewToken(application);
        return new UploadTask.TaskSnapshot();
    }

    private void renewToken(Application application) {
        tokens(application).edit().putString(path, UUID.randomUUID().toString()).commit();
    }

    private static SharedPreferences tokens(Application application) {
        return application.getSharedPreferences("firebase-storage-tokens", Context.MODE_PRIVATE);
    }

    private File prepareFile(Application application) throws IOException {
        File file = file(application);
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return file;
    }

    private File file(Application application) {
        return new File(application.getFilesDir(), "firebase-storage" + path);
    }
}
