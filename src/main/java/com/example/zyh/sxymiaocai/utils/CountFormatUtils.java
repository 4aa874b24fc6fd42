/*
 * Formats play and viewer counts as short labels, switching to a one-decimal 万 figure from 10000
 * up.
 */
package com.example.zyh.sxymiaocai.utils;

/**
 * 播放/观看人数：过万以“万”计
 */
public class CountFormatUtils {

    public static String wanji(int count) {
        return wan(count) + "次播放";
    }

    public static String wanjiLive(int count) {
        return wan(count) + "人观看";
    }

    private static String wan(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 gives 1.2万; %.1f rounds, so 99999 gives 10.0万.
        return String.format("%.1f万", count / 10000.0f);
    }
}
