/*
 * Checks that the network-availability helper reports true when Wi-Fi or mobile is connected or
 * connecting, and false when both are disconnected. Both network types are set on the shadow
 * connectivity manager before each call.
 */
package com.example.zyh.sxylibrary.util;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    /**
     * Both types are set on every call, so one case's states never leak into the next; each info
     * is marked available, so only the state differs between cases.
     */
    private boolean available(State wifi, State mobile) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(null, TYPE_WIFI, 0, true, wifi));
        shadowOf(cm).setNetworkInfo(TYPE_MOBILE, ShadowNetworkInfo.newInstance(null, TYPE_MOBILE, 0, true, mobile));
        return NetworkUtils.isNetworkAvailable(app);
    }

    @Test
    public void wifiOrMobileConnectedOrConnecting() {
        assertEquals(true, available(State.CONNECTED, State.DISCONNECTED));
        // Connecting counts as available, not only connected.
        assertEquals(true, available(State.DISCONNECTED, State.CONNECTING));
        assertEquals(false, available(State.DISCONNECTED, State.DISCONNECTED));
    }
}
