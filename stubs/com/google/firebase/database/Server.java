// Stand-in for the Firebase Realtime Database service: a small in-process server holding one
// JSON-like tree (see ClassMapper for its values). Writes apply at once and atomically; then every
// listener whose location lies under or above a written path, and whose value changed, gets its
// current value, and the write's Task completes. All callbacks are posted to the main looper, never
// run inside the call that caused them. FirebaseDatabase makes one server per app process.
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class Server {
    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime = -1;
    private Object root;

    private Server(Object root) {
        this.root = root;
    }

    /**
     * A server holding the JSON file named by the system property smartticket.seed (empty without
     * it), with .info/connected set to true. A string of the seed that starts with "./" is a path
     * relative to the seed file's folder, and is stored as that file's file: URI.
     */
    static Server fromSeed() {
        Map<String, Object> root = newMap();
        String seed = System.getProperty("smartticket.seed");
        if (seed != null) {
            File file = new File(seed).getAbsoluteFile();
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                Object tree = ClassMapper.toNode(fromJson(new JSONTokener(json).nextValue(), file.getParentFile()));
                if (tree instanceof Map) {
                    root.putAll((Map<String, Object>) tree);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read the seed " + seed, e);
            }
        }
        Map<String, Object> info = newMap();
        info.put("connected", true);
        root.put(".info", info);
        return new Server(root);
    }

    static Map<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    synchronized Object read(List<String> path) {
        return get(root, path);
    }

    /** Sets each path to its node (null deletes) in one step. */
    Task<Void> write(Map<List<String>, Object> nodes) {
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            Object next = root;
            for (Map.Entry<List<String>, Object> entry : nodes.entrySet()) {
                next = set(next, entry.getKey(), 0, entry.getValue());
            }
            root = next;
            for (Registration registration : registrations) {
                for (List<String> path : nodes.keySet()) {
                    if (related(registration.query.path, path)) {
                        affected.add(registration);
                        break;
                    }
                }
            }
        }
        for (Registration registration : affected) {
            handler.post(() -> deliver(registration));
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        handler.post(() -> source.setResult(null));
        return source.getTask();
    }

    void listen(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, once);
        if (!once) {
            synchronized (this) {
                registrations.add(registration);
            }
        }
        handler.post(() -> deliver(registration));
    }

    /** Removes the listener from every equal query, wherever that query object was built. */
    synchronized void unlisten(Query query, ValueEventListener listener) {
        registrations.removeIf(registration ->
                registration.query.equals(query) && registration.listener == listener);
    }

    void runTransaction(List<String> path, Transaction.Handler transaction) {
        handler.post(() -> {
            Transaction.Result result = transaction.doTransaction(new MutableData(read(path)));
            write(Collections.singletonMap(path, result.data.node));
            handler.post(() -> transaction.onComplete(null, true,
                    new DataSnapshot(new DatabaseReference(path), read(path), null)));
        });
    }

    /** 8 characters of time and 12 random ones, so that keys sort by creation time. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastPushRandom.length - 1;
            while (lastPushRandom[i] == PUSH_CHARS.length() - 1) {
                lastPushRandom[i--] = 0;
            }
            lastPushRandom[i]++;
        } else {
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(PUSH_CHARS.length());
            }
            lastPushTime = now;
        }
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 0; i < lastPushRandom.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }

    private void deliver(Registration registration) {
        DataSnapshot snapshot;
        synchronized (this) {
            if (!registration.once && !registrations.contains(registration)) {
                return;
            }
            snapshot = registration.query.snapshot(root);
            if (registration.last != null && registration.last.sameAs(snapshot)) {
                return;
            }
            registration.last = snapshot;
        }
        registration.listener.onDataChange(snapshot);
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** A copy of node with path (from index i) set to value; maps left empty are dropped. */
    private static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = newMap();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = set(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    private static Object fromJson(Object json, File folder) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key), folder));
            }
            return map;
        }
        if (json instanceof String && ((String) json).startsWith("./")) {
            return Uri.fromFile(new File(folder, ((String) json).substring(2))).toString();
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        /** The last snapshot delivered, null before the first. */
        DataSnapshot last;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }
}
