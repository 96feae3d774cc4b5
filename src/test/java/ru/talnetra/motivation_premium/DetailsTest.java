/*
 * Tests DetailsActivity against the content-site replacement. A post built by post() is opened
 * through the POST_ITEM extra, and the tests check its title, content and picture, the
 * related-posts grid, both close controls, and the favourite controls with their snackbars and
 * database effects. The favourites test ends by opening the favourites list from MainActivity's
 * drawer and tapping the stored post. Waits go through Await, which idles the main looper until
 * loads in the background have been delivered.
 */
package ru.talnetra.motivation_premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.talnetra.motivation_premium.fragments.ListFavoriteFragment;
import ru.talnetra.motivation_premium.util.Database;
import ru.talnetra.motivation_premium.util.Post;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends WithSite {
    /**
     * The title carries the HTML entities &laquo; and &raquo;, so the screen is expected to show «
     * and » in their place.
     */
    private static Post post() {
        Post post = new Post();
        post.setId("1");
        post.setTitle("Сила &laquo;привычки&raquo;");
        post.setContent("<p>Привычки делают нас теми, кто мы есть.</p>");
        post.setImage("http://content.example/wp-content/uploads/post1.jpg");
        return post;
    }

    /**
     * setup runs create, start and resume, so views exist and the first loads have begun when it
     * returns.
     */
    private static DetailsActivity open(Post post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("POST_ITEM", post);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowThePostThenRelatedPostsThatOpen() throws Exception {
        final DetailsActivity details = open(post());
        assertEquals("Сила «привычки»", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
        WebView web = details.findViewById(R.id.wwV);
        // The content is loaded into the WebView as data with a base URL and must appear in it
        // unchanged.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(post().getContent()));
        // Waits until the loaded picture has an original width of 110 pixels, the width expected
        // for this post's image, which rules out the placeholder.
        Await.picture(details.findViewById(R.id.image_view), 110);

        final GridView related = details.findViewById(R.id.gridview);
        // No related posts are present before the page reports it has finished loading.
        assertEquals(0, related.getAdapter().getCount());
        // Calling onPageFinished directly is what starts the related-posts load here.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        Await.until(() -> related.getAdapter().getCount() == 3);
        final Object first = related.getAdapter().getItem(0);
        // A second finish loads a new set, so the first item must change while the count stays at
        // 3.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        Await.until(() -> related.getAdapter().getItem(0) != first);
        assertEquals(3, related.getAdapter().getCount());
        // Clicking the second cell must start details for the post with id 5 and finish the
        // current screen.
        related.getAdapter().getView(1, null, related).performClick();
        Intent next = Await.started(DetailsActivity.class);
        assertEquals("5", ((Post) next.getSerializableExtra("POST_ITEM")).getId());
        assertTrue(details.isFinishing());

        // Both close controls must finish the screen; each needs a fresh activity because the
        // earlier one is already finishing.
        DetailsActivity closed = open(post());
        closed.findViewById(R.id.btnClose).performClick();
        assertTrue(closed.isFinishing());
        closed = open(post());
        closed.findViewById(R.id.textClose).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void favouritesAreStoredUndoneListedAndOpened() throws Exception {
        final DetailsActivity details = open(post());
        Database database = new Database(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, details.findViewById(R.id.textFavorite).getVisibility());
        // Tapping favourite stores the post at once, before the snackbar appears.
        details.findViewById(R.id.btnFavorite).performClick();
        assertTrue(database.isPost(post()));
        awaitSnackbar(details, R.string.add_fav);
        // The snackbar's action undoes the add and removes the row.
        details.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertFalse(database.isPost(post()));

        // The text control is a second way to add the post.
        details.findViewById(R.id.textFavorite).performClick();
        assertTrue(database.isPost(post()));
        // Tapping again on a stored post keeps the row and only reports that it is already stored.
        details.findViewById(R.id.btnFavorite).performClick();
        awaitSnackbar(details, R.string.already_in_database);

        DetailsActivity stored = open(post());
        // A screen opened for a stored post shows the filled favourite icon and hides the text
        // control.
        assertEquals(R.drawable.ic_favorite, shadowOf(stored.findViewById(R.id.btnFavorite).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, stored.findViewById(R.id.textFavorite).getVisibility());

        final MainActivity main = StartScreenTest.launch();
        // The drawer's favourites item must put a ListFavoriteFragment in the container, and its
        // grid must hold just the one stored post.
        main.nvDrawer.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        Await.until(() -> main.getFragmentManager().findFragmentById(R.id.container) != null);
        Fragment favourites = main.getFragmentManager().findFragmentById(R.id.container);
        assertTrue(favourites instanceof ListFavoriteFragment);
        GridView grid = (GridView) favourites.getView();
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Tapping that post must open details for id 1.
        assertEquals("1", ((Post) Await.started(DetailsActivity.class).getSerializableExtra("POST_ITEM")).getId());
    }

    /**
     * Waits until the snackbar text view exists and shows the given string resource.
     */
    private static void awaitSnackbar(final DetailsActivity details, final int text) throws Exception {
        Await.until(() -> {
            TextView shown = details.findViewById(android.support.design.R.id.snackbar_text);
            return shown != null && shown.getText().toString().equals(details.getString(text));
        });
    }
}
