/*
 * Runs DownloadThread against the stub server's files and checks the DownloadEvent sequence it
 * posts on the default EventBus. A good file gives the total size first, progress reaching that
 * size, then completion carrying the saved path; a missing file ends in failure. The test
 * registers itself only around each download to collect that run's events.
 */
package com.example.zyh.sxymiaocai.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest extends ServerTestBase {

    /**
     * onEvent fills this list; with EventBus's default posting mode the adds run on the download
     * thread, and join() in download() comes before any read.
     */
    private final List<DownloadEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DownloadEvent event) {
        events.add(event);
    }

    private DownloadEvent download(String name) throws Exception {
        // Registering before start() means no event is missed; unregistering after join keeps
        // later events out of the list.
        EventBus.getDefault().register(this);
        Thread thread = new DownloadThread(ApiUrls.baseUrl + "/files/" + name, SXYApplication.rootPath + "update");
        thread.start();
        thread.join();
        EventBus.getDefault().unregister(this);
        // The last event is the outcome of the download.
        return events.get(events.size() - 1);
    }

    @Test
    public void downloadsAppFileWithProgress() throws Exception {
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/files/sxy.apk"));
        DownloadEvent done = download("sxy.apk");
        // The first event reports the total size in data3, compared with zero tolerance.
        assertEquals(DownloadEvent.TOTAL_SIZE, events.get(0).getAction());
        assertEquals(served.length, events.get(0).getData3(), 0);
        // The event just before the outcome must be a progress event at the full size.
        DownloadEvent progress = events.get(events.size() - 2);
        assertEquals(DownloadEvent.DOWNLOADING, progress.getAction());
        assertEquals(served.length, progress.getData3(), 0);
        assertEquals(DownloadEvent.DOWNLOAD_COMPLETE, done.getAction());
        // data holds the saved file's path, and its bytes must equal the served file.
        assertArrayEquals(served, Files.readAllBytes(Paths.get(done.getData())));
    }

    @Test
    public void failureAsksToNotifyAgain() throws Exception {
        // Nothing is served at "none", so the download fails, and isNotifyUpdate is expected to
        // read "true" afterwards.
        assertEquals(DownloadEvent.DOWNLOAD_FAILED, download("none").getAction());
        assertEquals("true", new PreferenceHelper(SXYApplication.context).getData("isNotifyUpdate"));
    }
}
