/*
 * Opens the system share sheet so the user can send a text link to another app. shareLink wraps
 * the text in a plain-text ACTION_SEND intent and starts it through a chooser from the current
 * Unity activity.
 */
package com.cymevia.bdsharelink;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class BDShareLink {
	
	private static BDShareLink m_Instance = null;
	private String m_GameObject = "BDShareLink";
	private String TAG = "Unity";
	private boolean m_DebugMode = false;
	
	public BDShareLink() {}
	
	/**
	 * Lazily creates the shared instance; synchronized so first calls from several threads agree
	 * on one object.
	 */
	public static synchronized BDShareLink instance() {
		if(m_Instance == null) {
			m_Instance = new BDShareLink();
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
	
	public void shareLink(String link) {
		Intent sendIntent = new Intent(); 
	    sendIntent.setAction(Intent.ACTION_SEND); 
	    sendIntent.putExtra(Intent.EXTRA_TEXT, link);
	    sendIntent.setType("text/plain");
	    // The chooser makes the user pick a target each time instead of going straight to a
	    // default app.
	    UnityPlayer.currentActivity.startActivity(Intent.createChooser(sendIntent, "Share to...")); 
	}
}
