/* Stand-in for Play services' OnFailureListener (minified s2.c_2). */
package s2;

public interface c_2 {

    void c(Exception e);
}
