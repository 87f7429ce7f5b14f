/*
 * Lets the user change their nickname. save() trims the text, refuses an empty value, and
 * otherwise posts a User/SaveInfo request with set=nickname and the new value. On success it
 * passes the server's msg to T.toast, posts a ChangeNickEven with the new name on the default
 * EventBus, and closes the screen. The failed, gologin and error callbacks are empty, so in those
 * cases the screen simply stays open.
 */
package com.example.administrator.userapp.activity;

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
import com.example.administrator.userapp.reciver.ChangeNickEven;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  我的昵称 修改 页面
 */

public class MyNickNameActivity extends TitleBarActivity{

    @BindView(R.id.mynickname_edit)
    EditText editText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynickname);
        setTitle("我的昵称");
    }

    @OnClick(R.id.mynickname_finish)
    public void save(View view){
        // Because the text is trimmed, input made only of spaces counts as empty and is rejected
        // below.
        final String value=editText.getText().toString().trim();
        if(TextUtils.isEmpty(value)){
            T.toast(MyNickNameActivity.this,"请输入昵称!");
            return;
        }
        Map<String,String> maps = new HashMap<>();
        maps.put("opt","User/SaveInfo");
        // The token is added only when a user exists; without one the request still goes out, just
        // with no token key.
        if (null!= UserManager.getUser())
            maps.put("token", UserManager.getUser().token);
        maps.put("set","nickname");
        maps.put("value",value);
        new OkHttps().post(maps, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                BaseBean baseBean=new Gson().fromJson(result,BaseBean.class);
                T.toast(MyNickNameActivity.this,baseBean.msg);
                // value is final so this anonymous callback can read it.
                EventBus.getDefault().post(new ChangeNickEven(true,value));
                finish();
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

    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }
}
