// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (the link service is not to be had
// here): the deep link that an incoming dynamic link carries.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
