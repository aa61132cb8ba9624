/*
 * Puts a 200×80 button in a FrameLayout root and hangs a two-item MenuPopupHelper on it. Each test
 * then fires global-layout passes, attaches and detaches views, or sends synthetic touches, and
 * checks whether a listener keeps, dismisses or opens a popup and whether it unregisters. layout()
 * dispatches a global layout on the root's observer without a real layout pass, and idle() drains
 * the main looper so posted work has run before the assertions. The dismissed counter records each
 * dismissListener call, so a count of 0 or 1 shows whether a path dismissed.
 */
package ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.i_2;
import androidx.appcompat.widget.s0_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LayoutListener, AttachStateListener and ActionMenuItemForwardingListener by type and branch. */
@RunWith(RobolectricTestRunner.class)
public class PopupListenersTest {
    Activity activity;
    FrameLayout root;
    Button anchor;
    MenuPopupHelper helper;
    int dismissed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80));
        activity.setContentView(root);
        idle();
        helper = new MenuPopupHelper(activity, new MenuBuilder().add("Help").add("Settings"), anchor, false);
        helper.dismissListener = () -> dismissed++;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void layout() {
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void layoutKeepsPopupWhileAnchorShowsAndDismissesWhenHidden() {
        helper.showPopup(0, 0, false, false);
        ((StandardMenuPopup) helper.popup).popup.I = true;
        // Hiding the anchor would normally dismiss the popup, but with the flag set the popup
        // stays.
        anchor.setVisibility(View.INVISIBLE);
        layout();
        assertTrue("a modal popup is left alone", helper.isShowing());

        ((StandardMenuPopup) helper.popup).popup.I = false;
        anchor.setVisibility(View.VISIBLE);
        layout();
        assertTrue(helper.isShowing());
        // Once the flag is cleared, a layout with the anchor visible keeps the popup, and one with
        // it invisible dismisses it exactly once.
        anchor.setVisibility(View.INVISIBLE);
        layout();
        assertFalse(helper.isShowing());
        assertEquals(1, dismissed);
    }

    @Test
    @Config(qualifiers = "w1024dp-h800dp")
    public void layoutDismissesCascadeWhenAnchorHidden() {
        helper.showPopup(0, 0, false, false);
        layout();
        assertTrue(helper.popup instanceof CascadingMenuPopup);
        assertTrue(helper.isShowing());
        // GONE also counts as hidden: the cascade is dismissed and the helper drops its popup.
        anchor.setVisibility(View.GONE);
        layout();
        assertNull(helper.popup);
        assertEquals(1, dismissed);
    }

    @Test
    public void detachingAnchorUnregistersLayoutListener() {
        helper.showPopup(0, 0, false, false);
        final StandardMenuPopup popup = (StandardMenuPopup) helper.popup;
        final ViewTreeObserver live = popup.treeObserver;
        // an observer that was merged into the window's on attach is dead: the listener is then
        // removed through the detaching view's own
        final View late = new View(activity);
        // A view's own observer, taken before the view is attached, is merged into the window's
        // observer on attach and is then no longer alive.
        final ViewTreeObserver dead = late.getViewTreeObserver();
        root.addView(late);
        assertFalse(dead.isAlive());
        // Putting the dead observer in place makes detach fall back to the live one from the
        // detaching anchor.
        popup.treeObserver = dead;

        root.removeView(anchor);
        // After detach the popup holds the live observer again. A later layout then does not
        // dismiss, which shows the listener was removed from it.
        assertSame(live, popup.treeObserver);
        live.dispatchOnGlobalLayout();
        assertTrue(helper.isShowing());
        assertEquals(0, dismissed);
    }

    @Test
    @Config(qualifiers = "w1024dp-h800dp")
    public void detachingAnchorUnregistersCascadeLayoutListener() {
        helper.showPopup(0, 0, false, false);
        final ViewTreeObserver live = ((CascadingMenuPopup) helper.popup).treeObserver;
        root.removeView(anchor);
        // Same check for the cascade: once the anchor is detached, a layout no longer reaches the
        // listener.
        live.dispatchOnGlobalLayout();
        assertTrue(helper.isShowing());
    }

    @Test
    public void spinnerLayoutShowsItsPopupOnce() {
        // The RTL support flag lets the spinner's right-to-left text direction take effect.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        final AppCompatSpinner spinner = new AppCompatSpinner(activity);
        spinner.setTextDirection(View.TEXT_DIRECTION_RTL);
        spinner.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        root.addView(spinner);
        idle();
        spinner.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(2, spinner));

        // The first layout opens the spinner popup, whose list view takes on the spinner's text
        // direction and alignment.
        layout();
        idle();
        assertTrue(spinner.p.b());
        assertEquals(View.TEXT_DIRECTION_RTL, spinner.p.getListView().getTextDirection());
        assertEquals(View.TEXT_ALIGNMENT_VIEW_END, spinner.p.getListView().getTextAlignment());
        spinner.p.dismiss();
        // A layout after the popup is dismissed does not open it again.
        layout();
        assertFalse("the listener removed itself", spinner.p.b());
    }

    @Test
    public void dropdownFollowsAnchorUntilDetached() {
        final s0_2 dropdown = new s0_2(activity, anchor);
        dropdown.g();
        final LayoutListener listener = new LayoutListener(3, dropdown);
        listener.onGlobalLayout();
        assertTrue(dropdown.b());
        assertEquals(200, dropdown.P.width());

        // Removing the anchor is the only change between the two listener calls, and it alone
        // flips the result.
        root.removeView(anchor);
        listener.onGlobalLayout();
        assertFalse(dropdown.b());
    }

    @Test
    public void touchExplorationListenerRegisteredWhileAttached() {
        final p3.n view = new p3.n(activity);
        root.addView(view);
        shadowOf(view.D).setTouchExplorationEnabled(true);
        idle();
        assertTrue(view.isFocusable());

        root.removeView(view);
        shadowOf(view.D).setTouchExplorationEnabled(false);
        idle();
        assertTrue("removed on detach", view.isFocusable());
    }

    @Test
    public void dragOnActionItemGoesToItsPopup() {
        final ActionMenuItemView item = new ActionMenuItemView(activity);
        root.addView(item, new FrameLayout.LayoutParams(100, 100));
        idle();
        final ActionMenuItemForwardingListener forwarding = new ActionMenuItemForwardingListener(item);
        assertNull(forwarding.b());
        assertFalse("no invoker", forwarding.c());

        final i_2.Presenter presenter = new i_2.Presenter();
        item.w = new i_2(presenter);
        assertNull("no popup helper", forwarding.b());
        presenter.D = helper;
        item.u = menuItem -> false;
        assertFalse("item not invoked", forwarding.c());

        item.u = menuItem -> {
            helper.showPopup(0, 0, false, false);
            return true;
        };
        assertSame(helper.getPopup(), forwarding.b());
        // The drag starts at y 50. A move to 51 stays inside the touch slop, so the item keeps the
        // gesture and the popup is not shown.
        assertFalse(touch(item, MotionEvent.ACTION_DOWN, 50));
        assertFalse("a drag within the touch slop stays with the item", touch(item, MotionEvent.ACTION_MOVE, 51));
        assertFalse(helper.isShowing());
        // A move to 99, 49 pixels past the start, leaves the slop. The item's click handler runs
        // and shows the popup, and from here on the listener forwards events to it.
        assertTrue(touch(item, MotionEvent.ACTION_MOVE, 99));
        assertTrue(helper.isShowing());
        assertTrue("the rest of the drag goes to the popup", touch(item, MotionEvent.ACTION_MOVE, 120));
        assertTrue(touch(item, MotionEvent.ACTION_UP, 120));
        // After ACTION_UP the forwarding ends, so a new down is handled by the item alone.
        assertFalse("the gesture ended", touch(item, MotionEvent.ACTION_DOWN, 50));
    }

    /** A touch at (50, y) dispatched to item, which hands it to its forwarding listener first. */
    static boolean touch(ActionMenuItemView item, int action, float y) {
        // Down time and event time are both now, and the meta state is 0, so each call makes a
        // standalone event at x 50.
        final long now = SystemClock.uptimeMillis();
        return item.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }
}
