/*
 * Stand-in for Play services' argument and state checks (minified y1.a_2): k(msg) the main thread,
 * r(o) not null, v(b) a state.
 */
package y1;

import android.os.Looper;

public final class a_2 {

    public static void k(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T r(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void v(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
