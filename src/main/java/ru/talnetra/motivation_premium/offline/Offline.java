/*
 * Plays a video packaged in the app's raw resources in a VideoView with playback controls,
 * starting as soon as the screen is created. Back starts MainActivity without history or animation
 * and finishes this screen.
 */
package ru.talnetra.motivation_premium.offline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import ru.talnetra.motivation_premium.MainActivity;
import ru.talnetra.motivation_premium.R;

/**
 * Plays the video clip bundled with the app.
 */
public class Offline extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // An android.resource URI built from the package name and the resource id points the
        // player at the packaged clip.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        // NO_HISTORY keeps the new MainActivity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
