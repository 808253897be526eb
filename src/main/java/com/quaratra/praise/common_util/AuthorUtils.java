/*
 * Holds one Activity in a static field, set by constructing an instance, and uses it to check
 * runtime permissions and request the missing ones. The constructor must run before
 * checkPermissions, which reads that field. The caller later gets the result in its
 * onRequestPermissionsResult and can pass the grant array to verifyPermissions. dip2px is a
 * separate dp-to-pixel conversion.
 */
package com.quaratra.praise.common_util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：运行时权限检查与 dp 换算
 */
public class AuthorUtils {
    /** 请求权限的码，与调用方 onRequestPermissionsResult 里比较的一致 */
    public static final int REQUEST_CODE = 0;
    private static Activity activity;

    /** 记下要检查权限的 Activity，供随后的 checkPermissions 使用 */
    public AuthorUtils(Activity activity) {
        AuthorUtils.activity = activity;
    }

    /** 全部已授权返回 true；否则向用户申请未授权的那些（结果回到 Activity 的 onRequestPermissionsResult）并返回 false */
    public static boolean checkPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            // Only permissions not yet granted are collected, so the request never asks for one
            // already held.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    /** 申请结果是否全部授权 */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty grant array yields true, since no element fails the check.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
