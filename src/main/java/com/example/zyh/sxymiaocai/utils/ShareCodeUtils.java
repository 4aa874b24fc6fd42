/*
 * Asks the server for the current user's share code, sending the uid stored in preferences, and
 * stores the returned data under shareCode when the reply's result field reads true. Errors and
 * completion are ignored, so a failed request leaves any earlier shareCode as it was.
 */
package com.example.zyh.sxymiaocai.utils;

import com.alibaba.fastjson.JSONObject;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.SXYApplication;

/**
 * 获取当前用户的分享码，保存为 shareCode
 */
public class ShareCodeUtils {

    public static void getShareCode() {
        // Built from the application context and declared final so the anonymous callback can
        // capture it.
        final PreferenceHelper prefs = new PreferenceHelper(SXYApplication.context);
        RequestParams2 params = new RequestParams2();
        params.addParam("uid", prefs.getData("uid"));
        new HttpRequest(true, ApiUrls.SHARE_CODE_URL, params, new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // Comparing from the literal side keeps a missing result field from throwing; any
                // other result stores nothing.
                if ("true".equals(response.getString("result"))) {
                    prefs.saveData("shareCode", response.getString("data"));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        }).doNet();
    }
}
