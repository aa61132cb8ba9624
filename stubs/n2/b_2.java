/*
 * Stand-in for the Play Games achievements, leaderboards and players client (minified n2.b_2). Its
 * tasks fail with SIGN_IN_REQUIRED while no one is signed in (v3.b_2).
 */
package n2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.function.Supplier;

import s2.j_2;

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

    /** The signed-in player: the account's name, one level per unlocked achievement above 1, the card back as icon. */
    public j_2 loadPlayer() {
        return answer(() -> new c2.g_2(options.account.displayName, unlocked.size() + 1,
                Uri.parse("android.resource://" + activity.getPackageName() + "/drawable/ic_cardback")));
    }

    /** Each revealed achievement (unlocking reveals too) as a row: its id and state (0 unlocked, 1 revealed). */
    public j_2 loadAchievements() {
        return answer(() -> {
            ArrayList<Object[]> rows = new ArrayList<>();
            for (String id : revealed) {
                rows.add(new Object[]{id, unlocked.contains(id) ? 0 : 1});
            }
            return new c2.a_2(new d2.b_2(new DataHolder(new String[]{"external_achievement_id", "state"}, rows)));
        });
    }

    public j_2 getAchievementsIntent() {
        return answer(() -> new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }

    public j_2 getAllLeaderboardsIntent() {
        return answer(() -> new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }

    private static j_2 answer(Supplier<Object> result) {
        j_2 task = new j_2();
        if (v3.b_2.signedIn == null) {
            task.h(b2.h_2.l(new Status(4, "SIGN_IN_REQUIRED")));
        } else {
            task.i(result.get());
        }
        return task;
    }
}
