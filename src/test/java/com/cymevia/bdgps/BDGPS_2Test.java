/*
 * Tests BDGPS_2 under Robolectric against the shadow location manager. Each test makes a fresh
 * activity the game's current one. Each test reads the UnityPlayer-tagged log, which
 * UnitySendMessage writes, as the list of messages the game receives.
 */
package com.cymevia.bdgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BDGPS_2Test {

	private ShadowLocationManager locationManager;

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		locationManager = shadowOf((LocationManager) UnityPlayer.currentActivity
				.getSystemService(Context.LOCATION_SERVICE));
		// The network provider is off, so only the GPS provider, set by each test, decides the
		// outcome.
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
	}

	private static List<String> messages() {
		// Each entry has the form "object.method: payload", in the order the game would receive
		// them.
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).toList();
	}

	@Test
	public void sendsTheDeviceLocationToTheNamedGameObject() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(37.5665);
		location.setLongitude(126.978);
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

		BDGPS_2.instance().setGameObjectName("Map");
		BDGPS_2.instance().getLocation();

		// The coordinates are the last-known GPS fix set above, 37.5665 and 126.978. They go to
		// Default_Callback on the object named "Map" as a success payload.
		assertEquals(List.of("Map.Default_Callback: {\"result_type\":\"success\",\"lat\":37.5665,\"lng\":126.978}"),
				messages());
		// No location listener stays registered once the answer has been sent.
		assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void failsWhenNoProviderIsEnabled() {
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);

		BDGPS_2.instance().getLocation();

		// The object name is read from the singleton instead of being assumed. The fail payload
		// carries an empty result_data.
		assertEquals(List.of(BDGPS_2.instance().getGameObjectName()
				+ ".Default_Callback: {\"result_type\":\"fail\",\"result_data\":\"\"}"), messages());
	}
}
