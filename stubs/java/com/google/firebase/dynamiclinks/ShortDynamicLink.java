/*
 * Stand-in for Firebase Dynamic Links, a link-shortening server that is not served here: the short
 * link is computed from the long link under the given domain prefix and returned as a completed Task.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
