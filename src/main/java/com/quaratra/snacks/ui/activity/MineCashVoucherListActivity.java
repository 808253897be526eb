/*
 * Shows the user's cash vouchers in two tabs and, when the title bar's right-hand text is tapped,
 * fetches and displays the voucher usage rules. initView reads the "title" and "page" intent
 * extras. initData then builds one MineTicketFrag per tab, passing both the tab index and the
 * page, and picks the tab labels from the income or expense array depending on page. The rules
 * request sends an encrypted parameter map under a fresh request key, parses the reply with Gson
 * and, on a "200" code, fills a lazily created WithdrawDocDialog from the first list entry.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.SystemConfigBean;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.MineTicketFrag;
import com.quaratra.snacks.utils.Utils;
import com.quaratra.snacks.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MineCashVoucherListActivity extends BaseActivity {
    private static String TAG = "MineCashVoucherListActivity";
    RelativeLayout rlTitle;
    TabLayout tabLayout;
    NoScrollViewPager mViewpager;
    View vLine;
    TextView tvNext;


    /**
     * Tab labels used when page is 0; any other page value selects ticketExpense. Both arrays have
     * two entries and initData sizes the tabs by ticketIncome alone, so the two must stay the same
     * length.
     */
    String[] ticketIncome = {
            "好友赠送",
            "下单返券",
    };
    String[] ticketExpense = {
            "已用现金券",
            "已赠现金券",
    };
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Copied from the "page" extra in initView, 0 when the extra is absent, and passed to every
     * fragment; it chooses the label set and fragment mode, not which tab starts selected.
     */
    private int page;
    private MineTicketFrag instant;
    /**
     * Created on the first successful rules response and reused for every later one.
     */
    WithdrawDocDialog withdrawDocDialog;

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        vLine.setVisibility(View.GONE);
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(rlTitle);
        setBackVisibility();
        tvNext.setTextColor(getResources().getColor(R.color.C66_66_66));
        setTitleBarColor(getResources().getColor(R.color.white));

        //跳转页面
        page = getIntent().getIntExtra("page", 0);
        Log.i(TAG, "initView: " + page);
    }

    @Override
    protected void initData() {
        // With page 1 this builds instant(0, 1) and instant(1, 1) labelled with the two expense
        // strings; with page 0 the same indices get the income labels.
        for (int i = 0; i < ticketIncome.length; i++) {
            mFragment.add(MineTicketFrag.instant(i, page));
              if (page == 0) {
                  mTitle.add(ticketIncome[i]);
              } else {
                  mTitle.add(ticketExpense[i]);
              }
        }
        // The same two lists feed the adapter, so the title at index i is shown for fragment i.
        MineOrderTabAdapter adapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, false);
        mViewpager.setAdapter(adapter);

        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        tabLayoutUtils.setTabWidth(tabLayout, 100);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_cash_voucher;
    }

    /**
     * Wired by the binding to the title bar's right-hand text; it takes no view argument because
     * only that one view calls it.
     */
    public void onViewClicked() {
        doAsyncSustemInfo();
    }

    private void doAsyncSustemInfo() {
        // Asks for the system value stored under the key "COUPON_EXPLANIN".
        Map<String, String> param = new HashMap<>();
        param.put("systemKey", "COUPON_EXPLANIN");

        LogUtils.i("获取现金券使用规则 传输的值" + URLBuilder.format(param));
        try {
            // The formatted map is AES-encrypted with this per-request key, and the key itself is
            // RSA-encrypted into the "key" parameter, so the server needs both parameters to read
            // the data.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.snackshop.example/app/genericClass/getSystemInfo")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<SystemConfigBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseListEntity<SystemConfigBean> parseNetworkResponse(Response response) throws Exception {
                            // The whole body is read as a string and trimmed before Gson maps it;
                            // the TypeToken keeps the generic element type SystemConfigBean, which
                            // a plain class literal would lose.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncSustemInfo json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(
                                    json, new TypeToken<BaseListEntity<SystemConfigBean>>() {
                                    }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<SystemConfigBean> response) {

                            // Only a non-null response whose code string equals "200" opens the
                            // dialog; a null parse result or any other code shows the
                            // network-failure toast instead.
                            if (response != null && "200".equals(response.getCode())) {
                                showDialog(response.getData());
                            } else {
                                ToastUtils.showToast(MineCashVoucherListActivity.this, "网络故障,请稍后再试 ");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog(List<SystemConfigBean> data) {

        if (withdrawDocDialog == null) {
            withdrawDocDialog = new WithdrawDocDialog(MineCashVoucherListActivity.this);
        }
        // Showing only when hidden lets a repeated tap reuse an open dialog and simply refresh its
        // text.
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        // The stored value writes line breaks as a backslash followed by n; replace turns each
        // into a real newline before display. Only the first list entry is read.
        withdrawDocDialog.getDesc().setText(data.get(0).getSystemValue().replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText(data.get(0).getSystemMsg());
        // The button just dismisses, keeping the instance so the next request can show it again.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawDocDialog.dismiss();
            }
        });
    }

}
