/*
 * Drives MainActivity through the helpers shared with MainActivityTest (start, hand, click, text,
 * message) to check when the player and the banker may draw, when a winner may be called, how bets
 * settle and how the bet buttons are limited. A draw check deals a fresh hand with dealNewHand,
 * forces the totals with hand, taps a draw button and then reads either a third-card text view or
 * the feedback message. Payouts use the static totalPoints and lastRoundProfit, which each call to
 * payout resets by starting a new activity with 100 points.
 */
package tech.milaza.baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tech.milaza.baccarat.MainActivityTest.click;
import static tech.milaza.baccarat.MainActivityTest.hand;
import static tech.milaza.baccarat.MainActivityTest.message;
import static tech.milaza.baccarat.MainActivityTest.start;
import static tech.milaza.baccarat.MainActivityTest.text;

import doddtech.net.baccarat.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawing rules, payouts and bet limits that the game screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Taps Banker card on a fresh hand and tells whether banker drew (tens are drawn, so totals stay). */
    private static boolean bankerDraws(MainActivity a, int banker, int player, Integer playerCard3) {
        // Starting a fresh hand on each call keeps one case from leaking into the next, because
        // the result is read from the banker third-card text, which a draw in an earlier case
        // would otherwise have filled.
        a.dealNewHand();
        hand(a, banker, player, playerCard3);
        click(a, R.id.bankercardButton);
        // A non-empty banker third-card text means the tap drew a card; an empty one means it was
        // refused.
        return !text(a.binding.bankerCard3TextView).isEmpty();
    }

    @Test
    public void bankerDrawsByItsTotalAndThePlayersThirdCard() {
        MainActivity a = start();
        // The one-card deck is set once for the whole loop, so each bankerDraws call meets the
        // same card.
        a.deckCards = new ArrayList<>(Arrays.asList(110));
        for (int banker = 0; banker <= 9; banker++) {
            for (int card = 0; card <= 9; card++) {
                // The expected banker rule by banker total and player third card. For example,
                // banker 4 draws against 2 to 7 but stands against 0, 1, 8 or 9; banker 3 draws
                // against all but 8; banker 7 and above never draw.
                boolean draws = banker <= 2 || banker == 3 && card != 8 || banker == 4 && card >= 2 && card <= 7
                        || banker == 5 && card >= 4 && card <= 7 || banker == 6 && (card == 6 || card == 7);
                // Player total 3 with a third card means the player has drawn, so the banker's
                // choice follows the table above.
                assertEquals("banker " + banker + " against " + card, draws, bankerDraws(a, banker, 3, card));
            }
            // The player stood on 6 or 7: banker draws on 0 to 5.
            assertEquals("banker " + banker + " against a stand", banker <= 5, bankerDraws(a, banker, 6, null));
        }
        // Each of these three cases leaves the banker without a draw, and the message names the
        // rule that stopped it.
        bankerDraws(a, 8, 3, null);
        assertEquals("Incorrect!\nBanker has a natural 8 or 9: nobody draws.", message(a));
        // Player 9 is a natural, and it blocks the banker's 3, which would otherwise draw.
        bankerDraws(a, 3, 9, null);
        assertEquals("Incorrect!\nPlayer has a natural 8 or 9: nobody draws.", message(a));
        // Banker 6 against a player third card of 2 falls in the stand part of the table.
        bankerDraws(a, 6, 2, 2);
        assertEquals("Incorrect!\nBanker on 6 draws only when the player's third card is 6 or 7.", message(a));
    }

    @Test
    public void playerDrawsOnZeroToFiveUnlessBankerHasANatural() {
        MainActivity a = start();
        // Banker is kept at 4 so that neither side has a natural; the player then draws on exactly
        // 0 to 5.
        a.deckCards = new ArrayList<>(Arrays.asList(110));
        for (int player = 0; player <= 9; player++) {
            a.dealNewHand();
            hand(a, 4, player, null);
            click(a, R.id.playercardButton);
            assertEquals("player " + player, player <= 5, !text(a.binding.playerCard3TextView).isEmpty());
        }
        // Player 7 stands, and banker 6 is no natural, so the stand message is the one shown.
        a.dealNewHand();
        hand(a, 6, 7, null);
        click(a, R.id.playercardButton);
        assertEquals("Incorrect!\nPlayer stands on 6 or 7.", message(a));
        // Banker 9 is a natural, so even a player 2 may not draw.
        a.dealNewHand();
        hand(a, 9, 2, null);
        click(a, R.id.playercardButton);
        assertEquals("Incorrect!\nBanker has a natural 8 or 9: nobody draws.", message(a));
    }

    @Test
    public void aWinnerCanBeCalledOnlyOnceTheHandIsComplete() {
        MainActivity a = start();
        // Player on 3 has not drawn yet, so a banker call is too early.
        hand(a, 5, 3, null);
        click(a, R.id.bankerwinsButton);
        assertEquals("Incorrect!\nPlayer draws on 0 to 5 first.", message(a));
        // Against a player third card of 5, banker 5 must draw (5 draws against 4 to 7), so the
        // hand is not finished.
        hand(a, 5, 1, 5);
        click(a, R.id.bankerwinsButton);
        assertEquals("Incorrect!\nBanker must draw a third card.", message(a));
        // Player 7 stands, and banker 5 still draws on 0 to 5.
        hand(a, 5, 7, null);
        click(a, R.id.playerwinsButton);
        assertEquals("Incorrect!\nBanker must draw a third card.", message(a));
        // Banker 4 draws against a third card of 2.
        hand(a, 4, 4, 2);
        click(a, R.id.tiewinsButton);
        assertEquals("Incorrect!\nBanker must draw a third card.", message(a));
        // Banker 6 stands against a third card of 2, so the hand is complete and a tie call on
        // equal totals is accepted.
        hand(a, 6, 6, 2);
        click(a, R.id.tiewinsButton);
        assertEquals("Correct!", message(a));
        a.dealNewHand();
        // Banker 5 stands against a third card of 2, since 5 draws only against 4 to 7.
        hand(a, 5, 2, 2);
        click(a, R.id.bankerwinsButton);
        assertEquals("Correct!", message(a));
        a.dealNewHand();
        // The player stood on 7, so banker 6 stands too (it draws only on 0 to 5), and player 7
        // beats 6.
        hand(a, 6, 7, null);
        click(a, R.id.playerwinsButton);
        assertEquals("Correct!", message(a));
    }

    /** Settles a hand dealt with the given bets from 100 points; returns the points after it. */
    private static double payout(int banker, int player, int tie, String winner) {
        // Betting is on and the game starts with 100 points. The bet fields are set directly, the
        // next-hand tap deals with those bets placed, and settleRound then applies the named
        // result.
        MainActivity a = start("bettingyesno", "yes", "totalpoints", "100");
        a.bankerBet = banker;
        a.playerBet = player;
        a.tieBet = tie;
        click(a, R.id.nexthandButton);
        a.settleRound(winner);
        return MainActivity.totalPoints;
    }

    @Test
    public void payouts() {
        // Banker 10 wins 9.5 (10 less 5%) and the tie bet of 2 loses: 100 + 9.5 − 2 = 107.5.
        assertEquals(107.5, payout(10, 0, 2, "Banker Won"), 1e-9);
        assertEquals(110, payout(0, 10, 0, "Player Won"), 1e-9);
        assertEquals(90, payout(0, 10, 0, "Banker Won"), 1e-9);
        // A tie pays 8 to 1 on the tie bet (2 × 8 = 16), and the banker bet of 10 is returned:
        // 116.
        assertEquals(116, payout(10, 0, 2, "Tie"), 1e-9);
        // On a tie, the player bet is returned with no gain or loss.
        assertEquals(100, payout(0, 10, 0, "Tie"), 1e-9);
        // Both bets lose: 100 − 10 − 2 = 88, and lastRoundProfit keeps that round's −12.
        assertEquals(88, payout(10, 0, 2, "Player Won"), 1e-9);
        assertEquals(-12.0, MainActivity.lastRoundProfit, 1e-9);
    }

    @Test
    public void betLimits() {
        // With 12 points, two banker taps read 10 and a third tap returns the bet to 0.
        MainActivity a = start("bettingyesno", "yes", "totalpoints", "12");
        for (int i = 0; i < 2; i++) {
            click(a, R.id.bankerbetButton);
        }
        assertEquals("10", text(a.binding.bankerBetTextView));
        click(a, R.id.bankerbetButton);
        assertEquals("0", text(a.binding.bankerBetTextView));
        // Eleven tie taps also end back at 0.
        for (int i = 0; i < 11; i++) {
            click(a, R.id.tiebetButton);
        }
        assertEquals("0", text(a.binding.tieBetTextView));

        // At 1000 points, eleven taps still end at 0, so this wrap does not come from the points
        // total.
        MainActivity.totalPoints = 1000.0;
        for (int i = 0; i < 11; i++) {
            click(a, R.id.playerbetButton);
        }
        assertEquals("0", text(a.binding.playerBetTextView));
        for (int i = 0; i < 11; i++) {
            click(a, R.id.tiebetButton);
        }
        assertEquals("0", text(a.binding.tieBetTextView));
        // One more tap leaves tieBet at 1 (checked below). A deal with only a tie bet is refused,
        // and the button keeps its Deal Game label.
        click(a, R.id.tiebetButton);
        click(a, R.id.nexthandButton);
        assertEquals("Place a Banker or Player bet first.", ShadowToast.getTextOfLatestToast());
        assertEquals("Deal Game", text(a.binding.nextHandButton));

        click(a, R.id.playerbetButton);
        // A long press on the player bet text clears only the player bet; the tie bet of 1 stays.
        a.binding.playerBetTextView.performLongClick();
        assertEquals(0, (int) a.playerBet);
        assertEquals("0", text(a.binding.playerBetTextView));
        assertEquals(1, (int) a.tieBet);
        // At 4 points the deal is refused with a toast, and the next-hand button stays enabled for
        // another try.
        MainActivity.totalPoints = 4.0;
        click(a, R.id.nexthandButton);
        assertEquals("Too few points left to bet.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.binding.nextHandButton.isEnabled());
    }
}
