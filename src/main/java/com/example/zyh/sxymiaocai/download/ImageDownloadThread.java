/*
 * Fetches one image URL on a background thread and writes the response body to hhhh.jpg in the
 * application's miaocai directory, creating that directory when needed. It reports nothing back:
 * failures are only printed, and callers cannot learn when or whether the file is ready.
 */
package com.example.zyh.sxymiaocai.download;

import com.example.zyh.sxymiaocai.SXYApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloadThread extends Thread {

    private String url;
    private InputStream inputStream;
    private File file;
    private BufferedOutputStream outputStream;
    private HttpURLConnection connection;
    private String savePath;

    public ImageDownloadThread(String url) {
        this.url = url;
        // The target directory is fixed by the application, not chosen by the caller.
        this.savePath = SXYApplication.miaocaiDirPath;
    }

    @Override
    public void run() {
        super.run();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Connection", "Keep-Alive");

            inputStream = connection.getInputStream();
            file = new File(savePath);
            if (!file.exists()) {// 判断目录是否存在
                file.mkdirs();// 创建
            }
            file = new File(savePath, "hhhh.jpg");
            // FileOutputStream truncates an existing file, so each run replaces the previous image
            // under the same name.
            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            byte[] bytes = new byte[1024 * 1024];
            int len;

            // Only the first len bytes of the 1 MiB buffer are valid after each read, and len may
            // be smaller than the buffer.
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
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
