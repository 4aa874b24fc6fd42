/*
 * Snapshot of one row of the task table. Its fields have no setters, so it does not follow later
 * database updates. id and the constructor are package-private, so DownloadTaskManager can build
 * tasks and use id in its WHERE clauses.
 */
package com.example.zyh.sxymiaocai.download;

/**
 * 下载任务
 */
public class DownLoadTask {

    int id;
    private String downUrl;
    private String videoPath;
    private long downSize;
    private long totalsize;

    DownLoadTask(int id, String downUrl, String videoPath, long downSize, long totalsize) {
        this.id = id;
        this.downUrl = downUrl;
        this.videoPath = videoPath;
        this.downSize = downSize;
        this.totalsize = totalsize;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getDownSize() {
        return downSize;
    }

    public long getTotalsize() {
        return totalsize;
    }
}
