/*
 * Shows an article page in a WebView, using the "special" intent extra as content_id on a path
 * under OkHttps.HOST. Links inside the page load in the same WebView, and the back key walks its
 * history before closing the screen.
 */
package com.example.administrator.userapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.internet.OkHttps;

public class SlacialActivity extends TitleBarActivity {

    @BindView(R.id.slacial_webview)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slacial);
        setTitle("文章详情");
        init();
    }

    private void init() {
        String special = getIntent().getStringExtra("special");
        mWebView.loadUrl(OkHttps.HOST + "/h5/newsDetail.html?content_id=" + special);
        mWebView.getSettings().setJavaScriptEnabled(true);//设置支持JavaScript
        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back goes one page back and the key is consumed; without history the
        // activity finishes, and the event is still passed to super.
        if (keyCode == event.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        // The title bar back image closes the screen directly and ignores the WebView history.
        finish();
    }

}
