// Stand-in for Firebase Realtime Database's Query: a location with an order, bounds and a limit,
// answered by the in-process server of FirebaseDatabase. Children are ordered by the value of the
// orderByChild child (missing/null, false, true, numbers, strings, objects), ties by key; startAt
// and endAt are inclusive bounds on that value; the limit keeps the first or last children in that
// order. The children of a result iterate in that order. Two queries built alike are equal, so a
// listener can be removed through a new but equal query.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final List<String> path;
    /** The path of the child the children are ordered by; null when not ordered by a child. */
    private final List<String> orderBy;
    private final boolean hasStart;
    private final Object start;
    private final boolean hasEnd;
    private final Object end;
    private final int limit;
    private final boolean limitToLast;

    Query(List<String> path) {
        this(path, null, false, null, false, null, 0, false);
    }

    private Query(List<String> path, List<String> orderBy, boolean hasStart, Object start, boolean hasEnd, Object end,
                  int limit, boolean limitToLast) {
        this.path = path;
        this.orderBy = orderBy;
        this.hasStart = hasStart;
        this.start = start;
        this.hasEnd = hasEnd;
        this.end = end;
        this.limit = limit;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String childPath) {
        return new Query(path, append(Collections.emptyList(), childPath), hasStart, start, hasEnd, end, limit,
                limitToLast);
    }

    public Query startAt(String value) {
        return new Query(path, orderBy, true, value, hasEnd, end, limit, limitToLast);
    }

    public Query startAt(double value) {
        return new Query(path, orderBy, true, value, hasEnd, end, limit, limitToLast);
    }

    public Query endAt(String value) {
        return new Query(path, orderBy, hasStart, start, true, value, limit, limitToLast);
    }

    public Query endAt(double value) {
        return new Query(path, orderBy, hasStart, start, true, value, limit, limitToLast);
    }

    public Query equalTo(String value) {
        return startAt(value).endAt(value);
    }

    public Query limitToFirst(int limit) {
        return new Query(path, orderBy, hasStart, start, hasEnd, end, limit, false);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderBy, hasStart, start, hasEnd, end, limit, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().server.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().server.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().server.unlisten(this, listener);
    }

    /** This query's answer from the tree under root. */
    DataSnapshot snapshot(Object root) {
        DatabaseReference ref = new DatabaseReference(path);
        Object node = Server.get(root, path);
        if (orderBy == null && !hasStart && !hasEnd && limit == 0) {
            return new DataSnapshot(ref, node, null);
        }
        List<String> order = new ArrayList<>();
        if (node instanceof Map) {
            Map<?, ?> children = (Map<?, ?>) node;
            for (Object key : children.keySet()) {
                Object value = valueOf(children.get(key));
                if ((!hasStart || compareValues(value, start) >= 0) && (!hasEnd || compareValues(value, end) <= 0)) {
                    order.add((String) key);
                }
            }
            // The keys are already in key order, so a stable sort leaves ties by key.
            order.sort((a, b) -> compareValues(valueOf(children.get(a)), valueOf(children.get(b))));
        }
        if (limit > 0 && order.size() > limit) {
            order = limitToLast ? order.subList(order.size() - limit, order.size()) : order.subList(0, limit);
        }
        Map<String, Object> result = Server.newMap();
        for (String key : order) {
            result.put(key, ((Map<?, ?>) node).get(key));
        }
        return new DataSnapshot(ref, result.isEmpty() ? null : result, Collections.unmodifiableList(order));
    }

    /** The value this query orders a child by: its orderByChild child, or nothing. */
    private Object valueOf(Object child) {
        return orderBy == null ? null : Server.get(child, orderBy);
    }

    /** base followed by the segments of a path such as "a/b/c". */
    static List<String> append(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return Collections.unmodifiableList(result);
    }

    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Query)) {
            return false;
        }
        Query q = (Query) o;
        return path.equals(q.path) && Objects.equals(orderBy, q.orderBy) && hasStart == q.hasStart
                && Objects.equals(start, q.start) && hasEnd == q.hasEnd && Objects.equals(end, q.end)
                && limit == q.limit && limitToLast == q.limitToLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, orderBy, start, end, limit);
    }
}
