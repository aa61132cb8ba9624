/*
 * Builds a typed holder for the views of the activity_main layout, so that other code can reach
 * each banker, player, tie, card, total and status view through a named field instead of looking
 * it up by ID. The static inflate method inflates the layout and looks up every required child
 * under the root, one at a time in a fixed order. It then passes the results to the constructor,
 * which stores them in public final fields, and getRoot hands back the top view for the caller to
 * display. If any lookup comes back null, inflate throws instead of returning, so a binding it
 * produces never holds a null view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import util.ApiExceptionMapper;

import doddtech.net.baccarat.R;

/**
 * Instances are immutable after construction: each field is final and set once in the constructor,
 * and there are no setters. A new layout means a new binding from inflate.
 */
public final class ActivityMainBinding {
  /**
   * The top LinearLayout of activity_main, returned by getRoot. Because the layout is inflated
   * without a parent, this view is not yet attached to any window until the caller attaches it.
   */
  public final LinearLayout rootView;

  /**
   * Filled from the view with ID BankerLayout. Several fields in this class carry names that
   * differ from their layout IDs, so check the constructor's parameter order when renaming
   * anything.
   */
  public final LinearLayout bankerHandLayout;

  public final LinearLayout handsLayout;

  public final LinearLayout buttonsLayout;

  public final LinearLayout cardButtonsLayout;

  public final LinearLayout playerHandLayout;

  /**
   * Filled from the view with ID TopLayout.
   */
  public final LinearLayout boardLayout;

  public final LinearLayout winButtonsLayout;

  /**
   * Declared as a Button rather than a TextView, because it receives the bankerbetButton view. The
   * same holds for playerBetLabel and tieBetLabel.
   */
  public final Button bankerBetLabel;

  public final TextView bankerBetTextView;

  public final ImageView bankerCard1ImageView;

  public final TextView bankerCard1TextView;

  public final ImageView bankerCard2ImageView;

  public final TextView bankerCard2TextView;

  public final ImageView bankerCard3ImageView;

  public final TextView bankerCard3TextView;

  public final Button bankerCardButton;

  public final TextView bankerLabelTextView;

  public final TextView bankerTotalTextView;

  public final Button bankerWinsButton;

  /**
   * Receives the view with ID correctTextView. Code that searches the layout by ID will not find
   * the name messageTextView there.
   */
  public final TextView messageTextView;

  /**
   * Receives the view with ID currentstreakTextView.
   */
  public final TextView streakTextView;

  public final Button nextHandButton;

  public final Button playerBetLabel;

  public final TextView playerBetTextView;

  public final ImageView playerCard1ImageView;

  public final TextView playerCard1TextView;

  public final ImageView playerCard2ImageView;

  public final TextView playerCard2TextView;

  public final ImageView playerCard3ImageView;

  public final TextView playerCard3TextView;

  public final Button playerCardButton;

  public final TextView playerLabelTextView;

  public final TextView playerTotalTextView;

  public final Button playerWinsButton;

  /**
   * A Space widget taken from the view with ID spacer, not a LinearLayout despite the field name.
   * It takes up room and draws nothing.
   */
  public final Space middleLayout;

  public final Button tieBetLabel;

  public final TextView tieBetTextView;

  public final Button tieWinsButton;

  public final TextView totalPointsTextView;

  /**
   * Stores the views exactly as given and checks none of them for null. The non-null guarantee
   * therefore comes only from inflate. Code that calls this constructor directly must supply 40
   * views in this exact parameter order, since many neighbours share a type and a swap would still
   * compile.
   */
  public ActivityMainBinding(LinearLayout rootView,
      LinearLayout BankerLayout, LinearLayout BankerPlayerLayout,
      LinearLayout BottomLayout, LinearLayout CardButtonLayout,
      LinearLayout PlayerLayout, LinearLayout TopLayout,
      LinearLayout WinButtonLayout,
      Button bankerbetButton, TextView bankerbetTextView,
      ImageView bankercard1ImageView, TextView bankercard1TextView,
      ImageView bankercard2ImageView, TextView bankercard2TextView,
      ImageView bankercard3ImageView, TextView bankercard3TextView,
      Button bankercardButton, TextView bankertitleTextView,
      TextView bankertotalTextView, Button bankerwinsButton,
      TextView correctTextView, TextView currentstreakTextView,
      Button nexthandButton, Button playerbetButton,
      TextView playerbetTextView, ImageView playercard1ImageView,
      TextView playercard1TextView, ImageView playercard2ImageView,
      TextView playercard2TextView, ImageView playercard3ImageView,
      TextView playercard3TextView, Button playercardButton,
      TextView playertitleTextView, TextView playertotalTextView,
      Button playerwinsButton, Space spacer, Button tiebetButton,
      TextView tiebetTextView, Button tiewinsButton,
      TextView totalpointsTextView) {
    this.rootView = rootView;
    // The seven layout parameters are renamed here: BankerLayout becomes bankerHandLayout,
    // BankerPlayerLayout becomes handsLayout, BottomLayout becomes buttonsLayout, and TopLayout
    // becomes boardLayout.
    this.bankerHandLayout = BankerLayout;
    this.handsLayout = BankerPlayerLayout;
    this.buttonsLayout = BottomLayout;
    this.cardButtonsLayout = CardButtonLayout;
    this.playerHandLayout = PlayerLayout;
    this.boardLayout = TopLayout;
    this.winButtonsLayout = WinButtonLayout;
    this.bankerBetLabel = bankerbetButton;
    this.bankerBetTextView = bankerbetTextView;
    this.bankerCard1ImageView = bankercard1ImageView;
    this.bankerCard1TextView = bankercard1TextView;
    this.bankerCard2ImageView = bankercard2ImageView;
    this.bankerCard2TextView = bankercard2TextView;
    this.bankerCard3ImageView = bankercard3ImageView;
    this.bankerCard3TextView = bankercard3TextView;
    this.bankerCardButton = bankercardButton;
    this.bankerLabelTextView = bankertitleTextView;
    this.bankerTotalTextView = bankertotalTextView;
    this.bankerWinsButton = bankerwinsButton;
    // Here correctTextView is stored as messageTextView and currentstreakTextView as
    // streakTextView. Keep these pairings aligned with the arguments inflate passes in the same
    // positions.
    this.messageTextView = correctTextView;
    this.streakTextView = currentstreakTextView;
    this.nextHandButton = nexthandButton;
    this.playerBetLabel = playerbetButton;
    this.playerBetTextView = playerbetTextView;
    this.playerCard1ImageView = playercard1ImageView;
    this.playerCard1TextView = playercard1TextView;
    this.playerCard2ImageView = playercard2ImageView;
    this.playerCard2TextView = playercard2TextView;
    this.playerCard3ImageView = playercard3ImageView;
    this.playerCard3TextView = playercard3TextView;
    this.playerCardButton = playercardButton;
    this.playerLabelTextView = playertitleTextView;
    this.playerTotalTextView = playertotalTextView;
    this.playerWinsButton = playerwinsButton;
    this.middleLayout = spacer;
    this.tieBetLabel = tiebetButton;
    this.tieBetTextView = tiebetTextView;
    this.tieWinsButton = tiewinsButton;
    this.totalPointsTextView = totalpointsTextView;
  }

  /**
   * Returns the same root instance on every call. Passing it to an activity's setContentView is
   * what makes all the bound child views visible, because they are descendants of this root.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Must be called with an inflater whose context can resolve R.layout.activity_main. It either
   * returns a fully filled binding or throws a NullPointerException that names the first absent
   * view. A child whose class differs from its cast instead fails with a ClassCastException before
   * the null check runs.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root's layout parameters from the XML are
    // not applied against any container. The returned view is detached, so the caller decides
    // where it goes.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    // Every required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error reporting after it, with
    // one break statement each. Only the return at the end of the block can leave the method
    // normally.
    missingId: {
      // The id variable is overwritten before each lookup, so after a break it still holds the ID
      // that failed. For example, if BankerCard2Layout is absent, id equals R.id.BankerCard2Layout
      // when control reaches the error code.
      id = R.id.BankerCard1Layout;
      // Each result is cast to the widget type the layout is expected to declare. A null result
      // passes through the cast unchanged, which is why the null test can come after it.
      LinearLayout BankerCard1Layout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BankerCard1Layout == null) {
        break missingId;
      }

      id = R.id.BankerCard2Layout;
      LinearLayout BankerCard2Layout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BankerCard2Layout == null) {
        break missingId;
      }

      id = R.id.BankerCard3Layout;
      LinearLayout BankerCard3Layout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BankerCard3Layout == null) {
        break missingId;
      }

      id = R.id.BankerCardLayout;
      LinearLayout BankerCardLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BankerCardLayout == null) {
        break missingId;
      }

      // BankerLayout is the first lookup in this block whose result the constructor later keeps.
      // The lookups in this run are ordered alphabetically by ID, with capitalised layout IDs
      // ahead of lower-case widget IDs, and this order decides which view gets reported when
      // several are missing at once.
      id = R.id.BankerLayout;
      LinearLayout BankerLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BankerLayout == null) {
        break missingId;
      }

      id = R.id.BankerPlayerLayout;
      LinearLayout BankerPlayerLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BankerPlayerLayout == null) {
        break missingId;
      }

      id = R.id.BetButtonLayout;
      LinearLayout BetButtonLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BetButtonLayout == null) {
        break missingId;
      }

      id = R.id.BottomLayout;
      LinearLayout BottomLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (BottomLayout == null) {
        break missingId;
      }

      id = R.id.ButtonLayout;
      LinearLayout ButtonLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (ButtonLayout == null) {
        break missingId;
      }

      id = R.id.CardButtonLayout;
      LinearLayout CardButtonLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (CardButtonLayout == null) {
        break missingId;
      }

      id = R.id.PlayerCard1Layout;
      LinearLayout PlayerCard1Layout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (PlayerCard1Layout == null) {
        break missingId;
      }

      id = R.id.PlayerCard2Layout;
      LinearLayout PlayerCard2Layout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (PlayerCard2Layout == null) {
        break missingId;
      }

      id = R.id.PlayerCard3Layout;
      LinearLayout PlayerCard3Layout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (PlayerCard3Layout == null) {
        break missingId;
      }

      id = R.id.PlayerCardLayout;
      LinearLayout PlayerCardLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (PlayerCardLayout == null) {
        break missingId;
      }

      id = R.id.PlayerLayout;
      LinearLayout PlayerLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (PlayerLayout == null) {
        break missingId;
      }

      id = R.id.ScoreLayout;
      LinearLayout ScoreLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (ScoreLayout == null) {
        break missingId;
      }

      id = R.id.TopLayout;
      LinearLayout TopLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (TopLayout == null) {
        break missingId;
      }

      id = R.id.WinButtonLayout;
      LinearLayout WinButtonLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (WinButtonLayout == null) {
        break missingId;
      }

      // From here the lookups fetch buttons, text views and image views. Their casts must match
      // the parameter types of the constructor, or the return statement below would not compile.
      id = R.id.bankerbetButton;
      Button bankerbetButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankerbetButton == null) {
        break missingId;
      }

      id = R.id.bankerbetTextView;
      TextView bankerbetTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankerbetTextView == null) {
        break missingId;
      }

      id = R.id.bankercard1ImageView;
      ImageView bankercard1ImageView = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercard1ImageView == null) {
        break missingId;
      }

      id = R.id.bankercard1TextView;
      TextView bankercard1TextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercard1TextView == null) {
        break missingId;
      }

      id = R.id.bankercard2ImageView;
      ImageView bankercard2ImageView = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercard2ImageView == null) {
        break missingId;
      }

      id = R.id.bankercard2TextView;
      TextView bankercard2TextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercard2TextView == null) {
        break missingId;
      }

      id = R.id.bankercard3ImageView;
      ImageView bankercard3ImageView = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercard3ImageView == null) {
        break missingId;
      }

      id = R.id.bankercard3TextView;
      TextView bankercard3TextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercard3TextView == null) {
        break missingId;
      }

      id = R.id.bankercardButton;
      Button bankercardButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankercardButton == null) {
        break missingId;
      }

      id = R.id.bankertitleTextView;
      TextView bankertitleTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankertitleTextView == null) {
        break missingId;
      }

      id = R.id.bankertotalTextView;
      TextView bankertotalTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankertotalTextView == null) {
        break missingId;
      }

      id = R.id.bankerwinsButton;
      Button bankerwinsButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (bankerwinsButton == null) {
        break missingId;
      }

      // This view becomes messageTextView in the binding, so its absence here surfaces as a
      // missing correctTextView, not as a missing messageTextView.
      id = R.id.correctTextView;
      TextView correctTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (correctTextView == null) {
        break missingId;
      }

      id = R.id.correcttextlayout;
      LinearLayout correcttextlayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (correcttextlayout == null) {
        break missingId;
      }

      id = R.id.currentstreakTextView;
      TextView currentstreakTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (currentstreakTextView == null) {
        break missingId;
      }

      id = R.id.nexthandButton;
      Button nexthandButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (nexthandButton == null) {
        break missingId;
      }

      id = R.id.playerbetButton;
      Button playerbetButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playerbetButton == null) {
        break missingId;
      }

      id = R.id.playerbetTextView;
      TextView playerbetTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playerbetTextView == null) {
        break missingId;
      }

      id = R.id.playercard1ImageView;
      ImageView playercard1ImageView = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercard1ImageView == null) {
        break missingId;
      }

      id = R.id.playercard1TextView;
      TextView playercard1TextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercard1TextView == null) {
        break missingId;
      }

      id = R.id.playercard2ImageView;
      ImageView playercard2ImageView = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercard2ImageView == null) {
        break missingId;
      }

      id = R.id.playercard2TextView;
      TextView playercard2TextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercard2TextView == null) {
        break missingId;
      }

      id = R.id.playercard3ImageView;
      ImageView playercard3ImageView = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercard3ImageView == null) {
        break missingId;
      }

      id = R.id.playercard3TextView;
      TextView playercard3TextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercard3TextView == null) {
        break missingId;
      }

      id = R.id.playercardButton;
      Button playercardButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playercardButton == null) {
        break missingId;
      }

      id = R.id.playertitleTextView;
      TextView playertitleTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playertitleTextView == null) {
        break missingId;
      }

      id = R.id.playertotalTextView;
      TextView playertotalTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playertotalTextView == null) {
        break missingId;
      }

      id = R.id.playerwinsButton;
      Button playerwinsButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playerwinsButton == null) {
        break missingId;
      }

      // Cast to Space; if the layout ever declares a different widget under the ID spacer,
      // inflation stops with a ClassCastException at this line.
      id = R.id.spacer;
      Space spacer = (Space) ApiExceptionMapper.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tiebetButton;
      Button tiebetButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (tiebetButton == null) {
        break missingId;
      }

      id = R.id.tiebetTextView;
      TextView tiebetTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (tiebetTextView == null) {
        break missingId;
      }

      id = R.id.tiewinsButton;
      Button tiewinsButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (tiewinsButton == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every required view has been found and the
      // block runs on to the return.
      id = R.id.totalpointsTextView;
      TextView totalpointsTextView = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (totalpointsTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the top element of activity_main must be a
      // LinearLayout or this cast throws. The arguments follow the constructor's parameter order,
      // not the order of the lookups above.
      return new ActivityMainBinding((LinearLayout) rootView, BankerLayout, BankerPlayerLayout,
          BottomLayout, CardButtonLayout, PlayerLayout, TopLayout,
          WinButtonLayout, bankerbetButton, bankerbetTextView, bankercard1ImageView,
          bankercard1TextView, bankercard2ImageView, bankercard2TextView, bankercard3ImageView,
          bankercard3TextView, bankercardButton, bankertitleTextView, bankertotalTextView,
          bankerwinsButton, correctTextView, currentstreakTextView, nexthandButton, playerbetButton,
          playerbetTextView, playercard1ImageView, playercard1TextView, playercard2ImageView,
          playercard2TextView, playercard3ImageView, playercard3TextView, playercardButton,
          playertitleTextView, playertotalTextView, playerwinsButton, spacer, tiebetButton,
          tiebetTextView, tiewinsButton, totalpointsTextView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the package, type
    // and entry form, so the message names the view as package:id/entry rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown deliberately, so callers never receive a binding with a
    // null field. Only the first missing view is named, even when several are absent, because the
    // block stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
