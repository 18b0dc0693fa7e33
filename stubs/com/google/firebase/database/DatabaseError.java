// Stand-in for Firebase Realtime Database's DatabaseError, the parameter of onCancelled. The
// in-process server has no rules and never cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
