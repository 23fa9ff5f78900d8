// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceVideoPlayerController (the library is not
// served; the early release where it was a concrete class): drawn over the video, it shows the cover
// image, the title and the play state; a tap plays or pauses, the "全屏" button toggles full screen.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * This controller has no seek bar and no played or total time, unlike the library's controller, so
 * playback cannot be moved to another position.
 */
public class NiceVideoPlayerController extends FrameLayout {
    static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSED = 3, STATE_COMPLETED = 4, STATE_ERROR = 5;
    private final ImageView mImage;
    private final TextView mTitle, mState, mFullScreen;
    private NiceVideoPlayer mPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = label(context, Gravity.TOP | Gravity.START);
        mState = label(context, Gravity.CENTER);
        mFullScreen = label(context, Gravity.BOTTOM | Gravity.END);
        mFullScreen.setText("全屏");
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.toggleFullScreen();
                mFullScreen.setText(mPlayer.isFullScreen() ? "退出全屏" : "全屏");
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.togglePlay();
            }
        });
        onPlayStateChanged(STATE_IDLE);
    }

    private TextView label(Context context, int gravity) {
        TextView v = new TextView(context);
        v.setTextColor(Color.WHITE);
        v.setShadowLayer(2, 1, 1, Color.BLACK);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The cover image, loaded from its URL. */
    public void setImage(String imageUrl) {
        Glide.with(getContext()).load(imageUrl).into(mImage);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    void onPlayStateChanged(int state) {
        String[] texts = {"▶", "正在准备...", "", "▶", "重新播放", "播放错误"};
        mState.setText(texts[state]);
        mImage.setVisibility(state == STATE_PLAYING || state == STATE_PAUSED ? GONE : VISIBLE);
    }
}
