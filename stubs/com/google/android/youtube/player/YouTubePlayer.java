/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer, whose player is a service of the
 * YouTube app and can't be had here. It renders nothing: it keeps what it is told, and answers
 * cueVideo and play with the player's events later on the main thread, as the real player does.
 * No video ends by itself: a pause or a video's end is delivered through the registered listeners.
 */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * This is a class here, while the library's YouTubePlayer is an interface. The fields are public
 * so tests can read them.
 */
public class YouTubePlayer {

	/**
	 * Empty here, while the library's ErrorReason has values.
	 */
	public enum ErrorReason {
	}

	public enum PlayerStyle {
		DEFAULT, CHROMELESS
	}

	public interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	public interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	public interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	public interface PlaybackEventListener {
		void onPlaying();

		void onPaused();

		void onStopped();

		void onBuffering(boolean isBuffering);

		void onSeekTo(int newPositionMillis);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	public PlayerStateChangeListener playerStateChangeListener;
	public PlaybackEventListener playbackEventListener;
	public PlayerStyle playerStyle = PlayerStyle.DEFAULT;
	public boolean fullscreen = false;
	public boolean showFullscreenButton = true;
	public String videoId;
	public boolean playing = false;

	public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
		playerStateChangeListener = listener;
	}

	public void setPlaybackEventListener(PlaybackEventListener listener) {
		playbackEventListener = listener;
	}

	public void setPlayerStyle(PlayerStyle style) {
		playerStyle = style;
	}

	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public void setShowFullscreenButton(boolean show) {
		showFullscreenButton = show;
	}

	public void cueVideo(final String videoId) {
		this.videoId = videoId;
		handler.post(new Runnable() {
			public void run() {
				playerStateChangeListener.onLoading();
				playerStateChangeListener.onLoaded(videoId);
			}
		});
	}

	public void play() {
		playing = true;
		handler.post(new Runnable() {
			public void run() {
				playerStateChangeListener.onVideoStarted();
				playbackEventListener.onPlaying();
			}
		});
	}
}
