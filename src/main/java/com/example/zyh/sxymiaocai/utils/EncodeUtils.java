/*
 * Turns bytes into a single-line Base64 string; NO_WRAP keeps out the line breaks the default
 * flags add.
 */
package com.example.zyh.sxymiaocai.utils;

import android.util.Base64;

public class EncodeUtils {

    /**
     * Base64编码
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
