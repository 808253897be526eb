/*
 * Gives every screen a shared shell: a title bar with a back button, above a container into which
 * the subclass layout is inflated. onCreate registers the activity in MyApplication.atyStack,
 * inflates, binds ButterKnife and then calls initView and initData in that order; onDestroy
 * removes it again. Static helpers adjust status bar color, icon tint and elevation.
 */
package com.quaratra.snacks.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;
import com.quaratra.snacks.utils.UserUtils;

import butterknife.ButterKnife;

/**
 * 功能描述：Activity 基类：标题栏 + 内容（getContentView），绑定视图后依次调用 initView、initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before initView, so subclasses may use it from initView onward.
     */
    protected UserUtils mUtils;
    private RelativeLayout titleBar;
    private TextView titleText;
    private ImageView backView;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.atyStack.add(this);
        mUtils = UserUtils.getInstance();
        // super is called directly; the subclass layout goes into base_content below rather than
        // replacing the shell.
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        titleText = findViewById(R.id.base_title_text);
        backView = findViewById(R.id.base_title_back);
        backView.setOnClickListener(v -> finish());
        FrameLayout content = findViewById(R.id.base_content);
        // attachToRoot true adds the inflated views straight into base_content.
        getLayoutInflater().inflate(getContentView(), content, true);
        // Binding after inflation lets ButterKnife find views from both the shell and the subclass
        // layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Keeps atyStack matched with the add in onCreate.
        MyApplication.atyStack.remove(this);
        super.onDestroy();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    //设置标题栏的颜色
    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /** 显示深色返回键 */
    public void setBackVisibility() {
        backView.setVisibility(View.VISIBLE);
    }

    // 导航栏与状态栏之间添加阴影效果
    public static void showShadow(View view) {
        // 4dp converted to pixels; at density 3.0 the elevation is 12 px.
        view.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, view.getResources().getDisplayMetrics()));
    }

    public void hideTitle() {
        titleBar.setVisibility(View.GONE);
    }

    /** 沉浸式状态栏：head 的高度设为状态栏高度 */
    public void transTitle(View head) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams lp = head.getLayoutParams();
        // Looks up the platform's status bar height resource; if it is missing, id is 0 and the
        // head collapses to zero height.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        lp.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        head.setLayoutParams(lp);
    }

    //设置状态栏颜色：lightIcons 为 true 时状态栏透明、图标为白色（有色头部），否则白底深色图标
    public static void setToolBarColor(Activity activity, boolean lightIcons) {
        View decor = activity.getWindow().getDecorView();
        activity.getWindow().setStatusBarColor(lightIcons ? Color.TRANSPARENT : Color.WHITE);
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled; the other existing visibility flags are kept.
        decor.setSystemUiVisibility(lightIcons ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
