/*
 * Connects a SettlementGoodsActivity to the widgets of its layout. The constructor looks up each
 * view by resource id and stores it in the activity's field. Each clickable view also gets a
 * debouncing listener that passes the clicked view to target.onViewClicked. Clickable views are
 * kept in this object's own fields so unbind can later detach their listeners. The binding must be
 * created after the layout is in place, because every lookup is required and fails when an id is
 * absent or has another type. unbind reverses all of this once, clearing the activity's fields and
 * then the listeners.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class SettlementGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and cleared first in unbind, which is how a
     * second unbind call is detected.
     */
    private SettlementGoodsActivity target;

    /**
     * Each view with a click listener is remembered here only so unbind can call
     * setOnClickListener(null) on it. The last three have no matching activity field at all.
     */
    private View tvBuyView;
    private View tvUserNameView;
    private View tvNewAddView;
    private View fragCartTvSolveView;
    private View rlAddInfosView;
    private View rlAddInfoView;
    private View WechatCartCbView;
    private View AlipayCartCbView;
    private View userEditView;
    private View wechatRowView;
    private View alipayRowView;

    /**
     * Uses the window's decor view as the search root, so it only works once setContentView has
     * run. Before that, the required lookups throw IllegalStateException.
     */
    public SettlementGoodsActivity_ViewBinding(SettlementGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all the ids below. findRequiredView throws if an id is
     * missing, and castView or findRequiredViewAsType throws if the view has another class. The
     * constructor therefore stops at the first bad view, and fields assigned before it stay set.
     */
    public SettlementGoodsActivity_ViewBinding(final SettlementGoodsActivity target, View source) {
        this.target = target;

        target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
        View view;
        // The same local is reused for every clickable view. The quoted string only names the
        // field and method in the error message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_buy_, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy_, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. After a click
        // on any of these views, further clicks are dropped until that flag is re-enabled on a
        // later main-thread pass. Every listener calls the same onViewClicked, which must tell
        // views apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        tvUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_add, "field 'tvNewAdd' and method 'onViewClicked'");
        target.tvNewAdd = Utils.castView(view, R.id.tv_new_add, "field 'tvNewAdd'", TextView.class);
        tvNewAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups with no click handling: the field is set directly and nothing is kept for
        // unbind.
        target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
        target.tvUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_info_phone, "field 'tvUserInfoPhone'", TextView.class);
        target.tvAltogether = Utils.findRequiredViewAsType(source, R.id.tv_altogether, "field 'tvAltogether'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        // The id, not the field name, decides which widget a field gets. totalProductPic reads
        // order_detial_deliver_goods_time, and below, tvUserCash and tvUserCoupon read
        // order_detail_fares and order_detail_fare.
        target.totalProductPic = Utils.findRequiredViewAsType(source, R.id.order_detial_deliver_goods_time, "field 'totalProductPic'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cat_total, "field 'tvTotal'", TextView.class);
        target.tvfare = Utils.findRequiredViewAsType(source, R.id.order_detia_fare, "field 'tvfare'", TextView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.order_detial_pic, "field 'tvPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve' and method 'onViewClicked'");
        target.fragCartTvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve'", TextView.class);
        fragCartTvSolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserCash = Utils.findRequiredViewAsType(source, R.id.order_detail_fares, "field 'tvUserCash'", TextView.class);
        target.tvUserCoupon = Utils.findRequiredViewAsType(source, R.id.order_detail_fare, "field 'tvUserCoupon'", TextView.class);
        target.rlUserShow = Utils.findRequiredViewAsType(source, R.id.rl_user_name_info, "field 'rlUserShow'", RelativeLayout.class);
        // The two address containers, rl_address_infos and rl_address_info, differ by one letter
        // in their ids, and both route to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_address_infos, "field 'rlAddInfos' and method 'onViewClicked'");
        target.rlAddInfos = Utils.castView(view, R.id.rl_address_infos, "field 'rlAddInfos'", RelativeLayout.class);
        rlAddInfosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rlAddInfo' and method 'onViewClicked'");
        target.rlAddInfo = Utils.castView(view, R.id.rl_address_info, "field 'rlAddInfo'", RelativeLayout.class);
        rlAddInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.order_detial_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'tvOrderAddress'", TextView.class);
        target.tvOrdeTel = Utils.findRequiredViewAsType(source, R.id.order_detial_tel, "field 'tvOrdeTel'", TextView.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        // The payment check boxes and, further down, their rows rl_wechat_cart_cb and
        // rl_alipay_cart_cb all go to onViewClicked. A tap on a box and a tap on its row therefore
        // arrive with different ids.
        view = Utils.findRequiredView(source, R.id.item_wechat_cart_cb, "field 'WechatCartCb' and method 'onViewClicked'");
        target.WechatCartCb = Utils.castView(view, R.id.item_wechat_cart_cb, "field 'WechatCartCb'", CheckBox.class);
        WechatCartCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_alipay_cart_cb, "field 'AlipayCartCb' and method 'onViewClicked'");
        target.AlipayCartCb = Utils.castView(view, R.id.item_alipay_cart_cb, "field 'AlipayCartCb'", CheckBox.class);
        AlipayCartCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodRecyclerView, "field 'goodRecyclerView'", RecyclerView.class);
        // Bound for its click only: no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_user_edit, "method 'onViewClicked'");
        userEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat_cart_cb, "method 'onViewClicked'");
        wechatRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alipay_cart_cb, "method 'onViewClicked'");
        alipayRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Can run only once: a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        // Reads and clears target before anything else, so a failure later in this method still
        // leaves the binding marked as cleared.
        SettlementGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every widget field of the activity so it no longer holds the views after
        // unbinding.
        target.viewHead = null;
        target.tvBuy = null;
        target.tvUserName = null;
        target.tvNewAdd = null;
        target.tvUserInfoName = null;
        target.tvUserInfoPhone = null;
        target.tvAltogether = null;
        target.tvTotalNum = null;
        target.totalProductPic = null;
        target.tvTotal = null;
        target.tvfare = null;
        target.tvPic = null;
        target.fragCartTvSolve = null;
        target.tvUserCash = null;
        target.tvUserCoupon = null;
        target.rlUserShow = null;
        target.rlAddInfos = null;
        target.rlAddInfo = null;
        target.tvOrderName = null;
        target.tvOrderAddress = null;
        target.tvOrdeTel = null;
        target.etRemarks = null;
        target.WechatCartCb = null;
        target.AlipayCartCb = null;
        target.goodRecyclerView = null;

        // Detaching the listeners drops the anonymous classes, each of which holds the final
        // target. Without this, a view that outlives the activity would keep it reachable.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        tvNewAddView.setOnClickListener(null);
        tvNewAddView = null;
        fragCartTvSolveView.setOnClickListener(null);
        fragCartTvSolveView = null;
        rlAddInfosView.setOnClickListener(null);
        rlAddInfosView = null;
        rlAddInfoView.setOnClickListener(null);
        rlAddInfoView = null;
        WechatCartCbView.setOnClickListener(null);
        WechatCartCbView = null;
        AlipayCartCbView.setOnClickListener(null);
        AlipayCartCbView = null;
        userEditView.setOnClickListener(null);
        userEditView = null;
        wechatRowView.setOnClickListener(null);
        wechatRowView = null;
        alipayRowView.setOnClickListener(null);
        alipayRowView = null;
    }
}
