/*
 * Lists the user's orders under five status tabs, building each row by hand in a LinearLayout. The
 * selected tab indexes STATES to choose the status filter. load(page) fetches one page, replacing
 * the rows for page 1 and appending them otherwise, while a "more" button asks for the next page.
 * Each row's action depends on its order state: confirm receipt and reload, or open the review
 * screen. onResume reloads page 1, so returning to this screen shows current states.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;

/**
 * 功能描述：我的订单。int extra "page"：0 全部，1 待付款，2 待收货，3 待评价，4 已完成；
 * 待收货的订单可确认收货，待评价的订单去评价
 */
public class MineOrderActivity extends BaseActivity {
    private static final String[] TITLES = {"全部", "待付款", "待收货", "待评价", "已完成"};
    /** 每个标签查询的订单状态，-1 为全部 */
    private static final int[] STATES = {-1, 0, 2, 3, 4};
    private TabLayout tabLayout;
    private LinearLayout llList;
    private TextView tvMore, tvEmpty;
    /**
     * Last page that loaded successfully; it is set only on success, so a failed "more" tap
     * retries the same page.
     */
    private int pageNum = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        setTitleText("我的订单");
        setBackVisibility();
        tabLayout = findViewById(R.id.mine_order_tabs);
        llList = findViewById(R.id.mine_order_list);
        tvMore = findViewById(R.id.mine_order_more);
        tvEmpty = findViewById(R.id.mine_order_empty);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The intent's tab is selected before the listener is attached, so it triggers no load;
        // onResume performs the first one.
        tabLayout.getTabAt(getIntent().getIntExtra("page", 0)).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts at page 1.
                load(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tvMore.setOnClickListener(v -> load(pageNum + 1));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        load(1);
    }

    private void load(final int page) {
        // Reads the selected tab when the request starts, so the status filter follows whichever
        // tab is current at that moment.
        HttpUtils.getUserOrderList(String.valueOf(page), STATES[tabLayout.getSelectedTabPosition()], null, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(MineOrderActivity.this, msg);
                    return;
                }
                BaseListEntity<JsonObject> list = new Gson().fromJson(json, new TypeToken<BaseListEntity<JsonObject>>() {
                }.getType());
                pageNum = page;
                if (page == 1) {
                    llList.removeAllViews();
                }
                for (JsonObject order : list.getData()) {
                    addRow(order);
                }
                // A page of exactly 10 orders shows "more"; fewer means the last page was reached.
                tvMore.setVisibility(list.getData().size() == 10 ? View.VISIBLE : View.GONE);
                // Counts all rows already in the list, so the empty text appears only when the
                // list holds no rows.
                tvEmpty.setVisibility(llList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                ToastUtils.showToast(MineOrderActivity.this, "网络故障,请稍后再试");
            }
        });
    }

    private void addRow(final JsonObject order) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_mine_order, llList, false);
        final String orderNum = order.get("orderNum").getAsString();
        ((TextView) row.findViewById(R.id.item_order_num)).setText("订单号：" + orderNum);
        ((TextView) row.findViewById(R.id.item_order_state)).setText(order.get("orderStateName").getAsString());
        StringBuilder goods = new StringBuilder();
        // Each goods line reads "name sku xcount", and lines are joined by newlines, so two items
        // give two lines.
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            goods.append(goods.length() > 0 ? "\n" : "").append(line.get("productName").getAsString())
                    .append(" ").append(line.get("skuName").getAsString()).append(" x").append(line.get("productNum").getAsString());
        }
        ((TextView) row.findViewById(R.id.item_order_goods)).setText(goods);
        ((TextView) row.findViewById(R.id.item_order_total)).setText("共" + order.get("goodsSize").getAsString() + "件 实付：¥" + order.get("orderPaymentAll").getAsString());
        TextView action = row.findViewById(R.id.item_order_action);
        String state = order.get("orderState").getAsString();
        // State "2" gets confirm receipt and "3" gets review, matching the filters of the third
        // and fourth tabs.
        if (state.equals("2")) {
            action.setText("确认收货");
            action.setOnClickListener(v -> HttpUtils.confirmOrder(orderNum, new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String json) {
                    ToastUtils.showToast(MineOrderActivity.this, msg);
                    // Reloads page 1 whatever the result code, so the rows show the server's
                    // current states.
                    load(1);
                }
            }));
        } else if (state.equals("3")) {
            action.setText("评价");
            // Only the first item's name and image are passed to the review screen.
            JsonObject first = order.getAsJsonArray("goods").get(0).getAsJsonObject();
            action.setOnClickListener(v -> startActivity(new Intent(this, PostJudgeGoodsActivity.class).putExtra("orderNum", orderNum)
                    .putExtra("productName", first.get("productName").getAsString()).putExtra("productImg", first.get("productImg").getAsString())));
        } else {
            action.setVisibility(View.GONE);
        }
        llList.addView(row);
    }
}
