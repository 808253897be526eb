/*
 * Shows a page by URL. It first fetches the HTML through the shared OkHttp client, then hands that
 * HTML to the WebView with the URL as base so relative links resolve. If the fetch fails, the
 * WebView loads the URL itself. initView has to run first, because it resolves url and sets up the
 * title bar that initData may later fill from the page's title tag.
 */
package com.quaratra.snacks.ui.activity;

import android.content.res.Resources;
import android.webkit.WebView;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.utils.IntentUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：网页。extra：url（相对地址补商城域名）、title（"no" 不显示标题栏）、showTitle、showShare、titleColor（颜色资源 id）、showBack。
 * 页面经应用的网络客户端取回后在 WebView 中显示，标题栏没有给出标题时用网页的标题
 */
public class NormalWebViewActivity extends BaseActivity {
    WebView webView;
    String url;

    @Override
    protected int getContentView() {
        return R.layout.activity_normal_web_view;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        url = getIntent().getStringExtra("url");
        // Any URL that does not start with "http" is treated as a path on IntentUtils.HOST; a
        // slash is added only when missing, so "page/a.jsp" and "/page/a.jsp" resolve to the same
        // address.
        if (url != null && !url.startsWith("http")) {
            url = IntentUtils.HOST + (url.startsWith("/") ? "" : "/") + url;
        }
        String title = getIntent().getStringExtra("title");
        if ("no".equals(title) || !getIntent().getBooleanExtra("showTitle", true)) {
            hideTitle();
        } else if (title != null) {
            setTitleText(title);
        }
        // If titleColor holds an id that is not a colour resource, the lookup throws and the title
        // bar keeps its current colour.
        try {
            setTitleBarColor(getResources().getColor(getIntent().getIntExtra("titleColor", R.color.white)));
        } catch (Resources.NotFoundException e) {
            LogUtils.i("标题栏颜色不是颜色资源" + e);
        }
        if (getIntent().getBooleanExtra("showBack", true)) {
            setBackVisibility();
        }
    }

    @Override
    protected void initData() {
        // Without a URL nothing is requested and the page stays blank.
        if (url == null) {
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so every WebView and title call is
                // posted back to it.
                OkHttpUtils.runOnMain(() -> webView.loadUrl(url));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                // The non-greedy pattern captures the text of the first title tag; find runs only
                // when no title extra was given.
                Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
                OkHttpUtils.runOnMain(() -> {
                    if (getIntent().getStringExtra("title") == null && m.find()) {
                        setTitleText(m.group(1));
                    }
                    webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history before it closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
