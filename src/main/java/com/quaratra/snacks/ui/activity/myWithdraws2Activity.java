/*
 * Balance withdrawal screen built around one amount field and one payout method. On start it
 * defaults the method to WeChat, sets up the row of preset amounts, fetches the withdrawable
 * balance and fetches the withdrawal rules text. The "all" button and the preset buttons write
 * into the amount field, and the account and Alipay real-name texts can be edited through input
 * dialogs. Submitting sends the amount, method, account and, for Alipay, the real name. A
 * successful submit clears the field and reloads the balance. The shared state is payType, balance
 * and rules, which the click handlers read at the moment they run.
 */
package com.quaratra.snacks.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.entity.SystemConfigBean;
import com.quaratra.snacks.ui.adapter.ChooseAdapter;

import java.util.Arrays;

/**
 * 功能描述：余额提现：可提现余额、提现金额（手输、全部或预设金额）、微信或支付宝收款账户、提现说明、提交和提现记录。
 * myWithdrawActivity、myWithdrawsActivity 是它的旧名，共用这一实现和布局
 */
public class myWithdraws2Activity extends BaseActivity {
    TextView tvWithdrawPic_;
    TextView tvWithdrawPic_1;
    TextView tvWithdrawPicAll;
    TextView tvAliPayUseName;
    EditText etPic;
    TextView tvWithdrawAccuount;
    TextView tvAccuountChange;
    RecyclerView mRecyclerView;
    TextView tvWithDrawContent;
    TextView btnWithdrawPic;
    RelativeLayout rlWechat;
    RelativeLayout rlAlipay;
    ImageView ivChooseCorner1;
    ImageView ivChooseCorner2;

    /**
     * Preset amounts; their count also sets the grid's span count, so they always sit in one row.
     */
    private static final String[] AMOUNTS = {"10", "20", "50", "100"};
    /** 提现方式："0" 微信，"1" 支付宝 */
    private String payType;
    /**
     * Starts as "0.00" so the "all" button has a value before the balance request returns.
     */
    private String balance = "0.00";
    /**
     * Stays empty until the rules request succeeds, so the rules dialog shows no text before that.
     */
    private String rules = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_my_withdraws2;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(T bound, int id) {
        // Keeps a view that is already bound and looks the id up only when the field is still
        // null. Subclasses that bind some of these fields therefore keep their own instances.
        return bound != null ? bound : (T) findViewById(id);
    }

    @Override
    protected void initView() {
        setTitleText("提现");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
        // 旧名的绑定只填它们声明的控件，其余按 id 找
        tvWithdrawPic_1 = find(tvWithdrawPic_1, R.id.tv_dividend_pic);
        tvAliPayUseName = find(tvAliPayUseName, R.id.tv_aliPay_use_name);
        etPic = find(etPic, R.id.et_withdraw_pic);
        mRecyclerView = find(mRecyclerView, R.id.mrecyclerview);
        tvWithDrawContent = find(tvWithDrawContent, R.id.tv_regular_withdraw_content);
        // The payout account starts as the stored phone number and can be replaced through the
        // account input dialog.
        tvWithdrawAccuount.setText(mUtils.getTel());
        tvWithdrawPicAll.setOnClickListener(v -> etPic.setText(balance));
        // Sets payType to WeChat before any click can happen, because submit calls payType.equals
        // and needs it non-null.
        choose("0");
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, AMOUNTS.length));
        // Tapping a preset puts its text into the amount field. For example, position 2 writes
        // "50".
        mRecyclerView.setAdapter(new ChooseAdapter(this, Arrays.asList(AMOUNTS), position -> etPic.setText(AMOUNTS[position])));
        getMyInfo();
        HttpUtils.getSystemInfo("WITHDRAW_EXPLAIN", new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code == 200) {
                    BaseListEntity<SystemConfigBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<SystemConfigBean>>() {
                    }.getType());
                    // Only the first config entry's value is used as the rules text.
                    rules = entity.getData().get(0).getSystemValue();
                    tvWithDrawContent.setText(rules);
                }
            }
        });
    }

    /** 余额来自 /app/user/getUser 的 userCash */
    private void getMyInfo() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code == 200) {
                    MineData data = new Gson().<BaseEntity<MineData>>fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                    }.getType()).getData();
                    // An empty or null userCash is shown as "0.00". The same string becomes the
                    // value copied by the "all" button.
                    balance = TextUtils.isEmpty(data.userCash) ? "0.00" : data.userCash;
                    tvWithdrawPic_1.setText(balance);
                    // The same balance goes into two views: the bare number and a labelled
                    // "withdrawable balance" line.
                    tvWithdrawPic_.setText("可提现余额 ¥" + balance);
                }
            }
        });
    }

    private void choose(String type) {
        // "0" means WeChat and "1" means Alipay. Only the corner mark of the chosen option is
        // visible.
        payType = type;
        ivChooseCorner1.setVisibility(type.equals("0") ? View.VISIBLE : View.INVISIBLE);
        ivChooseCorner2.setVisibility(type.equals("1") ? View.VISIBLE : View.INVISIBLE);
        // The Alipay real-name row is GONE, not just invisible, for WeChat, so it takes no space.
        findViewById(R.id.rl_alipay_).setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
    }

    /** 修改收款信息：输入框弹窗，非空才替换 */
    private void input(String title, final TextView target) {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(et).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The text is trimmed, and blank input leaves the old value in place. For
                    // example, "  abc " becomes "abc".
                    if (!TextUtils.isEmpty(et.getText().toString().trim())) target.setText(et.getText().toString().trim());
                }).show();
    }

    /**
     * Dispatches by view id. Pairs of ids share a branch: the title button and the records link
     * both open the withdrawal records, and the tip text and tip icon both open the rules dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat:
                choose("0");
                break;
            case R.id.rl_alipay:
                choose("1");
                break;
            case R.id.tv_withdraw_accuount_change:
                input("收款账号", tvWithdrawAccuount);
                break;
            case R.id.rl_alipay_:
                input("支付宝实名", tvAliPayUseName);
                break;
            case R.id.title_rl_next:
            case R.id.tv_withdraw_records:
                startActivity(new Intent(this, LaunchCashListActivity.class));
                break;
            case R.id.tv_withdraw_pic_ss:
            case R.id.iv_prompt_:
                WithdrawDocDialog dialog = new WithdrawDocDialog(this);
                dialog.getTitle().setText("提现说明");
                dialog.getDesc().setText(rules);
                // The dialog's confirm button only dismisses the dialog.
                dialog.getForce().setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.btn_withdraw_pic:
                submit();
                break;
        }
    }

    private void submit() {
        String money = etPic.getText().toString().trim();
        // Only emptiness is checked here. The trimmed text is sent to the server as typed.
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast(this, "请输入提现金额");
            return;
        }
        HttpUtils.withdraw(money, payType, tvWithdrawAccuount.getText().toString(),
                payType.equals("1") ? tvAliPayUseName.getText().toString() : null, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        // The server message is shown on every response, whether it reports
                        // success or failure.
                        ToastUtils.showToast(myWithdraws2Activity.this, msg);
                        if (code == 200) {
                            etPic.setText("");
                            // After a success the balance is fetched again so both balance views
                            // show the new amount.
                            getMyInfo();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(myWithdraws2Activity.this, "网络故障,请稍后再试");
                    }
                });
    }
}
