/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app), which no registry serves. Paying is a
 * billing service outside this app: here no payment is ever made, and every order comes back
 * unpaid, as when the user leaves the payment screen.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment for an activity.
 */
public class PayTask {

    /**
     * The result code for a payment the user left unfinished.
     */
    private static final String RESULT_STATUS_CANCELED = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Pays the signed order.
     *
     * @param orderInfo         the signed order string from the shop server
     * @param isShowPayLoading  whether a loading indicator shows while paying
     * @return "resultStatus" (here always "6001", unpaid), "result" (empty) and "memo"
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
