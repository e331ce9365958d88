/*
 * Stand-in for the YouTube Android Player API, a service of the YouTube app on a phone: the view's
 * initialize reports success with a player that keeps the cued video, full-screen and playing state.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** The view is its own provider and player; its getters show what it plays. */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider, YouTubePlayer {
    private String cuedVideo;
    private boolean fullscreen, playing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports success on the main looper, as the real initialization is asynchronous. */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, YouTubePlayerView.this, false);
            }
        });
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideo = videoId;
        playing = false;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void play() {
        playing = cuedVideo != null;
    }

    public String getCuedVideo() {
        return cuedVideo;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isPlaying() {
        return playing;
    }
}
