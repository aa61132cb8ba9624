/*
 * Runs SubActivity and MainActivity under Robolectric to check stored settings, achievement and
 * leaderboard updates, the deck chooser list and the sign-in flow. The @Before method resets the
 * static sign-in, image-loader and achievement state and opens the "totals" preferences, so each
 * test seeds values there before it starts an activity and reads them back afterwards. Sign-in is
 * driven end to end: the button starts an intent for a result, an AccountPickerActivity built from
 * that intent produces a result, and that result is fed back to the screen.
 */
package tech.milaza.baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import base.CrossFadeDrawable;

import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;

import doddtech.net.baccarat.R;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.cards.DeckAdapter;
import ui.cards.DeckClickListener;
import ui.cards.DeckViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {
    /**
     * The "totals" preferences that both activities read and write in these tests.
     */
    private SharedPreferences prefs;

    @Before
    public void signedOut() {
        // Static state outlives a test, so it is reset here: no signed-in account, no image loader
        // and empty unlocked, revealed and score collections, which later tests compare by exact
        // contents.
        v3.b_2.signedIn = null;
        imageloader.ImageLoader.instance = null;
        o1.e_2.unlocked.clear();
        o1.e_2.revealed.clear();
        o1.e_2.scores.clear();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("totals", Context.MODE_PRIVATE);
    }

    private SubActivity start() {
        // setup() takes the activity through create, start and resume, so views are bound and laid
        // out before a test touches them.
        return Robolectric.buildActivity(SubActivity.class).setup().get();
    }

    private View deck(SubActivity activity, int index) {
        // getChildAt counts only rows that are attached, so index must be one of the laid-out deck
        // rows.
        return activity.binding.deckRecyclerView.getChildAt(index);
    }

    private CheckedTextView box(SubActivity activity, int index) {
        return deck(activity, index).findViewById(R.id.deckCCBox);
    }

    private ImageView card(SubActivity activity, int deck, int index) {
        // Each deck row holds its own nested list of card images, and index picks one of those.
        return (ImageView) ((RecyclerView) deck(activity, deck).findViewById(R.id.deckrecyclerView)).getChildAt(index);
    }

    private Intent launchSignIn(SubActivity activity) {
        activity.binding.signInButton.performClick();
        // The intent is captured so that a test can later deliver a result for it through
        // receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Signs in through the button, the launcher and the account picker's result. */
    private void signIn(SubActivity activity) {
        Intent intent = launchSignIn(activity);
        assertEquals(AccountPickerActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getAction()); // the picker resolves, so the plain sign-in Intent
        // The picker activity is created from the launch intent, and its result code and data are
        // delivered back as if an account had been chosen.
        Activity picker = Robolectric.buildActivity(AccountPickerActivity.class, intent).create().get();
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void settingsShowStoredValuesSaveChangesAndReturnToFreshGame() {
        // Only betting and swap are seeded. Totals is left unset and still shows checked, so a
        // missing totalsyesno counts as on.
        prefs.edit().putString("bettingyesno", "yes").putString("bpswap", "pb").apply();
        SubActivity activity = start();
        CheckBox betting = activity.findViewById(R.id.bettingCheckBox);
        CheckBox swap = activity.findViewById(R.id.bpswapCheckBox);
        CheckBox totals = activity.findViewById(R.id.totalsCheckBox);
        assertTrue(betting.isChecked());
        assertTrue(swap.isChecked());
        assertTrue(totals.isChecked());

        // Each click saves at once: swap flips from pb to bp, and totals is stored as no.
        swap.performClick();
        totals.performClick();
        assertEquals("bp", prefs.getString("bpswap", null));
        assertEquals("no", prefs.getString("totalsyesno", null));

        // Going back starts MainActivity with CLEAR_TOP and finishes this screen, so the game is
        // rebuilt from the saved settings.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // The rebuilt game reflects the new settings: totals hidden, the banker hand first (swap
        // is now bp) and a fresh deal button.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.INVISIBLE, game.binding.bankerTotalTextView.getVisibility());
        assertSame(game.binding.bankerHandLayout, game.binding.handsLayout.getChildAt(0));
        assertEquals("Deal Game", game.binding.nextHandButton.getText().toString());
    }

    @Test
    public void updateAchievementsUnlocksAtThresholdsOnceWhileSignedIn() {
        SharedPreferences.Editor found = prefs.edit();
        // Marks all 13 ranks of the dragon deck as found.
        for (String rank : new String[]{"ace", "king", "queen", "jack", "ten", "nine", "eight", "seven", "six", "five", "four", "three", "two"}) {
            found.putString(rank + "dragon", "1");
        }
        found.putString("beststreak", "100").putString("totalpoints", "130").apply();
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no account, only dragonDeckCount (13) is stored, and nothing is unlocked.
        game.updateAchievements("dragon");
        // Offline only the progress is counted.
        assertEquals(13, prefs.getInt("dragonDeckCount", 0));
        assertTrue(o1.e_2.unlocked.isEmpty());

        v3.b_2.signedIn = new GoogleSignInAccount("id", "e@mail", "Name");
        // These values cross the thresholds: best streak 100, 500 bets won and 13 of 13 dragon
        // cards. The streak-of-500 achievement is only revealed, not unlocked.
        game.bankerWins = 499;
        game.betsWon = 500;
        game.rareRevealFlag = 1;
        game.rareCardCount = 13;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(game);
        int events = analytics.events.size();
        game.updateAchievements("dragon");
        assertEquals(Set.of("achievement_streak_of_100", "achievement_500_bets_won", "achievement_dragon_deck"), o1.e_2.unlocked);
        assertTrue(o1.e_2.revealed.contains("achievement_streak_of_500"));
        assertEquals(Long.valueOf(100), o1.e_2.scores.get("leaderboard_streak_leaderboard"));
        // 130 stored points are submitted to the points leaderboard as 13000, a factor of 100.
        assertEquals(Long.valueOf(13000), o1.e_2.scores.get("leaderboard_points_leaderboard"));
        assertEquals(Long.valueOf(13), o1.e_2.scores.get("leaderboard_rarecard_leaderboard"));
        // Three analytics events are logged, one for each unlock.
        assertEquals(events + 3, analytics.events.size());

        // A second call with the same state logs no more events, so each unlock is reported only
        // once.
        game.updateAchievements("dragon");
        assertEquals(events + 3, analytics.events.size());
    }

    @Test
    public void deckListShowsNineDecksWithLocksAndTintsAndChoosesOne() {
        // Only the ace of the dragon deck is found, so the count reads 1 of 13 and the remaining
        // dragon cards show a lock foreground.
        prefs.edit().putString("acedragon", "1").putInt("dragonDeckCount", 1).apply();
        SubActivity activity = start();
        RecyclerView decks = activity.binding.deckRecyclerView;
        // Nine deck rows in all. The dragon deck sits at index 3, the 52-card deck at 6 and the
        // 16-card deck at 8.
        assertEquals(9, decks.getChildCount());
        assertEquals("Dragon", box(activity, 3).getText().toString());
        assertEquals("1 of 13 found", ((android.widget.TextView) deck(activity, 3).findViewById(R.id.deckTextView)).getText().toString());
        assertEquals(52, ((RecyclerView) deck(activity, 6).findViewById(R.id.deckrecyclerView)).getChildCount());
        assertEquals(16, ((RecyclerView) deck(activity, 8).findViewById(R.id.deckrecyclerView)).getChildCount());
        assertNull(card(activity, 0, 0).getForeground());          // plain acespade: never locked
        assertNull(card(activity, 3, 0).getForeground());          // acedragon found
        assertNotNull(card(activity, 3, 1).getForeground());       // kingdragon locked
        assertNotNull(card(activity, 6, 0).getColorFilter());      // green foil tint
        assertNull(card(activity, 3, 0).getColorFilter());
        assertNotNull(card(activity, 8, 0).getBackground());       // inverted: black border
        // A holder that showed an inverted card, bound again to a plain one, loses tint and border.
        b1.h0_2 inverted = ((RecyclerView) deck(activity, 8).findViewById(R.id.deckrecyclerView)).getAdapter();
        b1.h1_2 reused = inverted.d(activity.binding.deckRecyclerView);
        inverted.c(reused, 0);
        ((RecyclerView) deck(activity, 0).findViewById(R.id.deckrecyclerView)).getAdapter().c(reused, 0);
        assertNull(((ImageView) reused.itemView).getColorFilter());
        assertNull(reused.itemView.getBackground());

        // Deck 0 is the default CCDeck; choosing the dragon deck checks it alone and saves it.
        assertTrue(box(activity, 0).isChecked());
        // Choosing the dragon deck saves "3" both to CCDeck and to the ccdeck analytics user
        // property, and clears the other checks.
        box(activity, 3).performClick();
        assertEquals("3", prefs.getString("CCDeck", null));
        assertEquals("3", FirebaseAnalytics.getInstance(activity).userProperties.get("ccdeck"));
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 3, box(activity, i).isChecked());
        }
        // Choosing it again clears the check (the saved deck stays).
        box(activity, 3).performClick();
        assertFalse(box(activity, 3).isChecked());
        assertEquals("3", prefs.getString("CCDeck", null));

        // With the preferred deck off every box is disabled, the saved one still shown.
        ((CheckBox) activity.findViewById(R.id.rpdeckCheckBox)).performClick();
        // The preferred-deck switch is stored as no.
        assertEquals("no", prefs.getString("rpdeckyesno", null));
        for (int i = 0; i < 9; i++) {
            assertFalse(box(activity, i).isEnabled());
            assertEquals(i == 3, box(activity, i).isChecked());
        }
    }

    @Test
    public void deckClickOnUnboundHolderSelectsNothing() {
        SubActivity activity = start();
        DeckAdapter adapter = (DeckAdapter) activity.binding.deckRecyclerView.getAdapter();
        // The holder comes straight from the adapter and is never attached to the list. A click
        // through it still saves deck 5 but leaves selectedPosition at -1.
        DeckViewHolder holder = (DeckViewHolder) adapter.d(activity.binding.deckRecyclerView);
        new DeckClickListener(adapter, 5, holder).onClick(holder.ccBox);
        assertEquals("5", prefs.getString("CCDeck", null));
        assertEquals(-1, adapter.selectedPosition);
    }

    @Test
    public void signInSignOutAndSilentSignIn() throws Exception {
        // The 7 stored rare cards and the seeded achievement sets show up after sign-in: the info
        // line counts 7, unlocked ids are saved as true and revealed-only ids as false.
        prefs.edit().putInt("totalrarecards", 7).apply();
        o1.e_2.revealed.addAll(Set.of("achievement_streak_of_100", "achievement_streak_of_500"));
        o1.e_2.unlocked.add("achievement_streak_of_100");
        SubActivity activity = start();
        assertEquals(View.VISIBLE, activity.binding.signInButton.getVisibility());
        assertEquals(View.GONE, activity.binding.signedInLayout.getVisibility());

        signIn(activity);
        assertNotNull(v3.b_2.s(activity));
        assertEquals(View.GONE, activity.binding.signInButton.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.signedInLayout.getVisibility());
        assertEquals("Local Player, level 2, 7 rare cards", activity.binding.playerInfo.getText().toString());
        assertEquals("false", prefs.getString("achievement_streak_of_500", null));
        assertEquals("true", prefs.getString("achievement_streak_of_100", null));
        // The image loader runs on its own executor. Shutting it down and waiting lets the icon
        // load finish, and idling the main looper then runs the posted result that sets the
        // CrossFadeDrawable.
        imageloader.ImageLoader.instance.executor.shutdown();
        assertTrue(imageloader.ImageLoader.instance.executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.playerIcon.getDrawable() instanceof CrossFadeDrawable);
        // Cleared so that later sign-ins in this test create a new loader rather than reuse the
        // stopped executor.
        imageloader.ImageLoader.instance = null;

        activity.findViewById(R.id.achievementsButton).performClick();
        // While signed in, each button starts the games intent for its list.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.findViewById(R.id.leaderboardsButton).performClick();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        activity.binding.signOutButton.performClick();
        // Signing out clears the account and brings back the sign-in button.
        assertNull(v3.b_2.s(activity));
        assertEquals(View.VISIBLE, activity.binding.signInButton.getVisibility());
        // Signed out, the games calls fail and show why.
        activity.findViewById(R.id.leaderboardsButton).performClick();
        assertEquals("Leaderboards could not be loaded: 4: SIGN_IN_REQUIRED", ShadowToast.getTextOfLatestToast());

        // After signing in again, a new screen opens straight into the signed-in layout.
        signIn(activity);
        SubActivity next = start();
        assertEquals(View.VISIBLE, next.binding.signedInLayout.getVisibility());
    }

    @Test
    public void signInResultsWithoutAccountDisconnect() {
        SubActivity activity = start();
        // An OK result with no data leaves the screen signed out.
        activity.onSignedIn();
        shadowOf(activity).receiveResult(launchSignIn(activity), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.binding.signInButton.getVisibility());

        activity.onSignedIn();
        // An OK result whose status extra reports a cancel also leaves the sign-in button visible.
        shadowOf(activity).receiveResult(launchSignIn(activity), Activity.RESULT_OK,
                new Intent().putExtra("googleSignInStatus", new Status(12501, "cancelled")));
        assertEquals(View.VISIBLE, activity.binding.signInButton.getVisibility());

        // Only a cancelled result shows this toast.
        shadowOf(activity).receiveResult(launchSignIn(activity), Activity.RESULT_CANCELED, null);
        assertEquals("Account Not Selected or Signed Out", ShadowToast.getTextOfLatestToast());
    }
}
