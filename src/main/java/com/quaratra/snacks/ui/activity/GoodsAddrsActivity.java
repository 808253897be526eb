/*
 * Lists the user's shipping addresses and lets them be added, edited, deleted or, in "choose"
 * mode, picked. The list is requested again in every onResume, so returning from
 * EditAddAddressActivity shows the change. Delete and choose both report to Reply: a successful
 * delete reloads the list, and a successful choice returns RESULT_OK and closes. Choosing works by
 * saving the tapped address with the default flag "1", which the checkout page then shows.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.SettlementGoodsBean.UserAddressBean;

/**
 * 功能描述：收货地址列表；state 为 "choose" 时点选一个地址设为默认（结算页显示默认地址）并返回
 */
public class GoodsAddrsActivity extends BaseActivity {
    private LinearLayout llList;
    private TextView tvEmpty;
    /**
     * True only when the "state" extra is exactly "choose"; otherwise rows ignore taps except on
     * edit and delete.
     */
    private boolean choose;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_addrs;
    }

    @Override
    protected void initView() {
        setTitleText("收货地址");
        setBackVisibility();
        choose = "choose".equals(getIntent().getStringExtra("state"));
        llList = findViewById(R.id.addrs_ll_list);
        tvEmpty = findViewById(R.id.addrs_tv_empty);
        // A null bean opens the edit screen in add mode.
        findViewById(R.id.addrs_tv_add).setOnClickListener(v -> toEdit(null));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen and is also called by Reply after a delete.
        HttpUtils.getAddressList(new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(GoodsAddrsActivity.this, msg);
                    return;
                }
                BaseListEntity<UserAddressBean> list = new Gson().fromJson(json, new TypeToken<BaseListEntity<UserAddressBean>>() {
                }.getType());
                // Old rows are removed before the new ones are added, so repeated reloads do not
                // duplicate addresses.
                llList.removeAllViews();
                for (UserAddressBean bean : list.getData()) {
                    addRow(bean);
                }
                // The empty-state text shows only when the server returns no addresses.
                tvEmpty.setVisibility(list.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                ToastUtils.showToast(GoodsAddrsActivity.this, "网络故障,请稍后再试");
            }
        });
    }

    private void addRow(final UserAddressBean bean) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_goods_addrs, llList, false);
        ((TextView) row.findViewById(R.id.item_addr_name)).setText(bean.getUser_name() + "  " + bean.getUser_phone());
        ((TextView) row.findViewById(R.id.item_addr_address)).setText(bean.getAddress_area() + bean.getAddress_detail());
        row.findViewById(R.id.item_addr_edit).setOnClickListener(v -> toEdit(bean));
        row.findViewById(R.id.item_addr_delete).setOnClickListener(v -> {
            final CustomNormalContentDialog dialog = new CustomNormalContentDialog(this);
            dialog.getTvTitle().setText("提示");
            dialog.getTvContent().setText("确认删除该地址吗？");
            // The delete request is sent only after confirmation; dismissing the dialog deletes
            // nothing.
            dialog.getTvConfirm().setOnClickListener(view -> {
                dialog.dismiss();
                HttpUtils.delAddress(bean.getUser_address_id(), new Reply(false));
            });
            dialog.show();
        });
        if (choose) {
            // Only the id and the flag "1" are sent, so the other fields are left out of this
            // save.
            row.setOnClickListener(v -> HttpUtils.saveAddress(bean.getUser_address_id(), null, null, null, null, "1", new Reply(true)));
        }
        llList.addView(row);
    }

    private void toEdit(UserAddressBean bean) {
        Intent intent = new Intent(this, EditAddAddressActivity.class);
        // "1" marks edit mode, and EditAddAddressActivity reads the "UserAddress" extra only in
        // that case.
        intent.putExtra("type", bean == null ? "0" : "1");
        if (bean != null) {
            // Works because UserAddressBean implements Serializable.
            intent.putExtra("UserAddress", bean);
        }
        startActivity(intent);
    }

    /** 删除后刷新列表；选择地址后返回结算页 */
    private class Reply extends HttpBeanCallback {
        /**
         * True for a choose request, false for a delete.
         */
        private final boolean chosen;

        Reply(boolean chosen) {
            this.chosen = chosen;
        }

        @Override
        public void onSuccess(int code, String msg, String json) {
            // The message is shown for every response; a non-200 code changes nothing else.
            ToastUtils.showToast(GoodsAddrsActivity.this, msg);
            if (code == 200 && chosen) {
                setResult(RESULT_OK);
                finish();
            } else if (code == 200) {
                // Re-runs the list request directly so the deleted row disappears.
                onResume();
            }
        }

        @Override
        public void onError() {
            ToastUtils.showToast(GoodsAddrsActivity.this, "网络故障,请稍后再试");
        }
    }
}
