package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android player API: the player that a Provider hands to its listener.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
