/*
 * Full-screen landscape activity that plays one YouTube video and hands control back to Unity when
 * playback ends or pauses. onCreate reads the key, video id and hide_control flag from the
 * launching intent, inflates a layout looked up by name, and starts player initialization.
 * onInitializationSuccess then cues the video, and onLoaded starts playback and sets is_play. With
 * hidden controls, a first tap arms a two-second window and a second tap inside it closes the
 * activity. Every exit path sends stop to the BDYoutube object's Native_CallBack.
 */
package com.cymevia.bdyoutube;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.unity3d.player.UnityPlayer;

public class BDYoutubeActivity extends YouTubeBaseActivity implements OnInitializedListener {

	public static String API_KEY = "";
	public static String VIDEO_ID = "";

	public YouTubePlayerView youTubePlayerView;
	public YouTubePlayer Player;

	public int layoutID;
	public int viewID;

	public boolean is_touch = false;
	public boolean is_play = false;
	public boolean hideControl = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent intent = getIntent();

		// Layout and view ids are resolved by name at runtime, and getIdentifier returns 0 when no
		// resource has that name.
		layoutID = getResources().getIdentifier("bondodom", "layout",
				getPackageName());
		viewID = getResources().getIdentifier("youtube_player", "id",
				getPackageName());

		setContentView(layoutID);

		is_play = false;
		// These statics are overwritten on every launch and read later by initialization and
		// onInitializationSuccess.
		API_KEY = intent.getStringExtra("key");
		VIDEO_ID = intent.getStringExtra("id");
		hideControl = intent.getBooleanExtra("hide_control", false);
		youTubePlayerView = findViewById(viewID);

		// Initialization is asynchronous and reports back through onInitializationSuccess or
		// onInitializationFailure on this activity.
		youTubePlayerView.initialize(API_KEY, this);
		youTubePlayerView.setOnTouchListener(listener);

		// Clearing is_touch ends the double-tap window, so the next tap counts as a first tap
		// again.
		mRunnable = new Runnable() {
			public void run() {
				is_touch = false;
			}
		};
		mHandler = new Handler();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private Handler mHandler;
	private Runnable mRunnable;
	private final OnTouchListener listener = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Only finger-up events during playback count, so taps before onLoaded sets is_play
			// return false and reach the player normally.
			if (is_play && event.getAction() == MotionEvent.ACTION_UP) {
				if (is_touch) {
					// Example with hideControl true: an up at 0 ms sets is_touch and schedules a
					// reset at 2000 ms; a second up at 1500 ms lands here and closes. If the
					// second up comes at 2500 ms instead, the flag has already been cleared and
					// the window starts over.
					finish();
					UnityPlayer.UnitySendMessage("BDYoutube", "Native_CallBack", "stop");
					is_play = false;
					return false;
				} else {
					if (hideControl) {
						is_touch = true;
						mHandler.postDelayed(mRunnable, 2000);
						toast();
						// Returning true consumes the first tap, so the player view does not act
						// on it.
						return true;
					}
					else{
						return false;
					}
				}
			} else {
				return false;
			}
		}
	};

	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(this, "Failured to Initialize!", Toast.LENGTH_LONG)
				.show();
	}

	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		player.setPlayerStateChangeListener(playerStateChangeListener);
		player.setPlaybackEventListener(playbackEventListener);
		Player = player;
		// A restored player keeps its earlier state, so it is neither re-cued nor restyled.
		if (!wasRestored) {
			// cueVideo loads without playing; playback is started in onLoaded.
			player.cueVideo(VIDEO_ID);

			if (hideControl) {
				player.setPlayerStyle(PlayerStyle.CHROMELESS);
				player.setFullscreen(true);
			} else {
				player.setPlayerStyle(PlayerStyle.DEFAULT);
				player.setFullscreen(true);
			}
			
			player.setShowFullscreenButton(false);
		}
	}

	private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
		@Override
		public void onBuffering(boolean isBuffering) {
		}

		@Override
		public void onPaused() {
			// Any pause, including one the user triggers, closes the activity and reports stop.
			finish();
			UnityPlayer.UnitySendMessage("BDYoutube", "Native_CallBack",
					"stop");
			is_play = false;
		}

		@Override
		public void onPlaying() {
		}

		@Override
		public void onSeekTo(int newPositionMillis) {
		}

		@Override
		public void onStopped() {
		}
	};

	private PlayerStateChangeListener playerStateChangeListener = new PlayerStateChangeListener() {
		@Override
		public void onAdStarted() {
		}

		@Override
		public void onError(ErrorReason reason) {
		}

		@Override
		public void onLoaded(String videoId) {
			// Player was assigned in onInitializationSuccess before the video was cued, so it is
			// set by the time this runs.
			Player.play();
			is_play = true;
			is_touch = false;
		}

		@Override
		public void onLoading() {
		}

		@Override
		public void onVideoEnded() {
			finish();
			UnityPlayer.UnitySendMessage("BDYoutube", "Native_CallBack",
					"stop");
			is_play = false;
		}

		@Override
		public void onVideoStarted() {
		}
	};

	public void toast() {
		Toast.makeText(this, "한번 더 터치하면 종료됩니다", Toast.LENGTH_SHORT).show();
	}

	public void onDestroy() {
		super.onDestroy();
		// Drops a pending is_touch reset so it cannot run after the activity is gone.
		mHandler.removeCallbacks(mRunnable);
	}
}
