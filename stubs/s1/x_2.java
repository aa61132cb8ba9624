/* Stand-in for a Play Games remote call (minified s1.x_2): type 3 sets the view that popups show over. */
package s1;

import android.view.View;

public final class x_2 implements p1.o_2 {

    public final int type;
    public final Object arg;

    public x_2(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public void a(o1.e_2 client) {
        if (type == 3) {
            o1.e_2.popupView = (View) arg;
        }
    }
}
