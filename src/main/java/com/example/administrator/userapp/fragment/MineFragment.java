/*
 * Shows the signed-in user's nickname, phone and round avatar, or a login prompt when no user is
 * stored, and opens the account screens from the rows below. The fragment registers with EventBus
 * when its view is created and unregisters in onDestroy. initData works in two stages: it shows
 * the stored user at once, then asks the server for User/Info and shows that reply over it.
 * LoginEvent and ChangeNickEven both re-run initData, so any login, logout or nickname change
 * elsewhere refreshes this tab.
 */
package com.example.administrator.userapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.activity.DorctorCodeActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MoneyActivity;
import com.example.administrator.userapp.activity.MyAskActivity;
import com.example.administrator.userapp.activity.MyGoodPlaceActivity;
import com.example.administrator.userapp.activity.MyHealthActivity;
import com.example.administrator.userapp.activity.MyMaterialActivity;
import com.example.administrator.userapp.activity.MyMessageActivity;
import com.example.administrator.userapp.activity.MyNickNameActivity;
import com.example.administrator.userapp.activity.SetAndHelpActivity;
import com.example.administrator.userapp.bean.User;
import com.example.administrator.userapp.bean.UserInfoBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.ChangeNickEven;
import com.example.administrator.userapp.reciver.LoginEvent;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "mine" tab: the user (User/Info) or, logged out, a login entry, and the entries to the
 * account screens. It reloads on LoginEvent and ChangeNickEven.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Login answers 333 on success; this tab reloads on the LoginEvent that login posts.
     */
    private static final int REQUESTCODE = 444;
    /**
     * These three views are set in onViewCreated; showUser and showLogin write to them, so neither
     * may run before the view exists.
     */
    private ImageView icon;
    private TextView name;
    private TextView phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus refuses to register the same subscriber twice, and onViewCreated runs again
        // each time the view is rebuilt for this same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        icon = (ImageView) view.findViewById(R.id.mine_icon);
        name = (TextView) view.findViewById(R.id.mine_name);
        phone = (TextView) view.findViewById(R.id.mine_phone);
        // Every id here must exist in fragment_mine; a missing one makes findViewById return null,
        // and the loop then throws.
        int[] ids = {R.id.mine_name, R.id.mine_nickname, R.id.mine_health, R.id.mine_material, R.id.mine_ask,
                R.id.mine_place, R.id.mine_money, R.id.mine_code, R.id.mine_message, R.id.mine_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // initData writes into icon, name and phone, so it must come after the lookups above.
        initData();
    }

    /**
     * With no stored user, it shows the prompt and sends no request; otherwise the stored values
     * show until the server reply replaces them.
     */
    private void initData() {
        User user = UserManager.getUser();
        if (user == null) {
            showLogin();
            return;
        }
        showUser(user.nickname, user.phone, user.icon);
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/Info");
        // OkHttps.post leaves null values out of the form, so a null token is sent as no token
        // field at all.
        map.put("token", user.token);
        // OkHttps delivers every callback through a main-looper Handler, so these callbacks may
        // touch the views directly.
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
                // A reply without data leaves the stored values on screen.
                if (userInfoBean.data != null) {
                    showUser(userInfoBean.data.nickname, userInfoBean.data.phone, userInfoBean.data.icon);
                }
            }

            // OkHttps has already shown the server's msg; the stored user stays displayed.
            @Override
            public void failed() {

            }

            // The server rejected the token. Only the display changes here: the stored user is not
            // cleared, so UserManager.getUser still returns it.
            @Override
            public void gologin() {
                showLogin();
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Fills the gaps with defaults: an empty nickname shows the placeholder text, a null phone
     * shows blank, and an empty icon path shows R.mipmap.tx. Otherwise the path loses its first
     * character and is appended to OkHttps.HOST. With round 0 and crop 1, GlideUtils draws it as a
     * centre-cropped circle.
     */
    private void showUser(String nickname, String phoneNumber, String iconPath) {
        name.setText(TextUtils.isEmpty(nickname) ? "未设置昵称" : nickname);
        phone.setText(phoneNumber == null ? "" : phoneNumber);
        if (TextUtils.isEmpty(iconPath)) {
            icon.setImageResource(R.mipmap.tx);
        } else {
            GlideUtils.glideLoader(getActivity(), OkHttps.HOST + iconPath.substring(1), R.mipmap.tx, R.mipmap.tx, icon, 0, 1);
        }
    }

    /**
     * After this, tapping the name row opens LoginActivity, because onClick checks for a stored
     * user.
     */
    private void showLogin() {
        name.setText("登录/注册");
        phone.setText("");
        icon.setImageResource(R.mipmap.tx);
    }

    /**
     * No thread mode is given, so EventBus runs this handler on the posting thread. initData
     * touches views, so these events must be posted from the main thread.
     */
    @Subscribe
    public void loginorlogout(LoginEvent loginEvent) {
        initData();
    }

    @Subscribe
    public void changeNick(ChangeNickEven changeNickEven) {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The name row only acts when logged out; once logged in, tapping it does nothing.
            case R.id.mine_name:
                if (UserManager.getUser() == null) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUESTCODE);
                }
                break;
            // These entries open without any login check; only the name and message rows look at
            // UserManager.
            case R.id.mine_nickname:
                startActivity(new Intent(getActivity(), MyNickNameActivity.class));
                break;
            case R.id.mine_health:
                startActivity(new Intent(getActivity(), MyHealthActivity.class));
                break;
            case R.id.mine_material:
                startActivity(new Intent(getActivity(), MyMaterialActivity.class));
                break;
            case R.id.mine_ask:
                startActivity(new Intent(getActivity(), MyAskActivity.class));
                break;
            case R.id.mine_place:
                startActivity(new Intent(getActivity(), MyGoodPlaceActivity.class));
                break;
            case R.id.mine_money:
                startActivity(new Intent(getActivity(), MoneyActivity.class));
                break;
            case R.id.mine_code:
                startActivity(new Intent(getActivity(), DorctorCodeActivity.class));
                break;
            // Messages need a user, so a logged-out tap goes to login instead.
            case R.id.mine_message:
                if (UserManager.getUser() != null) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUESTCODE);
                }
                break;
            case R.id.mine_setting:
                startActivity(new Intent(getActivity(), SetAndHelpActivity.class));
                break;
        }
    }

    /**
     * The subscription lasts past onDestroyView until here. The isRegistered check covers a
     * fragment whose view was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
