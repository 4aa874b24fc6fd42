/*
 * Parses date-time text in the fixed pattern into epoch milliseconds, using a new formatter on
 * each call.
 */
package com.example.zyh.sxymiaocai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒，无法解析时为0
     */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // Unparseable text yields 0, which callers cannot tell apart from the epoch itself.
            return 0;
        }
    }
}
