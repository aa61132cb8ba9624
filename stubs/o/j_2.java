/* Stand-in for a minified string helper (o.j_2): b(s) starts a StringBuilder with s. */
package o;

public final class j_2 {

    public static StringBuilder b(String s) {
        return new StringBuilder().append(s);
    }
}
