package ui.popup;

import android.graphics.Point;
import android.view.Display;

public final class z_2 {
    /** Puts the display's full size in pixels into size. */
    public static void a(Display display, Point size) {
        display.getRealSize(size);
    }
}
