/*
 * Posts a review for one order: a star rating, text with a 200-character counter, and up to three
 * pictures. Each picture goes through the picker, Luban compression and upload, and the address
 * the server returns is stored in imgs. showImgs lays out the three slots and the add button from
 * imgs alone. The slot field records which position the pending pick will fill, so pick must set
 * it before the picker returns. Submitting sends the rating, the trimmed text and the addresses
 * joined with commas.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.PicUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.StarBar;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.utils.luban.Luban;
import com.quaratra.snacks.utils.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

/**
 * 功能描述：评价订单（extra "orderNum"、"productName"、"productImg"）：星级、文字、最多三张图片（选图、压缩、上传）
 */
public class PostJudgeGoodsActivity extends BaseActivity {
    /**
     * Request code that ties the picker result back to onActivityResult.
     */
    private static final int PICK_IMAGE = 100;
    RoundedImageView ivMyinfoHeadImg;
    TextView tvJudgeContent;
    TextView tvAddImage;
    TextView tvCommit;
    StarBar rbStar;
    TextView tvTextNum;
    EditText etComment;
    RoundedImageView ivOffer1;
    RoundedImageView ivOffer2;
    RoundedImageView ivOffer3;
    ImageView ivAdd;
    ImageView ivClose1;
    ImageView ivClose2;
    ImageView ivClose3;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout rlAddImage;
    RelativeLayout flEditContent;

    /** 已上传图片的地址 */
    private final List<String> imgs = new ArrayList<>();
    /** 选中的图片放入的位置 */
    private int slot;

    @Override
    protected int getContentView() {
        return R.layout.activity_post_judge_goods;
    }

    @Override
    protected void initView() {
        setTitleText("评价晒单");
        setBackVisibility();
        tvJudgeContent.setText(getIntent().getStringExtra("productName"));
        Glide.with(this).load(getIntent().getStringExtra("productImg")).error(R.mipmap.default_goods).into(ivMyinfoHeadImg);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit; for example, 57 characters shows
                // "57/200".
                tvTextNum.setText(s.length() + "/200");
            }
        });
        // Adding always targets the index equal to the current count, so the upload that follows
        // appends rather than replaces.
        rlAddImage.setOnClickListener(v -> pick(imgs.size()));
        showImgs();
    }

    @Override
    protected void initData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The StarBar rating is cast to int, so 4.5 is sent as "4"; an empty imgs list is
                // sent as an empty string.
                HttpUtils.postOrderJudge(getIntent().getStringExtra("orderNum"), String.valueOf((int) rbStar.getRating()),
                        etComment.getText().toString().trim(), TextUtils.join(",", imgs), new HttpBeanCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String json) {
                                ToastUtils.showToast(PostJudgeGoodsActivity.this, msg);
                                // Only code 200 closes the screen; any other code just shows the
                                // server message so the user can submit again.
                                if (code == 200) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast(PostJudgeGoodsActivity.this, "网络故障,请稍后再试");
                            }
                        });
                break;
            case R.id.judge_show_offer1:
            case R.id.judge_show_offer2:
            case R.id.judge_show_offer3:
                // Tapping a picture that is already shown re-picks into the same position, and the
                // new upload replaces it once it succeeds.
                pick(view == ivOffer1 ? 0 : view == ivOffer2 ? 1 : 2);
                break;
            default:
                // Any other click that reaches here is treated as a close button: the matching
                // address is removed and later pictures shift down, so removing slot 0 of three
                // makes the old second picture the first.
                imgs.remove(view == ivClose1 ? 0 : view == ivClose2 ? 1 : 2);
                showImgs();
                break;
        }
    }

    /** 选一张图片，换掉第 index 张（index 为已有张数时新增） */
    private void pick(int index) {
        // The target is kept in a field because the picker result arrives later in
        // onActivityResult, which has no other way to know which slot to fill.
        slot = index;
        Picker.from(this).count(1).enableCamera(true).setEngine(new GlideEngine()).forResult(PICK_IMAGE);
    }

    private void showImgs() {
        RelativeLayout[] rls = {rl1, rl2, rl3};
        ImageView[] ivs = {ivOffer1, ivOffer2, ivOffer3};
        // Slots below imgs.size() are shown and loaded and the rest are hidden; with two
        // addresses, rl3 is gone and the label reads 2/3.
        for (int i = 0; i < 3; i++) {
            rls[i].setVisibility(i < imgs.size() ? View.VISIBLE : View.GONE);
            if (i < imgs.size()) {
                Glide.with(this).load(imgs.get(i)).error(R.mipmap.default_goods).into(ivs[i]);
            }
        }
        // The add button disappears at three pictures, which stops pick from being called with an
        // index past the last slot.
        rlAddImage.setVisibility(imgs.size() < 3 ? View.VISIBLE : View.GONE);
        tvAddImage.setText("添加图片(" + imgs.size() + "/3)");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, cancelled picks and empty selections all return
        // without changing any state.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || PicturePickerUtils.obtainResult(data).isEmpty()) {
            return;
        }
        String path = PicUtils.getPicPath(this, PicturePickerUtils.obtainResult(data).get(0));
        // Compression runs first, and only the compressed file is uploaded.
        Luban.get(this).load(new File(path)).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                HttpUtils.doPostImage(file, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        if (code != 200) {
                            ToastUtils.showToast(PostJudgeGoodsActivity.this, msg);
                            return;
                        }
                        // The upload response's data carries the image address in userHeadimg,
                        // which is reused here for review pictures.
                        BaseEntity<MineData> bean = new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                        }.getType());
                        // If the slot already exists, its address is replaced; otherwise the
                        // address is appended. With two images, slot 1 replaces the second one and
                        // slot 2 adds a third.
                        if (slot < imgs.size()) {
                            imgs.set(slot, bean.getData().userHeadimg);
                        } else {
                            imgs.add(bean.getData().userHeadimg);
                        }
                        showImgs();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(PostJudgeGoodsActivity.this, "网络故障,请稍后再试");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(PostJudgeGoodsActivity.this, "图片已损坏,请重新选取");
            }
        }).launch();
    }
}
