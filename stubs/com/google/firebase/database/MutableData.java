// Stand-in for Firebase Realtime Database's MutableData: the value a transaction handler reads and
// replaces. Like the real one, getValue builds a new copy on every call.
package com.google.firebase.database;

public class MutableData {
    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    public Object getValue() {
        return ClassMapper.toJava(node);
    }

    public void setValue(Object value) {
        node = ClassMapper.toNode(value);
    }
}
