/*
 * Resolves each tap name to a resource id in the activity's package and looks it up in top, which
 * is the newest showing dialog's window or, when none is showing, the activity's window. A name
 * whose view is found is clicked; otherwise it is sent to the activity's menu. After each tap the
 * main looper is idled and follow switches to any activity just started, so later names resolve
 * there. print and the screenshot both work from the same top view.
 */
package tech.milaza.baccarat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under its host, Robolectric: starts MainActivity, taps the views or menu items
 * named (by id name, comma-separated; "back" presses back) in -Dtaps, following any activity a tap starts, then prints
 * the visible texts of the screen and writes a screenshot to -Dscreenshot (target/screenshot.png).
 * Run with: mvn -q test -Dtest=Launch -Dtaps=nexthandButton,bankerwinsButton
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset property splits into one empty name, which the blank check skips; spaces around
        // names are trimmed before lookup.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isBlank()) {
                continue;
            }
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = top(activity).findViewById(id);
            if (name.trim().equals("back")) {
                activity.onBackPressed();
            } else if (view != null) {
                view.performClick();
            } else {
                shadowOf(activity).clickMenuItem(id);
            }
            shadowOf(Looper.getMainLooper()).idle();
            activity = follow(activity);
        }
        View root = top(activity);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** Goes on in the activity the last tap started; one that answers at once hands its result back. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return activity;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        // An activity that is still running becomes the current one. One that finished during
        // setup, for example by calling setResult and finish in onCreate, instead hands its result
        // code and data back to the caller.
        if (!started.isFinishing()) {
            return started;
        }
        shadowOf(activity).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The recursion then checks whether receiving that result started yet another activity.
        return follow(activity);
    }

    private static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only a showing one replaces the
        // activity's window.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // pruned at its root.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " / " so that each text stays on one output line.
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
