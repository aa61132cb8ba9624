package tech.milaza.baccarat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.ActivitySubBinding;
import app.view.ItemList;
import app.view.LabelCount;
import app.view.SignInCallback;
import app.view.SignInClickListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import d.l_2;

import doddtech.net.baccarat.R;

import java.util.ArrayList;

import ui.cards.DeckAdapter;

/**
 * The settings screen: the settings MainActivity reads, the preferred deck chooser and Play Games
 * (sign-in, the player line, achievements and leaderboards). Everything is saved in the "totals"
 * preferences; leaving brings a fresh MainActivity back, as it reads the settings only in onCreate.
 */
public final class SubActivity extends l_2 implements CompoundButton.OnCheckedChangeListener {
    public ActivitySubBinding binding;
    public k1.a_2 signInClient;
    public ActivityResultLauncher signInLauncher;
    public n2.b_2 gamesClient;
    public SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = getSharedPreferences("totals", Context.MODE_PRIVATE);

        // Each box's tag holds its setting: key, value when checked, value when not, default.
        for (int i = 0; i < binding.settingsLayout.getChildCount(); i++) {
            final CheckBox box = (CheckBox) binding.settingsLayout.getChildAt(i);
            final String[] setting = ((String) box.getTag()).split(" ");
            box.setChecked(setting[1].equals(prefs.getString(setting[0], setting[3])));
            box.setOnCheckedChangeListener(this);
        }

        // The decks in CCDeck order, named by the word their collection keys end in. Themed decks
        // hold one card per rank, inverted the aces and picture cards of each suit, the others
        // every suited card; plain cards have no key of their own and are never locked.
        final String[] types = {"", "star", "sword", "dragon", "panda", "dice", "green", "purple", "inverted"};
        final String[] ranks = {"ace", "king", "queen", "jack", "ten", "nine", "eight", "seven", "six", "five", "four", "three", "two"};
        final String[] titles = getResources().getStringArray(R.array.deck_titles);
        final ArrayList decks = new ArrayList();
        for (int d = 0; d < types.length; d++) {
            final boolean themed = d >= 1 && d <= 5;
            final ItemList deck = new ItemList();
            deck.title = titles[d];
            deck.items = new ArrayList();
            for (String suit : themed ? new String[]{""} : new String[]{"spade", "diamond", "club", "heart"}) {
                for (int r = 0; r < (d == 8 ? 4 : ranks.length); r++) {
                    final LabelCount card = new LabelCount();
                    card.label = ranks[r] + suit + types[d];
                    card.imageId = getResources().getIdentifier(ranks[r] + (themed ? types[d] : suit), "drawable", getPackageName());
                    deck.items.add(card);
                }
            }
            // MainActivity.updateAchievements saves each deck's progress under <type>DeckCount.
            deck.subtitle = d == 0 ? "" : getString(R.string.deck_progress, prefs.getInt(types[d] + "DeckCount", 0), deck.items.size());
            decks.add(deck);
        }
        binding.deckRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        binding.deckRecyclerView.setAdapter(new DeckAdapter(this, decks));

        signInClient = new k1.a_2(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInCallback(this, 0));
        binding.signInButton.setOnClickListener(new SignInClickListener(this, 0));
        binding.signOutButton.setOnClickListener(new SignInClickListener(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        signInClient.silentSignIn().a(this, new SignInCallback(this, 4));
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean checked) {
        final String[] setting = ((String) box.getTag()).split(" ");
        prefs.edit().putString(setting[0], checked ? setting[1] : setting[2]).apply();
        // The deck boxes are enabled only while the preferred deck is on.
        binding.deckRecyclerView.getAdapter().a.b();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * The achievements and leaderboards buttons: the games client's intent task reports to a
     * SignInCallback, which launches the intent or shows the failure.
     */
    public void doClick(View view) {
        final boolean achievements = view.getId() == R.id.achievementsButton;
        final SignInCallback callback = new SignInCallback(this, achievements ? 1 : 0);
        (achievements ? gamesClient.getAchievementsIntent() : gamesClient.getAllLeaderboardsIntent())
                .addOnSuccessListener(callback).addOnFailureListener(callback);
    }

    /** Loads the player line and stores the achievements' states. */
    public void onConnected(GoogleSignInAccount account) {
        gamesClient = new n2.b_2(this, c2.f_2.a(account));
        gamesClient.loadPlayer().a(this, new SignInCallback(this, 6));
        gamesClient.loadAchievements().a(this, new SignInCallback(this, 5));
    }

    public void onSignedIn() {
        binding.signInButton.setVisibility(View.GONE);
        binding.signedInLayout.setVisibility(View.VISIBLE);
    }

    public void onDisconnected() {
        binding.signInButton.setVisibility(View.VISIBLE);
        binding.signedInLayout.setVisibility(View.GONE);
    }

    public void handleException(Exception e, String message) {
        Toast.makeText(this, e == null ? message : message + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
