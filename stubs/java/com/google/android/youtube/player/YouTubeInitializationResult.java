/*
 * Stand-in for the YouTube Android Player API, a service of the YouTube app on a phone: the view's
 * initialize reports success with a player that keeps the cued video, full-screen and playing state.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
