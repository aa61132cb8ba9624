package ui.popup;

import androidx.appcompat.widget.q2_2;

/** One shown level of a cascading popup: its list popup window and the menu it lists. */
public final class CascadingMenuInfo {
    public final q2_2 window;
    public final MenuBuilder menu;

    public CascadingMenuInfo(q2_2 window, MenuBuilder menu) {
        this.window = window;
        this.menu = menu;
    }
}
