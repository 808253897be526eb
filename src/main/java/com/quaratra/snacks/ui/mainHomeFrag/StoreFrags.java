/*
 * Runs a QR-code scanner page built on ZXingView. The camera and scanning run while the fragment
 * is shown and started, and stop when it is hidden or stopped. Codes come either from the live
 * camera or from a gallery image chosen through an ACTION_PICK intent, and both reach
 * onScanQRCodeSuccess through the QRCodeView.Delegate callbacks. A code that carries one of two
 * known markers opens LoginActivity with its query part, a logged-in user gets a notice dialog
 * instead, and any other code resumes scanning. The flash button toggles the light and keeps
 * isFlashOn and its icon in step.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaratra.praise.common_util.ImageUtil;
import com.quaratra.praise.common_util.InactivityTimer;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.ui.activity.LoginActivity;

public class StoreFrags extends BaseFragment implements QRCodeView.Delegate{

    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Request code for the gallery pick; onActivityResult matches on it.
     */
    public static final int REQUEST_IMAGE = 112;
    ImageButton Ivflash;
    ZXingView mZXingView;

    public String TAG = "storeFrags";
    private InactivityTimer inactivityTimer;
    WithdrawDocDialog withdrawDocDialog;


    /**
     * Tracks the flashlight so the button can toggle it. It is reset to false whenever the camera
     * is released on hide or stop.
     */
    private boolean isFlashOn = false;

    @Override
    public void init() {
        super.init();
        // Registers this fragment to receive scan results, brightness changes and camera errors;
        // onHiddenChanged(false) registers it again before it restarts the camera.
        mZXingView.setDelegate(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The camera runs only while the fragment is visible and started. Hiding turns the flash
        // off, resets the flag and icon, and releases the camera via onDestroy.
        if (!hidden) {
            mZXingView.setDelegate(this);
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        } else {
            isFlashOn = false;
            mZXingView.closeFlashlight();
            mZXingView.onDestroy();
            Ivflash.setImageResource(R.mipmap.flash_off);

        }
        Log.i(TAG, "storeFrags ==== onHiddenChanged: " + hidden);
    }

    /**
     * The camera is released while the page is stopped, as when it is hidden, and taken again when
     * it starts, so scanning also goes on after the registration screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A hidden page keeps its camera off, so start and stop act only while it is visible, and
        // they reuse the show and hide paths above.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            onHiddenChanged(true);
        }
    }

    @Override
    public void onDestroy() {
        //关闭摄像头预览，并且隐藏扫描框
        super.onDestroy();
        mZXingView.onDestroy();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_flash:

                // The icon, the flag and the flashlight are changed together so the three stay in
                // step.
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
                // Opens a picker for any image type; the result comes back in onActivityResult
                // under REQUEST_IMAGE.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;

        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_stores;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scan box is shown again whatever the result, including a cancelled pick.
        mZXingView.showScanRect();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_IMAGE:
                    // ImageUtil turns the picked content Uri into a file path. The decode result
                    // then arrives through onScanQRCodeSuccess, just like a camera scan.
                    String picturePath = ImageUtil.getImageAbsolutePath(getContext(), data.getData());

                    mZXingView.decodeQRCode(picturePath);
                    break;
            }
        }

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a scan.
        vibrator.vibrate(200);

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        if (mZXingView != null) {
            // Detection is paused first so the same code is not reported again while it is
            // handled. Only startSpotAndShowRect, either here or when the page is shown again,
            // resumes it.
            mZXingView.stopSpot();
        }

        // When mUtils reports a logged-in user, registration by scan is refused with the dialog,
        // and scanning stays paused.
        if (mUtils.isLogin()) {
            showDialog("登录状态下不支持扫码注册！");
            return;
        }
        // A code counts as one of ours if it contains either marker anywhere in its text.
        if (result.contains("managerIdQRCode") || result.contains("invitationUserIdQRCode")) {
            // keep only the query part after "?"
            int prefixLength = result.indexOf("?");
            // Example: "a?b=1" gives prefixLength 1 and resultString "b=1". A code without "?"
            // (prefixLength -1) is kept whole.
            String resultString = result.substring((prefixLength + 1), result.length());
            // LoginActivity receives the query part as the resultString extra.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("resultString", resultString);
            startActivity(intent);
        } else {
            // Any other code is not ours: scanning goes on.
            mZXingView.startSpotAndShowRect();
        }
    }

    private void showDialog(String desc) {
        // The dialog is created once, on first use, and then reused. If it is already showing,
        // only its texts and its button listener are replaced.
        if (withdrawDocDialog == null)
            withdrawDocDialog = new WithdrawDocDialog(getContext());
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        // Literal backslash-n pairs in the message become real line breaks.
        withdrawDocDialog.getDesc().setText(desc.replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText("温馨提示");
        // The listener is set again on each call, so only the latest one is attached to the
        // button.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("page", "4");
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The darkness hint is appended to the current tip text at most once and cut off again
        // when light returns. For example, a tip "T" becomes "T" plus the hint when it is dark;
        // when it is bright, the text is cut at the hint's index, back to "T". Any text after the
        // hint is cut as well.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Camera open failures are only logged; the page shows no message.
        Log.e(TAG, "打开相机出错");
    }

}
