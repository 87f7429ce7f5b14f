/*
 * Shows the server's payment-result page for the order id passed in the intent, and on any exit
 * notifies listeners that the payment flow is done. The right icon, the back icon and the system
 * back press all go through finishs. finishs posts a PayDrugEvent on the default EventBus, sets
 * RESPONSECODE as the result and closes the screen.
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
import com.example.administrator.userapp.reciver.PayDrugEvent;
import com.example.administrator.userapp.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

public class FinishPayActivity extends TitleBarActivity {
    @BindView(R.id.finishpay_web)
    WebView mWebView;
    public static final int RESPONSECODE = 0x103;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finishpaws);
        setTitle("支付结果", "完成");
        init();
    }
    private void init() {
        String id = getIntent().getStringExtra("order_id");
        // The page address carries order_id and the current user's token as query parameters, so
        // UserManager must already hold a user at this point.
        mWebView.loadUrl(OkHttps.HOST + "/h5/paymentResult.html?order_id=" + id + "&token=" + UserManager.getUser().token);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // keep link navigation inside this WebView
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });

    }

    @OnClick(R.id.imageViewRight)
    @Override
    public void right(View view) {
        finishs();
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finishs();
    }

    /**
     * Does not call super, so the back key also sends the event and the result code.
     */
    @Override
    public void onBackPressed() {
        finishs();
    }

    private void finishs() {
        EventBus.getDefault().post(new PayDrugEvent());
        setResult(RESPONSECODE);
        finish();
    }
}
