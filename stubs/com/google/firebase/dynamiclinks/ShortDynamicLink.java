// Stand-in for Firebase Dynamic Links' ShortDynamicLink (the link service is not to be had here):
// the short link made by DynamicLink.Builder.buildShortDynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
