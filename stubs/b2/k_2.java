/* Stand-in for a Play Games remote call (minified b2.k_2): asks for the games popups to show. */
package b2;

public final class k_2 implements p1.o_2 {

    @Override
    public void a(o1.e_2 client) {
        o1.e_2.popupCalls++;
    }
}
