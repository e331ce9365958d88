/*
 * Stand-in for Facebook Audience Network, an ad service that is not served here: every load tells its
 * listener on the main looper that no ad was filled.
 */
package com.facebook.ads;

public interface Ad {
}
