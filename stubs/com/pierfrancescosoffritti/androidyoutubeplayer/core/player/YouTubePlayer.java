// Stand-in for the android-youtube-player 10.x API, which no package registry here serves.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);
}
