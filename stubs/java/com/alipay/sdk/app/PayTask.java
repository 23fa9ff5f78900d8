// Stands in for Alipay's SDK class com.alipay.sdk.app.PayTask (its payV2 call opens Alipay's payment page and waits for
// the payer). Billing is not rebuilt here: no page opens, nothing is charged, and every call answers unpaid with the
// result shape the SDK gives when the payer leaves without paying (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
