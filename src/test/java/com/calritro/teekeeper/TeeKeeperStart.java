package com.calritro.teekeeper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;

import com.cymevia.bdgps.BDGPS_2;
import com.cymevia.bdimagepicker.BDImagePicker;
import com.cymevia.bdsharelink.BDShareLink;
import com.cymevia.bdyoutube.BDYoutubeActivity;
import com.cymevia.bdyoutube.BDYoutube_2;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: it does Unity's part under Robolectric. It sets the game's running activity,
 * calls each plug-in as the game's scripts do, lets Android start what they ask for, and prints what
 * the game receives and each activity started. Run it with: mvn -q test -Dtest=TeeKeeperStart
 */
@RunWith(RobolectricTestRunner.class)
public class TeeKeeperStart {

	private Activity game;
	private int logsShown = 0;

	@Test
	public void start() {
		// This plain activity plays the game's activity. Each started intent is recorded on it and
		// read back with shadowOf(game).
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The plug-ins reach the activity through this field, so it must be set before any plug-in
		// call.
		UnityPlayer.currentActivity = game;

		// GPS location: the device knows where it is, then has no provider enabled
		ShadowLocationManager locationManager = shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE));
		Location seoul = new Location(LocationManager.GPS_PROVIDER);
		seoul.setLatitude(37.5665);
		seoul.setLongitude(126.978);
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With GPS enabled and a last known fix, getLocation has a location to send at once.
		locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, seoul);
		BDGPS_2.instance().getLocation();
		show("BDGPS_2.instance().getLocation()");
		// Both providers are now off, so this call takes the fail path that BDGPS_2Test checks.
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		BDGPS_2.instance().getLocation();
		show("BDGPS_2.instance().getLocation() with no provider enabled");

		// Image picker
		BDImagePicker.instance().pickImage();
		// A start for a result is recorded apart from plain starts, so it is read with
		// getNextStartedActivityForResult.
		ShadowActivity.IntentForResult picker = shadowOf(game).getNextStartedActivityForResult();
		show("BDImagePicker.instance().pickImage()");
		System.out.println("  started for result " + picker.requestCode + ": " + picker.intent);

		// Share a link
		BDShareLink.instance().shareLink("https://teekeeper.example/course/7");
		// The started intent is the chooser. The ACTION_SEND intent carrying the link sits inside
		// it as EXTRA_INTENT.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		show("BDShareLink.instance().shareLink(\"https://teekeeper.example/course/7\")");
		System.out.println("  started: " + chooser + " titled \"" + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)
				+ "\" around " + send + " with text \"" + send.getStringExtra(Intent.EXTRA_TEXT) + "\"");

		// Ask for a video, without and with a developer key
		BDYoutube_2.instance().playVideo("M7lc1UVf-VE", true);
		show("BDYoutube_2.instance().playVideo(\"M7lc1UVf-VE\", true) before init");
		BDYoutube_2.instance().init("dev-key");
		BDYoutube_2.instance().playVideo("M7lc1UVf-VE", true);
		BDYoutubeActivity player = watch("BDYoutube_2.instance().init(\"dev-key\"); playVideo(\"M7lc1UVf-VE\", true)");

		// Watch it: with hidden controls, two taps close it
		tap(player);
		// The first tap only shows a toast. It does not finish the activity.
		show("first tap; toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		tap(player);
		// This tap closes the player only because no time has passed since the first. After 2 s it
		// would count as a first tap again.
		show("second tap within 2 s; finishing: " + player.isFinishing());

		BDYoutube_2.instance().playVideo("dQw4w9WgXcQ", false);
		player = watch("BDYoutube_2.instance().playVideo(\"dQw4w9WgXcQ\", false)");
		// The stub never ends a video by itself, so the end is delivered through the registered
		// listener.
		player.Player.playerStateChangeListener.onVideoEnded();
		show("the video ends; finishing: " + player.isFinishing());
	}

	/** Lets Android start the activity that the game's activity asked for, as the player's service answers. */
	private BDYoutubeActivity watch(String call) {
		Intent intent = shadowOf(game).getNextStartedActivity();
		show(call);
		System.out.println("  started: " + intent + " key=" + intent.getStringExtra("key") + " id="
				+ intent.getStringExtra("id") + " hide_control=" + intent.getBooleanExtra("hide_control", false));
		BDYoutubeActivity activity = Robolectric.buildActivity(BDYoutubeActivity.class, intent).setup().get();
		// The stub answers initialize, cueVideo and play with posts to the main looper. Idling
		// runs them, so the player is cued and playing before it is printed.
		shadowOf(getMainLooper()).idle();
		System.out.println("  BDYoutubeActivity: cued " + activity.Player.videoId + ", style " + activity.Player.playerStyle
				+ ", fullscreen " + activity.Player.fullscreen + ", playing " + activity.Player.playing);
		return activity;
	}

	private static void tap(BDYoutubeActivity activity) {
		// A single ACTION_UP event stands for a tap.
		activity.youTubePlayerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Prints the step, then what the game received (tag UnityPlayer) and the plug-ins logged (tag Unity) since the last step. */
	private void show(String step) {
		System.out.println(step);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// logsShown counts the entries already printed, so each step prints only what was logged
		// since the step before.
		for (ShadowLog.LogItem log : logs.subList(logsShown, logs.size())) {
			if (log.tag.equals("UnityPlayer")) {
				System.out.println("  game receives " + log.msg);
			} else if (log.tag.equals("Unity")) {
				System.out.println("  log: " + log.msg);
			}
		}
		logsShown = logs.size();
	}
}
