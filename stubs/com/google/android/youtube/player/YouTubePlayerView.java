/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView, whose player is a service of
 * the YouTube app and can't be had here. It renders nothing. initialize answers later on the main
 * thread, as the service does: DEVELOPER_KEY_INVALID for an empty key, else success and a player.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(developerKey)) {
					listener.onInitializationFailure(YouTubePlayerView.this,
							YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
				} else {
					// wasRestored is always false here. The library passes true for a restored
					// player.
					listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer(), false);
				}
			}
		});
	}
}
