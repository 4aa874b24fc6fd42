/*
 * Runs ImageDownloadThread on a served PNG and checks that hhhh.jpg in the app's miaocai folder
 * holds exactly the served bytes, whatever the extension says.
 */
package com.example.zyh.sxymiaocai.download;

import static org.junit.Assert.assertArrayEquals;

import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadThreadTest extends ServerTestBase {

    @Test
    public void savesServedImageAsHhhhJpg() throws Exception {
        Thread thread = new ImageDownloadThread(ApiUrls.baseUrl + "/files/image.png");
        thread.start();
        // join() waits for the save to finish before the files are compared.
        thread.join();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/image.png")),
                Files.readAllBytes(Paths.get(SXYApplication.miaocaiDirPath, "hhhh.jpg")));
    }
}
