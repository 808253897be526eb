/*
 * Shows one paged list of team members or of their membership orders. The choice comes from the
 * "page" and "tab" arguments, which are forwarded to HttpUtils.getVipDialogList along with the
 * current page number. initView builds the adapter and the loading listener and then triggers a
 * refresh, so the first request starts as soon as the view is set up. Refresh resets pageNum to 1
 * and load-more raises it before doAsyncGetData runs. The callback parses the list with Gson into
 * datas, which the inline adapter binds, and shows or hides the empty view.
 */
package com.quaratra.snacks.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的团队 / 股权列表的一页。page "0" 团队成员，"1" 股权（团队成员的会员订单）；tab 0 直接，1 间接。下拉刷新，上拉加载下一页
 */
public class VipDialogListFrag extends BaseFragment {
    /** 列表项：团队成员，或团队成员的一笔会员订单（money） */
    public static class Item {
        /**
         * Gson fills these fields by name from each list element. A non-null money marks the row
         * as an order and changes what the info column shows.
         */
        public String userNickname, userPhone, userRole, money, createTime;
    }

    XRecyclerView mRecyclerView;
    TextView tvEmpty;
    private final List<Item> datas = new ArrayList<>();
    /**
     * 1-based page asked for next. A rejected reply steps it back, never below 1.
     */
    private int pageNum = 1;

    public static VipDialogListFrag instant(int tab, String page) {
        VipDialogListFrag frag = new VipDialogListFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putString("page", page);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_vip_dialog_list;
    }

    @Override
    public void initView() {
        mRecyclerView = getView().findViewById(R.id.vip_list_rv);
        tvEmpty = getView().findViewById(R.id.vip_list_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_vip_dialog_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Item item = datas.get(position);
                // A phone longer than 8 characters keeps its first 3 characters and everything
                // from index 7, so 12345678901 becomes 123****8901; shorter values are shown as
                // they are. The masked phone follows the nickname, or stands alone when the
                // nickname is empty. The info column shows "¥" plus money when money is set, and
                // otherwise the role, where "1" reads as member.
                String phone = item.userPhone.length() > 8 ? item.userPhone.substring(0, 3) + "****" + item.userPhone.substring(7) : item.userPhone;
                ((TextView) holder.itemView.findViewById(R.id.vip_list_name)).setText(item.userNickname.isEmpty() ? phone : item.userNickname + " " + phone);
                ((TextView) holder.itemView.findViewById(R.id.vip_list_info)).setText(item.money != null ? "¥" + item.money : "1".equals(item.userRole) ? "会员" : "普通用户");
                ((TextView) holder.itemView.findViewById(R.id.vip_list_time)).setText(item.createTime);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the callback clear the old rows before adding the new ones.
                pageNum = 1;
                doAsyncGetData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request and lowered again if the server rejects it.
                pageNum++;
                doAsyncGetData();
            }
        });
        // Sends the first request as soon as the view is ready.
        mRecyclerView.refresh();
    }

    private void doAsyncGetData() {
        // The page argument string and the stringified pageNum, for example "2", go out with the
        // tab value.
        HttpUtils.getVipDialogList(getArguments().getString("page"), getArguments().getInt("tab"), String.valueOf(pageNum), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // When mRecyclerView is null, the reply is dropped and pageNum is left unchanged.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.refreshComplete();
                if (code != 200) {
                    ToastUtils.showToast(getActivity(), msg);
                    // Undoes the load-more step so the next attempt asks for the same page.
                    // Math.max keeps a failed refresh at 1.
                    pageNum = Math.max(1, pageNum - 1);
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                List<Item> list = new Gson().<BaseListEntity<Item>>fromJson(json, new TypeToken<BaseListEntity<Item>>() {
                }.getType()).getData();
                if (pageNum == 1) {
                    datas.clear();
                }
                datas.addAll(list);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // Fewer than 10 items in a reply ends paging, for example 4 items on page 3.
                mRecyclerView.setNoMore(list.size() < 10);
                // The empty view appears only when no rows are loaded across all pages.
                tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    ToastUtils.showToast(getActivity(), "网络故障,请稍后再试");
                }
            }
        });
    }
}
