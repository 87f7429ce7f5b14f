/*
 * Phone-and-password login screen that also links to registration and password recovery.
 * login(View) checks the trimmed inputs and the agreement toggle before login(String, String)
 * posts the credentials through OkHttps. On success the user is stored in UserManager, the
 * credentials are saved in the "login" preferences, and a LoginEvent is posted on EventBus. The
 * "first" intent extra decides whether success opens MainActivity or returns LOGINRESPONSECODE to
 * the caller. Leaving through back returns LOGINFAILERESPONSECODE.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.UserBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.LoginEvent;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.SPUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends TitleBarActivity {
    @BindView(R.id.login_phoneedit)
    EditText phone;

    @BindView(R.id.login_passwordedit)
    EditText password;

    @BindView(R.id.login_agre_select)
    ImageView checkAgre;

    /**
     * Result codes for callers that start this screen for a result: one for success, one for
     * leaving without logging in.
     */
    public static final int LOGINRESPONSECODE = 0x14D;
    public static final int LOGINFAILERESPONSECODE = 0x14E;

    /**
     * Read once from the "first" extra, defaulting to false; true makes a successful login start
     * MainActivity instead of returning a result.
     */
    private boolean first;

    enum Select {
        SELECT,
        CANSEL
    }

    /**
     * The agreement starts accepted; check(View) toggles it, and only SELECT lets a login request
     * go out.
     */
    private Select selectAgre = Select.SELECT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppUtils.addActivity(this);
        first = getIntent().getBooleanExtra("first", false);
        setTitle("登录");
    }


    @OnClick(R.id.login_login)
    public void login(View view) {
        String s_phone = phone.getText().toString().trim();
        String s_password = password.getText().toString().trim();
        // Checks run in order: empty phone, empty password, phone format, then agreement. The
        // first failure only shows a message.
        if (TextUtils.isEmpty(s_phone)) {
            T.toast(this, "号码不能为空!");
        } else if (TextUtils.isEmpty(s_password)) {
            T.toast(this, "密码不能为空!");
        } else {
            boolean mobileNO = AppUtils.isMobileNO(s_phone);
            if (mobileNO) {
                if (selectAgre == Select.SELECT) {
                    login(s_phone, s_password);
                } else {
                    T.toast(this, "请阅读并同意国医服务协议!");
                }

            } else {
                T.toast(this, "号码不正确!");
            }
        }
    }

    /**
     * Sends opt Auth/Login with login_type default and the phone as username. Only the success
     * callback acts; the others do nothing.
     */
    private void login(final String phone, final String password) {
        JPushInterface.getRegistrationID(this);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Auth/Login");
        map.put("login_type", "default");
        map.put("username", phone);
        map.put("password", password);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                UserBean bean = new Gson().fromJson(result, UserBean.class);
                UserManager.setUser(bean.data);
                SPUtils.saveString(LoginActivity.this, "login", "phone", phone);
                SPUtils.saveString(LoginActivity.this, "login", "password", password);
                EventBus.getDefault().post(new LoginEvent("succeed"));
                T.toast(LoginActivity.this, "登录成功!");
                // Both branches end by calling AppUtils.finishActivity; only the not-first branch
                // sets a result and finishes this activity itself.
                if (first) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                } else {
                    setResult(LOGINRESPONSECODE, new Intent());
                    finish();
                }
                AppUtils.finishActivity();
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

    @OnClick(R.id.login_regist)
    public void regist(View view) {
        startActivity(new Intent(this, RegistActivity.class));
    }

    @OnClick(R.id.login_forgetpassword)
    public void forgetpassword(View view) {
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        setResult(LOGINFAILERESPONSECODE);
        finish();
    }

    /**
     * A first back press (repeat count 0) sets the failure result and finishes. Repeats from a
     * held key, and every other key, go to the default handling. Example: pressing back once
     * returns LOGINFAILERESPONSECODE to the caller.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnvalue = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    setResult(LOGINFAILERESPONSECODE);
                    finish();
                    returnvalue = true;
                } else {
                    returnvalue = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                returnvalue = super.onKeyDown(keyCode, event);
                break;
        }
        return returnvalue;
    }

    /**
     * Flips between SELECT and CANSEL and swaps the image's background: icon_registration_check
     * for accepted, icon_registration_page for declined.
     */
    @OnClick(R.id.login_agre_select)
    public void check(View view) {
        if (selectAgre == Select.SELECT) {
            selectAgre = Select.CANSEL;
            checkAgre.setBackgroundResource(R.mipmap.icon_registration_page);
        } else {
            selectAgre = Select.SELECT;
            checkAgre.setBackgroundResource(R.mipmap.icon_registration_check);
        }
    }
}
