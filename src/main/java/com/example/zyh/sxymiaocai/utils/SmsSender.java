/*
 * Sends a phone number to the given verification-code URL and shows the reply as a toast: the
 * server's own message on success, a network hint on error.
 */
package com.example.zyh.sxymiaocai.utils;

import android.content.Context;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

/**
 * 发送短信验证码，提示服务器的返回
 */
public class SmsSender {

    /**
     * Each call sends a new request as a side effect; the returned SmsSender holds no state.
     */
    public static SmsSender getInstance(final Context context, String url, String phone) {
        RequestParams2 params = new RequestParams2();
        params.addParam("phone", phone);
        // context is final so the callbacks can capture it; it must still be able to show toasts
        // when the reply arrives.
        new HttpRequest(true, url, params, new NetCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The toast text comes straight from the response message, so the server decides
                // what the user reads.
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        }).doNet();
        return new SmsSender();
    }
}
