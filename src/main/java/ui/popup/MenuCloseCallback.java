package ui.popup;

/** Told when a popup closes a menu it showed. */
public interface MenuCloseCallback {
    void onCloseMenu(MenuBuilder menu);
}
