/*
 * Sends one GET or POST through xUtils with the stored parameters and the locally saved token,
 * then turns the JSON reply into the type argument of the NetCallback subclass. doNet copies the
 * parameters, adds the token unless a token parameter is already present, writes every value as a
 * string into the body for POST or the query for GET, and keeps the Cancelable so cancel can stop
 * the request. Parse failures and transport errors both end in onError, and onFinish follows
 * through onFinished; a cancelled request calls no NetCallback method from onCancelled.
 */
package com.example.zyh.sxylibrary.net;

import com.alibaba.fastjson.JSON;
import com.example.zyh.sxylibrary.base.BaseApplication;
import com.example.zyh.sxylibrary.util.PreferenceHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求：带上本地保存的 token，把返回的 JSON 解析成回调的类型
 */
public class HttpRequest {

    private boolean isPost;
    private String url;
    private RequestParams2 params;
    private NetCallback callback;
    private Callback.Cancelable cancelable;

    public HttpRequest(boolean isPost, String url, RequestParams2 params, NetCallback callback) {
        this.isPost = isPost;
        this.url = url;
        this.params = params == null ? new RequestParams2() : params;
        this.callback = callback;
    }

    public HttpRequest(boolean isPost, String url, NetCallback callback) {
        this(isPost, url, null, callback);
    }

    public void replaceParam(String key, Object value) {
        params.replaceParam(key, value);
    }

    public void removeParam(String key) {
        params.removeParam(key);
    }

    public void doNet() {
        // Working on a copy keeps the token out of the caller's RequestParams2, so sending the
        // same request again picks up whatever token is saved at that time.
        Map<String, Object> values = new LinkedHashMap<>(params.getParams());
        String token = new PreferenceHelper(BaseApplication.context).getData("token");
        if (!"".equals(token) && !values.containsKey("token")) {
            values.put("token", token);
        }
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Every value is sent as text: 5 becomes "5", and a null value becomes the text
            // "null".
            String value = String.valueOf(entry.getValue());
            if (isPost) {
                requestParams.addBodyParameter(entry.getKey(), value);
            } else {
                requestParams.addQueryStringParameter(entry.getKey(), value);
            }
        }
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Object entity;
                try {
                    // The target type comes from the callback's declaration, so a reply that does
                    // not match it throws here and is reported as onError rather than as
                    // onSuccess.
                    entity = JSON.parseObject(result, entityType());
                } catch (Exception e) {
                    callback.onError();
                    return;
                }
                callback.onSuccess(entity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        };
        cancelable = isPost ? x.http().post(requestParams, commonCallback)
                : x.http().get(requestParams, commonCallback);
    }

    public void cancel() {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    /**
     * Walks up from the callback's class to the first superclass declared with type arguments and
     * returns its first argument as a full Type. For an anonymous new
     * NetCallback<List<String>>(){} that is List<String>, including the element type.
     */
    private Type entityType() {
        Class<?> cls = callback.getClass();
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
        }
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
