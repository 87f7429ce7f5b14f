/*
 * Shows the user agreement page from the server in a WebView under the title bar. Links tapped
 * inside it open in the same view, and the back icon closes the screen.
 */
package com.example.administrator.userapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.internet.OkHttps;

public class XieyiActivity extends TitleBarActivity {

    @BindView(R.id.xieyi_webview)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        setTitle("用户协议");
        init();
    }

    private void init() {

        // The page address is the app's server host plus a fixed path.
        mWebView.loadUrl(OkHttps.HOST + "/guoyih5/userAgreement.html");
        //支持JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                mWebView.loadUrl(url);
                return true;
            }
        });


    }


    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }
}
