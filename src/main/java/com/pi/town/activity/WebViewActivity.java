/*
 * Displays a web page whose URL comes from the launching intent's "data" bundle under the "DATA"
 * key, and shows each page's title in a header text view once loading finishes. Links with http or
 * https schemes load inside the same WebView, and other schemes are handed to the system as a view
 * intent. The back key walks back through the WebView history before leaving the screen.
 */
package com.pi.town.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pi.town.R;

@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.title_layout)
    View titleLayout;

    private void initWebView() {

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        // Requires the intent to carry the "data" bundle; the URL string is read from inside it.
        String url = bundle.getString("DATA");

        // 设置url
        webView.loadUrl(url);

        // 加载监听，动态修改标题
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String title = view.getTitle();
                titleView.setText(title);
            }

            // Every branch below returns true, which stops the WebView from loading the URL
            // itself. Only a null URL returns false and leaves default handling in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (null == url) {
                    return false;
                }

                try {// 处理其他协议
                    // Schemes such as tel: or mailto: go to an ACTION_VIEW intent. If starting it
                    // throws, for example when no app handles the scheme, the stack trace is
                    // printed and the URL is still consumed.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

                // 处理http和https开头的url
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Uses cached resources even when they are stale, and goes to the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient() {

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initWebView();
    }

    // 改写物理按键——返回的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back navigates to the previous page and consumes the key;
        // otherwise default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
