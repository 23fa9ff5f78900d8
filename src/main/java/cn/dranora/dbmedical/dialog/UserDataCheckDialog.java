/*
 * Shows a modal notice that cannot be dismissed by Back or an outside tap. It counts down on
 * screen and, when the count runs out, opens one of two activities chosen by a flag. The caller
 * sets the flag, which also sets the title and message, and then calls show(). show() starts a
 * chain of Handler messages that fire once per second. The cancel text stops the countdown and
 * closes the dialog without opening anything.
 */
package cn.dranora.dbmedical.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.MySheBeiActivity;
import cn.dranora.dbmedical.activity.XuYueSheBeiActivity;

public class UserDataCheckDialog extends AlertDialog implements View.OnClickListener{
    private Context mContext;
    private TextView mTvCancel;
    private TextView mTvTime;
    private TextView mTvNotice;
    private TextView mTvTitle;

    /**
     * Selects the notice text and the target screen. Any other value leaves the layout's text as
     * it is and, when time runs out, just closes the dialog.
     */
    public static final int FLAG_NOT_BUY_SERVER = 111;//没有购买服务
    public static final int FLAG_NOT_SIGN = 109;//没有签约服务

    private int flag = FLAG_NOT_SIGN;

    public UserDataCheckDialog(@NonNull Context context) {
        super(context);
        mContext =context;
        setCustomDialog();
    }
    public UserDataCheckDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext =context;
        setCustomDialog();
    }
    public UserDataCheckDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext =context;
        setCustomDialog();
    }

    private void initListener() {
       mTvCancel.setOnClickListener(this);
    }

    private void initView(View v) {
        mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        mTvTime = (TextView) v.findViewById(R.id.tv_time);
        mTvNotice = (TextView) v.findViewById(R.id.tv_notice);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
    }

    private void setCustomDialog() {
        // Together with the next line, this means only tv_cancel or the countdown reaching zero
        // can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View mView = View.inflate(mContext, R.layout.dialog_user_check_data, null);
        // The view is set first and its children looked up after, so the text fields exist before
        // setFlag or a tick touches them.
        setView(mView);
        initView(mView);
        initListener();
    }

    private static final int BEGIN_DOWN_TIME = 3;
    //倒计时时间，初始化为10
    private int downTime = 10;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the dialog, so
     * every tick runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case BEGIN_DOWN_TIME:
                    // Example: show() sets 10 and sends at t=0, so the screen shows "9s". A tick
                    // at t=8s shows "1s", and the tick at t=9s reaches 0 and navigates.
                    downTime--;
                    if(downTime==0){
                        //时间到了，跳转到其他界面
                        if(flag==FLAG_NOT_SIGN){
                            //未签约，跳转到云设备界面，进行云设置的绑定
                            startActivity(MySheBeiActivity.class);
                        }else if(flag==FLAG_NOT_BUY_SERVER){
                            //未购买服务，跳转到购买服务界面
                            startActivity(XuYueSheBeiActivity.class);
                        }
                        // Drops any tick still queued so nothing fires after the dialog closes.
                        handler.removeMessages(BEGIN_DOWN_TIME);
                        dismiss();
                    }else {
                        mTvTime.setText(downTime+"s");
                        handler.sendEmptyMessageDelayed(BEGIN_DOWN_TIME,1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /*跳转Activity*/
    private void startActivity(Class<?> targetActivity) {
        // Uses the dialog's context, so the new screen starts from whatever context built the
        // dialog.
        Intent mIntent = new Intent(mContext,targetActivity);
        mContext.startActivity(mIntent);
    }

    private void updateNotice() {
        // Called only from setFlag, so the texts change only when the flag is set.
        if(flag==FLAG_NOT_SIGN){
            mTvNotice.setText("尊敬的用户，如果您已经免费获取家庭健康管理终端，请通过APP进入“云设备”，进行签约设备。如果您还没有获取家庭健康管理终端，请您通过db医院远程中央控制中心获取，从而享受免费咨询签约医生等多项贴心的家庭健康管理服务。即将带您进入云设备……");
            mTvTitle.setText("跳转到云设备");

        }else if(flag==FLAG_NOT_BUY_SERVER){
            mTvNotice.setText("尊敬的用户，感谢您使用由我们提供的家庭健康管理设备，您可以通过华鹊云医APP在线订购健康管理服务，从而享受由甲级医院提供的贴心的健康管理服务。即将带您进入购买服务页面……");
            mTvTitle.setText("跳转到购买服务");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Stopping the ticks before dismissing means a cancel never opens either screen.
                handler.removeMessages(BEGIN_DOWN_TIME);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
        updateNotice();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window is gone however it was closed, so pending ticks are dropped; show() starts them again.
        handler.removeMessages(BEGIN_DOWN_TIME);
    }

    @Override
    public void show() {
        super.show();
        // Resets the count on every show; the immediate message makes the first tick update the
        // text right away.
        downTime = 10;
        handler.sendEmptyMessage(BEGIN_DOWN_TIME);
    }
}
