/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer, which can't run here.
 * It holds only what the plug-ins use: the game's running activity, and UnitySendMessage,
 * which logs each message the game would receive (tag "UnityPlayer").
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs here, while the engine delivers the message to the game object.
		Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
	}
}
