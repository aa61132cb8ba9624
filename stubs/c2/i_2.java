/* Stand-in for Play Games' PlayerLevelInfo (minified c2.i_2): m the current level. */
package c2;

public final class i_2 {

    public final h_2 m;

    public i_2(h_2 current) {
        m = current;
    }
}
