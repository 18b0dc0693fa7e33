// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable copy of the value at a
// location (or of a query's answer, whose children iterate in the query's order).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;
    /** The children's keys in query order; null for key order. */
    private final List<String> order;

    DataSnapshot(DatabaseReference ref, Object node, List<String> order) {
        this.ref = ref;
        this.node = node;
        this.order = order;
    }

    /** Null, Boolean, Long, Double, String, or a HashMap of these. */
    public Object getValue() {
        return ClassMapper.toJava(node);
    }

    /** The value as an instance of valueType (see ClassMapper); null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        return (T) ClassMapper.convert(node, valueType);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Object key : order != null ? order : ((Map<?, ?>) node).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }

    /** path may have several segments, as "a/b/c". */
    public DataSnapshot child(String path) {
        DatabaseReference child = ref.child(path);
        return new DataSnapshot(child, Server.get(node, child.path.subList(ref.path.size(), child.path.size())), null);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public boolean exists() {
        return node != null;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    boolean sameAs(DataSnapshot other) {
        return Objects.equals(node, other.node) && Objects.equals(order, other.order);
    }
}
