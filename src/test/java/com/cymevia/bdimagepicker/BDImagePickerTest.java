/*
 * Checks under Robolectric that BDImagePicker.pickImage asks the game's current activity to start
 * an image pick for a result. The shadow activity records that request instead of launching
 * anything. The test reads the intent and request code back from it.
 */
package com.cymevia.bdimagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class BDImagePickerTest {

	@Test
	public void pickImageStartsTheSystemPickerForAResult() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// The start is recorded on this activity, so it has to be the game's current one.
		UnityPlayer.currentActivity = game;

		BDImagePicker.instance().pickImage();

		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals("image/*", started.intent.getType());
		assertEquals(30001, started.requestCode);
	}
}
