/*
 * Playback command interface covering seek, play, pause, next, stop and fullscreen toggle.
 */
package com.dalretra.wht.player;

/**
 * 播放状态控制
 */
public interface PlaybackController {

    void seekTo(long time);

    void play();

    void pause();

    void next();

    void stop();

    void toggleFullscreen();


}
