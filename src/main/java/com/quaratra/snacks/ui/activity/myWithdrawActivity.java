/*
 * Subclass that inherits the whole withdrawal screen from myWithdraws2Activity and only declares
 * two extra view fields.
 */
package com.quaratra.snacks.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 功能描述：余额提现（带提示图标的旧名），实现见 myWithdraws2Activity
 */
public class myWithdrawActivity extends myWithdraws2Activity {
    TextView tvWithdrawPicSs;
    EditText etWithdrawPic;
}
