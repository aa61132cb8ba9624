/* Stand-in for Play services' AbstractDataBuffer (minified q1.a_2): k the DataHolder behind it. */
package q1;

import com.google.android.gms.common.data.DataHolder;

public abstract class a_2 {

    public final DataHolder k;

    protected a_2(DataHolder holder) {
        k = holder;
    }
}
