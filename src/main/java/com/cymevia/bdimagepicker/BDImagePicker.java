/*
 * Starts the system gallery picker for images from the current Unity activity. pickImage only
 * launches the picker. The chosen image comes back through the Unity activity's onActivityResult,
 * tagged with REQUEST_CODE.
 */
package com.cymevia.bdimagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BDImagePicker {
	
	private static BDImagePicker m_Instance = null;
	private String m_GameObject = "BDImagePicker";
	private static String TAG = "Unity";
	private boolean m_DebugMode = false;
	private boolean isInit = false;
	private boolean isInitMode = false;
	public Uri ImageURI;
	/**
	 * A result callback must compare against this value to tell the picker's reply apart from
	 * other activity results.
	 */
	final int REQUEST_CODE = 30001;
	private static Context mContext;
	
	public BDImagePicker(){}
	
	/**
	 * Lazily creates the single shared instance; synchronized so racing first calls get the same
	 * object.
	 */
	public static synchronized BDImagePicker instance() {
		if(m_Instance == null) {
			m_Instance = new BDImagePicker();
		}
		return m_Instance;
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

	public void setGameObjectName(String objName) {
		m_GameObject = objName;
	}
	
	public void pickImage() {
		Log.e(TAG, "pickImage()");
		
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");		
		UnityPlayer.currentActivity.startActivityForResult(intent, REQUEST_CODE);
	}
}
