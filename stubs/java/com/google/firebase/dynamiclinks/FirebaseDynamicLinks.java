/*
 * Stand-in for Firebase Dynamic Links, a link-shortening server that is not served here: the short
 * link is computed from the long link under the given domain prefix and returned as a completed Task.
 */
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    public static FirebaseDynamicLinks getInstance() {
        return new FirebaseDynamicLinks();
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
