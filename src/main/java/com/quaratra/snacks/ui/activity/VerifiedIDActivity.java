/*
 * Shows and submits the user's real-name identity verification. initData fetches the stored
 * record, and setReadInfo either shows it read-only (state 1) or shows the name and ID inputs with
 * the submit button. Tapping a photo slot records the side in type and opens a one-image picker
 * with request code 100. onActivityResult passes the chosen file to showImg, which compresses,
 * previews and uploads it, and doPostImage stores the returned image address in ivTrue or ivFalse.
 * Both JSON requests send their parameters AES-encrypted under a fresh request key, with that key
 * RSA-encrypted beside it.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.PicUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.entity.NormalEntity;
import com.quaratra.snacks.entity.ReadInfoEntity;
import com.quaratra.snacks.utils.Utils;
import com.quaratra.snacks.utils.luban.Luban;
import com.quaratra.snacks.utils.luban.OnCompressListener;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VerifiedIDActivity extends BaseActivity {


    private static final String TAG = "VerifiedIDActivity";
    /**
     * Records whether the last permission result with PERMISSON_REQUESTCODE granted everything; it
     * is read only inside onRequestPermissionsResult.
     */
    private boolean isNeedCheck = true;
    /**
     * Compared in onRequestPermissionsResult; grant results carrying any other code are ignored.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Set to false once setReadInfo sees a verified record, so taps on either photo slot return
     * early; otherwise it is true.
     */
    private boolean canPickPhoto = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_verified_info;
    }

    /**
     * Checked before the picker opens, since the picker can take a new photo with the camera and
     * reads and writes image files.
     */
    protected String[] needPermissions = {
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    ImageView titleLlWhiteIv;
    EditText etMyinfoName;
    EditText etMyinfoIdNum;
    EditText etMyinfoExpirationDate;
    Button PwdBtn;
    ImageView ivIdFalse;
    ImageView ivIdTrue;
    TextView tvName;
    TextView tvIdNum;

    /**
     * Null until a front upload returns code "200". It then holds the server's image address,
     * which submission sends as idCardNoUpper.
     */
    private String ivTrue = null;//  上传正面证件照
    /**
     * Null until a back upload returns code "200". It then holds the server's image address, which
     * submission sends as idCardNoLower.
     */
    private String ivFalse = null;// 上传反面照
    /**
     * onViewClicked sets this to 1 or 2 before the picker opens; showImg treats any value other
     * than 1 as the back side.
     */
    private int type = 0;//0=未点击 1=点击true 2=点击false



    @Override
    protected void initView() {
        setTitleText("实名认证");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();

        setTitleBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        getAsyncReadInfo();
    }

    /**
     * 获取实名信息
     */
    public void getAsyncReadInfo(){

        // The user id is the only parameter; URLBuilder.format flattens the map into the string
        // that gets encrypted.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", mUtils.getUid());

        LogUtils.i("传输的值hi++="+URLBuilder.format(params));
        try {
            // A new key per request: the payload goes as "data", encrypted with this key, and the
            // key itself goes as "key", encrypted with the RSA public key.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post().url("https://api.app.example/app/user/getUserIdCart").addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this).build().execute(new Utils.MyResultCallback<BaseEntity<ReadInfoEntity>>(){

                @Override
                public BaseEntity<ReadInfoEntity>  parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("doAsyncGetContent json的值"+json);
                    // The trimmed body is deserialized with Gson into BaseEntity<ReadInfoEntity>,
                    // and that object is passed to onResponse.
                    return new Gson().fromJson(json, new TypeToken<BaseEntity<ReadInfoEntity>>(){}.getType());

                }

                @Override
                public void onResponse(BaseEntity<ReadInfoEntity> normalEntity) {

                    // A null entity is ignored, and so is code "200" with null data. Anything
                    // other than "200" is only logged, so the page keeps the layout's initial
                    // state.
                    if(normalEntity==null){
                    }else if(normalEntity.getCode().equals("200")){
                        //显示实名信息
                        if(normalEntity.getData()!=null)
                        {
                            setReadInfo(normalEntity.getData());
                        }

                    }else {
                        LogUtils.i("我挂了"+normalEntity.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    LogUtils.i("我故障了"+e);
                    if(call.isCanceled()){
                        call.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "doAsyncGetContent: "+e);
        }
    }
    /**
     * 设置信息
     */
    private void setReadInfo(ReadInfoEntity data){
        // State 1 means already verified: show the stored images and text, hide the inputs and
        // submit button, and disable the photo taps. The upper (front) URL loads into ivIdTrue, the
        // lower (back) into ivIdFalse.
        if(data.getIdcart_state()==1){
            /**
             * 若果状态为已实名认证  隐藏提交按钮
             * 隐藏输入框，显示textView
             * 并点击事件失效
             */
            Glide.with(getApplicationContext()).load(data.getId_card_no_upper()).centerCrop().into(ivIdTrue);
            Glide.with(getApplicationContext()).load(data.getId_card_no_lower()).centerCrop().into(ivIdFalse);
            tvIdNum.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);

            etMyinfoName.setVisibility(View.GONE);
            etMyinfoIdNum.setVisibility(View.GONE);

            tvIdNum.setText(data.getId_number());
            tvName.setText(data.getUser_name());

            PwdBtn.setVisibility(View.GONE);
            canPickPhoto=false;
        }else {
            // Any state other than 1 restores the editable name and ID fields and the submit
            // button, and re-enables photo taps.
            PwdBtn.setVisibility(View.VISIBLE);
            tvIdNum.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);

            etMyinfoName.setVisibility(View.VISIBLE);
            etMyinfoIdNum.setVisibility(View.VISIBLE);

            canPickPhoto=true;
        }

    }

    /**
     * Created on the first upload progress callback and nulled by dismissLoadingDialog, so each
     * upload builds its own dialog.
     */
    CustomProgressDialog loadingDialog;

    /**
     * The binding attaches this to the root view's click; it does nothing.
     */
    public void onViewClicked() {
    }

    /**
     * Receives clicks from both photo slots and the submit button. Photo taps return at once when
     * canPickPhoto is false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_img_false:
                if(!canPickPhoto)
                {
                    return;
                }
                new AuthorUtils(this);
                // type is set before the check, so a picker that opens once the permissions are
                // granted fills the slot that was tapped.
                type = 2;
                // Without the permissions only a toast shows here; onRequestPermissionsResult
                // opens the picker if a full grant with code 0 arrives later.
                if (AuthorUtils.checkPermissions(needPermissions)) {
                    pickIdPhoto();
                } else {
                    ToastUtils.showToast(this, "请开启您的权限");
                }
                break;
            case R.id.rl_img_true:
                if(!canPickPhoto)
                {
                    return;
                }
                new AuthorUtils(this);
                type = 1;
                if (AuthorUtils.checkPermissions(needPermissions)) {
                    pickIdPhoto();
                } else {
                    ToastUtils.showToast(this, "请开启您的权限");
                }
                break;
            case R.id.mine_personal_pwd_btn:
                // Checks run in order (front photo, back photo, name, ID number) and stop at the
                // first failure, so one toast shows at a time. The photo fields become non-null
                // only after a successful upload, so a previewed photo whose upload failed still
                // blocks submission.
                if(ivTrue==null)
                {
                    ToastUtils.showToast(this, "请上传正面证件照");
                    return;
                }
                if(ivFalse==null)
                {
                    ToastUtils.showToast(this, "请上传反面证件照");
                    return;
                }

                // TextUtils.isEmpty covers null and zero length, but input made only of spaces
                // passes both checks.
                if (TextUtils.isEmpty(etMyinfoName.getText()) || etMyinfoName.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "请输入您的真实姓名");
                 return;
                }
                if (TextUtils.isEmpty(etMyinfoIdNum.getText()) || etMyinfoIdNum.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "请输入您的效证件号");
                    return;
                }
                doAsyncRealMyInfo(etMyinfoName.getText().toString(), etMyinfoIdNum.getText().toString());
                break;
        }
    }

    /**
     * 提交 姓名与证件号
     */
    private void doAsyncRealMyInfo(String userName, String idNumber) {

        // The two image parameters carry the server addresses stored by doPostImage, not local
        // file paths.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", mUtils.getUid());
        params.put("userName", userName);
        params.put("idNumber", idNumber);
        params.put("idCardNoUpper", ivTrue);
        params.put("idCardNoLower", ivFalse);
        LogUtils.i("提交实名认证 传输的值" + URLBuilder.format(params));
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post().url("https://api.app.example/app/user/submitRealname").tag(this).addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params))).addParams("key", RSAUtils.encryptByPublicKey(requestKey)).build().execute(new Utils.MyResultCallback<NormalEntity>() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    if(call.isCanceled()){
                        call.cancel();
                    }
                }

                @Override
                public NormalEntity parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("doAsyncRealMyInfo json的值"+json);
                    return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<NormalEntity>(){}.getType());
                }

                @Override
                public void onResponse(NormalEntity normalEntity) {
                    // A null entity shows nothing. Any code other than "200" shows the server's
                    // message and keeps the page open.
                    if(normalEntity!=null){
                        // Comparing against the literal means a null code takes the else branch
                        // instead of throwing.
                        if("200".equals(normalEntity.getCode()))
                        {
                            //提交成功后延时关闭页面
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finish();
                                }
                            }, 400);

                        }else {
                            ToastUtils.showToast(VerifiedIDActivity.this, normalEntity.getMsg());
                        }

                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片
     */
    private void pickIdPhoto() {
        // Only one image may be chosen, and the camera is offered; the result returns to
        // onActivityResult under request code 100.
        Picker.from(this)
                .count(1)//设置选择多少张照片
                .enableCamera(true)
                .setEngine(new GlideEngine())
                .forResult(100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When every permission is granted, the picker opens and fills the slot chosen by the
        // earlier tap's type.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!AuthorUtils.verifyPermissions(grantResults)) {
                isNeedCheck = false;
            } else {
                isNeedCheck = true;
            }
            if (isNeedCheck) {
                pickIdPhoto();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results are handled. A cancelled pick (resultCode not RESULT_OK) leaves the
        // previews and image fields unchanged.
        if (requestCode == 100) {

            LogUtils.i("我在ActivityResult中");
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.i("我在resultOk中");
                LogUtils.i(String.valueOf(data.getExtras()));
                // Only the first URI is used, matching count(1). PicUtils.getPicPath turns it into
                // a file path that showImg can compress.
                List<Uri> selected = PicturePickerUtils.obtainResult(data);
                LogUtils.i(selected.get(0).getPath());
                LogUtils.i("" + selected.get(0));
                if (requestCode == 100) {
                    String picPath = PicUtils.getPicPath(this, selected.get(0));
                    LogUtils.i(picPath);
                    showImg(picPath);
                }

            }
        }
    }

    /**
     * 压缩并显示图片
     * @param path
     */
    private void showImg(String path) {

        // Luban compresses at gear 3 and reports back through the listener. Only the compressed
        // file from onSuccess is previewed and uploaded.
        Luban.get(this)
                .load(new File(path))                     //传人要压缩的图片
                .putGear(3)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtils.i("path的值" + path);
                        LogUtils.i("file的路径" + file.getAbsolutePath());

                        // Example: a tap on rl_img_true sets type 1, so the compressed file
                        // previews in ivIdTrue, and a successful upload then fills ivTrue.
                        if (type == 1) {
                            Glide.with(getApplicationContext()).load(file).centerCrop().into(ivIdTrue);

                        } else {
                            Glide.with(getApplicationContext()).load(file).centerCrop().into(ivIdFalse);

                        }
                        // With no stored user id the preview still shows, but nothing is uploaded
                        // and ivTrue and ivFalse keep their old values.
                        if (!TextUtils.isEmpty(mUtils.getUid())) {
                           doPostImage(file);
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        LogUtils.i("我鲁班onError了" + e);
                        // The slot's address field is left as it was, so submission stays blocked
                        // until a later pick uploads.
                        ToastUtils.showToast(VerifiedIDActivity.this, "图片已损坏,请重新选取");
                    }
                }).launch();    //启动压缩

    }
    /**
     * 上传图片
     * @param file
     */
    private void doPostImage(File file) {
        LogUtils.i("file的值" + file);
        // The slot is taken now, so a tap on the other slot during the upload cannot move it.
        final int slot = type;

        // Unlike the two JSON requests, this multipart upload is not encrypted. The field is
        // "headimgFile" and the file name is the user's phone number plus ".jpg".
        OkHttpUtils.post()
                .url("https://api.app.example/app/genericClass/uploadImg")
                .tag(this)
                .addFile("headimgFile", mUtils.getTel() + ".jpg", file)
                .build()
                .execute(new Utils.MyResultCallback<BaseEntity<MineData>>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (loadingDialog == null) {
                            loadingDialog = new CustomProgressDialog(VerifiedIDActivity.this);
                            if (!isFinishing()) {
                                loadingDialog.show();
                            }
                        } else {
                            if (!isFinishing()) {
                                loadingDialog.show();
                            }
                        }
                    }

                    @Override
                    public BaseEntity<MineData> parseNetworkResponse(Response response) throws Exception {
                        String json = response.body().string().trim();
                        LogUtils.i("json的值" + json);
                        return new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                        }.getType());
                    }

                    @Override
                    public void onResponse(BaseEntity<MineData> normalEntity) {
                        if (normalEntity != null) {
                            LogUtils.i("我onResponse了");
                            if (normalEntity.getCode().equals("200")) {
                                LogUtils.i("请求成功" + normalEntity.getCode());

                                // Example: slot 1 stores the returned userHeadimg in ivTrue; slot
                                // 2, or any other value, stores it in ivFalse.
                                if (slot == 1) {
                                    ivTrue = normalEntity.getData().userHeadimg;
                                } else {
                                    ivFalse = normalEntity.getData().userHeadimg;

                                }
                            } else {
                                LogUtils.i("请求失败" + normalEntity.getCode());
                                ToastUtils.showToast(VerifiedIDActivity.this, normalEntity.getMsg());
                            }
                        }
                        // The dialog closes whether the entity was null, successful or rejected.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        LogUtils.i("网络请求失败" + e);
                        // The dialog always closes on failure, but the network toast appears only
                        // for a call that was not cancelled.
                        dismissLoadingDialog();
                        if (call.isCanceled()) {
                            call.cancel();
                        } else {
                            ToastUtils.showToast(VerifiedIDActivity.this, "网络故障,请稍后再试");

                        }

                    }
                });
    }
    /**
     * Nulling the field makes the next upload's inProgress create a new dialog rather than reuse a
     * dismissed one.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


}
