package ui.popup;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu a popup lists: its items' titles in order, and a title the popup shows above them when
 * asked to (MenuPopup.setShowTitle).
 */
public class MenuBuilder {
    public final List<CharSequence> items = new ArrayList<>();
    public CharSequence title;

    public MenuBuilder add(CharSequence item) {
        this.items.add(item);
        return this;
    }
}
