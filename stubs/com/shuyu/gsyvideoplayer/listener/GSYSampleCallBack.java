// Stand-in for GSYVideoPlayer: the player's event callbacks, all empty until overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Fewer hooks than the library's class; onPlayError and onEnterFullscreen, for example, are
 * absent.
 */
public class GSYSampleCallBack {
    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickBlankFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
