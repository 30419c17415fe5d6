// Stand-in for the android-youtube-player 10.x API, which no package registry here serves.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui;

public interface PlayerUiController {

    PlayerUiController showYouTubeButton(boolean show);
}
