/* Stand-in for a minified string helper (w0.a_2): l(a, b) joins two strings. */
package w0;

public final class a_2 {

    public static String l(String a, String b) {
        return a + b;
    }
}
