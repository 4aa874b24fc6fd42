package com.example.zyh.sxymiaocai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.concurrent.Callable;

/** Starts the stub server at the app's server address for each test, and waits on the main looper. */
public abstract class ServerTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = newServer();
        server.start();
    }

    /** A stub server on the port of ApiUrls.baseUrl (the setting sxy.baseUrl). */
    public static StubServer newServer() throws Exception {
        return new StubServer(URI.create(ApiUrls.baseUrl).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        // ReLoginDialog keeps whether it shows in a static field: close it for the next test
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** Logs the user in on the server and stores what the app keeps of a login (uid, token). */
    protected void login(String uid) {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.saveData("uid", uid);
        prefs.saveData("token", server.issueToken(uid));
    }

    /** Runs the main looper until the condition holds (requests answered), at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets answers in flight arrive. */
    public static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
