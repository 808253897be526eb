/*
 * Hosts an order-list fragment and reruns its query with the trimmed keyword each time the search
 * button is tapped.
 */
package com.quaratra.snacks.ui.activity;

import android.widget.EditText;

import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.ui.fragment.MineConvertOrderFrag;

/**
 * 功能描述：按商品名搜索我的补贴订单
 */
public class MineConvertOrderSearchActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_convert_order_search;
    }

    @Override
    protected void initView() {
        setTitleText("搜索补贴订单");
        setBackVisibility();
    }

    @Override
    protected void initData() {
        // The fragment is added once here; each search reuses the same instance through doRefresh
        // rather than adding a new one.
        final MineConvertOrderFrag frag = MineConvertOrderFrag.instant(-1);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_convert_search, frag).commit();
        findViewById(R.id.tv_convert_search).setOnClickListener(v ->
                frag.doRefresh(((EditText) findViewById(R.id.et_convert_search)).getText().toString().trim()));
    }
}
