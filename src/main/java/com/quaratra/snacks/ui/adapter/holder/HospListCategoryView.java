/*
 * A list of shops filled by a single request, reusing the product row layout: the name, address,
 * distance and phone go into the title, intro, deadline and price fields. The constructor installs
 * an inline adapter over data and then requests page 1 of the shop list once. With no paging or
 * refresh, the list shows only what that first response holds.
 */
package com.quaratra.snacks.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.view.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页底部"店铺"页：按离 (lat, lng) 由近到远的店铺（位置为 NaN 时不传，按服务端定位），点击打开店铺详情
 */
public class HospListCategoryView extends ChildRecyclerView {
    private final List<Shop> data = new ArrayList<>();

    /** 店铺（/app/shop/getShopList 的条目、/app/shop/getShopDetail 的 data） */
    public static class Shop {
        /**
         * Gson fills these fields by matching JSON key names, and distance stays a string that is
         * shown as sent.
         */
        public String shopId, shopName, shopImg, shopAddress, shopTel, shopIntro, distance;
    }

    public HospListCategoryView(final Context context, double lat, double lng) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_good_list_items, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Shop shop = data.get(position);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.tv_good_title)).setText(shop.shopName);
                ((TextView) v.findViewById(R.id.tv_good_content)).setText(shop.shopAddress);
                ((TextView) v.findViewById(R.id.tv_good_list_hosp_name)).setText("距您 " + shop.distance + "km");
                ((TextView) v.findViewById(R.id.tv_good_pic)).setText(shop.shopTel);
                Glide.with(context).load(shop.shopImg).error(R.mipmap.default_goods).into((ImageView) v.findViewById(R.id.mine_item_img));
                // Each row opens the detail page for the shopId captured when that row was bound.
                v.setOnClickListener(view -> IntentUtils.IntentToHospDeatils(context, shop.shopId));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        // A NaN coordinate is sent as null instead of the text "NaN" that String.valueOf would
        // give, and the page is always "1".
        HttpUtils.getShopList(Double.isNaN(lat) ? null : String.valueOf(lat), Double.isNaN(lng) ? null : String.valueOf(lng), "1", new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code == 200) {
                    BaseListEntity<Shop> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<Shop>>() {
                    }.getType());
                    // The response is appended to the existing contents, which are empty because
                    // this runs once, from the constructor.
                    data.addAll(entity.getData());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
