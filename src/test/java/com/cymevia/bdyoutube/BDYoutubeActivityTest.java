/*
 * Drives BDYoutubeActivity with the same intent that BDYoutube_2.playVideo sends. Covers player
 * setup, closing on a double tap, on a video's end or on a pause, and failure with an empty key.
 * Player initialization and player events arrive as posts on the main looper, so every start idles
 * that looper before any check. The player's public fields record what the activity told it.
 * Messages to the game are read back from the UnityPlayer-tagged log.
 */
package com.cymevia.bdyoutube;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BDYoutubeActivityTest {

	/**
	 * This is what the game receives each time the activity closes itself in these tests.
	 */
	private static final String STOP = "BDYoutube.Native_CallBack: stop";

	/** Starts the activity with the intent that BDYoutube_2.playVideo sends, and lets the player answer. */
	private static BDYoutubeActivity start(String key, boolean hideControl) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BDYoutubeActivity.class)
				.putExtra("key", key).putExtra("id", "M7lc1UVf-VE").putExtra("hide_control", hideControl);
		BDYoutubeActivity activity = Robolectric.buildActivity(BDYoutubeActivity.class, intent).setup().get();
		// Runs what the player view and the player posted to the main thread: the initialization
		// answer, then the events from cueVideo and play.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private static void tap(BDYoutubeActivity activity) {
		// A single ACTION_UP event is what these tests count as one tap.
		activity.youTubePlayerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static List<String> messages() {
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).toList();
	}

	@Test
	public void cuesAndPlaysTheVideoFullscreenInLandscape() {
		BDYoutubeActivity activity = start("dev-key", true);

		YouTubePlayer player = activity.Player;
		assertEquals("M7lc1UVf-VE", player.videoId);
		assertTrue(player.playing);
		assertTrue(activity.is_play);
		assertEquals(PlayerStyle.CHROMELESS, player.playerStyle);
		assertTrue(player.fullscreen);
		assertFalse(player.showFullscreenButton);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// With the controls shown, the style stays DEFAULT. Only hide_control true gives
		// CHROMELESS.
		assertEquals(PlayerStyle.DEFAULT, start("dev-key", false).Player.playerStyle);
	}

	@Test
	public void aPlayerRestoredAfterRecreationPlaysWhenItsVideoLoads() {
		BDYoutubeActivity activity = start("dev-key", false);
		// This player is passed with wasRestored true, as after recreation. Nothing cues it, so
		// onLoaded is fired by hand.
		YouTubePlayer restored = new YouTubePlayer();

		activity.onInitializationSuccess(activity.youTubePlayerView, restored, true);
		restored.playerStateChangeListener.onLoaded("M7lc1UVf-VE");

		assertTrue(restored.playing);
	}

	@Test
	public void withHiddenControlsASecondTapWithinTwoSecondsCloses() {
		BDYoutubeActivity activity = start("dev-key", true);

		tap(activity);
		assertEquals("한번 더 터치하면 종료됩니다", ShadowToast.getTextOfLatestToast());
		// Two full seconds pass, so the second tap falls outside the window and only shows the
		// toast again. The third tap comes right after and closes the activity.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		tap(activity);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());

		tap(activity);
		assertTrue(activity.isFinishing());
		assertEquals(List.of(STOP), messages());
	}

	@Test
	public void theVideosEndOrAPauseClosesIt() {
		BDYoutubeActivity ended = start("dev-key", false);
		// The player never ends or pauses by itself, so the test fires these events directly on
		// the listeners the activity registered.
		ended.Player.playerStateChangeListener.onVideoEnded();
		BDYoutubeActivity paused = start("dev-key", false);
		paused.Player.playbackEventListener.onPaused();

		assertTrue(ended.isFinishing());
		assertTrue(paused.isFinishing());
		assertEquals(List.of(STOP, STOP), messages());
	}

	@Test
	public void anEmptyKeyFailsToInitialize() {
		BDYoutubeActivity activity = start("", false);

		assertEquals("Failured to Initialize!", ShadowToast.getTextOfLatestToast());
		// The failure callback arrives instead of success, so Player is never set.
		assertNull(activity.Player);
	}
}
