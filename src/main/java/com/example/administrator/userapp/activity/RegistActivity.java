/*
 * Drives a registration screen: the user enters a phone number, requests a captcha, types a
 * password twice and submits. A selectable image must also be in its selected state for submission
 * to go ahead. The captcha button and the register button both go through checkPhoneNumber. It
 * validates the number and then either requests a captcha or checks the captcha and passwords
 * before calling registUser. Requests are built as TreeMaps and posted through OkHttps. A
 * successful registration is parsed with Gson, set on UserManager and saved under the "login"
 * preferences before the screen closes.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.CaptchaBean;
import com.example.administrator.userapp.bean.UserBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.SPUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

public class RegistActivity extends TitleBarActivity {

    public static final String TYPE = "registtype";
    @BindView(R.id.regist_editphone)
    EditText phone;
    @BindView(R.id.regist_editcaptcha)
    EditText captcha;
    @BindView(R.id.finishregister_password)
    EditText passwordEdit;
    @BindView(R.id.finishregister_aginpassword)
    EditText aginpasswordEdit;
    @BindView(R.id.regist_regist)
    TextView registButtom;
    @BindView(R.id.regist_xieyi_linear)
    LinearLayout linearLayout;


    @BindView(R.id.regist_agre_select)
    ImageView checkAgre;
    /**
     * Starts selected, so registration is allowed until the user taps the image; only check
     * changes it and only registUser reads it.
     */
    private Select selectAgre = Select.SELECT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Pairs with the AppUtils.finishActivity call made after a successful registration.
        AppUtils.addActivity(this);
        setTitle("医生注册");
    }

    @OnClick(R.id.regist_getcaptcha)
    public void getcaptcha(View view) {
        // Passing false takes the captcha path: only the phone number is validated and the other
        // fields are ignored.
        checkPhoneNumber(false);


    }

    /**
     * Checks run in order: empty phone, AppUtils.isMobileNO, then for registration only the
     * captcha, password, repeat password and equality; the first failure shows a message and
     * stops. Values are trimmed, so a password of only spaces counts as empty and "abc " matches
     * "abc".
     */
    private void checkPhoneNumber(boolean isRegist) {
        // 验证手机号码是否正确
        String phoneNumber = phone.getText().toString().trim();
        String captchas = captcha.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String aginpassword = aginpasswordEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(phoneNumber)) {
            boolean mobileNO = AppUtils.isMobileNO(phoneNumber);
            if (mobileNO) {
                // 注册时校验验证码和密码，否则获取验证码
                if (isRegist) {
                    // 验证码不能为空 ， 密码不能为空
                    if (!TextUtils.isEmpty(captchas)) {

                        // 判断密码是否相同
                        if (!TextUtils.isEmpty(password)) {
                            if (!TextUtils.isEmpty(aginpassword)) {
                                if (password.equals(aginpassword)) {
                                    // 去注册
                                    registUser(phoneNumber, captchas, password);
                                } else {
                                    T.toast(this, "密码不一致!");
                                }
                            } else {
                                T.toast(this, "密码不能为空!");
                            }

                        } else {
                            T.toast(this, "密码不能为空!");
                        }
                    } else {
                        T.toast(this, "验证码不能为空!");
                    }

                } else {
                    // A captcha request skips the captcha and password checks entirely.
                    getCaptcha(phoneNumber);
                }

            } else {
                T.toast(this, "号码不正确!");
            }
        } else {
            T.toast(this, "号码不能为空!");
        }
    }

    private void registUser(final String phone, String captchas, final String password) {
        // The selection state is checked only here, after every field check has passed, so it is
        // the last thing reported.
        if (selectAgre == Select.SELECT) {
            // 去注册
            TreeMap<String, String> map = new TreeMap<>();
            map.put("opt", "Auth/Register");
            map.put("reg_type", "default");
            map.put("phone", phone);
            map.put("captcha", captchas);
            map.put("password", password);
            // 去注册
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    // 返回用户信息
                    UserBean userBean = new Gson().fromJson(response, UserBean.class);
                    T.toast(RegistActivity.this,userBean.msg);
                    UserManager.setUser(userBean.data);
                    // 保存用户号码 ， 密码
                    SPUtils.saveString(RegistActivity.this, "login", "phone", phone);
                    SPUtils.saveString(RegistActivity.this, "login", "password", password);
                    T.toast(RegistActivity.this, "注册成功!");
                    // Closes this screen, then calls AppUtils.finishActivity, matching the
                    // addActivity in onCreate.
                    RegistActivity.this.finish();
                    AppUtils.finishActivity();

                }

                // The failure, re-login and error callbacks here do nothing, so the screen stays
                // as it is with no message.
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
        } else {
            T.toast(this, "请阅读并同意国医服务协议!");
        }

    }

    private void getCaptcha(String phone) {
        // 去获取验证码
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Auth/Register");
        map.put("phone", phone);
        // Uses the same opt as registration; reg_type "get_captcha" separates this request from
        // the "default" registration.
        map.put("reg_type", "get_captcha");
        // 去获取验证码
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {

                // Only msg is read from the response and shown; nothing else from it is kept.
                CaptchaBean captchaBean = new Gson().fromJson(response, CaptchaBean.class);
                T.toast(RegistActivity.this, captchaBean.msg);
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

    @OnClick(R.id.regist_agre_select)
    public void check(View view) {
        // Each tap flips between the two states and swaps the background image to match.
        if (selectAgre == Select.SELECT) {
            selectAgre = Select.CANSEL;
            checkAgre.setBackgroundResource(R.mipmap.icon_registration_page);
        } else {
            selectAgre = Select.SELECT;
            checkAgre.setBackgroundResource(R.mipmap.icon_registration_check);
        }
    }

    @OnClick(R.id.regist_regist)
    public void regist(View view) {
        // 点击注册 按钮
        checkPhoneNumber(true);
    }

    @OnClick(R.id.regist_login)
    public void login(View view) {
        // Starts the login screen without finishing this one, so going back returns here.
        startActivity(new Intent(RegistActivity.this, LoginActivity.class));
    }

    @OnClick(R.id.regist_agre_text)
    public void agree(View view) {
        startActivity(new Intent(RegistActivity.this, XieyiActivity.class));
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * SELECT lets registUser send the request; CANSEL makes it show a message instead.
     */
    enum Select {SELECT, CANSEL}
}
