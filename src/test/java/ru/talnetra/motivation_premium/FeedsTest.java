/*
 * Tests MainActivity's feeds against the site replacement: the newest-post panel, the offline
 * toast, and every category button and drawer item. assertFeed waits until the container holds a
 * ListNewsFragment whose grid has the expected count, then checks the action bar title and that
 * each post lists that title among its categories. Going offline through StartScreenTest must show
 * a toast and leave the loaded posts and the shown fragment unchanged.
 */
package ru.talnetra.motivation_premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.talnetra.motivation_premium.fragments.ListNewsFragment;
import ru.talnetra.motivation_premium.util.Post;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends WithSite {
    @Test
    public void newestPostShowsOnThePanelAndOpensItsDetails() throws Exception {
        final MainActivity main = StartScreenTest.launch();
        main.findViewById(R.id.me_posts).performClick();
        ImageView picture = main.findViewById(R.id.iv_last_news);
        // Tapping the picture before the newest post has loaded only shows the wait toast.
        picture.performClick();
        assertEquals("Дождитесь загрузки", ShadowToast.getTextOfLatestToast());

        // lastPost gets its title once the feed response is handled; polling lets the looper
        // deliver that response.
        Await.until(() -> main.lastPost.getTitle() != null);
        // The label appends the category titles in list form to its prefix, such as [Саморазвитие,
        // Время].
        assertEquals("Новая статья: [Саморазвитие, Время]", ((TextView) main.findViewById(R.id.last_title)).getText().toString());
        assertEquals("Десять минут в день", ((TextView) main.findViewById(R.id.tv_last_news)).getText().toString());
        // 160 is the picture width expected for the newest post.
        Await.picture(picture, 160);

        picture.performClick();
        Intent details = Await.started(DetailsActivity.class);
        // Id 6 is the newest post, and the details screen must receive it.
        assertEquals("6", ((Post) details.getSerializableExtra("POST_ITEM")).getId());
    }

    @Test
    public void offlineThePanelGivesTheToastAndLoadsNothing() {
        MainActivity main = StartScreenTest.launch();
        StartScreenTest.goOffline();
        main.findViewById(R.id.me_posts).performClick();
        assertEquals("Отсутствует соединение с интернетом", ShadowToast.getTextOfLatestToast());
        // Offline, nothing is fetched, so posts stays empty.
        assertTrue(main.posts.isEmpty());
    }

    @Test
    public void everyCategoryButtonAndDrawerItemShowsJustItsPosts() throws Exception {
        final MainActivity main = StartScreenTest.launch();
        main.findViewById(R.id.me_posts).performClick();
        // Each row lists the main-screen button, the drawer item, the expected title string and
        // the expected post count.
        int[][] categories = {
                {R.id.main_success, R.id.nav_success, R.string.success, 2},
                {R.id.main_happy, R.id.nav_happy, R.string.happy, 1},
                {R.id.main_self, R.id.nav_self, R.string.self_development, 2},
                {R.id.main_motivation, R.id.nav_motivation, R.string.motivation, 1},
                {R.id.main_time, R.id.nav_time, R.string.time, 2},
                {R.id.osoboeButton, R.id.nav_special, R.string.special, 1}};
        for (int[] category : categories) {
            // The button and the drawer item must each show the same feed with the same count.
            main.findViewById(category[0]).performClick();
            assertFeed(main, main.getString(category[2]), category[3]);
            main.nvDrawer.getMenu().performIdentifierAction(category[1], 0);
            assertFeed(main, main.getString(category[2]), category[3]);
        }

        // The fragment's view is the grid itself, and it is found inside the container.
        GridView grid = main.findViewById(R.id.container).findViewById(R.id.gridview);
        // The first cell of the last feed shown, special, must be the post with id 5.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent details = Await.started(DetailsActivity.class);
        assertEquals("5", ((Post) details.getSerializableExtra("POST_ITEM")).getId());

        // The fragment is noted before going offline, so the test can show that the offline tap
        // keeps it.
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.container);
        StartScreenTest.goOffline();
        main.findViewById(R.id.main_happy).performClick();
        assertEquals("Отсутствует соединение с интернетом", ShadowToast.getTextOfLatestToast());
        // Idling lets any pending fragment transaction run before assertSame compares.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, main.getFragmentManager().findFragmentById(R.id.container));
    }

    private static void assertFeed(final MainActivity main, String title, final int count) throws Exception {
        // Idling first runs the pending fragment transaction before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> {
            Fragment fragment = main.getFragmentManager().findFragmentById(R.id.container);
            // The count check also waits through the old fragment and for the feed response.
            return fragment instanceof ListNewsFragment && fragment.getView() != null
                    && ((GridView) fragment.getView()).getAdapter().getCount() == count;
        });
        assertEquals(title, main.getSupportActionBar().getTitle());
        ListAdapter adapter = ((GridView) main.getFragmentManager().findFragmentById(R.id.container).getView()).getAdapter();
        for (int i = 0; i < count; i++) {
            // Each post must list the feed's title among its category titles.
            assertTrue(((Post) adapter.getItem(i)).getCategory().contains(title));
        }
    }
}
