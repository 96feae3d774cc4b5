/*
 * Tests the media screens: the picture pager, the online YouTube screen and the bundled offline
 * video. Each test starts from MainActivity and checks that a button or drawer item starts the
 * target activity and that MainActivity finishes after the button. It then builds the target from
 * that intent, checks its contents, and checks that back starts MainActivity again.
 */
package ru.talnetra.motivation_premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import ru.talnetra.motivation_premium.offline.Offline;
import ru.talnetra.motivation_premium.photo.ImageViewPager;
import ru.talnetra.motivation_premium.photo.Links;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends WithSite {
    @Test
    public void imagesButtonPagesThroughTheMotivators() throws Exception {
        MainActivity main = StartScreenTest.launch();
        main.findViewById(R.id.me_image).performClick();
        Intent intent = Await.started(ImageViewPager.class);
        // The main screen must finish after it opens the pager.
        Await.until(main::isFinishing);
        ImageViewPager pictures = Robolectric.buildActivity(ImageViewPager.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.pager);
        assertEquals(Links.URLS.length, pager.getAdapter().getCount());
        // Pages 0 and 1 must get pictures 120 and 130 pixels wide, the widths expected for the
        // first two addresses.
        Await.picture((ImageView) pager.getChildAt(0), 120);
        // Page 1 is made current before its picture is awaited.
        pager.setCurrentItem(1);
        Await.picture((ImageView) pager.getChildAt(1), 130);

        pictures.onBackPressed();
        Await.started(MainActivity.class);
    }

    @Test
    public void onlineVideoCuesAVideoShowsAMotivatorAndRefreshes() throws Exception {
        MainActivity main = StartScreenTest.launch();
        // The drawer item and the online button must both start the YouTube screen.
        main.nvDrawer.getMenu().performIdentifierAction(R.id.nav_video_online, 0);
        Await.started(VideoYouTubeActivity.class);
        main.findViewById(R.id.online).performClick();
        Intent intent = Await.started(VideoYouTubeActivity.class);
        Await.until(main::isFinishing);

        // Only create runs here, so refresh is tapped before start and resume and must not throw.
        VideoYouTubeActivity starting = Robolectric.buildActivity(VideoYouTubeActivity.class, intent).create().get();
        starting.findViewById(R.id.refresh).performClick();
        // A second, fully set-up screen must show a video and a motivator picked from their string
        // arrays.
        VideoYouTubeActivity video = Robolectric.buildActivity(VideoYouTubeActivity.class, intent).setup().get();
        List<String> videos = Arrays.asList(video.getResources().getStringArray(R.array.videos));
        List<String> motivators = Arrays.asList(video.getResources().getStringArray(R.array.motivators));
        YouTubePlayerView player = video.findViewById(R.id.youtube_view);
        TextView motivator = video.findViewById(R.id.tv_motivator);
        assertTrue(videos.contains(player.getText().toString()));
        assertTrue(motivators.contains(motivator.getText().toString()));

        // Clearing both texts lets the next refresh be seen setting them again, and refresh must
        // start an animation on its button.
        player.setText("");
        motivator.setText("");
        video.findViewById(R.id.refresh).performClick();
        assertTrue(videos.contains(player.getText().toString()));
        assertTrue(motivators.contains(motivator.getText().toString()));
        assertNotNull(video.findViewById(R.id.refresh).getAnimation());

        // A network failure of the player must show the connection toast, and back must then start
        // MainActivity.
        video.onInitializationFailure(player, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals(video.getString(R.string.checkConnecrion), ShadowToast.getTextOfLatestToast());
        video.onBackPressed();
        Await.started(MainActivity.class);
    }

    @Test
    public void offlineVideoPlaysTheBundledClip() throws Exception {
        MainActivity main = StartScreenTest.launch();
        main.nvDrawer.getMenu().performIdentifierAction(R.id.nav_video_offline, 0);
        Await.started(Offline.class);
        main.findViewById(R.id.me_video).performClick();
        Intent intent = Await.started(Offline.class);
        Await.until(main::isFinishing);

        Offline offline = Robolectric.buildActivity(Offline.class, intent).setup().get();
        ShadowVideoView shown = shadowOf((VideoView) offline.findViewById(R.id.videoView));
        // The clip's URI must end with the raw resource id, and the player must have been started.
        assertTrue(shown.getVideoURIString().endsWith("/" + R.raw.video));
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
        offline.onBackPressed();
        Await.started(MainActivity.class);
    }
}
