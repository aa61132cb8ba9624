/* Stand-in for Play services' task call builder (minified p1.p_2): e the remote call, d its method key. */
package p1;

public final class p_2 {

    public o_2 e;
    public int d;

    /** Builds the call; it needs a remote call to run. */
    public p_2 a() {
        if (e == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
