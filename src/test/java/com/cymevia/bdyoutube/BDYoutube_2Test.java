/*
 * Checks that BDYoutube_2.playVideo launches BDYoutubeActivity from the game's current activity.
 * The intent carries the key given to init, the video id and the hide_control flag, and the game
 * is told "play". With an empty key, nothing is started and nothing is sent; instead an error is
 * logged under the Unity tag.
 */
package com.cymevia.bdyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BDYoutube_2Test {

	private Activity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// playVideo starts from UnityPlayer.currentActivity, so the started intent is recorded on
		// this activity's shadow.
		UnityPlayer.currentActivity = game;
	}

	private static List<String> messages() {
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).toList();
	}

	@Test
	public void playVideoStartsThePlayerAndTellsTheGame() {
		BDYoutube_2.instance().init("dev-key");
		BDYoutube_2.instance().playVideo("M7lc1UVf-VE", true);

		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(BDYoutubeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("dev-key", started.getStringExtra("key"));
		assertEquals("M7lc1UVf-VE", started.getStringExtra("id"));
		assertTrue(started.getBooleanExtra("hide_control", false));
		assertEquals(List.of("BDYoutube.Native_CallBack: play"), messages());
	}

	@Test
	public void playVideoWithoutAKeyStartsNothing() {
		// An empty key passed to init is enough for playVideo to refuse.
		BDYoutube_2.instance().init("");
		BDYoutube_2.instance().playVideo("M7lc1UVf-VE", false);

		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(List.of(), messages());
		// The first Unity-tagged log entry is the plug-in's refusal message.
		assertEquals("DeveloperKey is null!", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}
}
