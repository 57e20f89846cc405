/*
 * Watches the device's location. The constructor subscribes this listener to each enabled
 * provider, network first and then GPS, and takes the first last-known fix it finds. Later updates
 * from either provider replace that fix, and stopUsingGPS ends every subscription.
 */
package com.cymevia.bdgps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class GPSTracker implements LocationListener {

	private boolean canGetLocation = false;
	private Location location = null;
	private final LocationManager locationManager;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		// the network provider first, then GPS
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				locationManager.requestLocationUpdates(provider, BDGPS_2.MIN_TIME_BW_UPDATES,
						BDGPS_2.MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				// Only an empty fix is filled, so a network last-known location wins over the GPS
				// one.
				if (location == null) {
					location = locationManager.getLastKnownLocation(provider);
				}
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		// 0 means there is no fix yet. With no provider enabled, both coordinates stay 0.
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	public void stopUsingGPS() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}
}
