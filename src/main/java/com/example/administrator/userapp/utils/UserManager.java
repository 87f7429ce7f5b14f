/*
 * Keeps the logged-in User in a static field mirrored as JSON through SPUtils. setUser writes or
 * removes the stored copy, and getUser restores it lazily after the process restarts. isLoggedIn
 * is simply whether getUser yields a user.
 */
package com.example.administrator.userapp.utils;

import com.example.administrator.userapp.bean.User;
import com.example.administrator.userapp.internet.AppAplication;
import com.google.gson.Gson;

public class UserManager {
    public static final String KEY_USER = "key_user";

    /**
     * Cache; null means not yet loaded or logged out, so getUser falls back to storage on each
     * call while it stays null.
     */
    private static User user;

    public static void setUser(User user) {
        UserManager.user = user;
        if (user != null) {
            Gson gson = new Gson();
            String userStr = gson.toJson(user);
            SPUtils.saveString(AppAplication.getInstance(), KEY_USER, "userinfo", userStr);
        } else {
            SPUtils.remove(AppAplication.getInstance(), KEY_USER, "userinfo");
        }
    }

    public static User getUser() {
        if (user == null) {
            String userStr = SPUtils.getString(AppAplication.getInstance(), KEY_USER, "userinfo", "");
            if (userStr != null)
                user = new Gson().fromJson(userStr, User.class);
        }

        return user;
    }

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

}
