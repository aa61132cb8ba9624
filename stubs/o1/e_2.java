/*
 * Stand-in for Play services' API client base (minified o1.e_2). Play Games itself is not rebuilt:
 * its state (unlocked and revealed achievements, leaderboard scores, the popup view) is kept here
 * in memory, and c(type, call) runs a call against this client at once.
 */
package o1;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class e_2 {

    public static final Set<String> unlocked = new LinkedHashSet<>();
    public static final Set<String> revealed = new LinkedHashSet<>();
    public static final Map<String, Long> scores = new LinkedHashMap<>();
    public static View popupView;
    public static int popupCalls;

    public final Activity activity;
    public final c2.f_2 options;

    protected e_2(Activity activity, c2.f_2 options) {
        this.activity = activity;
        this.options = options;
    }

    public void c(int type, p1.p_2 call) {
        call.e.a(this);
    }
}
