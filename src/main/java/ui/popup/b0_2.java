package ui.popup;

/** Told when a popup closes a menu it showed. */
public interface b0_2 {
    void a(MenuBuilder menu);
}
