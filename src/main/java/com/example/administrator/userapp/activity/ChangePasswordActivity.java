/*
 * Lets the logged-in user change their password. ok checks the three trimmed inputs and then sends
 * the old and new password with the user's token. On success it stores the new password locally,
 * shows the server's message and closes the screen.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.BaseBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.SPUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends TitleBarActivity {
    @BindView(R.id.change_old)
    EditText old;
    @BindView(R.id.change_new)
    EditText news;
    @BindView(R.id.change_newagin)
    EditText newsagin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setTitle("修改密码");
    }

    /**
     * Checks stop at the first problem with a toast: old empty, new empty, repeat empty, then new
     * and repeat different. Inputs are trimmed first, so "abc" and "abc " count as equal.
     */
    @OnClick(R.id.changepassword_ok)
    public void ok(View viw) {
        final String oldtext = old.getText().toString().trim();
        final String newstext = news.getText().toString().trim();
        String newsagintext = newsagin.getText().toString().trim();

        if (TextUtils.isEmpty(oldtext)) {
            T.toast(this, "请输入旧密码!");
            return;
        }
        if (TextUtils.isEmpty(newstext)) {
            T.toast(this, "请输入新密码!");
            return;
        }
        if (TextUtils.isEmpty(newsagintext)) {
            T.toast(this, "请再次输入新密码!");
            return;
        }
        if (!newstext.equals(newsagintext)) {
            T.toast(this, "新密码不一致,请重新输入!!");
            return;
        }
        // The token is added only when a user is stored.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/ModifyPwd");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("password", oldtext);
        map.put("new_password", newstext);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                // The new password is saved under "password" in the "login" store, the server's
                // msg is shown, and the screen closes.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                SPUtils.saveString(ChangePasswordActivity.this, "login", "password", newstext);
                T.toast(ChangePasswordActivity.this, baseBean.msg);
                finish();
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // The login screen opens on top, and this screen stays open.
                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });

    }
}
