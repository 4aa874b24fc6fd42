/*
 * Looks up the file path stored in the media DATA column for a content Uri, reading only the first
 * row.
 */
package com.example.zyh.sxymiaocai.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * content类型Uri对应的文件路径
 */
public class UriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // A null cursor or an empty result both leave path null, so callers must handle a null
        // return.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
