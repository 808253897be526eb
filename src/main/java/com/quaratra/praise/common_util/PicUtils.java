/*
 * Passes straight to ImageUtil.getImageAbsolutePath, so it returns the same result, including null
 * when no path is found.
 */
package com.quaratra.praise.common_util;

import android.content.Context;
import android.net.Uri;

/**
 * 功能描述：选中图片的 Uri 转文件路径（供压缩使用）
 */
public class PicUtils {

    public static String getPicPath(Context context, Uri uri) {
        return ImageUtil.getImageAbsolutePath(context, uri);
    }
}
