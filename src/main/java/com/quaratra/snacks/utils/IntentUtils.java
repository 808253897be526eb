/*
 * Starts the app's screens from any Context. Every public method builds its Intent through the
 * private intent helper, adds the extras listed in its comment and starts the target activity.
 * IntentToCommonWebView also turns relative paths into absolute URLs with HOST.
 * IntentToGoodsDetial can animate the opening from a tapped view.
 */
package com.quaratra.snacks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quaratra.snacks.ui.activity.ConverGoodListActivity;
import com.quaratra.snacks.ui.activity.ConvertGoodsDetailActivity;
import com.quaratra.snacks.ui.activity.GoodsDetailActivity;
import com.quaratra.snacks.ui.activity.HomeGoodListActivity;
import com.quaratra.snacks.ui.activity.LoginActivity;
import com.quaratra.snacks.ui.activity.NormalWebViewActivity;
import com.quaratra.snacks.ui.activity.SettlementGoodsActivity;
import com.quaratra.snacks.ui.activity.ShopDetailActivity;
import com.quaratra.snacks.ui.activity.VideoDetailActivity;

/**
 * 功能描述：页面跳转，各方法注释里写明传的 extra
 */
public class IntentUtils {
    /** 相对地址前面补的商城域名 */
    public static final String HOST = "https://www.shop.example";

    /**
     * A context that is not an Activity, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. An Activity context opens the screen in the
     * caller's task.
     */
    private static Intent intent(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** 登录页 LoginActivity，无 extra */
    public static void IntentToLogin(Context context) {
        context.startActivity(intent(context, LoginActivity.class));
    }

    /**
     * 网页 NormalWebViewActivity。extra："url"(String，绝对地址；以 / 或相对路径给出时补上 HOST)、
     * "showTitle"(boolean，是否显示标题栏)、"showShare"(boolean，是否显示分享)、"titleColor"(int，标题栏颜色资源 id)、
     * "showBack"(boolean，是否显示返回)。
     */
    public static void IntentToCommonWebView(Context context, boolean showTitle, boolean showShare, int titleColor,
                                             boolean showBack, String url) {
        // Anything not starting with "http", including "https", is treated as relative.
        // "/page/news.jsp?newId=5" becomes HOST plus that path, and "a.jsp" gets a slash inserted
        // to become HOST + "/a.jsp". A null url is passed through unchanged.
        if (url != null && !url.startsWith("http")) {
            url = HOST + (url.startsWith("/") ? "" : "/") + url;
        }
        context.startActivity(intent(context, NormalWebViewActivity.class).putExtra("url", url)
                .putExtra("showTitle", showTitle).putExtra("showShare", showShare)
                .putExtra("titleColor", titleColor).putExtra("showBack", showBack));
    }

    /** 商品详情 GoodsDetailActivity，extra "productId"(String)；view 为点击的条目，从它放大打开 */
    public static void IntentToGoodsDetial(Context context, String productId, View view) {
        Intent intent = intent(context, GoodsDetailActivity.class).putExtra("productId", productId);
        // Without a view the activity starts with no options. With a view, it scales up from the
        // view's whole area, from 0,0 to its width and height.
        ContextCompat.startActivity(context, intent, view == null ? null : ActivityOptionsCompat
                .makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
    }

    /** 店铺详情 ShopDetailActivity，extra "id"(String) */
    public static void IntentToHospDeatils(Context context, String id) {
        context.startActivity(intent(context, ShopDetailActivity.class).putExtra("id", id));
    }

    /** 补贴商品详情 ConvertGoodsDetailActivity，extra "id"(String) */
    public static void IntentToConvertGoodsDetial(Context context, String id) {
        context.startActivity(intent(context, ConvertGoodsDetailActivity.class).putExtra("id", id));
    }

    /** 补贴商品列表 ConverGoodListActivity，extra "titlColor"="yes"（黑字白底标题栏），不带 classifyId */
    public static void IntentToConverList(Context context) {
        context.startActivity(intent(context, ConverGoodListActivity.class).putExtra("titlColor", "yes"));
    }

    /**
     * 分类商品列表 HomeGoodListActivity。extra（均为 String，可为 null）："oneClassifyId"、"twoClassifyId"、
     * "classifyId"、"laberId"，即 HttpUtils.getHomeGoodList 的筛选条件。
     */
    public static void IntentToHomeGoodList(Context context, String oneClassifyId, String twoClassifyId,
                                            String classifyId, String laberId) {
        // Null ids are still put as extras, and getStringExtra returns null for them just as it
        // does for missing keys.
        context.startActivity(intent(context, HomeGoodListActivity.class).putExtra("oneClassifyId", oneClassifyId)
                .putExtra("twoClassifyId", twoClassifyId).putExtra("classifyId", classifyId).putExtra("laberId", laberId));
    }

    /**
     * 填写订单 SettlementGoodsActivity。extra（均为 String）："goodsIds"(立即购买的商品 id)、"goodsNum"(数量，
     * 数字串，缺省按 1)、"skuId"、"cartIds"(从购物车结算时逗号分隔的购物车 id)。
     */
    public static void IntentToGoodsOrder(Context context, String goodsIds, String goodsNum, String skuId, String cartIds) {
        context.startActivity(intent(context, SettlementGoodsActivity.class).putExtra("goodsIds", goodsIds)
                .putExtra("goodsNum", goodsNum).putExtra("skuId", skuId).putExtra("cartIds", cartIds));
    }

    /** 视频详情 VideoDetailActivity，extra "videoId"(String) */
    public static void IntentToVideoDetail(Context context, String videoId) {
        context.startActivity(intent(context, VideoDetailActivity.class).putExtra("videoId", videoId));
    }
}
