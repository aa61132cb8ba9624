/*
 * Binds the activity_sub layout to typed fields. inflate builds the view tree without a parent and
 * looks up each required child by its resource id in a fixed order. Only when all seven children
 * are found does it pass them, with the root cast to ScrollView, to the private constructor. The
 * labeled block lets any lookup that returns null jump past the return, leaving id at the view
 * that was missing so the thrown message can name it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.ApiExceptionMapper;

import doddtech.net.baccarat.R;

/**
 * Holds typed references to the views of the activity_sub layout that the settings screen uses.
 * Instances come from inflate, which fills every field or throws.
 */
public final class ActivitySubBinding {
  /**
   * The inflated root; getRoot returns it so the caller can attach it, for example through
   * setContentView.
   */
  public final ScrollView rootView;

  public final RecyclerView deckRecyclerView;

  public final ImageView playerIcon;

  public final TextView playerInfo;

  public final LinearLayout settingsLayout;

  public final Button signInButton;

  public final Button signOutButton;

  public final LinearLayout signedInLayout;

  private ActivitySubBinding(ScrollView rootView, RecyclerView deckRecyclerView,
      ImageView playerIcon, TextView playerInfo, LinearLayout settingsLayout, Button signInButton,
      Button signOutButton, LinearLayout signedInLayout) {
    this.rootView = rootView;
    this.deckRecyclerView = deckRecyclerView;
    this.playerIcon = playerIcon;
    this.playerInfo = playerInfo;
    this.settingsLayout = settingsLayout;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
    this.signedInLayout = signedInLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivitySubBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own root element comes back
    // unattached, and the children are searched under it.
    View rootView = inflater.inflate(R.layout.activity_sub, null, false);
    // id is assigned just before each lookup and read after the block, so on a miss it still holds
    // the id whose lookup failed.
    int id;
    // Leaving this block without reaching the return happens only through a break, that is, only
    // when some lookup returned null.
    missingId: {
      id = R.id.deckRecyclerView;
      RecyclerView deckRecyclerView = (RecyclerView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (deckRecyclerView == null) {
        break missingId;
      }

      id = R.id.playerIcon;
      ImageView playerIcon = (ImageView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.playerInfo;
      TextView playerInfo = (TextView) ApiExceptionMapper.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      Button signOutButton = (Button) ApiExceptionMapper.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.signedInLayout;
      LinearLayout signedInLayout = (LinearLayout) ApiExceptionMapper.findChildViewById(rootView, id);
      if (signedInLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other root throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySubBinding((ScrollView) rootView, deckRecyclerView, playerIcon, playerInfo,
          settingsLayout, signInButton, signOutButton, signedInLayout);
    }
    // getResourceName turns the failing id into its full resource name, so a layout without a
    // playerIcon child reports the name of R.id.playerIcon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
