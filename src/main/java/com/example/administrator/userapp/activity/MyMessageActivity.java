/*
 * Shows the user's message list as a web page inside a WebView, loaded with the current user's
 * token, and keeps every link the page follows inside that WebView. After setup it calls the
 * page's tokenExpired() script, and if the page answers tokenexpired it opens LoginActivity with
 * request code 444. A login result then reruns init() to reload the page. The hardware back key
 * walks back through the WebView history before it closes the screen.
 */
package com.example.administrator.userapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;

public class MyMessageActivity extends TitleBarActivity{

    @BindView(R.id.mymessage_web)
    WebView mWebView;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        setTitle("我的消息");
        init();
    }

    private void init() {
        // Needs a logged-in user: getUser() is dereferenced here without a null check, and the
        // token travels in the query string.
        mWebView.loadUrl(OkHttps.HOST + "/guoyih5/userMessageList.html?token="+ UserManager.getUser().token);
        WebSettings webSettings = mWebView.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                mWebView.loadUrl(url);
                return true;
            }
        });
        // The check runs 2000 ms after init() rather than when the page finishes loading. It runs
        // on the looper of the thread that ran init(), which is the main thread when it is called
        // from onCreate.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                //evaluateJavascript方法中的javaScript是这个html文件里定义好的方法名。这个代表调用某个对象的tokenExpired()方法
                mWebView.evaluateJavascript("tokenExpired()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.i("jia","value"+s);
                        // evaluateJavascript returns the result as JSON, so a script string
                        // tokenexpired arrives here as "tokenexpired" with its quotes. Null or any
                        // other value leaves the page alone.
                        if("\"tokenexpired\"".equals(s)){
                            startActivityForResult(new Intent(MyMessageActivity.this,LoginActivity.class),444);
                        }
                    }
                });
            }
        }, 2000);

    }

    @OnClick(R.id.imageViewBack)
    public void back(View v) {
        finish();
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return  true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
          // Only request 444 coming back with LoginActivity.LOGINRESPONSECODE reloads the page.
          // Because it goes through init(), it also sets a new WebViewClient and schedules another
          // token check.
          if(444==requestCode){
             if( LoginActivity.LOGINRESPONSECODE==resultCode){
                 init();
             }
          }
    }
}
