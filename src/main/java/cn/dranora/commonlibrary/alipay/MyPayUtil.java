/*
 * Runs an Alipay payment on a new thread for each call. pay passes the order string to PayTask and
 * reduces the returned map to one boolean. It then posts that result through the activity's UI
 * thread to the listener given to the constructor.
 */
package cn.dranora.commonlibrary.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import cn.dranora.commonlibrary.bean.ZFBPay;

/**
 * 支付宝支付：把服务端签好的订单串交给支付宝 SDK（不能在主线程调用），结果回到主线程。
 */
public class MyPayUtil {

    private IZhifuBaoPay mZhifuBaoPay;

    public MyPayUtil(IZhifuBaoPay zhifuBaoPay) {
        mZhifuBaoPay = zhifuBaoPay;
    }

    public void pay(final Activity activity, final ZFBPay zfbPay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen. The true argument asks the
                // SDK to show its own loading UI meanwhile.
                Map<String, String> result = new PayTask(activity).payV2(zfbPay.getOrderInfo(), true);
                // 只有 9000 是支付成功；8000 处理中、4000 失败、6001 取消都不算已支付
                final boolean paid = "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mZhifuBaoPay.payResult(paid);
                    }
                });
            }
        }).start();
    }

    public interface IZhifuBaoPay {
        /** 支付宝是否安装、版本是否可用 */
        void checkDeviceResult(boolean checkResult);

        /** true 只在支付宝返回支付成功时 */
        void payResult(boolean payResult);
    }
}
