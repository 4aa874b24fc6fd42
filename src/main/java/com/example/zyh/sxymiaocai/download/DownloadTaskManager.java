/*
 * SQLite store of download tasks in download.db, opened with the application context. Reads go
 * through query, which selects the same five columns ordered by id and wraps each row in a
 * DownLoadTask. Writes go through update, which changes one column for the task's id. The state
 * column separates waiting tasks (110) from downloading ones (112).
 */
package com.example.zyh.sxymiaocai.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.zyh.sxymiaocai.SXYApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务库：一个任务插入 task 表时为等待状态 110
 */
public class DownloadTaskManager extends SQLiteOpenHelper {

    public DownloadTaskManager() {
        // Relies on the static application context, so construct this only after the application's
        // onCreate has run.
        super(SXYApplication.context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY AUTOINCREMENT, downurl TEXT, videopath TEXT,"
                + " state INTEGER DEFAULT 110, downsize INTEGER DEFAULT 0, totalsize INTEGER DEFAULT 0, speed TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * where is pasted into the SQL text, so callers pass only fixed text there and put every value
     * in args, as each caller here does.
     */
    private List<DownLoadTask> query(String where, String... args) {
        List<DownLoadTask> tasks = new ArrayList<DownLoadTask>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, downurl, videopath, downsize, totalsize FROM task WHERE "
                + where + " ORDER BY id", args);
        while (c.moveToNext()) {
            tasks.add(new DownLoadTask(c.getInt(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4)));
        }
        c.close();
        return tasks;
    }

    /** 下一个等待中的任务，没有时为null */
    public DownLoadTask getTask() {
        List<DownLoadTask> tasks = query("state = ?", "110");
        // ORDER BY id puts the oldest waiting task first.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /** 正在下载的任务 */
    public List<DownLoadTask> getAllIngTasks() {
        return query("state = ?", "112");
    }

    /** 任务已不在下载状态（被暂停或删除） */
    public boolean isPauseTask(DownLoadTask task) {
        // Also true when the id no longer exists, since zero rows come back either way.
        return query("id = ? AND state = ?", String.valueOf(task.id), "112").isEmpty();
    }

    private void update(String set, DownLoadTask task, Object value) {
        // value binds the SET placeholder and task.id binds the WHERE one, in that order.
        getWritableDatabase().execSQL("UPDATE task SET " + set + " WHERE id = ?", new Object[]{value, task.id});
    }

    public void updateState(DownLoadTask task, int state) {
        update("state = ?", task, state);
    }

    public void updateDownSize(DownLoadTask task, long len) {
        // Adds to the stored size instead of replacing it: 4096 plus len 1024 becomes 5120, so
        // pass only the newly written bytes.
        update("downsize = downsize + ?", task, len);
    }

    public void updateSpeed(DownLoadTask task, String speed) {
        update("speed = ?", task, speed);
    }

    public void updateTotalSize(DownLoadTask task, long totalSize) {
        update("totalsize = ?", task, totalSize);
    }
}
