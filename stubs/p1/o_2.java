/* Stand-in for Play services' remote call (minified): a(client) runs the call against a client. */
package p1;

public interface o_2 {

    void a(o1.e_2 client);
}
