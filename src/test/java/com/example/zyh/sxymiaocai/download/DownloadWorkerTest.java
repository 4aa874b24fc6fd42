/*
 * Tests DownloadWorker on task rows inserted straight into its database, running the worker thread
 * to completion and then reading each row's state, downloaded size and total size. Cases cover
 * tasks downloaded one after another, resuming from a stored size, failures that do not stop later
 * tasks, the free-space check and a pause made during a transfer.
 */
package com.example.zyh.sxymiaocai.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.os.Environment;

import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest extends ServerTestBase {

    /**
     * Server paths of the served files; bytes() reads these from the stub server's data folder.
     */
    private static final String APK = "/files/sxy.apk", PNG = "/files/image.png";
    private DownloadTaskManager store = new DownloadTaskManager();

    /**
     * A path starting with '/' reads the stub server's copy, any other the downloaded file under
     * the app root, so both sides of a comparison come from one helper.
     */
    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(Paths.get(path.startsWith("/") ? "stubs/server/data" + path
                : SXYApplication.rootPath + path));
    }

    /**
     * Only the url, file path and sizes are set; id and state are left to the table, and the first
     * task added is read back as row 1.
     */
    private void add(String url, String file, int downSize, int totalSize) {
        store.getWritableDatabase().execSQL("INSERT INTO task (downurl, videopath, downsize, totalsize) VALUES (?,?,?,?)",
                new Object[]{ApiUrls.baseUrl + url, SXYApplication.rootPath + file, downSize, totalSize});
    }

    /**
     * The id is concatenated into the SQL, and || joins state, downsize and totalsize into one
     * string such as "116 107 107".
     */
    private String row(int id) {
        return DatabaseUtils.stringForQuery(store.getReadableDatabase(),
                "SELECT state||' '||downsize||' '||totalsize FROM task WHERE id=" + id, null);
    }

    private void work(int blocks) throws Exception {
        // Storage state and stats are set before each run; blocks is used as the total, free and
        // available block counts alike.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        DownloadWorker worker = new DownloadWorker();
        worker.start();
        // join() returns once the worker has gone through every task, so rows can be read right
        // after.
        worker.join();
    }

    @Test
    public void downloadsTasksInTurn() throws Exception {
        add(APK, "a", 0, 0);
        add(PNG, "b", 0, 0);
        work(100);
        // Both tasks end in the same state with full sizes: 5000 bytes for the apk, 107 for the
        // image.
        assertEquals("116 5000 5000", row(1));
        assertEquals("116 107 107", row(2));
        assertArrayEquals(bytes(APK), bytes("a"));
        assertArrayEquals(bytes(PNG), bytes("b"));
    }

    @Test
    public void resumesFromStoredSize() throws Exception {
        byte[] expected = bytes(APK);
        // The first 1000 expected bytes are the zeros already on disk, which shows the worker
        // appends from downsize instead of fetching the file again.
        System.arraycopy(new byte[1000], 0, expected, 0, 1000);
        Files.write(Paths.get(SXYApplication.rootPath + "c"), new byte[1000]);
        add(APK, "c", 1000, 0);
        work(100);
        assertEquals("116 5000 5000", row(1));
        assertArrayEquals(expected, bytes("c"));
    }

    @Test
    public void failedTasksDoNotStopOthers() throws Exception {
        // Appending ":x" to the base URL gives an invalid port, so this task fails before any
        // request.
        add(":x", "d", 0, 0); // bad port
        add("/files/none", "e", 0, 0);
        add(PNG, "f", 0, 0);
        work(100);
        // Each failure keeps its own state with zero sizes while the third task still completes.
        assertEquals("121 0 0", row(1));
        assertEquals("117 0 0", row(2));
        assertEquals("116 107 107", row(3));
    }

    @Test
    public void spaceCheck() throws Exception {
        // A stored total of two blocks (8192 bytes, twice BLOCK_SIZE) exceeds the single free
        // block registered below, so this task is refused with its total kept.
        add(APK, "g", 0, 2 * ShadowStatFs.BLOCK_SIZE);
        add(PNG, "h", 0, 0);
        work(1);
        assertEquals("120 0 8192", row(1));
        // The image row has no stored total, so the same one-block run still downloads its 107
        // bytes.
        assertEquals("116 107 107", row(2));
    }

    @Test
    public void pausedTaskStaysPaused() throws Exception {
        // Requests with a Range header get half of a 20-byte body; the server then waits until the
        // row shows 10 bytes stored and pauses the task in the database.
        server.endpoint("/slow", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                if (request.exchange.getRequestHeaders().containsKey("Range")) {
                    // Declares 20 bytes but writes and flushes only 10, so the client has data to
                    // store while the rest is held back.
                    request.exchange.sendResponseHeaders(200, 20);
                    request.exchange.getResponseBody().write(new byte[10]);
                    request.exchange.getResponseBody().flush();
                    // Waits at most 500 × 20 ms = 10 s for the row to read "112 10 ...".
                    for (int i = 0; i < 500 && !row(1).startsWith("112 10 "); i++) {
                        Thread.sleep(20);
                    }
                    // the user pauses the task while its second half is on the way
                    store.getWritableDatabase().execSQL("UPDATE task SET state = 113");
                }
                return new byte[10];
            }
        });
        add("/slow", "p", 0, 0);
        work(100);
        // The paused state must survive the end of the transfer, with both sizes at 10.
        assertEquals("113 10 10", row(1));
    }
}
