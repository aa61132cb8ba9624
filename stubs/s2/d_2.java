/* Stand-in for Play services' OnCompleteListener (minified s2.d_2). */
package s2;

public interface d_2 {

    void b(j_2 task);
}
