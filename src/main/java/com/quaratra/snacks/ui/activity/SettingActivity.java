/*
 * Settings screen for the signed-in user. Profile data is fetched on every onResume and drawn by
 * showUser, which also redraws after any successful profile update through the shared
 * UpdateCallback. An avatar change runs the picker, compression and image upload, then a profile
 * update with the returned address; a nickname change goes straight to the update. The other rows
 * open login, verification or web pages, clear the cache directory, or sign out. The version check
 * runs once, when data is initialised.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.PicUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.event.UesrStateEvent;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.luban.Luban;
import com.quaratra.snacks.utils.luban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

/**
 * 功能描述：设置：个人资料（头像、昵称）、更换手机号、修改密码、实名认证、协议、清除缓存、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {
    RelativeLayout userInfo;
    RelativeLayout clearCache;
    ImageView settingImg;
    TextView tvUserNick;
    TextView tvUserPhone;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleText("设置");
        setBackVisibility();
        // The cache size is read from disk synchronously, before any network data arrives.
        showCacheSize();
    }

    @Override
    protected void initData() {
        // The version check runs once per activity creation, not on every resume.
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows changes made in screens opened from here, such as a new
        // phone number.
        getMyInfo();
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                // Item 0 starts the avatar picker with request code 100, which onActivityResult
                // checks for; item 1 opens the nickname editor.
                new AlertDialog.Builder(this).setItems(new String[]{"更换头像", "修改昵称"}, (d, which) -> {
                    if (which == 0) {
                        Picker.from(this).count(1).enableCamera(true).setEngine(new GlideEngine()).forResult(100);
                    } else {
                        editNickname();
                    }
                }).show();
                break;
            case R.id.mine_setting_change_phone:
                // The same login screen serves both phone and password changes, and the "type"
                // extra chooses between them.
                startActivity(new Intent(this, LoginActivity.class).putExtra("type", "phone"));
                break;
            case R.id.mine_setting_change_password:
                startActivity(new Intent(this, LoginActivity.class).putExtra("type", "password"));
                break;
            case R.id.mine_setting_real_name:
                startActivity(new Intent(this, VerifiedIDActivity.class));
                break;
            case R.id.mine_setting_help:
                // Each of these rows opens a web page by relative path with the same display
                // flags; only the path differs.
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/help.jsp");
                break;
            case R.id.mine_setting_zc:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/register.jsp");
                break;
            case R.id.mine_setting_xy:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/isEquityFwxyBig.jsp");
                break;
            case R.id.mine_setting_privacy:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/privacy.jsp");
                break;
            case R.id.mine_setting_about:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/about.jsp");
                break;
            case R.id.rl_clear_cache:
                // Deletes everything inside the cache directory but keeps the directory itself,
                // then clears Glide's memory cache and recomputes the size shown.
                delete(getCacheDir());
                Glide.get(this).clearMemory();
                showCacheSize();
                ToastUtils.showToast(this, "缓存已清除");
                break;
            case R.id.exit_app:
                // Clears mUtils and posts a UesrStateEvent on the default EventBus before this
                // screen closes.
                mUtils.clear();
                EventBus.getDefault().post(new UesrStateEvent());
                ToastUtils.showToast(this, "已退出登录");
                finish();
                break;
        }
    }

    private void getMyInfo() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // Any code other than 200 only shows the server message, and the profile already
                // on screen stays as it is.
                if (code == 200) {
                    showUser(json);
                } else {
                    ToastUtils.showToast(SettingActivity.this, msg);
                }
            }
        });
    }

    private void showUser(String json) {
        MineData data = new Gson().<BaseEntity<MineData>>fromJson(json, new TypeToken<BaseEntity<MineData>>() {
        }.getType()).getData();
        // An empty avatar address becomes null, so Glide shows the default avatar instead of
        // trying to load it.
        Glide.with(this).load(TextUtils.isEmpty(data.userHeadimg) ? null : data.userHeadimg).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).centerCrop().into(settingImg);
        tvUserNick.setText(data.userNickname);
        tvUserPhone.setText(data.userPhone);
    }

    private void editNickname() {
        EditText et = new EditText(this);
        et.setText(tvUserNick.getText());
        // The edit field starts out holding the nickname currently shown on screen.
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(et).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    // Blank or whitespace-only input is refused; otherwise the nickname is sent
                    // trimmed, with null for the avatar argument.
                    if (TextUtils.isEmpty(et.getText().toString().trim())) {
                        ToastUtils.showToast(this, "请输入昵称");
                    } else {
                        HttpUtils.doAsyncUpdateUser(null, et.getText().toString().trim(), new UpdateCallback());
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the avatar picker (request code 100) that come back with RESULT_OK are
        // handled.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<Uri> selected = PicturePickerUtils.obtainResult(data);
        // An empty selection and a path that cannot be resolved both end in the same message.
        String path = selected.isEmpty() ? null : PicUtils.getPicPath(this, selected.get(0));
        if (path == null) {
            ToastUtils.showToast(this, "图片已损坏,请重新选取");
            return;
        }
        // 压缩后上传，再把返回的地址存为头像
        Luban.get(this).load(new File(path)).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                HttpUtils.doPostImage(file, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        if (code == 200) {
                            MineData img = new Gson().<BaseEntity<MineData>>fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                            }.getType()).getData();
                            // Saves the uploaded image address as the avatar with null for the
                            // nickname; the update's response then redraws the profile.
                            HttpUtils.doAsyncUpdateUser(img.userHeadimg, null, new UpdateCallback());
                        } else {
                            ToastUtils.showToast(SettingActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(SettingActivity.this, "网络故障,请稍后再试");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(SettingActivity.this, "图片已损坏,请重新选取");
            }
        }).launch();
    }

    /** 资料修改后显示新的资料 */
    private class UpdateCallback extends HttpBeanCallback {
        @Override
        public void onSuccess(int code, String msg, String json) {
            // The server message is shown for every response; the profile is redrawn only on code
            // 200, from the data in that response.
            ToastUtils.showToast(SettingActivity.this, msg);
            if (code == 200) {
                showUser(json);
            }
        }

        @Override
        public void onError() {
            ToastUtils.showToast(SettingActivity.this, "网络故障,请稍后再试");
        }
    }

    /**
     * 检查更新：服务器的版本号大于本应用的才提示，确定后打开下载地址
     */
    private void checkVersion() {
        HttpUtils.getVersionInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // The isFinishing check stops the update dialog from being shown on an activity
                // that is closing.
                if (code != 200 || isFinishing()) {
                    return;
                }
                JsonObject app = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
                int mine;
                try {
                    // Reads the installed package's versionCode; if the lookup fails, no prompt is
                    // shown.
                    mine = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                // Compares integer version codes: a server value of 12 against an installed 11
                // shows the dialog, and an equal or lower value does nothing.
                if (app.get("versionCode").getAsInt() <= mine) {
                    return;
                }
                CustomNormalContentDialog dialog = new CustomNormalContentDialog(SettingActivity.this);
                dialog.show();
                dialog.getTvTitle().setText("发现新版本 " + app.get("versionName").getAsString());
                dialog.getTvContent().setText(app.get("content").getAsString());
                dialog.getTvConfirm().setText("立即更新");
                dialog.getTvConfirm().setOnClickListener(v -> {
                    dialog.dismiss();
                    // Opens downloadUrl with ACTION_VIEW, so whichever app handles that URL
                    // performs the download.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.get("downloadUrl").getAsString())));
                });
                dialog.getTvCancel().setOnClickListener(v -> dialog.dismiss());
            }
        });
    }

    /**
     * Shows the total byte size of the cache directory in kilobytes with two decimals; for
     * example, 3072 bytes shows "3.00KB".
     */
    private void showCacheSize() {
        ((TextView) findViewById(R.id.tv_cache_size)).setText(String.format("%.2fKB", size(getCacheDir()) / 1024f));
    }

    private static long size(File f) {
        // Counts a file's own length. For a directory, listFiles returns its children and they are
        // summed recursively; for a plain file it returns null, so the recursion stops there.
        long n = f.isFile() ? f.length() : 0;
        File[] list = f.listFiles();
        if (list != null) {
            for (File c : list) {
                n += size(c);
            }
        }
        return n;
    }

    private static void delete(File dir) {
        // Deletes children depth first so each directory is already empty when its own delete
        // runs; the directory passed in is never deleted.
        File[] list = dir.listFiles();
        if (list != null) {
            for (File c : list) {
                delete(c);
                c.delete();
            }
        }
    }
}
