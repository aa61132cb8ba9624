/* Stand-in for the Play Games achievements and leaderboards client (minified n2.b_2). */
package n2;

import android.app.Activity;
import android.util.Log;

public final class b_2 extends o1.e_2 {

    public b_2(Activity activity, c2.f_2 options) {
        super(activity, options);
    }

    /** Unlocks an achievement. */
    public void e(String id) {
        unlocked.add(id);
        revealed.add(id);
        Log.d("Games", "unlock " + id);
    }

    /** Unlocks an achievement at once. */
    public void f(String id) {
        e(id);
    }

    /** Submits a leaderboard score, keeping the best. */
    public void d(String id, long score) {
        scores.merge(id, score, Math::max);
        Log.d("Games", "score " + id + " " + score);
    }
}
