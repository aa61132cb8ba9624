package ui.popup;

import android.widget.ListView;

/** A popup that lists items: isShowing() tells whether it shows, show() shows it. */
public interface ShowableListMenu {
    boolean isShowing();

    void show();

    void dismiss();

    /** The list while shown, which a forwarded drag goes to; null otherwise. */
    ListView getListView();
}
