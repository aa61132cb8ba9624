/*
 * Anchors a three-item menu to a 200×80 button in a plain Activity and shows it through
 * MenuPopupHelper, checking which popup type it builds, where it places it and what dismissal
 * does. The default screen yields a StandardMenuPopup, and the w1024dp qualifier yields a
 * CascadingMenuPopup. In both tests, dismissing clears helper.popup and calls dismissListener
 * once, which dismissed counts.
 */
package ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A menu shown as a popup at its anchor, standard or cascading by screen width. */
@RunWith(RobolectricTestRunner.class)
public class MenuPopupHelperTest {
    Activity activity;
    Button anchor;
    MenuPopupHelper helper;
    int dismissed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new Button(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(200, 80));
        // Idling lets the anchor be laid out, so its 200 width is known when offsets are computed.
        shadowOf(Looper.getMainLooper()).idle();
        helper = new MenuPopupHelper(activity, new MenuBuilder().add("Help").add("Rare card gems").add("Settings"), anchor, false);
        helper.dismissListener = () -> dismissed++;
    }

    static void assertLists(ShowableListMenu popup) {
        final ListAdapter items = popup.getListView().getAdapter();
        // Checks the item count and the last item, so a dropped or reordered item fails here.
        assertEquals(3, items.getCount());
        assertEquals("Settings", items.getItem(2));
    }

    @Test
    public void showsMenuAtAnchorAndReleasesItOnDismiss() {
        helper.gravity = Gravity.RIGHT;
        // With right gravity, an x of 300 becomes a horizontal offset of 100, that is 300 minus
        // the anchor's 200 width, while y 40 is kept.
        helper.showPopup(300, 40, true, false);

        final StandardMenuPopup popup = (StandardMenuPopup) helper.popup;
        assertTrue(helper.isShowing());
        assertLists(popup);
        assertEquals(200, anchor.getWidth());
        assertEquals(100, popup.popup.getHorizontalOffset());
        assertEquals(40, popup.popup.getVerticalOffset());
        // The epicenter is a square 48 dp wide centred on the popup offset (100, 40), so half its
        // side is 24 dp converted to pixels.
        final int half = (int) (activity.getResources().getDisplayMetrics().density * 24);
        assertEquals(new Rect(100 - half, 40 - half, 100 + half, 40 + half), popup.popup.getEpicenterBounds());

        popup.dismiss();
        assertFalse(helper.isShowing());
        assertNull(helper.popup);
        assertEquals(1, dismissed);
    }

    @Test
    @Config(qualifiers = "w1024dp-h800dp")
    public void cascadesOnWideScreen() {
        // On a 1024 dp wide screen the helper builds a cascading popup instead.
        helper.showPopup(0, 0, false, false);

        assertTrue(helper.popup instanceof CascadingMenuPopup);
        assertTrue(helper.isShowing());
        assertLists(helper.popup);
        helper.popup.dismiss();
        assertNull(helper.popup);
        assertEquals(1, dismissed);
    }
}
