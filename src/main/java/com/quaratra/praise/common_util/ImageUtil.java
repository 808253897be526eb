/*
 * Turns an image Uri into a file system path. File-style Uris give their path directly; any other
 * scheme is answered by reading the media data column through the ContentResolver.
 */
package com.quaratra.praise.common_util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 功能描述：把相册返回的 Uri 转成图片文件路径
 */
public class ImageUtil {

    /** file:// 或无 scheme 的 Uri 直接取路径；content:// 向 ContentResolver 查询 _data 列；查不到返回 null */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every way out; a null cursor is allowed and is
        // simply not closed.
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the result lacks the column; a null cell
                // yields null.
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return null;
    }
}
