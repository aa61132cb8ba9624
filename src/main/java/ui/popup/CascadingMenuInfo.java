package ui.popup;

import androidx.appcompat.widget.q2_2;

/** One shown level of a cascading popup: a its list popup, b the menu it lists. */
public final class CascadingMenuInfo {
    public final q2_2 a;
    public final MenuBuilder b;

    public CascadingMenuInfo(q2_2 a, MenuBuilder b) {
        this.a = a;
        this.b = b;
    }
}
