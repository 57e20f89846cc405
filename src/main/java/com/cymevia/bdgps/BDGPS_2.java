/*
 * Reads the device position once and reports it to a Unity scene object as a JSON string. A single
 * shared instance holds the receiver's name, and getLocation reads it when it sends, so
 * setGameObjectName must run first to redirect the result. The lookup runs on the activity's UI
 * thread and builds a GPSTracker there. It then sends either result_type success with lat and lng,
 * or result_type fail with an empty result_data, to the Default_Callback method.
 */
package com.cymevia.bdgps;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class BDGPS_2 {
	
	private static BDGPS_2 m_Instance = null;
	private String m_GameObject = "BDGPS";
	private String TAG = "Unity";
	private boolean m_DebugMode = false;
	
	static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

	// The minimum time between updates in milliseconds
	static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
	public BDGPS_2() {}
	
	/**
	 * Creates the instance lazily on first call; synchronized so concurrent first callers still
	 * share one object and its settings.
	 */
	public static synchronized BDGPS_2 instance() {
		if(m_Instance == null) {
			m_Instance = new BDGPS_2();
		}
		return m_Instance;
	}
	
	public void setGameObjectName(String objName) {
		m_GameObject = objName;
	}

	public String getGameObjectName() {
		return m_GameObject;
	}

	public void setDebugMode(boolean mode) {
		m_DebugMode = mode;
	}

	public boolean getDebugMode() {
		return m_DebugMode;
	}

	public void getLocation() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GPSTracker gps = new GPSTracker(UnityPlayer.currentActivity);
				
				// check if GPS enabled		
		        if(gps.canGetLocation()){
		        	double latitude = gps.getLatitude();
		        	double longitude = gps.getLongitude();
		        	// The tracker is stopped only after both coordinates have been read from it.
		        	gps.stopUsingGPS();
		        	
		        	JSONObject jsonObj = new JSONObject();
		        	
		    		try {
						jsonObj.put("result_type", "success");
			    		jsonObj.put("lat", latitude);
			    		jsonObj.put("lng", longitude);
			    		UnityPlayer.UnitySendMessage(m_GameObject, "Default_Callback", jsonObj.toString());
					} catch (JSONException e) {
						// On a JSON error only the stack trace is printed and no message is sent,
						// so Unity gets no callback at all.
						e.printStackTrace();
					}
		        } else {
		        	JSONObject jsonObj = new JSONObject();
		            // can't get location
		            // GPS or Network is not enabled
		        	try {
		        		jsonObj.put("result_type", "fail");
		        		jsonObj.put("result_data", "");
		        		UnityPlayer.UnitySendMessage(m_GameObject, "Default_Callback", jsonObj.toString());
		        	} catch (JSONException e) {
		        		e.printStackTrace();
		        	}
		        }
			}
		});
	}
}
