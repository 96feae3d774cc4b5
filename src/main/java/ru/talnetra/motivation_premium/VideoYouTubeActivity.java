/*
 * Plays a random video from the videos array in a YouTube player and, in portrait, shows a random
 * motivational line in a custom font. The player view initializes with the API key from Const, and
 * onInitializationSuccess stores the player and cues a video unless its state was restored. The
 * refresh button cues another random video once a player exists, spins itself, and changes the
 * text in portrait. Recoverable initialization errors show a dialog whose result triggers a retry,
 * and Back reopens MainActivity.
 */
package ru.talnetra.motivation_premium;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Random;

import ru.talnetra.motivation_premium.util.Const;

/**
 * Плеер Youtube
 */
public class VideoYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code for the recovery dialog; onActivityResult compares against it before retrying
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private YouTubePlayer player;
    private TextView tvMotivator;
    private ImageButton btnRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);
        //проверка ориентации экрана
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tvMotivator = findViewById(R.id.tv_motivator);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/video.ttf");
            //set font
            tvMotivator.setTypeface(typeface);
            changeText();
        }
        youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize(Const.getYoutubeApiKey(), this);
        btnRefresh = findViewById(R.id.refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player stays null until initialization succeeds, so an early tap only
                // animates the button and changes the text.
                if (player != null) {
                    player.cueVideo(getRandomVideo(VideoYouTubeActivity.this));
                }
                animateRefresh();
                if (VideoYouTubeActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    changeText();
                }
            }
        });
    }

    ///анимация клика
    void animateRefresh() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
        btnRefresh.startAnimation(animation);
    }

    ///смена мотиваторов
    private void changeText() {
        String[] motivators = getResources().getStringArray(R.array.motivators);
        // nextInt(length) yields an index from 0 to length-1, for example 0 to 4 for five entries;
        // an empty array makes nextInt throw.
        tvMotivator.setText(motivators[new Random().nextInt(motivators.length)]);
    }

    ///выбор ролика из массива
    private String getRandomVideo(Context c) {
        String[] videos = c.getResources().getStringArray(R.array.videos);
        // Picks independently each time, so the same video can be chosen twice in a row.
        return videos[new Random().nextInt(videos.length)];
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // A restored player keeps its previous state, so a new video is cued only on a fresh
        // start.
        if (!wasRestored) {
            player.cueVideo(getRandomVideo(this));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, R.string.checkConnecrion, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries for any result code from the recovery dialog, including when the user cancels
        // it.
        if (requestCode == RECOVERY_REQUEST) {
            getYouTubePlayerProvider().initialize(Const.getYoutubeApiKey(), this);
        }
    }

    @Override
    public void onBackPressed() {
        // After this activity finishes, MainActivity starts without a transition animation and is
        // not kept in the history once the user leaves it.
        super.onBackPressed();
        Intent intent = new Intent(VideoYouTubeActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * The player view itself acts as the provider used to retry initialization.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
