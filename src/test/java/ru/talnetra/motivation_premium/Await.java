package ru.talnetra.motivation_premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import com.koushikdutta.ion.bitmap.BitmapInfo;

import java.lang.reflect.Method;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Runs the main looper until a condition holds, as the app's threads and Volley deliver to it. */
final class Await {
    private Await() {}

    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Draws the view once, as Ion fetches only then, and waits for a picture of that width to arrive. */
    static void picture(final ImageView view, final int width) throws Exception {
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        until(() -> {
            Method info = view.getDrawable().getClass().getMethod("getBitmapInfo");
            info.setAccessible(true);
            BitmapInfo picture = (BitmapInfo) info.invoke(view.getDrawable());
            return picture != null && picture.bitmap != null && picture.originalSize.x == width;
        });
    }

    /** The next activity that the app started, which must be of the expected class. */
    static Intent started(Class<?> expected) throws Exception {
        final Intent[] intent = new Intent[1];
        until(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }
}
