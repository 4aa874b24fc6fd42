/*
 * Opens a local file in another app by looking up a MIME type from the file's extension and
 * sending a view intent. If no app accepts the intent, the user gets a toast instead.
 */
package com.example.zyh.sxymiaocai.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

/**
 * 用系统中能打开该类型文件的应用打开文件
 */
public class FileOpener {

    public void openFile(Activity activity, File file) {
        String name = file.getName().toLowerCase();
        // The text after the last dot is the extension; with no dot lastIndexOf gives -1, so the
        // whole lower-cased name is looked up.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
