// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceVideoPlayerManager (the library is not
// served): keeps the player that plays now, so that it can be released or taken out of full screen.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mCurrent;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) sInstance = new NiceVideoPlayerManager();
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrent != null && mCurrent != player) mCurrent.release();
        mCurrent = player;
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrent != null) {
            mCurrent.release();
            mCurrent = null;
        }
    }

    /** Back pressed: leaves full screen and answers true when the current player is in it. */
    public boolean onBackPressd() {
        if (mCurrent != null && mCurrent.isFullScreen()) {
            mCurrent.toggleFullScreen();
            return true;
        }
        return false;
    }
}
