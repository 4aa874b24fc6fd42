/*
 * Checks a TextView's text with StringUtils.isEmpty, so whitespace-only input also counts as null.
 */
package com.example.zyh.sxylibrary.util;

import android.widget.TextView;

public class NullCheckUtils {

    /**
     * 输入框内容为空（或只有空格）
     */
    public static boolean isNull(TextView view) {
        return StringUtils.isEmpty(view.getText().toString());
    }
}
