/*
 * Checks that BDShareLink.shareLink starts a chooser titled "Share to..." from the game's current
 * activity. The chooser wraps a plain-text send intent that carries the link unchanged.
 * Robolectric records the start instead of showing the chooser, so the test reads it back.
 */
package com.cymevia.bdsharelink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BDShareLinkTest {

	@Test
	public void shareLinkStartsAChooserAroundTheLink() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = game;

		BDShareLink.instance().shareLink("https://example.com/course/7");

		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share to...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The send intent sits inside the chooser as its EXTRA_INTENT. This typed
		// getParcelableExtra form needs API 33 or later.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://example.com/course/7", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
