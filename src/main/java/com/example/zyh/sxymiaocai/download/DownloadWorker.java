/*
 * Runs queued download tasks one after another on a background thread until the task manager hands
 * back none. For each task it sets state 111, checks free storage and the server connection, sets
 * 112, then streams the remaining bytes from the task's saved size into its video file, updating
 * size and speed through the manager. Taking a task and the space check both lock String.class, so
 * they never overlap with other code holding that same lock. A pause ends only the current
 * transfer and moves on, while a full card ends the whole worker.
 */
package com.example.zyh.sxymiaocai.download;

import com.example.zyh.sxylibrary.util.StorageUtils;
import com.example.zyh.sxymiaocai.utils.SizeFormatter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadWorker extends Thread {

    private DownLoadTask currentTask;
    private DownloadTaskManager taskManager;

    public DownloadWorker() {
        taskManager = new DownloadTaskManager();
    }

    @Override
    public void run() {
        // The label lets the pause check inside the read loop jump straight back to fetching the
        // next task.
        tasks:
        while (true) {
            synchronized (String.class) {
                currentTask = taskManager.getTask();
                if (currentTask == null) {
                    break;
                }
                // Fetching the task and setting state 111 happen under one lock, so no other code
                // locking String.class runs between them.
                taskManager.updateState(currentTask, 111);
            }
            // On failure prepareTask has already written the task's state (120, 121 or 118), so
            // the loop just moves to the next task.
            if (!prepareTask()) {
                continue;
            }
            taskManager.updateState(currentTask, 112);
            HttpURLConnection conn = null;
            PrintStream ps = null;
            InputStream is = null;
            try {
                URL url = new URL(currentTask.getDownUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(8 * 1000);
                conn.setReadTimeout(8 * 1000);
                // Resumes from the stored byte count: a task with 4096 bytes already saved asks
                // for bytes=4096-.
                conn.setRequestProperty("Range", "bytes=" + currentTask.getDownSize() + "-");
                conn.setRequestProperty("Connection", "Keep-Alive");
                is = conn.getInputStream();
                byte[] buffer = new byte[1024 * 1024];
                int len, temp = 0;
                long startTime = System.currentTimeMillis();
                long endTime;
                //判断文件读写的方式
                if (0 == currentTask.getDownSize()) {
                    // With nothing saved yet the file is opened fresh and truncated; otherwise it
                    // is opened in append mode so the new bytes follow the saved ones.
                    ps = new PrintStream(new FileOutputStream(currentTask.getVideoPath()));
                } else {
                    ps = new PrintStream(new FileOutputStream(currentTask.getVideoPath(), true));
                }

                while ((len = is.read(buffer)) != -1) {
                    // Checked once per chunk. On pause the streams are closed and the outer loop
                    // fetches the next task, so the final state update after the loop is skipped
                    // while the finally block still runs.
                    if (currentTask == null || taskManager.isPauseTask(currentTask)) {
                        ps.close();
                        is.close();
                        conn.disconnect();
                        continue tasks;
                    }
                    // Needs at least one free byte. Otherwise the task is set to 120 and return
                    // ends the whole worker, with the finally block closing the streams.
                    if (!StorageUtils.canUseSDCard(1L)) {
                        taskManager.updateState(currentTask, 120);
                        return;
                    }
                    // The manager's byte count grows before the chunk is written to the file.
                    taskManager.updateDownSize(currentTask, len);
                    temp += len;
                    endTime = System.currentTimeMillis();
                    // Speed uses only the bytes gathered since the last update: 524288 bytes over
                    // 0.5 s gives 1048576 bytes per second. Reads within the same millisecond give
                    // a time of 0, so their bytes keep adding to temp until time passes.
                    double time = (endTime - startTime) * 1.0 / 1000;
                    if (time > 0.0) {
                        String speed = formatSpeed(temp, time);
                        taskManager.updateSpeed(currentTask, speed + "/S");
                        startTime = endTime;
                        temp = 0;
                    }
                    ps.write(buffer, 0, len);
                }
                // PrintStream records write errors internally instead of throwing them, so
                // checkError chooses between 117 and 116 here.
                taskManager.updateState(currentTask, ps.checkError() ? 117 : 116);
            } catch (IOException e) {
                e.printStackTrace();
                taskManager.updateState(currentTask, 117);
            } finally {
                if (ps != null) {
                    ps.close();
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * 速率格式化输出
     *
     * @param size 下载字节数
     * @param time 时间（秒）
     * @return 速率
     */
    private String formatSpeed(long size, double time) {
        // Bytes divided by seconds, cut down to whole bytes per second before formatting; the only
        // caller passes a time above zero.
        return SizeFormatter.format((long) (size / time));
    }

    /**
     * 准备下载任务
     *
     * @return true准备就绪，false未就绪
     */
    private boolean prepareTask() {
        // The space check runs first, so it sees whatever total size the task held before
        // checkConnection refreshes it.
        boolean isEnoughSpace = hasEnoughSpace();
        if (!isEnoughSpace) {
            return false;
        }
        return checkConnection();
    }

    /**
     * 测试网络连接并更新文件总大小
     *
     * @return true正常连接，false异常连接
     */
    private boolean checkConnection() {
        String urlStr = currentTask.getDownUrl();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // openConnection does not contact the server; getContentLength makes the request and
            // returns -1 when no length header comes back.
            taskManager.updateTotalSize(currentTask, conn.getContentLength());
            return true;
        } catch (MalformedURLException e) {
            taskManager.updateState(currentTask, 121);
            return false;
        } catch (IOException e) {
            taskManager.updateState(currentTask, 118);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 保存前判断容量是否足够
     *
     * @return true充足，false不充足
     */
    private boolean hasEnoughSpace() {
        boolean hasSpace;
        synchronized (String.class) {
            long size = 0l;
            // Adds the bytes still missing for every task the manager returns, e.g. tasks at 60 of
            // 100 and 10 of 50 leave 80 bytes, then adds the current task's full size.
            for (DownLoadTask task : taskManager.getAllIngTasks()) {
                size += (task.getTotalsize() - task.getDownSize());
            }
            hasSpace = StorageUtils.canUseSDCard(currentTask.getTotalsize() + size);
        }
        if (!hasSpace) {
            taskManager.updateState(currentTask, 120);
        }
        return hasSpace;
    }
}
