/*
 * Shows the user's cash-voucher balance and totals, the usage rules, and two ways to give vouchers
 * away. initData fetches the rules text once. onResume calls loadInfo each time the screen
 * returns, so the figures reflect changes made on other screens or by a gift. Taps open the income
 * or expenses list, the convert list page, or the give dialog. A successful gift reloads the
 * figures, and a picture gift also renders the returned share text as a QR-code dialog whose text
 * can be shared.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.entity.SystemConfigBean;
import com.quaratra.snacks.utils.IntentUtils;

import java.util.Collections;

/**
 * 功能描述：我的现金券：余额、冻结、已赠送、累计收支（点开明细），使用说明，转赠好友（手机号）与图片转赠
 */
public class MineCashVoucherDetailActivity extends BaseActivity {
    TextView titleTv;
    TextView tvBtnToConvert;
    TextView tvCouponPic;
    TextView tvFreezePic;
    TextView tvGiveAwayPic;
    TextView tvTotalRevenue;
    TextView tvExpensesTotalRevenue;
    TextView tvTitle2;
    TextView tvContent1;
    TextView tvTitle3;
    TextView tvContent2;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_cash_voucher_detail;
    }

    @Override
    protected void initView() {
        hideTitle();
        titleTv.setText("我的现金券");
    }

    @Override
    protected void initData() {
        // Only the first entry of the returned list is used: its message becomes the heading and
        // its value becomes the body.
        HttpUtils.getSystemInfo("COUPON_EXPLANIN", new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(MineCashVoucherDetailActivity.this, msg);
                    return;
                }
                SystemConfigBean rule = new Gson().<BaseListEntity<SystemConfigBean>>fromJson(json, new TypeToken<BaseListEntity<SystemConfigBean>>() {
                }.getType()).getData().get(0);
                tvTitle2.setText(rule.getSystemMsg());
                // The value carries literal backslash-n pairs, which are turned into real line
                // breaks.
                tvContent1.setText(rule.getSystemValue().replace("\\n", "\n"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the totals current after returning from the list, convert and gift
        // flows.
        loadInfo();
    }

    private void loadInfo() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // A failed request leaves the previous figures in place and shows no message.
                if (code != 200) return;
                MineData info = new Gson().<BaseEntity<MineData>>fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                }.getType()).getData();
                tvCouponPic.setText(info.userCoupon);
                tvFreezePic.setText("冻结 " + info.couponFreeze);
                tvGiveAwayPic.setText("已赠送 " + info.couponGive);
                tvTotalRevenue.setText(info.couponIncome);
                tvExpensesTotalRevenue.setText(info.couponExpenses);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_white_iv:
                finish();
                break;
            case R.id.tv_btn_to_convert:
                IntentUtils.IntentToConverList(this);
                break;
            case R.id.rl_total_all:
                // The list screen takes page 0 for income and page 1 for expenses, plus its title.
                startActivity(new Intent(this, MineCashVoucherListActivity.class).putExtra("page", 0).putExtra("title", "现金券收入"));
                break;
            case R.id.rl_expenses_all:
            // The given and frozen labels open the expenses list as well.
            case R.id.tv_give_away_pic:
            case R.id.tv_freeze_pic:
                startActivity(new Intent(this, MineCashVoucherListActivity.class).putExtra("page", 1).putExtra("title", "现金券支出"));
                break;
            case R.id.tv_buttom_1:
                give(true);
                break;
            case R.id.tv_buttom_2:
                give(false);
                break;
        }
    }

    /** 转赠：byPhone 时输入金额和好友手机号直接转入，否则生成转赠图片 */
    private void give(final boolean byPhone) {
        // One layout serves both dialogs; the phone field is hidden for picture gifts, which need
        // only the amount.
        View form = getLayoutInflater().inflate(R.layout.dialog_give_coupon, null);
        final EditText money = form.findViewById(R.id.et_give_money), phone = form.findViewById(R.id.et_give_phone);
        phone.setVisibility(byPhone ? View.VISIBLE : View.GONE);
        new AlertDialog.Builder(this).setTitle(byPhone ? "转赠好友" : "图片转赠").setView(form).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    HttpBeanCallback cb = new HttpBeanCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String json) {
                            ToastUtils.showToast(MineCashVoucherDetailActivity.this, msg);
                            if (code != 200) return;
                            loadInfo();
                            // A picture gift returns data.shareText, which becomes both the QR
                            // content and the shared text.
                            if (!byPhone) showGiftPicture(new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data").get("shareText").getAsString());
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast(MineCashVoucherDetailActivity.this, "网络故障,请稍后再试 ");
                        }
                    };
                    if (byPhone) {
                        // Amount and phone are sent trimmed with no local checks; the server's
                        // message is shown in either case.
                        HttpUtils.giveCoupon(money.getText().toString().trim(), phone.getText().toString().trim(), cb);
                    } else {
                        HttpUtils.putCouponPic(money.getText().toString().trim(), cb);
                    }
                }).show();
    }

    /** 转赠图片：转赠信息的二维码，好友扫码领取，可分享出去 */
    private void showGiftPicture(final String text) {
        ImageView iv = new ImageView(this);
        try {
            // The UTF-8 hint lets non-ASCII share text encode, and the matrix is requested at 480
            // by 480.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap bmp = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Copies each matrix cell into one pixel: black for a set cell, white for a clear
                // one.
                for (int y = 0; y < matrix.getHeight(); y++) bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
            iv.setImageBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Share hands the text to the system chooser as plain text.
        new AlertDialog.Builder(this).setTitle("转赠图片").setMessage(text).setView(iv).setNegativeButton("关闭", null)
                .setPositiveButton("分享", (dialog, which) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "分享给好友"))).show();
    }
}
