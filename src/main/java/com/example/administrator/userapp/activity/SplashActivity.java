/*
 * Shows a full-screen splash, starts a background re-login and an ad query, and after 3 seconds
 * chooses where to go: the guide screen on first launch, otherwise the main screen, or an ad with
 * a countdown when the network is up and an ad arrived. isLoadAd and adUrl are written by the ad
 * request's callback and read by the delayed runnable, so an ad is only shown if its response came
 * back within those 3 seconds. The ad path runs through handler: a -123 message starts the timer
 * and loads the image, then the timer's ticks count down and open the main screen.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.AdBean;
import com.example.administrator.userapp.bean.UserBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.utils.SPUtils;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

//欢迎页
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both start as "no ad", so a slow, failed or empty ad response leads straight to the main
     * screen.
     */
    private boolean isLoadAd = false;
    private String adUrl = null;
    //广告页
    @BindView(R.id.splath_image)
    ImageView imageView;
    //倒计时
    @BindView(R.id.ad_linear)
    LinearLayout linearLayout;

    @BindView(R.id.ad_time)
    TextView time;
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Any exception raised while starting the two requests is swallowed, so the delayed
        // navigation below is still scheduled.
        try {
            //登陆
            login();
            //初始化广告页
            initAd();
        } catch (Exception e) {

        }
        // The countdown strip doubles as a skip button.
        linearLayout.setOnClickListener(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to true, so a fresh install with nothing saved goes to the
                // guide; it is stored as false before leaving, so later launches skip the guide.
                boolean isFirstGo = SPUtils.getBoolean(SplashActivity.this, "app", "isfirstgo", true);
                if (isFirstGo) {
                    //第一次进入界面
                    SPUtils.saveBoolean(SplashActivity.this, "app", "isfirstgo", false);
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                } else {
                    boolean isNetConnected = AppUtils.judgeNetConnected(SplashActivity.this);
                    if (isNetConnected) {
                        if (isLoadAd) {
                            //显示广告
                            linearLayout.setVisibility(View.VISIBLE);
                            // Drops the first character before the path is appended to
                            // OkHttps.HOST, e.g. "/img/a.png" becomes "img/a.png".
                            adUrl = adUrl.substring(1, adUrl.length());
                            Message msg = new Message();
                            // Any value below -1 selects the handler branch that starts the
                            // countdown and loads the ad image.
                            msg.what = -123;
                            handler.sendMessage(msg);
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        //进入主界面
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        }, 3000);
    }

    /**
     * Runs on the main thread, so the timer's background ticks can update views here. Ticks of 5,
     * 4, 3 and 2 only show the remaining seconds; the tick of 1 shows "1秒", opens the main screen
     * and cancels the timer.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //加载广告信息
            if (msg.what >= -1) {
                if (msg.what > 1) {
                    time.setText(msg.what + "秒");
                } else {
                    time.setText(msg.what + "秒");
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    timer.cancel();
                    finish();
                }
            } else {
                initimer();
                GlideUtils.glideLoader(SplashActivity.this, OkHttps.HOST + adUrl, R.mipmap.splash, R.mipmap.splash, imageView, 1, 0);
            }

        }
    };

    private void initAd() {
        Map<String, String> map = new TreeMap<>();
        map.put("opt", "System/Ad");
        map.put("app_type", "1");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AdBean adBean = new Gson().fromJson(response, AdBean.class);
                if (adBean.data != null) {
                    // An ad counts only when status is non-empty and not "0" and an image URL is
                    // present; a response with null data leaves the earlier values unchanged.
                    if (!TextUtils.isEmpty(adBean.data.status) && !"0".equals(adBean.data.status) && !TextUtils.isEmpty(adBean.data.img_url)) {
                        isLoadAd = true;
                        adUrl = adBean.data.img_url;
                    } else {
                        isLoadAd = false;
                        adUrl = null;
                    }
                }

            }

            @Override
            public void failed() {
                isLoadAd = false;
                adUrl = null;
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                isLoadAd = false;
                adUrl = null;
            }
        });

    }

    private void login() {
        // Re-login happens only when a user is already cached. It uses the phone and password
        // saved under "login", and a successful reply replaces the cached user.
        if (UserManager.getUser() != null) {
            String phone = SPUtils.getString(this, "login", "phone", null);
            String password = SPUtils.getString(this, "login", "password", null);
            Map<String, String> map = new TreeMap<>();
            map.put("opt", "Auth/Login");
            map.put("login_type", "default");
            JPushInterface.getRegistrationID(this);
            map.put("username", phone);
            map.put("password", password);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    UserBean userBean = new Gson().fromJson(response, UserBean.class);
                    UserManager.setUser(userBean.data);
                }

                @Override
                public void failed() {

                }

                @Override
                public void gologin() {

                }

                @Override
                public void error() {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        //不做任何操作
    }

    /**
     * Post-decremented in the tick, so the first tick shows 5, then 4, and so on.
     */
    private int seconds = 5;

    private void initimer() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Message msg = new Message();
                msg.what = seconds--;
                handler.sendMessage(msg);
            }
        };
        // The first tick comes after 100 ms and then one per second, so "1" arrives about 4.1 s
        // after the countdown starts.
        timer.schedule(task, 100, 1000);
    }

    //页面退出销毁计时器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer only exists if the ad path started the countdown.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The countdown is stopped first, so a later tick cannot open the main screen a second
        // time.
        timer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
