// Stand-in for Firebase Instance ID's InstanceIdResult (its servers cannot be reached here): the
// app instance's registration token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
