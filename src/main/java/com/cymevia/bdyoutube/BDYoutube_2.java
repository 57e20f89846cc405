/*
 * Launches BDYoutubeActivity from the current Unity activity to play a video, once a developer key
 * has been stored with init. playVideo passes the key, video id and hide-controls flag as the
 * extras key, id and hide_control, which the activity reads in onCreate. It then sends play to the
 * configured object's Native_CallBack.
 */
package com.cymevia.bdyoutube;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BDYoutube_2 {
	
	private static BDYoutube_2 m_Instance = null;
	private String m_GameObject = "BDYoutube";
	private String TAG = "Unity";
	private boolean m_DebugMode = false;

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	
	private String DEVELOPER_KEY = "";
	
	public BDYoutube_2(){}
	
	public static synchronized BDYoutube_2 instance() {
		if(m_Instance == null) {
			m_Instance = new BDYoutube_2();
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
	 
	public void init(String devKey){
		DEVELOPER_KEY = devKey;
	}

	public void playVideo(String videoID, boolean hideControl) {
		
		// While the key is still the empty default, only an error is logged; no activity starts
		// and no callback is sent.
		if(DEVELOPER_KEY.equals("")){
			Log.e(TAG, "DeveloperKey is null!");
		}else{
			Activity activity = UnityPlayer.currentActivity;
	
			Intent i = new Intent(activity, BDYoutubeActivity.class);
			i.putExtra("key", DEVELOPER_KEY);
			i.putExtra("id", videoID);
			i.putExtra("hide_control", hideControl);
			activity.startActivity(i);
			// play is sent as soon as startActivity returns, before the video loads; the
			// activity's stop replies go to the fixed name BDYoutube, not m_GameObject.
			UnityPlayer.UnitySendMessage(m_GameObject, "Native_CallBack", "play");
		}
	}

}
