// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the tree of the
// in-process server (see Server). A reference holds only its path and acts on the server of the
// current app process (FirebaseDatabase.getInstance()), so references kept in static fields follow
// the new server that each Robolectric test's Application gets.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path);
    }

    /** pathString may have several segments, as "a/b/c". */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(append(path, pathString));
    }

    /** A new child whose key sorts after those pushed before it. Nothing is written. */
    public DatabaseReference push() {
        return child(FirebaseDatabase.getInstance().server.pushKey());
    }

    /** The last segment of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Null at the root. */
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    /** Replaces the value here; null deletes it. */
    public Task<Void> setValue(Object value) {
        return FirebaseDatabase.getInstance().server.write(Collections.singletonMap(path, ClassMapper.toNode(value)));
    }

    /** Sets each relative path ("a/b") to its value in one step; a null value deletes that path. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            nodes.put(append(path, entry.getKey()), ClassMapper.toNode(entry.getValue()));
        }
        return FirebaseDatabase.getInstance().server.write(nodes);
    }

    public void runTransaction(Transaction.Handler handler) {
        FirebaseDatabase.getInstance().server.runTransaction(path, handler);
    }
}
