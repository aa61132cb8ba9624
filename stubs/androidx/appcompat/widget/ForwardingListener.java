/*
 * Stand-in for AppCompat's ForwardingListener: a touch listener on a view that, when a drag leaves
 * the touch slop and c() starts forwarding, hands the rest of the gesture to the list of the popup
 * b() (drag to select, release to pick), until the gesture ends or the popup closes.
 */
package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.DropDownListView;
import android.widget.ListView;

import ui.popup.ShowableListMenu;

public abstract class ForwardingListener implements View.OnTouchListener {
    private final View src;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean forwarding;

    public ForwardingListener(View src) {
        this.src = src;
        touchSlop = ViewConfiguration.get(src.getContext()).getScaledTouchSlop();
    }

    public abstract ShowableListMenu b();

    public abstract boolean c();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getActionMasked();
        if (!forwarding) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (action == MotionEvent.ACTION_MOVE
                    && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop && c()) {
                forwarding = true;
                final MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                src.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (!forwarding) {
                return false;
            }
        }

        final ShowableListMenu popup = b();
        final ListView list = popup != null && popup.isShowing() ? popup.getListView() : null;
        if (!(list instanceof DropDownListView)) {
            forwarding = false;
            return false;
        }

        final MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
        final int[] location = new int[2];
        src.getLocationOnScreen(location);
        forwarded.offsetLocation(location[0], location[1]);
        list.getLocationOnScreen(location);
        forwarded.offsetLocation(-location[0], -location[1]);
        final boolean handled = ((DropDownListView) list).onForwardedEvent(forwarded, event.getPointerId(0));
        forwarded.recycle();
        forwarding = handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return true;
    }
}
