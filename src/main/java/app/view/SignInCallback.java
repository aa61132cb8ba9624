/*
 * Serves as several callbacks for SubActivity's Google sign-in and game services flows, with which
 * choosing the behavior. onActivityResult turns a sign-in result into either an account or an
 * error, then tells the activity it connected or disconnected. b handles a finished task: silent
 * sign-in, player details, sign-out or achievement states. c reports a failure with an
 * achievements or leaderboards message, and e launches the given intent through the activity's
 * signInLauncher.
 */
package app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import doddtech.net.baccarat.R;

import java.util.Objects;

import s2.j_2;

import tech.milaza.baccarat.SubActivity;

public final class SignInCallback implements s2.d_2, s2.c_2, s2.b_2, ActivityResultCallback
{
	/**
	 * In this file 4, 6 and 7 pick branches in b and 1 picks the achievements message in c; any
	 * other value falls to the defaults.
	 */
	public final int which;
	public final SubActivity activity;
	
	public SignInCallback(final SubActivity activity, final int which)
	{
		this.which = which;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(final Object output)
	{
		final ActivityResult result = (ActivityResult)output;
		final int resultCode = result.getResultCode();
		// For any other result code no account is read; a toast appears only when v3.b_2.s returns
		// null for the activity.
		if(resultCode == Activity.RESULT_OK)
		{
			// Reads the signed-in account and its status from the returned intent.
			final Status failed = Status.r;
			final Intent data = result.getData();
			k1.b_2 signInResult;
			// A missing intent or a missing account yields a result with no account, carrying the
			// intent's status when present and Status.r otherwise.
			if(data == null)
				signInResult = new k1.b_2(null, failed);
			else
			{
				final Status extraStatus = data.getParcelableExtra("googleSignInStatus");
				final GoogleSignInAccount extraAccount = data.getParcelableExtra("googleSignInAccount");
				if(extraAccount == null)
					signInResult = new k1.b_2(null, extraStatus != null ? extraStatus : failed);
				else
					signInResult = new k1.b_2(extraAccount, Status.p);
			}
			
			final Status status = signInResult.k;
			GoogleSignInAccount account;
			final j_2 task;
			// The account branch needs status.l to be zero or less and an account to be present;
			// the assignment inside the condition runs only after the first test passes.
			if(status.l <= 0 && (account = signInResult.l) != null)
			{
				task = new j_2();
				task.i(account);
			}
			else
			{
				// Otherwise the task is given the exception that b2.h_2.l builds from the status.
				final o1.c_2 exception = b2.h_2.l(status);
				task = new j_2();
				task.h(exception);
			}
			
			try
			{
				// If reading the task throws, an o1.c_2 leads to onDisconnected and any other
				// exception is rethrown; onSignedIn runs only after onConnected returns.
				activity.onConnected((GoogleSignInAccount)task.f());
				activity.onSignedIn();
			}
			catch(final Exception e)
			{
				if(!(e instanceof o1.c_2))
					throw e;
				activity.onDisconnected();
			}
		}
		else if(v3.b_2.s(activity) == null)
			Toast.makeText(activity, "Account Not Selected or Signed Out", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void b(final j_2 task)
	{
		switch(which)
		{
			case 4:
			// When task.g() is true, the task's account goes to onConnected and then onSignedIn;
			// otherwise the task's exception is logged and the activity disconnects.
			if(task.g())
			{
				Log.d("BaccaratGAME", "signInSilently(): success");
				activity.onConnected((GoogleSignInAccount)task.e());
				activity.onSignedIn();
			}
			else
			{
				Log.d("BaccaratGAME", "signInSilently(): failure", task.d());
				activity.onDisconnected();
			}
			break;
			
			case 6:
			{
				String name;
				int level;
				if(task.g())
				{
					final c2.g_2 player = (c2.g_2)task.e();
					Objects.requireNonNull(player);
					name = player.J();
					final c2.i_2 levelInfo = ((c2.g_2)task.e()).I();
					Objects.requireNonNull(levelInfo);
					level = levelInfo.m.k;
					final Uri iconUri = ((c2.g_2)task.e()).N();
					final Context context = activity.getApplicationContext();
					// The image loader is created once, on first use, as a shared instance bound
					// to the application context rather than to the activity.
					if(imageloader.ImageLoader.instance == null)
						imageloader.ImageLoader.instance = new imageloader.ImageLoader(context);
					final imageloader.ImageLoader imageManager = imageloader.ImageLoader.instance;
					final ImageView playerIcon = activity.binding.playerIcon;
					final imageloader.ImageViewAction request = new imageloader.ImageViewAction(playerIcon, iconUri);
					y1.a_2.k("ImageManager.loadImage() must be called in the main thread");
					// The load request runs at once on the calling thread; the check just before
					// it carries the message that this must be the main thread.
					new com.google.android.gms.common.images.a_2(imageManager, request).run();
				}
				else
				{
					// After handleException reports the error, the label is still drawn, with the
					// name "???" and level 0.
					activity.handleException(task.d(), activity.getString(R.string.players_exception));
					name = "???";
					level = 0;
				}
				// The third format argument is the stored "totalrarecards" count, or 0 if it was
				// never saved.
				activity.binding.playerInfo.setText(activity.getString(R.string.GoogleGames_username_level_string, name, level,
						activity.getSharedPreferences("totals", Context.MODE_PRIVATE).getInt("totalrarecards", 0)));
			}
			break;
			
			case 7:
			Log.d("BaccaratGAME", "signOut(): " + (task.g() ? "success" : "failed"));
			activity.onDisconnected();
			break;
			
			default:
			{
				// Stores each achievement's state under its id.
				final q1.a_2 buffer = (d2.b_2)((c2.a_2)task.e()).a;
				Log.d("BUFF", "onComplete: ");
				final DataHolder holder = buffer.k;
				final int count = holder == null ? 0 : holder.r;
				// A null holder gives a count of 0, so the loop is skipped and nothing is stored.
				for(int row = 0; row < count; row++)
				{
					final DataHolder rows = buffer.k;
					y1.a_2.r(rows);
					y1.a_2.v(row >= 0 && row < rows.r);
					y1.a_2.v(row >= 0 && row < rows.r);
					// Finds the cursor window that holds this row.
					int windowIndex = 0;
					int length;
					// Steps through rows.q until an entry exceeds row, then steps back one. With
					// offsets {0, 50}, row 10 stops at index 0. Row 60 runs off the end with
					// windowIndex 2, which the check below lowers to 1.
					while(true)
					{
						final int[] offsets = rows.q;
						length = offsets.length;
						if(windowIndex >= length)
							break;
						if(row < offsets[windowIndex])
						{
							windowIndex--;
							break;
						}
						windowIndex++;
					}
					if(windowIndex == length)
						windowIndex--;
					rows.S(row, "external_achievement_id");
					final String achievementId = rows.n[windowIndex].getString(row, rows.m.getInt("external_achievement_id"));
					rows.S(row, "state");
					// A state of 0 is stored as "true" and any other state as "false", keyed by
					// the achievement id in the "totals" preferences.
					final boolean unlocked = rows.n[windowIndex].getInt(row, rows.m.getInt("state")) == 0;
					activity.getSharedPreferences("totals", Context.MODE_PRIVATE).edit()
							.putString(achievementId, String.valueOf(unlocked)).apply();
				}
				// The holder is closed only after the loop, because every row is read from it.
				final DataHolder rows = buffer.k;
				if(rows != null)
					rows.close();
			}
		}
	}
	
	@Override
	public final void c(final Exception e)
	{
		switch(which)
		{
			case 1:
			activity.handleException(e, activity.getString(R.string.achievements_exception));
			break;
			
			default:
			// Any which other than 1 reports the error with the leaderboards message.
			activity.handleException(e, activity.getString(R.string.leaderboards_exception));
		}
	}
	
	@Override
	public final void e(final Object intent)
	{
		switch(which)
		{
			case 0:
			// Both branches launch the same way, so which does not change the outcome.
			activity.signInLauncher.launch((Intent)intent);
			break;
			
			default:
			activity.signInLauncher.launch((Intent)intent);
		}
	}
}
