/*
 * Adds nothing to HotRecommAdapter: it keeps the same rows, clicks and data handling under a
 * separate type for a second product strip.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;

import com.quaratra.snacks.entity.GoodBean;

import java.util.List;

/**
 * 功能描述：首页横向商品条（限时秒杀），与每日精选的商品条相同
 */
public class HotRecommAdapters extends HotRecommAdapter {
    public HotRecommAdapters(Context context, List<GoodBean> data) {
        super(context, data);
    }
}
