/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which can't be had
 * here: the reason a YouTubePlayerView could not be initialized.
 */
package com.google.android.youtube.player;

/**
 * Only this value is defined here; the library's enum has more.
 */
public enum YouTubeInitializationResult {
	DEVELOPER_KEY_INVALID
}
