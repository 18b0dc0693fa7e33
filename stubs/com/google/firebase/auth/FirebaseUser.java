// Stand-in for Firebase Authentication's FirebaseUser (the service is not served here): the account
// that PhoneSignInActivity signed in, with its uid.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
