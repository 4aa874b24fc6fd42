// Stand-in for the IM SDK com.hyphenate (hyphenate-chat), whose native libraries and chat server can't be had here.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
