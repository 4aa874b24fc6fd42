/*
 * Returns the first non-loopback IPv4 address found, scanning interfaces and their addresses in
 * the order the system lists them, and falls back to the loopback text when none is found or
 * listing fails.
 */
package com.example.zyh.sxymiaocai.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpUtils {

    /**
     * 本机的IPv4地址，取不到时为127.0.0.1
     */
    public static String getLocalIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device with only IPv6 addresses gets
                    // 127.0.0.1.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the search and the method returns the fallback below.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
