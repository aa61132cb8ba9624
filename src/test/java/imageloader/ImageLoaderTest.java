/*
 * Robolectric tests for ImageLoader. Each request is passed to a_2 together with the loader and
 * run, the loader's executor is drained, and the main looper is idled so that main-thread delivery
 * has happened before any assertion. The tests check three cases: a readable file URI ends in a
 * CrossFadeDrawable that starts from the previous drawable; a null or missing URI gets its
 * resource drawable with no fade; and a later request for the same view replaces an earlier one,
 * leaving no pending requests.
 */
package imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import base.CrossFadeDrawable;

import com.google.android.gms.common.images.a_2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ImageLoader loader = new ImageLoader(app);

    private Uri png(int width, int height) throws Exception {
        File file = new File(app.getFilesDir(), "icon.png");
        // An all-black RGB image of the requested size, written as a PNG so that decoding yields a
        // bitmap of exactly width by height.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** Runs the requests as SignInCallback does, waits for the loader's threads, then idles the main looper. */
    private void load(ImageViewAction... actions) throws Exception {
        for (ImageViewAction action : actions) {
            new a_2(loader, action).run();
        }
        // shutdown followed by awaitTermination waits for every queued job, and the executor then
        // accepts no new work. Each test still gets its own loader, because JUnit builds a new
        // instance for every test method.
        loader.executor.shutdown();
        assertTrue(loader.executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsFileUriIntoViewWithCrossFade() throws Exception {
        ImageView view = new ImageView(app);
        ColorDrawable previous = new ColorDrawable(0xff00ff00);
        view.setImageDrawable(previous);
        load(new ImageViewAction(view, png(3, 2)));

        CrossFadeDrawable fade = (CrossFadeDrawable)view.getDrawable();
        assertSame(previous, fade.startDrawable);
        Bitmap bitmap = ((BitmapDrawable)fade.endDrawable).getBitmap();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());

        Canvas canvas = new Canvas(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        fade.draw(canvas);
        // Before any looper time passes, the end drawable is fully transparent. After 125 ms its
        // alpha is 127, about half of 255, and after 250 ms it is fully opaque.
        assertEquals(0, fade.endDrawable.getAlpha());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        fade.draw(canvas);
        assertEquals(127, fade.endDrawable.getAlpha());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        fade.draw(canvas);
        assertEquals(255, fade.endDrawable.getAlpha());
        assertEquals(0, fade.transitionState);
    }

    @Test
    public void nullOrUnreadableUriGetsPlaceholderAtOnce() throws Exception {
        ImageView noUri = new ImageView(app);
        ImageView missing = new ImageView(app);
        ImageViewAction noUriAction = new ImageViewAction(noUri, null);
        ImageViewAction missingAction = new ImageViewAction(missing, Uri.fromFile(new File(app.getFilesDir(), "none.png")));
        noUriAction.resourceId = android.R.drawable.star_on;
        missingAction.resourceId = android.R.drawable.star_on;
        load(noUriAction, missingAction);

        for (ImageView view : new ImageView[]{noUri, missing}) {
            Drawable drawable = view.getDrawable();
            assertNotNull(drawable);
            assertFalse(drawable instanceof CrossFadeDrawable);
        }
    }

    @Test
    public void newerRequestForSameViewWins() throws Exception {
        ImageView view = new ImageView(app);
        ImageViewAction newer = new ImageViewAction(view, null);
        newer.resourceId = android.R.drawable.star_on;
        // The file request is issued first, but the later null-URI request for the same view must
        // be the one that ends up shown.
        load(new ImageViewAction(view, png(3, 2)), newer);

        assertFalse(view.getDrawable() instanceof CrossFadeDrawable);
        assertTrue(loader.pendingRequests.isEmpty());
    }
}
