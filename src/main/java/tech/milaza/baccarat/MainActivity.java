/*
 * Runs a baccarat training game in which each hand is dealt at random and the user calls the draws
 * and the winner. doClick checks each call against the third-card rules and passes a correct call
 * to settleRound and a wrong one to onWrongGuess. onCreate restores settings, counters, streak and
 * points from the "totals" SharedPreferences and lays out the screen; dealNewHand and dealCard
 * draw the cards, and chooseCardArt, applyCardFoil and revealRareCard pick each image and award
 * collectible rare cards. With betting on, the next-hand button alternates between a betting
 * screen and a dealt hand, and settleRound pays out the stakes. saveBestStreak persists streak and
 * points after every judged call, then updateAchievements reports progress.
 */
package tech.milaza.baccarat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.t_2;

import b2.k_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.l_2;

import doddtech.net.baccarat.R;

import n2.b_2;

import s1.x_2;

import app.ui.ActivityMainBinding;

import app.view.ActionClickListener;
import app.view.ConfirmListener;
import app.view.DismissListener;
import app.view.ShowFocusListener;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * One game session whose state lives in the fields below; values loaded from preferences in
 * onCreate are mirrored here and written back under the same keys whenever they change.
 */
public class MainActivity extends l_2 {

    /**
     * Settings stay in the string form they have in preferences, mostly "yes"/"no", with
     * bpSwapSetting as "bp" or "pb" and ccDeckValue as a digit string, and are compared with
     * equals. They are static, so they belong to the class rather than to one activity instance.
     */
    public static String usingTensSetting, bpSwapSetting, rpDeckSetting, ccDeckValue;
    /**
     * currentStreak counts consecutive correct calls; brokenStreak holds the value currentStreak
     * had just before onWrongGuess reset it, and is used to price the streak-saver offer.
     */
    public static Integer currentStreak, brokenStreak;
    /**
     * lastRoundProfit is the net result of the last settled round, reset to 0.0 at the start of
     * each settleRound and shown on the next betting screen; totalPoints is the balance, stored as
     * a string under "totalpoints".
     */
    public static Double lastRoundProfit, totalPoints;
    /**
     * Both fields are reassigned in updateAchievements on every call that finds an account.
     */
    public static b_2 achievementsClient, leaderboardsClient;
    /**
     * bestStreak is kept as a string and is parsed with Integer.parseInt wherever it is compared,
     * so it must always hold a number.
     */
    public static String bestStreak, bettingEnabled, totalsVisible, cardTextSetting, bpTextSetting;

    public UiModeManager uiModeManager;
    /**
     * These hold baccarat point values 0 to 9, not the 101 to 113 card codes. bankerTotal and
     * playerTotal are running totals mod 10. dealNewHand resets both third-card values to 0, so 0
     * also stands for "no third card"; the guess checks combine it with the third-card text to
     * tell the two apart.
     */
    public Integer bankerCard1Value, bankerCard2Value, bankerCard3Value, playerCard1Value, playerCard2Value, playerCard3Value, lastCardValue,
            bankerTotal, playerTotal;
    /**
     * aceLabel to tenLabel are the texts dealCard writes on a card. winnerText is the last correct
     * winner ("Banker Won", "Player Won" or "Tie"), cleared after a wrong call. pendingFoilType
     * carries the foil choice from chooseCardArt into applyCardFoil and revealRareCard and is
     * emptied when they finish.
     */
    public String streakText, totalPointsText, resultMessage, aceLabel, kingLabel, queenLabel, jackLabel, tenLabel, winnerText,
            pendingFoilType;
    /**
     * Raw list of Integer card codes; draws never remove a code, so every card is picked from the
     * full set.
     */
    public ArrayList deckCards;
    /**
     * Assigned in onCreateOptionsMenu; whenever the gem count changes, its title is rebuilt with
     * the new count.
     */
    public MenuItem rareMenuItem;
    public ActivityMainBinding binding;
    public SharedPreferences prefs;
    /**
     * Lifetime counters mirrored to preferences. rareCardGems counts the gems left, each of which
     * buys second rare-card rolls in chooseCardArt.
     */
    public Integer bankerWins, playerWins, tieWins, betsWon, betsLost, rareCardGems;
    public FirebaseAnalytics analytics;
    /**
     * roundPhase 1 means the last call was correct, which turns on rare-card rolls;
     * bankerFirstCardFlag links the banker's first card to the player's second when a gem is
     * charged; rareRevealFlag marks that a new rare card should be sent to the leaderboard.
     */
    public Integer playerBet = 0, bankerBet = 0, tieBet = 0, roundPhase = 0, rareCardCount = 0, bankerFirstCardFlag = 0, rareRevealFlag = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as the content view before any binding field is
        // used below.
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        analytics = FirebaseAnalytics.getInstance(this);

        // Every persisted value lives in the "totals" file, and the defaults that follow describe
        // a first run: 100 points, betting off, totals and card text shown, tens in use.
        prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);

        bestStreak = prefs.getString("beststreak", "0");
        bettingEnabled = prefs.getString("bettingyesno", "no");
        totalsVisible = prefs.getString("totalsyesno", "yes");
        cardTextSetting = prefs.getString("cardtextyesno", "yes");
        bpTextSetting = prefs.getString("bptextyesno", "yes");
        usingTensSetting = prefs.getString("usingtensyesno", "yes");
        bpSwapSetting = prefs.getString("bpswap", "bp");
        rpDeckSetting = prefs.getString("rpdeckyesno", "yes");
        ccDeckValue = prefs.getString("CCDeck", "0");
        bankerWins = prefs.getInt("bankerwins", 0);
        playerWins = prefs.getInt("playerwins", 0);
        tieWins = prefs.getInt("tiewins", 0);
        betsWon = prefs.getInt("betswon", 0);
        betsLost = prefs.getInt("betslost", 0);
        rareCardGems = prefs.getInt("rarecardgems", 0);

        // Each setting string is recorded as an analytics user property, so the properties follow
        // what was loaded at launch.
        analytics.setUserProperty("betting", bettingEnabled);
        analytics.setUserProperty("totals", totalsVisible);
        analytics.setUserProperty("ak10", cardTextSetting);
        analytics.setUserProperty("tens", usingTensSetting);
        analytics.setUserProperty("bankerplayer", bpTextSetting);
        analytics.setUserProperty("bpswap", bpSwapSetting);
        analytics.setUserProperty("rpdeck", rpDeckSetting);
        analytics.setUserProperty("ccdeck", ccDeckValue);

        // Streak and points are stored as strings and parsed here; a stored value that is not a
        // number would make valueOf throw NumberFormatException.
        currentStreak = Integer.valueOf(Objects.requireNonNull(prefs.getString("currentstreak", "0")));

        totalPoints = Double.valueOf(Objects.requireNonNull(prefs.getString("totalpoints", "100")));

        // Preference keys of every collectible card: the inverted aces and faces, all 52 green and
        // 52 purple suited cards, and 13 ranks each of the dice, dragon, panda, star and sword
        // decks. A key holding "1" marks a found card.
        String[] allRareCards = {"acespadeinverted", "kingspadeinverted", "queenspadeinverted", "jackspadeinverted", "acediamondinverted",
                "kingdiamondinverted", "queendiamondinverted", "jackdiamondinverted", "aceclubinverted", "kingclubinverted", "queenclubinverted",
                "jackclubinverted", "aceheartinverted", "kingheartinverted", "queenheartinverted", "jackheartinverted", "acespadegreen",
                "kingspadegreen", "queenspadegreen", "jackspadegreen", "tenspadegreen", "ninespadegreen", "eightspadegreen", "sevenspadegreen",
                "sixspadegreen", "fivespadegreen", "fourspadegreen", "threespadegreen", "twospadegreen", "acediamondgreen", "kingdiamondgreen",
                "queendiamondgreen", "jackdiamondgreen", "tendiamondgreen", "ninediamondgreen", "eightdiamondgreen", "sevendiamondgreen",
                "sixdiamondgreen", "fivediamondgreen", "fourdiamondgreen", "threediamondgreen", "twodiamondgreen", "aceclubgreen", "kingclubgreen",
                "queenclubgreen", "jackclubgreen", "tenclubgreen", "nineclubgreen", "eightclubgreen", "sevenclubgreen", "sixclubgreen",
                "fiveclubgreen", "fourclubgreen", "threeclubgreen", "twoclubgreen", "aceheartgreen", "kingheartgreen", "queenheartgreen",
                "jackheartgreen", "tenheartgreen", "nineheartgreen", "eightheartgreen", "sevenheartgreen", "sixheartgreen", "fiveheartgreen",
                "fourheartgreen", "threeheartgreen", "twoheartgreen", "acespadepurple", "kingspadepurple", "queenspadepurple", "jackspadepurple",
                "tenspadepurple", "ninespadepurple", "eightspadepurple", "sevenspadepurple", "sixspadepurple", "fivespadepurple",
                "fourspadepurple", "threespadepurple", "twospadepurple", "acediamondpurple", "kingdiamondpurple", "queendiamondpurple",
                "jackdiamondpurple", "tendiamondpurple", "ninediamondpurple", "eightdiamondpurple", "sevendiamondpurple", "sixdiamondpurple",
                "fivediamondpurple", "fourdiamondpurple", "threediamondpurple", "twodiamondpurple", "aceclubpurple", "kingclubpurple",
                "queenclubpurple", "jackclubpurple", "tenclubpurple", "nineclubpurple", "eightclubpurple", "sevenclubpurple", "sixclubpurple",
                "fiveclubpurple", "fourclubpurple", "threeclubpurple", "twoclubpurple", "aceheartpurple", "kingheartpurple", "queenheartpurple",
                "jackheartpurple", "tenheartpurple", "nineheartpurple", "eightheartpurple", "sevenheartpurple", "sixheartpurple",
                "fiveheartpurple", "fourheartpurple", "threeheartpurple", "twoheartpurple", "acedice", "kingdice", "queendice", "jackdice",
                "tendice", "ninedice", "eightdice", "sevendice", "sixdice", "fivedice", "fourdice", "threedice", "twodice", "acedragon",
                "kingdragon", "queendragon", "jackdragon", "tendragon", "ninedragon", "eightdragon", "sevendragon", "sixdragon", "fivedragon",
                "fourdragon", "threedragon", "twodragon", "acepanda", "kingpanda", "queenpanda", "jackpanda", "tenpanda", "ninepanda", "eightpanda",
                "sevenpanda", "sixpanda", "fivepanda", "fourpanda", "threepanda", "twopanda", "acestar", "kingstar", "queenstar", "jackstar",
                "tenstar", "ninestar", "eightstar", "sevenstar", "sixstar", "fivestar", "fourstar", "threestar", "twostar", "acesword", "kingsword",
                "queensword", "jacksword", "tensword", "ninesword", "eightsword", "sevensword", "sixsword", "fivesword", "foursword", "threesword",
                "twosword"};

        // The count is rebuilt from scratch at each launch, so three keys holding "1" give
        // rareCardCount 3 no matter what was stored before.
        for (String currentRareCard : allRareCards) {
            if (Objects.equals(prefs.getString(currentRareCard, "0"), "1")) {
                rareCardCount += 1;
            }
        }
        // The stored total is only ever raised here, and analytics hears of the new figure only
        // when it grows.
        if (prefs.getInt("totalrarecards", 0) < rareCardCount) {
            analytics.setUserProperty("totalrarecards", String.valueOf(rareCardCount));
            prefs.edit().putInt("totalrarecards", rareCardCount).apply();
        }

        uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);

        // On a television UI the screen is locked to landscape, buttons switch to one-line labels,
        // and the board and button areas split the height 6 to 4 by layout weight.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            binding.bankerCardButton.setText(R.string.bankcardbutton1linetext);
            binding.playerCardButton.setText(R.string.playcardbutton1linetext);
            binding.bankerWinsButton.setText(R.string.bankwinbutton1linetext);
            binding.playerWinsButton.setText(R.string.playwinbutton1linetext);

            // The TV strings are formatted with the same arguments as the phone ones: current and
            // best streak, then total points.
            streakText = getResources().getString(R.string.tvcurrentStreakString, currentStreak, bestStreak);
            totalPointsText = getResources().getString(R.string.tvtotalpointsString, totalPoints);

            binding.streakTextView.setGravity(Gravity.CENTER);
            binding.totalPointsTextView.setGravity(Gravity.CENTER);

            @SuppressLint({"CutPasteId", "UseCompatLoadingForDrawables"}) LinearLayout.LayoutParams boardLinearLayoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 6.0f);
            @SuppressLint({"CutPasteId", "UseCompatLoadingForDrawables"}) LinearLayout.LayoutParams buttonLinearLayoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 4.0f);
            binding.boardLayout.setLayoutParams(boardLinearLayoutparams);
            binding.buttonsLayout.setLayoutParams(buttonLinearLayoutparams);

        } else {
            streakText = getResources().getString(R.string.currentStreakString, currentStreak, bestStreak);
            totalPointsText = getResources().getString(R.string.totalpointsString, totalPoints);

            // Elsewhere the orientation is locked to portrait only when the portrait_only boolean
            // resource is true, so resource qualifiers decide per screen size.
            if (getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        binding.streakTextView.setText(streakText);
        binding.totalPointsTextView.setText(totalPointsText);

        // Rebuilds the three rows so banker sits before player for "bp" and after it for "pb"; any
        // other stored value keeps the layout's own order. removeAllViews also drops the bet label
        // and amount views, which is why they are added back at the end of the rows.
        if (Objects.equals(prefs.getString("bpswap", "bp"), "bp")) {
            binding.handsLayout.removeAllViews();
            binding.handsLayout.addView(binding.bankerHandLayout);
            binding.handsLayout.addView(binding.middleLayout);
            binding.handsLayout.addView(binding.playerHandLayout);

            binding.cardButtonsLayout.removeAllViews();
            binding.cardButtonsLayout.addView(binding.bankerCardButton);
            binding.cardButtonsLayout.addView(binding.playerCardButton);
            binding.cardButtonsLayout.addView(binding.bankerBetLabel);
            binding.cardButtonsLayout.addView(binding.bankerBetTextView);

            binding.winButtonsLayout.removeAllViews();
            binding.winButtonsLayout.addView(binding.bankerWinsButton);
            binding.winButtonsLayout.addView(binding.tieWinsButton);
            binding.winButtonsLayout.addView(binding.playerWinsButton);
            binding.winButtonsLayout.addView(binding.playerBetLabel);
            binding.winButtonsLayout.addView(binding.playerBetTextView);
        } else if (Objects.equals(prefs.getString("bpswap", "bp"), "pb")) {
            binding.handsLayout.removeAllViews();
            binding.handsLayout.addView(binding.playerHandLayout);
            binding.handsLayout.addView(binding.middleLayout);
            binding.handsLayout.addView(binding.bankerHandLayout);

            binding.cardButtonsLayout.removeAllViews();
            binding.cardButtonsLayout.addView(binding.playerCardButton);
            binding.cardButtonsLayout.addView(binding.bankerCardButton);
            binding.cardButtonsLayout.addView(binding.bankerBetLabel);
            binding.cardButtonsLayout.addView(binding.bankerBetTextView);

            binding.winButtonsLayout.removeAllViews();
            binding.winButtonsLayout.addView(binding.playerWinsButton);
            binding.winButtonsLayout.addView(binding.tieWinsButton);
            binding.winButtonsLayout.addView(binding.bankerWinsButton);
            binding.winButtonsLayout.addView(binding.playerBetLabel);
            binding.winButtonsLayout.addView(binding.playerBetTextView);
        }

        // Hidden totals use INVISIBLE rather than GONE, so they keep their space and the cards do
        // not shift when the setting changes.
        if (totalsVisible.equals("yes")) {
            binding.bankerTotalTextView.setVisibility(View.VISIBLE);
            binding.playerTotalTextView.setVisibility(View.VISIBLE);
        } else {
            binding.bankerTotalTextView.setVisibility(View.INVISIBLE);
            binding.playerTotalTextView.setVisibility(View.INVISIBLE);
        }

        // The bptextyesno setting chooses between the banker/player and the banco/punto label
        // strings.
        if (bpTextSetting.equals("yes")) {
            binding.bankerLabelTextView.setText(R.string.banker);
            binding.playerLabelTextView.setText(R.string.player);
        } else {
            binding.bankerLabelTextView.setText(R.string.banco);
            binding.playerLabelTextView.setText(R.string.punto);
        }

        // With card text off the labels show point values instead, so an ace reads 1 and tens and
        // faces read 0.
        if (cardTextSetting.equals("yes")) {
            aceLabel = "A";
            kingLabel = "K";
            queenLabel = "Q";
            jackLabel = "J";
            tenLabel = "10";
        } else {
            aceLabel = "1";
            kingLabel = "0";
            queenLabel = "0";
            jackLabel = "0";
            tenLabel = "0";
        }

        // Card codes 101 to 113 stand for ace through king
        if (usingTensSetting.equals("yes")) {
            // With tens the deck holds all 13 ranks and 10, J, Q and K score 0; without them only
            // codes 101 to 109 exist, so no zero-value card can appear. The deck is built only
            // here, so a change to the setting takes effect at the next onCreate.
            deckCards = new ArrayList<>();
            deckCards.addAll(Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113));
        } else {
            deckCards = new ArrayList<>();
            deckCards.addAll(Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108, 109));
        }

        // A long press clears only that one bet; returning true consumes the event, so no click
        // follows it.
        binding.tieBetTextView.setOnLongClickListener(v -> {
            tieBet = 0;
            binding.tieBetTextView.setText(String.valueOf(tieBet));
            return true;
        });

        binding.bankerBetTextView.setOnLongClickListener(v -> {
            bankerBet = 0;
            binding.bankerBetTextView.setText(String.valueOf(bankerBet));
            return true;
        });

        binding.playerBetTextView.setOnLongClickListener(v -> {
            playerBet = 0;
            binding.playerBetTextView.setText(String.valueOf(playerBet));
            return true;
        });

        // With betting on, the activity opens on the betting screen instead of dealing, and this
        // set-up runs only while the next-hand button still reads "Next Hand".
        if (bettingEnabled.equals("yes")) {
            @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) Button nexthand = binding.nextHandButton;
            if (nexthand.getText().equals("Next Hand")) {
                // On TV the board and buttons share the height 5 to 5 to make room for the bet
                // controls.
                if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                    @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) LinearLayout.LayoutParams boardLinearLayoutparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0f);
                    @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) LinearLayout.LayoutParams buttonLinearLayoutparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0f);
                    binding.boardLayout.setLayoutParams(boardLinearLayoutparams);
                    binding.buttonsLayout.setLayoutParams(buttonLinearLayoutparams);
                    binding.totalPointsTextView.setGravity(Gravity.CENTER);
                }
                binding.bankerCardButton.setVisibility(View.GONE);
                binding.playerCardButton.setVisibility(View.GONE);
                binding.bankerWinsButton.setVisibility(View.GONE);
                binding.playerWinsButton.setVisibility(View.GONE);
                binding.tieWinsButton.setVisibility(View.GONE);
                binding.bankerBetLabel.setVisibility(View.VISIBLE);
                binding.bankerBetTextView.setVisibility(View.VISIBLE);
                binding.playerBetLabel.setVisibility(View.VISIBLE);
                binding.playerBetTextView.setVisibility(View.VISIBLE);
                binding.tieBetLabel.setVisibility(View.VISIBLE);
                binding.tieBetTextView.setVisibility(View.VISIBLE);
                binding.nextHandButton.setText(R.string.dealhandtext);
            }

            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                binding.totalPointsTextView.setGravity(Gravity.LEFT);
            }

            // While bets are placed the first two card slots get the bordered background and both
            // totals are hidden until the hand is dealt.
            binding.bankerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));
            binding.bankerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));
            binding.playerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));
            binding.playerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));

            binding.bankerTotalTextView.setVisibility(View.INVISIBLE);
            binding.playerTotalTextView.setVisibility(View.INVISIBLE);

            binding.playerBetTextView.setText(String.valueOf(playerBet));
            binding.bankerBetTextView.setText(String.valueOf(bankerBet));
            binding.tieBetTextView.setText(String.valueOf(tieBet));
        } else {
            // Without betting a hand is dealt at once.
            dealNewHand();
        }
    }

    @SuppressLint("SetTextI18n")
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.playerbetButton:
                // Each press adds 5 to the player bet and clears any banker bet, so only one side
                // is ever backed. The bet wraps to 0 once it passes 50 or, with the tie bet,
                // exceeds totalPoints; with 40 points and a tie bet of 2, presses give 5, 10 up to
                // 35, then 40 plus 2 is over 40, so it drops to 0.
                playerBet += 5;
                bankerBet = 0;
                binding.bankerBetTextView.setText(String.valueOf(bankerBet));
                if (playerBet <= 50 && (playerBet + tieBet) <= totalPoints) {
                } else {
                    playerBet = 0;
                }
                binding.playerBetTextView.setText(String.valueOf(playerBet));
                break;

            case R.id.bankerbetButton:
                // Same cycling for the banker side: it clears the player bet and wraps to 0 above
                // 50 or beyond the balance.
                bankerBet += 5;
                playerBet = 0;
                binding.playerBetTextView.setText(String.valueOf(playerBet));
                if (bankerBet <= 50 && (bankerBet + tieBet) <= totalPoints) {
                } else {
                    bankerBet = 0;
                }
                binding.bankerBetTextView.setText(String.valueOf(bankerBet));
                break;

            case R.id.tiebetButton:
                // The tie bet steps by 1 up to 10 and wraps to 0 once it plus the side bets would
                // exceed totalPoints.
                tieBet += 1;
                if (tieBet <= 10 && (tieBet + playerBet + bankerBet) <= totalPoints) {
                } else {
                    tieBet = 0;
                }
                binding.tieBetTextView.setText(String.valueOf(tieBet));
                break;

            case R.id.nexthandButton:
                // Resets guess labels to white and strips the foil tints and third-card borders
                // left from the previous hand before anything else is shown.
                binding.bankerCardButton.setTextColor(Color.WHITE);
                binding.playerCardButton.setTextColor(Color.WHITE);
                binding.bankerWinsButton.setTextColor(Color.WHITE);
                binding.playerWinsButton.setTextColor(Color.WHITE);
                binding.tieWinsButton.setTextColor(Color.WHITE);

                binding.bankerCard1ImageView.clearColorFilter();
                binding.bankerCard2ImageView.clearColorFilter();
                binding.playerCard1ImageView.clearColorFilter();
                binding.playerCard2ImageView.clearColorFilter();
                binding.bankerCard3ImageView.clearColorFilter();
                binding.playerCard3ImageView.clearColorFilter();

                binding.bankerCard3ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                binding.playerCard3ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));

                // Card text colours return to the banker total view's colour, which clears the red
                // or blue that revealRareCard may have set.
                binding.bankerCard1TextView.setTextColor(binding.bankerTotalTextView.getCurrentTextColor());
                binding.bankerCard2TextView.setTextColor(binding.bankerTotalTextView.getCurrentTextColor());
                binding.bankerCard3TextView.setTextColor(binding.bankerTotalTextView.getCurrentTextColor());
                binding.playerCard1TextView.setTextColor(binding.bankerTotalTextView.getCurrentTextColor());
                binding.playerCard2TextView.setTextColor(binding.bankerTotalTextView.getCurrentTextColor());
                binding.playerCard3TextView.setTextColor(binding.bankerTotalTextView.getCurrentTextColor());

                // roundPhase drops to 0 only when the message is empty, meaning the hand was never
                // judged. A correct call leaves a result in the message, so its phase 1 carries
                // into the next deal and keeps rare-card rolls on; skipping a hand without calling
                // it turns them off.
                if (binding.nextHandButton.getText().toString().equals("Next Hand")) {
                    if (binding.messageTextView.getText().toString().isEmpty()) {
                        roundPhase = 0;
                    }
                }

                // In betting mode the button label selects the step: "Next Hand" opens the betting
                // screen and "Deal Game" takes the stakes and deals. The label is set from
                // R.string.dealhandtext and R.string.nexthandtext, so those strings must equal
                // these literals for either branch to run.
                if (bettingEnabled.equals("yes")) {
                    if (binding.nextHandButton.getText().equals("Next Hand")) {
                        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                            @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) LinearLayout.LayoutParams boardLinearLayoutparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0f);
                            @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) LinearLayout.LayoutParams buttonLinearLayoutparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0f);
                            binding.boardLayout.setLayoutParams(boardLinearLayoutparams);
                            binding.buttonsLayout.setLayoutParams(buttonLinearLayoutparams);
                            binding.totalPointsTextView.setGravity(Gravity.LEFT);
                        }
                        // Card backs cover the last hand while the next bets are chosen.
                        binding.bankerCard1ImageView.setImageResource(R.drawable.ic_cardback);
                        binding.bankerCard2ImageView.setImageResource(R.drawable.ic_cardback);
                        binding.playerCard1ImageView.setImageResource(R.drawable.ic_cardback);
                        binding.playerCard2ImageView.setImageResource(R.drawable.ic_cardback);
                        binding.bankerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));
                        binding.bankerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));
                        binding.playerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));
                        binding.playerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.bordered, null));

                        // The message puts the last winnerText above a smaller line with the
                        // profit or loss. A round with no bet result, such as a tie with no tie
                        // bet, leaves lastRoundProfit at 0.0 and the line empty. A loss is shown
                        // as a positive number through Math.abs, which also overwrites
                        // lastRoundProfit.
                        resultMessage = "";
                        if (lastRoundProfit > 0) {
                            resultMessage = getResources().getString(R.string.winningstext, lastRoundProfit);
                        } else if (lastRoundProfit < 0) {
                            lastRoundProfit = Math.abs(lastRoundProfit);
                            resultMessage = getResources().getString(R.string.losingstext, lastRoundProfit);
                        }

                        int smallerTextSize = getResources().getDimensionPixelSize(R.dimen.textsize_14);
                        SpannableString spannableString = new SpannableString(resultMessage);
                        spannableString.setSpan(new AbsoluteSizeSpan(smallerTextSize), 0, resultMessage.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        CharSequence combinedText = TextUtils.concat(winnerText, "\n", spannableString);
                        binding.messageTextView.setText(combinedText);

                        // Stakes carried over from the last round are cleared if the balance no
                        // longer covers them, for example 12 points against a banker bet of 10
                        // plus a tie bet of 5.
                        if ((totalPoints < bankerBet + tieBet) || (totalPoints < playerBet + tieBet)) {
                            bankerBet = 0;
                            playerBet = 0;
                            tieBet = 0;
                            binding.bankerBetTextView.setText(String.valueOf(bankerBet));
                            binding.playerBetTextView.setText(String.valueOf(playerBet));
                            binding.tieBetTextView.setText(String.valueOf(tieBet));
                        }

                        // Hides card labels, totals, third-card slots and guess buttons, then
                        // shows the bet controls and relabels the button for dealing.
                        binding.bankerCard1TextView.setVisibility(View.GONE);
                        binding.playerCard1TextView.setVisibility(View.GONE);
                        binding.bankerCard2TextView.setVisibility(View.GONE);
                        binding.playerCard2TextView.setVisibility(View.GONE);
                        binding.bankerCard3TextView.setVisibility(View.GONE);
                        binding.playerCard3TextView.setVisibility(View.GONE);

                        binding.bankerTotalTextView.setVisibility(View.GONE);
                        binding.playerTotalTextView.setVisibility(View.GONE);
                        binding.bankerCard3ImageView.setVisibility(View.INVISIBLE);
                        binding.playerCard3ImageView.setVisibility(View.INVISIBLE);

                        binding.bankerCardButton.setVisibility(View.GONE);
                        binding.playerCardButton.setVisibility(View.GONE);
                        binding.bankerWinsButton.setVisibility(View.GONE);
                        binding.playerWinsButton.setVisibility(View.GONE);
                        binding.tieWinsButton.setVisibility(View.GONE);

                        binding.bankerBetLabel.setVisibility(View.VISIBLE);
                        binding.bankerBetTextView.setVisibility(View.VISIBLE);
                        binding.playerBetLabel.setVisibility(View.VISIBLE);
                        binding.playerBetTextView.setVisibility(View.VISIBLE);
                        binding.tieBetLabel.setVisibility(View.VISIBLE);
                        binding.tieBetTextView.setVisibility(View.VISIBLE);
                        binding.nextHandButton.setText(R.string.dealhandtext);
                    } else if (binding.nextHandButton.getText().equals("Deal Game")) {
                        // A deal needs a positive banker or player bet that fits in the balance
                        // together with the tie bet, so a tie bet alone is refused. Below 5 points
                        // the low-points toast replaces the make-a-bet one, and break leaves the
                        // switch without dealing.
                        if ((bankerBet + tieBet) <= totalPoints && bankerBet > 0) {
                        } else if ((playerBet + tieBet) <= totalPoints && playerBet > 0) {
                        } else {
                            if (totalPoints < 5) {
                                Toast.makeText(this, R.string.lowpointstext, Toast.LENGTH_LONG).show();
                                break;
                            }
                            Toast.makeText(this, R.string.makeabettext, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // All three stakes are deducted and saved at once, so settleRound adds
                        // back the stake along with any winnings; 100 points with a banker bet of
                        // 20 and a tie bet of 2 leave 78.
                        totalPoints = totalPoints - bankerBet - playerBet - tieBet;

                        prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                        prefs.edit().putString("totalpoints", String.valueOf(totalPoints)).apply();

                        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                            totalPointsText = getResources().getString(R.string.tvtotalpointsString, totalPoints);
                            binding.totalPointsTextView.setGravity(Gravity.CENTER);
                        } else {
                            totalPointsText = getResources().getString(R.string.totalpointsString, totalPoints);
                        }
                        binding.totalPointsTextView.setText(totalPointsText);

                        // On TV the board returns to the 6 to 4 split used while playing.
                        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                            @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) LinearLayout.LayoutParams boardLinearLayoutparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 6.0f);
                            @SuppressLint({"UseCompatLoadingForDrawables", "CutPasteId"}) LinearLayout.LayoutParams buttonLinearLayoutparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 4.0f);
                            binding.boardLayout.setLayoutParams(boardLinearLayoutparams);
                            binding.buttonsLayout.setLayoutParams(buttonLinearLayoutparams);
                        }

                        // Swaps the bet controls for the guess buttons and shows the card labels;
                        // the totals follow the totals setting again.
                        binding.playerBetLabel.setVisibility(View.GONE);
                        binding.playerBetTextView.setVisibility(View.GONE);
                        binding.bankerBetLabel.setVisibility(View.GONE);
                        binding.bankerBetTextView.setVisibility(View.GONE);
                        binding.tieBetLabel.setVisibility(View.GONE);
                        binding.tieBetTextView.setVisibility(View.GONE);
                        binding.bankerCardButton.setVisibility(View.VISIBLE);
                        binding.tieWinsButton.setVisibility(View.VISIBLE);
                        binding.playerCardButton.setVisibility(View.VISIBLE);
                        binding.bankerWinsButton.setVisibility(View.VISIBLE);
                        binding.playerWinsButton.setVisibility(View.VISIBLE);

                        binding.bankerCard1TextView.setVisibility(View.VISIBLE);
                        binding.playerCard1TextView.setVisibility(View.VISIBLE);
                        binding.bankerCard2TextView.setVisibility(View.VISIBLE);
                        binding.playerCard2TextView.setVisibility(View.VISIBLE);
                        binding.bankerCard3TextView.setVisibility(View.VISIBLE);
                        binding.playerCard3TextView.setVisibility(View.VISIBLE);

                        binding.bankerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                        binding.bankerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                        binding.playerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                        binding.playerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));

                        if (totalsVisible.equals("yes")) {
                            binding.bankerTotalTextView.setVisibility(View.VISIBLE);
                            binding.playerTotalTextView.setVisibility(View.VISIBLE);
                        } else {
                            binding.bankerTotalTextView.setVisibility(View.INVISIBLE);
                            binding.playerTotalTextView.setVisibility(View.INVISIBLE);
                        }

                        // The next-hand button stays disabled until settleRound enables it, so a
                        // wagered hand cannot be skipped and settings stay closed; a wrong call
                        // does not enable it, so the user keeps calling until correct.
                        binding.nextHandButton.setText(R.string.nexthandtext);
                        binding.nextHandButton.setEnabled(false);
                        dealNewHand();
                    }
                } else {
                    // Without betting every press deals a fresh hand with plain borders.
                    binding.bankerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                    binding.bankerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                    binding.playerCard1ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                    binding.playerCard2ImageView.setBackground(getResources().getDrawable(R.drawable.border, null));
                    dealNewHand();
                }
                break;

            // Banker third-card call. The third-card text compared with "" marks a card not yet
            // drawn. Each broken rule sets resultMessage and counts as wrong: a banker natural, a
            // player natural with no player draw, a banker 7, or a player at 5 or less who has not
            // drawn and must draw first.
            case R.id.bankercardButton:
                binding.bankerCardButton.setTextColor(Color.GRAY);
                binding.playerCardButton.setTextColor(Color.WHITE);
                binding.playerWinsButton.setTextColor(Color.WHITE);
                binding.bankerWinsButton.setTextColor(Color.WHITE);
                binding.tieWinsButton.setTextColor(Color.WHITE);
                if (binding.bankerCard3TextView.getText() == "") {
                    if (bankerTotal >= 8) {
                        resultMessage = getResources().getString(R.string.bankernatural);
                        onWrongGuess();
                        break;
                    }
                    if (playerTotal >= 8 && binding.playerCard3TextView.getText() == "") {
                        resultMessage = getResources().getString(R.string.playernatural);
                        onWrongGuess();
                        break;
                    }
                    if (bankerTotal == 7) {
                        resultMessage = getResources().getString(R.string.bankerseven);
                        onWrongGuess();
                        break;
                    }
                    if (playerTotal <= 5 && binding.playerCard3TextView.getText() == "") {
                        resultMessage = getResources().getString(R.string.player3card);
                        onWrongGuess();
                        break;
                    }
                    // With the player's hand settled, banker 6 draws only on a player third card
                    // of 6 or 7, banker 5 on 4 to 7, banker 4 on 2 to 7, banker 3 on anything but
                    // 8, and 0 to 2 always. playerCard3Value is 0 when the player stood, so the
                    // extra test lets banker 4 and 5 draw against a standing player, while banker
                    // 6 is refused then.
                    if (bankerTotal == 6) {
                        if (playerCard3Value != 6 && playerCard3Value != 7) {
                            resultMessage = getResources().getString(R.string.bankersix);
                            onWrongGuess();
                            break;
                        }
                    } else if (bankerTotal == 5) {
                        if ((playerCard3Value < 4 || playerCard3Value > 7) && (binding.playerCard3TextView.getText() != "" || playerTotal < 6)) {
                            resultMessage = getResources().getString(R.string.bankerfive);
                            onWrongGuess();
                            break;
                        }
                    } else if (bankerTotal == 4) {
                        if ((playerCard3Value < 2 || playerCard3Value > 7) && (binding.playerCard3TextView.getText() != "" || playerTotal < 6)) {
                            resultMessage = getResources().getString(R.string.bankerfour);
                            onWrongGuess();
                            break;
                        }
                    } else if (bankerTotal == 3) {
                        if (playerCard3Value == 8) {
                            resultMessage = getResources().getString(R.string.bankerthree);
                            onWrongGuess();
                            break;
                        }
                    } else if (bankerTotal > 2) {
                        onWrongGuess();
                        break;
                    }
                    // Drawing shuffles the codes and takes the first, so every card is an
                    // independent pick. The value is added mod 10, so 4 plus 9 gives 3. Clearing
                    // the message also lets a next-hand press reset roundPhase if no call follows.
                    binding.bankerCard3ImageView.setVisibility(View.VISIBLE);
                    Collections.shuffle(deckCards);
                    int flippedBankerCard3 = (int) deckCards.get(0);
                    dealCard(flippedBankerCard3, binding.bankerCard3ImageView, binding.bankerCard3TextView);
                    bankerCard3Value = lastCardValue;
                    bankerTotal = (bankerTotal + bankerCard3Value) % 10;
                    binding.bankerTotalTextView.setText(getResources().getString(R.string.totalstring, bankerTotal));
                    binding.messageTextView.setText("");
                } else {
                    // A second banker draw is refused with a message and is not counted as a wrong
                    // call.
                    binding.messageTextView.setText(R.string.bank3cardtext);
                }
                break;

            // The player draws only on 0 to 5 and only when neither hand is a natural; any other
            // press is a wrong call.
            case R.id.playercardButton:
                binding.bankerCardButton.setTextColor(Color.WHITE);
                binding.playerCardButton.setTextColor(Color.GRAY);
                binding.playerWinsButton.setTextColor(Color.WHITE);
                binding.bankerWinsButton.setTextColor(Color.WHITE);
                binding.tieWinsButton.setTextColor(Color.WHITE);
                if (binding.playerCard3TextView.getText() == "") {
                    if (playerTotal >= 8) {
                        resultMessage = getResources().getString(R.string.playernatural);
                        onWrongGuess();
                        break;
                    }
                    if (playerTotal >= 6) {
                        resultMessage = getResources().getString(R.string.playersixseven);
                        onWrongGuess();
                        break;
                    }
                    if (bankerTotal >= 8) {
                        resultMessage = getResources().getString(R.string.bankernatural);
                        onWrongGuess();
                        break;
                    }
                    binding.playerCard3ImageView.setVisibility(View.VISIBLE);
                    Collections.shuffle(deckCards);
                    int flippedPlayerCard3 = (int) deckCards.get(0);
                    dealCard(flippedPlayerCard3, binding.playerCard3ImageView, binding.playerCard3TextView);
                    playerCard3Value = lastCardValue;
                    // The third card is added mod 10, so a 3 plus a 7 gives 0.
                    playerTotal = (playerTotal + playerCard3Value) % 10;
                    binding.playerTotalTextView.setText(getResources().getString(R.string.totalstring, playerTotal));
                    binding.messageTextView.setText("");
                } else {
                    binding.messageTextView.setText(R.string.play3cardtext);
                }
                break;

            // Banker-win call. The banker total must be higher. While the banker has not drawn, is
            // under 8 and the player is under 6, the hand can only be over if the player has drawn
            // and the banker was right to stand.
            case R.id.bankerwinsButton:
                binding.bankerCardButton.setTextColor(Color.WHITE);
                binding.playerCardButton.setTextColor(Color.WHITE);
                binding.playerWinsButton.setTextColor(Color.WHITE);
                binding.bankerWinsButton.setTextColor(Color.GRAY);
                binding.tieWinsButton.setTextColor(Color.WHITE);
                if (bankerTotal > playerTotal) {
                    winnerText = "Banker Won";
                    if (binding.bankerCard3TextView.getText() == ""
                            && bankerTotal < 8
                            && playerTotal < 6) {
                        if (binding.playerCard3TextView.getText() == "") {
                            resultMessage = getResources().getString(R.string.player3card);
                            onWrongGuess();
                            break;
                        }
                        // Banker stand table against the player's third card: 3 stands on 8, 4 on
                        // 0, 1, 8 or 9, 5 on 0 to 3, 8 or 9, 6 on anything but 6 or 7, and 7
                        // always. Any other case means the banker still had to draw.
                        if ((bankerTotal == 3 && playerCard3Value == 8)
                                || (bankerTotal == 4 && (playerCard3Value <= 1 || playerCard3Value >= 8))
                                || (bankerTotal == 5 && (playerCard3Value <= 3 || playerCard3Value >= 8))
                                || (bankerTotal == 6 && (playerCard3Value != 6 && playerCard3Value != 7))
                                || bankerTotal >= 7) {
                            settleRound(winnerText);
                            break;
                        }
                        resultMessage = getResources().getString(R.string.banker3card);
                        onWrongGuess();
                        break;
                    }
                    // Once the banker has drawn, or holds 8 or 9, or the player stood, both hands
                    // are complete and the call is accepted.
                    settleRound(winnerText);
                    break;
                }
                resultMessage = getResources().getString(R.string.playerhigher);
                onWrongGuess();
                break;

            // Player-win call. With no third cards the hand is over only on a player natural or a
            // banker 6, since the player then holds 7. A player 6 or 7 over a banker at 5 or less
            // means the banker must draw; any lower player total means the player must draw.
            case R.id.playerwinsButton:
                binding.bankerCardButton.setTextColor(Color.WHITE);
                binding.playerCardButton.setTextColor(Color.WHITE);
                binding.playerWinsButton.setTextColor(Color.GRAY);
                binding.bankerWinsButton.setTextColor(Color.WHITE);
                binding.tieWinsButton.setTextColor(Color.WHITE);
                if (playerTotal > bankerTotal) {
                    winnerText = "Player Won";
                    if (binding.bankerCard3TextView.getText() == "") {
                        if (binding.playerCard3TextView.getText() == "") {
                            if (playerTotal >= 8) {
                                settleRound(winnerText);
                                break;
                            }
                            if (bankerTotal == 6) {
                                settleRound(winnerText);
                                break;
                            }
                            if ((playerTotal == 6 || playerTotal == 7) && bankerTotal <= 5) {
                                resultMessage = getResources().getString(R.string.banker3card);
                                onWrongGuess();
                                break;
                            }
                            resultMessage = getResources().getString(R.string.player3card);
                            onWrongGuess();
                            break;
                        }
                        if (binding.playerCard3TextView.getText() == "") {
                            resultMessage = getResources().getString(R.string.player3card);
                            onWrongGuess();
                            break;
                        }
                        // After a player draw the banker's stand is checked against the same table
                        // as the banker-win call; bankerTotal here is still the two-card total
                        // because the banker has not drawn.
                        if ((bankerTotal == 3 && playerCard3Value == 8)
                                || (bankerTotal == 4 && (playerCard3Value <= 1 || playerCard3Value >= 8))
                                || (bankerTotal == 5 && (playerCard3Value <= 3 || playerCard3Value >= 8))
                                || (bankerTotal == 6 && (playerCard3Value != 6 && playerCard3Value != 7))
                                || bankerTotal == 7) {
                            settleRound(winnerText);
                            break;
                        }
                        resultMessage = getResources().getString(R.string.banker3card);
                        onWrongGuess();
                        break;
                    }
                    // Once the banker has drawn, both hands are finished and the call is accepted.
                    settleRound(winnerText);
                    break;
                }
                resultMessage = getResources().getString(R.string.bankerhigher);
                onWrongGuess();
                break;

            case R.id.tiewinsButton:
                binding.bankerCardButton.setTextColor(Color.WHITE);
                binding.playerCardButton.setTextColor(Color.WHITE);
                binding.playerWinsButton.setTextColor(Color.WHITE);
                binding.bankerWinsButton.setTextColor(Color.WHITE);
                binding.tieWinsButton.setTextColor(Color.GRAY);
                // equals compares the two Integer values; == would compare object references.
                if (bankerTotal.equals(playerTotal)) {
                    winnerText = "Tie";
                    // Both hands under 7 with no banker draw. A banker 6 tie stands unless the
                    // player drew a 6 or 7; otherwise the totals are 5 or less, so the player must
                    // have drawn, and the banker's stand follows the 3, 4 and 5 rows of the table,
                    // with 0 to 2 always drawing.
                    if (binding.bankerCard3TextView.getText() == ""
                            && bankerTotal < 7
                            && playerTotal < 7) {
                        if (bankerTotal == 6) {
                            if ((binding.playerCard3TextView.getText() != "" && (playerCard3Value == 6 || playerCard3Value == 7))) {
                                resultMessage = getResources().getString(R.string.banker3card);
                                onWrongGuess();
                                break;
                            }
                            settleRound(winnerText);
                            break;
                        }
                        if (binding.playerCard3TextView.getText() == "") {
                            resultMessage = getResources().getString(R.string.player3card);
                            onWrongGuess();
                            break;
                        }
                        if ((bankerTotal == 3 && playerCard3Value == 8)
                                || (bankerTotal == 4 && (playerCard3Value <= 1 || playerCard3Value >= 8))
                                || (bankerTotal == 5 && (playerCard3Value <= 3 || playerCard3Value >= 8))) {
                            settleRound(winnerText);
                            break;
                        }
                        resultMessage = getResources().getString(R.string.banker3card);
                        onWrongGuess();
                        break;
                    }
                    // Ties at 7 or more, or after the banker has drawn, are complete hands.
                    settleRound(winnerText);
                    break;
                }
                // Unequal totals make a tie call wrong outright.
                resultMessage = getResources().getString(R.string.notequal);
                onWrongGuess();
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        rareMenuItem = menu.findItem(R.id.action_rare);
        int smallerTextSize = getResources().getDimensionPixelSize(R.dimen.textsize_18);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.action_rare, rareCardGems));
        spannableString.setSpan(new AbsoluteSizeSpan(smallerTextSize), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rareMenuItem.setTitle(spannableString);
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog alertDialog;
        if (item.getItemId() == R.id.action_help) {
            AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogMessageBody = inflater.inflate(R.layout.dialog_helpcard, null);
            alertDialogbuilder.setView(dialogMessageBody);
            alertDialogbuilder.setCancelable(true);
            TextView helpMessage = dialogMessageBody.findViewById(R.id.helpmessageTextView);
            Button helpButton = dialogMessageBody.findViewById(R.id.cheatsheetButton);
            Button closeButton = dialogMessageBody.findViewById(R.id.doneButton);
            ImageView rulesImage = dialogMessageBody.findViewById(R.id.hitrulesImageView);
            // LinkMovementMethod makes the links in the help text respond to taps.
            helpMessage.setMovementMethod(LinkMovementMethod.getInstance());
            alertDialog = alertDialogbuilder.create();
            closeButton.setOnClickListener(new DismissListener(alertDialog, 2));
            helpButton.setOnClickListener(new ActionClickListener(this, rulesImage, helpButton, 1));
            alertDialog.show();
        }
        if (item.getItemId() == R.id.action_rare) {
            AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogMessageBody = inflater.inflate(R.layout.dialog_rarecardgems, null);
            alertDialogbuilder.setView(dialogMessageBody);
            alertDialogbuilder.setCancelable(true);
            Button yesButton = dialogMessageBody.findViewById(R.id.yessaveButton);
            Button noButton = dialogMessageBody.findViewById(R.id.nosaveButton);
            TextView rareNoFunTextView = dialogMessageBody.findViewById(R.id.RCGfailTextView);
            // The fail text starts hidden and is handed to the yes-button listener along with the
            // dialog.
            rareNoFunTextView.setVisibility(View.INVISIBLE);
            alertDialog = alertDialogbuilder.create();
            noButton.setOnClickListener(new DismissListener(alertDialog, 0));
            yesButton.setOnClickListener(new ActionClickListener(this, alertDialog, rareNoFunTextView, 0));
            alertDialog.show();
        }
        if (item.getItemId() == R.id.action_settings) {
            // Settings open only while the next-hand button is enabled; in betting mode it is
            // disabled from the deal until the hand is settled, so a dialog explains that points
            // are wagered instead.
            if (binding.nextHandButton.isEnabled()) {
                startActivity(new Intent(this, SubActivity.class));
            } else {
                alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle(R.string.title_activity_sub).setPositiveButton(
                        R.string.oktext, null).setMessage(R.string.wagered_dialogue).setCancelable(true).create();
                alertDialog.setOnShowListener(new ShowFocusListener(alertDialog, 2));
                alertDialog.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a hand: clears the third cards, draws banker 1, banker 2, player 1, player 2 in that
     * order, and totals each pair mod 10, so 7 and 8 give 5. The empty third-card text is what the
     * guess checks read as "not drawn", and all five guess buttons are re-enabled. chooseCardArt's
     * gem charging depends on this dealing order.
     */
    public final void dealNewHand() {
        bankerCard3Value = 0;
        playerCard3Value = 0;
        binding.bankerCard3TextView.setText("");
        binding.playerCard3TextView.setText("");
        binding.bankerCard3ImageView.setVisibility(View.INVISIBLE);
        binding.playerCard3ImageView.setVisibility(View.INVISIBLE);
        bankerTotal = 0;
        playerTotal = 0;

        Collections.shuffle(deckCards);
        int flippedBankerCard1 = (int) deckCards.get(0);
        dealCard(flippedBankerCard1, binding.bankerCard1ImageView, binding.bankerCard1TextView);
        // lastCardValue is written by dealCard, so it must be read right after each call before
        // the next card overwrites it.
        bankerCard1Value = lastCardValue;
        Collections.shuffle(deckCards);
        int flippedBankerCard2 = (int) deckCards.get(0);
        dealCard(flippedBankerCard2, binding.bankerCard2ImageView, binding.bankerCard2TextView);
        bankerCard2Value = lastCardValue;
        Collections.shuffle(deckCards);
        int flippedPlayerCard1 = (int) deckCards.get(0);
        dealCard(flippedPlayerCard1, binding.playerCard1ImageView, binding.playerCard1TextView);
        playerCard1Value = lastCardValue;
        Collections.shuffle(deckCards);
        int flippedPlayerCard2 = (int) deckCards.get(0);
        dealCard(flippedPlayerCard2, binding.playerCard2ImageView, binding.playerCard2TextView);
        playerCard2Value = lastCardValue;
        bankerTotal = (bankerCard1Value + bankerCard2Value) % 10;
        binding.bankerTotalTextView.setText(getResources().getString(R.string.totalstring, bankerTotal));
        playerTotal = (playerCard1Value + playerCard2Value) % 10;
        binding.playerTotalTextView.setText(getResources().getString(R.string.totalstring, playerTotal));
        binding.messageTextView.setText("");
        binding.playerWinsButton.setEnabled(true);
        binding.bankerWinsButton.setEnabled(true);
        binding.playerCardButton.setEnabled(true);
        binding.bankerCardButton.setEnabled(true);
        binding.tieWinsButton.setEnabled(true);
    }

    /**
     * Turns a card code into its label, point value and rank name, then lets chooseCardArt pick
     * the image. An ace is worth 1, two to nine their face value, and ten to king 0. Any other
     * code returns before the art step and leaves lastCardValue as it was.
     */
    public final void dealCard(int flippedCard, ImageView cardImage, TextView cardText) {
        String cardName;
        switch (flippedCard) {
            case 101:
                cardText.setText(aceLabel);
                lastCardValue = 1;
                cardName = "ace";
                break;
            case 102:
                cardText.setText("2");
                lastCardValue = 2;
                cardName = "two";
                break;
            case 103:
                cardText.setText("3");
                lastCardValue = 3;
                cardName = "three";
                break;
            case 104:
                cardText.setText("4");
                lastCardValue = 4;
                cardName = "four";
                break;
            case 105:
                cardText.setText("5");
                lastCardValue = 5;
                cardName = "five";
                break;
            case 106:
                cardText.setText("6");
                lastCardValue = 6;
                cardName = "six";
                break;
            case 107:
                cardText.setText("7");
                lastCardValue = 7;
                cardName = "seven";
                break;
            case 108:
                cardText.setText("8");
                lastCardValue = 8;
                cardName = "eight";
                break;
            case 109:
                cardText.setText("9");
                lastCardValue = 9;
                cardName = "nine";
                break;
            case 110:
                // Tens and face cards score 0; their text follows the card-text setting set up in
                // onCreate.
                cardText.setText(tenLabel);
                lastCardValue = 0;
                cardName = "ten";
                break;
            case 111:
                cardText.setText(jackLabel);
                lastCardValue = 0;
                cardName = "jack";
                break;
            case 112:
                cardText.setText(queenLabel);
                lastCardValue = 0;
                cardName = "queen";
                break;
            case 113:
                cardText.setText(kingLabel);
                lastCardValue = 0;
                cardName = "king";
                break;
            default:
                return;
        }
        chooseCardArt(flippedCard, cardName, cardImage, cardText);
    }

    /**
     * Recounts collection progress for one rare type, then reports streak, win, bet and deck
     * milestones and leaderboard scores. Each milestone is sent once, guarded by a "...Done"
     * preference flag, and logged to analytics as an unlock_achievement event with a readable id.
     */
    public final void updateAchievements(String rareType) {
        String[] deckAchievementArray;
        // Purple and green span all 52 suited cards and inverted the 16 aces and faces; any other
        // type, including the empty string from saveBestStreak, uses the 13 bare rank names.
        if (rareType.equals("purple") || rareType.equals("green")) {
            deckAchievementArray = new String[]{"acespade", "kingspade", "queenspade", "jackspade", "tenspade", "ninespade", "eightspade",
                    "sevenspade", "sixspade", "fivespade", "fourspade", "threespade", "twospade", "acediamond", "kingdiamond", "queendiamond",
                    "jackdiamond", "tendiamond", "ninediamond", "eightdiamond", "sevendiamond", "sixdiamond", "fivediamond", "fourdiamond",
                    "threediamond", "twodiamond", "aceclub", "kingclub", "queenclub", "jackclub", "tenclub", "nineclub", "eightclub", "sevenclub",
                    "sixclub", "fiveclub", "fourclub", "threeclub", "twoclub", "aceheart", "kingheart", "queenheart", "jackheart", "tenheart",
                    "nineheart", "eightheart", "sevenheart", "sixheart", "fiveheart", "fourheart", "threeheart", "twoheart"};
        } else if (rareType.equals("inverted")) {
            deckAchievementArray = new String[]{"acespade", "kingspade", "queenspade", "jackspade", "acediamond", "kingdiamond",
                    "queendiamond", "jackdiamond", "aceclub", "kingclub", "queenclub", "jackclub", "aceheart", "kingheart", "queenheart",
                    "jackheart"};
        } else {
            deckAchievementArray = new String[]{"ace", "king", "queen", "jack", "ten", "nine", "eight", "seven", "six", "five", "four",
                    "three", "two"};
        }

        int potentialAchievementCount = 0;

        // The count is rebuilt only while the deck is unfinished and is stored under type plus
        // "DeckCount"; 13 dragon keys holding "1" give 13. For a finished deck the count stays 0,
        // and the completion checks below are skipped by the same flag.
        if (Objects.equals(prefs.getString(rareType + "DeckDone", "false"), "false")) {
            for (String currentCard : deckAchievementArray) {
                if (Objects.equals(prefs.getString(currentCard + rareType, "0"), "1")) {
                    potentialAchievementCount += 1;
                }
            }
            prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
            prefs.edit().putInt(rareType + "DeckCount", potentialAchievementCount).apply();
        }

        // Everything below runs only when v3.b_2.s returns an account, and the client fields are
        // rebuilt from it on each call.
        if (v3.b_2.s(this) != null) {
            GoogleSignInAccount achievementsAccount = v3.b_2.s(this);
            Objects.requireNonNull(achievementsAccount);
            achievementsClient = new b_2(this, c2.f_2.a(achievementsAccount));
            GoogleSignInAccount leaderboardsAccount = v3.b_2.s(this);
            Objects.requireNonNull(leaderboardsAccount);
            leaderboardsClient = new b_2(this, c2.f_2.a(leaderboardsAccount));
            GoogleSignInAccount gamesAccount = v3.b_2.s(this);
            Objects.requireNonNull(gamesAccount);
            o1.e_2 gamesClient = new b_2(this, c2.f_2.a(gamesAccount));

            View contentView = findViewById(android.R.id.content);
            p1.p_2 contentViewCall = new p1.p_2();
            contentViewCall.e = new x_2(3, contentView);
            contentViewCall.d = 6617;
            gamesClient.c(1, contentViewCall.a());

            p1.p_2 gamesCall = new p1.p_2();
            gamesCall.e = new k_2();
            gamesCall.d = 6616;
            gamesClient.c(1, gamesCall.a());

            // The 100-streak milestone is reported once and its flag set; at that moment a call
            // built with the 500-streak id is also passed to achievementsClient.c.
            if (Integer.parseInt(bestStreak) >= 100) {
                if (Objects.equals(prefs.getString("100StreakDone", "false"), "false")) {
                    achievementsClient.e(getString(R.string.achievement_streak_of_100));
                    Bundle params = new Bundle();
                    params.putString("achievement_id", "Streak of 100");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString("100StreakDone", "true").apply();
                    p1.p_2 streakOf500Call = new p1.p_2();
                    streakOf500Call.e = new t_2(4, getString(R.string.achievement_streak_of_500));
                    streakOf500Call.d = 6604;
                    achievementsClient.c(1, streakOf500Call.a());
                }
            }

            // The 500-streak, 500 banker wins, 500 player wins and 500 bets-won milestones follow
            // the same pattern: threshold, unset flag, report, analytics event, then flag saved.
            if (Integer.parseInt(bestStreak) >= 500) {
                if (Objects.equals(prefs.getString("500StreakDone", "false"), "false")) {
                    achievementsClient.f(getString(R.string.achievement_streak_of_500));
                    Bundle params = new Bundle();
                    params.putString("achievement_id", "Streak of 500");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString("500StreakDone", "true").apply();
                }
            }

            if (bankerWins >= 500) {
                if (Objects.equals(prefs.getString("500BankerWinsDone", "false"), "false")) {
                    achievementsClient.e(getString(R.string.achievement_500_banker_wins));
                    Bundle params = new Bundle();
                    params.putString("achievement_id", "500 Banker Wins");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString("500BankerWinsDone", "true").apply();
                }
            }

            if (playerWins >= 500) {
                if (Objects.equals(prefs.getString("500PlayerWinsDone", "false"), "false")) {
                    achievementsClient.e(getString(R.string.achievement_500_player_wins));
                    Bundle params = new Bundle();
                    params.putString("achievement_id", "500 Player Wins");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString("500PlayerWinsDone", "true").apply();
                }
            }

            if (betsWon >= 500) {
                if (Objects.equals(prefs.getString("500BetsWonDone", "false"), "false")) {
                    achievementsClient.e(getString(R.string.achievement_500_bets_won));
                    Bundle params = new Bundle();
                    params.putString("achievement_id", "500 Bets Won");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString("500BetsWonDone", "true").apply();
                }
            }

            // Deck completion needs 52 cards for purple or green, 16 for inverted and 13 for an
            // art deck; the type tests keep a partial purple or green count from matching the
            // smaller targets.
            if (Objects.equals(prefs.getString(rareType + "DeckDone", "false"), "false")) {
                if (potentialAchievementCount == 52) {
                    if (rareType.equals("purple")) {
                        achievementsClient.f(getString(R.string.achievement_purplefoil_deck));
                    } else if (rareType.equals("green")) {
                        achievementsClient.f(getString(R.string.achievement_greenfoil_deck));
                    }
                    Bundle params = new Bundle();
                    params.putString("achievement_id", rareType + " Deck");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString(rareType + "DeckDone", "true").apply();
                } else if (potentialAchievementCount == 16 && (!(rareType.equals("purple") || rareType.equals("green")))) {
                    achievementsClient.f(getString(R.string.achievement_inverted_deck));
                    Bundle params = new Bundle();
                    params.putString("achievement_id", rareType + " Deck");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString(rareType + "DeckDone", "true").apply();
                } else if (potentialAchievementCount == 13 && !(rareType.equals("inverted") || rareType.equals("purple") || rareType.equals(
                        "green"))) {
                    switch (rareType) {
                        case "dragon":
                            achievementsClient.f(getString(R.string.achievement_dragon_deck));
                            break;
                        case "dice":
                            achievementsClient.f(getString(R.string.achievement_dice_deck));
                            break;
                        case "star":
                            achievementsClient.f(getString(R.string.achievement_star_deck));
                            break;
                        case "panda":
                            achievementsClient.f(getString(R.string.achievement_panda_deck));
                            break;
                        case "sword":
                            achievementsClient.f(getString(R.string.achievement_sword_deck));
                            break;
                    }
                    Bundle params = new Bundle();
                    params.putString("achievement_id", rareType + " Deck");
                    analytics.logEvent("unlock_achievement", params);
                    prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
                    prefs.edit().putString(rareType + "DeckDone", "true").apply();
                }
            }

            // Scores go to leaderboards only above thresholds: best streak over 25 and points over
            // 125. Points are multiplied by 100 and cast to long so two decimals survive, so 130.5
            // points are sent as 13050.
            if (Integer.parseInt(bestStreak) > 25) {
                leaderboardsClient.d(getString(R.string.leaderboard_streak_leaderboard), Integer.parseInt(bestStreak));
            }

            if (totalPoints > 125) {
                leaderboardsClient.d(getString(R.string.leaderboard_points_leaderboard), (long) (totalPoints * 100));
            }

            // The rare-card total is sent only after revealRareCard found a new card. The flag is
            // cleared inside the account branch, so when no account is returned it stays set for a
            // later call.
            if (rareRevealFlag == 1) {
                leaderboardsClient.d(getString(R.string.leaderboard_rarecard_leaderboard), rareCardCount);
            }
            rareRevealFlag = 0;
        }
    }

    /**
     * Handles a correct call: locks the guess buttons, frees the next-hand button, extends the
     * streak and sets roundPhase to 1 so the next deal can roll rare cards. It then bumps and
     * saves the counter for the winner and settles any bets.
     */
    public final void settleRound(String winner) {
        lastRoundProfit = 0.0;
        binding.bankerWinsButton.setEnabled(false);
        binding.playerWinsButton.setEnabled(false);
        binding.bankerCardButton.setEnabled(false);
        binding.playerCardButton.setEnabled(false);
        binding.tieWinsButton.setEnabled(false);
        binding.nextHandButton.setEnabled(true);
        currentStreak++;
        roundPhase = 1;
        switch (winner) {
            case "Banker Won":
                bankerWins += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("bankerwins", bankerWins).apply();
                break;
            case "Player Won":
                playerWins += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("playerwins", playerWins).apply();
                break;
            case "Tie":
                tieWins += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("tiewins", tieWins).apply();
                break;
        }

        if (bettingEnabled.equals("yes")) {
            if (bankerBet > 0 && winner.equals("Banker Won")) {
                // Stakes left the balance at the deal, so a win adds the stake back with the
                // winnings. Banker pays 0.95 to 1, so a bet of 20 adds 20 plus 19, and
                // lastRoundProfit is 19 minus any tie bet. Player pays 1 to 1, so a bet of 10 adds
                // 20.
                lastRoundProfit = ((bankerBet * 0.95) - tieBet);
                // The tie bet was already taken when the hand was dealt
                totalPoints = totalPoints + bankerBet + bankerBet * 0.95;
                betsWon += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("betswon", betsWon).apply();
            } else if (bankerBet > 0 && winner.equals("Player Won")) {
                // A losing side bet only records the loss, since its points were already deducted.
                lastRoundProfit = (0.0 - bankerBet - tieBet);
                betsLost += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("betslost", betsLost).apply();
            } else if (playerBet > 0 && winner.equals("Player Won")) {
                lastRoundProfit = (playerBet + 0.0 - tieBet);
                totalPoints = totalPoints + playerBet + playerBet;
                betsWon += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("betswon", betsWon).apply();
            } else if (playerBet > 0 && winner.equals("Banker Won")) {
                lastRoundProfit = (0.0 - playerBet - tieBet);
                betsLost += 1;
                getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("betslost", betsLost).apply();
            } else if (winner.equals("Tie")) {
                if (tieBet > 0) {
                    lastRoundProfit = (tieBet * 8.0);
                    totalPoints = totalPoints + bankerBet + playerBet + tieBet + lastRoundProfit;
                } else {
                    totalPoints = totalPoints + bankerBet + playerBet;
                }
            }

            // After settling, a balance under 5 warns that another bet may not be possible.
            if (totalPoints < 5) {
                Toast.makeText(this, R.string.lowpointstext, Toast.LENGTH_LONG).show();
            }
        } else {
            // Without betting each correct call earns one point.
            totalPoints += 1;
        }
        binding.messageTextView.setText(R.string.correct);

        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            streakText = getResources().getString(R.string.tvcurrentStreakString, currentStreak, bestStreak);
            totalPointsText = getResources().getString(R.string.tvtotalpointsString, totalPoints);
        } else {
            streakText = getResources().getString(R.string.currentStreakString, currentStreak, bestStreak);
            totalPointsText = getResources().getString(R.string.totalpointsString, totalPoints);
        }
        binding.streakTextView.setText(streakText);
        binding.totalPointsTextView.setText(totalPointsText);
        // saveBestStreak persists the new streak and points and triggers the achievement update.
        saveBestStreak();
    }

    /**
     * Credits a rare card found by chooseCardArt or applyCardFoil. A first find stores "1" under
     * cardName plus rareType and adds 25 points, a gem and red card text; a repeat adds 5 points
     * and blue text. For art decks pendingFoilType is empty, so the deck image is loaded by name,
     * such as "acedragon"; a foil keeps the tint applyCardFoil already drew.
     */
    public final void revealRareCard(String cardName, ImageView cardImage, TextView cardText, String rareType) {
        if (pendingFoilType.isEmpty()) {
            cardImage.setImageResource(getResources().getIdentifier(cardName + rareType, "drawable", getPackageName()));
        }
        SharedPreferences.Editor editor;

        // Keys take forms such as "acedragon" for an art deck or "acespadepurple" for a foil, the
        // same keys onCreate counts.
        if (Objects.equals(prefs.getString(cardName + rareType, "0"), "0")) {
            rareCardCount += 1;
            totalPoints += 25.0;
            totalPointsText = getResources().getString(uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? R.string.tvtotalpointsString : R.string.totalpointsString, totalPoints);
            binding.totalPointsTextView.setText(totalPointsText);
            // Setting this flag makes the next updateAchievements with an account send the new
            // rare-card total.
            rareRevealFlag = 1;

            cardText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.red_200));

            // The card flag, the total and the points go into one editor, so they are applied
            // together.
            editor = getSharedPreferences("totals", Context.MODE_PRIVATE).edit();
            editor.putString(cardName + rareType, "1");
            editor.putInt("totalrarecards", rareCardCount);
            editor.putString("totalpoints", String.valueOf(totalPoints));
            editor.apply();
            analytics.setUserProperty("totalrarecards", String.valueOf(rareCardCount));
            Toast.makeText(this, R.string.toastrarecard, Toast.LENGTH_SHORT).show();
            Log.d("BaccaratGAME", "rarecardgems+1");
            // Each new find also earns a gem, which is shown in the menu title at once and saved.
            rareCardGems += 1;
            int smallerTextSize = getResources().getDimensionPixelSize(R.dimen.textsize_18);
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.action_rare, rareCardGems));
            spannableString.setSpan(new AbsoluteSizeSpan(smallerTextSize), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rareMenuItem.setTitle(spannableString);
            getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("rarecardgems", rareCardGems).apply();
        } else {
            totalPoints += 5.0;
            totalPointsText = getResources().getString(uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? R.string.tvtotalpointsString : R.string.totalpointsString, totalPoints);

            binding.totalPointsTextView.setText(totalPointsText);

            cardText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.blue));

            editor = getSharedPreferences("totals", Context.MODE_PRIVATE).edit();
            editor.putString("totalpoints", String.valueOf(totalPoints));
            editor.apply();
        }
        // pendingFoilType is cleared after the achievement update, so the next card starts with no
        // foil.
        updateAchievements(rareType);
        pendingFoilType = "";
    }

    /**
     * Raises bestStreak when the current streak beats it, then always saves the current streak and
     * points. It ends with updateAchievements(""), which still runs the streak, win, bet and
     * leaderboard checks.
     */
    public final void saveBestStreak() {
        if (Integer.parseInt(bestStreak) < currentStreak) {
            bestStreak = String.valueOf(currentStreak);
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                streakText = getResources().getString(R.string.tvcurrentStreakString, currentStreak, bestStreak);
            } else {
                streakText = getResources().getString(R.string.currentStreakString, currentStreak, bestStreak);
            }
            binding.streakTextView.setText(streakText);
            prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
            prefs.edit().putString("beststreak", bestStreak).apply();
        }
        prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
        prefs.edit().putString("currentstreak", String.valueOf(currentStreak)).apply();
        prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);
        prefs.edit().putString("totalpoints", String.valueOf(totalPoints)).apply();

        updateAchievements("");
    }

    /**
     * Picks the image for a freshly dealt card. After a correct call it rolls 1 to 200 for a rare
     * card. On a miss, or in any other phase, the CCDeck setting picks a cosmetic deck, whose art
     * appears only on cards already collected. Foil hits go through applyCardFoil, art-deck hits
     * through revealRareCard.
     */
    public final void chooseCardArt(int flippedCard, String cardName, ImageView cardImage, TextView cardText) {
        String chosenDeck = "";
        pendingFoilType = "";
        int rareCard = 0;
        if (roundPhase == 1) {
            Random rng_foil = new Random();
            // Rare rolls by number: 11 to 14 star, 21 and 22 sword, 31 dragon, 41 panda, 51 dice,
            // 61 inverted, 111 and 112 purple, 121 and 122 green. That makes 14 winning numbers
            // out of 200.
            rareCard = rng_foil.nextInt(200) + 1;

            // Inverted cards only exist for aces and face cards
            while ((rareCard == 61
                    && !Arrays.asList(
                    101, 111, 112, 113).contains(flippedCard))) {
                rng_foil = new Random();
                rareCard = rng_foil.nextInt(200) + 1;
            }

            // With gems left, a miss earns one more roll against the same list; the second roll
            // replaces the first even if it also misses.
            if (rareCardGems > 0) {
                if (!Arrays.asList(11, 12, 13, 14, 21, 22, 31, 41, 51, 61, 111, 112, 121,
                        122).contains(rareCard)) {
                    Log.d("BaccaratGAME", "RareGemEffect");
                    rng_foil = new Random();
                    rareCard = rng_foil.nextInt(200) + 1;

                    while ((rareCard == 61
                            && !Arrays.asList(
                            101, 111, 112, 113).contains(flippedCard))) {
                        rng_foil = new Random();
                        rareCard = rng_foil.nextInt(200) + 1;
                    }

                    // Gems are charged per hand, not per card. A reroll on the banker's first card
                    // sets the flag, and a reroll on the player's second card, the last dealt in
                    // dealNewHand, spends one gem if the flag is set. The two views are told apart
                    // by their resource entry names.
                    if (Objects.equals(getResources().getResourceEntryName(cardImage.getId()), "bankercard1ImageView")) {
                        bankerFirstCardFlag = 1;
                        Log.d("BaccaratGAME", "firstcardofhand");
                    }
                    if (Objects.equals(getResources().getResourceEntryName(cardImage.getId()), "playercard2ImageView") && bankerFirstCardFlag == 1) {

                        bankerFirstCardFlag = 0;
                        Log.d("BaccaratGAME", "rarecardgems-1");
                        rareCardGems -= 1;
                        int smallerTextSize = getResources().getDimensionPixelSize(R.dimen.textsize_18);
                        SpannableString spannableString = new SpannableString(
                                getResources().getString(R.string.action_rare, rareCardGems));
                        spannableString.setSpan(new AbsoluteSizeSpan(smallerTextSize), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        rareMenuItem.setTitle(spannableString);
                        getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("rarecardgems", rareCardGems).apply();
                    }
                }
            }
        }

        // ccDeckValue is re-read for every card. When "rpdeckyesno" is "no" it becomes a random 1
        // to 14 instead, and values of 9 and above fall through to the plain card.
        ccDeckValue = prefs.getString("CCDeck", "0");

        if (Objects.equals(prefs.getString("rpdeckyesno", "yes"), "no")) {
            Random rng_random = new Random();
            ccDeckValue = String.valueOf((rng_random.nextInt(14) + 1));
        }

        // Inverted art exists only for aces and faces, so deck 8 falls back to "0" for number
        // cards.
        if (ccDeckValue.equals("8")
                && !Arrays.asList(
                101, 111, 112, 113).contains(flippedCard)) {
            ccDeckValue = "0";
        }

        String rareDeck;
        switch (rareCard) {
            case 11:
            case 12:
            case 13:
            case 14:
                rareDeck = "star";
                break;
            case 21:
            case 22:
                rareDeck = "sword";
                break;
            case 31:
                rareDeck = "dragon";
                break;
            case 41:
                rareDeck = "panda";
                break;
            case 51:
                rareDeck = "dice";
                break;
            case 61:
                // Foil hits use a "...rare" type, which makes applyCardFoil always tint the card
                // and credit it through revealRareCard.
                pendingFoilType = "invertedrare";
                applyCardFoil(flippedCard, cardName, cardImage, cardText);
                return;
            case 111:
            case 112:
                pendingFoilType = "purplerare";
                applyCardFoil(flippedCard, cardName, cardImage, cardText);
                return;
            case 121:
            case 122:
                pendingFoilType = "greenrare";
                applyCardFoil(flippedCard, cardName, cardImage, cardText);
                return;
            default:
                // On a miss the chosen deck decides: 1 to 5 are art decks, 6 to 8 foils shown only
                // on collected cards, and anything else the plain suited card.
                switch (ccDeckValue) {
                    case "1":
                        chosenDeck = "star";
                        break;
                    case "2":
                        chosenDeck = "sword";
                        break;
                    case "3":
                        chosenDeck = "dragon";
                        break;
                    case "4":
                        chosenDeck = "panda";
                        break;
                    case "5":
                        chosenDeck = "dice";
                        break;
                    case "6":
                        pendingFoilType = "green";
                        applyCardFoil(flippedCard, cardName, cardImage, cardText);
                        return;
                    case "7":
                        pendingFoilType = "purple";
                        applyCardFoil(flippedCard, cardName, cardImage, cardText);
                        return;
                    case "8":
                        pendingFoilType = "inverted";
                        applyCardFoil(flippedCard, cardName, cardImage, cardText);
                        return;
                    default:
                        applyCardFoil(flippedCard, cardName, cardImage, cardText);
                        return;
                }

                // Show the chosen deck's art only once that card has been found
                if (!chosenDeck.isEmpty()) {
                    // The deck image appears only when that rank is collected, for example
                    // "acestar" holding "1"; otherwise the plain suited card is drawn.
                    if (Objects.equals(prefs.getString(cardName + chosenDeck, "0"), "1")) {
                        cardImage.setImageResource(
                                getResources().getIdentifier(cardName + chosenDeck, "drawable", getPackageName()));
                        return;
                    }
                    applyCardFoil(flippedCard, cardName, cardImage, cardText);
                    return;
                }
                return;
        }
        // Only art-deck hits reach here, with rareDeck naming the deck.
        revealRareCard(cardName, cardImage, cardText, rareDeck);

    }

    /**
     * Draws the plain card in a random suit, then applies the foil named in pendingFoilType. Rare
     * foils always tint and are credited through revealRareCard; a foil chosen as the cosmetic
     * deck tints only if that suited card is already collected. Since the suit is random per card,
     * the same rank can show different suits.
     */
    public final void applyCardFoil(int flippedCard, String cardName, ImageView cardImage, TextView cardText) {
        @SuppressLint("NewApi") Random rng_suit = new Random();
        // suitNumber 1 to 4 means spade, diamond, club, heart both for foilCardName and for the
        // drawable picked below, so the preference key and the image agree.
        int suitNumber = rng_suit.nextInt(4) + 1;

        String foilCardName = "";

        switch (suitNumber) {
            case 1:
                foilCardName = cardName + "spade";
                break;
            case 2:
                foilCardName = cardName + "diamond";
                break;
            case 3:
                foilCardName = cardName + "club";
                break;
            case 4:
                foilCardName = cardName + "heart";
                break;
        }

        switch (flippedCard) {
            case 101:
                cardImage.setImageResource(
                        suitNumber == 1 ? R.drawable.acespade : suitNumber == 2 ? R.drawable.acediamond : suitNumber == 3 ? R.drawable.aceclub : R.drawable.aceheart);
                break;
            case 102:
                cardImage.setImageResource(
                        suitNumber == 1 ? R.drawable.twospade : suitNumber == 2 ? R.drawable.twodiamond : suitNumber == 3 ? R.drawable.twoclub : R.drawable.twoheart);
                break;
            case 103:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.threespade : suitNumber == 2 ? R.drawable.threediamond : suitNumber == 3 ? R.drawable.threeclub : R.drawable.threeheart);
                break;
            case 104:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.fourspade : suitNumber == 2 ? R.drawable.fourdiamond : suitNumber == 3 ? R.drawable.fourclub : R.drawable.fourheart);
                break;
            case 105:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.fivespade : suitNumber == 2 ? R.drawable.fivediamond : suitNumber == 3 ? R.drawable.fiveclub : R.drawable.fiveheart);
                break;
            case 106:
                cardImage.setImageResource(
                        suitNumber == 1 ? R.drawable.sixspade : suitNumber == 2 ? R.drawable.sixdiamond : suitNumber == 3 ? R.drawable.sixclub : R.drawable.sixheart);
                break;
            case 107:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.sevenspade : suitNumber == 2 ? R.drawable.sevendiamond : suitNumber == 3 ? R.drawable.sevenclub : R.drawable.sevenheart);
                break;
            case 108:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.eightspade : suitNumber == 2 ? R.drawable.eightdiamond : suitNumber == 3 ? R.drawable.eightclub : R.drawable.eightheart);
                break;
            case 109:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.ninespade : suitNumber == 2 ? R.drawable.ninediamond : suitNumber == 3 ? R.drawable.nineclub : R.drawable.nineheart);
                break;
            case 110:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.tenspade : suitNumber == 2 ? R.drawable.tendiamond : suitNumber == 3 ? R.drawable.tenclub : R.drawable.tenheart);
                break;
            case 111:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.jackspade : suitNumber == 2 ? R.drawable.jackdiamond : suitNumber == 3 ? R.drawable.jackclub : R.drawable.jackheart);
                break;
            case 112:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.queenspade : suitNumber == 2 ? R.drawable.queendiamond : suitNumber == 3 ? R.drawable.queenclub : R.drawable.queenheart);
                break;
            case 113:
                cardImage.setImageResource(suitNumber == 1 ? R.drawable.kingspade : suitNumber == 2 ? R.drawable.kingdiamond : suitNumber == 3 ? R.drawable.kingclub : R.drawable.kingheart);
                break;
        }

        // SRC_IN paints the foil colour over the card's own pixels; the inverted foil paints white
        // and swaps in a black border.
        switch (pendingFoilType) {
            case "purple":
                if (Objects.equals(prefs.getString(foilCardName + "purple", "0"), "1")) {
                    cardImage.setColorFilter(ContextCompat.getColor(getApplication(), R.color.foilpurple), PorterDuff.Mode.SRC_IN);
                }
                break;
            case "purplerare":
                cardImage.setColorFilter(ContextCompat.getColor(getApplication(), R.color.foilpurple), PorterDuff.Mode.SRC_IN);
                // revealRareCard runs while pendingFoilType is still set, so it keeps this tinted
                // image instead of loading one by name.
                revealRareCard(foilCardName, cardImage, cardText, "purple");
                break;
            case "green":
                if (Objects.equals(prefs.getString(foilCardName + "green", "0"), "1")) {
                    cardImage.setColorFilter(ContextCompat.getColor(getApplication(), R.color.foilgreen), PorterDuff.Mode.SRC_IN);
                }
                break;
            case "inverted":
                if (Objects.equals(prefs.getString(foilCardName + "inverted", "0"), "1")) {
                    cardImage.setColorFilter(ContextCompat.getColor(getApplication(), R.color.white), PorterDuff.Mode.SRC_IN);
                    cardImage.setBackground(getResources().getDrawable(R.drawable.borderblack, null));
                }
                break;
            case "invertedrare":
                cardImage.setColorFilter(ContextCompat.getColor(getApplication(), R.color.white), PorterDuff.Mode.SRC_IN);
                cardImage.setBackground(getResources().getDrawable(R.drawable.borderblack, null));
                revealRareCard(foilCardName, cardImage, cardText, "inverted");
                break;
            case "greenrare":
                cardImage.setColorFilter(ContextCompat.getColor(getApplication(), R.color.foilgreen), PorterDuff.Mode.SRC_IN);
                revealRareCard(foilCardName, cardImage, cardText, "green");
                break;
        }
        // Cleared so that a later plain card is not treated as a foil.
        pendingFoilType = "";
    }

    /**
     * Handles a wrong call: keeps the streak in brokenStreak, resets it, and shows "Incorrect!"
     * over the reason in resultMessage. The guess buttons stay enabled, so the user can keep
     * calling the same hand.
     */
    public final void onWrongGuess() {
        brokenStreak = currentStreak;
        currentStreak = 0;

        int smallerTextSize = getResources().getDimensionPixelSize(R.dimen.textsize_14);
        SpannableString spannableString = new SpannableString(resultMessage);
        spannableString.setSpan(new AbsoluteSizeSpan(smallerTextSize), 0, resultMessage.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        CharSequence combinedText = TextUtils.concat("Incorrect!", "\n", spannableString);
        binding.messageTextView.setText(combinedText);

        // The streak saver is offered for streaks of 20 or more when points cover 10 per step of
        // the streak, so a broken streak of 25 costs 250 and needs at least 250 points. The dialog
        // cannot be cancelled, so one of its buttons must close it.
        if (brokenStreak >= 20 & totalPoints >= (brokenStreak * 10)) {
            AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogMessageBody = inflater.inflate(R.layout.dialog_streaksaver, null);
            alertDialogbuilder.setView(dialogMessageBody);

            alertDialogbuilder.setCancelable(false);

            Button yesButton = dialogMessageBody.findViewById(R.id.yessaveButton);
            Button noButton = dialogMessageBody.findViewById(R.id.nosaveButton);
            TextView amountTextView = dialogMessageBody.findViewById(R.id.saveramountTextView);
            TextView incorrectTextView = dialogMessageBody.findViewById(R.id.incorrectTextView);
            incorrectTextView.setText(combinedText);
            amountTextView.setText(getResources().getString(R.string.streaksaveramounttext, (brokenStreak * 10)));

            AlertDialog alertDialog = alertDialogbuilder.create();

            noButton.setOnClickListener(new DismissListener(alertDialog, 1));
            yesButton.setOnClickListener(new ConfirmListener(this, alertDialog));

            alertDialog.show();
        }

        // roundPhase 0 stops rare rolls until the next correct call, and winnerText is cleared so
        // a later betting screen shows no stale winner.
        roundPhase = 0;

        winnerText = "";

        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            streakText = getResources().getString(R.string.tvcurrentStreakString, currentStreak, bestStreak);
        } else {
            streakText = getResources().getString(R.string.currentStreakString, currentStreak, bestStreak);
        }
        binding.streakTextView.setText(streakText);

        // saveBestStreak stores the zeroed streak; bestStreak is unchanged because it only rises
        // when the current streak is larger.
        saveBestStreak();
    }
}
