/*
 * Screen for resetting a password by phone: the user requests a verification code, then submits it
 * with a new password typed twice. Both buttons route through checkPhoneNumber, which validates
 * the trimmed inputs and, depending on its flag, posts either the code request (getCaptcha) or the
 * reset request (registUser) to the server through OkHttps. A successful reset stores the returned
 * user in UserManager and saves the phone and password in the "login" preferences.
 */
package com.example.administrator.userapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class FindPassWordActivity extends TitleBarActivity {
    @BindView(R.id.findpassword_phone)
    EditText phone;

    @BindView(R.id.findpassword_captcha)
    EditText captcha;

    @BindView(R.id.findpassword_password)
    EditText passwordEdit;

    @BindView(R.id.findpassword_agin)
    EditText aginpasswordEdit;

    @BindView(R.id.findpassword_regist)
    TextView finish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        AppUtils.addActivity(this);
        setTitle("找回密码");
    }

    /**
     * Code-request button; only the phone number is validated before posting.
     */
    @OnClick(R.id.findpassword_getcaptcha)
    public void getcaptcha(View view) {
        checkPhoneNumber(false);
    }
    /**
     * Submit button. This finish(View) only overloads Activity.finish(), so the no-argument
     * finish() in back still closes the screen.
     */
    @OnClick(R.id.findpassword_regist)
    public void finish(View view) {
        checkPhoneNumber(true);
    }
    /**
     * Posts opt, phone and type=captcha; the TreeMap yields its keys in sorted order. Only success
     * is handled: the reply's msg is passed to T.toast, and the failed, gologin and error
     * callbacks do nothing.
     */
    private void getCaptcha(String phone){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Auth/GetPassword");
        map.put("phone", phone);
        map.put("type", "captcha");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                CaptchaBean bean = new Gson().fromJson(result, CaptchaBean.class);
                T.toast(FindPassWordActivity.this, bean.msg);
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
    /**
     * Uses the same opt as the code request, but with type=phone plus captcha and password. On
     * success the response's data becomes the current user, and the trimmed phone and new password
     * are saved under the "login" preferences before AppUtils.finishActivity is called.
     */
    private void registUser(final String phone, String captcha, final String password){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Auth/GetPassword");
        map.put("type", "phone");
        map.put("phone", phone);
        map.put("captcha", captcha);
        map.put("password", password);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                UserBean bean = new Gson().fromJson(result, UserBean.class);
                T.toast(FindPassWordActivity.this, bean.msg);
                UserManager.setUser(bean.data);
                SPUtils.saveString(FindPassWordActivity.this, "login", "phone", phone);
                SPUtils.saveString(FindPassWordActivity.this, "login", "password", password);
                T.toast(FindPassWordActivity.this, "密码修改成功!");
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

    /**
     * Shared validation for both buttons; finish selects the reset path. Each failed check stops
     * with a message and sends nothing. Example: a valid phone, a filled captcha and the passwords
     * "abc1" and "abc2" on submit give the mismatch message and no request. With finish false, the
     * captcha and password fields are not checked at all.
     */
    private void checkPhoneNumber(boolean finish){
        String sphone = phone.getText().toString().trim();
        String scaptcha = captcha.getText().toString().trim();
        String spassword = passwordEdit.getText().toString().trim();
        String saginpassword = aginpasswordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(sphone)){
            T.toast(this, "号码不能为空!");
        }else {
            boolean mobileNO = AppUtils.isMobileNO(sphone);
            if (mobileNO) {
                if (finish) {
                    if (TextUtils.isEmpty(scaptcha)){
                        T.toast(this, "验证码不能为空!");
                        return;
                    }
                    if (TextUtils.isEmpty(spassword) || TextUtils.isEmpty(saginpassword)){
                        T.toast(this, "密码不能为空!");
                        return;
                    }
                    // The comparison is on trimmed text, so "abc " and "abc" count as equal.
                    if (!spassword.equals(saginpassword)){
                        T.toast(this, "密码不一致!");
                        return;
                    }
                    registUser(sphone, scaptcha, spassword);
                } else {
                    getCaptcha(sphone);
                }
            } else {
                T.toast(this, "号码不正确!");
            }
        }
    }



    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }
}
