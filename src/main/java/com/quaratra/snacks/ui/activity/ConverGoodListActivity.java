/*
 * Shows a list of subsidised goods classifies in two levels. The top level is fetched with a plain
 * request, and the second level for one classify is fetched with an encrypted request. initView
 * reads the optional titlColor and classifyId extras. initData sets up the recycler view and
 * adapter, requests the second level for the incoming classifyId, and wires a pull-to-refresh that
 * reloads the top level. The top-level response fills mGoodsclassifyData, which item clicks index
 * into to request another classify's second level; both responses feed the same
 * ConverGoodsListAdapter.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.GoodsclassifyBean;
import com.quaratra.snacks.ui.adapter.ConverGoodsListAdapter;
import com.quaratra.snacks.utils.Utils;
import com.quaratra.snacks.view.ConverXRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ConverGoodListActivity extends BaseActivity {

	/**
	 * Injected by ConverGoodListActivity_ViewBinding and set back to null by its unbind().
	 */
	ConverXRecyclerView mHeadRecyclerView;
	private static final String TAG = "ConverGoodListActivity";

	/**
	 * Top-level entries from the last successful refresh; item click positions index into it, and
	 * it stays null until the first top-level response arrives.
	 */
	private List<GoodsclassifyBean> mGoodsclassifyData;
	/**
	 * Top-level names, cleared and refilled on each successful refresh.
	 */
	private ArrayList<String> data = new ArrayList<>();
	private ConverGoodsListAdapter converGoodsListAdapter;
	/**
	 * Index of the entry whose id equals classifyId; if no entry matches, it keeps its previous
	 * value, which starts at 0.
	 */
	private int position;
	private String titlColor;
	private String classifyId;
	/**
	 * Second-level names, cleared on each 200 response before the emptiness check.
	 */
	private List<String> datas = new ArrayList<>();

	@Override
	protected int getContentView() {
		return R.layout.activity_conver_goods_list;
	}

	@Override
	protected void initView() {
		setTitleText("补贴商品列表");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		titlColor = getIntent().getStringExtra("titlColor");
		classifyId = getIntent().getStringExtra("classifyId");
		// Only the exact extra value "yes" switches to a white bar with a black title and a back
		// button; a missing or empty extra keeps the base styling.
		if (!TextUtils.isEmpty(titlColor) && titlColor.equals("yes")) {
			setTitleColor(getResources().getColor(R.color.black));
			setBackVisibility();
			setTitleBarColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void initData() {
		mHeadRecyclerView.initLayoutManager();
		//设置刷新样式
		mHeadRecyclerView.setRefreshProgressStyle(22);
		mHeadRecyclerView.setLoadingMoreProgressStyle(2);
		mHeadRecyclerView.setLoadingMoreEnabled(false);
		
		converGoodsListAdapter = new ConverGoodsListAdapter(this);
		mHeadRecyclerView.setAdapter(converGoodsListAdapter);

		// Asks for the second level of the classify passed in the intent right away, without
		// waiting for the top-level refresh.
		doAsyncGetContent(classifyId);

		converGoodsListAdapter.setOnItemClickListener(new ConverGoodsListAdapter.setItemClicksListener() {
			@Override
			public void onItemClicks(int pos) {
				// pos indexes the adapter's top-level list, which is built from mGoodsclassifyData
				// in the same order, so it picks the matching classify id.
				doAsyncGetContent(mGoodsclassifyData.get(pos).getClassify_id());
			}
		});

		mHeadRecyclerView.setLoadingListener(new ConverXRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				//delayed 延时

				new Handler().postDelayed(new Runnable() {
					public void run() {
						refreshData();
					}
				}, 500);
			}
			@Override
			public void onLoadMore() {

			}
		});
		mHeadRecyclerView.refresh();



	}

	/**
	 * 刷新一级列表数据
	 */
	private void refreshData() {
		OkHttpUtils.post()
				.url("https://www.shop.example/app/goodsClassify/getExGoodsClassify")
				.tag(this)
				.build()
				.execute(new Utils.MyResultCallback<BaseListEntity<GoodsclassifyBean>>() {
					@Override
					public BaseListEntity<GoodsclassifyBean> parseNetworkResponse(Response response) throws Exception {
						// The body is read once into a string, logged, then parsed; the TypeToken
						// keeps the generic element type for Gson.
						String json = response.body().string().trim();
						LogUtils.i("doAsyncGetData -- json的值" + json);
						return new Gson().fromJson(json, new TypeToken<BaseListEntity<GoodsclassifyBean>>() {
						}.getType());
					}

					@Override
					public void onResponse(BaseListEntity<GoodsclassifyBean> response) {
						// A non-200 code leaves data and position untouched but still reaches
						// refreshComplete().
						if (response != null && response.getCode().equals("200")) {
							mGoodsclassifyData = response.getData();
							if (response.getData() != null) {
								data.clear();
								// Example: for entries with ids A, B, C and classifyId B, data
								// becomes the three names, position becomes 1, and both go to
								// setData.
								for (int i = 0; i < response.getData().size(); i++) {
									data.add(response.getData().get(i).getClassify_name());
									if (response.getData().get(i).getClassify_id().equals(classifyId)) {
										position = i;
									}
								}
								converGoodsListAdapter.setData(data, position);
							}
						}
						// Both onResponse and onError call refreshComplete(), so the refresh
						// indicator stops whatever the outcome.
						mHeadRecyclerView.refreshComplete();
					}

					@Override
					public void onError(Call call, Exception e) {
						super.onError(call, e);
						Log.i(TAG, "onError: " + e);
						mHeadRecyclerView.refreshComplete();
					}
				});
	}


	/**
	 * 二级列表数据解析
	 */
	private void doAsyncGetContent(String classify_id) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("classifyId", classify_id);
		String content = URLBuilder.format(map);

		LogUtils.i("传输的值hi++=" + URLBuilder.format(map));

		try {
			// A new key per request: the payload is AES-encrypted with it and sent as data, while
			// the key itself is encrypted with the RSA public key and sent as key.
			String requestKey = VipPayActivity.newRequestKey();
			OkHttpUtils.post()
					.url("https://www.shop.example/app/goodsClassify/getExSubordinateGoodsClassify")
					.addParams("data", AESUtils.encryptData(requestKey, content))
					.addParams("key", RSAUtils.encryptByPublicKey(requestKey))
					.tag(this)
					.build()
					.execute(new Utils.MyResultCallback<BaseListEntity<GoodsclassifyBean>>() {
						@Override
						public BaseListEntity<GoodsclassifyBean> parseNetworkResponse(Response response) throws Exception {
							String content = response.body().string().trim();
							LogUtils.i("doAsyncGetContent json的值" + content);
							return new Gson().fromJson(content, new TypeToken<BaseListEntity<GoodsclassifyBean>>() {
							}.getType());
						}

						@Override
						public void onResponse(BaseListEntity<GoodsclassifyBean> response) {
							if (response != null && response.getCode().equals("200")) {
								// Clearing before the size check means an empty 200 response
								// empties datas without calling setLabelData, so the adapter is
								// not updated.
								datas.clear();
								if (response.getData() != null && response.getData().size() > 0) {

									for (int i = 0; i < response.getData().size(); i++) {
										datas.add(response.getData().get(i).getClassify_name());
									}
									// datas.get(0) is reached only when at least one entry exists;
									// the first name is passed along with the requested id and the
									// full entries.
									converGoodsListAdapter.setLabelData(classify_id, response.getData(), datas, datas.get(0));
								}
							} else {
								LogUtils.i("我挂了" + (response != null ? response.getMsg() : null));
							}
						}

						@Override
						public void onError(Call call, Exception e) {
							super.onError(call, e);
							LogUtils.i("我故障了" + e);
							if (call.isCanceled()) {
								call.cancel();
							}

						}
					});

		} catch (Exception e) {
			// Errors from building the key or encrypting land here, so the request is never sent
			// and the list is not changed.
			e.printStackTrace();
			Log.i(TAG, "doAsyncGetContent: "+e);
		}

	}

}
