/*
 * Runs a QR code scanner screen: the ZXingView camera preview reports decoded text back to this
 * activity through the QRCodeView.Delegate callbacks, and a gallery picker lets a saved image be
 * decoded the same way. The camera is started in initData and again in onStart, and released in
 * onStop and onDestroy, which also switch the flashlight off and reset both isFlashOn and the
 * flash icon. A decoded result is routed by the markers it contains: registration codes go to
 * LoginActivity when logged out, and codes with topManagerId go to VipPayActivity when logged in
 * or to login otherwise. Every finish plays the bottom_out exit animation.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaratra.praise.common_util.ImageUtil;
import com.quaratra.praise.common_util.InactivityTimer;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.utils.IntentUtils;

/**
 * 二维码扫描
 */

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Flash toggle; its icon is changed together with isFlashOn everywhere that flag is written.
     */
    @BindView(R.id.btn_flash)
    ImageButton Ivflash;
    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    private InactivityTimer inactivityTimer;
    public String TAG = "storeFrags";
    /**
     * 是否打开闪光灯
     **/
    private boolean isFlashOn = false;
    private static final float BEEP_VOLUME = 0.1F;
    /**
     * 打开相册的请求码
     **/
    public static final int REQUEST_IMAGE = 112;


    /**
     * Created on the first showDialog call and reused after that.
     */
    WithdrawDocDialog withdrawDocDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode_;
    }

    @Override
    protected void initView() {
        hideTitle();
        // Registers this activity for scan callbacks; initData and onStart register again before
        // they start the camera.
        mZXingView.setDelegate(this);

    }

    @Override
    protected void initData() {
        mZXingView.setDelegate(this);
        // Opens the camera, then starts decoding frames with the scan box shown.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    /**
     * The camera is released in onStop and taken again here, each time the screen shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        mZXingView.setDelegate(this);
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the flag and icon and turns the light off before the camera is released, so the
        // next onStart begins with the light off and the icon matching it.
        isFlashOn = false;
        mZXingView.closeFlashlight();
        mZXingView.onDestroy();
        Ivflash.setImageResource(R.mipmap.flash_off);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the onStop release, so the camera and light are off even when this path runs.
        mZXingView.onDestroy();
        isFlashOn = false;
        mZXingView.closeFlashlight();
        Ivflash.setImageResource(R.mipmap.flash_off);
    }

    @OnClick({R.id.btn_flash, R.id.title_ll_back, R.id.title_rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_back:
                finish();
                this.overridePendingTransition(0, R.anim.bottom_out);
                break;
            case R.id.btn_flash:
                // Flag, icon and torch change together, so the icon always shows the torch state.
                if (isFlashOn) {
                    Ivflash.setImageResource(R.mipmap.flash_off);
                    isFlashOn = false;
                    mZXingView.closeFlashlight();
                } else {
                    Ivflash.setImageResource(R.mipmap.flash_on);
                    isFlashOn = true;
                    mZXingView.openFlashlight();
                }
                break;
            case R.id.title_rl_next:
                // Asks for one image; the chosen picture returns in onActivityResult under
                // REQUEST_IMAGE.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);  //激活系统图库
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Covers every finish, including those after a scan: no enter animation, and this screen
        // leaves with bottom_out.
        this.overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, picked or cancelled, so the scan box shows again on return.
        mZXingView.showScanRect();
        // Only a successful pick is decoded; other request codes fall through the switch
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    Uri uri = data.getData();
                    // The Uri from the picker is turned into a file path for decodeQRCode; the
                    // decoded text then arrives through onScanQRCodeSuccess just like a camera
                    // scan.
                    String path = ImageUtil.getImageAbsolutePath(this, uri);
                    mZXingView.decodeQRCode(path);
                    break;
            }
        }
    }

    /**
     * 匹配后震动提示
     **/
    private void vibrate() {
        // Vibrates for 200 milliseconds.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "onScanQRCodeSuccess:" + result);
        vibrate();
        // Stops decoding frames so the same code is not handled again while this result is routed.
        if (mZXingView != null) {
            mZXingView.stopSpot();
        }
        if (result != null) {
            // Registration codes carry one of two markers; while logged in they only show the
            // notice dialog, otherwise the query part goes to LoginActivity as resultString.
            if (result.contains("managerIdQRCode") || result.contains("invitationUserIdQRCode")) {
                if (mUtils.isLogin()) {
                    showDialog("登录状态下不支持扫码注册！");
                    return;
                }
                // Keeps everything after the first "?". For "a/reg?managerIdQRCode=7", the prefix
                // "a/reg" has length 5, so the result starts at index 6 and becomes
                // "managerIdQRCode=7". A code without "?" is kept whole.
                result = result.substring(result.indexOf("?") + 1, result.length());
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("resultString", result);
                startActivity(intent);
                onBackPressed();
                finish();
            }

            //VIP充值
            if (result.contains("topManagerId")) {
                if (mUtils.isLogin()) {
                    // Same cut as above: in "x?topManagerId=3" the "?" is at index 1, so sResult
                    // starts at index 2 and is "topManagerId=3".
                    String sResult = result.substring(result.indexOf("?") + 1, result.length());//截取字符串的id部分
                    Log.i(TAG, "onScanQRCodeSuccess: " + sResult);
                    Intent intent = new Intent(this, VipPayActivity.class);
                    intent.putExtra("resultString", sResult);
                    startActivity(intent);
                    finish();
                } else {
                    // Without a login the user is sent to log in instead of paying, and the
                    // scanner closes in both branches.
                    IntentUtils.IntentToLogin(this);
                    finish();
                }
            } else {
                // Any code without topManagerId just closes the scanner here.
                finish();
            }
        }
    }

    /**
     * Reuses one dialog instance. The texts are set after show, and a literal backslash-n in message
     * becomes a line break. Confirming opens MainActivity with page "4".
     */
    private void showDialog(String message) {
        if (withdrawDocDialog == null) {
            withdrawDocDialog = new WithdrawDocDialog(this);
        }
        // Shown only when hidden, so a repeated call updates the texts of the dialog already on
        // screen.
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        withdrawDocDialog.getDesc().setText(message.replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText("温馨提示");
        // Each call sets a new listener, replacing the one from an earlier call.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawDocDialog.dismiss();
                Intent intent = new Intent(QRCodeActivity.this, MainActivity.class);
                intent.putExtra("page", "4");
                startActivity(intent);
                onBackPressed();
            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds the low-light hint once while dark and removes it when light returns, so repeated
        // callbacks never stack it. For a tip "Scan", darkness gives "Scan" plus a newline and the
        // hint; when bright, cutting at the index where the hint starts gives back "Scan".
        String tipText = mZXingView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText + "\n环境过暗，请打开闪光灯";
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the failure; the screen stays open without a preview.
        Log.e(TAG, "打开相机出错");
    }
}
