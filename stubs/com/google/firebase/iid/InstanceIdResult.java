// Stand-in for Firebase Instance ID's InstanceIdResult (its servers cannot be reached here): the
// app instance's id and its registration token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
