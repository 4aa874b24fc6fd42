/*
 * Builds a WeChat Pay response with error code -2 and writes it into intent extras, together with
 * the token and _mmessage_ extras. It then checks that WXPayEntryActivity hands the code on to
 * PayResultWxActivity.
 */
package com.example.zyh.sxymiaocai.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void handsPayResponseCodeToResultScreen() {
        PayResp resp = new PayResp();
        // -2 differs from the default 0 of getIntExtra, so the last assert can't pass if err_code
        // is missing.
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
        Intent next = shadowOf(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get())
                .getNextStartedActivity();
        assertEquals("com.example.zyh.sxymiaocai.ui.activity.PayResultWxActivity", next.getComponent().getClassName());
        assertEquals(-2, next.getIntExtra("err_code", 0));
    }
}
