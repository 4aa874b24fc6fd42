/*
 * HttpRequest parses the JSON reply into this class's type argument and passes the result here.
 */
package com.example.zyh.sxylibrary.net;

/**
 * 请求回调，T 为服务器返回的 JSON 解析成的类型；回调都在主线程
 */
public abstract class NetCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError();

    public abstract void onFinish();
}
