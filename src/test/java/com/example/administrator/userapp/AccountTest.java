/*
 * Runs the account screens against the server replacement: login from the mine tab, field checks,
 * registration, password reset, the agreement page, and refused requests. Form checks are read
 * from the latest toast at once. Steps that reach the server wait for their toast, because answers
 * arrive on other threads. The tests depend on the seeded account 13800000000, whose password is
 * 123456 and whose name is 小明. A successful login finishes the screen with result code 333, and
 * the back key finishes it with 334.
 */
package com.example.administrator.userapp;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.example.administrator.userapp.activity.FindPassWordActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.PayWayActivity;
import com.example.administrator.userapp.activity.RegistActivity;
import com.example.administrator.userapp.activity.XieyiActivity;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /** The login screen as the mine tab opens it, logged out. */
    private static LoginActivity openLogin(MainActivity main) {
        // While logged out, tapping the name starts LoginActivity; next() builds it from the
        // recorded intent.
        click(main, R.id.main_mine);
        click(main, R.id.mine_name);
        return next(main, LoginActivity.class);
    }

    /**
     * Does not wait; callers read or wait for the toast that follows.
     */
    private static void logIn(Activity login, String phone, String password) {
        type(login, R.id.login_phoneedit, phone);
        type(login, R.id.login_passwordedit, password);
        click(login, R.id.login_login);
    }

    /** Taps the captcha button and reads the code where a user reads it: the server's log. */
    private static String captcha(Activity screen, int button, String phone) throws Exception {
        // The toast is awaited inside the captured call, so the server's log line is written
        // before System.out is restored.
        return captcha(phone, () -> {
            click(screen, button);
            waitToast("验证码已发送");
            return null;
        });
    }

    @Test
    public void logInFromTheMineTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main);
        // Leaving by the back key finishes the screen with its own result code, 334.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertEquals(334, shadowOf(login).getResultCode());

        login = openLogin(main);
        // Each row holds a phone, a password and the toast it must give, for example an empty
        // phone gives 号码不能为空!.
        String[][] checks = {{"", "123456", "号码不能为空!"}, {"13800000000", "", "密码不能为空!"},
                {"1380000", "123456", "号码不正确!"}};
        for (String[] c : checks) {
            logIn(login, c[0], c[1]);
            // These checks send no request, so the toast is already there.
            assertEquals(c[2], toast());
        }
        // The agreement box starts checked: this tap unchecks it and the next one restores it.
        click(login, R.id.login_agre_select);
        logIn(login, "13800000000", "123456");
        assertEquals("请阅读并同意国医服务协议!", toast());
        click(login, R.id.login_agre_select);
        logIn(login, "13800000000", "123456");
        waitToast("登录成功!");
        assertTrue(login.isFinishing());
        assertEquals(333, shadowOf(login).getResultCode());
        // The mine tab shows the seeded user's name once it gets the login result.
        waitText(main.findViewById(R.id.mine_name), "小明");
    }

    @Test
    public void registerWithTheCaptchaThenLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main);
        click(login, R.id.login_regist);
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.regist_editphone, "13912345678");
        String code = captcha(regist, R.id.regist_getcaptcha, "13912345678");
        type(regist, R.id.regist_editcaptcha, code);
        type(regist, R.id.finishregister_password, "abc123");
        type(regist, R.id.finishregister_aginpassword, "abc123");
        click(regist, R.id.regist_regist);
        waitToast("注册成功!");
        // Registering closes both the register screen and the login screen beneath it, leaving the
        // main screen.
        assertTrue(regist.isFinishing() && login.isFinishing());
        assertFalse(main.isFinishing());

        // A fresh login screen proves the new account exists on the server.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13912345678", "abc123");
        waitToast("登录成功!");
        assertEquals(333, shadowOf(login).getResultCode());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main);
        click(login, R.id.login_forgetpassword);
        FindPassWordActivity find = next(login, FindPassWordActivity.class);
        type(find, R.id.findpassword_phone, "13800000000");
        type(find, R.id.findpassword_captcha, captcha(find, R.id.findpassword_getcaptcha, "13800000000"));
        type(find, R.id.findpassword_password, "654321");
        type(find, R.id.findpassword_agin, "654321");
        click(find, R.id.findpassword_regist);
        waitToast("密码修改成功!");
        assertTrue(find.isFinishing() && login.isFinishing());
        assertFalse(main.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After the reset, the old password is refused.
        logIn(login, "13800000000", "123456");
        waitToast("密码错误");
        logIn(login, "13800000000", "654321");
        waitToast("登录成功!");
    }

    @Test
    public void readTheAgreementFromRegistAndPayWay() throws Exception {
        String page = OkHttps.HOST + "/guoyih5/userAgreement.html";
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.regist_agre_text);
        XieyiActivity xieyi = next(regist, XieyiActivity.class);
        assertEquals(page, shadowOf((WebView) xieyi.findViewById(R.id.xieyi_webview)).getLastLoadedUrl());

        // PayWayActivity is built with an order id and amount in its intent.
        Intent intent = new Intent().putExtra("order_id", "1").putExtra("pharmacy_amount", "23.3");
        PayWayActivity payWay = Robolectric.buildActivity(PayWayActivity.class, intent).setup().get();
        click(payWay, R.id.payway_agre_text);
        xieyi = next(payWay, XieyiActivity.class);
        assertEquals(page, shadowOf((WebView) xieyi.findViewById(R.id.xieyi_webview)).getLastLoadedUrl());
        // Fetches the page outside the app to check that the server replacement serves the
        // agreement text.
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(page, page.startsWith("http://127.0.0.1:") && html.contains("用户服务协议"));
    }

    @Test
    public void wrongPasswordDuplicateRegistrationAndWrongCaptchaAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13800000000", "000000");
        waitToast("密码错误");
        assertFalse(login.isFinishing());

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.regist_editphone, "13800000000");
        click(regist, R.id.regist_getcaptcha);
        // A number that is already registered is refused before any code is sent.
        waitToast("该手机号已注册");

        type(regist, R.id.regist_editphone, "13912345678");
        String code = captcha(regist, R.id.regist_getcaptcha, "13912345678");
        // Types a code that surely differs from the one sent.
        type(regist, R.id.regist_editcaptcha, code.equals("000000") ? "111111" : "000000");
        type(regist, R.id.finishregister_password, "abc123");
        type(regist, R.id.finishregister_aginpassword, "abc123");
        click(regist, R.id.regist_regist);
        waitToast("验证码错误");
        assertFalse(regist.isFinishing());
        // resetState cleared the user, so a failed registration must leave none set.
        assertNull(UserManager.getUser());
    }
}
