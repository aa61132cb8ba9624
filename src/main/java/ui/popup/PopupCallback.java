package ui.popup;

/** The popup callback of an action item (androidx.appcompat.widget.i_2 is the one in use). */
public abstract class PopupCallback {
}
