/*
 * Reports whether one fixed package is installed. A successful getPackageInfo means true, and
 * NameNotFoundException is the only exception turned into false.
 */
package com.quaratra.praise.common_util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能描述：检查第三方应用是否已安装
 */
public class InstallApp {

    public static boolean isAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
