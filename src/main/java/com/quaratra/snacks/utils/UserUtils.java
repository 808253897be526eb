/*
 * Keeps the signed-in user's id and phone, plus a pay choice and coordinates, in the private
 * "user" preferences file through one shared instance. Every getter reads the file afresh. Login
 * is judged by whether the stored uid is non-empty.
 */
package com.quaratra.snacks.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quaratra.snacks.base.MyApplication;

/**
 * 功能描述：登录用户的信息，存在 SharedPreferences 里，重启后仍在
 */
public class UserUtils {
    private static final UserUtils instance = new UserUtils();

    public static UserUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** 登录成功后保存 */
    public void saveUser(String uid, String tel) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new values.
        sp().edit().putString("uid", uid).putString("tel", tel).apply();
    }

    /** 退出登录 */
    public void clear() {
        // Removes every key in the file, so the pay choice and coordinates go too, not just the
        // login.
        sp().edit().clear().apply();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    public String getUid() {
        return sp().getString("uid", null);
    }

    public String getTel() {
        return sp().getString("tel", null);
    }

    public String getPayOrder() {
        return sp().getString("payOrder", null);
    }

    public void savePayType(String payType) {
        // Stored under the key payOrder, which getPayOrder reads back.
        sp().edit().putString("payOrder", payType).apply();
    }

    public String getLatitude() {
        return sp().getString("latitude", null);
    }

    public String getLongitude() {
        return sp().getString("longitude", null);
    }
}
