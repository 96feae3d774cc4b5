package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android player API, which no registry here serves: the base activity of
 * a screen that holds a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
