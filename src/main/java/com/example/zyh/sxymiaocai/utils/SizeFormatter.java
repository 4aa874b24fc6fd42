/*
 * Scales a byte count by 1024 until it drops below 1024 or reaches GB, then prints two decimals:
 * 1536 gives 1.50KB.
 */
package com.example.zyh.sxymiaocai.utils;

/**
 * 文件大小格式化
 */
public class SizeFormatter {

    public static String format(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int i = 0;
        // GB is the last unit, so larger sizes stay in GB: 2 TB prints 2048.00GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format("%.2f%s", value, units[i]);
    }
}
