/*
 * Loads a video by the "videoId" extra and shows its cover, title, play count and introduction in
 * the shared detail layout. The action button is set up only after data arrives, and it opens the
 * goods detail for the video's productId.
 */
package com.quaratra.snacks.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.utils.IntentUtils;

/**
 * 功能描述：视频详情（extra "videoId"）：封面、标题、播放次数、介绍，可打开视频里的商品
 */
public class VideoDetailActivity extends BaseActivity {

    /** /app/banner/getVideoDetail 的 data */
    static class Video {
        /**
         * These field names must match the JSON keys in the response data, because Gson maps
         * fields by name.
         */
        String videoTitle, videoIntro, videoImg, productId, playNum;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        setTitleText("视频详情");
        setBackVisibility();
    }

    @Override
    protected void initData() {
        HttpUtils.getVideoDetail(getIntent().getStringExtra("videoId"), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // Any code other than 200 shows the server message, and the layout is left
                // unfilled with the action button not set up.
                if (code != 200) {
                    ToastUtils.showToast(VideoDetailActivity.this, msg);
                    return;
                }
                final Video video = new Gson().<BaseEntity<Video>>fromJson(json, new TypeToken<BaseEntity<Video>>() {
                }.getType()).getData();
                ((TextView) findViewById(R.id.detail_tv_title)).setText(video.videoTitle);
                ((TextView) findViewById(R.id.detail_tv_info)).setText("播放 " + video.playNum + " 次\n" + video.videoIntro);
                // A cover that is missing or fails to load falls back to the default goods image.
                Glide.with(VideoDetailActivity.this).load(video.videoImg).error(R.mipmap.default_goods).into((ImageView) findViewById(R.id.detail_iv));
                TextView action = findViewById(R.id.detail_tv_action);
                action.setText("查看商品");
                action.setVisibility(TextView.VISIBLE);
                // The clicked view is passed to IntentToGoodsDetial together with the product id.
                action.setOnClickListener(v -> IntentUtils.IntentToGoodsDetial(VideoDetailActivity.this, video.productId, v));
            }
        });
    }
}
