/* Stand-in for Play Games' AnnotatedData (minified c2.a_2): a the loaded data. */
package c2;

public final class a_2 {

    public final Object a;

    public a_2(Object data) {
        a = data;
    }
}
