package ui.popup;

import android.widget.ListView;

/** A popup that lists items: b() tells whether it shows, g() shows it. */
public interface ShowableListMenu {
    boolean b();

    void g();

    void dismiss();

    /** The list while shown, which a forwarded drag goes to; null otherwise. */
    ListView getListView();
}
