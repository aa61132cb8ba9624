/* Stand-in for Play Games' PlayerLevel (minified c2.h_2): k the level number. */
package c2;

public final class h_2 {

    public final int k;

    public h_2(int level) {
        k = level;
    }
}
