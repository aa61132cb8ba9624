/* Stand-in for Play services' OnSuccessListener (minified s2.b_2). */
package s2;

public interface b_2 {

    void e(Object result);
}
