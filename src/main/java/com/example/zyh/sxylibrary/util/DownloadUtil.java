/*
 * Downloads one URL with xUtils into saveDir and names the file after the URL's last path segment.
 * Progress, the saved path and failure are reported to an OnDownloadListener. get lazily creates
 * one shared instance, with no locking. Automatic renaming and resuming of partial files are both
 * turned off.
 */
package com.example.zyh.sxylibrary.util;

import android.net.Uri;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 文件下载：保存到指定目录，文件名取自地址的最后一段
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, final OnDownloadListener listener) {
        new File(saveDir).mkdirs();
        RequestParams params = new RequestParams(url);
        // saveDir is joined to the segment with no separator added, so it must end in a slash:
        // "/data/a/" plus "v.mp4" gives "/data/a/v.mp4".
        params.setSaveFilePath(saveDir + Uri.parse(url).getLastPathSegment());
        params.setAutoRename(false);
        params.setAutoResume(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (total > 0) {
                    // current 2500 of total 10000 gives 25. Multiplying before dividing keeps
                    // integer precision, and nothing is reported while the total is unknown (0 or
                    // less).
                    listener.onDownloading((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File file) {
                listener.onDownloadSuccess(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onDownloadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface OnDownloadListener {

        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
