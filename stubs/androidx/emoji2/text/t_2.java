/* Stand-in for a Play Games remote call (minified t_2): type 4 reveals the achievement arg. */
package androidx.emoji2.text;

public final class t_2 implements p1.o_2 {

    public final int type;
    public final Object arg;

    public t_2(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public void a(o1.e_2 client) {
        if (type == 4) {
            o1.e_2.revealed.add((String) arg);
        }
    }
}
