/*
 * Shows the "my" page: a RecyclerView driven by MineAdapter holding user info, a banner and
 * recommended goods behind three header rows, inside a SmartRefreshLayout. initData wires
 * pull-to-refresh and loads the banner once; onResume and each pull reload the user info, whose
 * callbacks end the refresh animation. The goods requests send their page arguments AES-encrypted
 * with a fresh request key, which travels RSA-encrypted alongside; doRefreshData replaces the
 * shared data list and doRequestData appends to it, rolling pageNum back on empty or failed pages.
 * initView and onResume call into the adapter that init creates, so init has to run first.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.MineBannerEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.entity.RecomGoodBean;
import com.quaratra.snacks.ui.activity.SettingActivity;
import com.quaratra.snacks.ui.adapter.MineAdapter;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.Utils;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc: 我的
 */
public class MineFrag extends BaseFragment {
    @BindView(R.id.mine_iv_setting)
    ImageView mineIvSetting;
    @BindView(R.id.mine_rv_goods_list)
    RecyclerView mRecyclerView;
    /**
     * Created in init; the request callbacks and click handlers all go through it.
     */
    MineAdapter mineAdapter = null;
    /**
     * Page number sent by the goods requests; only doRequestData's callbacks lower it.
     */
    private int pageNum = 1;
    /**
     * Vertical, non-reversed list layout created in init.
     */
    private LinearLayoutManager layoutManager;
    private int tempY = 0;
    /**
     * Recommended goods shown by the adapter, created empty in init; the item click handler
     * indexes it.
     */
    List<RecomGoodBean> data = null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frag_home_v_head)
    View fragHomeVHead;
    @BindView(R.id.ll_home_top_tablayout)
    RelativeLayout llHomeTopTablayout;
    /**
     * Set once after the first layout pass to the dis150 dimension minus the header height.
     */
    private int mHeight;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Both the icon and the text open settings when logged in and the login screen otherwise.
     */
    @OnClick({R.id.mine_iv_setting, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_setting:
            case R.id.tv_setting:
                // 跳转至设置界面
                if (mUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    getContext().startActivity(intent);
                } else {
                    IntentUtils.IntentToLogin(getContext());
                }
                break;
        }
    }

    /**
     * 初始化列表
     */
    @Override
    public void init() {
        super.init();
        data = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mineAdapter = new MineAdapter(getContext(), mUtils);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mineAdapter);
        // The header's height is known only after layout, so it is read in a global layout
        // listener that removes itself on its first call; e.g. with dis150 at 300 px and a 120 px
        // header, mHeight becomes 180.
        fragHomeVHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fragHomeVHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = Math.round(getResources().getDimension(R.dimen.dis150) - fragHomeVHead.getHeight());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setRefresh();
        // The banner is loaded once here, not on refresh or resume.
        doRefreshBannerData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // User info reloads on every resume; logged-out users get null passed to the adapter in
        // place of user data.
        if (mUtils.isLogin()) {
            doAsyncGetMyInfo();
        } else {
            mineAdapter.setUserData(null);
        }

        // isShow starts true and becomes false at the first onResume; later resumes leave it
        // false.
        if (isShow) {
            isShow = false;
        }

    }

    private void doRefreshBannerData() {

        OkHttpUtils.post().url("https://www.shop.example/app/genericClass/searchUserBanner")
                .tag(this)
                .tag(this)
                .build().execute(new Utils.MyResultCallback<BaseEntity<MineBannerEntity>>() {
            @Override
            public BaseEntity<MineBannerEntity> parseNetworkResponse(Response response) throws Exception {
                // The body is trimmed before Gson reads it into BaseEntity<MineBannerEntity>.
                String json = response.body().string().trim();
                LogUtils.i("doRefreshBannerData json的值。" + json);
                return new Gson().fromJson(json, new TypeToken<BaseEntity<MineBannerEntity>>() {
                }.getType());
            }

            @Override
            public void onResponse(BaseEntity<MineBannerEntity> mineBannerEntityBaseEntity) {
                // Only a non-null reply with code "200" reaches the adapter; any other reply is
                // dropped without a message.
                if (mineBannerEntityBaseEntity != null && mineBannerEntityBaseEntity.getCode().equals("200")) {
                    mineAdapter.setbannerData(mineBannerEntityBaseEntity.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtils.i("网络故障了" + e);
                if (call.isCanceled()) {
                    call.cancel();
                }
            }
        });
    }

    boolean isShow = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        //通过隐藏和显示来控制Fragment
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新设置顶部颜色
            setToolBarColor(getActivity(), !hidden);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 消息：MainActivity 的第 5 页（不在底部标签里）
        getView().findViewById(R.id.mine_tv_msg).setOnClickListener(v ->
                startActivity(new Intent(getContext(), MainActivity.class).putExtra("page", "5")));

        // Goods taps open the detail page for the clicked goods id; e.g. adapter position 5 reads
        // data.get(2).
        mineAdapter.setOnItemClickListener(new MineAdapter.setItemClicksListener() {
            @Override
            public void onItemClicks(View view, int position) {
                //点击商品列表的详情界面，列表前有三个头部条目
                IntentUtils.IntentToGoodsDetial(getContext(), data.get(position - 3).getGoods_id(), view);
            }
        });
    }

    private void setRefresh() {
        // Pull-to-refresh reloads only the user info; when logged out no request is made, so the
        // animation is ended here at once.
        refreshLayout.setOnRefreshListener(layout -> {
            if (mUtils.isLogin()) {
                //刷新用户个人信息
                doAsyncGetMyInfo();
            } else {
                mineAdapter.setUserData(null);
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 刷新商品列表数据
     */
    private void doRefreshData() {
        // pageNum and a fixed pageSize of 10 go through URLBuilder.format into one string that
        // becomes the encrypted data parameter.
        Map<String, String> args = new HashMap<String, String>();
        args.put("pageNum", String.valueOf(pageNum));
        args.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(args));
        try {
            // A new key for each call: AES encrypts the arguments with it, and RSA with the public
            // key encrypts the key itself into the key parameter.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/goods/getRecommendGoods")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(args)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<RecomGoodBean>>() {


                        @Override
                        public BaseListEntity<RecomGoodBean> parseNetworkResponse(Response okhttpResponse) throws Exception {

                            String json = okhttpResponse.body().string().trim();
                            LogUtils.i("json的值。" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                            }.getType());
                        }


                        @Override
                        public void onResponse(BaseListEntity<RecomGoodBean> response2Entity) {
                            // A 200 reply replaces the whole list, making this the first-page
                            // path.
                            if (response2Entity != null && response2Entity.getCode().equals("200")) {
                                data.clear();
                                data.addAll(response2Entity.getData());
                                // The adapter receives the same data list the item click handler
                                // indexes, so click positions line up with it.
                                mineAdapter.setRecomData(data);
                            } else {
                                LogUtils.i("返回错误了" + response2Entity.getMsg() + response2Entity.getCode());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            // If building the key or encrypting throws, the request is never built and the failure
            // is only printed.
            e.printStackTrace();
        }
    }


    /**
     * 请求数据
     */
    private void doRequestData() {
        // Sends the same request as doRefreshData, but its callbacks append to data for a
        // following page instead of replacing it.
        Map<String, String> args = new HashMap<String, String>();
        args.put("pageNum", String.valueOf(pageNum));
        args.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(args));
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/goods/getRecommendGoods")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(args)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<RecomGoodBean>>() {


                        @Override
                        public BaseListEntity<RecomGoodBean> parseNetworkResponse(Response okhttpResponse) throws Exception {

                            String json = okhttpResponse.body().string().trim();
                            LogUtils.i("userOrders json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                            }.getType());
                        }


                        @Override
                        public void onResponse(BaseListEntity<RecomGoodBean> response2Entity) {
                            if (response2Entity != null && response2Entity.getCode().equals("200")) {
                                if (response2Entity.getData() != null) {
                                    // A non-empty page is appended; an empty page lowers pageNum,
                                    // e.g. 3 back to 2, so the next call asks for page 3 again.
                                    if (response2Entity.getData().size() != 0) {
                                        data.addAll(response2Entity.getData());
                                        mineAdapter.setRecomData(data);
                                    } else if (response2Entity.getData().size() == 0) {
                                        pageNum -= 1;
                                    }
                                }
                            } else {
                                //返回错误
                                ToastUtils.showToast(getActivity(), response2Entity.getMsg());
                                // A non-200 reply shows the server message and rolls the page back
                                // as for an empty page.
                                pageNum -= 1;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Cancelled calls change nothing; other failures show a network toast
                            // and roll pageNum back, but only above page 1.
                            if (call.isCanceled()) {
                                LogUtils.i("我进入到加载更多cancel了");
                                call.cancel();
                            } else {
                                if (pageNum != 1) {
                                    LogUtils.i("加载更多的Log");
                                    ToastUtils.showToast(getActivity(), "网络故障,请稍后再试");
                                    pageNum -= 1;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void doAsyncGetMyInfo() {
        Map<String, String> args = new HashMap<String, String>();
        // The request is keyed by the stored user id; callers only reach here when logged in.
        args.put("userId", mUtils.getUid());
        LogUtils.i("获取个人信息 传输的值" + URLBuilder.format(args));
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getUser")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(args)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<MineData>>() {

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A network failure ends the pull-to-refresh animation too, so the
                            // layout does not stay refreshing after this request.
                            refreshLayout.finishRefresh();
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseEntity<MineData> parseNetworkResponse(Response okhttpResponse) throws Exception {
                            String json = okhttpResponse.body().string().trim();
                            LogUtils.i("doAsyncGetMyInfo json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<MineData> response) {
                            // "200".equals also copes with a null code; success feeds the adapter
                            // and then setUserInfo ends the refresh, while any other reply ends it
                            // here.
                            if (response != null && "200".equals(response.getCode())) {

                                mineAdapter.setUserData(response.getData());
                                setUserInfo(response.getData());
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ends the pull-to-refresh animation; the user data itself reaches the adapter in
     * doAsyncGetMyInfo.
     */
    private void setUserInfo(MineData data) {
        //设置用户信息
        refreshLayout.finishRefresh();
    }


}
