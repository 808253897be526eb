/*
 * Runs one phone-number form in four modes: password login, registration with an SMS code,
 * password reset or change, and phone-number change. setMode stores the mode and shows only the
 * fields and tabs that mode uses. onClick switches modes or acts, and submit validates the fields
 * the current mode needs before calling the matching HttpUtils request. Login, registration and
 * third-party sign-in share LoginCallback, which saves the user, posts a login-state event and
 * closes the screen. The send-code button drives a 60-second CountDownTimer that onDestroy
 * cancels.
 */
package com.quaratra.snacks.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.event.UesrStateEvent;
import com.quaratra.snacks.utils.IntentUtils;
import com.social.login.SocialLogin;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：登录、注册（扫码邀请 extra "resultString"）、忘记密码，同一个手机号、验证码、密码表单。
 * extra "type"："password" 修改密码，"phone" 更换手机号（从设置进入）
 */
public class LoginActivity extends BaseActivity {
    /** 0 登录，1 注册，2 找回/修改密码，3 更换手机号 */
    static final int LOGIN = 0, REGISTER = 1, PASSWORD = 2, PHONE = 3;

    EditText account;
    EditText etPwd;
    TextView loginBtn;
    TextView tvLogin;
    View viewLoginline;
    TextView tvRegister;
    View viewRegisterline;
    TextView tvFrightPwd;
    EditText inputCode;
    TextView sendCode;
    RelativeLayout reCode;
    LinearLayout llOtherLogin;
    LinearLayout llAgainment;
    RelativeLayout rlLogin;
    CheckBox cbAgreement;

    private int mode = LOGIN;
    /** 扫码得到的邀请参数，注册时交给 HttpUtils */
    private String resultString;
    private CountDownTimer timer;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        hideTitle();
        // A non-null scan string opens the form in register mode and is passed with every
        // registration, including third-party sign-in.
        resultString = getIntent().getStringExtra("resultString");
        String type = getIntent().getStringExtra("type");
        // Password mode pre-fills the stored phone and locks the field, marking a change opened
        // from settings. Phone mode leaves the field empty and editable for the new number.
        if ("password".equals(type) || "phone".equals(type)) {
            account.setText("password".equals(type) ? mUtils.getTel() : null);
            account.setEnabled(!"password".equals(type));
            // Must come after setEnabled, because setMode reads account.isEnabled to choose the
            // title.
            setMode("password".equals(type) ? PASSWORD : PHONE);
        } else {
            setMode(resultString != null ? REGISTER : LOGIN);
        }
    }

    @Override
    protected void initData() {
    }

    private void setMode(int mode) {
        this.mode = mode;
        // True only for LOGIN and REGISTER (0 and 1), the two modes that show the tab row and the
        // agreement checkbox.
        boolean tabs = mode <= REGISTER;
        rlLogin.setVisibility(tabs ? View.VISIBLE : View.GONE);
        tvLogin.setSelected(mode == LOGIN);
        tvRegister.setSelected(mode == REGISTER);
        viewLoginline.setVisibility(mode == LOGIN ? View.VISIBLE : View.INVISIBLE);
        viewRegisterline.setVisibility(mode == REGISTER ? View.VISIBLE : View.INVISIBLE);
        // Every mode except login needs an SMS code; only phone change hides the password field.
        reCode.setVisibility(mode == LOGIN ? View.GONE : View.VISIBLE);
        etPwd.setVisibility(mode == PHONE ? View.GONE : View.VISIBLE);
        etPwd.setHint(mode == PASSWORD ? "请输入新密码" : "请输入密码");
        account.setHint(mode == PHONE ? "请输入新手机号" : "请输入手机号");
        tvFrightPwd.setVisibility(mode == LOGIN ? View.VISIBLE : View.GONE);
        llOtherLogin.setVisibility(mode == LOGIN ? View.VISIBLE : View.GONE);
        llAgainment.setVisibility(tabs ? View.VISIBLE : View.GONE);
        loginBtn.setText(mode == LOGIN ? "登录" : mode == REGISTER ? "注册" : "确定");
        ((TextView) findViewById(R.id.login_title)).setText(mode == PASSWORD ? (account.isEnabled() ? "忘记密码" : "修改密码")
                : mode == PHONE ? "更换手机号" : "");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_ll_back:
                // 从忘记密码返回登录
                if (mode == PASSWORD && account.isEnabled()) {
                    setMode(LOGIN);
                } else {
                    finish();
                }
                break;
            case R.id.tv_login:
                setMode(LOGIN);
                break;
            case R.id.tv_register:
                setMode(REGISTER);
                break;
            case R.id.tv_fright_password:
                setMode(PASSWORD);
                break;
            case R.id.tv_policy:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/register.jsp");
                break;
            case R.id.tv_poli:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.white, true, "/page/privacy.jsp");
                break;
            case R.id.tv_send_code:
                // A code is requested only for a phone that passes the same 11-character check
                // that submit uses.
                if (checkPhone()) {
                    doSendCode(text(account));
                }
                break;
            case R.id.iv_qq_login:
            case R.id.iv_wechat_login:
                if (checkAgreement()) {
                    // After consent, the platform result is sent as a registration carrying
                    // avatar, nickname, platform, platform id and sex plus any invite string, with
                    // no phone, code or password. LoginCallback handles the reply like a normal
                    // login.
                    SocialLogin.authorize(this, view.getId() == R.id.iv_qq_login ? "QQ" : "weChat", (platform, socialAccount) ->
                            HttpUtils.doAsyncRegister(null, null, null, socialAccount.get("avatar"), socialAccount.get("nickname"), platform, socialAccount.get("id"),
                                    socialAccount.get("sex"), resultString, new LoginCallback()));
                }
                break;
            case R.id.btn_register:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order and stop at the first failure: phone, then code for every mode but
        // login, then password for every mode but phone change, then agreement for login and
        // register only.
        if (!checkPhone()) {
            return;
        }
        if (mode != LOGIN && TextUtils.isEmpty(text(inputCode))) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if (mode != PHONE && TextUtils.isEmpty(text(etPwd))) {
            ToastUtils.showToast(this, mode == PASSWORD ? "请输入新密码" : "请输入密码");
            return;
        }
        if (mode <= REGISTER && !checkAgreement()) {
            return;
        }
        if (mode == LOGIN) {
            HttpUtils.doAsyncLogin(text(account), text(etPwd), new LoginCallback());
        } else if (mode == REGISTER) {
            HttpUtils.doAsyncRegister(text(account), text(inputCode), text(etPwd), null, null, null, null, null, resultString, new LoginCallback());
        } else if (mode == PASSWORD) {
            HttpUtils.doAsyncUpdatePass(text(account), text(inputCode), text(etPwd), new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String json) {
                    ToastUtils.showToast(LoginActivity.this, msg);
                    if (code == 200) {
                        // A reset started from the login form returns to login with the password
                        // cleared; a change opened from settings simply closes.
                        if (account.isEnabled()) {
                            etPwd.setText(null);
                            setMode(LOGIN);
                        } else {
                            finish();
                        }
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showToast(LoginActivity.this, "网络故障,请稍后再试");
                }
            });
        } else {
            HttpUtils.doAsyncUpdatePhone(text(account), text(inputCode), new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String json) {
                    ToastUtils.showToast(LoginActivity.this, msg);
                    if (code == 200) {
                        // Keeps the stored user id and replaces only the stored phone with the new
                        // number.
                        mUtils.saveUser(mUtils.getUid(), text(account));
                        finish();
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showToast(LoginActivity.this, "网络故障,请稍后再试");
                }
            });
        }
    }

    /**
     * Trims only leading and trailing whitespace; inner spaces stay and count toward the length.
     */
    private static String text(TextView v) {
        return v.getText().toString().trim();
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(text(account))) {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        }
        // Only the length is checked, e.g. "13800000000" passes, while "138 0000 0000" has 13
        // characters and is rejected.
        if (text(account).length() != 11) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean checkAgreement() {
        if (!cbAgreement.isChecked()) {
            ToastUtils.showToast(this, "请阅读并同意用户注册协议和隐私政策");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码，成功后 60 秒内不能重发
     */
    private void doSendCode(String phone) {
        // Disabled before the request so repeated taps cannot send several codes; every failure
        // path enables it again.
        sendCode.setEnabled(false);
        HttpUtils.getSendMS(phone, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                ToastUtils.showToast(LoginActivity.this, msg);
                if (code != 200) {
                    sendCode.setEnabled(true);
                    return;
                }
                // Runs for 60000 ms in 1000 ms ticks. left/1000 truncates, so 42,700 ms left shows
                // "42s后重发", and the button stays disabled until onFinish.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        sendCode.setText(left / 1000 + "s后重发");
                    }

                    @Override
                    public void onFinish() {
                        sendCode.setText("获取验证码");
                        sendCode.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onError() {
                sendCode.setEnabled(true);
                ToastUtils.showToast(LoginActivity.this, "网络故障,请稍后再试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 登录、注册、第三方登录成功：保存用户，通知登录状态改变，关闭页面
     */
    private class LoginCallback extends HttpBeanCallback {
        @Override
        public void onSuccess(int code, String msg, String json) {
            ToastUtils.showToast(LoginActivity.this, msg);
            if (code == 200) {
                // Reads userId and userPhone from the response's data object; saveUser needs both.
                JsonObject data = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
                mUtils.saveUser(data.get("userId").getAsString(), data.get("userPhone").getAsString());
                // Posted before finish so other screens can update their login state.
                EventBus.getDefault().post(new UesrStateEvent());
                finish();
            }
        }

        @Override
        public void onError() {
            ToastUtils.showToast(LoginActivity.this, "网络故障,请稍后再试");
        }
    }
}
