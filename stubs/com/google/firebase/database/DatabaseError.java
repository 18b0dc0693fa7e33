// Stand-in for Firebase Realtime Database's DatabaseError, the parameter of onCancelled. The
// in-process server has no rules and never cancels a listener; fromException makes one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e.getMessage());
    }

    public String getMessage() {
        return message;
    }
}
