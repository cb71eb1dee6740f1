/*
 * WeChat starts this activity with a result intent. The SDK's handleIntent parses it and calls
 * back onReq or onResp on this handler. onResp reports pay results and then finishes, so the
 * activity only passes through.
 */
package com.weltetia.thornpear.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.thornpear.event.WeiXinPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：WeChat opens this activity with the payment result. A successful payment is posted
 * as WeiXinPayEvent to the screens that wait for it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity as the handler, so the parsed result arrives in onResp.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so any later getIntent() returns this result, not the one
        // that first started the activity.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types show nothing but still finish the activity below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only success posts an event; cancel and other error codes only show a toast, so
                // event subscribers never learn of failures.
                EventBus.getDefault().post(new WeiXinPayEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                RxToast.normal("支付取消");
            } else {
                RxToast.normal("支付失败");
            }
        }
        finish();
    }
}
