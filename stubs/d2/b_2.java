/* Stand-in for Play Games' AchievementBuffer (minified d2.b_2): achievements as DataHolder rows. */
package d2;

import com.google.android.gms.common.data.DataHolder;

public final class b_2 extends q1.a_2 {

    public b_2(DataHolder holder) {
        super(holder);
    }
}
