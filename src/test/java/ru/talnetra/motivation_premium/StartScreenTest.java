/*
 * Robolectric tests of MainActivity as the start screen: its fonts, its toolbar, its drawer, the
 * brochure in the drawer header, the options menu and the back button. Each test opens the
 * activity through launch(), so it starts from the manifest's launcher intent, then acts on views
 * or menu items and checks what followed. Started activities are read back from the application's
 * shadow, and messages from ShadowToast. goOffline() removes the active network so the offline
 * branches can be reached.
 */
package ru.talnetra.motivation_premium;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Tests read started activities from this application's shadow, because the activity starts
     * them through the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** MainActivity as the launcher intent of the manifest starts it. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Asserting the launcher's component makes every test fail early if the manifest no longer
        // launches MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // menus and drawer exist before a test uses them.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, getActiveNetworkInfo() returns null, so connectivity checks
        // in the app take their offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startScreenOpensWithFontsShimmerToolbarAndDrawer() {
        MainActivity main = launch();
        Typeface captions = ((TextView) main.findViewById(R.id.tv_mainPosts)).getTypeface();
        assertNotSame(Typeface.DEFAULT, captions);
        // Both captions must share one loaded Typeface instance, not just any font other than the
        // default.
        assertSame(captions, ((TextView) main.findViewById(R.id.tv_main_time)).getTypeface());
        assertNotSame(Typeface.DEFAULT, main.shimmerTextView.getTypeface());
        assertEquals(View.VISIBLE, main.shimmerTextView.getVisibility());
        assertSame(main.actionBar, main.getSupportActionBar());
        // The panel starts hidden; clicking me_posts later shows it.
        assertEquals(View.GONE, main.linearLayout.getVisibility());
        assertEquals(9, main.nvDrawer.getMenu().size());
        assertTrue(main.nvDrawer.getHeaderView(0).findViewById(R.id.header).hasOnClickListeners());
    }

    @Test
    public void drawerHeaderCopiesTheBrochureAndOpensIt() throws Exception {
        MainActivity main = launch();
        main.nvDrawer.getHeaderView(0).findViewById(R.id.header).performClick();
        // The header click must have written the asset to the root of external storage under its
        // own name, byte for byte.
        File copy = new File(Environment.getExternalStorageDirectory(), "konceptFull.pdf");
        try (InputStream asset = main.getAssets().open("konceptFull.pdf")) {
            byte[] expected = new byte[asset.available()];
            asset.read(expected);
            assertArrayEquals(expected, Files.readAllBytes(copy.toPath()));
        }
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(copy), view.getData());

        // After this call, an intent that no activity can handle throws as on a device, so the
        // second click reaches the app's no-reader branch and its toast.
        shadowOf(app).checkActivities(true);
        main.nvDrawer.getHeaderView(0).findViewById(R.id.header).performClick();
        assertEquals("Установите программу для чтения PDF файлов.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuRatesAndWritesOnlyOnline() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.rating);
        // The rating item opens the store page through a market: URI.
        assertEquals(Uri.parse("market://details?id=com.example.reader.app"), shadowOf(app).getNextStartedActivity().getData());

        shadowOf(main).clickMenuItem(R.id.write);
        // The write item wraps a send intent in a chooser, so the send action is found under
        // EXTRA_INTENT and not on the started intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        goOffline();
        shadowOf(main).clickMenuItem(R.id.write);
        // Offline, write starts nothing and only shows a toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Отсутствует соединение с интернетом", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnThePanelRelaunchesTheStartScreenAndOnItLeaves() throws Exception {
        MainActivity main = launch();
        // Clicking me_posts shows the panel, which changes what back does.
        main.findViewById(R.id.me_posts).performClick();
        assertEquals(View.VISIBLE, main.linearLayout.getVisibility());
        main.onBackPressed();
        // On the panel, back is expected to start MainActivity again and finish this instance,
        // both checked through Await.
        Await.started(MainActivity.class);
        Await.until(main::isFinishing);

        MainActivity fresh = launch();
        // On a fresh start screen with the panel hidden, back finishes the activity straight away.
        fresh.onBackPressed();
        assertTrue(fresh.isFinishing());
    }
}
