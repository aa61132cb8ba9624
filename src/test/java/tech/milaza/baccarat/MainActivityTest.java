/*
 * Robolectric tests that drive MainActivity through its binding, buttons and menu, with the
 * "totals" preferences seeded before launch. startOn writes the key and value pairs and sets the
 * UI mode type on the controller's activity before setup, so onCreate already sees both. hand then
 * overwrites a dealt hand's totals and third-card text, so a click can be judged against known
 * numbers. currentStreak, brokenStreak and totalPoints are read as statics on MainActivity.
 * Dialogs are reached through ShadowAlertDialog, and their views are clicked directly.
 */
package tech.milaza.baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import doddtech.net.baccarat.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game screen's features, each through MainActivity as the app runs it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("totals", Context.MODE_PRIVATE);
    }

    /** Starts the game screen with the given "totals" preferences stored as key, value pairs. */
    static MainActivity start(String... settings) {
        return startOn(Configuration.UI_MODE_TYPE_NORMAL, settings);
    }

    static MainActivity startOn(int uiModeType, String... settings) {
        SharedPreferences.Editor editor = prefs().edit();
        // Keys and values alternate, so an odd count would index past the end at settings[i + 1].
        for (int i = 0; i < settings.length; i += 2) {
            editor.putString(settings[i], settings[i + 1]);
        }
        // commit, not apply, so the values are stored before the activity reads them during setup.
        editor.commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Set before setup so that the activity's first configuration already reports this mode
        // type.
        shadowOf((UiModeManager) controller.get().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(uiModeType);
        return controller.setup().get();
    }

    /** Sets a hand's totals; a player third card is given as its value, or null for none. */
    static void hand(MainActivity a, int banker, int player, Integer playerCard3) {
        a.bankerTotal = banker;
        a.playerTotal = player;
        // With null, the stored value is 0 and the label is empty, matching a hand where the
        // player stood.
        a.playerCard3Value = playerCard3 == null ? 0 : playerCard3;
        a.binding.playerCard3TextView.setText(playerCard3 == null ? "" : String.valueOf(playerCard3));
    }

    static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int art(ImageView view) {
        // Compares by the drawable's source resource id, as recorded by Robolectric's shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String message(MainActivity a) {
        return text(a.binding.messageTextView);
    }

    @Test
    public void startAppliesSavedSettingsAndDeals() {
        // Every display option is switched off and the sides are swapped with "pb", with points
        // 42.5, streak 3 and best 7 restored.
        MainActivity a = start("bptextyesno", "no", "totalsyesno", "no", "cardtextyesno", "no", "usingtensyesno", "no",
                "bpswap", "pb", "totalpoints", "42.5", "currentstreak", "3", "beststreak", "7");
        assertEquals("Banco", text(a.binding.bankerLabelTextView));
        assertEquals("Punto", text(a.binding.playerLabelTextView));
        assertEquals(View.INVISIBLE, a.binding.bankerTotalTextView.getVisibility());
        // The swap shows as the player views moving to index 0 of each row.
        assertSame(a.binding.playerHandLayout, a.binding.handsLayout.getChildAt(0));
        assertSame(a.binding.playerCardButton, a.binding.cardButtonsLayout.getChildAt(0));
        assertSame(a.binding.playerWinsButton, a.binding.winButtonsLayout.getChildAt(0));
        // Nine cards remain after the deal, and the banker total is the two card values summed mod
        // 10, so 7 + 8 = 15 would give 5.
        assertEquals(9, a.deckCards.size());
        assertTrue(text(a.binding.bankerCard1TextView).matches("[1-9]"));
        assertEquals((a.bankerCard1Value + a.bankerCard2Value) % 10, (int) a.bankerTotal);
        // Points are shown with two decimals, so 42.5 becomes 42.50.
        assertEquals("Points:\n42.50", text(a.binding.totalPointsTextView));
        assertEquals("Streak: 3\nBest: 7", text(a.binding.streakTextView));
        assertEquals("Next Hand", text(a.binding.nextHandButton));
    }

    @Test
    public void startWithBettingOpensBetEntry() {
        // With betting on, start stops at bet entry: bets read 0, the card buttons are hidden and
        // no cards are dealt yet.
        MainActivity a = start("bettingyesno", "yes");
        assertEquals("Deal Game", text(a.binding.nextHandButton));
        assertEquals(View.GONE, a.binding.bankerCardButton.getVisibility());
        assertEquals(View.VISIBLE, a.binding.tieBetLabel.getVisibility());
        assertEquals("0", text(a.binding.bankerBetTextView));
        assertEquals("", text(a.binding.bankerCard1TextView));
    }

    @Test
    public void startOnTvUsesOneLineLabelsAndLandscapeSplit() {
        MainActivity a = startOn(Configuration.UI_MODE_TYPE_TELEVISION);
        assertEquals("Banker Card", text(a.binding.bankerCardButton));
        assertEquals("Player Wins", text(a.binding.playerWinsButton));
        // On a television the board takes layout weight 6, and the streak text stays on one line,
        // separated by a comma.
        assertEquals(6f, ((LinearLayout.LayoutParams) a.binding.boardLayout.getLayoutParams()).weight, 0f);
        assertEquals("Streak: 0, Best: 0", text(a.binding.streakTextView));
    }

    @Test
    public void thirdCardsFollowTheRulesAndAWrongDrawSaysWhy() {
        MainActivity a = start("currentstreak", "4");
        // The next draw takes 105, which the later assertions read as a 5: player 3 + 5 = 8.
        a.deckCards = new ArrayList<>(Arrays.asList(105));
        // Banker 4, player 3 and no third card: the player must draw first, so a banker draw is
        // wrong and moves the streak of 4 into brokenStreak.
        hand(a, 4, 3, null);
        click(a, R.id.bankercardButton);
        assertTrue(message(a).startsWith("Incorrect!\nPlayer draws on 0 to 5 first."));
        assertEquals(0, (int) MainActivity.currentStreak);
        assertEquals(4, (int) MainActivity.brokenStreak);

        click(a, R.id.playercardButton);
        assertEquals(8, (int) a.playerTotal);
        assertEquals("5", text(a.binding.playerCard3TextView));
        assertEquals(View.VISIBLE, a.binding.playerCard3ImageView.getVisibility());
        // The banker's draw then takes its total from 4 to 9. A second draw on either side is
        // refused with a message.
        click(a, R.id.bankercardButton);
        assertEquals(9, (int) a.bankerTotal);
        assertEquals("Total: 9", text(a.binding.bankerTotalTextView));
        click(a, R.id.bankercardButton);
        assertEquals("Banker already has a third card.", message(a));
        click(a, R.id.playercardButton);
        assertEquals("Player already has a third card.", message(a));
    }

    @Test
    public void guessingTheWinnerSettlesTheHandOrSaysWhy() {
        MainActivity a = start("beststreak", "0");
        // Banker 9 against player 2: player and tie are each rejected with a reason, and only
        // banker is accepted.
        hand(a, 9, 2, null);
        click(a, R.id.playerwinsButton);
        assertEquals("Incorrect!\nBanker has the higher total.", message(a));
        click(a, R.id.tiewinsButton);
        assertEquals("Incorrect!\nThe totals are not equal.", message(a));
        click(a, R.id.bankerwinsButton);
        assertEquals("Correct!", message(a));
        assertFalse(a.binding.bankerWinsButton.isEnabled());
        assertTrue(a.binding.nextHandButton.isEnabled());
        // A correct guess locks the guess buttons and persists the banker win, the new best streak
        // of 1 and the points.
        assertEquals(1, prefs().getInt("bankerwins", 0));
        assertEquals("1", prefs().getString("beststreak", null));
        assertEquals("101.0", prefs().getString("totalpoints", null));
        assertEquals("Streak: 1\nBest: 1", text(a.binding.streakTextView));
    }

    @Test
    public void nextHandDealsAnewWithoutBetting() {
        MainActivity a = start();
        hand(a, 9, 2, null);
        click(a, R.id.bankerwinsButton);
        // Next Hand clears the message, re-enables the guess buttons and hides the banker's third
        // card for the new deal.
        a.deckCards = new ArrayList<>(Arrays.asList(103));
        click(a, R.id.nexthandButton);
        assertEquals("", message(a));
        assertEquals(6, (int) a.bankerTotal);
        assertEquals("Total: 6", text(a.binding.playerTotalTextView));
        assertTrue(a.binding.bankerWinsButton.isEnabled());
        assertEquals(View.INVISIBLE, a.binding.bankerCard3ImageView.getVisibility());
    }

    @Test
    public void bettingTakesTheStakePaysOutAndReopensBetEntry() {
        MainActivity a = start("bettingyesno", "yes");
        // The player bet stays 0 after one press, the banker bet reaches 10 after two presses and
        // the tie bet reaches 2 after two.
        click(a, R.id.playerbetButton);
        click(a, R.id.bankerbetButton);
        click(a, R.id.bankerbetButton);
        click(a, R.id.tiebetButton);
        click(a, R.id.tiebetButton);
        assertEquals("0", text(a.binding.playerBetTextView));
        assertEquals("10", text(a.binding.bankerBetTextView));
        assertEquals("2", text(a.binding.tieBetTextView));

        // Dealing removes the stakes, 10 + 2 = 12, leaving 88.0 both in the static and in the
        // stored string.
        click(a, R.id.nexthandButton);
        assertEquals(88.0, MainActivity.totalPoints, 0);
        assertEquals("88.0", prefs().getString("totalpoints", null));
        assertEquals("Next Hand", text(a.binding.nextHandButton));
        assertFalse(a.binding.nextHandButton.isEnabled());
        assertEquals(View.VISIBLE, a.binding.bankerWinsButton.getVisibility());

        hand(a, 9, 2, null);
        // Points rise from 88 to 107.5, which is 7.50 above the 88 + 12 = 100 held before staking;
        // that 7.50 is the amount the message reports after Next Hand.
        click(a, R.id.bankerwinsButton);
        assertEquals(107.5, MainActivity.totalPoints, 0);
        assertEquals(1, prefs().getInt("betswon", 0));
        // After a settled bet hand, Next Hand returns to bet entry and keeps the last banker bet
        // of 10.
        click(a, R.id.nexthandButton);
        assertEquals("Banker Won\nYou won 7.50 points", message(a));
        assertEquals("Deal Game", text(a.binding.nextHandButton));
        assertEquals(View.VISIBLE, a.binding.bankerBetTextView.getVisibility());
        assertEquals("10", text(a.binding.bankerBetTextView));
    }

    @Test
    public void streakSaverBuysBackABrokenStreak() {
        // Streak 25 with 300 points: a wrong guess offers the streak saver at 250, and accepting
        // it leaves 50 points and keeps the streak at 25.
        MainActivity a = start("currentstreak", "25", "totalpoints", "300");
        hand(a, 9, 2, null);
        click(a, R.id.playerwinsButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cost: 250 points", text(dialog.findViewById(R.id.saveramountTextView)));
        dialog.findViewById(R.id.yessaveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(50.0, MainActivity.totalPoints, 0);
        assertEquals(25, (int) MainActivity.currentStreak);
        assertEquals("Streak: 25\nBest: 0", text(a.binding.streakTextView));
        assertEquals("Points:\n50.00", text(a.binding.totalPointsTextView));
    }

    @Test
    public void streakSaverNeedsTwentyAndThePoints() {
        MainActivity a = start("currentstreak", "25", "totalpoints", "249");
        hand(a, 9, 2, null);
        click(a, R.id.playerwinsButton);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Set directly so that the second wrong guess fails on the other condition: enough points
        // but a streak below 20.
        MainActivity.currentStreak = 19;
        MainActivity.totalPoints = 1000.0;
        click(a, R.id.playerwinsButton);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void helpTogglesCheatSheetAndHitRules() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.action_help);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageView image = dialog.findViewById(R.id.hitrulesImageView);
        TextView button = dialog.findViewById(R.id.cheatsheetButton);
        // The button swaps the image between the cheat sheet and the hit rules, and its label
        // names whichever is not shown.
        button.performClick();
        assertEquals(R.drawable.cheatsheet, art(image));
        assertEquals("Hit Rules", text(button));
        button.performClick();
        assertEquals(R.drawable.hitrules, art(image));
        assertEquals("Cheat Sheet", text(button));
        dialog.findViewById(R.id.doneButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rareCardGemsCostFiveHundredPoints() {
        MainActivity a = start("totalpoints", "600");
        assertEquals("Gems: 0", a.rareMenuItem.getTitle().toString());
        // 600 points buy 10 gems for 500, leaving 100.0; the menu title and the stored count
        // follow.
        shadowOf(a).clickMenuItem(R.id.action_rare);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.RCGfailTextView).getVisibility());
        dialog.findViewById(R.id.yessaveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(10, (int) a.rareCardGems);
        assertEquals("Gems: 10", a.rareMenuItem.getTitle().toString());
        assertEquals(10, prefs().getInt("rarecardgems", 0));
        assertEquals("100.0", prefs().getString("totalpoints", null));

        // With only 100 points left, a second purchase fails: the dialog stays open and shows its
        // failure text.
        shadowOf(a).clickMenuItem(R.id.action_rare);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.yessaveButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.RCGfailTextView).getVisibility());
    }

    @Test
    public void settingsOpenUnlessABetIsInPlay() {
        MainActivity a = start("bettingyesno", "yes");
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals(SubActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a, R.id.bankerbetButton);
        // Once a bet is dealt, settings start nothing; a dialog explains why instead, with its
        // positive button focused.
        click(a, R.id.nexthandButton);
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.wagered_dialogue), shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isFocused());
    }

    @Test
    public void preferredDeckArtShowsOnlyOnceFound() {
        MainActivity a = start("CCDeck", "3", "fivedragon", "1", "sixspadepurple", "1", "sixdiamondpurple", "1",
                "sixclubpurple", "1", "sixheartpurple", "1");
        // Only found art is shown: 105 gets fivedragon art, while 104, which has no found entry,
        // falls back to one of the four plain-suit fours.
        a.deckCards = new ArrayList<>(Arrays.asList(105));
        a.dealNewHand();
        assertEquals(R.drawable.fivedragon, art(a.binding.bankerCard1ImageView));
        a.deckCards = new ArrayList<>(Arrays.asList(104));
        a.dealNewHand();
        int art = art(a.binding.bankerCard1ImageView);
        assertTrue(Arrays.asList(R.drawable.fourspade, R.drawable.fourdiamond, R.drawable.fourclub, R.drawable.fourheart).contains(art));

        // Changing CCDeck to 7 puts a colour filter on the next card, and the Next Hand deal with
        // 107 clears it again.
        prefs().edit().putString("CCDeck", "7").commit();
        a.deckCards = new ArrayList<>(Arrays.asList(106));
        a.dealNewHand();
        assertNotNull(a.binding.bankerCard1ImageView.getColorFilter());
        a.deckCards = new ArrayList<>(Arrays.asList(107));
        click(a, R.id.nexthandButton);
        assertNull(a.binding.bankerCard1ImageView.getColorFilter());
    }

    @Test
    public void rareFindsPayMoreTheFirstTime() {
        MainActivity a = start();
        a.pendingFoilType = "";
        ImageView image = a.binding.bankerCard1ImageView;
        TextView label = a.binding.bankerCard1TextView;
        // A first find raises points to 125, grants a gem, records the find and colours the label
        // red. A repeat adds only 5, grants no gem and colours the label blue.
        a.revealRareCard("ace", image, label, "dragon");
        assertEquals(R.drawable.acedragon, art(image));
        assertEquals(125.0, MainActivity.totalPoints, 0);
        assertEquals(1, (int) a.rareCardGems);
        assertEquals("1", prefs().getString("acedragon", null));
        assertEquals(1, prefs().getInt("totalrarecards", 0));
        assertEquals(1, prefs().getInt("dragonDeckCount", 0));
        assertEquals(a.getColor(R.color.red_200), label.getCurrentTextColor());

        a.revealRareCard("ace", image, label, "dragon");
        assertEquals(130.0, MainActivity.totalPoints, 0);
        assertEquals(1, (int) a.rareCardGems);
        assertEquals(a.getColor(R.color.blue), label.getCurrentTextColor());
    }

    @Test
    public void aGemIsChargedAtMostOnceAHand() {
        MainActivity a = start();
        // Gems spent equal 100 plus the gems gained from rare cards minus those left. For example,
        // 3 rare cards with 90 gems left means 100 + 3 − 90 = 13 charged. At most one gem per deal
        // keeps 20 deals within 1 to 20.
        a.rareCardGems = 100;
        a.roundPhase = 1;
        for (int i = 0; i < 20; i++) {
            a.dealNewHand();
        }
        int charged = 100 + a.rareCardCount - a.rareCardGems;
        assertTrue("charged " + charged, charged >= 1 && charged <= 20);
        // The stored gem count must match the field after the last deal.
        assertEquals(a.rareCardGems, (Integer) prefs().getInt("rarecardgems", -1));
    }
}
