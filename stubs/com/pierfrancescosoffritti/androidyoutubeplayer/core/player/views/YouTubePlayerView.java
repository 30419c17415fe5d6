// Stand-in for the android-youtube-player 10.x view, which no package registry here serves (only
// 11.x, which lacks getPlayerUiController). The real player is a web view of a remote service;
// this one only shows in a placeholder TextView which video plays from where.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final TextView placeholder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<YouTubePlayerListener> playerListeners = new LinkedHashSet<>();
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private boolean fullScreen;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void loadVideo(String videoId, float startSeconds) {
            // Nothing is played; the view only shows the video id and start time as text.
            placeholder.setText("Playing " + videoId + " from " + startSeconds + " s");
        }
    };

    private final PlayerUiController uiController = new PlayerUiController() {
        @Override
        public PlayerUiController showYouTubeButton(boolean show) {
            // The flag is ignored here, so the button never changes.
            return this;
        }
    };

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new TextView(context);
        placeholder.setText("Video player");
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The listener gets onReady once, posted to the main looper. */
    public boolean addYouTubePlayerListener(final YouTubePlayerListener listener) {
        if (!playerListeners.add(listener)) {
            return false;
        }
        // onReady is posted right away, unlike the library, which calls it once its web player has
        // loaded.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReady(player);
            }
        });
        return true;
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        // Only the flag changes and the listeners hear of it; the view's size and layout stay as
        // they are, unlike the library, which resizes the player.
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public PlayerUiController getPlayerUiController() {
        return uiController;
    }
}
