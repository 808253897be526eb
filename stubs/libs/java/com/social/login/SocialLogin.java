// Stand-in for a QQ / WeChat sign-in SDK (none can be had): no such app here, so it hands back this device's account on that platform.
package com.social.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SocialLogin {
    public interface Listener {
        /** account keys: id, nickname, avatar, sex ("m" / "f") */
        void onComplete(String platform, Map<String, String> account);
    }

    /** platform: "QQ" or "weChat". The id is made once per device and platform, then kept, so a second sign-in is the same account. */
    public static void authorize(Context context, String platform, Listener listener) {
        SharedPreferences sp = context.getSharedPreferences("social_login", Context.MODE_PRIVATE);
        String id = sp.getString(platform, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platform, id).apply();
        }
        Map<String, String> account = new HashMap<>();
        account.put("id", id);
        account.put("nickname", platform + "用户" + id.substring(0, 4));
        account.put("avatar", "");
        account.put("sex", "m");
        listener.onComplete(platform, account);
    }
}
