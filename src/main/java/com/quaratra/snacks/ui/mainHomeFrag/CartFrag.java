/*
 * Drives the shopping-cart screen. It loads the signed-in user's cart rows and a paged list of
 * recommended goods into one CartListAdapter, and handles selection, totals, quantity changes,
 * deletion and settlement. The rows live in mCartData, which is shared with the adapter. The
 * adapter reports taps, ticks and count buttons back through the three implemented interfaces.
 * After most changes, showCartNum recounts all items and statistics recomputes the chosen total.
 * Cart requests post an AES-encrypted query together with an RSA-encrypted per-request key.
 * Recommendations go through HttpUtils, paged by pageNum. initView must run before setCartData,
 * because setCartData uses mListAdapter.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.LazyLoadFragment;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.CartAllDataBean;
import com.quaratra.snacks.entity.CartDataBean;
import com.quaratra.snacks.entity.NormalEntity;
import com.quaratra.snacks.entity.RecomGoodBean;
import com.quaratra.snacks.ui.activity.MineBrowseActivity;
import com.quaratra.snacks.ui.adapter.CartListAdapter;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.Utils;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 购物车Fragment
 */
public class CartFrag extends LazyLoadFragment implements CartListAdapter.CheckInterface, CartListAdapter.ModifyCountInterface, CartListAdapter.recommendItemClickListener {
    private static final String TAG = "CartFrag";

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.frag_cart_rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.frag_cart_tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.frag_cart_tv_delete)
    TextView tvDelete;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.shopping_cart_check)
    CheckBox cbAll;      // 全选框
    @BindView(R.id.shopping_cart_total_price)
    TextView tvTotal;    // 总计
    @BindView(R.id.frag_cart_tv_solve)
    TextView tvSolve;    // 结算
    @BindView(R.id.lv_proList)
    XRecyclerView mRecyclerView;

    @BindView(R.id.head_view)
    View vHead;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.cl_account_info)
    ConstraintLayout accountInfo;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum; //商品件数

    @BindView(R.id.shopping_cart_tv)   //返回
            TextView tvBack;
    private LinearLayoutManager layoutManager;


    CustomProgressDialog mDialog;
    CustomNormalContentDialog deleteDialog;

    /**
     * Page requested by doAsyncGetList, starting at 1. Refresh resets it to 1 and load-more
     * increments it first. It is decremented again when a later page comes back empty or fails, so
     * the next load-more asks for the same page.
     */
    private int pageNum = 1;

    /**
     * Cart rows shown by the adapter. The adapter receives this same list at construction and
     * again through setCartList. Code that mutates it in place follows up with
     * notifyDataSetChanged or setCartList.
     */
    private List<CartDataBean.CartsBean> mCartData = new ArrayList<>();

    /**
     * Created in initView and given the loaded rows in doRefreshData through setProCarts.
     */
    private CartAllDataBean cartAllDataBean = null;
    private CartListAdapter mListAdapter;
    /**
     * True while the bottom bar shows settlement and totals. False while it shows clear and
     * delete. Toggled by the edit button and read after the last row is deleted.
     */
    private boolean isNormalMode = true;
    /**
     * Separator used both to join cartIds for settlement and deletion and to split them back apart
     * in doDeleteData.
     */
    private String regex = ",";
    /**
     * Sum of productNum over every row, chosen or not, shown as the item count.
     */
    int goodNum = 0;
    /**
     * Set to false after the first fetch on the signed-in path. Nothing in this class sets either
     * flag back to true, so only refresh and load-more fetch recommendations again.
     */
    boolean recommendPending = true;
    boolean recommendPendingLoggedOut = true;
    /**
     * Accumulates recommendation pages and is handed to the adapter after each change.
     */
    List<RecomGoodBean> recommendList = new ArrayList<>();
    /**
     * Size of the currency sign in setTotalPic. It is passed with dip set to true, so 13 means 13
     * dp.
     */
    private int spanSize = 13;    //输入的初始的大小


    /**
     * Number of chosen items, each row weighted by its productNum. Recomputed from zero by
     * statistics.
     */
    int totalCount;   //总的商品数量
    float totalPrice;
    /**
     * totalPrice formatted with two decimals, or "0.00" when nothing is chosen.
     */
    String totalPrices;     // 商品的总价格

    @Override
    protected int getContentView() {
        return R.layout.fragment_cart;
    }

    /**
     * @param hidden 页面状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: " + hidden);
        // Only the showing transition recolours the toolbar. hidden is false at that point.
        if (!hidden) {
            setToolBarColor(getActivity(), hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first lazy load, so the cart is requested again
        // each time the fragment returns.
        setCartData();


    }


    @Override
    protected void lazyLoad() {    //懒加载网络请求
        // First visible load. It does the same work as onResume.
        setCartData();
    }

    @Override
    protected void initData() {
        // Registers the pull-to-refresh and load-more listeners once the views exist.
        initLoadingListener();
    }

    /**
     * 初始化购物车
     */
    private void setCartData() {
        Log.i(TAG, "onResume: ");
        // The settlement label is reset to zero before the request. The total price label is left
        // as it was.
        mProgressLayout.showContent();
        tvSolve.setText("结算(0)");
        // Only a signed-in user has a cart to fetch. Signed-out users only get recommendations.
        if (mUtils.isLogin()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            doRefreshData();
            // The recommendation list is fetched once, 200 ms after the cart request, guarded by
            // recommendPending. Later reloads come from pull-to-refresh or load-more.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recommendPending) {
                        doAsyncGetList();
                        recommendPending = false;
                    }

                }
            }, 200);

        } else {  //未登录状态

            // Drops any rows left from an earlier signed-in session, so a signed-out screen shows
            // no cart items.
            mCartData.clear();
            mListAdapter.setCartList(mCartData);
            // recommendPendingLoggedOut is separate from recommendPending, so the logged-out path
            // also fetches recommendations at most once, independent of the logged-in path.
            if (recommendPendingLoggedOut) {
                doAsyncGetList();
                recommendPendingLoggedOut = false;
            }

            // The count is set directly to zero rather than through showCartNum, since the list is
            // now empty.
            tvGoodNum.setText("（共0件）");

            rlEdit.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            // The list view, and with it the recommendation rows, is hidden while signed out, even
            // though recommendations are still requested above.
            mRecyclerView.setVisibility(View.GONE);
            mProgressLayout.showContent();

        }

    }

    @Override
    public void initView() {
        // Applies the shadow styling to the header view.
        showShadow(vHead);
        cartAllDataBean = new CartAllDataBean();


        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        // The adapter holds the mCartData reference, so later in-place edits to the list only need
        // a notify call.
        mListAdapter = new CartListAdapter(getActivity(), mCartData);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setCheckInterface(this);   //购买商品选中事件接口化
        mListAdapter.setRecommendItemsClickListener(this);  //点击推荐列表商品的Item  跳转到对应的商品详情页面
        mListAdapter.setModifyCountInterface(this); // 购物车中商品数量的修改
        mListAdapter.setOnItemClickListener(new CartListAdapter.ProfitDetialClickListener() {  //点击购物车中的商品
            @Override
            public void onItemClick(View view, int position) {
                // The reported position runs one ahead of mCartData, so position - 1 is the row
                // index. With position 3 the third row, index 2, is opened.
                if (mCartData.size() != 0) {
                    IntentUtils.IntentToGoodsDetial(getContext(), mCartData.get(position - 1).productId, view);
                }
            }
        });
        mListAdapter.setOnToMycolletClickListener(new CartListAdapter.OnToMyColletClickListener() {   //点击去逛一逛
            @Override
            public void setToMyColletItemClick(View view, int position) {
                // Browsing history needs a signed-in user. Otherwise the login screen opens
                // instead.
                if (mUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), MineBrowseActivity.class);
                    startActivity(intent);
                } else {
                    IntentUtils.IntentToLogin(getContext());
                }

            }
        });
        mListAdapter.setOnItemLongClickListener(new CartListAdapter.ProductOnLongClickListener() {    //长按删除选中的商品
            @Override
            public void onLongItemClick(View view, int position) {
                Log.i(TAG, "onLongItemClick: " + position);
                // Long-press deletion is offered only for rows whose productIdState is not 0. Rows
                // with state 0 are ignored here, and the same position - 1 offset applies.
                if (mCartData.get(position - 1).productIdState != 0) {
                    // Type 2 deletes exactly the row at this index once confirmed.
                    showDeleteDialog(2, position - 1);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);

                    // A 50 ms buzz confirms that the long press was registered.
                    vibrator.vibrate(50);
                }

            }
        });


    }

    @Override
    public void onItemClick(View view, int position) {  //跳转到指定的商品详情页面


        // Recommendation positions index recommendList directly, with no offset, unlike the cart-item
        // listeners above.
        IntentUtils.IntentToGoodsDetial(getContext(), recommendList.get(position).productId, view);
    }


    private void initLoadingListener() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {  //上拉 下拉的事件监听
            @Override
            public void onRefresh() {
                // Resetting to 1 makes doAsyncGetList replace recommendList instead of appending
                // to it.
                pageNum = 1;
                // Both refresh actions run 500 ms after the gesture, on the main thread where this
                // Handler is created.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mUtils.isLogin()) {
                            doRefreshData();
                            // Clears select-all, the total and the settlement count before the new
                            // rows arrive. The fresh rows carry their own chosen flags.
                            setAllChaek();
                        }
                        // Recommendations refresh whether or not the user is signed in.
                        doAsyncGetList();

                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {

                // Incremented before the request. doAsyncGetList's callbacks roll it back when no
                // page is delivered.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh is disabled while a page loads. The callbacks of
                        // doAsyncGetList turn it back on, through finishLoading where no page came.
                        mRecyclerView.setPullRefreshEnabled(false);
                        doAsyncGetList();

                    }
                }, 500);

            }
        });
    }

    /**
     * @Description 上拉加载更多
     */
    private void finishLoading() {

        // Stops both the refresh and the load-more indicators, whichever one is active. It is used
        // on the error branches of doAsyncGetList.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();

        mRecyclerView.setPullRefreshEnabled(true);


    }

    /**
     * @Description 刷新数据
     */
    private void doRefreshData() {


        // The cart request only carries the user id.
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        LogUtils.i("购物列表 传输的值" + URLBuilder.format(map));
        try {
            // Each request gets a fresh key. The query is AES-encrypted with it, and the key
            // itself is sent RSA-encrypted as "key", so the two parameters must come from the same
            // requestKey.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://api.shop.example/app/product/getCart")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<CartDataBean>>() {

                        @Override
                        public BaseEntity<CartDataBean> parseNetworkResponse(Response response) throws Exception {
                            // The body is read once here as a string. Gson maps it into
                            // BaseEntity<CartDataBean> through the TypeToken, which keeps the
                            // generic type.
                            String json = response.body().string().trim();
                            LogUtils.i("newShopCarList json的值 " + json);
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseEntity<CartDataBean>>() {

                            }.getType();
                            return gson.fromJson(json, type);
                        }

                        @Override
                        public void onResponse(BaseEntity<CartDataBean> response) {
                            if (response != null) {
                                // The cart API reports success as the string code "200". A null
                                // code would make equals throw here.
                                if (response.getCode().equals("200")) {
                                    Log.i(TAG, "onResponse: " + response.getData());

                                    // A null data object and an empty userCarts list are both
                                    // treated as an empty cart. Both hide the edit and bottom bars
                                    // and zero the counts.
                                    if (response.getData() == null || response.getData().userCarts.size() == 0) {
                                        mCartData.clear();
                                        mListAdapter.setCartList(mCartData);
                                        llBottom.setVisibility(View.GONE);
                                        rlEdit.setVisibility(View.GONE);
                                        showCartNum();
                                        // Only the empty branch recomputes totals. The filled
                                        // branch below updates the item count but leaves the total
                                        // price as it was.
                                        statistics();

                                    } else {
                                        mCartData.clear();
                                        // Replaces the contents instead of the list object, so the
                                        // adapter's reference stays valid.
                                        mCartData.addAll(response.getData().userCarts);
                                        cartAllDataBean.setProCarts(mCartData);

                                        llBottom.setVisibility(View.VISIBLE);
                                        rlEdit.setVisibility(View.VISIBLE);

                                        mListAdapter.setCartList(mCartData);
                                        showCartNum();
                                        Log.i(TAG, "onResponse: ====");



                                    }
                                    // Both outcomes that reached a parsed 200 show content and end
                                    // the refresh. The branches below only end the refresh.
                                    mProgressLayout.showContent();
                                    mRecyclerView.setPullRefreshEnabled(true);
                                    mRecyclerView.refreshComplete();

                                } else {
                                    LogUtils.i("返回错误了" + response.getMsg() + response.getCode());
                                    mRecyclerView.setPullRefreshEnabled(true);
                                    mRecyclerView.refreshComplete();
                                }

                            } else {
                                LogUtils.i("返回错误了");
                                mRecyclerView.setPullRefreshEnabled(true);
                                mRecyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            mRecyclerView.refreshComplete();
                            // On a network failure the content is replaced by an error view.
                            // Tapping it reissues doRefreshData with the current user id.
                            mProgressLayout.showNetError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doRefreshData();
                                }
                            });
                            LogUtils.i("网络故障了" + e);
                            if (call.isCanceled()) {
                                call.cancel();

                            }


                        }

                    });

        } catch (Exception e) {
            // An exception while encrypting or building the request is only printed. No request is
            // sent and no indicator is reset.
            e.printStackTrace();
        }

    }

    /**
     * @Description 获取推荐列表数据
     */
    private void doAsyncGetList() {

        // pageNum is read again inside the callback, so it must not change between sending and the
        // response.
        HttpUtils.getRecommendProductList(String.valueOf(pageNum), new HttpListBeanCallback() {

            @Override
            public void onSuccess(int code, String msg, String json) {
                // The body is parsed before the code is checked. A null json would make result
                // null and throw at getData.
                BaseListEntity<RecomGoodBean> result = new Gson().fromJson(json, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                }.getType());
                if (code == 200) {

                    if (result.getData() != null) {
                        // Page 1 replaces recommendList and later pages append to it. An empty later page
                        // marks the list as having no more and rolls pageNum back.
                        if (pageNum == 1) {
                            recommendList.clear();
                            recommendList.addAll(result.getData());
                            mListAdapter.setRecommendList(recommendList);
                            // Page 1 comes from refresh or from the first load, so it ends the
                            // refresh indicator rather than load-more.
                            mRecyclerView.setPullRefreshEnabled(true);
                            mRecyclerView.refreshComplete();
                        } else {
                            if (result.getData().size() != 0) {
                                recommendList.addAll(result.getData());
                                mListAdapter.setRecommendList(recommendList);
                                mRecyclerView.loadMoreComplete();
                            } else {
                                if (result.getData().size() == 0) {
                                    // Tells the list there are no further pages, and the page
                                    // number goes back to the last page that had data.
                                    mRecyclerView.setNoMore(true);
                                    pageNum--;

                                }

                            }
                            mRecyclerView.setPullRefreshEnabled(true);
                        }

                    } else {
                        LogUtils.i("返回错误了" + msg);
                        // A 200 with null data is treated like an error status, and both
                        // indicators are stopped.
                        finishLoading();
                    }

                } else {
                    //状态码不对时的操作事件
                    LogUtils.i("我挂了" + msg);
                    finishLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                // On a failure the load-more indicator is stopped and refresh is turned back on.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                if (call.isCanceled()) {

                    LogUtils.i("我进入到加载更多cancel了");
                    call.cancel();
                } else {
                    // Only a later page is rolled back and reported. A failed page 1 keeps pageNum
                    // at 1 and shows no toast.
                    if (pageNum != 1) {
                        LogUtils.i("加载更多的Log");
                        ToastUtils.showToast(getContext(), "网络故障,请稍后再试");
                        pageNum--;
                    }
                }

            }

        });

    }


    /**
     * One handler serves edit, settle, delete, clear and the select-all checkbox.
     */
    @OnClick({R.id.frag_cart_rl_edit, R.id.frag_cart_tv_solve,  //编辑 结算
            R.id.frag_cart_tv_delete, R.id.tv_clear, R.id.shopping_cart_check})   //删除 清空
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_cart_rl_edit:
                // In normal mode (isNormalMode true), pressing it enters edit mode, which shows
                // clear/delete and hides settlement and totals. The second press restores them.
                if (isNormalMode) {
                    tvEdit.setText("完成");
                    tvClear.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvSolve.setVisibility(View.GONE);
                    accountInfo.setVisibility(View.GONE);

                } else {
                    tvEdit.setText("管理");
                    tvClear.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    tvSolve.setVisibility(View.VISIBLE);
                    accountInfo.setVisibility(View.VISIBLE);
                    LogUtils.i("我点击完成了");


                }

                // The flag flips after the views change, so each branch above reads the mode that
                // was active before the press.
                isNormalMode = !isNormalMode;
                break;
            case R.id.frag_cart_tv_solve:
                // Settlement needs at least one chosen row. Otherwise a toast is shown and nothing
                // is sent.
                if (checkChoosed()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < mCartData.size(); i++) {
                        if (mCartData.get(i).isChoosed()) {
                            // Builds a comma-joined id list with a trailing comma, for example
                            // "12,34,".
                            stringBuffer.append(mCartData.get(i).cartId + regex);
                        }

                    }

                    // Removes the last comma, turning "12,34," into "12,34". Some row is chosen
                    // here, so a comma is always present.
                    stringBuffer = stringBuffer.replace(stringBuffer.toString().lastIndexOf(regex), stringBuffer.toString().lastIndexOf(regex) + 1, "");


                    LogUtils.i("stringBuffer的值" + stringBuffer);
                    // Held in a separate variable so the callback can pass the same ids to the
                    // order screen.
                    StringBuffer cartIds = stringBuffer;
                    // The three leading nulls leave the other settlement inputs empty, so only the
                    // cart ids are sent.
                    HttpUtils.getSettlementInfo(null, null, null, stringBuffer.toString(), new HttpBeanCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String json) {
                            if (code == 200) {
                                // On success the order screen opens with the same ids. Select-all
                                // is unticked and the total shows 0.00, but the rows keep their
                                // chosen flags.
                                IntentUtils.IntentToGoodsOrder(getContext(), null, null, null, cartIds.toString());
                                cbAll.setChecked(false);
                                setTotalPic("0.00");
                            } else {
                                ToastUtils.showToast(getContext(), msg);

                            }
                        }
                    });
                } else {
                    ToastUtils.instant();
                    ToastUtils.init(getContext());
                    ToastUtils.custom("未选中购买的商品╭(╯^╰)╮", 400);
                }


                break;
            case R.id.frag_cart_tv_delete:
                // A non-null deleteDialog means one is already open, so a second press does
                // nothing until dismissDialog clears the field.
                if (isChoosed()) {
                    if (deleteDialog == null) {
                        showDeleteDialog(0, 0);
                    } else {
                        return;
                    }
                } else {
                    ToastUtils.instant();
                    ToastUtils.init(getContext());
                    ToastUtils.custom("未选中删除的商品╭(╯^╰)╮", 400);
                }


                break;
            case R.id.tv_clear:   //清空
                // Clearing an empty cart is skipped, so no confirmation is shown for it.
                if (mCartData.size() > 0) {    //有东西保存才进行清空的操作
                    showDeleteDialog(1, 0);
                }


                break;

            case R.id.shopping_cart_check:
                // The checkbox has already toggled by the time this runs, so checkAll reads its
                // new state. statistics then recomputes totals from the new flags.
                checkAll();
                statistics();
                break;

        }
    }

    /**
     * @param price
     * @Description 设置总价格的大小
     */
    public void setTotalPic(String price) {
        // The leading space puts the currency sign at index 1, so the span from 1 to 2 resizes
        // only that sign. With "12.50" the text becomes " ¥ 12.50" and only "¥" is drawn at
        // spanSize.
        price = " ¥ " + price;
        SpannableStringBuilder totalText = new SpannableStringBuilder(price);
        totalText.setSpan(new AbsoluteSizeSpan(spanSize, true), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTotal.setText(totalText);
    }

    /**
     * @param type 0 删除选中的商品，1 清空，2 删除单个商品
     * @Description 显示清空/或是删除Dialog
     */
    private void showDeleteDialog(int type, int postion) {
        // A new dialog is created for every call and stored in the field. The delete-button guard
        // and dismissDialog both rely on that field.
        deleteDialog = new CustomNormalContentDialog(getContext());
        deleteDialog.show();
        deleteDialog.getTvTitle().setText("确认删除商品吗？");
        deleteDialog.getTvContent().setText("商品删除后，可重新挑选其他商品下单");
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id is followed by a comma. The trailing one is harmless because
                // String.split in doDeleteData drops trailing empty strings.
                StringBuffer buffer = new StringBuffer();

                if (type == 0) {    //0 删除
                    for (int i = 0; i < mCartData.size(); i++) {
                        if (mCartData.get(i).isChoosed()) {
                            buffer.append(mCartData.get(i).cartId + regex);
                        }
                    }
                } else if (type == 1) {   // 1  清空
                    for (int i = 0; i < mCartData.size(); i++) {
                        buffer.append(mCartData.get(i).cartId + regex);
                    }
                } else {       //单选删除 2
                    // Appends the id of the row at postion only, and only if that index is inside
                    // the list.
                    for (int i = 0; i < mCartData.size(); i++) {
                        if (i == postion) {
                            buffer.append(mCartData.get(postion).cartId + regex);
                        }
                    }
                }


                // The notify comes before the request. The rows themselves are removed in
                // doDeleteData's success callback.
                mListAdapter.notifyDataSetChanged();
                // false makes doDeleteData remove the deleted rows locally instead of reloading
                // the cart.
                doDeleteData(buffer.toString(), false);
                dismissDialog();

            }
        });
        deleteDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();

            }
        });
    }


    /**
     * @return 判断可用商品 是否选中
     */
    private boolean checkChoosed() {
        // Returns at the first chosen row. It gives the same answer as isChoosed, which scans the
        // whole list.
        for (int i = 0; i < mCartData.size(); i++) {

            if (mCartData.get(i).isChoosed()) {
                return true;
            }

        }
        return false;

    }

    /**
     * @return 是否有商品选中
     */
    private boolean isChoosed() {
        boolean choosed = false;
        for (int i = 0; i < mCartData.size(); i++) {

            if (mCartData.get(i).isChoosed()) {
                choosed = true;
            }

        }
        return choosed;
    }

    /**
     * @Description 根据商品的选中状态设置全选框
     */
    private void updateAllCheck() {
        if (isAllCheck()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }

    }

    /**
     * @Description 重置全选框、总价及结算数量
     */
    public void setAllChaek() {
        cbAll.setChecked(false);
        setTotalPic("0.00");
        tvSolve.setText("结算(0)");
    }

    /**
     * @return 判断可用商品是否都选中
     */
    private boolean isAllCheck() {
        // An empty list counts as all chosen. Rows with a non-zero productIdState must be chosen
        // too, but checkAll never selects them.
        if (mCartData.size() != 0) {
            for (int i = 0; i < mCartData.size(); i++) {

                if (!mCartData.get(i).isChoosed()) {
                    return false;
                }

            }

        }

        return true;
    }

    /**
     * 全选 / 取消全选
     */
    private void checkAll() {
        // With an empty list nothing changes, and the checkbox keeps the state the user just gave
        // it.
        if (mCartData.size() != 0) {    //全选
            // 全选框选中时选中所有可用商品，否则取消所有商品的选中
            if (cbAll.isChecked()) {

                for (int i = 0; i < mCartData.size(); i++) {
                    // Only rows with productIdState 0 are ticked. Unticking, below, clears every
                    // row whatever its state.
                    if (mCartData.get(i).productIdState == 0) {   //只选中可用的商品
                        mCartData.get(i).setChoosed(true);
                    }

                }

            } else {
                for (int i = 0; i < mCartData.size(); i++) {
                    mCartData.get(i).setChoosed(false);
                }

            }
            mListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * @param groupPosition 商品组item选中切换事件
     * @param isChecked     选中groupItem是否选中
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {

        Log.e(TAG, "商品单选: " + "====  " + "店铺商品 : " + groupPosition + " 是否选中： " + isChecked);
        // mCartData.get would throw for a groupPosition outside the list. The size check only
        // covers the empty case.
        if (mCartData.size() != 0) {
            mCartData.get(groupPosition).setChoosed(isChecked);

            // Calling setGroupCheck after setChoosed(isChecked) makes every item keep isChecked,
            // so an item can be unticked whatever its productIdState.
            if (setGroupCheck(groupPosition)) {
                mCartData.get(groupPosition).setChoosed(isChecked);

            } else {
                mCartData.get(groupPosition).setChoosed(false);
            }

            mListAdapter.notifyDataSetChanged();

            // Select-all is synced to the rows after every single tick, so unticking one row also
            // unticks select-all.
            updateAllCheck();
            statistics();   //统计商品的总数 及 总价格
        }
    }


    /**
     * 商品组item中的商品数目增加
     *
     * @param groupPosition 店铺
     * @param showCountView
     */

    @Override
    public void doIncrease(int groupPosition, View showCountView) {
        Log.e(TAG, "商品增加: " + " ====  " + "店铺：" + " " + groupPosition + " 店铺商品 : "
                + groupPosition + " 是否选中：" + " ");
        // productNum and skuNum are strings. A non-numeric value throws NumberFormatException
        // here.
        int currentCount = Integer.parseInt(mCartData.get(groupPosition).productNum);
        currentCount += 1;
        // The check runs on the already-incremented count. With skuNum 5, a row at 4 may go to 5
        // and a row at 5 is refused. The request is only sent while the new count stays within
        // skuNum.
        if (currentCount > Integer.valueOf(mCartData.get(groupPosition).skuNum)) {    // 超出库存时进行提示
            ToastUtils.instant();
            ToastUtils.init(getContext());
            ToastUtils.custom("超出最大库存", 400);
            return;
        } else {
            // Only the server request is made here. The row and its count view change in
            // doChangeCount's success callback.
            doChangeCount(mCartData.get(groupPosition).cartId, groupPosition, currentCount, showCountView);


        }

    }


    /**
     * 商品组item中的商品数目减少
     *
     * @param groupPosition 店铺
     * @param showCountView
     */
    @Override
    public void doDecrease(int groupPosition, View showCountView) {
        Log.e(TAG, "商品删减: " + " ==== " + "店铺商品" + " : " + groupPosition + " 是否选中： ");

        int currentCount = Integer.parseInt(mCartData.get(groupPosition).productNum);

        // The minimum quantity is 1. Going below it is refused with a toast, and rows are removed
        // through delete instead.
        if (currentCount == 1) {
            ToastUtils.instant();
            ToastUtils.init(getContext());
            ToastUtils.custom("不能再减了", 400);
            return;
        } else {
            Log.e(TAG, "doDecrease: " + currentCount);
            currentCount -= 1;    //数量大于1的时候，才进行减的操作
            Log.e(TAG, "doDecrease: " + currentCount);
            // Totals are recomputed here from the unchanged productNum. They are recomputed again
            // after the server confirms the new count.
            statistics();
            doChangeCount(mCartData.get(groupPosition).cartId, groupPosition, currentCount, showCountView);

        }
    }


    /**
     * 给定数的时候，对商品进行增减的操作
     *
     * @param cartId
     * @param groupPosition
     * @param currentCount
     * @param showCountView
     */
    private void doChangeCount(String cartId, final int groupPosition, final int currentCount, final View showCountView) {

        // The new absolute quantity is sent, not a delta, so the server receives the value shown
        // after the change.
        Map<String, String> map = new HashMap<>();
        map.put("cartId", cartId);
        map.put("productNum", String.valueOf(currentCount));
        LogUtils.i("更改商品数量传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://api.shop.example/app/product/editCart")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // Creates the progress dialog on first use, or reuses the existing
                            // one. It is shown only while the activity is not finishing.
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(getActivity());
                                if (!getActivity().isFinishing()) {
                                    mDialog.show();
                                }

                            } else {
                                if (!getActivity().isFinishing()) {
                                    mDialog.show();
                                }
                            }

                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {

                                    // The local count is changed only after a 200. showCountView
                                    // is expected to be the TextView that shows this row's
                                    // quantity.
                                    mCartData.get(groupPosition).productNum = String.valueOf(currentCount);   //更改点击num的大小
                                    ((TextView) showCountView).setText(currentCount + "");
                                    for (int i = 0; i < mCartData.size(); i++) {
                                        LogUtils.i("mList的值" + mCartData.get(i).productIdName);
                                    }
                                    // The total item count and the chosen totals both depend on
                                    // productNum, so both are refreshed.
                                    showCartNum();
                                    statistics();

                                } else {
                                    ToastUtils.showToast(getActivity(), response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(getActivity(), "网络故障,请稍后再试 ");
                            }
                            // Runs on every outcome. It also dismisses and clears any delete
                            // dialog.
                            dismissDialog();

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();

                            } else {
                                ToastUtils.showToast(getActivity(), "网络故障,请稍后再试 ");
                            }
                            // Closes the progress dialog after a failure too, whether or not the
                            // call was cancelled.
                            dismissDialog();
                        }
                    });

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 删除商品
     *
     * @param cartIds 以逗号分隔的购物车id
     * @param isRefresh    false：删除成功后直接在本地移除对应的商品
     */
    private void doDeleteData(final String cartIds, final boolean isRefresh) {

        // cartIds comes from showDeleteDialog as a comma-joined string with a trailing comma.
        Map<String, String> map = new HashMap<>();
        map.put("cartIds", cartIds);
        LogUtils.i("删除购物车传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://api.shop.example/app/product/delCart")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(getActivity());
                                if (!getActivity().isFinishing()) {
                                    mDialog.show();
                                }

                            } else {
                                if (!getActivity().isFinishing()) {
                                    mDialog.show();
                                }
                            }
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    if (!isRefresh) {   //!true 直接进行更新item条目的操作
                                        // "12,34," splits into ["12", "34"]. Each id is then
                                        // matched against the rows by cartId.
                                        String[] arrayData = cartIds.split(regex);
                                        for (int i = 0; i < arrayData.length; i++) {
                                            for (int j = 0; j < mCartData.size(); j++) {
                                                if (mCartData.get(j).cartId.equals(arrayData[i])) {   //移除商品的信息
                                                    mCartData.remove(j);

                                                }

                                            }

                                        }

                                        // Counts are recomputed after removal, so the header
                                        // reflects the remaining rows.
                                        showCartNum();

                                        LogUtils.i("删除成功 ： " + mCartData.size());

                                        mListAdapter.notifyDataSetChanged();

                                        // When the last item is gone, the edit row and the bottom
                                        // bar are arranged according to isNormalMode. The bottom bar is
                                        // hidden and select-all is cleared either way.
                                        if (mCartData.size() == 0) {
                                            if(isNormalMode){
                                                tvEdit.setText("管理");
                                                rlEdit.setVisibility(View.VISIBLE);
                                                tvClear.setVisibility(View.GONE);
                                                tvDelete.setVisibility(View.GONE);
                                                tvSolve.setVisibility(View.VISIBLE);
                                                accountInfo.setVisibility(View.VISIBLE);
                                            }else {
                                                tvEdit.setText("完成");
                                                rlEdit.setVisibility(View.GONE);
                                                tvClear.setVisibility(View.VISIBLE);
                                                tvDelete.setVisibility(View.VISIBLE);
                                                tvSolve.setVisibility(View.GONE);
                                                accountInfo.setVisibility(View.GONE);
                                            }

                                            // With no rows left, the bottom bar is hidden and
                                            // select-all is unticked in both modes.
                                            llBottom.setVisibility(View.GONE);
                                            cbAll.setChecked(false);
                                        }

                                        // Recomputed even when rows remain, so removed chosen rows
                                        // drop out of the total.
                                        statistics();    // 在删除完之后，就进行统计数量的操作
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(getActivity(), "网络故障,请稍后再试 ");

                            }
                            // Closes both the progress dialog and the confirmation dialog on every
                            // response.
                            dismissDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(getActivity(), "网络故障,请稍后再试 ");

                            }
                            LogUtils.i("网络请求失败 获取轮播图错误" + e);
                            // Failures also close both dialogs, so the next delete can open a new
                            // confirmation.
                            dismissDialog();

                        }
                    });


        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

    /**
     * 删除单个子项点击事件的回调
     *
     * @param groupPosition 商品组item的位置
     * @param childPosition 单个子项
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Only logs. No row is changed here.
        Log.e(TAG, "商品删除: " + " ====  " + "店铺：" + " " + groupPosition + " 店铺商品 : "
                + childPosition);
    }

    /**
     * @param groupPosition 商品组的位置
     * @return 该位置为可用商品且未选中时返回false，否则返回true
     */
    public boolean setGroupCheck(int groupPosition) {

        // The loop index j is never used: every pass inspects the item at groupPosition. The
        // result is false only when that item has productIdState 0 and is not chosen. For any item
        // with a non-zero state it returns true.
        if (mCartData.size() != 0) {
            for (int j = 0; j < mCartData.size(); j++) {

                if (
                        mCartData.get(groupPosition).productIdState == 0) {
                    if (!mCartData.get(groupPosition).isChoosed()) {
                        return false;
                    }

                }

            }

        }
        return true;
    }

    /**
     * 统计选中商品的总数及价格
     */
    public void statistics() {
        // Everything is reset before summing, so rows that are not chosen contribute nothing and
        // an empty selection shows 0.00 and (0).
        totalCount = 0;
        totalPrice = 0.00f;
        totalPrices = "0.00";

        for (int i = 0; i < mCartData.size(); i++) {
            if (mCartData.get(i).isChoosed()) {
                totalCount = totalCount + Integer.parseInt(mCartData.get(i).productNum);
                // Adds unit price times quantity as a float. For chosen rows of 2.50 × 2 and 1.00
                // × 3, the result is a count of 5 and a price of 8.00.
                totalPrice = totalPrice + Float.parseFloat(mCartData.get(i).productIdPrice) * Integer.parseInt(mCartData.get(i).productNum);

                // "##0.00" always prints two decimals and at least one integer digit, so 0.5 shows
                // as "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                totalPrices = decimalFormat.format(totalPrice);
            }
        }
        Log.i(TAG, "statistics: " + totalPrices);
        setTotalPic(totalPrices);

        // The settlement label shows the weighted item count, not the number of chosen rows.
        tvSolve.setText("结算" + "(" + totalCount + ")");

    }

    public void showCartNum() {
        // Counts every row regardless of selection. Quantities 2 and 3 give "（共5件）".
        goodNum = 0;

        if (mCartData != null && mCartData.size() > 0) {
            for (int i = 0; i < mCartData.size(); i++) {
                goodNum += Integer.parseInt(mCartData.get(i).productNum);
            }
        }

        tvGoodNum.setText("（共" + goodNum + "件）");
    }


    /**
     * Clearing both fields lets the next request build a fresh progress dialog. It also lets the
     * delete button open a new confirmation.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }


}
