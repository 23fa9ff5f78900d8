// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceVideoPlayer (the library is not served): a
// video view that plays its URL through Android's MediaPlayer on a SurfaceView, with a controller drawn
// over it; in full screen it moves into the window's content view.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final FrameLayout mContainer;
    private final SurfaceView mSurface;
    private String mUrl;
    private Map<String, String> mHeaders;
    private NiceVideoPlayerController mController;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared, mSurfaceReady;
    private ViewGroup mFullScreenParent;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurface = new SurfaceView(context);
        mSurface.getHolder().addCallback(this);
        mContainer.addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The decoder asked for (111 ijkplayer, 222 Android's); this stand-in always plays through MediaPlayer. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) mContainer.removeView(mController);
        mController = controller;
        controller.setNiceVideoPlayer(this);
        mContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        if (mMediaPlayer != null) return;
        mPrepared = false;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                mController.onPlayStateChanged(NiceVideoPlayerController.STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mController.onPlayStateChanged(NiceVideoPlayerController.STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                failed();
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(mUrl), mHeaders);
            if (mSurfaceReady) mMediaPlayer.setDisplay(mSurface.getHolder());
            mMediaPlayer.prepareAsync();
            mController.onPlayStateChanged(NiceVideoPlayerController.STATE_PREPARING);
        } catch (Exception e) {
            failed();
        }
    }

    /** Playing failed: the player is dropped, so that a tap starts again. */
    private void failed() {
        mMediaPlayer.release();
        mMediaPlayer = null;
        mController.onPlayStateChanged(NiceVideoPlayerController.STATE_ERROR);
    }

    void togglePlay() {
        if (mMediaPlayer == null) {
            start();
        } else if (!mPrepared) {
            return;
        } else if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mController.onPlayStateChanged(NiceVideoPlayerController.STATE_PAUSED);
        } else {
            mMediaPlayer.start();
            mController.onPlayStateChanged(NiceVideoPlayerController.STATE_PLAYING);
        }
    }

    boolean isFullScreen() {
        return mFullScreenParent != null;
    }

    void toggleFullScreen() {
        // Only this view moves into the window's content view. The library's full-screen mode also
        // turns the screen to landscape and hides the action bar, which this stub does not do.
        if (mFullScreenParent == null) {
            mFullScreenParent = (ViewGroup) getRootView().findViewById(android.R.id.content);
            removeView(mContainer);
            mFullScreenParent.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mFullScreenParent.removeView(mContainer);
            mFullScreenParent = null;
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    void release() {
        if (isFullScreen()) toggleFullScreen();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        if (mController != null) mController.onPlayStateChanged(NiceVideoPlayerController.STATE_IDLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }
}
