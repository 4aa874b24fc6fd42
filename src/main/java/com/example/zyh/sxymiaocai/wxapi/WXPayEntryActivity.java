/*
 * Receives WeChat SDK callbacks carried by the intent that started this activity or by a later
 * one. A payment response is forwarded to PayResultWxActivity with its errCode as the err_code
 * extra, and this activity then closes. Requests and other response types are ignored.
 */
package com.example.zyh.sxymiaocai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.zyh.sxymiaocai.ui.activity.PayResultWxActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调，把支付结果的 errCode 交给 PayResultWxActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created once per activity instance and reused by onNewIntent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest callback intent before handleIntent dispatches
        // it to onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay results are forwarded; any other response type leaves this activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(this, PayResultWxActivity.class);
            intent.putExtra("err_code", resp.errCode);
            startActivity(intent);
            // Finishing right after starting the result screen keeps this bridge activity out of
            // the back stack.
            finish();
        }
    }
}
