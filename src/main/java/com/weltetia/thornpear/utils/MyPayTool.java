package com.weltetia.thornpear.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;

import java.util.Map;

/**
 * 支付宝、微信支付
 */
public class MyPayTool {

    /**
     * Pays the server-signed order string with Alipay. The SDK call blocks, so it runs on a worker
     * thread; the listener is called on the main thread, onSuccess only for resultStatus "9000".
     */
    public static void aliPay(Activity activity, String orderInfo, OnSuccessAndErrorListener listener) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(resultStatus)) {
                    listener.onSuccess("支付成功");
                } else if ("6001".equals(resultStatus)) {
                    listener.onError("支付已取消");
                } else {
                    listener.onError("支付失败");
                }
            });
        }).start();
    }

    /**
     * Hands the prepay parameters to WeChat. onSuccess means only that WeChat took the request;
     * the pay result comes back through WXPayEntryActivity.
     */
    public static void wechatPayApp(Activity activity, String appid, String partnerid, String sign,
                                    String prepayid, String noncestr, String timestamp,
                                    OnSuccessAndErrorListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        if (!api.isWXAppInstalled()) {
            listener.onError("未安装微信客户端");
            return;
        }
        api.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        if (api.sendReq(request)) {
            listener.onSuccess("已发起微信支付");
        } else {
            listener.onError("微信支付调起失败");
        }
    }
}
