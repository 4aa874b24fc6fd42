/*
 * Downloads one file from a URL into SXY.apk under a given directory on a background thread and
 * reports progress over the default EventBus. The run method first posts a TOTAL_SIZE event, then
 * a DOWNLOADING event with the running byte count after every chunk, and finally either
 * DOWNLOAD_COMPLETE with the file path or DOWNLOAD_FAILED on any exception. The fields hold the
 * connection, streams and byte counters for that one run.
 */
package com.example.zyh.sxymiaocai.download;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.event.DownloadEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class DownloadThread extends Thread {

    private String url;
    private double totalSize = 0;
    private BufferedOutputStream outputStream;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private File file;
    private String savePath;
    private double downloadedSize = 0;
    /**
     * Used only on failure, to store the isNotifyUpdate flag before the failure event goes out.
     */
    private PreferenceHelper settings;

    public DownloadThread(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
        settings = new PreferenceHelper(SXYApplication.context);
    }

    @Override
    public void run() {
        super.run();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Asks for the whole body from byte zero, and the local file is always rewritten from
            // empty, so this thread never resumes a partial download.
            connection.setRequestProperty("Range", "bytes=" + 0 + "-");
            connection.setRequestProperty("Connection", "Keep-Alive");
            //得到文件总大小
            totalSize = connection.getContentLength();
            // The length comes from the response headers and is -1 when the server sends none. It
            // is widened to double, so the double constructor of DownloadEvent is chosen and
            // receivers read it with getData3.
            EventBus.getDefault().post(new DownloadEvent(DownloadEvent.TOTAL_SIZE, totalSize));

            inputStream = connection.getInputStream();
            file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The directory made from savePath becomes the parent. An earlier SXY.apk is deleted
            // and recreated so the new bytes start in an empty file.
            file = new File(savePath, "SXY.apk");
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            // A read may fill only part of this 1 MiB buffer, so len alone decides how much is
            // written and counted.
            byte[] bytes = new byte[1024 * 1024];
            int len;

            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);

                // Running total, e.g. reads of 1048576 and then 500 bytes post 1048576.0 and then
                // 1049076.0. Every post is made from this worker thread, not the UI thread.
                downloadedSize = downloadedSize + len;
                EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DOWNLOADING, downloadedSize));
            }

            outputStream.flush();

            EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DOWNLOAD_COMPLETE, file.getAbsolutePath()));
        } catch (Exception e) {
            // Any exception lands here, including a 5 second connect or read timeout and a missing
            // directory. The flag is saved before the failure event is posted.
            settings.saveData("isNotifyUpdate", "true");
            EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DOWNLOAD_FAILED));
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
